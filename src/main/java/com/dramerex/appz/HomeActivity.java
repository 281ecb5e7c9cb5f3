/*
 * Runs the home screen of a coin-reward app: it shows the signed-in user's coin balance and email
 * from the Firebase Realtime Database and credits coins for a daily bonus, rewarded Unity videos,
 * Pollfish surveys and the ayeT offerwall balance. Startup is a chain of database listeners (Users
 * node, then a check of the user's Daily Rewards node, created if absent, then the shared Values
 * node) whose first pass fills checkedIn, dailyVideoCount, dailyBonusReward and dailyVideoLimit
 * and finally dismisses the blocking loading dialog. The click handlers read those fields to
 * decide what to allow. Every credit rereads the user's coins string, parses it, adds the reward
 * and writes the sum back. A Facebook interstitial is offered after most dialogs, and
 * pendingAction tells its dismissal callback which screen to open next. Remote Config compares a
 * published version number with the installed versionCode to prompt for updates, and onDestroy
 * removes the persistent listeners.
 */
package com.dramerex.appz;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ayetstudios.publishersdk.AyetSdk;
import com.ayetstudios.publishersdk.interfaces.DeductUserBalanceCallback;
import com.ayetstudios.publishersdk.interfaces.UserBalanceCallback;
import com.ayetstudios.publishersdk.messages.SdkUserBalance;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.interfaces.PollfishUserRejectedSurveyListener;
import com.pollfish.main.PollFish;
import com.dramerex.appz.Model.UserInfo;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The activity is its own navigation-drawer listener and implements every Pollfish listener
 * interface, but only survey completion, survey reception and user-not-eligible do visible work;
 * the other Pollfish callbacks are empty.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener , PollfishCompletedSurveyListener, PollfishReceivedSurveyListener, PollfishOpenedListener, PollfishClosedListener,
        PollfishSurveyNotAvailableListener, PollfishUserNotEligibleListener, PollfishUserRejectedSurveyListener {

    private FirebaseAuth firebaseAuth;
    private FirebaseUser currentUser;
    private Dialog loadingDialog;
    /**
     * Coins granted by the daily bonus, parsed from the Values node by loadRewardValues; it stays
     * 0 until that listener has fired, so a bonus tapped before then would add 0.
     */
    int dailyBonusReward = 0;
    /**
     * Screen to open after the interstitial closes: 1 opens SpinActivity, 3 opens WalletActivity,
     * 0 opens nothing. onInterstitialDismissed resets it to 0 after routing.
     */
    int pendingAction = 0;
    LinearLayout luckySpinLayout, surveyOfferLayout, taskOfferLayout, dailyBonusLayout , extraOfferLayout;
    /**
     * Local copy of the balance parsed by loadUserInfo; the credit paths do not use it and reread
     * coins from the database instead.
     */
    int coins;
    /**
     * The video count comes from the user's Daily Rewards dailyvideo field and the limit from the
     * Values node. Both start at 0, so until they load the extra-offer check 0 < 0 fails and the
     * limit dialog is shown.
     */
    int dailyVideoCount = 0, dailyVideoLimit =0;
    /**
     * Parsed from the isCheckin string with Boolean.parseBoolean, so it becomes true only for
     * "true" in any letter case and false for null or any other text.
     */
    boolean checkedIn = false;
    private String unityGameId = "YOUR_UNITY_GAME_ID";
    /**
     * The rewarded placement is loaded in onCreate, checked and shown by the extra-offer button,
     * and reported back to RewardVideoListener when a video ends.
     */
    private String rewardedPlacementId = "rewardedVideo";
    private InterstitialAd interstitialAd;
    LinearLayout nativeBannerView;
    LinearLayout nativeContainer;
    private NativeAdLayout nativeAdContainer;
    private NativeBannerAd nativeBannerAd;
    /**
     * Built when the field initialises with default builder settings and used by the initWith call
     * in onCreate; onResume, which runs right after onCreate, initialises Pollfish again with
     * release and offerwall mode set.
     */
    PollFish.ParamsBuilder pollfishParams = new PollFish.ParamsBuilder("YOUR_POLLFISH_API_KEY").build();
    /**
     * Holds latest_app_version for the update check; updateRemoteConfig is also obtained from
     * FirebaseRemoteConfig.getInstance() in onCreate.
     */
    private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    /**
     * Default map for remoteConfig; its single entry is latest_app_version, set to the installed
     * version code.
     */
    private HashMap<String, Object> remoteParams;
    /**
     * Handles returned by addValueEventListener, kept so onDestroy can detach them. The
     * daily-status and reward-values handles also act as once-only guards, because their loaders
     * return early when the handle is already set.
     */
    private ValueEventListener userInfoListener, dailyStatusListener, rewardValuesListener;


    /**
     * Runs one read of Daily Rewards/uid each time the Users listener fires. orderByChild only
     * orders the children and filters nothing, so the branch depends only on whether the user's
     * node exists: if it does, the persistent status listener is attached; if not, the record is
     * created first.
     */
    private void checkDailyCheckin() {
        if (currentUser != null) {
            String uid = currentUser.getUid();
            FirebaseDatabase.getInstance().getReference().child("Daily Rewards").child(uid).orderByChild("isCheckin").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    if (dataSnapshot.exists()) {

                        loadDailyStatus();
                    } else if (!dataSnapshot.exists()) {
                        initDailyRewards();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // The loading dialog is not cancelable, so every error path dismisses it to
                    // keep the screen usable and shows the database message as a toast.
                    loadingDialog.dismiss();
                    Toast.makeText(HomeActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Writes the starting per-user record with setValue, which replaces the whole node. Counters
     * are stored as the string "0" and the flag as the string "false" because the readers parse
     * them with Integer.parseInt and Boolean.parseBoolean.
     */
    private void initDailyRewards() {
        if (currentUser != null) {
            GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
            String uid = currentUser.getUid();
            String dailyspinvalue = String.valueOf(0);
            String redeemvalue = String.valueOf(0);
            String dailyvideovalue = String.valueOf(0);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("dailySpin", dailyspinvalue);
            hashMap.put("isCheckin", "false");
            hashMap.put("dailyredeem", redeemvalue);
            hashMap.put("dailyvideo", dailyvideovalue);

            FirebaseDatabase.getInstance().getReference().child("Daily Rewards").child(uid).setValue(hashMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {

                    // Attaches the persistent status listener only after the write completes, so
                    // its first snapshot already holds the new record; the task result is not
                    // checked here.
                    loadDailyStatus();
                }
            });
        }
    }

    /**
     * Runs only from the startup fetch callback after activation. If the activated
     * latest_app_version is higher than the installed versionCode, for example 13 against 12, it
     * fetches again with a cache expiration of 0 and builds the update dialog when that fetch
     * completes. The dialog is built whether or not the second fetch succeeded, falling back to
     * the title, message and cancelable defaults set in onCreate. Its only button opens the store
     * listing, so with the default cancelable=false the user cannot dismiss it any other way.
     */
    private void checkForUpdate() {
        // Without a fetched value this reads the default from onCreate, which equals the installed
        // version, so 12 < 12 is false and no dialog appears; the same holds when both sides are
        // -1.
        int latestAppVersion = (int) remoteConfig.getLong("latest_app_version");
        if (getAppVersionCode() < latestAppVersion) {
            updateRemoteConfig.fetch(0L)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openPlayStoreListing();
                                }
                            });
                            builder.setTitle(updateRemoteConfig.getString("update_dialog_title"));
                            builder.setMessage(updateRemoteConfig.getString("update_dialog_message"));
                            builder.setCancelable(updateRemoteConfig.getBoolean("update_dialog_cancelable"));
                            builder.show();
                        }
                    });
        }
    }

    /**
     * Assigned in onCreate after the first fetch has started. checkForUpdate reads it only from
     * that fetch's completion callback, which runs later on the main thread, so it is set by then.
     */
    FirebaseRemoteConfig updateRemoteConfig;

    /**
     * Returns this package's versionCode from the PackageManager, or -1 when the lookup throws
     * NameNotFoundException.
     */
    private int getAppVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Binds a loaded native banner to freshly inflated views. unregisterView first drops any
     * earlier view registration for the ad. The inflated row is appended to
     * native_banner_ad_container on each call, the ad's text is copied into it, and the title and
     * call-to-action button are registered as click targets, with the icon view passed separately
     * for the icon. The outer nativeContainer is made visible at the end.
     */
    private void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        nativeBannerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.nativebanner, nativeAdContainer, false);
        nativeAdContainer.addView(nativeBannerView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
        // The AdChoices slot is cleared before the options view is inserted at index 0, so it
        // holds exactly one AdOptionsView.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeBannerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeBannerView, nativeAdIconView, clickableViews);
        nativeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Attaches one persistent listener to Daily Rewards/uid; the null check on dailyStatusListener
     * turns the repeated calls from checkDailyCheckin into a single registration. Each update
     * refreshes checkedIn and dailyVideoCount. This is how a check-in write (isCheckin set to
     * "true") or a video increment reaches the click handlers without any other code setting those
     * fields.
     */
    private void loadDailyStatus() {
        if (currentUser != null && dailyStatusListener == null) {
            String uid = currentUser.getUid();
            dailyStatusListener = FirebaseDatabase.getInstance().getReference().child("Daily Rewards").child(uid).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The node must exist and hold dailyvideo as a decimal integer string; an
                    // absent node maps to null, and Integer.parseInt throws NumberFormatException
                    // on null or non-numeric text.
                    UserInfo userInfo = dataSnapshot.getValue(UserInfo.class);
                    String checkinStatus = userInfo.getIsCheckin();
                    String dailyvideoCount = userInfo.getDailyvideo();
                    checkedIn = Boolean.parseBoolean(checkinStatus);
                    dailyVideoCount = Integer.parseInt(dailyvideoCount);
                    // Chains into the Values listener; its own null guard means only the first
                    // status update attaches it.
                    loadRewardValues();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    loadingDialog.dismiss();
                    Toast.makeText(HomeActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Attaches the persistent Users/uid listener and is called once from onCreate. Every change,
     * including each coin credit written by this screen, updates the coin and email text views,
     * reparses coins and runs checkDailyCheckin again.
     */
    private void loadUserInfo() {
        if (currentUser != null) {
            String uid = currentUser.getUid();
            userInfoListener = FirebaseDatabase.getInstance().getReference().child("Users").child(uid).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    UserInfo userInfo = dataSnapshot.getValue(UserInfo.class);
                    String userCoins = userInfo.getCoins();
                    String userEmail = userInfo.getEmail();
                    ((TextView) findViewById(R.id.textViewCoins)).setText(userCoins);
                    // coins is stored as a string and must be a decimal integer; the same parse is
                    // repeated by every credit path.
                    coins = Integer.parseInt(userCoins);
                    ((TextView) findViewById(R.id.useremail)).setText(userEmail);
                    checkDailyCheckin();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    loadingDialog.dismiss();
                    Toast.makeText(HomeActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Listens to the shared Values node, which is not per user; the uid is not used here. It
     * parses the bonus size and the daily video limit, both required to be integer strings. Its
     * first update ends the startup chain by dismissing the loading dialog shown in onCreate.
     */
    private void loadRewardValues() {
        if (currentUser != null && rewardValuesListener == null) {
            rewardValuesListener = FirebaseDatabase.getInstance().getReference().child("Values").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    UserInfo userInfo = dataSnapshot.getValue(UserInfo.class);
                    String bonusReward = userInfo.getDailybonusreward();
                    String videoLimit = userInfo.getDailyvideolimit();
                    dailyBonusReward = Integer.parseInt(bonusReward);
                    dailyVideoLimit = Integer.parseInt(videoLimit);
                    // Also runs on every later change of the Values node, dismissing the shared
                    // loading dialog if it happens to be showing at that moment.
                    loadingDialog.dismiss();

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    loadingDialog.dismiss();
                    Toast.makeText(HomeActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shown when the bonus was already taken today. OK offers the interstitial if one is loaded
     * and leaves pendingAction unchanged, so closing the ad opens whatever screen pendingAction
     * currently names.
     */
    private void showBonusClaimedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You have already received bonus.Please try tomorrow.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        builder.show();
    }

    private void showVideoLimitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The limit is inserted into the text; with dailyVideoLimit 5 the message reads "Your
        // daily 5 Video has been finish...".
        builder.setMessage("Your daily " + dailyVideoLimit + " Video has been finish.Please comeback after 12:00 AM (IST)!");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        builder.show();
    }

    /**
     * Routes drawer items. Wallet goes through the interstitial: pendingAction is set to 3 so that
     * closing the ad opens WalletActivity, and when no ad is loaded the wallet opens directly. The
     * other items start activities or open URIs with ACTION_VIEW. The drawer is always closed, and
     * returning false means the tapped item is not shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.nav_Wallet) {
            pendingAction = 3;
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }else {
                Intent walletIntent = new Intent(this, WalletActivity.class);
                startActivity(walletIntent);
            }
        } else if (id == R.id.nav_transcations) {
            Intent redeemhistoryIntent = new Intent(this, TranscationActivity.class);
            startActivity(redeemhistoryIntent);

        } else if (id == R.id.nav_extraoffer) {
            Intent taskIntent = new Intent(this, TaskActivity.class);
            startActivity(taskIntent);
        } else if (id == R.id.nav_privacy) {

            Uri uriUrl = Uri.parse("http://app.example/privacypolicy.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(intent);
        } else if (id == R.id.nav_rateus) {
            // Builds the store web listing from this app's package name, so it points to the
            // installed app's own listing.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);

        } else if (id == R.id.nav_invite) {
            Intent invite = new Intent(this, ReferActivity.class);
            startActivity(invite);
        } else if (id == R.id.nav_telegram) {
            Uri uriUrl = Uri.parse("https://t.me/examplechannel");
            Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(intent);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return false;
    }

    /**
     * Back first closes an open drawer. Otherwise it asks for confirmation instead of calling
     * super: the positive button is labelled "No" and only closes the dialog, while the negative
     * button "Yes" finishes the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);

        else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("Are you sure you want to exit ?");
            builder.setIcon(R.drawable.ic_launcher);
            builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            builder.show();

        }
    }

    /**
     * Setup order matters. The loading dialog must exist before loadUserInfo, because its
     * listeners dismiss it. currentUser is read before loadUserInfo and AyetSdk.init, which calls
     * currentUser.getUid() without a null check, so this screen expects a signed-in user. Ads and
     * SDKs are initialised next, Remote Config fetching starts, and click handlers and ad
     * listeners are attached. The native banner is loaded last, after its listener is in place.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // One transparent, non-cancelable dialog is shared by the startup chain, the lucky-spin
        // wait and the delays shown before credit confirmations.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);


        firebaseAuth = FirebaseAuth.getInstance();
        currentUser = firebaseAuth.getCurrentUser();
        // Stays up until loadRewardValues or one of the onCancelled handlers dismisses it.
        loadingDialog.show();
        loadUserInfo();
        luckySpinLayout = findViewById(R.id.luckyspin);
        surveyOfferLayout = findViewById(R.id.SurveyOffer);
        taskOfferLayout = findViewById(R.id.TaskOffer);
        dailyBonusLayout = findViewById(R.id.DailyBonus);
        extraOfferLayout = findViewById(R.id.ExtraOffer);
        nativeContainer = findViewById(R.id.nativecontainer);
        // RewardVideoListener receives the finish state used to credit video coins. The placement
        // is loaded immediately so UnityAds.isReady can be true by the time the user taps the
        // extra offer.
        UnityAds.initialize(HomeActivity.this, unityGameId, new RewardVideoListener());
        UnityAds.load(rewardedPlacementId);
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(HomeActivity.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // The first interstitial load; onInterstitialDismissed loads the next one after each
        // display.
        interstitialAd.loadAd();
        // Created here, but loadAd is called only at the end of onCreate, after setAdListener, so
        // the onAdLoaded callback cannot be missed.
        nativeBannerAd = new NativeBannerAd(this, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        PollFish.initWith(this, pollfishParams);

        remoteParams = new HashMap<>();
        // With the installed version as the default, the update check stays silent until a fetched
        // value is activated.
        remoteParams.put("latest_app_version", getAppVersionCode());
        remoteConfig.setDefaults(remoteParams);
        remoteConfig
                .setConfigSettings(
                        new FirebaseRemoteConfigSettings.Builder()
                                .setDeveloperModeEnabled(true)
                                .build());
        remoteConfig.fetch()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // Activates and checks for an update only when the fetch succeeds; a
                        // failed fetch means no update prompt on this launch.
                        if (task.isSuccessful()) {
                            remoteConfig.activateFetched();
                            checkForUpdate();
                        }
                    }
                });

        // Holds the update dialog texts. The second fetch in checkForUpdate reads the title,
        // message and cancelable flag through this reference.
        updateRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .build();
        updateRemoteConfig.setConfigSettings(configSettings);
        Map<String, Object> defaultConfigMap = new HashMap<>();
        defaultConfigMap.put("update_dialog_title", "New Version Available");
        defaultConfigMap.put("update_dialog_message", "Please, update app to new version to continue using");
        // Defaults to not cancelable, so the update dialog cannot be dismissed with back unless
        // the remote value says otherwise.
        defaultConfigMap.put("update_dialog_cancelable", false);
        updateRemoteConfig.setDefaults(defaultConfigMap);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.getHeaderView(0);
        navigationView.setNavigationItemSelectedListener(this);
        // The daily bonus button is disabled at once to block double taps while the read and write
        // are in flight. It is re-enabled when the bonus was already claimed, when the coin write
        // completes or when the read is cancelled.
        dailyBonusLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                dailyBonusLayout.setEnabled(false);
                // checkedIn reflects the latest Daily Rewards snapshot; the check-in write below
                // makes the status listener set it to true, so a second tap lands here.
                if (checkedIn) {
                    dailyBonusLayout.setEnabled(true);
                    showBonusClaimedDialog();
                } else {
                    DatabaseReference dataref = FirebaseDatabase.getInstance().getReference().child("Users");
                    GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
                    if (currentUser != null) {
                        final String uid = currentUser.getUid();
                        dataref.child(uid).addListenerForSingleValueEvent(new ValueEventListener() {

                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // Reads coins fresh from the database and adds the bonus: a stored
                                // "120" with dailyBonusReward 50 is written back as "170".
                                UserInfo userInfo = dataSnapshot.getValue(UserInfo.class);
                                String userCoins = userInfo.getCoins();
                                int totalCoins = Integer.parseInt(userCoins);
                                int new_total = totalCoins + dailyBonusReward;
                                String new_userCoins = String.valueOf(new_total);
                                HashMap<String, Object> updatedValue = new HashMap<>();
                                HashMap<String, Object> updatedDailyValue = new HashMap<>();
                                updatedValue.put("coins", new_userCoins);
                                updatedDailyValue.put("isCheckin", "true");
                                // The check-in flag is written without waiting for its result;
                                // only the coin write's completion drives the UI.
                                FirebaseDatabase.getInstance().getReference().child("Daily Rewards").child(uid).updateChildren(updatedDailyValue);
                                dataref.child(uid).updateChildren(updatedValue).addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        dailyBonusLayout.setEnabled(true);
                                        if (task.isSuccessful()) {
                                            loadingDialog.show();
                                            // After a successful write the loading dialog is shown
                                            // for 4000 ms before the confirmation. The isDestroyed
                                            // check stops the delayed runnable from building a
                                            // dialog on an activity that has already been
                                            // destroyed.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (isDestroyed()) {
                                                        return;
                                                    }
                                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                                        loadingDialog.dismiss();

                                                    }

                                                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                                                    builder.setMessage("Successfully " + dailyBonusReward + " Coins added to your account.");
                                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            if (interstitialAd.isAdLoaded()) {
                                                                interstitialAd.show();
                                                            }
                                                        }
                                                    });
                                                    builder.show();

                                                }
                                            }, 4000);

                                        }
                                    }
                                });
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                dailyBonusLayout.setEnabled(true);
                            }
                        });
                    }
                }
            }
        });

        taskOfferLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the ayeT offerwall. Coins earned there are moved into the app's balance
                // through the AyetSdk.init callback below, not here.
                AyetSdk.showOfferwall(getApplication(), "DrameRex");
            }
        });
        // When the SDK reports the user's balance it deducts the whole available amount from ayeT,
        // and only after that deduction succeeds does it add the same amount to Users/uid coins.
        // For example, an available 300 with stored coins "1000" is written as "1300".
        // userBalanceChanged is empty, so balance earned while this activity stays open is
        // transferred on the next init, which happens in the next onCreate.
        AyetSdk.init(getApplication(), currentUser.getUid(), new UserBalanceCallback() {
            @Override
            public void userBalanceInitialized(SdkUserBalance userBalance) {
                int availableCoins = userBalance.getAvailableBalance();
                AyetSdk.deductUserBalance(getApplicationContext(), availableCoins, new DeductUserBalanceCallback() {
                    @Override
                    public void success() {
                        DatabaseReference dataref = FirebaseDatabase.getInstance().getReference().child("Users");
                        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
                        if (currentUser != null) {
                            final String uid = currentUser.getUid();
                            dataref.child(uid).addListenerForSingleValueEvent(new ValueEventListener() {

                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    UserInfo userInfo = dataSnapshot.getValue(UserInfo.class);
                                    String userCoins = userInfo.getCoins();
                                    int totalCoins = Integer.parseInt(userCoins);
                                    // availableCoins is captured from the enclosing callback, so
                                    // the credited amount equals what was deducted from ayeT.
                                    int new_total = totalCoins + availableCoins;
                                    String new_userCoins = String.valueOf(new_total);
                                    HashMap<String, Object> updatedValue = new HashMap<>();
                                    updatedValue.put("coins", new_userCoins);

                                    dataref.child(uid).updateChildren(updatedValue).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(Task<Void> task) {
                                            if (task.isSuccessful()) {
                                                loadingDialog.show();
                                                // The same pattern as the daily bonus, with a 3000
                                                // ms loading pause and a guard against a destroyed
                                                // activity before the confirmation dialog.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (isDestroyed()) {
                                                            return;
                                                        }
                                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                                            loadingDialog.dismiss();

                                                        }

                                                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                                                        builder.setMessage("Successfully " + availableCoins + " Coins added to your account.");
                                                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                                if (interstitialAd.isAdLoaded()) {
                                                                    interstitialAd.show();
                                                                }
                                                            }
                                                        });
                                                        builder.show();

                                                    }
                                                }, 3000);

                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });
                        }

                    }

                    @Override
                    public void failed() {

                    }
                });
            }

            @Override
            public void userBalanceChanged(SdkUserBalance userBalance) {

            }

            @Override
            public void initializationFailed() {

            }
        });
        surveyOfferLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Shows a Pollfish survey only when the SDK reports one is present; otherwise the
                // unavailable dialog is shown.
                if (PollFish.isPollfishPresent() == true)
                    PollFish.show();
                else
                    showSurveyUnavailableDialog();
            }
        });

        luckySpinLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The loading dialog is shown for 3000 ms before the spin screen. The isShowing
                // check makes the tap do nothing if something else dismissed the dialog during the
                // wait. Otherwise pendingAction 1 routes through the interstitial, or SpinActivity
                // starts directly when no ad is loaded.
                loadingDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            pendingAction = 1;
                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            }else {
                                Intent spinIntent = new Intent(HomeActivity.this, SpinActivity.class);
                                startActivity(spinIntent);
                            }
                        }
                    }
                }, 3000);

            }
        });
        extraOfferLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A video plays only below the daily limit: with count 4 and limit 5 it plays when
                // Unity has the placement ready, while count 5 shows the limit dialog. The count
                // is incremented in RewardVideoListener after a completed view.
                if (dailyVideoCount < dailyVideoLimit) {
                    if (UnityAds.isReady(rewardedPlacementId))
                        UnityAds.show(HomeActivity.this, rewardedPlacementId);
                    else
                        showVideoUnavailableDialog();
                } else {
                    showVideoLimitDialog();
                }
            }
        });
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            // Reloads the interstitial for the next use, opens the screen named by pendingAction
            // and then clears it, so a later ad display from a plain dialog opens nothing.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (!interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }
                if (pendingAction == 1) {
                    Intent spinIntent = new Intent(HomeActivity.this, SpinActivity.class);
                    startActivity(spinIntent);
                } else if (pendingAction == 3) {
                    Intent walletIntent = new Intent(HomeActivity.this, WalletActivity.class);
                    startActivity(walletIntent);
                }
                pendingAction = 0;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                showNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked.
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression.
            }
        });
        nativeBannerAd.loadAd();

    }

    /**
     * OK offers the interstitial if one is loaded; pendingAction is not changed here.
     */
    private void showVideoUnavailableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Video is not Available.Please try after sometime!");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        builder.show();
    }

    private void showSurveyUnavailableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Survey is not Available.Please try after sometime.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        builder.show();
    }

    /**
     * Tries the store app through the market scheme first. When no activity can handle it,
     * startActivity throws ActivityNotFoundException and the web listing for the same package is
     * opened instead.
     */
    private void openPlayStoreListing() {
        try {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id="
                            + getPackageName())));
        }
    }

    /**
     * Dismisses the shared dialog so it is not left attached to a finished activity, destroys both
     * Facebook ads, and detaches each database listener from the same path it was added to. Each
     * handle is set only when currentUser was non-null, so getUid() is reached only in those
     * cases.
     */
    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        interstitialAd.destroy();
        nativeBannerAd.destroy();
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        if (userInfoListener != null) {
            reference.child("Users").child(currentUser.getUid()).removeEventListener(userInfoListener);
        }
        if (dailyStatusListener != null) {
            reference.child("Daily Rewards").child(currentUser.getUid()).removeEventListener(dailyStatusListener);
        }
        if (rewardValuesListener != null) {
            reference.child("Values").removeEventListener(rewardValuesListener);
        }
        super.onDestroy();
    }

    /**
     * Pollfish callbacks are moved onto the UI thread before the database work and dialogs. The
     * credit is surveyInfo.getRewardValue(): reward 40 on stored coins "100" writes "140". A
     * successful write shows the confirmation immediately, with no loading pause; a failed write
     * shows a toast instead.
     */
    @Override
    public void onPollfishSurveyCompleted(final SurveyInfo surveyInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DatabaseReference dataref = FirebaseDatabase.getInstance().getReference().child("Users");
                GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
                if (currentUser != null) {
                    final String uid = currentUser.getUid();
                    dataref.child(uid).addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            UserInfo userInfo = dataSnapshot.getValue(UserInfo.class);
                            String userCoins = userInfo.getCoins();
                            int totalCoins = Integer.parseInt(userCoins);
                            int new_total = totalCoins + surveyInfo.getRewardValue();
                            String new_userCoins = String.valueOf(new_total);
                            HashMap<String, Object> updatedValue = new HashMap<>();
                            updatedValue.put("coins", new_userCoins);
                            dataref.child(uid).updateChildren(updatedValue).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();

                                        }
                                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                                        builder.setMessage("Successfully " + surveyInfo.getRewardValue() + " Coins added to your account.");
                                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                if (interstitialAd.isAdLoaded()) {
                                                    interstitialAd.show();
                                                }
                                            }
                                        });
                                        builder.show();


                                    } else {
                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                        Toast.makeText(HomeActivity.this, "Failed: Check your internet!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Initialises Pollfish on every resume, including the one right after onCreate, with release
     * mode and offerwall mode enabled; these settings apply from then on.
     */
    @Override
    public void onResume() {
        super.onResume();
        PollFish.initWith(this, new PollFish.ParamsBuilder(
                "YOUR_POLLFISH_API_KEY")
                .releaseMode(true)
                .offerWallMode(true)
                .build());
    }

    @Override
    public void onPollfishClosed() {

    }

    @Override
    public void onPollfishOpened() {

    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Offers the received survey in a dialog, and Start opens it with PollFish.show. The amount
     * credited on completion is surveyInfo.getRewardValue() in onPollfishSurveyCompleted, not the
     * figure in this message.
     */
    @Override
    public void onPollfishSurveyReceived(final SurveyInfo surveyInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                builder.setTitle("Survey Offer");
                builder.setMessage("Complete a Survey & get 5000 coin.");
                builder.setPositiveButton("Start", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PollFish.show();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Shown as a short toast on the UI thread; no coins or state change.
     */
    @Override
    public void onUserNotEligible() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(HomeActivity.this, "Survey is not Available.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onUserRejectedSurvey() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Only onUnityAdsFinish does work. A COMPLETED view credits 10 coins and advances the daily
     * video counter, while SKIPPED and ERROR credit nothing.
     */
    private class RewardVideoListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            if (finishState == UnityAds.FinishState.COMPLETED) {
                DatabaseReference dataref = FirebaseDatabase.getInstance().getReference().child("Users");
                GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
                if (currentUser != null) {
                    final String uid = currentUser.getUid();
                    dataref.child(uid).addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            UserInfo userInfo = dataSnapshot.getValue(UserInfo.class);
                            String userCoins = userInfo.getCoins();
                            // A fixed 10 coins is added to the freshly read balance: a stored
                            // "250" becomes "260".
                            int totalCoins = Integer.parseInt(userCoins);
                            int new_total = totalCoins + 10;
                            // The new count is built from the in-memory dailyVideoCount rather
                            // than a fresh read: 2 becomes "3". The status listener then reads the
                            // stored value back into dailyVideoCount for the next limit check.
                            int new_totalvideo = dailyVideoCount + 1;
                            String new_userCoins = String.valueOf(new_total);
                            String new_userVideoCount = String.valueOf(new_totalvideo);
                            HashMap<String, Object> updatedValue = new HashMap<>();
                            HashMap<String, Object> updatedVideoValue = new HashMap<>();
                            updatedValue.put("coins", new_userCoins);
                            updatedVideoValue.put("dailyvideo",new_userVideoCount);
                            // The counter write is not awaited; only the coin write's completion
                            // drives the loading pause and the confirmation dialog.
                            FirebaseDatabase.getInstance().getReference().child("Daily Rewards").child(uid).updateChildren(updatedVideoValue);
                            dataref.child(uid).updateChildren(updatedValue).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        loadingDialog.show();
                                        // Shows the loading dialog for 3000 ms, then, unless the
                                        // activity has been destroyed, the win message with an
                                        // optional interstitial on OK.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (isDestroyed()) {
                                                    return;
                                                }
                                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                                    loadingDialog.dismiss();

                                                }

                                                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                                                builder.setMessage("You Have won 10 coins fron Watch & Earn");
                                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        if (interstitialAd.isAdLoaded()) {
                                                            interstitialAd.show();
                                                        }
                                                    }
                                                });
                                                builder.show();

                                            }
                                        }, 3000);
                                    }
                                }
                            });


                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                }
            } else if (finishState == UnityAds.FinishState.SKIPPED) {

            } else if (finishState == UnityAds.FinishState.ERROR) {

            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}

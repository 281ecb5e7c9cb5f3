/*
 * Lists nine reward tiles and, on a tap, checks the user's coins and daily conditions before
 * opening RedeemPaytmActivity, RedeemPubgActivity, RedeemFFActivity or RedeemGPActivity with the
 * coin cost and reward amount as extras. After a 3 second delay, four Realtime Database listeners
 * are registered in a fixed chain: Users, then Daily Rewards, then Values, then Redeem Task. Each
 * link is registered from the first data callback of the one before it, and the last link
 * dismisses the loading dialog. The listeners keep writing parsed values into shared int fields,
 * and the click handlers read those fields at tap time. Dialogs re-enable the tiles that a click
 * disabled, and onDestroy detaches every listener that was registered.
 */
package com.dramerex.appz;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.dramerex.appz.Model.UserInfo;

public class RedeemActivity extends AppCompatActivity {

    FirebaseAuth firebaseAuth;
    FirebaseUser currentUser;
    /**
     * These are parsed from database strings and start at 0, so each gate sees 0 until its
     * listener has delivered. coins, bigCash and oneRupeeRedeem come from Users/<uid>, dailySpin
     * and dailyRedeem from Daily Rewards/<uid>, totalDailySpin from Values, and redeemTask from
     * Redeem Task.
     */
    int coins = 0, dailySpin = 0, totalDailySpin = 0, bigCash = 0, dailyRedeem = 0, redeemTask = 0, oneRupeeRedeem = 0;
    /**
     * Each click handler disables its own tile first, so repeated taps are ignored while a dialog
     * or the next screen opens. The dialogs' Ok buttons turn tiles back on.
     */
    LinearLayout paytm1Layout,  paytm50Layout, paytm100Layout, pubg35Layout, pubg70Layout, ff50Layout, ff100Layout, gp50Layout, gp100Layout;
    private ImageView backButton;
    /**
     * Non-cancelable overlay shown from onCreate until Redeem Task data arrives or any link of the
     * chain fails. It covers the tiles while the fields are still at their defaults.
     */
    private Dialog loadingDialog;
    private InterstitialAd interstitialAd;
    /**
     * Each field is non-null only after its addValueEventListener call. The loaders test them so
     * that each path is registered at most once, and onDestroy tests them to know which paths to
     * detach.
     */
    private ValueEventListener userDataListener, dailyRewardsListener, valuesListener, redeemTaskListener;

    /**
     * Last link of the chain, called from the Values listener on every Values update. The null
     * check makes later calls return at once. Each Redeem Task update rewrites redeemTask and
     * dismisses the loading dialog; dismissing an already dismissed Dialog does nothing.
     */
    private void loadRedeemTask() {

        if (currentUser != null && redeemTaskListener == null) {

            redeemTaskListener = FirebaseDatabase.getInstance().getReference().child("Redeem Task").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    // The Redeem Task node must exist and map onto UserInfo with a numeric
                    // redeemtask string. getValue returns null for a missing node, and parseInt
                    // throws on non-numeric text.
                    String value = snapshot.getValue(UserInfo.class).getRedeemtask();

                    // When the value is 1, every tile also requires a nonzero bigCash before
                    // launching. Any other value skips that check.
                    redeemTask = Integer.parseInt(value);

                    // last step of the loading chain
                    loadingDialog.dismiss();
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // On failure the chain stops here. The dialog is dismissed and the error
                    // message is toasted, and the fields keep whatever earlier links already set.
                    loadingDialog.dismiss();
                    Toast.makeText(RedeemActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Reached only from a tile whose coins check failed. That handler has already re-enabled its
     * own tile, so the three paytm re-enables here are the only ones this path needs. Ok shows an
     * interstitial when one has finished loading, and otherwise just closes the dialog.
     */
    private void showInsufficientCoinsDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("You don't have Sufficient Coins to Redeem.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // show is attempted only after loadAd has completed. If no ad is ready, the tap
                // simply closes the dialog.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }

                paytm1Layout.setEnabled(true);
                paytm50Layout.setEnabled(true);
                paytm100Layout.setEnabled(true);
            }
        });

        builder.show();

    }

    /**
     * Shown when redeemTask is 1 and bigCash is 0. It can come from any of the nine tiles, and the
     * tapped tile is still disabled at that point, so Ok re-enables all nine.
     */
    private void showExtraOfferDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Please, Complete the extra offer.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }

                paytm1Layout.setEnabled(true);
                paytm50Layout.setEnabled(true);
                paytm100Layout.setEnabled(true);
                pubg35Layout.setEnabled(true);
                pubg70Layout.setEnabled(true);
                ff50Layout.setEnabled(true);
                ff100Layout.setEnabled(true);
                gp50Layout.setEnabled(true);
                gp100Layout.setEnabled(true);
            }
        });

        builder.show();

    }

    /**
     * Second link of the chain, called from the Users listener on each Users update. The null
     * check keeps later Users updates from registering a duplicate listener on Daily
     * Rewards/<uid>.
     */
    private void loadDailyRewards() {

        if (currentUser != null && dailyRewardsListener == null) {

            String userID = currentUser.getUid();

            dailyRewardsListener = FirebaseDatabase.getInstance().getReference().child("Daily Rewards").child(userID).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    UserInfo userDailyRewards = snapshot.getValue(UserInfo.class);
                    // Both getters must return numeric strings. dailyRedeem is the gate for the
                    // three paytm tiles; dailySpin is compared against totalDailySpin by the other
                    // six tiles.
                    String value1 = userDailyRewards.getDailySpin(), value2 = userDailyRewards.getDailyredeem();
                    dailySpin = Integer.parseInt(value1);
                    dailyRedeem = Integer.parseInt(value2);
                    // Only the first call registers the Values listener. Later Daily Rewards
                    // updates just refresh the two ints.
                    loadValues();

                }

                @Override
                public void onCancelled(DatabaseError error) {
                    loadingDialog.dismiss();
                    Toast.makeText(RedeemActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        getSupportActionBar().hide();

        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps cannot close the dialog. Only the end of the chain or an
        // error callback dismisses it.
        loadingDialog.setCancelable(false);

        firebaseAuth = FirebaseAuth.getInstance();
        // This is null when nobody is signed in. In that case no loader registers anything, so
        // nothing in the chain dismisses the loading dialog.
        currentUser = firebaseAuth.getCurrentUser();

        loadingDialog.show();

        // starts the chain: user data -> daily rewards -> values -> redeem task
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler still runs its callback 3000 ms later even if the activity has
                // closed. Without this check, listeners would be registered after onDestroy had
                // already run its removals, and they would never be detached.
                if (isDestroyed()) {
                    return;
                }
                loadUserData();
            }
        }, 3000);

        paytm1Layout = findViewById(R.id.PAYTM1);
        paytm50Layout = findViewById(R.id.PAYTM50);
        paytm100Layout = findViewById(R.id.PAYTM100);
        pubg35Layout = findViewById(R.id.PUBG35);
        pubg70Layout = findViewById(R.id.PUBG70);
        ff50Layout = findViewById(R.id.FF50);
        ff100Layout = findViewById(R.id.FF100);
        gp50Layout = findViewById(R.id.GP50);
        gp100Layout = findViewById(R.id.GP100);

        backButton = findViewById(R.id.back);

        // The ad network is initialized before the InterstitialAd is built. loadAd starts fetching
        // now so that a dialog's Ok can show the ad later.
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        // This listener reloads an ad after each dismissal, so the next dialog has one ready. The
        // setAdListener call at the end of onCreate replaces it.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        paytm1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                paytm1Layout.setEnabled(false);

                // Every tile uses the same gate order: balance, then a daily condition, then the
                // extra-offer check. Example: coins 650, dailyRedeem 0, redeemTask 1, bigCash 0
                // shows the extra offer dialog. The same values with bigCash 3 open
                // RedeemPaytmActivity with coins 600 and rupee 1.
                if (coins >= 600) {

                    // A nonzero dailyRedeem blocks all three paytm tiles through the daily limit
                    // dialog.
                    if (dailyRedeem == 0) {

                        if (redeemTask == 1) {

                            if (bigCash == 0) {

                                showExtraOfferDialog();

                            } else {

                                // Both launch branches pass identical extras. The redeemTask check
                                // only decides whether a nonzero bigCash is required first. On
                                // launch paths the tile is not re-enabled here.
                                Intent intent = new Intent(RedeemActivity.this, RedeemPaytmActivity.class);

                                intent.putExtra("coins", 600);
                                intent.putExtra("rupee", 1);

                                startActivity(intent);

                            }

                        } else {

                            Intent intent = new Intent(RedeemActivity.this, RedeemPaytmActivity.class);

                            intent.putExtra("coins", 600);
                            intent.putExtra("rupee", 1);

                            startActivity(intent);
                        }

                    } else {

                        showDailyLimitDialog();
                    }

                } else {

                    // The insufficient-coins dialog re-enables the paytm tiles on Ok. This line
                    // makes the tile tappable even before Ok is pressed.
                    paytm1Layout.setEnabled(true);
                    showInsufficientCoinsDialog();

                }
            }
        });

        paytm50Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                paytm50Layout.setEnabled(false);

                // Same gate as the 1 rupee tile, with a threshold of 10000 coins. It passes coins
                // 10000 and rupee 50.
                if (coins >= 10000) {

                    if (dailyRedeem == 0) {

                        if (redeemTask == 1) {

                            if (bigCash == 0) {

                                showExtraOfferDialog();

                            } else {

                                Intent intent = new Intent(RedeemActivity.this, RedeemPaytmActivity.class);

                                intent.putExtra("coins", 10000);
                                intent.putExtra("rupee", 50);

                                startActivity(intent);

                            }

                        } else {

                            Intent intent = new Intent(RedeemActivity.this, RedeemPaytmActivity.class);

                            intent.putExtra("coins", 10000);
                            intent.putExtra("rupee", 50);

                            startActivity(intent);
                        }

                    } else {

                        showDailyLimitDialog();
                    }

                } else {

                    paytm50Layout.setEnabled(true);

                    showInsufficientCoinsDialog();
                }

            }
        });

        paytm100Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                paytm100Layout.setEnabled(false);

                // Same gate with a threshold of 20000 coins. It passes coins 20000 and rupee 100.
                if (coins >= 20000) {

                    if (dailyRedeem == 0) {

                        if (redeemTask == 1) {

                            if (bigCash == 0) {

                                showExtraOfferDialog();

                            } else {

                                Intent intent = new Intent(RedeemActivity.this, RedeemPaytmActivity.class);

                                intent.putExtra("coins", 20000);
                                intent.putExtra("rupee", 100);
                                startActivity(intent);

                            }

                        } else {

                            Intent intent = new Intent(RedeemActivity.this, RedeemPaytmActivity.class);

                            intent.putExtra("coins", 20000);
                            intent.putExtra("rupee", 100);
                            startActivity(intent);
                        }

                    } else {

                        showDailyLimitDialog();
                    }

                } else {

                    paytm100Layout.setEnabled(true);

                    showInsufficientCoinsDialog();

                }

            }
        });

        pubg35Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pubg35Layout.setEnabled(false);

                if (coins >= 6000) {

                    // The six non-paytm tiles check spin completion instead of dailyRedeem. For
                    // example, dailySpin 5 with totalDailySpin 5 passes, while 4 with 5 shows the
                    // daily spin dialog. Both fields default to 0, so they compare equal until
                    // their nodes load.
                    if (dailySpin == totalDailySpin) {

                        if (redeemTask == 1) {

                            if (bigCash == 0) {

                                showExtraOfferDialog();

                            } else {

                                // RedeemPubgActivity receives the reward amount under the key "uc"
                                // rather than "rupee".
                                Intent intent = new Intent(RedeemActivity.this, RedeemPubgActivity.class);

                                intent.putExtra("coins", 6000);
                                intent.putExtra("uc", 35);

                                startActivity(intent);

                            }

                        } else {

                            Intent intent = new Intent(RedeemActivity.this, RedeemPubgActivity.class);

                            intent.putExtra("coins", 6000);
                            intent.putExtra("uc", 35);

                            startActivity(intent);
                        }

                    } else {

                        showDailySpinDialog();
                    }

                } else {

                    // This re-enable is required because showInsufficientCoinsDialog turns back on
                    // only the three paytm tiles.
                    pubg35Layout.setEnabled(true);

                    showInsufficientCoinsDialog();

                }

            }
        });

        pubg70Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pubg70Layout.setEnabled(false);

                // Same gate as pubg35Layout, with 10000 coins for 70 uc.
                if (coins >= 10000) {

                    if (dailySpin == totalDailySpin) {

                        if (redeemTask == 1) {

                            if (bigCash == 0) {

                                showExtraOfferDialog();

                            } else {


                                Intent intent = new Intent(RedeemActivity.this, RedeemPubgActivity.class);

                                intent.putExtra("coins", 10000);
                                intent.putExtra("uc", 70);

                                startActivity(intent);

                            }

                        } else {

                            Intent intent = new Intent(RedeemActivity.this, RedeemPubgActivity.class);

                            intent.putExtra("coins", 10000);
                            intent.putExtra("uc", 70);

                            startActivity(intent);
                        }

                    } else {

                        showDailySpinDialog();
                    }

                } else {

                    // Re-enabled here for the same reason as pubg35Layout: the insufficient-coins
                    // dialog does not touch this tile.
                    pubg70Layout.setEnabled(true);

                    showInsufficientCoinsDialog();

                }

            }
        });

        ff50Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ff50Layout.setEnabled(false);

                // Same gate as the pubg tiles, but it launches RedeemFFActivity with the reward
                // under "diamonds".
                if (coins >= 6000) {

                    if (dailySpin == totalDailySpin) {

                        if (redeemTask == 1) {

                            if (bigCash == 0) {

                                showExtraOfferDialog();

                            } else {

                                Intent intent = new Intent(RedeemActivity.this, RedeemFFActivity.class);

                                intent.putExtra("coins", 6000);
                                intent.putExtra("diamonds", 50);

                                startActivity(intent);

                            }

                        } else {

                            Intent intent = new Intent(RedeemActivity.this, RedeemFFActivity.class);

                            intent.putExtra("coins", 6000);
                            intent.putExtra("diamonds", 50);

                            startActivity(intent);
                        }

                    } else {

                        showDailySpinDialog();
                    }

                } else {

                    // The insufficient-coins dialog does not re-enable this tile, so it is done
                    // here.
                    ff50Layout.setEnabled(true);

                    showInsufficientCoinsDialog();

                }
            }
        });

        ff100Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ff100Layout.setEnabled(false);

                // 10000 coins for 100 diamonds, using the same spin-completion gate.
                if (coins >= 10000) {

                    if (dailySpin == totalDailySpin) {

                        if (redeemTask == 1) {

                            if (bigCash == 0) {

                                showExtraOfferDialog();

                            } else {

                                Intent intent = new Intent(RedeemActivity.this, RedeemFFActivity.class);

                                intent.putExtra("coins", 10000);
                                intent.putExtra("diamonds", 100);

                                startActivity(intent);

                            }

                        } else {

                            Intent intent = new Intent(RedeemActivity.this, RedeemFFActivity.class);

                            intent.putExtra("coins", 10000);
                            intent.putExtra("diamonds", 100);

                            startActivity(intent);
                        }

                    } else {

                        showDailySpinDialog();
                    }

                } else {

                    ff100Layout.setEnabled(true);

                    showInsufficientCoinsDialog();

                }

            }
        });

        gp50Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gp50Layout.setEnabled(false);

                // RedeemGPActivity receives the amount under "rupee", like the paytm tiles, but is
                // gated on spins like the game tiles.
                if (coins >= 10000) {

                    if (dailySpin == totalDailySpin) {

                        if (redeemTask == 1) {

                            if (bigCash == 0) {

                                showExtraOfferDialog();

                            } else {

                                Intent intent = new Intent(RedeemActivity.this, RedeemGPActivity.class);

                                intent.putExtra("coins", 10000);
                                intent.putExtra("rupee", 50);

                                startActivity(intent);

                            }

                        } else {

                            Intent intent = new Intent(RedeemActivity.this, RedeemGPActivity.class);

                            intent.putExtra("coins", 10000);
                            intent.putExtra("rupee", 50);

                            startActivity(intent);
                        }

                    } else {

                        showDailySpinDialog();
                    }

                } else {

                    // Re-enabled directly, because the insufficient-coins dialog covers only the
                    // paytm tiles.
                    gp50Layout.setEnabled(true);

                    showInsufficientCoinsDialog();

                }
            }
        });

        gp100Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gp100Layout.setEnabled(false);

                // 20000 coins for rupee 100 on RedeemGPActivity.
                if (coins >= 20000) {

                    if (dailySpin == totalDailySpin) {

                        if (redeemTask == 1) {

                            if (bigCash == 0) {

                                showExtraOfferDialog();

                            } else {

                                Intent intent = new Intent(RedeemActivity.this, RedeemGPActivity.class);

                                intent.putExtra("coins", 20000);
                                intent.putExtra("rupee", 100);

                                startActivity(intent);

                            }

                        } else {

                            Intent intent = new Intent(RedeemActivity.this, RedeemGPActivity.class);

                            intent.putExtra("coins", 20000);
                            intent.putExtra("rupee", 100);

                            startActivity(intent);
                        }

                    } else {

                        showDailySpinDialog();
                    }

                } else {

                    gp100Layout.setEnabled(true);

                    showInsufficientCoinsDialog();

                }
            }
        });

        // This replaces the listener set earlier in onCreate, so this one handles all ad
        // callbacks.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // The loaded check avoids starting a second fetch when an ad is already waiting to
                // be shown.
                if (!interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, without showing any dialog or ad.
        finish();
    }

    /**
     * Reached only from the three paytm tiles when dailyRedeem is nonzero. Those tiles are left
     * disabled by their handlers, so Ok re-enables exactly these three.
     */
    private void showDailyLimitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("You can redeem only once a time in a day.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }

                paytm1Layout.setEnabled(true);
                paytm50Layout.setEnabled(true);
                paytm100Layout.setEnabled(true);

            }
        });

        builder.show();

    }

    /**
     * Reached only from the six non-paytm tiles when dailySpin differs from totalDailySpin. Ok
     * re-enables all nine, which covers whichever tile was tapped.
     */
    private void showDailySpinDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Please, Complete your daily spin.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }

                paytm1Layout.setEnabled(true);
                paytm50Layout.setEnabled(true);
                paytm100Layout.setEnabled(true);
                pubg35Layout.setEnabled(true);
                pubg70Layout.setEnabled(true);
                ff50Layout.setEnabled(true);
                ff100Layout.setEnabled(true);
                gp50Layout.setEnabled(true);
                gp100Layout.setEnabled(true);

            }
        });

        builder.show();

    }


    /**
     * Third link of the chain, called from the Daily Rewards listener. It reads the shared Values
     * node rather than a per-user path, and the null check stops repeat registration.
     */
    private void loadValues() {

        if (currentUser != null && valuesListener == null) {

            valuesListener = FirebaseDatabase.getInstance().getReference().child("Values").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    String value = snapshot.getValue(UserInfo.class).getTotaldailySpin();

                    // totalDailySpin is the target that dailySpin must reach before the six
                    // non-paytm tiles pass their daily check.
                    totalDailySpin = Integer.parseInt(value);

                    // Only the first call registers a listener on Redeem Task. Later Values
                    // updates just refresh totalDailySpin.
                    loadRedeemTask();

                }

                @Override
                public void onCancelled(DatabaseError error) {
                    loadingDialog.dismiss();
                    Toast.makeText(RedeemActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * First link of the chain, called once from the delayed runnable in onCreate. Unlike the other
     * loaders it has no listener-field guard, so it relies on that single call.
     */
    private void loadUserData() {

        if (currentUser != null) {

            String userID = currentUser.getUid();

            userDataListener = FirebaseDatabase.getInstance().getReference().child("Users").child(userID).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    UserInfo user = snapshot.getValue(UserInfo.class);
                    // Both getters must return numeric strings. coins is the balance every tile
                    // compares against its threshold.
                    String value1 = user.getCoins(), value2 = user.getBigcash();
                    coins = Integer.parseInt(value1);
                    bigCash = Integer.parseInt(value2);

                    String value3 = user.getOnerupeeredeem();
                    oneRupeeRedeem = Integer.parseInt(value3);

                    // the 1 rupee offer can be redeemed only once
                    if (oneRupeeRedeem == 1) {

                        // Nothing in this class sets the tile visible again. Once hidden, it stays
                        // gone for the life of the activity, even if oneRupeeRedeem later changes.
                        paytm1Layout.setVisibility(View.GONE);

                    }

                    // Each Users update calls this, but only the first call registers the Daily
                    // Rewards listener.
                    loadDailyRewards();

                }

                @Override
                public void onCancelled(DatabaseError error) {
                    loadingDialog.dismiss();
                    Toast.makeText(RedeemActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Each listener is removed from the same path it was added on. currentUser is non-null
     * whenever the two per-user listeners exist, because they are registered only when it is.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The ad is released here so that no interstitial callbacks reach the closed activity.
        interstitialAd.destroy();
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        if (userDataListener != null) {
            reference.child("Users").child(currentUser.getUid()).removeEventListener(userDataListener);
        }
        if (dailyRewardsListener != null) {
            reference.child("Daily Rewards").child(currentUser.getUid()).removeEventListener(dailyRewardsListener);
        }
        if (valuesListener != null) {
            reference.child("Values").removeEventListener(valuesListener);
        }
        if (redeemTaskListener != null) {
            reference.child("Redeem Task").removeEventListener(redeemTaskListener);
        }

    }
}

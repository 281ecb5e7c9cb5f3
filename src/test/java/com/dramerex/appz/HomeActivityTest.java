/*
 * Drives the home screen under Robolectric against the app's database, checking what it shows and
 * what it writes under the test user's path. Each test opens the screen through start(), which
 * runs the main looper until the first day's rewards are written and the loading dialog closes.
 * Tests then tap views and advance the looper's clock with idle(), so delayed results arrive.
 * Reads and writes go through Screen, so a write has reached the screen's listeners by the next
 * line. The one system property a test sets is cleared after every test.
 */
package com.dramerex.appz;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.dramerex.appz.Screen.UID;
import static com.dramerex.appz.Screen.alert;
import static com.dramerex.appz.Screen.click;
import static com.dramerex.appz.Screen.idle;
import static com.dramerex.appz.Screen.loading;
import static com.dramerex.appz.Screen.message;
import static com.dramerex.appz.Screen.read;
import static com.dramerex.appz.Screen.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Each call builds and sets up a new activity and destroys none built before.
     */
    private static HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(100); // the first day's write is acknowledged, then the loading chain ends
        return activity;
    }

    private static String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the oldest start not yet taken from this activity, so each call moves on to the next
     * one; null when none is left.
     */
    private static Intent started(HomeActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Draws frames for a while, as the screen does, so that the drawer's animation runs. */
    private static void frames(HomeActivity activity) {
        // A 1x1 bitmap is enough, since the drawing only has to drive the animation; 60 frames of
        // 16 ms advance the clock about 960 ms.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @After
    public void serverDefaults() {
        // updateDialogOnlyWhenTheServerHasANewerVersion sets this property, and system properties
        // outlive a test in the same JVM, so without clearing it later tests would start against
        // its newer version.
        System.clearProperty("remoteconfig.server");
    }

    @Test
    public void openShowsTheUserAndWritesTheFirstDaysRewards() {
        HomeActivity activity = start();
        // After start the stored coins and email are on screen, and the day's record has been
        // written with no check-in and no videos.
        assertEquals("500", text(activity, R.id.textViewCoins));
        assertEquals("local.user@example.com", text(activity, R.id.useremail));
        assertEquals("false", read("Daily Rewards/" + UID + "/isCheckin"));
        assertEquals("0", read("Daily Rewards/" + UID + "/dailyvideo"));
        assertFalse(loading());

        // A later write to the coins shows at once, so the screen follows the value instead of
        // reading it only at start.
        write("Users/" + UID + "/coins", "900");
        assertEquals("900", text(activity, R.id.textViewCoins));
    }

    @Test
    public void dailyBonusIsPaidOnceADay() {
        HomeActivity activity = start();
        // Within 100 ms the bonus adds 50 to the 500 coins, giving 550, and sets the check-in flag
        // while the loading dialog stays up; 4000 ms later it closes and the success alert shows.
        activity.findViewById(R.id.DailyBonus).performClick();
        idle(100);
        assertEquals("550", read("Users/" + UID + "/coins"));
        assertEquals("550", text(activity, R.id.textViewCoins));
        assertEquals("true", read("Daily Rewards/" + UID + "/isCheckin"));
        assertTrue(loading());
        idle(4000);
        assertFalse(loading());
        assertEquals("Successfully 50 Coins added to your account.", message(alert()));
        click(alert(), DialogInterface.BUTTON_POSITIVE);

        // The check-in flag set above refuses a second tap, and the coins stay at 550.
        activity.findViewById(R.id.DailyBonus).performClick();
        idle(0);
        assertEquals("You have already received bonus.Please try tomorrow.", message(alert()));
        assertEquals("550", read("Users/" + UID + "/coins"));
    }

    @Test
    public void aClosedScreenNoLongerFollowsTheUserNorShowsALateResult() {
        // Built through a controller so the screen can be destroyed while the bonus result is
        // still pending.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle(100);
        home.get().findViewById(R.id.DailyBonus).performClick();
        idle(100);
        // Destroyed inside the 4000 ms before the bonus alert; both the later coins write of 900
        // and that alert must miss the closed screen.
        home.pause().stop().destroy();
        write("Users/" + UID + "/coins", "900");
        idle(4000);
        assertEquals("550", text(home.get(), R.id.textViewCoins));
        assertNotEquals("Successfully 50 Coins added to your account.", message(alert()));
    }

    @Test
    public void watchAndEarnPaysForOneVideoThenHasNoneReady() {
        HomeActivity activity = start();
        // 3200 ms lets the video play and pay: 500 + 10 = 510 coins, and the day's video count
        // goes from 0 to 1.
        activity.findViewById(R.id.ExtraOffer).performClick();
        idle(3200);
        assertEquals("510", read("Users/" + UID + "/coins"));
        assertEquals("1", read("Daily Rewards/" + UID + "/dailyvideo"));
        assertEquals("You Have won 10 coins fron Watch & Earn", message(alert()));

        // The same screen then has no video ready and answers with an alert, paying nothing.
        activity.findViewById(R.id.ExtraOffer).performClick();
        idle(0);
        assertEquals("Video is not Available.Please try after sometime!", message(alert()));
    }

    @Test
    public void watchAndEarnStopsAtTheDailyLimit() {
        // The first start writes the day's record with 0 videos, so the count of 5 is written
        // after it and a second screen is started to read it.
        start();
        write("Daily Rewards/" + UID + "/dailyvideo", "5");
        HomeActivity activity = start();
        activity.findViewById(R.id.ExtraOffer).performClick();
        idle(0);
        assertEquals("Your daily 5 Video has been finish.Please comeback after 12:00 AM (IST)!", message(alert()));
        assertEquals("500", read("Users/" + UID + "/coins"));
    }

    @Test
    public void receivedSurveyIsStartedFromItsOfferAndPaidOnce() {
        HomeActivity activity = start();
        // The survey offer alert shows by itself after start; its positive button runs the survey,
        // which pays 500 + 5000 = 5500 coins.
        AlertDialog offer = alert();
        assertEquals("Complete a Survey & get 5000 coin.", message(offer));
        click(offer, DialogInterface.BUTTON_POSITIVE);
        idle(100);
        assertEquals("5500", read("Users/" + UID + "/coins"));
        assertEquals("Successfully 5000 Coins added to your account.", message(alert()));

        // The survey is not offered a second time: its offer view now gives the not available
        // alert.
        activity.findViewById(R.id.SurveyOffer).performClick();
        idle(0);
        assertEquals("Survey is not Available.Please try after sometime.", message(alert()));

        // The survey callback for an ineligible user, called directly, answers with a toast
        // instead of an alert.
        activity.onUserNotEligible();
        idle(0);
        assertEquals("Survey is not Available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offerwallBalanceMovesIntoTheCoinsAtTheNextStart() {
        // The offerwall tap on the first screen raises the SDK's balance by 100; only the next
        // screen's start moves it into the coins, 500 + 100 = 600, with the success alert within
        // 3200 ms.
        start().findViewById(R.id.TaskOffer).performClick();
        start();
        idle(3200);
        assertEquals("600", read("Users/" + UID + "/coins"));
        assertEquals("Successfully 100 Coins added to your account.", message(alert()));
    }

    @Test
    public void luckySpinShowsTheInterstitialThenTheSpinScreen() {
        HomeActivity activity = start();
        // The tap shows the loading dialog while the interstitial plays; by the time it closes,
        // within 3000 ms, SpinActivity has been started.
        activity.findViewById(R.id.luckyspin).performClick();
        assertTrue(loading());
        idle(3000);
        assertFalse(loading());
        assertEquals(SpinActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void drawerItemsOpenTheirScreenOrAddressAndCloseTheDrawer() {
        HomeActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Each row pairs a drawer item with what it must open: an activity class name, or the
        // address its view intent carries.
        Object[][] items = {
                {R.id.nav_Wallet, WalletActivity.class.getName()},
                {R.id.nav_transcations, TranscationActivity.class.getName()},
                {R.id.nav_extraoffer, TaskActivity.class.getName()},
                {R.id.nav_invite, ReferActivity.class.getName()},
                {R.id.nav_privacy, "http://app.example/privacypolicy.html"},
                {R.id.nav_rateus, "https://play.google.com/store/apps/details?id=com.dramerex.appz"},
                {R.id.nav_telegram, "https://t.me/examplechannel"}};
        for (Object[] item : items) {
            // Opened without animation so the item acts on an open drawer at once; the close it
            // causes is animated, hence frames().
            drawer.openDrawer(navigation, false);
            navigation.getMenu().performIdentifierAction((Integer) item[0], 0);
            frames(activity);
            Intent intent = started(activity);
            // Intents with data are compared by their address, the others by the activity they
            // start.
            assertEquals(item[1], intent.getData() != null ? intent.getDataString() : intent.getComponent().getClassName());
            assertFalse(drawer.isDrawerOpen(navigation));
        }
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() {
        HomeActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(activity.findViewById(R.id.nav_view), false);
        // With the drawer open, back only closes it: the newest alert is still the survey offer
        // from start, not an exit question.
        activity.onBackPressed();
        frames(activity);
        assertFalse(drawer.isDrawerOpen(activity.findViewById(R.id.nav_view)));
        assertEquals("Complete a Survey & get 5000 coin.", message(alert()));

        // With the drawer closed, back asks before exiting; the positive button keeps the screen
        // and the negative one finishes it.
        activity.onBackPressed();
        assertEquals("Are you sure you want to exit ?", message(alert()));
        click(alert(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        click(alert(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateDialogOnlyWhenTheServerHasANewerVersion() throws Exception {
        start();
        assertNull(updateDialog());

        // The property points the remote config at a file whose latest_app_version, 2, is newer
        // than the app's, so the next start shows the update dialog.
        File server = File.createTempFile("remote-config", ".json");
        Files.write(server.toPath(), "{\"latest_app_version\": 2}".getBytes());
        System.setProperty("remoteconfig.server", server.getPath());
        HomeActivity activity = start();
        AlertDialog dialog = updateDialog();
        assertEquals("Please, update app to new version to continue using", message(dialog));
        // Not cancelable, so back or an outside tap leaves it up; its positive button opens the
        // app's store page by its market address.
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.dramerex.appz", started(activity).getDataString());
    }

    /**
     * Searched by title among all dialogs, since alert() gives whichever alert is newest and the
     * survey offer also shows after start; null when no update dialog is showing.
     */
    private static AlertDialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // AppCompat alerts keep their title in the alertTitle view; dialogs without it give
            // null and are skipped.
            TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            if (dialog.isShowing() && title != null && title.getText().toString().equals("New Version Available")) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void nativeBannerFillsItsContainer() {
        HomeActivity activity = start();
        // After start the native banner has loaded: its container is visible, the advertiser title
        // is set and the call-to-action button shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nativecontainer).getVisibility());
        assertEquals("Sample Advertiser", text(activity, R.id.native_ad_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }
}

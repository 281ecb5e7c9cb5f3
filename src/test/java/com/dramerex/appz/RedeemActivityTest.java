/*
 * Checks the redeem screen's rules against values written to the database before the screen opens.
 * start() writes a day with all 5 spins done and no redeem yet, writes the test's own path and
 * value pairs over them, builds the screen and runs the looper 3000 ms so its loading ends. tap()
 * clicks a choice and returns the activity it started, so a refused choice gives null and leaves
 * an alert to check.
 */
package com.dramerex.appz;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.dramerex.appz.Screen.UID;
import static com.dramerex.appz.Screen.alert;
import static com.dramerex.appz.Screen.click;
import static com.dramerex.appz.Screen.idle;
import static com.dramerex.appz.Screen.loading;
import static com.dramerex.appz.Screen.message;
import static com.dramerex.appz.Screen.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedeemActivityTest {

    /** The server's data as the home screen leaves it on a day with all spins done, with these changes. */
    private static RedeemActivity start(String... pathsAndValues) {
        write("Daily Rewards/" + UID + "/dailySpin", "5");
        write("Daily Rewards/" + UID + "/dailyredeem", "0");
        // Pairs are path then value, and an odd count throws ArrayIndexOutOfBoundsException;
        // written after the defaults, a pair can override them.
        for (int i = 0; i < pathsAndValues.length; i += 2) {
            write(pathsAndValues[i], pathsAndValues[i + 1]);
        }
        RedeemActivity activity = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        idle(3000);
        return activity;
    }

    /** Taps a choice: the screen it starts, or null and the dialog it shows. */
    private static Intent tap(RedeemActivity activity, int choice) {
        activity.findViewById(choice).performClick();
        idle(0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openHidesTheBarAndReadsTheValuesAfterLoading() {
        // Written here instead of through start() so the screen can be checked while loading;
        // onerupeeredeem set to 1 hides the one-rupee choice once the 3000 ms have run.
        write("Users/" + UID + "/onerupeeredeem", "1");
        write("Daily Rewards/" + UID + "/dailySpin", "0");
        write("Daily Rewards/" + UID + "/dailyredeem", "0");
        RedeemActivity activity = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue(loading());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.PAYTM1).getVisibility());
        idle(3000);
        assertFalse(loading());
        assertEquals(View.GONE, activity.findViewById(R.id.PAYTM1).getVisibility());
    }

    @Test
    public void eachKindOfChoiceStartsItsScreenWithItsExtras() {
        // 20000 coins cover every choice; GP100 costs exactly 20000 and is still allowed, and
        // since it is tapped last, the earlier taps did not lower the coins the screen checks.
        RedeemActivity activity = start("Users/" + UID + "/coins", "20000");
        // Each row: choice id, screen it starts, extra key, extra value, coins asked.
        Object[][] choices = {
                {R.id.PAYTM50, RedeemPaytmActivity.class, "rupee", 50, 10000},
                {R.id.PUBG35, RedeemPubgActivity.class, "uc", 35, 6000},
                {R.id.FF100, RedeemFFActivity.class, "diamonds", 100, 10000},
                {R.id.GP100, RedeemGPActivity.class, "rupee", 100, 20000}};
        for (Object[] choice : choices) {
            Intent intent = tap(activity, (Integer) choice[0]);
            assertEquals(((Class<?>) choice[1]).getName(), intent.getComponent().getClassName());
            assertEquals(choice[3], intent.getIntExtra((String) choice[2], 0));
            assertEquals(choice[4], intent.getIntExtra("coins", 0));
        }
    }

    @Test
    public void tooFewCoins() {
        // No coins are written, and the stored balance is too low even for PAYTM1.
        RedeemActivity activity = start();
        assertNull(tap(activity, R.id.PAYTM1));
        assertEquals("You don't have Sufficient Coins to Redeem.", message(alert()));
    }

    @Test
    public void paytmOnlyOnceADay() {
        // dailyredeem set to 1 marks today's redeem as used, which refuses Paytm choices even with
        // enough coins.
        RedeemActivity activity = start("Users/" + UID + "/coins", "20000", "Daily Rewards/" + UID + "/dailyredeem", "1");
        assertNull(tap(activity, R.id.PAYTM100));
        assertEquals("You can redeem only once a time in a day.", message(alert()));
    }

    @Test
    public void othersOnlyAfterTheDaysSpins() {
        // Four of the day's spins refuse the other kinds; once the alert is closed the choice is
        // enabled again, so it can be retried.
        RedeemActivity activity = start("Users/" + UID + "/coins", "20000", "Daily Rewards/" + UID + "/dailySpin", "4");
        assertNull(tap(activity, R.id.FF50));
        assertEquals("Please, Complete your daily spin.", message(alert()));
        click(alert(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.findViewById(R.id.FF50).isEnabled());
    }

    @Test
    public void extraOfferOwedUntilBigCash() {
        // redeemtask 1, stored once for all users instead of under the UID, refuses the choice
        // until the user's bigcash is 1.
        RedeemActivity activity = start("Users/" + UID + "/coins", "20000", "Redeem Task/redeemtask", "1");
        assertNull(tap(activity, R.id.PUBG70));
        assertEquals("Please, Complete the extra offer.", message(alert()));
        click(alert(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.findViewById(R.id.PUBG70).isEnabled());

        activity = start("Users/" + UID + "/coins", "20000", "Redeem Task/redeemtask", "1", "Users/" + UID + "/bigcash", "1");
        assertEquals(RedeemPubgActivity.class.getName(), tap(activity, R.id.PUBG70).getComponent().getClassName());
    }

    @Test
    public void backImageAndBackKeyFinish() {
        RedeemActivity activity = start();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());

        activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClosedScreenNoLongerFollowsTheUser() {
        // Not start(): the controller is needed to destroy the screen; after that a write that
        // would hide PAYTM1 leaves it visible, so the screen stopped listening.
        write("Daily Rewards/" + UID + "/dailySpin", "5");
        write("Daily Rewards/" + UID + "/dailyredeem", "0");
        ActivityController<RedeemActivity> redeem = Robolectric.buildActivity(RedeemActivity.class).setup();
        idle(3000);
        redeem.pause().stop().destroy();
        write("Users/" + UID + "/onerupeeredeem", "1");
        assertEquals(View.VISIBLE, redeem.get().findViewById(R.id.PAYTM1).getVisibility());
    }
}

/*
 * Lets a person drive the app by hand under Robolectric: it opens the home screen, optionally a
 * second screen started from it, then takes the steps from the steps property in turn. After each
 * step show() runs pending main-looper work and prints the visible texts of the screen and its
 * dialogs, any new toast, the activities started and whether the screen is finishing. take()
 * resolves a step by trying, in order, a wait, the back key, a dialog button label, a drawer item
 * id and a view id.
 */
package com.dramerex.appz;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, for a person: starts the app under Robolectric and takes their steps.
 * mvn -q test -Dtest=Launch [-Dscreen=RedeemActivity] [-Dsteps="DailyBonus,wait:4000,Ok,back"]
 * Not a test: mvn test runs only the *Test classes.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * The screen the steps act on: the home screen, or the one the screen property names.
     */
    private Activity activity;
    /**
     * toasts counts the toasts already printed; firstDialog is how many dialogs had been shown
     * before the second screen started, so dialogs() leaves the home screen's out.
     */
    private int toasts, firstDialog;

    @Test
    public void run() throws Exception {
        // HomeActivity is the launcher; another screen is started from there, as the host does
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        show("start HomeActivity");
        String screen = System.getProperty("screen", "HomeActivity");
        if (!screen.equals("HomeActivity")) {
            firstDialog = ShadowDialog.getShownDialogs().size();
            // An unknown name throws ClassNotFoundException and a class that is not an Activity
            // throws ClassCastException, ending the run.
            Class<? extends Activity> type = Class.forName("com.dramerex.appz." + screen).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, new Intent(activity, type)).setup().get();
            show("start " + screen);
        }
        // An empty steps property splits into one empty string, which the trim check skips; spaces
        // around commas are dropped.
        for (String step : System.getProperty("steps", "").split(",")) {
            if (!step.trim().isEmpty()) {
                show(step.trim() + (take(step.trim()) ? "" : " (nothing of that name on the screen that takes a tap)"));
            }
        }
    }

    private boolean take(String step) {
        // "wait:4000" advances the main looper 4000 ms; a bad number throws NumberFormatException.
        if (step.startsWith("wait:")) {
            Screen.idle(Long.parseLong(step.substring(5)));
            return true;
        }
        if (step.equals("back")) {
            // Back goes to the newest showing dialog, and to the screen only when no dialog is
            // showing.
            List<Dialog> showing = dialogs();
            if (!showing.isEmpty()) {
                showing.get(showing.size() - 1).onBackPressed();
            } else {
                activity.onBackPressed();
            }
            return true;
        }
        // A button matches by its exact label, positive before negative and oldest dialog first;
        // the step's result is the click's own return value.
        for (Dialog dialog : dialogs()) {
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
                if (button != null && button.isShown() && ((TextView) button).getText().toString().equals(step)) {
                    return button.performClick();
                }
            }
        }
        // getIdentifier gives 0 for a name that is not an id in the app's resources.
        int id = activity.getResources().getIdentifier(step, "id", activity.getPackageName());
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Drawer items are menu entries, not views, so they are run through the menu.
        if (id != 0 && drawer != null && drawer.getMenu().findItem(id) != null) {
            drawer.getMenu().performIdentifierAction(id, 0);
            return true;
        }
        View view = id == 0 ? null : activity.findViewById(id);
        // Hidden or disabled views are refused, and performClick gives false for a view with no
        // click listener.
        return view != null && view.isShown() && view.isEnabled() && view.performClick();
    }

    private void show(String step) {
        // Pending main-looper work runs first so the print shows the step's effect.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + step);
        System.out.println("screen: " + String.join(" | ", texts(activity.getWindow().getDecorView(), new ArrayList<>())));
        for (Dialog dialog : dialogs()) {
            System.out.println("dialog: " + String.join(" | ", texts(dialog.getWindow().getDecorView(), new ArrayList<>())));
        }
        List<Toast> shown = shadowOf(activity.getApplication()).getShownToasts();
        // Only toasts newer than the last print count; if a step raises two, only the latest is
        // printed.
        if (shown.size() > toasts) {
            toasts = shown.size();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Drains every start since the last print: an activity by its short class name, otherwise
        // by action and data.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + (started.getComponent() != null
                    ? started.getComponent().getShortClassName() : started.getAction() + " " + started.getData())
                    + (started.getExtras() != null ? " " + started.getExtras() : ""));
        }
        if (activity.isFinishing()) {
            System.out.println("finished: " + activity.getLocalClassName());
        }
    }

    /** The current screen's showing dialogs, the newest last. */
    private List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (Dialog dialog : shown.subList(firstDialog, shown.size())) {
            if (dialog.isShowing()) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    /**
     * Walks the view tree depth first, skipping hidden views with their children, and collects
     * every non-empty text, button labels included.
     */
    private static List<String> texts(View view, List<String> out) {
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}

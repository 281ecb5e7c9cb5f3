// Stand-in for the Pollfish SDK (not served here): offers paid surveys to the user.
package com.pollfish.main;

import android.app.Activity;
import android.app.Application;

import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;

public class PollFish {

    private static final SurveyInfo survey = new SurveyInfo(5000);
    private static boolean present = true;
    private static Activity activity;
    private static Application process;

    public static void initWith(Activity a, ParamsBuilder params) {
        activity = a;
        if (process != a.getApplication()) {
            // a new process (under Robolectric, a new test) is offered the survey again
            process = a.getApplication();
            present = true;
        }
        // Listeners are called at once from inside initWith, where the real SDK answers later,
        // after asking its server.
        if (present) {
            if (activity instanceof PollfishReceivedSurveyListener) {
                ((PollfishReceivedSurveyListener) activity).onPollfishSurveyReceived(survey);
            }
        } else if (activity instanceof PollfishSurveyNotAvailableListener) {
            ((PollfishSurveyNotAvailableListener) activity).onPollfishSurveyNotAvailable();
        }
    }

    public static void show() {
        if (!present) {
            return;
        }
        // Here the survey counts as completed at once, and no survey is shown to the user.
        if (activity instanceof PollfishOpenedListener) {
            ((PollfishOpenedListener) activity).onPollfishOpened();
        }
        present = false;
        if (activity instanceof PollfishCompletedSurveyListener) {
            ((PollfishCompletedSurveyListener) activity).onPollfishSurveyCompleted(survey);
        }
        if (activity instanceof PollfishClosedListener) {
            ((PollfishClosedListener) activity).onPollfishClosed();
        }
    }

    public static boolean isPollfishPresent() {
        return present;
    }

    public static class ParamsBuilder {

        /**
         * The API key and both modes are ignored.
         */
        public ParamsBuilder(String apiKey) {
        }

        public ParamsBuilder releaseMode(boolean releaseMode) {
            return this;
        }

        public ParamsBuilder offerWallMode(boolean offerWallMode) {
            return this;
        }

        public ParamsBuilder build() {
            return this;
        }
    }
}

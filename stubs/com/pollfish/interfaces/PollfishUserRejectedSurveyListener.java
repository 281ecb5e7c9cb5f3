// Stand-in for the Pollfish SDK (not served here): offers paid surveys to the user.
package com.pollfish.interfaces;

public interface PollfishUserRejectedSurveyListener {

    void onUserRejectedSurvey();
}

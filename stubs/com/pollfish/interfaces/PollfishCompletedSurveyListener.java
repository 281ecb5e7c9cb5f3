// Stand-in for the Pollfish SDK (not served here): offers paid surveys to the user.
package com.pollfish.interfaces;

import com.pollfish.classes.SurveyInfo;

public interface PollfishCompletedSurveyListener {

    void onPollfishSurveyCompleted(SurveyInfo surveyInfo);
}

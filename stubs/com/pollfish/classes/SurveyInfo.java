// Stand-in for the Pollfish SDK (not served here): offers paid surveys to the user.
package com.pollfish.classes;

public class SurveyInfo {

    private final int rewardValue;

    public SurveyInfo(int rewardValue) {
        this.rewardValue = rewardValue;
    }

    public int getRewardValue() {
        return rewardValue;
    }
}

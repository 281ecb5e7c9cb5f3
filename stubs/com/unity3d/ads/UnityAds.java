// Stand-in for the Unity Ads SDK (not served here): plays rewarded video ads.
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED, SHOW_ERROR
    }

    private static IUnityAdsListener listener;
    private static final Set<String> ready = new HashSet<>();

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    /**
     * Every placement becomes ready at once, with no download.
     */
    public static void load(String placementId) {
        ready.add(placementId);
        if (listener != null) {
            listener.onUnityAdsReady(placementId);
        }
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.contains(placementId)) {
            return;
        }
        // Each show ends at once as COMPLETED, and the user never sees or skips a video.
        if (listener != null) {
            listener.onUnityAdsStart(placementId);
        }
        ready.remove(placementId);
        if (listener != null) {
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}

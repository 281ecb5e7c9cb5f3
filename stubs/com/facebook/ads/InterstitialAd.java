// Stand-in for the Facebook Audience Network SDK (not served here): serves interstitial and native banner ads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    /**
     * Always returns true and dismisses at once, where a real ad stays until the user closes it.
     */
    public boolean show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
            }
            loaded = false;
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }
}

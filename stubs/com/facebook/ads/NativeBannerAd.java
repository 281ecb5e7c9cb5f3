// Stand-in for the Facebook Audience Network SDK (not served here): serves interstitial and native banner ads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAd implements Ad {

    private NativeAdListener listener;
    private final List<View> registered = new ArrayList<>();

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loading always succeeds here, and onError is never called.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public void unregisterView() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered.clear();
    }

    public void destroy() {
        unregisterView();
        listener = null;
    }

    /**
     * This getter and the ones below return fixed text, where a real ad returns the text of the ad
     * it was served.
     */
    public String getAdCallToAction() {
        return "Install Now";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdvertiserName() {
        return "Sample Advertiser";
    }

    public String getAdSocialContext() {
        return "Sample social context";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
            registered.add(view);
        }
    }
}

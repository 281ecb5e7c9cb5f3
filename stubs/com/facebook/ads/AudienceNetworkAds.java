// Stand-in for the Facebook Audience Network SDK (not served here): serves interstitial and native banner ads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Does nothing here, unlike the SDK, which starts itself up.
     */
    public static void initialize(Context context) {
    }
}

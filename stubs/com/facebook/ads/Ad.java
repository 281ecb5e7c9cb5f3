// Stand-in for the Facebook Audience Network SDK (not served here): serves interstitial and native banner ads.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares loadAd and destroy.
 */
public interface Ad {
}

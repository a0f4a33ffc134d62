// Stand-in for Google Mobile Ads (play-services-ads) AdListener: the callbacks an ad view or interstitial reports to.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}

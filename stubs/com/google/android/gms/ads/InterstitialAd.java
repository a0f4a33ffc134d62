// Stand-in for Google Mobile Ads (play-services-ads) InterstitialAd: never loaded, so callers go on without showing it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Fixed false; the library turns true after loading.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

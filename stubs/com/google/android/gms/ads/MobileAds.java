// Stand-in for Google Mobile Ads (play-services-ads) MobileAds: no ad service here, initialising only logs.
package com.google.android.gms.ads;

import android.content.Context;

import timber.log.Timber;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
        // Only logs; the real one initialises.
        Timber.i("MobileAds stand-in: %s initialised, no ad will load", applicationCode);
    }
}

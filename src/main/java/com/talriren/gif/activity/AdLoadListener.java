/*
 * Shows the banner ad view as soon as the ad finishes loading, so it stays out of the layout until
 * then.
 */
package com.talriren.gif.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final VideoActivity activity;

    AdLoadListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adView.setVisibility(View.VISIBLE);
    }
}

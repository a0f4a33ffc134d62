/*
 * Banner ad listener that makes GifViewerActivity's adView visible once an ad loads; no other
 * callback changes the view.
 */
package com.talriren.gif.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class GifViewerAdListener extends AdListener {
  final GifViewerActivity gifViewerActivity;

  GifViewerAdListener(GifViewerActivity gifViewerActivity) {
    this.gifViewerActivity = gifViewerActivity;
  }

  @Override
  public void onAdLoaded() {
    super.onAdLoaded();
    gifViewerActivity.adView.setVisibility(View.VISIBLE);
  }
}

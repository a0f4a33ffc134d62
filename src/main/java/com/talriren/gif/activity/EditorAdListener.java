/*
 * Interstitial ad listener for the editor: when the user closes the ad, it calls shareOutput with
 * the pending target, output URI, MIME type and output path stored on EditorActivity, then loads a
 * fresh ad request into the same interstitial.
 */
package com.talriren.gif.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class EditorAdListener extends AdListener {
  final EditorActivity editorActivity;

  EditorAdListener(EditorActivity editorActivity) {
    this.editorActivity = editorActivity;
  }

  @Override
  public void onAdClosed() {
    editorActivity.shareOutput(
        editorActivity.pendingTarget, editorActivity.outputUri, editorActivity.mimeType,
        editorActivity.outputPath);

    editorActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
  }
}

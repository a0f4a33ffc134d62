/*
 * Animation listener whose only work happens when the info-text hide animation ends: it takes
 * infoText out of the layout and resets its text size. The start and repeat callbacks do nothing.
 */
package com.talriren.gif.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talriren.gif.camera.R;

class CameraInfoHideAnimationListener implements Animation.AnimationListener {
  final CameraActivity cameraActivity;

  CameraInfoHideAnimationListener(CameraActivity cameraActivity) {
    this.cameraActivity = cameraActivity;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // GONE rather than INVISIBLE means the text stops taking up space once hidden; its size is
    // then set back to 16, which TextView reads as scaled pixels.
    cameraActivity.findViewById(R.id.infoText).setVisibility(View.GONE);
    ((TextView)cameraActivity.findViewById(R.id.infoText)).setTextSize(16);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}

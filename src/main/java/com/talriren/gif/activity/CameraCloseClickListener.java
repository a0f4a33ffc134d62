/*
 * Debounced click listener that forwards a click to CameraActivity.close(), so rapid repeated taps
 * within ButterKnife's debounce window call it only once.
 */
package com.talriren.gif.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CameraCloseClickListener extends DebouncingOnClickListener {
  final CameraActivity_ViewBinding _viewBinding;
  final CameraActivity cameraActivity;

  CameraCloseClickListener(CameraActivity_ViewBinding _viewBinding, CameraActivity cameraActivity) {
    this._viewBinding = _viewBinding;
    this.cameraActivity = cameraActivity;
  }

  @Override
  public void doClick(View view) {
    cameraActivity.close();
  }
}

/*
 * Seek bar listener that writes the bar's progress into a label as a bracketed count one above the
 * raw value, so progress 0 shows "[1]" and progress 4 shows "[5]"; the other callbacks come from
 * SeekBarChangeAdapter.
 */
package com.talriren.gif.activity;

import android.widget.SeekBar;
import android.widget.TextView;

import com.talriren.gif.share.SeekBarChangeAdapter;

class CameraSeekLabelPlusOneListener extends SeekBarChangeAdapter {
  final CameraActivity cameraActivity;
  final TextView label;

  CameraSeekLabelPlusOneListener(CameraActivity cameraActivity, TextView label) {
    this.cameraActivity = cameraActivity;
    this.label = label;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    label.setText("[" + (progress+1) + "]");
  }
}

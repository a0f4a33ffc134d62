/*
 * Seek bar listener that writes the bar's progress into a label as a bracketed count two above the
 * raw value, so progress 0 shows "[2]" and progress 8 shows "[10]"; the other callbacks come from
 * SeekBarChangeAdapter.
 */
package com.talriren.gif.activity;

import android.widget.SeekBar;
import android.widget.TextView;

import com.talriren.gif.share.SeekBarChangeAdapter;

class CameraSeekLabelPlusTwoListener extends SeekBarChangeAdapter {
  final CameraActivity cameraActivity;
  final TextView label;

  CameraSeekLabelPlusTwoListener(CameraActivity cameraActivity, TextView label) {
    this.cameraActivity = cameraActivity;
    this.label = label;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    label.setText("[" + (progress+2) + "]");
  }
}

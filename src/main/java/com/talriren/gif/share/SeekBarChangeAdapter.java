/*
 * Abstract base that stubs out the start-tracking and stop-tracking callbacks, leaving
 * onProgressChanged for each subclass to implement.
 */
package com.talriren.gif.share;

import android.widget.SeekBar;

public abstract class SeekBarChangeAdapter implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

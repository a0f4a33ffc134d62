/*
 * Turns the bar's position into a colour on a left-to-right gradient of eight fixed stops and
 * passes it to an optional listener. The bar is registered as its own change listener, so every
 * progress change runs onProgressChanged. That method asks getColor to blend the two stops around
 * the current progress.
 */
package com.talriren.gif.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar over a colour gradient (black, the hues, white). Moving it reports the colour under
 * the thumb.
 */
public class ColorSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    private OnColorChangedListener listener;

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(1000);
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, COLORS));
        // Calls super because this object is the listener; a later setOnSeekBarChangeListener call
        // on the bar would replace it and end colour reports.
        super.setOnSeekBarChangeListener(this);
    }

    public void setOnColorChangeListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    private int getColor() {
        // Maps progress onto 0..7 across the stops. For example, progress 500 gives 3.5: index 3
        // (GREEN) and fraction 0.5 toward CYAN, so the result is rgb(0, 255, 128) after 127.5 is
        // rounded.
        float position = (float) getProgress() / getMax() * (COLORS.length - 1);
        // At full progress, position is 7. Capping the index at 6 keeps index + 1 inside the array
        // and gives fraction 1, which is pure WHITE.
        int index = Math.min((int) position, COLORS.length - 2);
        float fraction = position - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.rgb(
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so setProgress calls are reported as well as drags.
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

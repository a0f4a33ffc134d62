// Stand-in for crystalrangeseekbar's CrystalRangeSeekbar (the modified copy VideoCutBar uses): a two-thumb range bar with a minimum and a maximum gap.
package com.talriren.gif.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talriren.gif.listeners.RangeListener;

/**
 * Values run from 0 to the max value. Dragging a thumb reports onRangeChanged; letting go reports
 * onRangeReleased; a drag stopped by the maximum gap also reports onMaxGapReached(true).
 */
public class CrystalRangeSeekbar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float maxValue = 100f;
    private float minStartValue;
    private float maxStartValue = 100f;
    private float gap;
    private float maxGap = Float.MAX_VALUE;
    private float selectedMin;
    private float selectedMax = 100f;
    private long progress;
    private int pressedThumb; // 0 none, 1 start thumb, 2 end thumb
    private RangeListener listener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        // The attributes reach only View: XML settings such as the bar colour or the min and max
        // values change nothing here, unlike the library, which reads them; the colours are fixed
        // in onDraw.
        super(context, attrs);
        thumbRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    /** The smallest distance between the two thumbs. */
    public CrystalRangeSeekbar setGap(float gap) {
        this.gap = gap;
        return this;
    }

    /** The largest distance between the two thumbs. */
    public CrystalRangeSeekbar setMaxGap(float maxGap) {
        this.maxGap = maxGap;
        return this;
    }

    /** Puts the thumbs at the start values, kept inside 0..max value. */
    public void apply() {
        selectedMin = Math.max(0f, Math.min(minStartValue, maxValue));
        selectedMax = Math.max(selectedMin, Math.min(maxStartValue, maxValue));
        invalidate();
    }

    public void setOnRangeSeekbarChangeListener(RangeListener listener) {
        this.listener = listener;
    }

    /** Marks the playback position on the bar. */
    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.GRAY);
        canvas.drawLine(toX(0), y, toX(maxValue), y, paint);
        paint.setColor(0xFFFF9800);
        canvas.drawLine(toX(selectedMin), y, toX(selectedMax), y, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(toX(selectedMin), y, thumbRadius, paint);
        canvas.drawCircle(toX(selectedMax), y, thumbRadius, paint);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(thumbRadius / 4);
        float px = toX(Math.max(0f, Math.min(progress, maxValue)));
        canvas.drawLine(px, y - thumbRadius, px, y + thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = Math.abs(event.getX() - toX(selectedMin)) <= Math.abs(event.getX() - toX(selectedMax)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) {
                    moveThumb(toValue(event.getX()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != 0) {
                    moveThumb(toValue(event.getX()));
                    pressedThumb = 0;
                    if (listener != null) {
                        listener.onRangeReleased(Math.round(selectedMin), Math.round(selectedMax));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float value) {
        boolean maxGapReached = false;
        if (pressedThumb == 1) {
            float lowest = Math.max(0f, selectedMax - maxGap);
            maxGapReached = value < lowest;
            selectedMin = Math.max(lowest, Math.min(value, selectedMax - gap));
        } else {
            float highest = Math.min(maxValue, selectedMin + maxGap);
            maxGapReached = value > highest;
            selectedMax = Math.min(highest, Math.max(value, selectedMin + gap));
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(Math.round(selectedMin), Math.round(selectedMax));
            if (maxGapReached) {
                listener.onMaxGapReached(true);
            }
        }
    }

    private float toX(float value) {
        float width = getWidth() - 2 * thumbRadius;
        return thumbRadius + (maxValue <= 0 ? 0 : value / maxValue * width);
    }

    private float toValue(float x) {
        float width = getWidth() - 2 * thumbRadius;
        float value = width <= 0 ? 0 : (x - thumbRadius) / width * maxValue;
        return Math.max(0f, Math.min(value, maxValue));
    }
}

/*
 * Draws a track with two circular thumbs and turns touches into start and end values on 0..max.
 * Pixel and value conversions go through xOf and valueAt, both of which inset the track by one
 * thumb radius. Pending values from the setters become live only in apply. Touch handling picks a
 * thumb on press, moves it through moveTo on every event, and reports the release on up or cancel.
 * moveTo keeps start <= end and notifies only on a real change.
 */
package com.talriren.gif.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talriren.gif.listeners.RangeListener;
import com.talriren.gif.listeners.ValueListener;

/**
 * Horizontal bar with two thumbs that pick a start and an end value in 0..max. Values are set
 * with the fluent setters and take effect on apply(), clamped to 0..max with start <= end.
 * The change listener hears onRangeReleased with the current values when it is set, onRangeChanged
 * while a thumb is dragged and onRangeReleased when it is let go; the final value listener hears
 * the values when a thumb is let go.
 */
public class RangeSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pendingStart;
    /**
     * Starts at Integer.MAX_VALUE so that apply without setEndValue clamps end to max.
     */
    private int pendingEnd = Integer.MAX_VALUE;
    private int max = 100;
    private int start;
    /**
     * Matches the default max, so the bar spans the full range before any apply.
     */
    private int end = 100;
    /** 0 none, 1 start thumb, 2 end thumb. */
    private int dragging;
    private RangeListener changeListener;
    private ValueListener finalValueListener;

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 24 dp minimum height; with the radius at a quarter of the height, thumbs are 6 dp at
        // that size.
        setMinimumHeight(Math.round(24 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content takes the minimum height rather than all the space offered.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public RangeSeekbar setStartValue(int value) {
        pendingStart = value;
        return this;
    }

    public RangeSeekbar setEndValue(int value) {
        pendingEnd = value;
        return this;
    }

    public RangeSeekbar setMaxValue(int value) {
        // A negative max becomes 0. Current start and end are not reclamped until apply runs.
        max = Math.max(0, value);
        return this;
    }

    public void apply() {
        // end is clamped first so start can be capped by it. For example, with max 100, pending
        // start 80 and pending end 50, the result is end 50 and start 50.
        end = clamp(pendingEnd);
        start = Math.min(clamp(pendingStart), end);
        invalidate();
    }

    public void setOnRangeSeekbarChangeListener(RangeListener listener) {
        changeListener = listener;
        // The new listener is called at once, so it must not be null. onTouchEvent and moveTo also
        // call changeListener without a check, so one must be set before the bar is touched.
        listener.onRangeReleased(start, end);
    }

    public void setOnRangeSeekbarFinalValueListener(ValueListener listener) {
        finalValueListener = listener;
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(max, value));
    }

    private float thumbRadius() {
        return getHeight() / 4f;
    }

    private float xOf(int value) {
        float r = thumbRadius();
        // The track runs from r to width − r. For example, width 200 and height 40 give r = 10,
        // and value 50 of 100 sits at 10 + 180 × 0.5 = 100. With max 0, both thumbs sit at the
        // left end.
        return max == 0 ? r : r + (getWidth() - 2 * r) * value / max;
    }

    private int valueAt(float x) {
        float r = thumbRadius();
        float width = getWidth() - 2 * r;
        // Inverse of xOf, rounded and clamped: x = 100 in the example above gives 50. Before
        // layout, the usable width is not positive and every touch reads as 0.
        return width <= 0 ? 0 : clamp(Math.round((x - r) / width * max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float r = thumbRadius();
        // The line thickness scales with the view: half the thumb radius.
        paint.setStrokeWidth(r / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(r, cy, getWidth() - r, cy, paint);
        // The selected span and thumbs are drawn after the grey track so they cover it; they turn
        // grey while disabled.
        paint.setColor(isEnabled() ? Color.rgb(0, 150, 136) : Color.GRAY);
        canvas.drawLine(xOf(start), cy, xOf(end), cy, paint);
        canvas.drawCircle(xOf(start), cy, r, paint);
        canvas.drawCircle(xOf(end), cy, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            // On a tie the strict comparison fails and the touch side decides. For example, with
            // start = end = 40, a touch at 30 takes the start thumb and a touch at 50 takes the
            // end thumb.
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when both sit together, the side of the touch decides.
                dragging = Math.abs(value - start) < Math.abs(value - end) || (value < start) ? 1 : 2;
                // Keeps a scrolling parent from taking over the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A press already jumps the chosen thumb to the touch point.
                moveTo(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel counts as a release: the last position is applied and both listeners hear
                // the final values.
                moveTo(value);
                dragging = 0;
                changeListener.onRangeReleased(start, end);
                if (finalValueListener != null) {
                    finalValueListener.onValueChanged(start, end);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(int value) {
        // Thumbs cannot cross: a dragged start stops at end and a dragged end stops at start. With
        // dragging 0, neither value changes.
        int newStart = dragging == 1 ? Math.min(value, end) : start;
        int newEnd = dragging == 2 ? Math.max(value, start) : end;
        // Moves that stay on the same integer value cause no redraw and no onRangeChanged.
        if (newStart != start || newEnd != end) {
            start = newStart;
            end = newEnd;
            invalidate();
            changeListener.onRangeChanged(start, end);
        }
    }
}

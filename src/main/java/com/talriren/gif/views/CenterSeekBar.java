/*
 * Draws a vertical seek bar by hand: a rounded track line, a stick filled from the track's
 * vertical middle to the thumb, and a thumb that is a drawable or, without one, a circle. Sizes
 * and colors come from XML attributes or setters; onLayout turns them into trackRect, which onDraw
 * then uses. Touch moves map the finger's height to progress, bottom 0 and top max, setProgress
 * can snap to the middle, and arrow keys are rotated to fit the vertical layout. Progress and
 * touch events go to a SeekListener.
 */
package com.talriren.gif.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsSeekBar;

import com.talriren.gif.ViewStyleables;
import com.talriren.gif.camera.R;

public class CenterSeekBar extends AbsSeekBar {
    /**
     * One paint reused for the track, stick and circle, with its color switched before each shape.
     */
    private final Paint linePaint;
    /**
     * Filled in onLayout and read by onDraw, so it is empty until the first layout.
     */
    private final RectF trackRect;
    private int lineColor;
    private float lineWidth;
    private float stickWidth;
    private boolean snapEnabled;
    private int stickColor;
    /**
     * At least half of lineWidth once construction finishes.
     */
    private float thumbRadius;
    private SeekListener seekListener;

    public interface SeekListener {
        void onTouchStart(CenterSeekBar centerSeekBar);

        void onProgressChanged(CenterSeekBar centerSeekBar, int progress, boolean fromUser);

        void onTouchStop(CenterSeekBar centerSeekBar);
    }

    public CenterSeekBar(Context context) {
        this(context, null);
    }

    public CenterSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The paint is created before initAttributes because setStickWidth writes to it.
     */
    public CenterSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.trackRect = new RectF();
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * defStyleRes reaches only obtainStyledAttributes, not the superclass constructor.
     */
    public CenterSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.trackRect = new RectF();
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Keeps the thumb at least as wide as the track, e.g. lineWidth 10 and radius 3 gives radius
     * 5; this also keeps the square root in onDraw non-negative.
     */
    private void clampThumbRadius() {
        if (2.0f * this.thumbRadius < this.lineWidth) {
            this.thumbRadius = this.lineWidth / 2.0f;
        }
    }

    /**
     * Each attribute falls back to the current field value, so missing attributes leave colors,
     * widths and radius at 0 and snapping off, since resetThumb runs first.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a;
        // Clears any thumb set by the superclass, so the default look is the drawn circle.
        resetThumb();
        a = context.obtainStyledAttributes(attrs, ViewStyleables.CenterSeekBar, defStyleAttr, defStyleRes);
        setLineColor(a.getColor(R.styleable.CenterSeekBar_lineColor, this.lineColor));
        setStickColor(a.getColor(R.styleable.CenterSeekBar_stickColor, this.stickColor));
        setLineWidth(a.getDimension(R.styleable.CenterSeekBar_lineWidth, this.lineWidth));
        setStickWidth(a.getDimension(R.styleable.CenterSeekBar_stickWidth, this.stickWidth));
        setThumbRadius(a.getDimension(R.styleable.CenterSeekBar_thumbRadius, this.thumbRadius));
        setSnapEnable(a.getBoolean(R.styleable.CenterSeekBar_snapEnable, this.snapEnabled));
        a.recycle();
        clampThumbRadius();
    }

    /**
     * Stops a parent such as a scroll container from taking over the drag.
     */
    private void requestParentNoIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void resetThumb() {
        this.snapEnabled = false;
        setThumb(null);
    }

    // Maps the touch position to progress: bottom is 0, top is max.
    private void setProgressFromTouch(MotionEvent event) {
        int height = getHeight();
        int touchY = (int) event.getY();
        float scale;
        // Below the bottom padding edge gives 0, above the top padding edge gives 1, otherwise the
        // fraction measured up from the bottom; height 200, paddings 10 and touchY 55 give (190 -
        // 55) / 180 = 0.75, so max 100 sets progress 75.
        if (touchY > height - getPaddingBottom()) {
            scale = 0.0f;
        } else if (touchY < getPaddingTop()) {
            scale = 1.0f;
        } else {
            scale = ((float) ((height - getPaddingBottom()) - touchY)) / (height - (getPaddingTop() + getPaddingBottom()));
        }
        // The cast truncates toward zero.
        setProgress((int) (getMax() * scale));
    }

    // Remaps the arrow keys for the vertical layout.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is handled; every other action returns false.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        KeyEvent keyEvent;
        // Up becomes right and down becomes left, the keys that raise and lower progress; left and
        // right map to down and up.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                keyEvent = new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_RIGHT);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                keyEvent = new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                keyEvent = new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_DOWN);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                keyEvent = new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_UP);
                break;
            default:
                keyEvent = new KeyEvent(event.getAction(), event.getKeyCode());
                break;
        }
        // KeyEvent.dispatch calls this view's onKeyDown and onKeyUp rather than dispatchKeyEvent,
        // so the rewritten event does not loop back here.
        return keyEvent.dispatch(this, null, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setColor(this.lineColor);
        float corner = this.lineWidth / 2.0f;
        canvas.drawRoundRect(this.trackRect, corner, corner, this.linePaint);
        this.linePaint.setColor(this.stickColor);
        float left = (getWidth() - this.stickWidth) / 2.0f + getPaddingStart();
        float right = left + this.stickWidth;
        float center = this.trackRect.centerY();
        // Progress max puts the thumb at the track's top and 0 at its bottom; top 20, bottom 180
        // and progress 25 of 100 give 20 + 0.75 * 160 = 140.
        float progressY = this.trackRect.top + ((1.0f - ((float) getProgress() / getMax())) * (this.trackRect.bottom - this.trackRect.top));
        float yOff;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !getSplitTrack()) {
            // Without a split track the stick stops where the circle crosses the track's side
            // edges; radius 13 and lineWidth 10 give sqrt(169 - 25) = 12. With a split track it
            // stops a full radius from the thumb center.
            yOff = (float) Math.sqrt(this.thumbRadius * this.thumbRadius - this.lineWidth * this.lineWidth / 4.0f);
        } else {
            yOff = this.thumbRadius;
        }
        // A thumb above the middle fills downward from the thumb to the middle; one below fills
        // upward.
        if (progressY <= center) {
            canvas.drawRect(left, progressY + yOff, right, center, this.linePaint);
        } else {
            canvas.drawRect(left, center, right, progressY - yOff, this.linePaint);
        }
        float centerX = this.trackRect.centerX();
        Drawable thumb = getThumb();
        if (thumb != null) {
            thumb.setBounds(Math.round(centerX - this.thumbRadius), Math.round(progressY - this.thumbRadius), Math.round(this.thumbRadius + centerX), Math.round(progressY + this.thumbRadius));
            thumb.draw(canvas);
        } else {
            // The drawn circle takes the line color only at exactly the middle, max >> 1; with max
            // 100, progress 50 draws it in the line color and any other value in the stick color.
            this.linePaint.setColor(getProgress() != getMax() >> 1 ? this.stickColor : this.lineColor);
            canvas.drawCircle(centerX, progressY, this.thumbRadius, this.linePaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The track is inset top and bottom by the thumb radius plus half the stick width, so the
        // thumb at 0 or max stays inside the view.
        float radius = this.thumbRadius + (this.stickWidth / 2.0f);
        this.trackRect.left = ((getWidth() - this.lineWidth) / 2.0f) + getPaddingStart();
        this.trackRect.top = radius + getPaddingTop();
        this.trackRect.right = this.trackRect.left + this.lineWidth;
        this.trackRect.bottom = (getHeight() - getPaddingBottom()) - radius;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the sizes from the measure specs as given, ignoring the superclass measurement.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }

    // Width and height are passed on swapped.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false so the events go to other views.
        if (!isEnabled()) {
            return false;
        }
        Drawable thumb = getThumb();
        // Only move events change progress, so a press without movement leaves it as is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                if (thumb != null) {
                    invalidate(thumb.getBounds());
                }
                if (this.seekListener != null) {
                    this.seekListener.onTouchStart(this);
                }
                requestParentNoIntercept();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.seekListener != null) {
                    this.seekListener.onTouchStop(this);
                }
                setPressed(false);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (thumb != null) {
                    invalidate(thumb.getBounds());
                }
                setProgressFromTouch(event);
                if (this.seekListener != null) {
                    this.seekListener.onProgressChanged(this, getProgress(), true);
                }
                requestParentNoIntercept();
                break;
        }
        // Every action is consumed, so this view keeps receiving the rest of the gesture.
        return true;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setOnSeekBarChangeListener(SeekListener listener) {
        this.seekListener = listener;
    }

    // Snaps to the middle when within 2% of it.
    @Override
    public synchronized void setProgress(int progress) {
        if (this.snapEnabled) {
            int middle = getMax() >> 1;
            int threshold = Math.round(middle * 0.02f);
            if (Math.abs(middle - progress) <= threshold) {
                progress = middle;
            }
        }
        super.setProgress(progress);
    }

    public void setSnapEnable(boolean snapEnable) {
        this.snapEnabled = snapEnable;
    }

    public void setStickColor(int color) {
        this.stickColor = color;
    }

    public void setStickWidth(float width) {
        this.stickWidth = width;
        this.linePaint.setStrokeWidth(this.stickWidth / 2.0f);
    }

    /**
     * Setters only store values; nothing here invalidates or relayouts, and the widths and radius
     * reach trackRect only at the next onLayout.
     */
    public void setThumbRadius(float radius) {
        this.thumbRadius = radius;
    }
}

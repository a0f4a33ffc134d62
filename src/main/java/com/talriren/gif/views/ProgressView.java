/*
 * A horizontal bar that fills the view from the left edge in proportion to progress out of 100, in
 * a color read from a layout attribute.
 */
package com.talriren.gif.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talriren.gif.ViewStyleables;
import com.talriren.gif.camera.R;

public class ProgressView extends View {

    private Paint paint;
    private Context context;
    private int progress = 0;
    private int barColor = Color.RED;
    private final int max = 100;

    public ProgressView(Context context) {
        super(context);
        initView(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the barColor attribute. The other two keep red.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ViewStyleables.ProgressView, 0, 0);
        try{
            // read the bar color
            barColor = typedArray.getInt(R.styleable.ProgressView_barColor, Color.RED);

        } finally {
            // release the TypedArray so that it can be reused.
            typedArray.recycle();
        }
        // Runs after the color is read, so the paint picks it up.
        initView(context);

    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(barColor);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplying before dividing keeps integer precision. A 300-px-wide view at progress 40
        // gives 12000 / 100 = 120 px, while progress/max first would give 0.
        canvas.drawRect(0, 0, getWidth() * progress/max, getHeight(), paint);
    }

    /**
     * Values are not clamped to 0..100.
     */
    public void setProgress(int newProgress) {
        progress = newProgress;
        invalidate();
        requestLayout();
    }
}

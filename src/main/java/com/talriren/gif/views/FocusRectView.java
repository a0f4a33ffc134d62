/*
 * Draws a 2-pixel outlined rectangle at the Rect last passed to setFocus, or nothing while hidden.
 */
package com.talriren.gif.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class FocusRectView extends View {

    public FocusRectView(final Context ctx, final AttributeSet attrs) {
        super(ctx, attrs);
        this.borderPaint.setColor(0xFFE74C3A);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2);
        this.visible = false;
    }

    private final Paint borderPaint = new Paint();

    private boolean visible = false;
    private Rect focusRect;

    /**
     * Does not invalidate, so the change shows at the next redraw. The Rect reference is stored,
     * not copied.
     */
    public void setFocus(final boolean visible, final  Rect rect) {
        this.visible = visible;
        this.focusRect = rect;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // focusRect is read only when visible is true.
        if (visible) {
            canvas.drawRect(
                    focusRect.left, focusRect.top,
                    focusRect.right, focusRect.bottom,
                    borderPaint);
        }
    }
}

/*
 * Custom view drawn over the camera preview that can draw red rule-of-thirds grid lines and, in
 * square mode, fill two bands in the background colour that cover everything outside a centred
 * square. Each setter stores its flag and invalidates, so the next onDraw reflects it.
 */
package com.talriren.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.talriren.gif.camera.R;

public class OverlayPreview extends View {
    private boolean square = false;
    private boolean useGrid = true;

    public OverlayPreview(Context context) {
        super(context);
    }

    public OverlayPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int maxDimension = Math.max(getWidth(), getHeight());
        int minDimension = Math.min(getWidth(), getHeight());
        // Each band is as thick as half the gap between the long and short sides; a 1080 by 1920
        // view gives (1920 - 1080) / 2 = 420.
        int diffDimension = (maxDimension - minDimension) / 2;

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);

        if (useGrid) {

            paint.setColor(Color.RED);

            // The grid is drawn before the bands, so in square mode the parts of it outside the
            // square are painted over.
            canvas.drawLine(getWidth() / 3, 0, getWidth() / 3, getHeight(), paint);
            canvas.drawLine(getWidth() * 2 / 3, 0, getWidth() * 2 / 3, getHeight(), paint);
            canvas.drawLine(0, getHeight() / 3, getWidth(), getHeight() / 3, paint);
            canvas.drawLine(0, getHeight() * 2 / 3, getWidth(), getHeight() * 2 / 3, paint);
        }

        paint.setColor(android.support.v4.content.ContextCompat.getColor(
                getContext(), R.color.backgroundColor));

        Rect startBand;
        Rect endBand;
        // Portrait views get bands at the top and bottom, and other views get them at the left and
        // right; an exactly square view gets zero-width bands.
        if (getWidth() < getHeight()) {
            startBand = new Rect(0, 0, getWidth(), diffDimension);
            endBand = new Rect(0, getHeight() - diffDimension, getWidth(), getHeight());
        } else {
            startBand = new Rect(0, 0, diffDimension, getHeight());
            endBand = new Rect(getWidth() - diffDimension, 0, getWidth(), getHeight());
        }

        if (square) {
            canvas.drawRect(startBand, paint);
            canvas.drawRect(endBand, paint);
        }
    }

    public void setSquare(boolean square) {
        this.square = square;
        invalidate();
    }

    public void setUseGrid(boolean useGrid) {
        this.useGrid = useGrid;
        invalidate();
    }
}

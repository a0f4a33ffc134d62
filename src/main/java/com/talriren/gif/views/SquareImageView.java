/*
 * Keeps the image view's height tied to its width, so grid cells come out square.
 */
package com.talriren.gif.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view as tall as it is wide, for grid cells (local GIFs, stickers).
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec for both axes, so under an exact column width of 120 px both sides
        // are measured as 120 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

/*
 * ViewGroup that sizes every child to one area, either square or 3:4 (width to height), fitted
 * into the space it is given, and centres that area inside its own bounds. onMeasure works out the
 * area, stores it in width and height, and measures each child to exactly that size. onLayout then
 * reads those fields, so it depends on a measure pass having run first. setSquare switches the
 * shape and requests a new layout when the flag changes.
 */
package com.talriren.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PreviewLayout extends ViewGroup {
    private boolean square = false;
    /**
     * Holds the size of the preview area from the last onMeasure, not the view's own measured
     * size.
     */
    private int width;
    private int height;

    public PreviewLayout(Context context) {
        super(context);
    }

    public PreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected MarginLayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,
                MarginLayoutParams.WRAP_CONTENT);
    }


    @Override
    protected MarginLayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        for (int j = 0; j < childCount; j++) {
            final View child = this.getChildAt(j);
            if (child.getVisibility() != GONE) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();

                MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

                // centre the child within the layout
                int diffWidth = ((r - l) - width) / 2;
                // These offsets centre the area: a 1080 by 1920 layout with a 1080 by 1440 area
                // gives diffWidth 0 and diffHeight 240, so the child spans 240 to 1680 vertically
                // before its margins shrink it inward.
                int diffHeight = ((b - t) - height) / 2;
                int left = diffWidth + layoutParams.leftMargin;
                int top = diffHeight + layoutParams.topMargin;
                int right = diffWidth + width - layoutParams.rightMargin;
                int bottom = diffHeight + height - layoutParams.bottomMargin;

                child.layout(left, top, right, bottom);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int horizontalPadding = getPaddingLeft() + getPaddingRight();
        final int verticalPadding = getPaddingTop() + getPaddingBottom();

        int childWidthSize;
        int childHeightSize;

        // With both axes unspecified there is no size to fit the area to, so measuring fails.
        if (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED) {
            throw new IllegalArgumentException("Layout must be constrained on at least one axis");
        }
        // An unspecified axis is no bound: it takes what the area needs at the other axis (the
        // 3:4 height rounded up, so that the width below stays whole).
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            // For a width of 1000, (4000 + 2) / 3 = 1334 rather than 1333, and the later 1334 * 3
            // / 4 = 1000 gives the full width back.
            heightSize = square ? widthSize : (widthSize * 4 + 2) / 3;
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = square ? heightSize : heightSize * 3 / 4;
        }

        if (widthMode != MeasureSpec.UNSPECIFIED && heightMode != MeasureSpec.UNSPECIFIED) {
            childWidthSize = widthSize - horizontalPadding;
            childHeightSize = heightSize - verticalPadding;
        }

        // resolveSize keeps each reported size within the parent's bound under an AT_MOST spec and
        // uses the spec's size under EXACTLY.
        setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec), resolveSize(heightSize, heightMeasureSpec));

        // square, or a 3:4 area that fits the available space
        if (square) {
            height = width = Math.min(widthSize, heightSize);
        } else {
            // candidateHeight is the width a 3:4 area needs at full height. For 1080 by 1920 it is
            // 1440, which is too wide, so the area becomes 1080 by 1440; for 1080 by 1200 it is
            // 900, so the area becomes 900 by 1200.
            int candidateHeight = heightSize * 3 / 4;
            if (candidateHeight > widthSize) {
                width = widthSize;
                height = widthSize * 4 / 3;
            } else {
                width = candidateHeight;
                height = heightSize;
            }
        }

        // EXACTLY specs force every child to the area's size, whatever its own layout params say.
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthSpec, heightSpec);
        }
    }

    public void setSquare(boolean square) {
        // An unchanged flag is skipped so no needless layout pass is requested.
        if (this.square != square) {
            this.square = square;
            requestLayout();
        }
    }

    /**
     * Inflated children get MarginLayoutParams, which the cast in onLayout relies on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}

/*
 * A RecyclerView that fills in grid animation parameters for each child, so a grid layout
 * animation can stagger items by row and column. It covers GridLayoutManager and
 * StaggeredGridLayoutManager, and any other case falls back to the default per-index parameters.
 */
package com.talriren.gif.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

public class GridRecyclerView extends RecyclerView {
    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        final LayoutManager lm = getLayoutManager();

        // With no adapter, or with another layout manager, there are no columns to compute.
        if (getAdapter() == null || !(lm instanceof GridLayoutManager || lm instanceof  StaggeredGridLayoutManager)) {
            super.attachLayoutAnimationParameters(child, params, index, count);
            return;
        }

        GridLayoutAnimationController.AnimationParameters animationParameters =
                (GridLayoutAnimationController.AnimationParameters)
                        params.layoutAnimationParameters;

        // The parameters object is created once and then reused on later layout passes.
        if (animationParameters == null) {
            animationParameters = new GridLayoutAnimationController.AnimationParameters();
            params.layoutAnimationParameters = animationParameters;
        }

        animationParameters.count = count;
        animationParameters.index = index;

        // Both managers report their columns as a span count.
        final int columns = (lm instanceof GridLayoutManager) ?
                ((GridLayoutManager)lm).getSpanCount() : ((StaggeredGridLayoutManager)lm).getSpanCount();

        animationParameters.columnsCount = columns;
        // A partial row counts as a row, so 10 items in 3 columns give 4 rows.
        animationParameters.rowsCount = (count + columns - 1) / columns;

        // Positions are counted from the last item, which lands in the bottom-right cell. With
        // count 10 and 3 columns, index 9 gives column 2, row 3, index 7 gives column 0, row 3,
        // and index 0 gives column 2, row 0.
        final int invertedIndex = count - 1 - index;

        animationParameters.column = columns - 1 - (invertedIndex % columns);
        animationParameters.row = animationParameters.rowsCount - 1 - invertedIndex / columns;
    }
}

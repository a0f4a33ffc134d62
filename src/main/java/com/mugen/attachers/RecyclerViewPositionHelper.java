/*
 * Wraps one RecyclerView and asks its current layout manager on each call, keeping no state of its
 * own. Both position lookups share one scan over the attached children, limited to the area inside
 * the padding along the scroll axis.
 */
package com.mugen.attachers;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Visible adapter positions worked out from the laid-out children, so it serves any layout
 * manager (linear, grid, staggered grid). Positions are RecyclerView.NO_POSITION when nothing shows.
 */
public class RecyclerViewPositionHelper {
    final RecyclerView recyclerView;

    RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        return new RecyclerViewPositionHelper(recyclerView);
    }

    public int getItemCount() {
        // The item count as the layout manager reports it, not the number of attached children.
        return recyclerView.getLayoutManager().getItemCount();
    }

    public int findFirstVisibleItemPosition() {
        return findVisiblePosition(true);
    }

    public int findLastVisibleItemPosition() {
        return findVisiblePosition(false);
    }

    /**
     * Smallest (first) or largest (last) adapter position among the children that overlap the
     * visible area. Children of a staggered grid are not kept in position order, so all are read.
     */
    private int findVisiblePosition(boolean first) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Measures along the vertical axis when the manager scrolls vertically, and along the
        // horizontal axis otherwise.
        OrientationHelper helper = layoutManager.canScrollVertically()
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        int result = RecyclerView.NO_POSITION;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // A child counts when any part lies in [start, end). For example, with start 0 and end
            // 1000, a child from 990 to 1100 counts and one from 1000 to 1100 does not.
            if (helper.getDecoratedStart(child) >= end || helper.getDecoratedEnd(child) <= start) {
                continue;
            }
            int position = layoutManager.getPosition(child);
            // Children that report no adapter position are left out of the comparison.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Keeps the smallest or largest position seen so far; the first qualifying child
            // always sets it.
            if (result == RecyclerView.NO_POSITION || (first ? position < result : position > result)) {
                result = position;
            }
        }
        return result;
    }
}

/*
 * Watches an AbsListView's scroll events and asks the callbacks for more items near the end of the
 * list. Each onScroll call compares the first visible position with the one saved from the
 * previous call to set a direction. When that position has grown, loading is enabled, nothing is
 * loading and not all items are loaded, it calls onLoadMore once the last visible row is within
 * the offset of the end. A scroll-state change clears the direction. Both events are then passed
 * on to the extra listener if one is set.
 */
package com.mugen.attachers;

import android.widget.AbsListView;

import com.mugen.MugenCallbacks;
import com.mugen.ScrollDirection;

public class AbsListViewAttacher extends BaseAttacher<AbsListView, AbsListView.OnScrollListener> {

    public AbsListViewAttacher(AbsListView absListView, MugenCallbacks mugenCallbacks) {
        super(absListView, mugenCallbacks);
    }

    @Override
    protected void init() {
        // AbsListView keeps a single scroll listener, so this replaces any listener set before;
        // the extra listener still gets each event through the forwarding below.
        mAdapterView.setOnScrollListener(onScrollListener);
    }

    private final AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            /**
             * Track scrolling direction
             */
            if (mCurScrollingDirection == null) {
                // There is no earlier position to compare against after a reset, so this call only
                // records a baseline and cannot trigger loading.
                mCurScrollingDirection = ScrollDirection.SAME;
                mPrevFirstVisibleItem = firstVisibleItem;
            } else {
                if (firstVisibleItem > mPrevFirstVisibleItem) {
                    // UP means the first visible position grew, toward the end of the list; it is
                    // the only direction that can load.
                    mCurScrollingDirection = ScrollDirection.UP;
                } else if (firstVisibleItem < mPrevFirstVisibleItem) {
                    mCurScrollingDirection = ScrollDirection.DOWN;
                } else {
                    mCurScrollingDirection = ScrollDirection.SAME;
                }
                mPrevFirstVisibleItem = firstVisibleItem;
            }

            /*
             * If the scrolling direction is UPWARD and remaining item count
             * is equal to or less than the given offset i.e. mLoadMoreOffset
             * call loadMore.
             */
            if (mIsLoadMoreEnabled && mCurScrollingDirection == ScrollDirection.UP &&
                    !mMugenCallbacks.isLoading() && !mMugenCallbacks.hasLoadedAllItems()) {
                // this actually is last visible child index
                int lastVisibleChildIndex = (firstVisibleItem + visibleItemCount - 1);
                // adapter's last index
                int lastAdapaterItemIndex = totalItemCount - 1;
                // load more condition
                if (lastVisibleChildIndex >= lastAdapaterItemIndex - mLoadMoreOffset) {
                    // Example: first 10, 6 visible, 20 total, offset 5, so the last visible index
                    // is 15 and the last index is 19; 15 >= 14, so it loads.
                    mMugenCallbacks.onLoadMore();
                }
            }

            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A jump in position across a state change is then read as a new baseline, not as a
            // scroll.
            mCurScrollingDirection = null;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(view, scrollState);
            }
        }
    };
}

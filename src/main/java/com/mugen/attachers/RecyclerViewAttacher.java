package com.mugen.attachers;

import android.support.v7.widget.RecyclerView;

import com.mugen.MugenCallbacks;
import com.mugen.ScrollDirection;

/**
 * Load-more detection for a RecyclerView. Positions come from the helper, so the check does not
 * depend on the layout manager type.
 */
public class RecyclerViewAttacher extends BaseAttacher<RecyclerView, RecyclerView.OnScrollListener> {
    RecyclerViewPositionHelper mRecyclerViewHelper;

    public RecyclerViewAttacher(RecyclerView recyclerView, MugenCallbacks mugenCallbacks) {
        super(recyclerView, mugenCallbacks);
        mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(recyclerView);
    }

    @Override
    protected void init() {
        // addOnScrollListener adds to the existing listeners, so listeners set elsewhere on the
        // view keep working.
        mAdapterView.addOnScrollListener(onScrollListener);
    }

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Clearing the direction makes the next onScrolled only record a baseline instead of
            // comparing against a position from an earlier gesture.
            mCurScrollingDirection = null;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            /*
             * Track scrolling direction
             */

            if (mCurScrollingDirection == null) {
                mCurScrollingDirection = ScrollDirection.SAME;
                // The baseline callback leaves direction SAME, so no load can start on it.
                mPrevFirstVisibleItem = mRecyclerViewHelper.findFirstVisibleItemPosition();
            } else {
                // The direction comes from how the first visible position changes between
                // callbacks, not from dy.
                int firstVisibleItem = mRecyclerViewHelper.findFirstVisibleItemPosition();
                if (firstVisibleItem > mPrevFirstVisibleItem) {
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
                // this actually is adapter items count
                final int itemCount = mRecyclerViewHelper.getItemCount();
                // this actually is first visible item index
                int firstVisibleItemIndex = mRecyclerViewHelper.findFirstVisibleItemPosition();
                // count shown items in viewport at the moment
                int firstToLastVisibleItemDiff = Math.abs(mRecyclerViewHelper.findLastVisibleItemPosition() - firstVisibleItemIndex);
                // this actually is last visible child index
                int lastVisibleChildIndex =  firstVisibleItemIndex + firstToLastVisibleItemDiff;
                // adapter's last index
                int lastAdapaterItemIndex = itemCount - 1;
                // load more condition
                if (lastVisibleChildIndex >= lastAdapaterItemIndex - mLoadMoreOffset) {
                    // Example: first 15, last 20, so the diff is 5 and the index is 15 + 5 =
                    // 20. With itemCount 25 and offset 5, 20 >= 19, so it loads.
                    mMugenCallbacks.onLoadMore();
                }
            }

            if (mOnScrollListener != null) {
                // Forwarding happens after the load-more check, on every callback, including the
                // baseline one.
                mOnScrollListener.onScrolled(recyclerView, dx, dy);
            }
        }
    };

}

package com.calbedor.attachers;

import com.calbedor.CalbedorCallbacks;
import com.calbedor.ScrollDirection;

/**
 * State shared by the attachers. init() registers the scroll listener; it runs from start(), after
 * the subclass has built its listener.
 */
public abstract class BaseAttacher<V, L> {
    final V mAdapterView;
    final CalbedorCallbacks mCalbedorCallbacks;
    L mOnScrollListener;
    ScrollDirection mCurScrollingDirection = null;
    int mPrevFirstVisibleItem = 0;
    boolean mIsLoadMoreEnabled = true;
    int mLoadMoreOffset = 0;

    BaseAttacher(V adapterView, CalbedorCallbacks calbedorCallbacks) {
        this.mAdapterView = adapterView;
        this.mCalbedorCallbacks = calbedorCallbacks;
    }

    protected abstract void init();

    public BaseAttacher<V, L> start() {
        init();
        return this;
    }

    public BaseAttacher<V, L> setLoadMoreOffset(int loadMoreOffset) {
        this.mLoadMoreOffset = loadMoreOffset;
        return this;
    }
}

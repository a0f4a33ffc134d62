/*
 * Subclasses set mOnScrollListener and implement init, and start() calls init and returns this for
 * chaining. The fields carry no access modifier, so attachers in this package read and update them
 * directly.
 */
package com.mugen.attachers;

import com.mugen.MugenCallbacks;
import com.mugen.ScrollDirection;

/**
 * State shared by the attachers. init() registers the scroll listener; it runs from start(), after
 * the subclass has built its listener.
 */
public abstract class BaseAttacher<V, L> {
    final V mAdapterView;
    final MugenCallbacks mMugenCallbacks;
    L mOnScrollListener;
    /**
     * Null until a subclass first assigns a direction.
     */
    ScrollDirection mCurScrollingDirection = null;
    int mPrevFirstVisibleItem = 0;
    boolean mIsLoadMoreEnabled = true;
    /**
     * Defaults to 0; the setter only stores the value and can be called before or after start().
     */
    int mLoadMoreOffset = 0;

    BaseAttacher(V adapterView, MugenCallbacks mugenCallbacks) {
        this.mAdapterView = adapterView;
        this.mMugenCallbacks = mugenCallbacks;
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

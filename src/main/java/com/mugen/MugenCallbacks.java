/*
 * Declares two state queries and one load request, all answered by the implementer.
 */
package com.mugen;

/**
 * Implemented by the screen that owns the list: asked whether it may load, and told when to.
 */
public interface MugenCallbacks {
    void onLoadMore();

    boolean isLoading();

    boolean hasLoadedAllItems();
}

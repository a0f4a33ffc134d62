package com.calbedor;

/**
 * Implemented by the screen that owns the list: asked whether it may load, and told when to.
 */
public interface CalbedorCallbacks {
    void onLoadMore();

    boolean isLoading();

    boolean hasLoadedAllItems();
}

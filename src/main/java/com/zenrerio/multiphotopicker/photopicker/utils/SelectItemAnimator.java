/*
 * An item animator that never swaps view holders when an item changes.
 */
package com.zenrerio.multiphotopicker.photopicker.utils;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Changes a selected item in place instead of cross-fading a copy, so the grid cell scales
 * smoothly when it is selected.
 */
public class SelectItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        // True for every holder, with or without a payload, so no change ever gets a second holder
        // to cross-fade.
        return true;
    }
}

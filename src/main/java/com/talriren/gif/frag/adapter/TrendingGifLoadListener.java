package com.talriren.gif.frag.adapter;

import android.view.View;

import com.bumptech.glide.f.a.j;
import com.bumptech.glide.f.g_2;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.c.e.c_2;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Hides the progress bar once a GIF finished loading and records whether it succeeded.
 */
class TrendingGifLoadListener implements g_2<c_2> {
    final TrendingGifAdapter outer;
    final TrendingGifAdapter.TrendingGifViewHolder holder;

    TrendingGifLoadListener(TrendingGifAdapter outer, TrendingGifAdapter.TrendingGifViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    /**
     * Load failed: the spinner is hidden and the row is marked not loaded, so a tap shows the
     * loading message instead of opening the viewer.
     */
    @Override
    public boolean a(GlideException exception, Object model, j<c_2> target, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        holder.loaded = false;
        // Returning false leaves the target to handle the result as usual.
        return false;
    }

    @Override
    public boolean a(c_2 resource, Object model, j<c_2> target, a_2 dataSource, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        // Only this flag lets a tap on the row open the viewer.
        holder.loaded = true;
        return false;
    }

}

/*
 * Listens to one row's Glide GIF load and writes the outcome into that view holder. Either way the
 * row's progress bar is hidden, and loaded becomes true only on success, which lets a tap open the
 * viewer.
 */
package com.talriren.gif.frag.adapter;

import android.view.View;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Hides the progress bar once a GIF finished loading and records whether it succeeded.
 */
class TrendingGifLoadListener implements RequestListener<GifDrawable> {
    final TrendingGifAdapter adapter;
    final TrendingGifAdapter.TrendingGifViewHolder holder;

    TrendingGifLoadListener(TrendingGifAdapter adapter, TrendingGifAdapter.TrendingGifViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        holder.loaded = false;
        // Returning false lets Glide go on to apply its error drawable to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        holder.loaded = true;
        // Returning false lets Glide set the loaded GIF on the target itself.
        return false;
    }

}

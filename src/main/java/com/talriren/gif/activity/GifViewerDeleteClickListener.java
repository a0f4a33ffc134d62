package com.talriren.gif.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards a click to GifViewerActivity.deleteGif(), so rapid
 * repeated taps within ButterKnife's debounce window trigger a single delete call.
 */
class GifViewerDeleteClickListener extends DebouncingOnClickListener {
  final GifViewerActivity_ViewBinding _viewBinding;
  final GifViewerActivity gifViewerActivity;

  GifViewerDeleteClickListener(GifViewerActivity_ViewBinding _viewBinding,
      GifViewerActivity gifViewerActivity) {
    this._viewBinding = _viewBinding;
    this.gifViewerActivity = gifViewerActivity;
  }

  @Override
  public void doClick(View view) {
    gifViewerActivity.deleteGif();
  }
}

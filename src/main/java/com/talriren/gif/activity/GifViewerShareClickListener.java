package com.talriren.gif.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards a click to GifViewerActivity.shareGif(), so rapid
 * repeated taps within ButterKnife's debounce window trigger a single share call.
 */
class GifViewerShareClickListener extends DebouncingOnClickListener {
  final GifViewerActivity_ViewBinding _viewBinding;
  final GifViewerActivity gifViewerActivity;

  GifViewerShareClickListener(GifViewerActivity_ViewBinding _viewBinding,
      GifViewerActivity gifViewerActivity) {
    this._viewBinding = _viewBinding;
    this.gifViewerActivity = gifViewerActivity;
  }

  @Override
  public void doClick(View view) {
    gifViewerActivity.shareGif();
  }
}

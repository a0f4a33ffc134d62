/*
 * Forwards each debounced click to CreateGifFragment.onVideoClick, using the fragment reference
 * captured at construction.
 */
package com.talriren.gif.frag;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler that drops repeat clicks arriving right after one is handled.
 */
class CreateGifVideoClickListener extends DebouncingOnClickListener {
  final CreateGifFragment_ViewBinding binding;

  /**
   * Receives every handled click together with its view; kept for as long as a view holds this
   * listener.
   */
  final CreateGifFragment fragment;

  CreateGifVideoClickListener(CreateGifFragment_ViewBinding binding, CreateGifFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Forwards the clicked view to the fragment's video handler.
    this.fragment.onVideoClick(view);
  }
}

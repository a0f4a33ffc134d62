/*
 * Forwards each debounced click to CreateGifFragment.onBackgroundClick, using the fragment
 * reference captured at construction.
 */
package com.talriren.gif.frag;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler that drops repeat clicks arriving right after one is handled.
 */
class CreateGifBackgroundClickListener extends DebouncingOnClickListener {
  final CreateGifFragment_ViewBinding binding;

  /**
   * Target of every handled click; the listener keeps it for as long as a view holds this
   * listener.
   */
  final CreateGifFragment fragment;

  CreateGifBackgroundClickListener(CreateGifFragment_ViewBinding binding, CreateGifFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Calls the fragment's no-argument onBackgroundClick(). The clicked view is not passed.
    this.fragment.onBackgroundClick();
  }
}

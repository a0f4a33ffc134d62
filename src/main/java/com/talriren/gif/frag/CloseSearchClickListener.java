/*
 * Forwards a debounced click on the search-close view to the fragment's closeSearch method;
 * GiphyGifsFragment_ViewBinding creates it and attaches it while binding.
 */
package com.talriren.gif.frag;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseSearchClickListener extends DebouncingOnClickListener {
  final GiphyGifsFragment_ViewBinding binding;

  final GiphyGifsFragment fragment;

  CloseSearchClickListener(GiphyGifsFragment_ViewBinding binding, GiphyGifsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.closeSearch();
  }
}

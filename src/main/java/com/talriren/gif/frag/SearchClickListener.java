/*
 * Forwards a debounced click on the search icon to GiphyGifsFragment.search;
 * GiphyGifsFragment_ViewBinding creates it while binding.
 */
package com.talriren.gif.frag;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
  final GiphyGifsFragment_ViewBinding binding;

  final GiphyGifsFragment fragment;

  SearchClickListener(GiphyGifsFragment_ViewBinding binding, GiphyGifsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.search();
  }
}

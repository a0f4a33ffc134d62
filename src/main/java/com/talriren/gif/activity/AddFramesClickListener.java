/*
 * DebouncingOnClickListener's onClick drops rapid repeat taps and calls doClick for the rest.
 * doClick hands the clicked view on to the activity it was built with.
 */
package com.talriren.gif.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to ReArrangeActivity.addFrames, passing along the view that was
 * clicked.
 */
class AddFramesClickListener extends DebouncingOnClickListener {
  final ReArrangeActivity_ViewBinding binding;
  final ReArrangeActivity target;

  AddFramesClickListener(ReArrangeActivity_ViewBinding binding, ReArrangeActivity reArrangeActivity) {
    this.binding = binding;
    this.target = reArrangeActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.addFrames(view);
  }
}

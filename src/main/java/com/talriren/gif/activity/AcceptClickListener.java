/*
 * Passes a debounced click to ReArrangeActivity.accept(), keeping the view binding and the
 * activity it was built with.
 */
package com.talriren.gif.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AcceptClickListener extends DebouncingOnClickListener {
  final ReArrangeActivity_ViewBinding binding;
  final ReArrangeActivity activity;

  AcceptClickListener(ReArrangeActivity_ViewBinding binding, ReArrangeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p) {
    activity.accept();
  }
}

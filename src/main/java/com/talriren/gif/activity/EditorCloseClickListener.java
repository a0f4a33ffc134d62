/*
 * Debounced click listener that forwards a click to EditorActivity.close(), so rapid repeated taps
 * within ButterKnife's debounce window close the editor once.
 */
package com.talriren.gif.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditorCloseClickListener extends DebouncingOnClickListener {
  final EditorActivity_ViewBinding _viewBinding;
  final EditorActivity editorActivity;

  EditorCloseClickListener(EditorActivity_ViewBinding _viewBinding,
      EditorActivity editorActivity) {
    this._viewBinding = _viewBinding;
    this.editorActivity = editorActivity;
  }

  @Override
  public void doClick(View view) {
    editorActivity.close();
  }
}

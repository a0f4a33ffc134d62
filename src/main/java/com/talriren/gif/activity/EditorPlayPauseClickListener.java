/*
 * Debounced click listener that forwards a click to EditorActivity.playPauseClicked(), so rapid
 * repeated taps within ButterKnife's debounce window toggle playback once.
 */
package com.talriren.gif.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditorPlayPauseClickListener extends DebouncingOnClickListener {
  final EditorActivity_ViewBinding _viewBinding;
  final EditorActivity editorActivity;

  EditorPlayPauseClickListener(EditorActivity_ViewBinding _viewBinding,
      EditorActivity editorActivity) {
    this._viewBinding = _viewBinding;
    this.editorActivity = editorActivity;
  }

  @Override
  public void doClick(View view) {
    editorActivity.playPauseClicked();
  }
}

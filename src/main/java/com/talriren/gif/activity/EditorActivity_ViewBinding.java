/*
 * Binds EditorActivity's view fields to an inflated layout and wires its two clickable views, the
 * play/pause button and the close button. The constructor assigns each required view found by id,
 * then attaches listeners that receive both this binding and the activity. unbind() nulls the
 * fields, detaches both listeners and can be called only once.
 */
package com.talriren.gif.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talriren.gif.camera.R;
import com.talriren.gif.views.CompoundView;
import com.talriren.gif.views.DrawView;
import com.talriren.gif.views.MyImageView;
import com.talriren.gif.views.ProgressView;

public class EditorActivity_ViewBinding implements Unbinder {
  private EditorActivity target;

  /**
   * The play/pause view is held both here and in target.playPauseBtn. This copy survives the
   * activity field being nulled in unbind(), so its listener can still be removed.
   */
  private View playPauseView;

  private View closeView;

  public EditorActivity_ViewBinding(final EditorActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressView.class);
    target.compoundView = Utils.findRequiredViewAsType(source, R.id.sticker_panel, "field 'compoundView'", CompoundView.class);
    target.frameView = Utils.findRequiredViewAsType(source, R.id.frameView, "field 'frameView'", MyImageView.class);
    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mainImageView'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'tvDuration'", TextView.class);
    target.drawView = Utils.findRequiredViewAsType(source, R.id.paint_view, "field 'drawView'", DrawView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", ConstraintLayout.class);
    // One lookup serves both the field and the listener. findRequiredView returns the plain View,
    // and castView then checks it is an ImageView before it is stored in the activity.
    view = Utils.findRequiredView(source, R.id.btn_play_pause, "field 'playPauseBtn' and method 'playPauseClicked'");
    target.playPauseBtn = Utils.castView(view, R.id.btn_play_pause, "field 'playPauseBtn'", ImageView.class);
    playPauseView = view;
    view.setOnClickListener(new EditorPlayPauseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.buttonClose, "method 'close'");
    closeView = view;
    view.setOnClickListener(new EditorCloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    EditorActivity target = this.target;
    // target doubles as the bound flag, so a repeated unbind() throws here instead of going on to
    // the views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.compoundView = null;
    target.frameView = null;
    target.mainImageView = null;
    target.tvDuration = null;
    target.drawView = null;
    target.topBar = null;
    target.playPauseBtn = null;

    // Listeners are removed through the saved views rather than the activity's fields, which were
    // just set to null.
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

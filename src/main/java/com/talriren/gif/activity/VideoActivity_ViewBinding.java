/*
 * ButterKnife view binding for VideoActivity. The constructor looks up the player view and the cut
 * bar, attaches click listeners to the create and cancel buttons, and reads image_size from
 * resources into the activity. unbind clears those fields and listeners, and it works only once: a
 * second call throws IllegalStateException.
 */
package com.talriren.gif.activity;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talriren.gif.camera.R;
import com.talriren.gif.views.VideoCutBar;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View createView;

  private View cancelView;

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with an exception naming the field if the view is missing or
    // has a different type.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player, "field 'playerView'", PlayerView.class);
    target.videoCutBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'videoCutBar'", VideoCutBar.class);
    view = Utils.findRequiredView(source, R.id.btnCreate, "method 'create'");
    // The button views are kept so unbind can remove their click listeners.
    createView = view;
    view.setOnClickListener(new CreateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new VideoCancelClickListener(this, target));
    Context context = source.getContext();
    target.imageSize = context.getResources().getInteger(R.integer.image_size);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // Clearing target first makes any later unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.videoCutBar = null;

    createView.setOnClickListener(null);
    createView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

/*
 * Binds CreateGifFragment's layout. It finds five required views, gives each a debounced click
 * listener that calls the matching fragment method, and copies two integer resources into the
 * fragment's delay and imageSize fields. unbind removes those listeners and drops every view
 * reference. A second call to unbind throws, because target is cleared on the first call.
 */
package com.talriren.gif.frag;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talriren.gif.camera.R;

public class CreateGifFragment_ViewBinding implements Unbinder {
  private CreateGifFragment target;

  private View editGifButton;
  private View newButton;
  private View galleryButton;
  private View videoButton;
  private View normalView;

  public CreateGifFragment_ViewBinding(final CreateGifFragment target, View source) {
    this.target = target;

    View view;
    // The description text names the handler in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.edit_gif_button, "method 'onEditClick'");
    editGifButton = view;
    // The debouncing listener stops a quick double tap from running the handler twice, which would
    // otherwise queue two delayed launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_button, "method 'onNewClick'");
    newButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGallery, "method 'onImportClick'");
    galleryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImportClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_button, "method 'onVideoClick'");
    videoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.normalView, "method 'onBackgroundClick'");
    normalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The background handler takes no View, so the clicked view isn't passed on.
        target.onBackgroundClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The values are read once at bind time, so the fragment's delay and imageSize hold their
    // resource values only after ButterKnife.bind in onCreateView.
    target.delay = res.getInteger(R.integer.ripple_delay);
    target.imageSize = res.getInteger(R.integer.image_size);
  }

  @Override
  public void unbind() {
    // target doubles as the "still bound" flag, so a repeated unbind is rejected instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners hold target, so they are removed so that the views no longer keep
    // the fragment reachable.
    editGifButton.setOnClickListener(null);
    editGifButton = null;
    newButton.setOnClickListener(null);
    newButton = null;
    galleryButton.setOnClickListener(null);
    galleryButton = null;
    videoButton.setOnClickListener(null);
    videoButton = null;
    normalView.setOnClickListener(null);
    normalView = null;
  }
}

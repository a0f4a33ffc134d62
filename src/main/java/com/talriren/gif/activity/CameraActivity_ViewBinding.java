/*
 * Connects CameraActivity's view fields to the views of an inflated layout, and later removes that
 * link. The constructor looks up each required view by id, assigns it to the activity and attaches
 * a click listener to the close button. unbind() reverses this by nulling every field and
 * detaching that listener. It must follow the constructor and can run only once.
 */
package com.talriren.gif.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talriren.gif.OverlayPreview;
import com.talriren.gif.camera.R;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Held only from construction until unbind(). A null value marks the bindings as already
   * cleared.
   */
  private CameraActivity target;

  /**
   * Kept so unbind() can detach the close listener, because the activity has no field for this
   * view.
   */
  private View closeView;

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    View view;
    // Each ButterKnife lookup throws IllegalStateException naming the quoted field if the id is
    // missing from source or the view has another type. A layout lacking any of these views
    // therefore fails here instead of later.
    target.opaqueScreen = Utils.findRequiredViewAsType(source, R.id.opaqueScreen, "field 'opaqueScreen'", FrameLayout.class);
    target.outerRecordButton = Utils.findRequiredViewAsType(source, R.id.record_button_outer, "field 'outerRecordButton'", ImageView.class);
    target.innerRecordButton = Utils.findRequiredViewAsType(source, R.id.record_button_inner, "field 'innerRecordButton'", ImageView.class);
    target.overlayPreview = Utils.findRequiredViewAsType(source, R.id.overlay_preview, "field 'overlayPreview'", OverlayPreview.class);
    target.modeButton = Utils.findRequiredViewAsType(source, R.id.mode_button, "field 'modeButton'", ImageView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_camera, "field 'switchButton'", ImageView.class);
    target.ratioBtn = Utils.findRequiredViewAsType(source, R.id.ratio_camera, "field 'ratioBtn'", ImageView.class);
    target.settingsBtn = Utils.findRequiredViewAsType(source, R.id.settings, "field 'settingsBtn'", ImageView.class);
    target.flashBtn = Utils.findRequiredViewAsType(source, R.id.flash_camera, "field 'flashBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buttonClose, "method 'close'");
    closeView = view;
    view.setOnClickListener(new CameraCloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind() call fails here, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.opaqueScreen = null;
    target.outerRecordButton = null;
    target.innerRecordButton = null;
    target.overlayPreview = null;
    target.modeButton = null;
    target.switchButton = null;
    target.ratioBtn = null;
    target.settingsBtn = null;
    target.flashBtn = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}

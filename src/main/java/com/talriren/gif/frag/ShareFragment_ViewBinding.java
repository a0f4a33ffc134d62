/*
 * Binds ShareFragment's quality spinner and nine share buttons from its layout, and wires the
 * close area to the fragment's close method through ShareCloseClickListener. The buttons go into
 * one list in the same order as the ids in ShareFragment's @BindViews, and
 * hideUnavailableShareButtons walks that list. unbind clears the fields and the close listener,
 * and throws IllegalStateException if called twice.
 */
package com.talriren.gif.frag;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talriren.gif.camera.R;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  /**
   * Held only so unbind can detach the close listener. The fragment sets the share buttons' own
   * listeners itself, and they are not cleared here.
   */
  private View closeTouchView;

  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    target.quality = Utils.findRequiredViewAsType(source, R.id.quality_spinner, "field 'quality'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_close_touch, "method 'close'");
    closeTouchView = view;
    view.setOnClickListener(new ShareCloseClickListener(this, target));
    // Every button is required, so a layout without any one of the nine ids fails binding even if
    // that button would later be hidden.
    target.shareButtons = Utils.listOf(Utils.findRequiredView(source, R.id.save_btn, "field 'shareButtons'"), Utils.findRequiredView(source, R.id.save_video_btn, "field 'shareButtons'"), Utils.findRequiredView(source, R.id.btn_share, "field 'shareButtons'"), Utils.findRequiredView(source, R.id.btn_messenger, "field 'shareButtons'"), Utils.findRequiredView(source, R.id.btn_whatsapp, "field 'shareButtons'"), Utils.findRequiredView(source, R.id.btn_facebook, "field 'shareButtons'"), Utils.findRequiredView(source, R.id.btn_twitter, "field 'shareButtons'"), Utils.findRequiredView(source, R.id.btn_instagram, "field 'shareButtons'"), Utils.findRequiredView(source, R.id.btn_mail, "field 'shareButtons'"));
  }

  @Override
  public void unbind() {
    ShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quality = null;
    target.shareButtons = null;

    closeTouchView.setOnClickListener(null);
    closeTouchView = null;
  }
}

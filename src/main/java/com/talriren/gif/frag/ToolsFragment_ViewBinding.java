/*
 * Collects ToolsFragment's eight tool buttons into its views list. Each is looked up as a required
 * LinearLayout, so a missing id or another view type fails at bind time. unbind nulls the list
 * once, and a second call throws IllegalStateException.
 */
package com.talriren.gif.frag;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talriren.gif.camera.R;

public class ToolsFragment_ViewBinding implements Unbinder {
  private ToolsFragment target;

  public ToolsFragment_ViewBinding(ToolsFragment target, View source) {
    this.target = target;

    // The list follows the id order written here; ToolsFragment only iterates it to set listeners,
    // so reordering changes nothing there.
    target.views = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.adjust, "field 'views'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.speed, "field 'views'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.draw, "field 'views'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.frame, "field 'views'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.filter, "field 'views'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.text, "field 'views'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.arrange, "field 'views'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.sticker, "field 'views'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    ToolsFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.views = null;
  }
}

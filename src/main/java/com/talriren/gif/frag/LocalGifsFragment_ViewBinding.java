/*
 * Fills LocalGifsFragment's recyclerView and tvNoGifFound from the inflated layout, and fails if
 * either id is missing or has the wrong view type. unbind nulls both fields once.
 */
package com.talriren.gif.frag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talriren.gif.camera.R;

public class LocalGifsFragment_ViewBinding implements Unbinder {
  private LocalGifsFragment target;

  public LocalGifsFragment_ViewBinding(LocalGifsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNoGifFound = Utils.findRequiredViewAsType(source, R.id.tvNoGifFound, "field 'tvNoGifFound'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalGifsFragment target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoGifFound = null;
  }
}

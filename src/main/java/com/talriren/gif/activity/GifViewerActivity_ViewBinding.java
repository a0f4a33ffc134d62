/*
 * Binds GifViewerActivity's four view fields and its delete, edit and share buttons to an inflated
 * layout. The constructor finds each required view by id, assigns the fields and attaches one
 * listener per button that receives both this binding and the activity. unbind() clears the
 * fields, detaches those listeners and can run only once.
 */
package com.talriren.gif.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talriren.gif.camera.R;
import com.talriren.gif.views.ProgressView;

public class GifViewerActivity_ViewBinding implements Unbinder {
  private GifViewerActivity target;

  /**
   * The three button views are held here, not in the activity, so unbind() can reach them to
   * remove their listeners.
   */
  private View deleteView;

  private View editView;

  private View shareView;

  public GifViewerActivity_ViewBinding(final GifViewerActivity target, View source) {
    this.target = target;

    View view;
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gifView, "field 'gifView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressView.class);
    target.progressBarSmall = Utils.findRequiredViewAsType(source, R.id.progressBarSmall, "field 'progressBarSmall'", ProgressBar.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
    // Buttons bound only to a method use findRequiredView without a type check, because no
    // activity field receives them.
    view = Utils.findRequiredView(source, R.id.deleteGif, "method 'deleteGif'");
    deleteView = view;
    view.setOnClickListener(new GifViewerDeleteClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.editGif, "method 'editGif'");
    editView = view;
    view.setOnClickListener(new GifViewerEditClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.shareGif, "method 'shareGif'");
    shareView = view;
    view.setOnClickListener(new GifViewerShareClickListener(this, target));
  }

  @Override
  public void unbind() {
    GifViewerActivity target = this.target;
    // Since target is nulled just below, calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifView = null;
    target.progressBar = null;
    target.progressBarSmall = null;
    target.infoText = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    editView.setOnClickListener(null);
    editView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}

/*
 * Connects a GiphyGifsFragment to its inflated layout. The constructor looks up five required
 * views and stores them in the fragment's fields. It then puts click listeners on the close-search
 * and search icons, and these call the fragment's closeSearch and search. unbind undoes this once:
 * it nulls the fragment fields and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package com.talriren.gif.frag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talriren.gif.camera.R;
import com.talriren.gif.views.GridRecyclerView;

public class GiphyGifsFragment_ViewBinding implements Unbinder {
  private GiphyGifsFragment target;

  private View closeSearchView;

  private View searchView;

  /**
   * Each Utils lookup fails at bind time if the id is missing or the view has another type; the
   * quoted text names the field or method in that failure message.
   */
  public GiphyGifsFragment_ViewBinding(final GiphyGifsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_trending, "field 'recyclerView'", GridRecyclerView.class);
    target.trendingKeywordsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_trending_keywords, "field 'trendingKeywordsRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ic_search_close, "method 'closeSearch'");
    // Kept only so unbind can remove the listener set here; the same holds for searchView below.
    closeSearchView = view;
    view.setOnClickListener(new CloseSearchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ic_search_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new SearchClickListener(this, target));
  }

  @Override
  public void unbind() {
    GiphyGifsFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.trendingKeywordsRecycler = null;
    target.progressBar = null;
    target.searchView = null;
    target.textView = null;

    closeSearchView.setOnClickListener(null);
    closeSearchView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}

/*
 * Shows Giphy GIFs in a two-column staggered grid, either the trending feed or results for a
 * search, and loads pages of twenty. Mugen calls onLoadMore, isLoading and hasLoadedAllItems on
 * this fragment as the grid nears its end. loadTrending and loadSearch share the state. When
 * refreshing is set they cancel pending requests and restart from an empty list at offset 0.
 * Otherwise they append the next page. Both move offset forward before a request and move it back
 * on failure. addResults drops duplicates and entries without preview or original images, then
 * redraws the grid.
 */
package com.talriren.gif.frag;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talriren.MyApp;
import com.talriren.gif.camera.R;
import com.talriren.gif.frag.adapter.TrendingAdapter;
import com.talriren.gif.frag.adapter.TrendingGifAdapter;
import com.talriren.gif.giphy.GiphyApi;
import com.talriren.gif.model.response.GifData;
import com.talriren.gif.model.response.GiphyApiResponse;
import com.talriren.gif.share.AppUtils;
import com.talriren.gif.views.GridRecyclerView;
import com.mugen.Mugen;
import com.mugen.MugenCallbacks;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class GiphyGifsFragment extends Fragment implements MugenCallbacks {
  /**
   * Injected in onCreateView; requests made before that would fail.
   */
  @Inject GiphyApi giphyService;

  @BindView(R.id.recycler_trending_keywords) RecyclerView trendingKeywordsRecycler;
  @BindView(R.id.search_view) EditText searchView;
  @BindView(R.id.textView) TextView textView;

  @BindView(R.id.recyclerview_trending) GridRecyclerView recyclerView;
  @BindView(R.id.progressBar) ProgressBar progressBar;

  /**
   * Used both as the number of GIFs per request and as the step between offsets.
   */
  private final int pageSize = 20;

  private final DecelerateInterpolator interpolator = new DecelerateInterpolator();

  private TrendingGifAdapter gifAdapter;
  private TrendingAdapter keywordAdapter;

  /**
   * Offset of the next page to request, always a multiple of pageSize.
   */
  private int offset = 0;

  /**
   * Chooses which feed onLoadMore continues: trending when true, the saved query when false.
   */
  private boolean trending = true;
  /**
   * True makes the next load replace the list. search and closeSearch set it, and onLoadMore
   * clears it so pages are appended.
   */
  private boolean refreshing = false;

  /**
   * The last submitted query, which later search pages ask for.
   */
  private String query;

  /**
   * Set when a page comes back empty, so no further page is asked for until the next one loads.
   */
  private boolean loadedAll = false;

  /**
   * Read from Firebase Remote Config under "giphy_key" when the fragment object is constructed,
   * and sent with every Giphy request.
   */
  private String apiKey = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("giphy_key");

  /**
   * The adapter is given this list, and addResults appends to it before notifying the adapter.
   */
  private final List<GifData> gifs = new ArrayList<>();

  private final Handler handler = new Handler();

  /**
   * Holds every pending Giphy request; it is created in onCreateView and disposed in onDestroy.
   */
  private CompositeDisposable disposables;

  private boolean isNetworkAvailable() {
    ConnectivityManager cm =
        (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null when no network is active, which counts as offline here.
    return Objects.requireNonNull(cm).getActiveNetworkInfo() != null
        && cm.getActiveNetworkInfo().isConnectedOrConnecting();
  }

  /**
   * Returns the current offset and then moves it forward: the first call returns 0 and leaves 20,
   * and the next returns 20 and leaves 40.
   */
  private int nextOffset() {
    final int currentOffset = offset;
    offset = offset + pageSize;
    return currentOffset;
  }

  /**
   * Requests the next trending page. Network work runs on the io scheduler and results arrive on
   * the main thread. The progress bar stays visible from subscription until the request ends, and
   * isLoading reads that visibility so Mugen doesn't ask for overlapping pages.
   */
  private void loadTrending() {
    if (refreshing) {
      // A page still in flight belongs to the list being replaced.
      disposables.clear();
      gifs.clear();
      offset = 0;
    }
    disposables.add(giphyService.trending(pageSize, nextOffset(), apiKey)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> progressBar.setVisibility(View.VISIBLE))
        .doFinally(() -> progressBar.setVisibility(View.GONE))
        .subscribe(response -> {
          addResults(response);
          textView.setText(getString(R.string.home_giphy_showing_trending_message));
        }, throwable -> {
          // The failed page is asked for again on the next load.
          offset -= pageSize;
          Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
          throwable.printStackTrace();
        }));
  }

  @SuppressWarnings("WeakerAccess") @OnClick(R.id.ic_search_close) void closeSearch() {
    searchView.setText("");
    // Reloads trending only when search results are showing; in trending mode it only clears the
    // text field.
    if (!trending) {
      refreshing = true;
      trending = true;
      loadTrending();
      keywordAdapter.setFirstSelected(true);
    }
  }

  @Override
  public boolean isLoading() {
    // The progress bar's visibility is the only loading flag, and it is set by each request's
    // subscribe and finally hooks.
    return progressBar.getVisibility() == View.VISIBLE;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View inflate = inflater.inflate(R.layout.fragment_giphy_gifs, container, false);
    ButterKnife.bind(this, inflate);
    ((MyApp) Objects.requireNonNull(getActivity()).getApplication()).getComponent().injectGiphyGifsFragment(this);
    // Keeps the soft keyboard hidden when the screen opens, even though the search field can take
    // focus.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    disposables = new CompositeDisposable();
    gifAdapter = new TrendingGifAdapter(getActivity());
    gifAdapter.setGifs(gifs);

    recyclerView.setLayoutManager(
        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    recyclerView.setAdapter(gifAdapter);

    keywordAdapter = new TrendingAdapter(getActivity());

    // Tapping a trending keyword puts it in the field and runs it as a new search.
    keywordAdapter.setKeywordListener((String current) -> {
      searchView.setText(current);
      search();
    });

    trendingKeywordsRecycler.setLayoutManager(
        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    trendingKeywordsRecycler.setAdapter(keywordAdapter);

    // Passes this fragment as the callbacks Mugen uses to decide when to load more.
    Mugen.with(recyclerView, this).start().setLoadMoreOffset(2);
    // With no network the grid stays empty until a later onLoadMore finds a connection.
    if (isNetworkAvailable()) {
      loadTrending();
    } else {
      Toast.makeText(getActivity(), R.string.noConnection, Toast.LENGTH_SHORT).show();
    }
    searchView.setOnEditorActionListener((view, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        search();
        return true;
      }
      return false;
    });
    // Five seconds after opening, the keyword strip scrolls 200 pixels right and then back a
    // second later, which shows that the strip scrolls.
    handler.postDelayed(() -> {
      trendingKeywordsRecycler.smoothScrollBy(200, 0, interpolator);
      handler.postDelayed(() -> trendingKeywordsRecycler.smoothScrollBy(-200, 0, interpolator),
          1000);
    }, 5000);
    return inflate;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels any request still pending, so its callbacks no longer touch the views.
    disposables.dispose();
  }

  @Override
  public void onLoadMore() {
    if (isNetworkAvailable()) {
      // Clearing refreshing makes the page append instead of replacing the list.
      refreshing = false;
      if (trending) {
        loadTrending();
      } else {
        // Search paging asks for the last submitted query, whatever the field holds now.
        loadSearch(query);
      }
    } else {
      Toast.makeText(getActivity(), R.string.noConnection, Toast.LENGTH_LONG).show();
    }
  }

  @SuppressWarnings("WeakerAccess") @OnClick(R.id.ic_search_search) void search() {
    // An empty field is ignored, so the current list and mode stay as they are; this local
    // variable hides the query field.
    String query = searchView.getText().toString();
    if (!query.isEmpty()) {
      this.query = query;
      trending = false;
      refreshing = true;
      loadSearch(query);
      // The keyboard is hidden half a second after the search starts.
      handler.postDelayed(
          () -> AppUtils.hideKeyboard(Objects.requireNonNull(getContext()), searchView), 500);
      keywordAdapter.setFirstSelected(false);
    }
  }

  /**
   * Requests one page of results for the given query, with the same refresh, offset and progress
   * handling as loadTrending.
   */
  private void loadSearch(String query) {
    if (refreshing) {
      // A page still in flight belongs to the list being replaced.
      disposables.clear();
      gifs.clear();
      offset = 0;
    }
    disposables.add(giphyService.search(query, pageSize, nextOffset(), apiKey)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> progressBar.setVisibility(View.VISIBLE))
        .doFinally(() -> progressBar.setVisibility(View.GONE))
        .subscribe(response -> {
          addResults(response);
          // The toast depends only on this page's size, and shows the query the page was asked for.
          if (response.getData().size() < 1) {
            Toast.makeText(getActivity(), String.format("%s '%s'",
                getString(R.string.home_giphy_not_found_message),
                query), Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(getActivity(), String.format("%s '%s'",
                getString(R.string.home_giphy_showing_result_message),
                query), Toast.LENGTH_SHORT).show();
          }
        }, throwable -> {
          // The failed page is asked for again on the next load.
          offset -= pageSize;
          Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
          throwable.printStackTrace();
        }));
  }

  @Override
  public boolean hasLoadedAllItems() {
    // After an empty page, scrolling to the bottom requests nothing more.
    return loadedAll;
  }

  /**
   * Do not load gif which don't have data for large and preview.
   *
   * @param response GiphyResponse from api.
   */
  private void addResults(GiphyApiResponse response) {
    // Set from the raw page before filtering: a page of twenty entries that are all rejected still
    // counts as non-empty, and the next page is still requested.
    loadedAll = response.getData().isEmpty();
    for (GifData data : response.getData()) {
      // Duplicates are found through GifData equality, so an item repeated across pages is shown
      // once.
      if (gifs.contains(data)) {
        Timber.d("Rejecting :%s", data);
        continue;
      }
      // An entry needs both preview and original image data; any missing part skips the entry.
      if (data.getImages() == null || data.getImages().getPreviewGif() == null
          || !data.getImages().getPreviewGif().dataNotNull()
          || data.getImages().getOriginal() == null
          || !data.getImages().getOriginal().dataNotNull()) {
        // Invalid data
        Timber.d("Rejecting :%s", data);
        continue;
      }
      gifs.add(data);
    }
    // Redraws the whole grid and replays its layout animation after every page, including an empty
    // one.
    gifAdapter.notifyDataSetChanged();
    recyclerView.scheduleLayoutAnimation();
  }
}

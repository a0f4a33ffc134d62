/*
 * Dagger members injector for GifViewerActivity that holds four providers: the Giphy API, an
 * OkHttp client, the show-once store and the frame processor. The constructor and the static
 * create method only store the providers and never touch an activity. The activity changes only
 * inside injectMembers, which first rejects a null instance and then assigns one value from each
 * provider to its field.
 */
package com.talriren.gif.activity;

import dagger.MembersInjector;

import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.creator.ShowOnceStore;
import com.talriren.gif.giphy.GiphyApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class GifViewerActivity_MembersInjector implements MembersInjector<GifViewerActivity>  {
  private final Provider<GiphyApi> giphyApiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ShowOnceStore> showOnceStoreProvider;

  private final Provider<FrameProcessor> frameProcessorProvider;

  public GifViewerActivity_MembersInjector(
      Provider<GiphyApi> giphyApiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ShowOnceStore> showOnceStoreProvider,
      Provider<FrameProcessor> frameProcessorProvider) {
    this.giphyApiProvider = giphyApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.showOnceStoreProvider = showOnceStoreProvider;
    this.frameProcessorProvider = frameProcessorProvider;
  }

  public static MembersInjector<GifViewerActivity> create(
      Provider<GiphyApi> giphyApiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ShowOnceStore> showOnceStoreProvider,
      Provider<FrameProcessor> frameProcessorProvider) {
    return new GifViewerActivity_MembersInjector(
        giphyApiProvider, okHttpClientProvider, showOnceStoreProvider, frameProcessorProvider);
  }

  @Override
  public void injectMembers(GifViewerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Field names do not match the provider types: gifRepo receives the GiphyApi, httpClient the
    // OkHttpClient, firstRunTracker the ShowOnceStore and frames the FrameProcessor.
    instance.gifRepo = giphyApiProvider.get();
    instance.httpClient = okHttpClientProvider.get();
    instance.firstRunTracker = showOnceStoreProvider.get();
    instance.frames = frameProcessorProvider.get();
  }
}

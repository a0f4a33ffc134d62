package com.talriren.gif.activity;

import dagger.MembersInjector;

import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.creator.ShowOnceStore;
import com.talriren.gif.giphy.GiphyApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Fills four GifViewerActivity fields. The constructor and create() take the providers in the same
 * order, and swapping them would mis-wire the fields.
 */
public final class GifViewerActivity_MembersInjector implements MembersInjector<GifViewerActivity>  {
  private final Provider<GiphyApi> historyProvider;

  private final Provider<OkHttpClient> fileProvider;

  private final Provider<ShowOnceStore> prefsProvider;

  private final Provider<FrameProcessor> settingsProvider;

  public GifViewerActivity_MembersInjector(
      Provider<GiphyApi> historyProvider,
      Provider<OkHttpClient> fileProvider,
      Provider<ShowOnceStore> prefsProvider,
      Provider<FrameProcessor> settingsProvider) {
    this.historyProvider = historyProvider;
    this.fileProvider = fileProvider;
    this.prefsProvider = prefsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<GifViewerActivity> create(
      Provider<GiphyApi> historyProvider,
      Provider<OkHttpClient> fileProvider,
      Provider<ShowOnceStore> prefsProvider,
      Provider<FrameProcessor> settingsProvider) {
    return new GifViewerActivity_MembersInjector(
        historyProvider, fileProvider, prefsProvider, settingsProvider);
  }

  @Override
  public void injectMembers(GifViewerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gifRepo = historyProvider.get();
    instance.httpClient = fileProvider.get();
    instance.frameSource = prefsProvider.get();
    instance.frames = settingsProvider.get();
  }
}

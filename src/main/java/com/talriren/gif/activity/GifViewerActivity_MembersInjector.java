package com.talriren.gif.activity;

import c.b_2;

import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.creator.ShowOnceStore;
import com.talriren.gif.giphy.GiphyApi;

import e.a.a_2;

import f.F;

/**
 * Fills four GifViewerActivity fields. The constructor and create() take the providers in the same
 * order, and swapping them would mis-wire the fields.
 */
public final class GifViewerActivity_MembersInjector implements b_2<GifViewerActivity>  {
  private final a_2<GiphyApi> historyProvider;

  private final a_2<F> fileProvider;

  private final a_2<ShowOnceStore> prefsProvider;

  private final a_2<FrameProcessor> settingsProvider;

  public GifViewerActivity_MembersInjector(
      a_2<GiphyApi> historyProvider,
      a_2<F> fileProvider,
      a_2<ShowOnceStore> prefsProvider,
      a_2<FrameProcessor> settingsProvider) {
    this.historyProvider = historyProvider;
    this.fileProvider = fileProvider;
    this.prefsProvider = prefsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static b_2<GifViewerActivity> create(
      a_2<GiphyApi> historyProvider,
      a_2<F> fileProvider,
      a_2<ShowOnceStore> prefsProvider,
      a_2<FrameProcessor> settingsProvider) {
    return new GifViewerActivity_MembersInjector(
        historyProvider, fileProvider, prefsProvider, settingsProvider);
  }

  @Override
  public void a(GifViewerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gifRepo = historyProvider.get();
    instance.httpClient = fileProvider.get();
    instance.frameSource = prefsProvider.get();
    instance.frames = settingsProvider.get();
  }
}

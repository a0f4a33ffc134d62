/*
 * Built with two providers, through create or the constructor. injectMembers fetches one value
 * from each and writes them straight into the activity's fields, which must therefore be visible
 * from this package.
 */
package com.talriren.gif.activity;

import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.creator.ShowOnceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for VideoActivity. A FrameProcessor goes into frameStore and a
 * ShowOnceStore goes into tourPreferences.
 */
public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  private final Provider<FrameProcessor> frameProcessorProvider;

  private final Provider<ShowOnceStore> showOnceStoreProvider;

  public VideoActivity_MembersInjector(Provider<FrameProcessor> frameProcessorProvider,
      Provider<ShowOnceStore> showOnceStoreProvider) {
    this.frameProcessorProvider = frameProcessorProvider;
    this.showOnceStoreProvider = showOnceStoreProvider;
  }

  public static MembersInjector<VideoActivity> create(Provider<FrameProcessor> frameProcessorProvider,
      Provider<ShowOnceStore> showOnceStoreProvider) {
    // The same as calling the constructor with these providers.
    return new VideoActivity_MembersInjector(frameProcessorProvider, showOnceStoreProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    // A null instance fails here with a clear message, not later on field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so scoping is left to the providers.
    instance.frameStore = frameProcessorProvider.get();
    // Fields are set in this order, so a provider that throws here leaves frameStore already set.
    instance.tourPreferences = showOnceStoreProvider.get();
  }
}

/*
 * Dagger members injector for CameraActivity that holds one provider for the frame processor and
 * one for the show-once store. The static create method and the constructor only store the two
 * providers. injectMembers asks each provider for a value and writes it into the activity's
 * frameWriter and firstRunTracker fields.
 */
package com.talriren.gif.activity;

import dagger.MembersInjector;

import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.creator.ShowOnceStore;

import javax.inject.Provider;

public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  private final Provider<FrameProcessor> frameProcessorProvider;

  private final Provider<ShowOnceStore> showOnceStoreProvider;

  public CameraActivity_MembersInjector(
      Provider<FrameProcessor> frameProcessorProvider, Provider<ShowOnceStore> showOnceStoreProvider) {
    this.frameProcessorProvider = frameProcessorProvider;
    this.showOnceStoreProvider = showOnceStoreProvider;
  }

  public static MembersInjector<CameraActivity> create(
      Provider<FrameProcessor> frameProcessorProvider, Provider<ShowOnceStore> showOnceStoreProvider) {
    return new CameraActivity_MembersInjector(frameProcessorProvider, showOnceStoreProvider);
  }

  @Override
  public void injectMembers(CameraActivity instance) {
    // A null activity fails with a NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.frameWriter = frameProcessorProvider.get();
    instance.firstRunTracker = showOnceStoreProvider.get();
  }
}

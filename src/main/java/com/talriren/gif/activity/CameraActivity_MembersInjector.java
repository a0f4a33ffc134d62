package com.talriren.gif.activity;

import dagger.MembersInjector;

import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.creator.ShowOnceStore;

import javax.inject.Provider;

/**
 * Fills CameraActivity's injected fields. Each injection asks the providers again.
 */
public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  private final Provider<FrameProcessor> settingsProvider;

  private final Provider<ShowOnceStore> storageProvider;

  public CameraActivity_MembersInjector(
      Provider<FrameProcessor> settingsProvider, Provider<ShowOnceStore> storageProvider) {
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<CameraActivity> create(
      Provider<FrameProcessor> settingsProvider, Provider<ShowOnceStore> storageProvider) {
    return new CameraActivity_MembersInjector(settingsProvider, storageProvider);
  }

  @Override
  public void injectMembers(CameraActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.frameWriter = settingsProvider.get();
    instance.firstRunTracker = storageProvider.get();
  }
}

package com.talriren.gif.activity;

import c.b_2;

import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.creator.ShowOnceStore;

import e.a.a_2;

/**
 * Fills CameraActivity's injected fields. Each injection asks the providers again.
 */
public final class CameraActivity_MembersInjector implements b_2<CameraActivity> {
  private final a_2<FrameProcessor> settingsProvider;

  private final a_2<ShowOnceStore> storageProvider;

  public CameraActivity_MembersInjector(
      a_2<FrameProcessor> settingsProvider, a_2<ShowOnceStore> storageProvider) {
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
  }

  public static b_2<CameraActivity> create(
      a_2<FrameProcessor> settingsProvider, a_2<ShowOnceStore> storageProvider) {
    return new CameraActivity_MembersInjector(settingsProvider, storageProvider);
  }

  @Override
  public void a(CameraActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.frameWriter = settingsProvider.get();
    instance.firstRunTracker = storageProvider.get();
  }
}

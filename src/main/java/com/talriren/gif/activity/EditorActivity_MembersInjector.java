package com.talriren.gif.activity;

import dagger.MembersInjector;

import com.talriren.gif.creator.FrameProcessor;

import javax.inject.Provider;

/**
 * Fills EditorActivity's only injected field.
 */
public final class EditorActivity_MembersInjector implements MembersInjector<EditorActivity>  {
  private final Provider<FrameProcessor> settingsProvider;

  public EditorActivity_MembersInjector(Provider<FrameProcessor> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<EditorActivity> create(
      Provider<FrameProcessor> settingsProvider) {
    return new EditorActivity_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(EditorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.frameProvider = settingsProvider.get();
  }
}

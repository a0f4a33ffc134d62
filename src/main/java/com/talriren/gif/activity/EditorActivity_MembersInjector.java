/*
 * Dagger members injector for EditorActivity that holds a single frame processor provider.
 * injectMembers rejects a null activity with a NullPointerException and otherwise stores the
 * provider's value in the activity's frameProvider field. The static create method builds the
 * injector from that provider.
 */
package com.talriren.gif.activity;

import dagger.MembersInjector;

import com.talriren.gif.creator.FrameProcessor;

import javax.inject.Provider;

public final class EditorActivity_MembersInjector implements MembersInjector<EditorActivity>  {
  private final Provider<FrameProcessor> frameProcessorProvider;

  public EditorActivity_MembersInjector(Provider<FrameProcessor> frameProcessorProvider) {
    this.frameProcessorProvider = frameProcessorProvider;
  }

  public static MembersInjector<EditorActivity> create(
      Provider<FrameProcessor> frameProcessorProvider) {
    return new EditorActivity_MembersInjector(frameProcessorProvider);
  }

  @Override
  public void injectMembers(EditorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.frameProvider = frameProcessorProvider.get();
  }
}

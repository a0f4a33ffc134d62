/*
 * Fills a ReArrangeActivity's frameStore with the value the FrameProcessor provider returns on
 * each injectMembers call. create is a static factory for the same injector.
 */
package com.talriren.gif.activity;

import dagger.MembersInjector;

import com.talriren.gif.creator.FrameProcessor;

import javax.inject.Provider;

public final class ReArrangeActivity_MembersInjector implements MembersInjector<ReArrangeActivity> {
  private final Provider<FrameProcessor> provider;

  public ReArrangeActivity_MembersInjector(Provider<FrameProcessor> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ReArrangeActivity> create(Provider<FrameProcessor> provider) {
    return new ReArrangeActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ReArrangeActivity instance) {
    // A null activity fails fast with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.frameStore = provider.get();
  }
}

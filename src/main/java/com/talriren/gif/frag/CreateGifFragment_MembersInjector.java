/*
 * Dagger member injector that fills CreateGifFragment.frameStore with a FrameProcessor from a
 * Provider. The constructor and create() only store the provider; nothing is fetched until
 * injectMembers runs, so the field stays unset before then.
 */
package com.talriren.gif.frag;

import com.talriren.gif.creator.FrameProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects CreateGifFragment's frameStore field from the given provider.
 */
public final class CreateGifFragment_MembersInjector implements MembersInjector<CreateGifFragment> {
  private final Provider<FrameProcessor> frameStoreProvider;

  public CreateGifFragment_MembersInjector(Provider<FrameProcessor> frameStoreProvider) {  
    this.frameStoreProvider = frameStoreProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<CreateGifFragment> create(Provider<FrameProcessor> frameStoreProvider) {  
      return new CreateGifFragment_MembersInjector(frameStoreProvider);
  }

  @Override
  public void injectMembers(CreateGifFragment instance) {
    // A null instance fails fast here instead of when the field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked anew on each injection.
    instance.frameStore = frameStoreProvider.get();
  }

}

/*
 * Dagger member injector that sets GiphyGifsFragment.giphyService to a GiphyApi obtained from a
 * Provider. The constructor and create() only store the provider; the field is written in
 * injectMembers, so it stays unset until that runs.
 */
package com.talriren.gif.frag;

import com.talriren.gif.giphy.GiphyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects GiphyGifsFragment's giphyService field from the given provider.
 */
public final class GiphyGifsFragment_MembersInjector implements MembersInjector<GiphyGifsFragment> {
  private final Provider<GiphyApi> giphyApiProvider;

  public GiphyGifsFragment_MembersInjector(Provider<GiphyApi> giphyApiProvider) {  
    this.giphyApiProvider = giphyApiProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<GiphyGifsFragment> create(Provider<GiphyApi> giphyApiProvider) {  
      return new GiphyGifsFragment_MembersInjector(giphyApiProvider);
  }

  @Override
  public void injectMembers(GiphyGifsFragment instance) {
    // A null instance fails fast here instead of when the field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked anew on each injection.
    instance.giphyService = giphyApiProvider.get();
  }

}

/*
 * Fills the two dependency fields of a HomeActivity from providers handed in at construction. The
 * component creates one injector through create and calls injectMembers for each activity
 * instance. Each call pulls a value from each provider, so whether activities share an instance
 * depends on how those providers were wrapped.
 */
package com.talriren.gif.activity;

import dagger.MembersInjector;

import com.talriren.gif.creator.ShowOnceStore;
import com.talriren.gif.giphy.FeedbackApi;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    private final Provider<FeedbackApi> feedbackApiProvider;
    private final Provider<ShowOnceStore> showOnceStoreProvider;

    public HomeActivity_MembersInjector(Provider<FeedbackApi> feedbackApiProvider, Provider<ShowOnceStore> showOnceStoreProvider) {
        this.feedbackApiProvider = feedbackApiProvider;
        this.showOnceStoreProvider = showOnceStoreProvider;
    }

    public static MembersInjector<HomeActivity> create(Provider<FeedbackApi> feedbackApiProvider, Provider<ShowOnceStore> showOnceStoreProvider) {
        return new HomeActivity_MembersInjector(feedbackApiProvider, showOnceStoreProvider);
    }

    @Override
    public void injectMembers(HomeActivity homeActivity) {
        // A null target fails at once with a clear message instead of failing later on the first
        // field assignment.
        if (homeActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        homeActivity.feedbackService = this.feedbackApiProvider.get();
        homeActivity.firstRunChecker = this.showOnceStoreProvider.get();
    }
}

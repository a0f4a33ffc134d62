package com.talriren.gif.activity;

import dagger.MembersInjector;

import com.talriren.gif.creator.ShowOnceStore;
import com.talriren.gif.giphy.FeedbackApi;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    private final Provider<FeedbackApi> apiService;
    private final Provider<ShowOnceStore> preferencesHelper;

    public HomeActivity_MembersInjector(Provider<FeedbackApi> provider, Provider<ShowOnceStore> provider2) {
        this.apiService = provider;
        this.preferencesHelper = provider2;
    }

    public static MembersInjector<HomeActivity> create(Provider<FeedbackApi> provider, Provider<ShowOnceStore> provider2) {
        return new HomeActivity_MembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(HomeActivity homeActivity) {
        if (homeActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        homeActivity.feedbackService = this.apiService.get();
        homeActivity.firstRunChecker = this.preferencesHelper.get();
    }
}

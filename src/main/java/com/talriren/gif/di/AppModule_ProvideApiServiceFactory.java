/*
 * Adapts AppModule.provideApiService to a Factory so the component can build the feedback service
 * on demand. Each get first resolves the OkHttpClient and Gson providers, then calls the module. A
 * null result is rejected through Preconditions with a NullPointerException. Without a caching
 * wrapper around this factory, every get would build a new Retrofit service.
 */
package com.talriren.gif.di;

import com.talriren.gif.giphy.FeedbackApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideApiServiceFactory implements Factory<FeedbackApi> {
    private final Provider<Gson> gsonProvider;
    private final AppModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public AppModule_ProvideApiServiceFactory(AppModule appModule, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        this.module = appModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    public static Factory<FeedbackApi> create(AppModule appModule, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        return new AppModule_ProvideApiServiceFactory(appModule, okHttpClientProvider, gsonProvider);
    }

    @Override
    public FeedbackApi get() {
        FeedbackApi provideApiService = this.module.provideApiService(this.okHttpClientProvider.get(), this.gsonProvider.get());
        Preconditions.checkNotNull(provideApiService, "Cannot return null from a non-@Nullable @Provides method");
        return provideApiService;
    }
}

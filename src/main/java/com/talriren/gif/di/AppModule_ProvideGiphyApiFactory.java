/*
 * Wraps AppModule.provideGiphyApi as a Factory for the Giphy service. get resolves the
 * OkHttpClient provider before the Gson provider, builds the Retrofit service through the module
 * and throws if the module returns null. Because both inputs come from providers, the component
 * controls whether this service shares its client and Gson with the feedback service.
 */
package com.talriren.gif.di;

import com.talriren.gif.giphy.GiphyApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideGiphyApiFactory implements Factory<GiphyApi> {
    private final Provider<Gson> gsonProvider;
    private final AppModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public AppModule_ProvideGiphyApiFactory(AppModule appModule, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        this.module = appModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    public static Factory<GiphyApi> create(AppModule appModule, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        return new AppModule_ProvideGiphyApiFactory(appModule, okHttpClientProvider, gsonProvider);
    }

    @Override
    public GiphyApi get() {
        GiphyApi provideGiphyApi = this.module.provideGiphyApi(this.okHttpClientProvider.get(), this.gsonProvider.get());
        Preconditions.checkNotNull(provideGiphyApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideGiphyApi;
    }
}

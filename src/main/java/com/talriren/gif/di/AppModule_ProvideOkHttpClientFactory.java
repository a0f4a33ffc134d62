/*
 * Exposes AppModule.provideOkHttpClient as a Factory. Each get resolves a Context and passes it to
 * the module, which builds a new client with 60 second timeouts; a null result is rejected. Every
 * new client starts its own connection pool, which is why the component caches this factory's
 * output.
 */
package com.talriren.gif.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<Context> contextProvider;
    private final AppModule module;

    public AppModule_ProvideOkHttpClientFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    public static Factory<OkHttpClient> create(AppModule appModule, Provider<Context> contextProvider) {
        return new AppModule_ProvideOkHttpClientFactory(appModule, contextProvider);
    }

    @Override
    public OkHttpClient get() {
        OkHttpClient provideOkHttpClient = this.module.provideOkHttpClient(this.contextProvider.get());
        Preconditions.checkNotNull(provideOkHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return provideOkHttpClient;
    }
}

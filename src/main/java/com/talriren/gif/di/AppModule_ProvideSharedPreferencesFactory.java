/*
 * Exposes AppModule.provideSharedPreferences as a Factory. Each get resolves the Context first,
 * then opens the private shared_prefs file through the module and rejects a null result. Android
 * returns the same SharedPreferences object for the same name within a process, so repeated calls
 * share state even without caching.
 */
package com.talriren.gif.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;
    private final AppModule module;

    public AppModule_ProvideSharedPreferencesFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    public static Factory<SharedPreferences> create(AppModule appModule, Provider<Context> contextProvider) {
        return new AppModule_ProvideSharedPreferencesFactory(appModule, contextProvider);
    }

    @Override
    public SharedPreferences get() {
        SharedPreferences provideSharedPreferences = this.module.provideSharedPreferences(this.contextProvider.get());
        Preconditions.checkNotNull(provideSharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return provideSharedPreferences;
    }
}

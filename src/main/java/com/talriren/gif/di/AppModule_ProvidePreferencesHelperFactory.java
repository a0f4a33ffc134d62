/*
 * Adapts AppModule.providePreferencesHelper to a Factory for ShowOnceStore. get pulls
 * SharedPreferences from its provider, hands it to the module and throws if the module returns
 * null. The store works on whatever preferences instance that provider yields, so every store
 * built this way reads and writes the same shared_prefs file.
 */
package com.talriren.gif.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.talriren.gif.creator.ShowOnceStore;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesHelperFactory implements Factory<ShowOnceStore> {
    private final AppModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public AppModule_ProvidePreferencesHelperFactory(AppModule appModule, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = appModule;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static Factory<ShowOnceStore> create(AppModule appModule, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new AppModule_ProvidePreferencesHelperFactory(appModule, sharedPreferencesProvider);
    }

    @Override
    public ShowOnceStore get() {
        ShowOnceStore providePreferencesHelper = this.module.providePreferencesHelper(this.sharedPreferencesProvider.get());
        Preconditions.checkNotNull(providePreferencesHelper, "Cannot return null from a non-@Nullable @Provides method");
        return providePreferencesHelper;
    }
}

/*
 * Turns AppModule.provideGson into a Factory. Each get returns what the module builds, a Gson with
 * default settings, and throws a NullPointerException if the module returns null.
 */
package com.talriren.gif.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
    private final AppModule module;

    public AppModule_ProvideGsonFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static Factory<Gson> create(AppModule appModule) {
        return new AppModule_ProvideGsonFactory(appModule);
    }

    @Override
    public Gson get() {
        Gson provideGson = this.module.provideGson();
        Preconditions.checkNotNull(provideGson, "Cannot return null from a non-@Nullable @Provides method");
        return provideGson;
    }
}

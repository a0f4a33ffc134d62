/*
 * Exposes AppModule.provideContext as a Factory. Each get asks the module for the context and
 * throws a NullPointerException if it is null, so consumers never receive a null Context.
 */
package com.talriren.gif.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
    private final AppModule module;

    public AppModule_ProvideContextFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static Factory<Context> create(AppModule appModule) {
        return new AppModule_ProvideContextFactory(appModule);
    }

    @Override
    public Context get() {
        Context provideContext = this.module.provideContext();
        Preconditions.checkNotNull(provideContext, "Cannot return null from a non-@Nullable @Provides method");
        return provideContext;
    }
}

/*
 * Wraps AppModule.provideGifStorage as a Factory that produces FrameProcessor instances. Each get
 * resolves a Context from its provider, passes it to the module and rejects a null result. The
 * module builds a new FrameProcessor and loads a filter pack on every call, so sharing depends on
 * how the component wraps this factory.
 */
package com.talriren.gif.di;

import android.content.Context;

import com.talriren.gif.creator.FrameProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGifStorageFactory implements Factory<FrameProcessor> {
    private final Provider<Context> contextProvider;
    private final AppModule module;

    public AppModule_ProvideGifStorageFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    public static Factory<FrameProcessor> create(AppModule appModule, Provider<Context> contextProvider) {
        return new AppModule_ProvideGifStorageFactory(appModule, contextProvider);
    }

    @Override
    public FrameProcessor get() {
        FrameProcessor provideGifStorage = this.module.provideGifStorage(this.contextProvider.get());
        Preconditions.checkNotNull(provideGifStorage, "Cannot return null from a non-@Nullable @Provides method");
        return provideGifStorage;
    }
}

/*
 * Builds the app's object graph once from an AppModule and serves the injection calls that
 * AppComponent declares. The builder requires the module. initialize then wires factories into
 * providers in dependency order, wrapping each in DoubleCheck so it is created on first use and
 * reused afterwards within this component. Member injectors capture those shared providers, so
 * every screen injected by the same component gets the same client, services, preferences store
 * and FrameProcessor. The inject methods only delegate to the injector for the target type.
 */
package com.talriren.gif.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.talriren.gif.activity.CameraActivity;
import com.talriren.gif.activity.CameraActivity_MembersInjector;
import com.talriren.gif.activity.EditorActivity;
import com.talriren.gif.activity.EditorActivity_MembersInjector;
import com.talriren.gif.activity.GifViewerActivity;
import com.talriren.gif.activity.GifViewerActivity_MembersInjector;
import com.talriren.gif.activity.HomeActivity;
import com.talriren.gif.activity.HomeActivity_MembersInjector;
import com.talriren.gif.activity.ReArrangeActivity;
import com.talriren.gif.activity.ReArrangeActivity_MembersInjector;
import com.talriren.gif.activity.SplashActivity;
import com.talriren.gif.activity.VideoActivity;
import com.talriren.gif.activity.VideoActivity_MembersInjector;
import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.creator.ShowOnceStore;
import com.talriren.gif.frag.CreateGifFragment;
import com.talriren.gif.frag.CreateGifFragment_MembersInjector;
import com.talriren.gif.frag.GiphyGifsFragment;
import com.talriren.gif.frag.GiphyGifsFragment_MembersInjector;
import com.talriren.gif.giphy.FeedbackApi;
import com.talriren.gif.giphy.GiphyApi;
import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
    private Provider<FeedbackApi> apiServiceProvider;
    private MembersInjector<CameraActivity> cameraActivityInjector;
    private Provider<Context> contextProvider;
    private MembersInjector<CreateGifFragment> createGifFragmentInjector;
    private MembersInjector<EditorActivity> editorActivityInjector;
    private MembersInjector<GifViewerActivity> gifViewerActivityInjector;
    private Provider<FrameProcessor> gifStorageProvider;
    private Provider<Gson> gsonProvider;
    private MembersInjector<GiphyGifsFragment> giphyGifsFragmentInjector;
    private Provider<GiphyApi> giphyApiProvider;
    private MembersInjector<HomeActivity> homeActivityInjector;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<ShowOnceStore> preferencesHelperProvider;
    private MembersInjector<ReArrangeActivity> reArrangeActivityInjector;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private MembersInjector<VideoActivity> videoActivityInjector;

    /**
     * Collects the single required module; build will not proceed until setAppModule has been
     * called.
     */
    public static final class AppComponentBuilder {
        private AppModule appModule;

        private AppComponentBuilder() {
        }

        public AppComponent build() {
            // Without a module none of the factories could run, so a missing module fails here and
            // names its class, rather than failing later on the first injection.
            if (this.appModule != null) {
                return new DaggerAppComponent(this);
            }
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }

        public AppComponentBuilder setAppModule(AppModule appModule) {
            // A null module is rejected at once, so the check in build only catches the case where
            // this setter was never called.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    private DaggerAppComponent(AppComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Order matters here. Each provider is assigned before any factory that receives it, because
     * factories capture the provider reference when they are created. Creating apiServiceProvider
     * before okHttpClientProvider, for example, would hand it a null provider.
     */
    private void initialize(AppComponentBuilder builder) {
        // DoubleCheck makes the context a single instance for this component. The same wrapping
        // below means one OkHttpClient and one Gson serve both Retrofit services.
        this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
        this.okHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(builder.appModule, this.contextProvider));
        this.gsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
        this.apiServiceProvider = DoubleCheck.provider(AppModule_ProvideApiServiceFactory.create(builder.appModule, this.okHttpClientProvider, this.gsonProvider));
        this.sharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule, this.contextProvider));
        this.preferencesHelperProvider = DoubleCheck.provider(AppModule_ProvidePreferencesHelperFactory.create(builder.appModule, this.sharedPreferencesProvider));
        // The home screen gets the feedback service and the show-once store; both come from cached
        // providers, so repeated injections hand over the same instances.
        this.homeActivityInjector = HomeActivity_MembersInjector.create(this.apiServiceProvider, this.preferencesHelperProvider);
        this.giphyApiProvider = DoubleCheck.provider(AppModule_ProvideGiphyApiFactory.create(builder.appModule, this.okHttpClientProvider, this.gsonProvider));
        this.giphyGifsFragmentInjector = GiphyGifsFragment_MembersInjector.create(this.giphyApiProvider);
        // One FrameProcessor, with its filter pack, is shared by every screen and fragment wired
        // below.
        this.gifStorageProvider = DoubleCheck.provider(AppModule_ProvideGifStorageFactory.create(builder.appModule, this.contextProvider));
        // The viewer screen receives the same cached client provider that both Retrofit services
        // were built from, plus the shared store and FrameProcessor.
        this.gifViewerActivityInjector = GifViewerActivity_MembersInjector.create(this.giphyApiProvider, this.okHttpClientProvider, this.preferencesHelperProvider, this.gifStorageProvider);
        this.videoActivityInjector = VideoActivity_MembersInjector.create(this.gifStorageProvider, this.preferencesHelperProvider);
        this.editorActivityInjector = EditorActivity_MembersInjector.create(this.gifStorageProvider);
        this.cameraActivityInjector = CameraActivity_MembersInjector.create(this.gifStorageProvider, this.preferencesHelperProvider);
        this.createGifFragmentInjector = CreateGifFragment_MembersInjector.create(this.gifStorageProvider);
        this.reArrangeActivityInjector = ReArrangeActivity_MembersInjector.create(this.gifStorageProvider);
    }

    /**
     * Each inject method forwards to its injector from initialize. Cached instances are created
     * during the first injection that asks for them.
     */
    @Override
    public void injectCameraActivity(CameraActivity cameraActivity) {
        this.cameraActivityInjector.injectMembers(cameraActivity);
    }

    @Override
    public void injectCreateGifFragment(CreateGifFragment createGifFragment) {
        this.createGifFragmentInjector.injectMembers(createGifFragment);
    }

    @Override
    public void injectEditorActivity(EditorActivity editorActivity) {
        this.editorActivityInjector.injectMembers(editorActivity);
    }

    @Override
    public void injectGifViewerActivity(GifViewerActivity gifViewerActivity) {
        this.gifViewerActivityInjector.injectMembers(gifViewerActivity);
    }

    @Override
    public void injectGiphyGifsFragment(GiphyGifsFragment giphyGifsFragment) {
        this.giphyGifsFragmentInjector.injectMembers(giphyGifsFragment);
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
        this.homeActivityInjector.injectMembers(homeActivity);
    }

    @Override
    public void injectReArrangeActivity(ReArrangeActivity reArrangeActivity) {
        this.reArrangeActivityInjector.injectMembers(reArrangeActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
        // SplashActivity gets no dependencies here; the no-op injector leaves it unchanged.
        MembersInjectors.noOp().injectMembers(splashActivity);
    }

    @Override
    public void injectVideoActivity(VideoActivity videoActivity) {
        this.videoActivityInjector.injectMembers(videoActivity);
    }
}

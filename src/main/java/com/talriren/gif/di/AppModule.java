/*
 * Supplies the app-wide objects the component hands out: the application context, a Gson, one
 * OkHttpClient used by two Retrofit services, the private preferences file and the store built on
 * it. Provider methods take their inputs as parameters, so the component decides creation order
 * and sharing. The only state this class holds is the application.
 */
package com.talriren.gif.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.talriren.MyApp;
import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.creator.ShowOnceStore;
import com.talriren.gif.giphy.FeedbackApi;
import com.talriren.gif.giphy.GiphyApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppModule {
    private final MyApp app;

    public AppModule(MyApp myApp) {
        this.app = myApp;
    }

    /**
     * The application itself serves as the Context, so anything built from it lives as long as the
     * process rather than a single screen.
     */
    Context provideContext() {
        return this.app;
    }

    Gson provideGson() {
        return new GsonBuilder().create();
    }

    FrameProcessor provideGifStorage(Context context) {
        // The filter pack is loaded from the same context and passed to the FrameProcessor
        // together with it.
        return new FrameProcessor(com.zomato.photofilters.FilterPack.getFilterPack(context), context);
    }

    FeedbackApi provideApiService(OkHttpClient httpClient, Gson gson) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(httpClient);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // A system property named feedback.url overrides the built-in base address. Retrofit
        // rejects an override whose path does not end in a slash.
        builder.baseUrl(System.getProperty("feedback.url", "http://203.0.113.10:3000/"));
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build().create(FeedbackApi.class);
    }

    GiphyApi provideGiphyApi(OkHttpClient httpClient, Gson gson) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(httpClient);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Same builder steps as the feedback service, with giphy.url as the override property;
        // both services use the client and Gson passed in.
        builder.baseUrl(System.getProperty("giphy.url", "https://api.giphy.com"));
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build().create(GiphyApi.class);
    }

    OkHttpClient provideOkHttpClient(Context context) {
        // The logging interceptor is configured but never attached to the client.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Read and connect timeouts are both raised to 60 seconds, well above OkHttp's 10 second
        // default.
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        return builder.build();
    }

    SharedPreferences provideSharedPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app. Every caller asking for this name gets the
        // same preferences file.
        return context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);
    }

    ShowOnceStore providePreferencesHelper(SharedPreferences sharedPreferences) {
        return new ShowOnceStore(sharedPreferences);
    }
}

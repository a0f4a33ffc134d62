/*
 * Application entry point that, when the process starts, plants a debug log tree, starts the
 * mobile ads SDK, configures and fetches Firebase Remote Config, enables Crashlytics through
 * Fabric, and then builds the Dagger component that other code reads through getComponent.
 */
package com.talriren;

import android.support.multidex.MultiDexApplication;

import com.talriren.gif.di.AppComponent;
import com.talriren.gif.di.AppModule;
import com.talriren.gif.di.DaggerAppComponent;
import com.talriren.gif.camera.R;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.fabric.sdk.android.Fabric;

import timber.log.Timber;

public class MyApp extends MultiDexApplication {

    /**
     * Null until onCreate has built it, so getComponent returns null if it is called earlier.
     */
    private AppComponent component;

    // Sets up Firebase Remote Config and fetches its values.
    private void configureRemoteConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder remoteConfigSettings =
                new FirebaseRemoteConfigSettings.Builder();
        // 43200 seconds is 12 hours; a fetch inside that window is answered from the cached
        // values.
        remoteConfigSettings.setMinimumFetchIntervalInSeconds(43200L);
        firebaseRemoteConfig.setConfigSettings(remoteConfigSettings.build());

        // Default Remote Config parameter values.
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // The listener runs on both success and failure, and it only logs.
        firebaseRemoteConfig.fetch().addOnCompleteListener(task -> {
            Timber.d("new values from remote config fetched.");
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Planted first so the log call in the fetch listener has a tree to write to.
        Timber.plant(new Timber.DebugTree());
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        configureRemoteConfig();

        CrashlyticsCore core = new CrashlyticsCore.Builder().build();
        Fabric.with(this, new Crashlytics.Builder().core(core).build());

        DaggerAppComponent.AppComponentBuilder builder = DaggerAppComponent.builder();
        builder.setAppModule(new AppModule(this));
        component = builder.build();
    }

    public AppComponent getComponent() {
        return component;
    }
}

package com.talriren;

import a.b.g.b_2;

import com.talriren.gif.di.AppComponent;
import com.talriren.gif.di.AppModule;
import com.talriren.gif.di.DaggerAppComponent;
import com.talriren.gif.camera.R;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.a_2;
import com.google.firebase.remoteconfig.c_2;

import io.fabric.sdk.android.Fabric;

public class MyApp extends b_2 {

    private AppComponent component;

    // Sets up Firebase Remote Config and fetches its values.
    private void configureRemoteConfig() {
        // Remote Config settings are applied before the defaults and the fetch below.
        a_2 firebaseRemoteConfig = a_2.d();

        c_2.a_2 remoteConfigSettings =
                new c_2.a_2();
        remoteConfigSettings.b(43200L);
        firebaseRemoteConfig.a(remoteConfigSettings.a());

        // Default Remote Config parameter values.
        firebaseRemoteConfig.a(R.xml.remote_config_defaults);

        // The listener runs when the task completes, on success and on failure alike.
        firebaseRemoteConfig.c().addOnCompleteListener(task -> {
            h.a.b_2.a("new values from remote config fetched.", new Object[0]);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        configureRemoteConfig();

        CrashlyticsCore core = new CrashlyticsCore.Builder().build();
        Fabric.with(this, new Crashlytics.Builder().core(core).build());

        // The component is built last and is assigned only here.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.appModule(new AppModule(this));
        component = builder.build();
    }

    /**
     * Returns null until onCreate has run.
     */
    public AppComponent getComponent() {
        return component;
    }
}

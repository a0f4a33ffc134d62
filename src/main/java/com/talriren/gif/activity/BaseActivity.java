package com.talriren.gif.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.talriren.gif.camera.R;
import com.crashlytics.android.Crashlytics;

import d.a.b.a_2;

/**
 * Base Activity With Few Utilities Like Lifecycle aware Behaviour etc.
 */

public class BaseActivity extends AppCompatActivity {

    final a_2 lifecycle = new a_2();



    /**
     * Anim ids of 0 select slide_up and slide_down. The transaction call depends on whether
     * containerId already holds a fragment.
     */
    protected void showFragment(Fragment fragment, int containerId, int enterAnim, int exitAnim) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.setCustomAnimations(enterAnim == 0 ? R.anim.slide_up : enterAnim,
                    exitAnim == 0 ? R.anim.slide_down : exitAnim);

            if (getSupportFragmentManager()
                    .findFragmentById(containerId) == null) {
                transaction.a(containerId, fragment);
            } else {
                transaction.b(containerId, fragment);
            }
            transaction.a();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log("Error while attaching fragment");
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a() is called only while c() is false.
        if (!lifecycle.c()) {
            lifecycle.a();
        }
    }

    /**
     * The animation defaults match showFragment. Errors are only logged.
     */
    protected void removeFragment(Fragment fragment, int enterAnim, int exitAnim) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.setCustomAnimations(enterAnim == 0 ? R.anim.slide_up : enterAnim,
                    exitAnim == 0 ? R.anim.slide_down : exitAnim);
            transaction.c(fragment);

            transaction.a();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log("Error while removing fragment");
            Crashlytics.logException(e);
        }
    }
}

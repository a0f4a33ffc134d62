/*
 * Base activity that gives subclasses helpers to show and remove fragments with slide animations,
 * plus a CompositeDisposable that is disposed when the activity is destroyed. Each fragment helper
 * builds one transaction, uses slide_up or slide_down wherever an animation id is 0, commits it,
 * and logs any exception to Crashlytics instead of rethrowing it.
 */
package com.talriren.gif.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.talriren.gif.camera.R;
import com.crashlytics.android.Crashlytics;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base Activity With Few Utilities Like Lifecycle aware Behaviour etc.
 */

public class BaseActivity extends AppCompatActivity {

    /**
     * Subscriptions added here live until onDestroy disposes the whole container.
     */
    final CompositeDisposable lifecycle = new CompositeDisposable();



    /**
     * Adds the fragment when the container holds none and replaces the current one otherwise, so
     * the container ends up showing this fragment. For example, enterAnim 0 with exitAnim 0 plays
     * slide_up and slide_down.
     */
    protected void showFragment(Fragment fragment, int containerId, int enterAnim, int exitAnim) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.setCustomAnimations(enterAnim == 0 ? R.anim.slide_up : enterAnim,
                    exitAnim == 0 ? R.anim.slide_down : exitAnim);

            if (getSupportFragmentManager()
                    .findFragmentById(containerId) == null) {
                transaction.add(containerId, fragment);
            } else {
                transaction.replace(containerId, fragment);
            }
            // Commit throws IllegalStateException once the activity's state has been saved; the
            // catch below logs that instead of crashing.
            transaction.commit();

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
        // dispose() is called only while isDisposed() is false.
        if (!lifecycle.isDisposed()) {
            lifecycle.dispose();
        }
    }

    protected void removeFragment(Fragment fragment, int enterAnim, int exitAnim) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.setCustomAnimations(enterAnim == 0 ? R.anim.slide_up : enterAnim,
                    exitAnim == 0 ? R.anim.slide_down : exitAnim);
            transaction.remove(fragment);

            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log("Error while removing fragment");
            Crashlytics.logException(e);
        }
    }
}

/*
 * Checks the splash screen under Robolectric: its version text, the storage permission request
 * that fires three seconds after start, and what the screen shows when that request is denied.
 * Each test starts from an activity that start() has already set up. askAndDeny() advances virtual
 * time so the request runs, then has Host refuse it. The rationale flag set beforehand decides
 * which denial panel appears.
 */
package com.talriren.gif.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talriren.gif.camera.R;
import com.talriren.gif.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The splash: version text, the storage request 3 s after start and its denied answers. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity splash;

    @Before
    public void start() {
        // A fresh activity for each test, created, started and resumed, so the delayed request is
        // already queued on the main looper.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Lets the delayed request run and has the host answer "deny". */
    private void askAndDeny() {
        // Three seconds of virtual time is exactly when the request fires, as the first test pins
        // down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Host.answerPermissionRequest(splash, false);
    }

    @Test
    public void showsVersionAndAsksForStorageAfterThreeSeconds() {
        assertEquals("Version 2.25.0 [25]-3a5ce7b (3a5ce7b)",
                ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        // At 2.9 s there is still no request; 100 ms more reaches 3 s and the request appears,
        // which fixes the delay at three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void deniedShowsPanelWhoseButtonAsksAgain() {
        // With the rationale flag set, the denial counts as a plain refusal that may be asked
        // again.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        askAndDeny();

        assertEquals(View.VISIBLE, splash.findViewById(R.id.llPermission).getVisibility());
        assertEquals(splash.getString(R.string.normal_storage_permission),
                ((TextView) splash.findViewById(R.id.tvPermissionDescription)).getText().toString());
        splash.findViewById(R.id.btnPermission).performClick();
        // The button asks for storage once more, and granting it this time moves on to
        // HomeActivity.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, Host.answerPermissionRequest(splash, true)[0]);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedForGoodButtonOpensAppSettings() {
        // No rationale flag is set here, so the denial is taken as final and the panel uses the
        // extended wording and the settings button.
        askAndDeny();

        Button button = splash.findViewById(R.id.btnPermission);
        assertEquals(splash.getString(R.string.splash_button_text), button.getText().toString());
        assertEquals(splash.getString(R.string.extended_storage_permission),
                ((TextView) splash.findViewById(R.id.tvPermissionDescription)).getText().toString());
        button.performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own package details page.
        assertEquals("package:com.talriren.gif.camera", settings.getDataString());
    }
}

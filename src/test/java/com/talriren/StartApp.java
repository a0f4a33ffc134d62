/*
 * Drives the full launch path under Robolectric and saves screenshots along the way. It builds the
 * splash screen, advances the main looper to its storage request, and answers it. It then takes
 * the intent the splash started and builds HomeActivity from it, waits for the trending grid to
 * fill, and waits again for image decoding. save renders each activity's decor view to a PNG in
 * the build directory's screens folder.
 */
package com.talriren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talriren.gif.activity.HomeActivity;
import com.talriren.gif.activity.SplashActivity;
import com.talriren.gif.camera.R;
import com.talriren.gif.host.Host;
import com.talriren.gif.host.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command: launches the app from MyApp and the launcher SplashActivity with the stand-in
 * servers, grants storage when the splash asks, follows it into HomeActivity and saves a PNG of each
 * screen under target/screens/. Run alone with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ServerTest {

    @Test
    public void startReachesHome() throws Exception {
        // setup runs the whole launch lifecycle up to a resumed, visible activity, so the decor
        // view has been laid out before save.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash, "1-splash.png");

        // After 3 s the splash asks for storage; the host answers "allow".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The answered request's first permission must be storage; the true argument grants it.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Host.answerPermissionRequest(splash, true)[0]);

        // Robolectric only records started intents, so the next screen is built by hand from that
        // intent, extras included.
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();

        // The online page fills from the Giphy stand-in on a background thread.
        RecyclerView grid = home.findViewById(R.id.recyclerview_trending);
        // Blocks until the adapter holds at least one item; the fill happens off the main thread.
        Host.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // Glide decodes the previews on its own threads.
        Host.runFor(3000);
        // Taken after the wait, so previews decoded by then appear in the PNG.
        save(home, "2-home.png");
    }

    /** Draws the window's decor view into target/screens/name. */
    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor's size; a zero width or height would make createBitmap
        // throw, so the activity must be laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // test-classes sits in the build directory (target/ unless -Dbuild.dir says otherwise).
        File dir = new File(new File(StartApp.class.getResource("/robolectric.properties").toURI())
                .getParentFile().getParentFile(), "screens");
        // mkdirs does nothing when the folder exists, so repeated runs overwrite the PNGs with the
        // same names.
        dir.mkdirs();
        // try-with-resources closes the file even if compress fails; PNG is lossless, so the
        // quality argument of 100 has no effect.
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

package com.talriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talriren.gif.activity.HomeActivity;
import com.talriren.gif.activity.SplashActivity;
import com.talriren.gif.camera.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;

import stubs.server.FeedbackServer;
import stubs.server.GiphyServer;

/**
 * The start command: launches the app from MyApp and the launcher SplashActivity with the stand-in
 * servers, grants storage when the splash asks, follows it into HomeActivity and saves a PNG of each
 * screen under target/screens/. Run alone with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static GiphyServer giphy;
    public static FeedbackServer feedback;

    /** Starts the Giphy and feedback stand-ins and points the app's settings at them. */
    @BeforeClass
    public static void startServers() throws Exception {
        giphy = new GiphyServer(new File("stubs/giphy"));
        System.setProperty("giphy.url", "http://127.0.0.1:" + giphy.start(0));
        feedback = new FeedbackServer(File.createTempFile("feedback", ".txt"));
        System.setProperty("feedback.url", "http://127.0.0.1:" + feedback.start(0) + "/");
    }

    @AfterClass
    public static void stopServers() {
        giphy.stop();
        feedback.stop();
    }

    @Test
    public void startReachesHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash, "1-splash.png");

        // After 3 s the splash asks for storage; the host answers "allow".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                answerPermissionRequest(splash, true)[0]);

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();

        // The online page fills from the Giphy stand-in on a background thread.
        RecyclerView grid = home.findViewById(R.id.recyclerview_trending);
        for (int i = 0; i < 300 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Glide decodes the previews on its own threads.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(grid.getAdapter().getItemCount() > 0);
        save(home, "2-home.png");
    }

    /**
     * The host's answer to the activity's pending permission request, sent back the way the system
     * sends it. Returns the permissions that were asked for.
     */
    public static String[] answerPermissionRequest(Activity activity, boolean allow) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return names;
    }

    /** Draws the window's decor view into target/screens/name. */
    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // test-classes sits in the build directory (target/ unless -Dbuild.dir says otherwise).
        File dir = new File(new File(StartApp.class.getResource("/robolectric.properties").toURI())
                .getParentFile().getParentFile(), "screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

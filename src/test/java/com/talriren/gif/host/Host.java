/*
 * Supplies the shared host side of the app's Robolectric tests. startServers and stopServers
 * bracket a test class with local Giphy and feedback servers, and the app learns their addresses
 * through system properties. waitFor and runFor alternate short main-looper idles with wall-clock
 * sleeps, so background threads and posted main-thread work both move forward. Other helpers set
 * up storage and frames before a screen opens, or play the user's touches and the system's
 * permission answers.
 */
package com.talriren.gif.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.talriren.gif.creator.FrameProcessor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.FeedbackServer;
import stubs.server.GiphyServer;

/** What the tests share of the host: the servers the app calls, the main looper, storage, frames and permission answers. */
public final class Host {
    /**
     * Public so tests can reach the feedback server; it stays null until startServers has run.
     */
    public static FeedbackServer feedback;
    private static GiphyServer giphy;

    /**
     * Starts the Giphy stand-in over 24 GIFs (those of stubs/giphy, then each again as x-name and y-name) and the
     * feedback stand-in, and points giphy.url and feedback.url at them; call before Robolectric creates the app.
     */
    public static void startServers() throws IOException {
        // A fresh temporary folder each run, so the copies below never meet an existing name,
        // which Files.copy would refuse by default.
        File dir = Files.createTempDirectory("giphy").toFile();
        for (File gif : new File("stubs/giphy").listFiles()) {
            for (String prefix : new String[] {"", "x-", "y-"}) {
                Files.copy(gif.toPath(), new File(dir, prefix + gif.getName()).toPath());
            }
        }
        giphy = new GiphyServer(dir);
        // The value start(0) returns is taken as the port; giphy.url ends at the port while
        // feedback.url ends with a slash.
        System.setProperty("giphy.url", "http://127.0.0.1:" + giphy.start(0));
        feedback = new FeedbackServer(File.createTempFile("feedback", ".txt"));
        System.setProperty("feedback.url", "http://127.0.0.1:" + feedback.start(0) + "/");
    }

    public static void stopServers() {
        giphy.stop();
        feedback.stop();
    }

    /** Idles the main looper, then again until the condition holds, for at most 60 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is in wall-clock time, not looper time, because the app's background
        // threads run in real time.
        long end = System.currentTimeMillis() + 60_000;
        // One idle happens before the first check, so posted main-looper work runs even when the
        // condition already holds; each idleFor also moves the looper clock 10 ms, firing delayed
        // posts that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Lets the app's threads run for ms of wall-clock time, idling the main looper meanwhile. */
    public static void runFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        // waitFor always idles once first, so runFor(0) still moves the looper 10 ms; runFor(100)
        // keeps idling in 10 ms steps until 100 ms of wall time have passed.
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /**
     * After a test: runs what is still posted (ButterKnife re-enables clicks, a static flag, through a
     * posted runnable) and lets Glide go with the test's app.
     */
    public static void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
    }

    /**
     * As on a device, the public Pictures folder lies inside external storage (FileProvider's external-path),
     * and FileProvider forgets the roots (a static map) of the test before, which had other folders.
     */
    public static void storage() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // sCache is private and static, so it is reached by reflection; call this before the
        // test's first FileProvider URI so the roots are read again from the current folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Puts one frame of each colour into the app's frame store, as the capture screens do. */
    public static void fill(FrameProcessor store, int width, int height, int... colors) {
        // Clearing first leaves exactly one frame per colour; with no colours the store ends
        // empty.
        store.clearFrames();
        for (int color : colors) {
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frame.eraseColor(color);
            store.addFrame(frame);
        }
    }

    /** A finger pressed at (x0, y0), moved to (x1, y1) and lifted there. */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        // All three events carry the same down and event time t, so the view sees no time pass,
        // and the single MOVE is one jump from (x0, y0) to (x1, y1).
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * The host's answer to the activity's pending permission request, sent back the way the system
     * sends it. Returns the permissions that were asked for.
     */
    public static String[] answerPermissionRequest(Activity activity, boolean allow) {
        // Robolectric records the permission request as a started activity; this takes it off the
        // queue, so a second call reads the next request.
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Every asked permission gets the same answer: two names with allow false give {DENIED,
        // DENIED}.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Granted before the result is delivered, so a check made while handling it already
            // sees the grant.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // The result code is RESULT_OK either way; a refusal travels only in the results array.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return names;
    }
}

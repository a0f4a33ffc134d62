/*
 * Drives EditorActivity under Robolectric on frames of solid colours and checks what its preview
 * shows over time. open puts the frames into the activity's frame provider before setup, so they
 * are there when the activity starts. shownFrame turns the preview's pixel back into an index in
 * COLORS. watchFor records each new bitmap until a wanted run of indices has appeared. Each test
 * keeps its controller in a field, so tearDown can shut that activity down and reset Host before
 * the next test.
 */
package com.talriren.gif.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import com.talriren.MyApp;
import com.talriren.gif.camera.R;
import com.talriren.gif.frag.ShareFragment;
import com.talriren.gif.host.Host;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Playback, play/pause and leaving the editor, on frames put into the app's frame store. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    /**
     * shownFrame finds a frame by looking up its pixel in this array, so frames can only be told
     * apart if they use distinct entries from it.
     */
    public static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    /**
     * Set by each test that opens the editor, so tearDown can shut it down; stays null if a test
     * never opened one.
     */
    private ActivityController<EditorActivity> controller;

    /** Fills the frame store with frames of the given colours, then opens the editor at the given fps. */
    public static ActivityController<EditorActivity> open(int fps, int width, int height, int... colors) {
        // The fps extra is on the intent before setup runs, so it is there when the activity is
        // created.
        ActivityController<EditorActivity> c = Robolectric.buildActivity(EditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("fps", fps));
        ((MyApp) RuntimeEnvironment.getApplication()).getComponent().injectEditorActivity(c.get());
        // Injection and filling act on c.get() before setup() runs the lifecycle;
        // noFramesShowsMessageAndCloses shows that the editor reacts to an empty store as soon as
        // it starts.
        Host.fill(c.get().frameProvider, width, height, colors);
        return c.setup();
    }

    /** Index of the frame colour the preview shows, or -1. */
    public static int shownFrame(EditorActivity a) {
        // A drawable that is not a BitmapDrawable, or a recycled bitmap, gives -1 instead of
        // failing on getPixel.
        Drawable d = a.mainImageView.getDrawable();
        if (!(d instanceof BitmapDrawable)) return -1;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        if (b.isRecycled()) return -1;
        // Samples only pixel (20, 20), so frames must be at least 21 by 21; the tests use 40 by
        // 40. A colour not in COLORS falls through to -1.
        for (int i = 0; i < COLORS.length; i++) if (b.getPixel(20, 20) == COLORS[i]) return i;
        return -1;
    }

    /** Watches the preview (each new bitmap counts) until it has shown {@code expected} in a row. */
    public static void watchFor(EditorActivity a, Integer... expected) {
        // seen gets one entry per new bitmap object, not per poll, so a frame held across many
        // polls counts once. last is a one-element array so the lambda can update it.
        List<Integer> seen = new ArrayList<>();
        Bitmap[] last = {null};
        Host.waitFor(() -> {
            Drawable d = a.mainImageView.getDrawable();
            if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != last[0]) {
                last[0] = ((BitmapDrawable) d).getBitmap();
                seen.add(shownFrame(a));
            }
            // Succeeds once expected appears as a contiguous run anywhere in seen: seen [2, 3, 0,
            // 1] matches 0, 1 but not 0, 2. Host.waitFor repeats this check.
            return Collections.indexOfSubList(seen, Arrays.asList(expected)) >= 0;
        });
    }

    /** Share of the progress bar's width that is painted, in percent. */
    private static int progressPercent(EditorActivity a) {
        // Draws the bar into an offscreen bitmap and counts non-transparent pixels along its
        // middle row. For example, 100 painted pixels out of 400 gives 25.
        Bitmap b = Bitmap.createBitmap(a.progressBar.getWidth(), a.progressBar.getHeight(), Bitmap.Config.ARGB_8888);
        a.progressBar.draw(new Canvas(b));
        int painted = 0;
        for (int x = 0; x < b.getWidth(); x++) if (Color.alpha(b.getPixel(x, b.getHeight() / 2)) != 0) painted++;
        return Math.round(painted * 100f / b.getWidth());
    }

    @After
    public void tearDown() {
        // Pause, stop, destroy follows the lifecycle order; Host.tearDown then clears the host
        // state shared by tests.
        if (controller != null) controller.pause().stop().destroy();
        Host.tearDown();
    }

    @Test
    public void playsFramesInOrderWithDurationAndProgress() throws Exception {
        // At 5 fps, 4 frames last 4 / 5 = 0.80 seconds, shown with two decimals. Waiting for 0
        // through 3 and then 0, 1 checks both the order and the wrap back to the first frame.
        controller = open(5, 40, 40, COLORS);
        EditorActivity a = controller.get();
        assertEquals("0.80 sec", ((TextView) a.findViewById(R.id.duration)).getText().toString());
        watchFor(a, 0, 1, 2, 3, 0, 1);
        // Progress follows the shown frame: frame 2 of 4 fills 50 %.
        watchFor(a, 1);
        // Idling lets queued progress updates land. The frame may have moved on by then, so the
        // expected value comes from the frame shown now: index i gives (i + 1) * 25 percent, with
        // 3 points of slack for rounding.
        shadowOf(Looper.getMainLooper()).idle();
        int frame = shownFrame(a);
        assertEquals((frame + 1) * 25, progressPercent(a), 3);
    }

    @Test
    public void playPauseStopsAndRestartsPlayback() throws Exception {
        // At 10 fps each frame lasts 100 ms.
        controller = open(10, 40, 40, COLORS);
        EditorActivity a = controller.get();
        watchFor(a, 0, 1);
        a.playPauseBtn.performClick();
        assertEquals(R.drawable.ic_play_round, shadowOf(a.playPauseBtn.getDrawable()).getCreatedFromResId());
        // The first sleep and idle let a frame already in flight land. After that, the drawable
        // must be the same object across a further 400 ms, which is four frame periods.
        Thread.sleep(150);
        shadowOf(Looper.getMainLooper()).idle();
        Drawable stopped = a.mainImageView.getDrawable();
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stopped == a.mainImageView.getDrawable());

        a.playPauseBtn.performClick();
        assertEquals(R.drawable.ic_pause_round, shadowOf(a.playPauseBtn.getDrawable()).getCreatedFromResId());
        // After play, the preview must again show 2, 3 and 0 in a row, so playback has restarted
        // and still wraps.
        watchFor(a, 2, 3, 0);
    }

    /** Threads now running a playback loop. */
    private static long playbackThreads() {
        // Counts live threads with a stack frame from any class whose name ends in
        // PlaybackRunnable, nested classes included.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().endsWith("PlaybackRunnable"))).count();
    }

    @Test
    public void pauseAndPlayWithinOneFrameKeepOnePlaybackThread() {
        controller = open(10, 40, 40, COLORS);
        EditorActivity a = controller.get();
        watchFor(a, 0, 1);
        // Counted after playback is running, so a pause and play within one frame must leave the
        // same number. Running 300 ms gives a leftover loop time to show up before the second
        // count.
        long before = playbackThreads();
        a.playPauseBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.playPauseBtn.performClick();
        Host.runFor(300);
        assertEquals(before, playbackThreads());
    }

    @Test
    public void leavingAsksFirstAndBackClosesTheShareSheet() {
        // Two frames are enough here; only the leave flow is checked.
        controller = open(10, 40, 40, Color.RED, Color.GREEN);
        EditorActivity a = controller.get();
        // Back asks; "no" stays.
        a.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.back_msg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dialog's dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        // With the share sheet open, Back closes it and asks nothing.
        a.findViewById(R.id.share_button).performClick();
        // Idles 200 ms so the fragment transaction has been carried out before the container is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.share_container) instanceof ShareFragment);
        // Clears the earlier dialog, so the null check below proves that Back opened no new one.
        ShadowAlertDialog.reset();
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.share_container));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The close button asks too; "yes" leaves.
        a.findViewById(R.id.buttonClose).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void noFramesShowsMessageAndCloses() {
        // No colours, so the frame store is empty.
        controller = open(10, 40, 40);
        assertEquals(controller.get().getString(R.string.share_activity_err_no_frame), ShadowToast.getTextOfLatestToast());
        // Right after setup the toast is showing but the activity has not finished. It has
        // finished within 1000 ms of main-looper time, so closing is posted with a delay.
        assertFalse(controller.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(controller.get().isFinishing());
    }
}

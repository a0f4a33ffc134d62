/*
 * Runs the video-to-frames screen against a real clip that ffmpeg makes before each test: two
 * seconds of test pattern at 160×120 and 10 fps. open() starts the screen with the clip's path and
 * waits until the player reports its duration. create() taps create, waits for the activity to
 * finish, checks that each returned Uri decodes, and returns them. The tests cover the initial
 * range, a range set by dragging the cut bar, cancelling, and the error dialog shown when the clip
 * has gone.
 */
package com.talriren.gif.activity;

import static com.talriren.gif.host.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.talriren.gif.camera.R;
import com.talriren.gif.dialog.FfmpegProgressDialog;
import com.talriren.gif.host.Host;

import java.io.File;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Preview, range and frame extraction of a 2 s, 10 fps video that ffmpeg makes for the test (the picked video). */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The clip written in setUp; one test deletes it so that extraction fails.
     */
    private File video;

    @After
    public void tearDown() {
        Host.tearDown();
    }

    @Before
    public void setUp() throws Exception {
        video = new File(tmp.getRoot(), "clip.mp4");
        // Needs ffmpeg at /usr/bin/ffmpeg. -y overwrites an existing file, -v error limits output
        // to errors, and inheritIO sends any error to the test log.
        Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=2:size=160x120:rate=10", "-pix_fmt", "yuv420p", video.getPath()).inheritIO().start();
        // A non-zero exit fails the test here, before an activity is opened on a missing clip.
        assertEquals(0, p.waitFor());
    }

    /** Opens VideoActivity as CreateGifFragment does and waits for the cut bar to show the player's duration. */
    private VideoActivity open() {
        VideoActivity a = Robolectric.buildActivity(VideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("path", video.getPath())).setup().get();
        // The duration text appears only once the player has loaded the clip, so waiting for it
        // ensures the range is set before it is read.
        waitFor(() -> text(a, R.id.total_duration).startsWith("Duration"));
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks create and waits for the frames to come back; returns them. */
    private static Parcelable[] create(VideoActivity a) {
        a.findViewById(R.id.btnCreate).performClick();
        // Extraction does not finish within a single idle, so the test polls until the activity
        // finishes.
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Parcelable[] uris = shadowOf(a).getResultIntent().getParcelableArrayExtra("uris");
        for (Parcelable uri : uris) {
            // Each returned Uri must name a file that decodes to a bitmap of positive width.
            assertTrue(BitmapFactory.decodeFile(((Uri) uri).getPath()).getWidth() > 0);
        }
        return uris;
    }

    @Test
    public void rangeAsFirstShownIsExtractedWithProgress() {
        VideoActivity a = open();
        // 60% of the 2 s clip is selected at first.
        assertEquals("Start 00:00", text(a, R.id.begin_time));
        assertEquals("End 00:01", text(a, R.id.end_time));

        Parcelable[] uris = create(a);
        // The initial range runs from 0 to 60% of 2 s, which is 1.2 s; at 10 fps that gives 12
        // frames.
        assertEquals(12, uris.length);
        FfmpegProgressDialog dialog = (FfmpegProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.progress_dialog_title_video_to_gif),
                ((TextView) dialog.findViewById(com.talriren.gif.ViewIds.tv_progress_title)).getText().toString());
        assertEquals(a.getString(R.string.progress_dialog_description_loading_frames),
                ((TextView) dialog.findViewById(com.talriren.gif.ViewIds.tv_progress_sub_title)).getText().toString());
        // The progress dialog carried the loading title and text during extraction and is
        // dismissed by the time the result returns.
        assertFalse(dialog.isShowing());
        // Frames are numbered from 001, so the twelfth is a012.jpg.
        assertTrue(uris[0].toString().endsWith("a001.jpg") && uris[11].toString().endsWith("a012.jpg"));
    }

    @Test
    public void draggingTheCutBarSetsTheRange() {
        VideoActivity a = open();
        View bar = a.findViewById(R.id.video_range_bar);
        // Drags the start thumb to the right end: it stops half a second (the gap) before the end, at 700 ms.
        Host.drag(bar, 0, bar.getHeight() / 2f, bar.getWidth(), bar.getHeight() / 2f);
        // The end stays at 1200 ms, so the half-second gap stops the start at 1200 − 500 = 700 ms.
        assertEquals(700, a.startTime);
        // The remaining 0.5 s at 10 fps gives 5 frames.
        assertEquals(5, create(a).length);
    }

    @Test
    public void cancelCloses() {
        VideoActivity a = open();
        a.findViewById(R.id.btnCancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void ffmpegFailureShowsTheErrorDialog() {
        VideoActivity a = open();
        // Deleting the clip after the player has loaded it makes the extraction fail on create.
        assertTrue(video.delete());
        a.findViewById(R.id.btnCreate).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.vid_err_problem_frames), shadowOf(dialog).getMessage());
        // Dismissing the error dialog with its negative button closes the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}

/*
 * Robolectric tests for the editor's share sheet: exporting the edited frames to GIF or MP4,
 * saving them to the output folder, and sending or sharing them through a chooser. Each test calls
 * openEditor with one colour per frame, then openShareSheet, then taps buttons and waits for a
 * snackbar, chooser intent or toast as the sign an export ended. framesOf runs the ffmpeg
 * command-line tool on the written file and decodes each frame, and assertColor compares a centre
 * pixel with the frame colour within a tolerance. The controller and editor fields link openEditor
 * to tearDown, and Host.storage runs before each test.
 */
package com.talriren.gif.frag;

import static android.os.Looper.getMainLooper;
import static com.talriren.gif.host.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talriren.gif.AppSettings;
import com.talriren.gif.ViewIds;
import com.talriren.gif.activity.EditorActivity;
import com.talriren.gif.activity.EditorActivityTest;
import com.talriren.gif.camera.R;
import com.talriren.gif.host.Host;
import com.talriren.gif.model.AttributeHolder;
import com.talriren.gif.model.GifState;
import com.talriren.gif.model.view_model.DrawVM;
import com.talriren.gif.model.view_model.StateVM;
import com.talriren.gif.model2.ActionType;
import com.talriren.gif.model2.AttributeKey;
import com.talriren.gif.model2.DrawTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor's share sheet: export to GIF or MP4 with ffmpeg, then save, send or share to an app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFragmentTest {

    /**
     * Kept so tearDown can pause, stop and destroy the editor; it stays null if a test fails
     * before openEditor.
     */
    private ActivityController<EditorActivity> controller;
    private EditorActivity editor;

    @Before
    public void setUp() throws Exception {
        Host.storage();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        Host.tearDown();
    }

    private void openEditor(int width, int height, int... colors) {
        controller = EditorActivityTest.open(10, width, height, colors);
        editor = controller.get();
        // Idling the main looper runs the work the editor posts while it opens, before any button
        // is tapped.
        shadowOf(getMainLooper()).idle();
    }

    private void openShareSheet() {
        editor.findViewById(R.id.share_button).performClick();
        // 200 ms of looper time lets the sheet appear before its views are looked up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private void tap(int id) {
        editor.findViewById(id).performClick();
    }

    private Intent waitForChooser() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from Robolectric's queue, so the lambda stores
        // the one it gets instead of asking twice.
        waitFor(() -> (started[0] = shadowOf(editor).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        // The chooser wraps the real share intent, which the tests check.
        return started[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private String snackbarText() {
        TextView text = editor.findViewById(android.support.design.R.id.snackbar_text);
        // Null means no snackbar has been shown yet, which several waits rely on.
        return text == null ? null : text.getText().toString();
    }

    private File[] outputs() {
        // listFiles returns null if the folder does not exist, so the tests index the result only
        // after a save.
        return new File(AppSettings.getOutputDirectory(editor)).listFiles();
    }

    /** Opens the exported file with ffmpeg: every frame as a PNG, decoded. */
    static List<Bitmap> framesOf(File media) throws Exception {
        File dir = Files.createTempDirectory("export").toFile();
        // -vsync 0 passes frames through without duplicating or dropping any, so the PNG count
        // equals the exported frame count.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", media.getPath(), "-vsync", "0",
                dir + "/f%02d.png").redirectErrorStream(true).start();
        assertEquals(0, p.waitFor());
        List<Bitmap> frames = new ArrayList<>();
        // ffmpeg numbers from f01, so the loop starts at 1 and stops at the first missing file.
        for (int i = 1; new File(dir, String.format("f%02d.png", i)).exists(); i++)
            frames.add(BitmapFactory.decodeFile(new File(dir, String.format("f%02d.png", i)).getPath()));
        return frames;
    }

    private static void assertColor(int expected, int actual) {
        // Alpha is ignored and the three channel differences summed; for example expected red
        // (255,0,0) against (240,10,5) gives 15+10+5 = 30, under 60, which allows for palette and
        // compression shifts in GIF and MP4.
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected #%06X, got #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF), diff < 60);
    }

    @Test
    public void saveGif_writesGifInOutputFolder_scansIt_andShowsSnackbar_thenSendReusesIt() throws Exception {
        openEditor(64, 48, Color.RED, Color.GREEN, Color.BLUE);
        openShareSheet();
        tap(R.id.save_btn);
        // The latest dialog right after the tap is the export's progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(editor.getString(R.string.progress_dialog_title_save_as_gif),
                ((TextView) progress.findViewById(ViewIds.tv_progress_title)).getText().toString());

        waitFor(() -> snackbarText() != null);
        assertFalse(progress.isShowing());
        File[] files = outputs();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".gif"));
        assertTrue(snackbarText().startsWith("Saved : ") && snackbarText().endsWith(files[0].getName()));
        // The file has to be handed to the media scanner under the same path that was written.
        assertEquals(files[0].getPath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        List<Bitmap> frames = framesOf(files[0]);
        assertEquals(3, frames.size());
        // (32,24) is the centre of the 64x48 frames, where each frame's colour is sampled.
        assertColor(Color.RED, frames.get(0).getPixel(32, 24));
        assertColor(Color.GREEN, frames.get(1).getPixel(32, 24));
        assertColor(Color.BLUE, frames.get(2).getPixel(32, 24));

        // "send" with the GIF already made: no new export, the chooser gets the same file.
        tap(R.id.btn_share);
        // The progress dialog staying closed shows the saved GIF is reused rather than exported
        // again.
        assertFalse(progress.isShowing());
        Intent send = waitForChooser();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri under the app's provider authority, not a raw file path.
        assertEquals("com.talriren.gif.camera.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(files[0].getName()));
    }

    @Test
    public void saveVideo_writesMp4WithTheFrames() throws Exception {
        openEditor(64, 48, Color.RED, Color.BLUE);
        openShareSheet();
        tap(R.id.save_video_btn);
        assertEquals(editor.getString(R.string.progress_dialog_title_save_as_video),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_progress_title)).getText().toString());
        waitFor(() -> snackbarText() != null);
        File[] files = outputs();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".mp4"));
        List<Bitmap> frames = framesOf(files[0]);
        assertEquals(2, frames.size());
        assertColor(Color.RED, frames.get(0).getPixel(32, 24));
        assertColor(Color.BLUE, frames.get(1).getPixel(32, 24));
    }

    @Test
    public void appButtons_onlyInstalledAppsShow_andShareTargetsThatApp() throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        packages.addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        packages.addIntentFilterForActivity(whatsapp, filter);
        openEditor(64, 48, Color.RED, Color.BLUE);
        openShareSheet();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.btn_whatsapp).getVisibility());
        for (int id : new int[]{R.id.btn_messenger, R.id.btn_facebook, R.id.btn_twitter, R.id.btn_instagram})
            assertEquals(View.GONE, editor.findViewById(id).getVisibility());
        for (int id : new int[]{R.id.save_btn, R.id.save_video_btn, R.id.btn_share, R.id.btn_mail})
            assertEquals(View.VISIBLE, editor.findViewById(id).getVisibility());

        tap(R.id.btn_whatsapp);
        Intent targeted = waitForChooser();
        // The app button sets the target package, so the chooser's inner intent names that app.
        assertEquals("com.whatsapp", targeted.getPackage());
        assertEquals("image/gif", targeted.getType());
        assertNotNull(targeted.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void qualityOrKindChange_rendersAgain() {
        openEditor(64, 48, Color.RED, Color.BLUE);
        openShareSheet();
        tap(R.id.btn_share);
        waitForChooser();
        Dialog progress = ShadowDialog.getLatestDialog();

        // A video target after a GIF: a new export.
        tap(R.id.save_video_btn);
        assertTrue(progress.isShowing());
        waitFor(() -> snackbarText() != null);

        // Same kind again, but another quality picked: a new export too.
        android.widget.Spinner quality = editor.findViewById(R.id.quality_spinner);
        quality.setSelection(2);
        shadowOf(getMainLooper()).idle();
        // Spinner index 2 is stored as quality 3.
        assertEquals(3, AppSettings.getGifQuality(editor));
        tap(R.id.save_video_btn);
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void higherQuality_givesALargerGif_withEveryFrame() throws Exception {
        openEditor(64, 48, Color.RED, Color.GREEN, Color.BLUE);
        // A white stroke: its soft edges give the frames more colours than the lowest quality keeps.
        DrawVM draw = ViewModelProviders.of(editor).get(DrawVM.class);
        // The drawing is opened, a stroke dragged across the whole canvas, and applied, so the
        // stroke is part of every exported frame.
        draw.sendAttributes(new AttributeHolder(ActionType.OPEN));
        View canvas = editor.getDrawView();
        Host.drag(canvas, 0, 0, canvas.getWidth(), canvas.getHeight());
        draw.sendAttributes(new AttributeHolder(ActionType.APPLY));
        openShareSheet();
        android.widget.Spinner quality = editor.findViewById(R.id.quality_spinner);
        long[] sizes = new long[3];
        // Each pass deletes its GIF, so outputs()[0] is always the file just written for that
        // quality.
        for (int q = 0; q < 3; q++) {
            quality.setSelection(q);
            shadowOf(getMainLooper()).idle();
            tap(R.id.save_btn);
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> !progress.isShowing());
            File gif = outputs()[0];
            sizes[q] = gif.length();
            assertEquals(3, framesOf(gif).size());
            assertTrue(gif.delete());
        }
        // Sizes must rise strictly with quality; the message prints all three for a failing run.
        assertTrue(sizes[0] + " " + sizes[1] + " " + sizes[2], sizes[0] < sizes[1] && sizes[1] < sizes[2]);
    }

    @Test
    public void closeButton_closesTheSheet() {
        openEditor(64, 48, Color.RED);
        openShareSheet();
        assertNotNull(editor.findViewById(R.id.quality_spinner));
        tap(R.id.ll_close_touch);
        // 250 ms of looper time lets the close run, after which the sheet's spinner is gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        assertNull(editor.findViewById(R.id.quality_spinner));
        // Turned during the close button's ripple delay: the detached sheet's close is dropped.
        openShareSheet();
        tap(R.id.ll_close_touch);
        controller.recreate();
        // Nothing is asserted after recreate: the test only needs the delayed close to run without
        // throwing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    @Test
    public void ffmpegFailure_showsToast_andClosesProgress() {
        // libx264 needs an even width and height: 63x47 frames make the MP4 step fail.
        openEditor(63, 47, Color.RED, Color.BLUE);
        openShareSheet();
        tap(R.id.save_video_btn);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Problem while processing. Please Restart GifCam", ShadowToast.getTextOfLatestToast());
        // The toast appears while the progress dialog is still up; the dialog must be closed
        // within three more seconds, and no snackbar may follow a failed export.
        assertTrue(progress.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(progress.isShowing());
        assertNull(snackbarText());
    }

    @Test
    public void overlaysFollowTheSourceFrame_inPingPongExport() throws Exception {
        openEditor(64, 48, Color.BLUE, Color.BLUE, Color.BLUE);
        GifState state = editor.getGifState().copy();
        // The state is copied, changed and then selected through StateVM, so the editor takes the
        // new direction through its view model.
        state.setDirection(2);
        ViewModelProviders.of(editor).get(StateVM.class).select(state);
        DrawVM draw = ViewModelProviders.of(editor).get(DrawVM.class);
        draw.sendAttributes(new AttributeHolder(ActionType.OPEN));
        // A size of 100 makes the stroke thick enough to cover the sampled centre pixel.
        draw.sendAttributes(new AttributeHolder(ActionType.SELECT, DrawTool.BRUSH).addIntAttribute(AttributeKey.SIZE, 100));
        View canvas = editor.getDrawView();
        // The drag runs across the canvas at half height, through the sampled centre.
        Host.drag(canvas, 0, canvas.getHeight() / 2f, canvas.getWidth(), canvas.getHeight() / 2f);
        draw.sendAttributes(new AttributeHolder(ActionType.APPLY));
        int id = editor.getDrawView().getDrawData().keySet().iterator().next();
        // RANGE with start and end 0 keeps the drawing on source frame 0 only.
        draw.sendAttributes(new AttributeHolder(ActionType.RANGE).addId(id).addStartEnd(0, 0));

        openShareSheet();
        tap(R.id.save_btn);
        waitFor(() -> snackbarText() != null);
        List<Bitmap> frames = framesOf(outputs()[0]);
        // Ping-pong plays source frames 0,1,2,2,1,0: the drawing on source frame 0 is on the
        // first and the last output frame only.
        assertEquals(6, frames.size());
        for (int i = 0; i < 6; i++)
            assertColor(i == 0 || i == 5 ? Color.WHITE : Color.BLUE, frames.get(i).getPixel(32, 24));
    }
}

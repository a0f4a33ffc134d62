/*
 * Opens GifViewerActivity with the same intent HomeActivity starts when a grid item is tapped. The
 * GIF comes either from the online grid or from a file copied into the app's output folder. For
 * online GIFs, an RxJava TestScheduler stands in as the io scheduler, so a test can check the
 * viewer while the download is held and then release it with triggerActions. The tests cover the
 * preview and download progress, refusing edit and share while downloading or on a broken file,
 * the fps handed to the editor, sharing through a content provider, and deletion.
 */
package com.talriren.gif.activity;

import static com.talriren.gif.host.Host.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talriren.gif.AppSettings;
import com.talriren.gif.camera.R;
import com.talriren.gif.host.Host;
import com.talriren.gif.host.ServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class GifViewerActivityTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of the HomeActivity that both intent helpers start.
        Host.storage();
    }

    @After
    public void resetRx() {
        // Removes the io scheduler handler some tests install, so later tests get RxJava's usual
        // schedulers again.
        RxJavaPlugins.reset();
    }

    /** The intent the online grid starts for its first GIF (cat.gif), once its preview is shown. */
    private static Intent onlineGifIntent() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recyclerview_trending);
        // The && short circuit means findViewByPosition(0) is only asked for once the grid has a
        // child, so it does not return null here.
        waitFor(() -> grid.getChildCount() > 0
                && grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.progress).getVisibility() == View.GONE);
        grid.getLayoutManager().findViewByPosition(0).performClick();
        // Returns the recorded intent without starting the viewer; each test builds the viewer
        // from it.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The intent the device grid starts for a GIF saved as one.gif in the editor's folder. */
    private static Intent deviceGifIntent() throws Exception {
        File gif = new File(AppSettings.getOutputDirectory(RuntimeEnvironment.getApplication()), "one.gif");
        // Files.copy throws if one.gif already exists, so this helper can run only once per test.
        Files.copy(new File("stubs/giphy/cat.gif").toPath(), gif.toPath());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.home_pager)).setCurrentItem(1);
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.recycler_view)).getChildCount() == 1);
        ((RecyclerView) home.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.touch).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The buttons ignore taps until the click before has been handled on the main looper. */
    private static void click(View button) {
        button.performClick();
        // The condition is true at once; waitFor is called for its handling of the main looper,
        // which lets the click's posted work run before the next step.
        waitFor(() -> true);
    }

    private static GifViewerActivity open(Intent intent) {
        // setup() drives create, start and resume, so the viewer has loaded before the test reads
        // it.
        return Robolectric.buildActivity(GifViewerActivity.class, intent).setup().get();
    }

    @Test
    public void onlineGifShowsThePreviewThenDownloadsTheOriginalWithItsPercentage() {
        Intent intent = onlineGifIntent();
        // The download waits on the io scheduler until the test lets it run.
        TestScheduler io = new TestScheduler();
        // Installed before open, because the download is subscribed while the viewer starts. The
        // handler ignores the default scheduler and always returns io.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        GifViewerActivity viewer = open(intent);
        // The preview is Glide's GifDrawable, while the downloaded original is a pl.droidsonroids
        // GifDrawable, so the drawable's type tells which file is on screen.
        waitFor(() -> viewer.gifView.getDrawable() instanceof com.bumptech.glide.load.resource.gif.GifDrawable);
        assertEquals("Downloading 0%", viewer.infoText.getText().toString());

        List<String> shown = new ArrayList<>();
        // Added after the first text, so shown records only updates made once the download runs.
        // Intermediate percentages are replaced quickly, so they are collected here rather than
        // read from infoText afterwards.
        viewer.infoText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        // Runs all queued io work on the test thread.
        io.triggerActions();
        waitFor(() -> "Download complete".equals(viewer.infoText.getText().toString()));
        assertTrue(shown.contains("Downloading 100%"));
        assertTrue(viewer.gifView.getDrawable() instanceof pl.droidsonroids.gif.GifDrawable);
    }

    @Test
    public void editAndShareAreRefusedWhileDownloadingThenEditPutsTheFramesIntoTheEditor() {
        Intent intent = onlineGifIntent();
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        GifViewerActivity viewer = open(intent);
        // Edit is refused with a toast; share is checked only by nothing being started.
        click(viewer.findViewById(R.id.editGif));
        assertEquals("Original GIF downloading please wait...", ShadowToast.getTextOfLatestToast());
        click(viewer.findViewById(R.id.shareGif));
        assertEquals(null, shadowOf(viewer).getNextStartedActivity());

        io.triggerActions();
        waitFor(() -> "Download complete".equals(viewer.infoText.getText().toString()));
        click(viewer.findViewById(R.id.editGif));
        Intent editor = shadowOf(viewer).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // cat.gif: 4 frames of 150 ms.
        assertEquals(4, viewer.frames.getFrameCount());
        // 150 ms per frame is 1000 / 150 ≈ 6.67 fps, which reaches the editor as 6 with the
        // fraction dropped.
        assertEquals(6, editor.getIntExtra("fps", 0));
        // The viewer finishes once it hands the frames to the editor.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deviceGifIsShownAndSharedThroughTheFileProvider() throws Exception {
        GifViewerActivity viewer = open(deviceGifIntent());
        assertTrue(viewer.gifView.getDrawable() instanceof pl.droidsonroids.gif.GifDrawable);

        click(viewer.findViewById(R.id.shareGif));
        // Sharing goes through a chooser that wraps an ACTION_SEND of type image/gif.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/gif", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI under the app's provider authority. Reading it back through
        // the content resolver must give exactly the bytes of the copied file.
        assertEquals("com.talriren.gif.camera.provider", uri.getAuthority());
        try (InputStream in = viewer.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(new File("stubs/giphy/cat.gif").toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aDeviceGifCutShortIsNotShownNorEditedNorSharedAndTheViewerStaysOpen() throws Exception {
        Intent intent = deviceGifIntent();
        // The viewer intent carries the file's path in the "path" extra. Cutting the file to its
        // first 40 bytes leaves a GIF that cannot be decoded.
        File gif = new File(intent.getStringExtra("path"));
        Files.write(gif.toPath(), java.util.Arrays.copyOf(Files.readAllBytes(gif.toPath()), 40));
        GifViewerActivity viewer = open(intent);
        // No drawable is set and the viewer stays open, showing the error text instead.
        assertEquals(null, ((android.widget.ImageView) viewer.findViewById(R.id.gifView)).getDrawable());
        assertFalse(viewer.isFinishing());
        assertEquals("The GIF could not be loaded", viewer.infoText.getText().toString());

        click(viewer.findViewById(R.id.editGif));
        click(viewer.findViewById(R.id.shareGif));
        // Edit and share are both refused with the same message as the info text, and nothing is
        // started.
        assertEquals("The GIF could not be loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void aStillGifWithoutFrameDelaysGoesToTheEditorAtTenFps() throws Exception {
        Intent intent = deviceGifIntent();
        // One 1x1 frame and no graphic control extension, so no delay: its duration is 0.
        Files.write(new File(intent.getStringExtra("path")).toPath(), java.util.HexFormat.of().parseHex(
                "47494638396101000100800000ffffff0000002c00000000010001000002024401003b"));
        GifViewerActivity viewer = open(intent);
        click(viewer.findViewById(R.id.editGif));
        // With a total duration of 0, the viewer hands the editor 10 fps.
        assertEquals(10, shadowOf(viewer).getNextStartedActivity().getIntExtra("fps", 0));
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndCloses() throws Exception {
        Intent intent = deviceGifIntent();
        File gif = new File(intent.getStringExtra("path"));
        GifViewerActivity viewer = open(intent);
        click(viewer.findViewById(R.id.deleteGif));
        // The latest dialog is cast to AlertDialog so its buttons and message can be read.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you want to delete this GIF?", shadowOf(dialog).getMessage().toString());
        // The file survives until the dialog is answered.
        assertTrue(gif.exists());

        // click() lets the deletion, toast and finish run before they are checked.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(gif.exists());
        assertEquals("GIF deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }
}

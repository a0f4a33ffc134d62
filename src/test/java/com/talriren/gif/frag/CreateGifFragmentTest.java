/*
 * Tests the home screen's create menu. Each test taps a button, catches the activity it started
 * for a result, and feeds back a made-up result through Robolectric. The results are a gallery
 * pick of a still image and a GIF, a GIF picked for editing, and a media store Uri from the video
 * picker. That Uri is resolved to a file path and handed to VideoActivity, whose frame Uris are
 * then loaded. Each result must fill the shared frame store with the right frame count and size
 * and open the editor. One test checks that a tap just before home is torn down starts nothing.
 */
package com.talriren.gif.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.talriren.gif.activity.EditorActivity;
import com.talriren.gif.activity.HomeActivity;
import com.talriren.gif.activity.VideoActivity;
import com.talriren.gif.camera.R;
import com.talriren.gif.host.Host;
import com.zenrerio.multiphotopicker.photopicker.activity.PickImageActivity;
import com.zenrerio.multiphotopicker.photopicker.activity.PickImageActivityTest;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** What the create menu does with the gallery's, the GIF picker's and the video screen's results. */
@RunWith(RobolectricTestRunner.class)
public class CreateGifFragmentTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private CreateGifFragment fragment;

    @Before
    public void setUp() {
        // Set before HomeActivity is built so that the screen sees it when it starts.
        System.setProperty("giphy.url", "http://127.0.0.1:9");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        fragment = (CreateGifFragment) home.getSupportFragmentManager().findFragmentById(R.id.create_gif_fragment);
        // Opens the create menu before each test, since the buttons tapped later belong to it.
        home.findViewById(R.id.ic_create_gif).performClick();
        idle();
    }

    @After
    public void tearDown() {
        Host.tearDown();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a create-menu button and returns the intent it started for a result. */
    private Intent tap(int id) {
        home.findViewById(id).performClick();
        idle();
        // Throws a NullPointerException if the tap started nothing for a result.
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    private void answer(Intent request, Intent result) {
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result);
        idle();
    }

    private void assertEditorOpened() {
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
    }

    private String png(String name, int w, int h) throws Exception {
        // newFile fails if the name already exists, so each name is used only once per test.
        File f = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A blank ARGB bitmap of the given size is enough, because the tests check frame
            // counts and dimensions, not content.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    @Test
    public void galleryImagesAreScaledAndGifsSplitIntoTheFrameStore() throws Exception {
        Intent pick = tap(R.id.rlGallery);
        // A fresh store has room for its whole frame limit, so the picker's maximum equals
        // getMaxFrames().
        assertEquals(fragment.frameStore.getMaxFrames(), pick.getIntExtra(PickImageActivity.KEY_LIMIT_MAX_IMAGE, 0));
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(png("big.png", 960, 640),
                PickImageActivityTest.image(tmp.getRoot(), "anim.gif", 3)));
        answer(pick, new Intent().putStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT, paths));

        // The still image is scaled into image_size (480) and the GIF adds its 3 frames.
        assertEquals(4, fragment.frameStore.getFrameCount());
        // 960×640 scaled so its longer side fits 480 becomes 480×320, which keeps the 3:2 ratio.
        assertEquals(480, fragment.frameStore.getWidth());
        assertEquals(320, fragment.frameStore.getHeight());
        assertEditorOpened();
    }

    @Test
    public void aButtonTappedJustBeforeLeavingHomeStartsNothing() {
        home.findViewById(R.id.edit_gif_button).performClick();
        // The activity is paused, stopped and destroyed before the click's posted work runs, and
        // that work must then start no picker.
        controller.pause().stop().destroy();
        idle();
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void aPickedGifToEditPutsItsFramesInTheStore() throws Exception {
        Intent pick = tap(R.id.edit_gif_button);
        assertEquals(2, pick.getIntExtra(PickImageActivity.KEY_MODE, 0));
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(PickImageActivityTest.image(tmp.getRoot(), "edit.gif", 4)));
        answer(pick, new Intent().putStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT, paths));
        assertEquals(4, fragment.frameStore.getFrameCount());
        assertEditorOpened();
    }

    @Test
    public void aPickedVideoGoesToVideoActivityAndItsFramesToTheEditor() throws Exception {
        // The device's video picker answers with a media store Uri; the media store knows its file.
        PickImageActivityTest.MediaStoreProvider.ROWS.clear();
        PickImageActivityTest.MediaStoreProvider.ROWS.add("/sdcard/DCIM/clip.mp4");
        Robolectric.setupContentProvider(PickImageActivityTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
        Intent pick = tap(R.id.video_button);
        answer(pick, new Intent().setData(Uri.parse("content://media/external/video/media/7")));

        Intent video = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // The picker's content Uri is resolved to the file path passed on to VideoActivity.
        assertEquals("/sdcard/DCIM/clip.mp4", video.getStringExtra("path"));

        Uri[] uris = {Uri.fromFile(new File(png("a001.jpg", 100, 80))), Uri.fromFile(new File(png("a002.jpg", 100, 80)))};
        answer(video, new Intent().putExtra("uris", uris));
        // Two 100×80 frames from the video screen fill the store at their own size.
        assertEquals(2, fragment.frameStore.getFrameCount());
        assertEquals(100, fragment.frameStore.getWidth());
        assertEditorOpened();
    }
}

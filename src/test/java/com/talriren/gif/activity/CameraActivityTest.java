/*
 * Exercises CameraActivity with registered ShadowCamera entries. Each test seeds preferences,
 * starts the activity, feeds the fixed frame through frame(), and then checks labels, saved
 * preferences, and the frames handed on to EditorActivity through editor(). frame() sleeps on the
 * real clock because capture spacing follows capture_ms against wall time. Clicks, taps and frames
 * idle the main looper afterwards, so posted UI work has run before each assertion. Preferences
 * read back after a pause or a popup dismissal show what the activity saved.
 */
package com.talriren.gif.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talriren.gif.CameraPreview;
import com.talriren.gif.PreviewLayout;
import com.talriren.gif.ViewIds;
import com.talriren.gif.camera.R;
import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.host.Host;
import com.talriren.gif.host.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

/**
 * Camera capture: the device's cameras are ShadowCamera entries with a 40x30 NV21 preview, and the
 * frames a test feeds to the preview callback are what the camera sees.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest extends ServerTest {
    /** 40x30 NV21 preview frame: the upper half white, the lower half black. */
    private static final byte[] FRAME = new byte[40 * 30 * 3 / 2];

    static {
        // Bytes 0..599 are the first 15 rows of the 40-wide luma plane, so rows 0–14 get the light
        // value.
        Arrays.fill(FRAME, 0, 40 * 15, (byte) 235);
        // Bytes 600..1199 are rows 15–29 of the luma plane and get the dark value.
        Arrays.fill(FRAME, 40 * 15, 40 * 30, (byte) 16);
        // Bytes 1200..1799 are the interleaved chroma plane; NV21 carries half as many chroma
        // bytes as luma, hence 40 × 30 × 3 / 2 = 1800. All of them get one value.
        Arrays.fill(FRAME, 40 * 30, FRAME.length, (byte) 128);
    }

    /**
     * The app's default preferences: tests write settings here before start() and read saved
     * values back afterwards.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void devices() {
        // a user setting: capture every 50 ms (the preview callback is timed by the wall clock)
        prefs.edit().putInt("capture_ms", 50).commit();
        // Ensures each test begins with exactly the cameras registered below.
        ShadowCamera.clearCameraInfo();
        // The back camera supports off and torch, which the flash test toggles between.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "off", "torch");
        // The front camera lists no flash modes.
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        // The device-level flash feature is on, so whether the flash button shows depends on the
        // open camera's own flash modes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
    }

    private static void addCamera(int id, int facing, String... flashModes) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
        // Opened once only to store the 40x30 preview size and flash modes in the camera's
        // parameters.
        Camera camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(40, 30);
        shadowOf(parameters).setSupportedFlashModes(flashModes);
        // One focus area is allowed so a tap can set the focus region.
        shadowOf(parameters).setMaxNumFocusAreas(1);
        camera.setParameters(parameters);
        // Released so the camera is not left open when the activity opens it.
        camera.release();
    }

    private static CameraActivity start() {
        // setup takes the activity to resumed with its layout, preview and overlays in place.
        return Robolectric.buildActivity(CameraActivity.class).setup().get();
    }

    private static Camera camera(Activity activity) {
        ViewGroup layout = activity.findViewById(R.id.layoutPreview);
        // The CameraPreview is the first child of the preview layout; after a switch, this returns
        // the newly opened camera.
        return ((CameraPreview) layout.getChildAt(0)).getInstance();
    }

    /** The camera delivers one preview frame, then ms of wall-clock time pass. */
    private static void frame(Activity activity, long ms) throws InterruptedException {
        // Delivered through the camera's preview callback as if it had captured FRAME.
        shadowOf(camera(activity)).invokePreviewCallback(FRAME);
        // Runs UI updates posted by the callback, such as the frame counter label.
        shadowOf(getMainLooper()).idle();
        // A real sleep, not a looper advance: only real elapsed time lets the next frame pass the
        // capture spacing.
        Thread.sleep(ms);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles so work posted by the click has run before the caller checks anything.
        shadowOf(getMainLooper()).idle();
    }

    private static void tap(Activity activity, float x, float y) {
        View overlay = activity.findViewById(R.id.overlay_preview);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, read as a single tap on the preview overlay.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the looper 400 ms so work the tap posts within that span has run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window, so ids inside the activity's layout are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        // Searches from any view, such as a popup's content view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        // INVISIBLE and GONE both count as not shown.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The camera has finished and opened the editor; the editor shows the frame count and
     * duration at 10 fps, and its frames are returned.
     */
    private static FrameProcessor editor(Activity camera, int frames) {
        // The camera screen must have finished itself before handing over to the editor.
        assertTrue(camera.isFinishing());
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        // Builds the editor from the exact intent the camera started, so it receives the recorded
        // frames.
        ActivityController<EditorActivity> controller = Robolectric.buildActivity(EditorActivity.class, next).setup();
        EditorActivity editor = controller.get();
        // Duration at 10 fps with two decimals: 2 frames give "0.20 sec" and 3 give "0.30 sec".
        // Locale.US fixes the decimal point.
        assertEquals(String.format(Locale.US, "%.2f sec", frames / 10f), editor.tvDuration.getText().toString());
        assertFalse(editor.isFinishing());
        FrameProcessor store = editor.frameProvider;
        assertEquals(frames, store.getFrameCount());
        // The editor is destroyed here, yet callers still read frames from the returned store.
        controller.pause().stop().destroy();
        return store;
    }

    /** True when the frame's left half is dark and its right half light (the preview's top turned right). */
    private static boolean lightOnRight(Bitmap frame) {
        int y = frame.getHeight() / 2;
        // Samples the middle row 2 px from the left and 3 px from the right edge: x = 2 and x = 27
        // on row 15 of a 30x30 frame. Red above 200 counts as light and below 40 as dark.
        return Color.red(frame.getPixel(frame.getWidth() - 3, y)) > 200 && Color.red(frame.getPixel(2, y)) < 40;
    }

    private static boolean lightOnLeft(Bitmap frame) {
        int y = frame.getHeight() / 2;
        // The mirror check, used for the front camera's frames.
        return Color.red(frame.getPixel(2, y)) > 200 && Color.red(frame.getPixel(frame.getWidth() - 3, y)) < 40;
    }

    @Test
    public void homeCreateMenuOpensCameraAfterPermissionAndRecordButtonRecordsIntoEditor() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.ic_create_gif);
        // Selecting the create tab must show the fragment container holding the new button.
        assertTrue(shown(home, R.id.menu_fragment_container));
        click(home, R.id.new_button);
        // Gives the home screen a second of looper time to raise its permission request.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The request must be for the camera, and it is granted.
        assertEquals(Manifest.permission.CAMERA, Host.answerPermissionRequest(home, true)[0]);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the intent home started, as the app would launch it.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // The first click starts recording.
        click(camera, R.id.record_button_outer);
        frame(camera, 60);
        frame(camera, 60);
        // Two frames recorded out of the default maximum of 30.
        assertEquals("2/30", text(camera, R.id.label));
        // The second click stops recording and hands over to the editor.
        click(camera, R.id.record_button_outer);

        Bitmap first = editor(camera, 2).getFrame(0);
        // the 40x30 preview turned upright (90 degrees) and cropped square
        assertEquals(30, first.getWidth());
        assertEquals(30, first.getHeight());
        // The white upper half of the preview ends up on the right.
        assertTrue(lightOnRight(first));
    }

    @Test
    public void volumeKeyRecordsOneFramePerCaptureMsUntilMaxFrames() throws Exception {
        // Two frames at most, with 300 ms required between captures.
        prefs.edit().putInt("max_frames", 2).putInt("capture_ms", 300).commit();
        CameraActivity camera = start();
        // A volume key press starts recording.
        camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        // The first frame is recorded; no sleep follows it.
        frame(camera, 0);
        // within capture_ms of the last one: not recorded
        frame(camera, 300);
        assertEquals("1/2", text(camera, R.id.label));
        assertFalse(camera.isFinishing());
        // Arrives about 300 ms after the last recorded frame, so it counts. It is the second of
        // two, so recording ends and the editor opens with no button press.
        frame(camera, 0);
        editor(camera, 2);
    }

    @Test
    public void tapRecordsInMode1AndPausesToCancelOrOk() throws Exception {
        // Taps on the preview start and stop recording, in record mode 1.
        prefs.edit().putBoolean("tap_start", true).putInt("record_mode", 1).commit();
        CameraActivity camera = start();
        tap(camera, 50, 50);
        frame(camera, 60);
        // The second tap pauses, and the paused state shows the cancel/ok bar.
        tap(camera, 50, 50);
        assertTrue(shown(camera, R.id.top_bar2));
        // paused: the camera still runs but nothing is recorded
        frame(camera, 60);
        // Cancel discards the paused recording: bar and counter hide, and the writer holds 0
        // frames.
        click(camera, R.id.button_cancel);
        assertFalse(shown(camera, R.id.top_bar2));
        assertFalse(shown(camera, R.id.label));
        assertEquals(0, camera.frameWriter.getFrameCount());

        // A key down alone, with no key up, starts a new recording.
        camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        frame(camera, 60);
        frame(camera, 60);
        tap(camera, 50, 50);
        click(camera, R.id.button_ok);
        // Only the second session's two frames reach the editor.
        editor(camera, 2);
    }

    @Test
    public void mode2PausesAfterEachFrameAndShowsTheLastAsOnionSkin() throws Exception {
        prefs.edit().putInt("record_mode", 2).commit();
        CameraActivity camera = start();
        click(camera, R.id.record_button_outer);
        // Mode 2 pauses after every single frame.
        frame(camera, 60);
        assertTrue(shown(camera, R.id.top_bar2));
        assertTrue(shown(camera, R.id.oignonView));
        ImageView onion = camera.findViewById(R.id.oignonView);
        // The last frame is laid over the preview at 30% opacity.
        assertEquals(0.3f, onion.getAlpha(), 0.001f);
        assertTrue(onion.getDrawable() != null);
        // Sent while paused, so it is not recorded.
        frame(camera, 60);
        // Pressing record resumes for one more frame.
        click(camera, R.id.record_button_outer);
        frame(camera, 60);
        // Only the two frames taken while recording count.
        assertEquals("2/30", text(camera, R.id.label));
        click(camera, R.id.button_ok);
        editor(camera, 2);
    }

    @Test
    public void ratioButtonTurnsSquareOffForTheRecording() throws Exception {
        CameraActivity camera = start();
        // Square output is the default.
        assertTrue(camera.findViewById(R.id.ratio_camera).isSelected());
        click(camera, R.id.ratio_camera);
        assertFalse(camera.findViewById(R.id.ratio_camera).isSelected());
        click(camera, R.id.record_button_outer);
        frame(camera, 60);
        frame(camera, 60);
        click(camera, R.id.record_button_outer);
        Bitmap first = editor(camera, 2).getFrame(0);
        // Without the square crop, the frame keeps the full upright preview, 30 wide by 40 tall.
        assertEquals(30, first.getWidth());
        assertEquals(40, first.getHeight());
    }

    @Test
    public void flashTurnsTheTorchOnAndSwitchOpensTheFrontCamera() throws Exception {
        CameraActivity camera = start();
        assertTrue(shown(camera, R.id.flash_camera));
        click(camera, R.id.flash_camera);
        // Read back from the live camera's parameters, so the mode was really applied to the
        // camera.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(camera).getParameters().getFlashMode());
        click(camera, R.id.flash_camera);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera(camera).getParameters().getFlashMode());

        // A reference is kept so the test can check that this camera was released.
        Camera back = camera(camera);
        click(camera, R.id.switch_camera);
        assertTrue(shadowOf(back).isReleased());
        // The front camera's id is 1.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // the front camera has no flash
        assertFalse(shown(camera, R.id.flash_camera));
        click(camera, R.id.record_button_outer);
        frame(camera, 60);
        frame(camera, 60);
        click(camera, R.id.record_button_outer);
        // a selfie frame turns the other way
        assertTrue(lightOnLeft(editor(camera, 2).getFrame(0)));
    }

    @Test
    public void switchToACameraThatFailsToOpenShowsTheErrorAndKeepsTheOldCamera() throws Exception {
        // The controller is kept so the test can pause and resume later.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity camera = controller.get();
        // camera 1 has gone (the device now lists cameras 0 and 2), so opening it fails
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(2, Camera.CameraInfo.CAMERA_FACING_FRONT);
        click(camera, R.id.switch_camera);
        // The shown text is the camera error string.
        assertEquals(camera.getString(R.string.camera_error), text(camera, R.id.infoText));
        assertTrue(shown(camera, R.id.infoText));
        // Pause and resume make the activity open a camera again.
        controller.pause().resume();
        // The saved camera id still points at the back camera.
        assertEquals(0, prefs.getInt("cameraId", -1));
        // The reopened camera is the old one, id 0.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void previewLayoutInAScrollingParentTakesItsHeightFromTheWidth() {
        PreviewLayout layout = new PreviewLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        layout.addView(child);
        // Width is exact at 300 while the height is left unbounded, as inside a scroll view.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 400 is 300 × 4/3, the upright shape of the 40x30 preview.
        assertEquals(400, layout.getMeasuredHeight());
        assertEquals(300, child.getMeasuredWidth());
        // The child is measured to the same 300x400 box.
        assertEquals(400, child.getMeasuredHeight());
    }

    @Test
    public void switchAndFlashHiddenWithOneCameraWithoutFlash() throws Exception {
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        CameraActivity camera = start();
        // With a single camera there is nothing to switch to.
        assertFalse(shown(camera, R.id.switch_camera));
        // Hidden even though the device flag is on, because this camera lists no flash modes.
        assertFalse(shown(camera, R.id.flash_camera));
    }

    @Test
    public void modeButtonCyclesModesWithFadingInfo() throws Exception {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity camera = controller.get();
        click(camera, R.id.mode_button);
        assertTrue(shown(camera, R.id.infoText));
        // From mode 0, the first press selects mode 1 and names it in the info text.
        assertEquals(camera.getString(R.string.mode_1), text(camera, R.id.infoText));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The info text is gone after 5 s of looper time.
        assertFalse(shown(camera, R.id.infoText));
        click(camera, R.id.mode_button);
        assertEquals(camera.getString(R.string.mode_2), text(camera, R.id.infoText));
        click(camera, R.id.mode_button);
        // Modes cycle 1 → 2 → 0, so the fourth press lands on 1 again.
        assertEquals(camera.getString(R.string.mode_0), text(camera, R.id.infoText));
        click(camera, R.id.mode_button);
        controller.pause();
        // The mode is saved when the activity pauses.
        assertEquals(1, prefs.getInt("record_mode", 0));
    }

    @Test
    public void tapFocusesTheCameraThereAndShowsTheFocusRectForOneSecond() throws Exception {
        CameraActivity camera = start();
        View overlay = camera.findViewById(R.id.overlay_preview);
        // Taps the overlay's exact centre.
        tap(camera, overlay.getWidth() / 2f, overlay.getHeight() / 2f);
        Camera.Parameters parameters = camera(camera).getParameters();
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getFocusMode());
        Rect area = parameters.getFocusAreas().get(0).rect;
        // Camera focus areas use −1000..1000 on both axes, so a centre tap maps to a region around
        // (0, 0).
        assertTrue(area.contains(0, 0));
        // Narrower than the full 2000-unit span: a small region, not the whole frame.
        assertTrue(area.width() < 2000);
        assertTrue(shadowOf(camera(camera)).hasRequestedAutoFocus());
        // 50 px left of the centre is drawn on while the focus rectangle shows.
        assertNotEquals(0, drawn(camera, overlay.getWidth() / 2 - 50, overlay.getHeight() / 2));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second that pixel is fully transparent again.
        assertEquals(0, drawn(camera, overlay.getWidth() / 2 - 50, overlay.getHeight() / 2));
    }

    private static int drawn(Activity activity, int x, int y) {
        View focus = activity.findViewById(R.id.focusRect);
        Bitmap bitmap = Bitmap.createBitmap(focus.getWidth(), focus.getHeight(), Bitmap.Config.ARGB_8888);
        focus.draw(new Canvas(bitmap));
        // Alpha 0 means nothing was drawn at that point; the view must be laid out for
        // createBitmap to accept its size.
        return Color.alpha(bitmap.getPixel(x, y));
    }

    @Test
    public void closeFinishesAfterTheRipple() throws Exception {
        CameraActivity camera = start();
        camera.findViewById(R.id.buttonClose).performClick();
        // Not finished straight after the click; finishing waits for the ripple.
        assertFalse(camera.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void tourShowsOnFirstRunOnly() throws Exception {
        CameraActivity first = start();
        TextView title = first.getWindow().getDecorView().findViewById(ViewIds.textViewShowCaseTitle);
        // The first run opens the tour at the ratio button's step.
        assertEquals(first.getString(R.string.tour_camera_ratio_title), title.getText().toString());
        // A second activity in the same test sees the saved "tour shown" state.
        CameraActivity second = start();
        assertNull(second.getWindow().getDecorView().findViewById(ViewIds.textViewShowCaseTitle));
    }

    @Test
    public void settingsPopupIsSavedOnDismissAndUsedByTheNextRecording() throws Exception {
        CameraActivity camera = start();
        click(camera, R.id.settings);
        // Robolectric keeps the latest popup shown by the app, which is the settings popup here.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // A dimming screen covers the camera view while the popup is open.
        assertTrue(shown(camera, R.id.opaqueScreen));
        View view = popup.getContentView();
        ((SeekBar) view.findViewById(R.id.seekBar)).setProgress(1);
        // Moving the frames bar also changes the fps label.
        assertEquals("[20]", text(view, R.id.seekBarLabelFps));
        ((SeekBar) view.findViewById(R.id.seekBarFps)).setProgress(9);
        assertEquals("[10]", text(view, R.id.seekBarLabelFps));
        // The fps change sets the frame count label to 3 as well.
        assertEquals("[3]", text(view, R.id.seekBarLabel));
        ((CheckBox) view.findViewById(R.id.checkBoxFocus)).setChecked(true);
        ((CheckBox) view.findViewById(R.id.checkBoxTap)).setChecked(true);
        ((CheckBox) view.findViewById(R.id.cbFlip)).setChecked(true);
        ((CheckBox) view.findViewById(R.id.checkBoxOignon)).setChecked(false);
        // Closing dismisses the popup, and the dismissal saves the settings.
        view.findViewById(R.id.btn_close).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertFalse(shown(camera, R.id.opaqueScreen));
        assertEquals(3, prefs.getInt("max_frames", 0));
        // 100 ms matches 1000 ms divided by the 10 fps the label showed.
        assertEquals(100, prefs.getInt("capture_ms", 0));
        assertTrue(prefs.getBoolean("use_focus", false));
        assertTrue(prefs.getBoolean("flip_selfie", false));
        assertFalse(prefs.getBoolean("oignon", true));

        // tap to start is on, and the session ends at the new maximum of 3 frames
        tap(camera, 50, 50);
        // 110 ms sleeps clear the new 100 ms spacing, so each frame counts.
        frame(camera, 110);
        frame(camera, 110);
        assertEquals("2/3", text(camera, R.id.label));
        // The third frame reaches the maximum of 3, which hands over to the editor.
        frame(camera, 0);
        // Three frames at 10 fps show "0.30 sec".
        editor(camera, 3);
    }
}

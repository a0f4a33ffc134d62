/*
 * Runs the camera screen, which captures preview frames into an injected frame store and then
 * hands off to the editor. The camera preview hands each frame to PreviewFrameListener. While
 * recording, the listener keeps one frame per captureMs interval, converts it to a Bitmap and
 * passes it with the session's CameraAttributes to frameWriter. The flags isRecording and
 * isCaptureMode, together with recordedFrames and maxFrames, steer toggleRecording,
 * startRecording, resumeRecording and openEditor; record, cancel and OK buttons, volume keys and
 * taps change them. Params holds the ratio, camera id, flash and record mode and is kept across
 * configuration changes, the saved-state bundle and default shared preferences. The camera is
 * opened in onResume and released in onPause.
 */
package com.talriren.gif.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import timber.log.Timber;
import app.showcase.BubbleShowCaseBuilder;
import app.showcase.ShowCaseSequence;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talriren.MyApp;
import com.talriren.gif.AppSettings;
import com.talriren.gif.ButtonAnimator;
import com.talriren.gif.CameraPreview;
import com.talriren.gif.CameraSupport;
import com.talriren.gif.OverlayPreview;
import com.talriren.gif.camera.R;
import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.creator.ShowOnceStore;
import com.talriren.gif.model.CameraAttributes;
import com.talriren.gif.model.Params;
import com.talriren.gif.share.AppUtils;
import com.talriren.gif.views.FocusRectView;
import com.crashlytics.android.Crashlytics;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CameraActivity extends AppCompatActivity implements SensorEventListener {

    // used for capturing [ms]
    private int captureMs = 250;
    // are we recording ATM?
    private boolean isRecording = false;
    private final int baseRotation = 0;
    // function to process a camera frame
    private final CameraPreview.FrameCallback frameCallback = new PreviewFrameListener();

    /**
     * Not assigned in this class; the component injection in onCreate must fill it before
     * clearFrames runs. It receives every captured frame and is cleared at screen start and on
     * cancel.
     */
    FrameProcessor frameWriter;
    // current settings
    private Params params = new Params();

    // number of recorded frames
    private int recordedFrames = 0;
    // max number of frames
    private int maxFrames = 12;
    // a capture session is in progress
    private boolean isCaptureMode = false;

    /**
     * Filled by the same injection as frameWriter; showOnce with the class's simple name decides
     * whether the tour runs on this launch.
     */
    ShowOnceStore firstRunTracker;

    /**
     * Tells whether front and back cameras exist and how many there are; the switch listener uses
     * the count to cycle ids.
     */
    private CameraSupport cameraSupport;
    /**
     * Null while paused or after a camera failed to open, so the handlers that use it check for
     * null first.
     */
    private CameraPreview cameraPreview;
    private FocusRectView focusRect;
    /**
     * Built in onCreate; receives the overlay's touch events and turns them into
     * TapGestureListener callbacks.
     */
    private GestureDetectorCompat gestureDetector;

    /**
     * Read only in onCreate, so a change made in the settings popup takes effect the next time
     * this activity is created.
     */
    private boolean onionSkinEnabled = true;

    /**
     * Fixed when a session starts from orientation, ratio and flip, and attached to every frame
     * captured in that session.
     */
    private CameraAttributes cameraAttributes;

    /**
     * This and the other bound views are set by ButterKnife.bind in onCreate and are null before
     * it.
     */
    @BindView(R.id.mode_button)
    ImageView modeButton;

    @BindView(R.id.record_button_inner)
    ImageView innerRecordButton;

    @BindView(R.id.record_button_outer)
    ImageView outerRecordButton;

    @BindView(R.id.overlay_preview)
    OverlayPreview overlayPreview;

    @BindView(R.id.ratio_camera)
    ImageView ratioBtn;

    @BindView(R.id.flash_camera)
    ImageView flashBtn;


    @BindView(R.id.settings)
    ImageView settingsBtn;

    @BindView(R.id.switch_camera)
    ImageView switchButton;

    @BindView(R.id.opaqueScreen)
    FrameLayout opaqueScreen;

    /**
     * The accelerometer listener is registered in onResume and unregistered in onPause, so
     * orientation updates only while visible.
     */
    private SensorManager sensorManager;

    /**
     * Device orientation in degrees (0, 90, 180 or 270) taken from the accelerometer; it is read
     * only when a session starts.
     */
    private int orientation = 0;

    @OnClick(R.id.buttonClose)
    void close() {
        // Finishing is delayed by the ripple_delay resource instead of happening at once.
        int ripple_delay = getResources().getInteger(R.integer.ripple_delay);
        new Handler().postDelayed(
                this::finish, ripple_delay);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Volume keys act as a shutter. Only key-down toggles recording, but down and up are both
        // consumed, so the volume never changes on this screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    toggleRecording();
                }
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 resets the frame count when that launched activity returns; other codes
        // are ignored.
        if (requestCode == 1) {
            recordedFrames = 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);


        ((MyApp) getApplication()).getComponent().injectCameraActivity(this);
        // Drops frames left from an earlier screen before any capture, which is why injection has
        // to come first.
        frameWriter.clearFrames();

        // A Params retained over a configuration change wins over preferences. Without one, the
        // defaults are square, camera 0, flash mode 0 and record mode 0.
        Params snapshot = (Params) getLastCustomNonConfigurationInstance();

        //-- restore params instance state
        if (snapshot != null) {
            params = snapshot;
        } else { //-- restore camera state
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            params.setSquare(prefs.getBoolean("is_square", true));
            params.setCameraId(prefs.getInt("cameraId", 0));
            params.setFlashMode(prefs.getInt("flash_mode", 0));
            params.setRecordMode(prefs.getInt("record_mode", 0));
        }
        // read preferences
        captureMs = AppSettings.getCaptureMs(this);
        // setupControls reads cameraSupport and params, so both must be ready before it runs.
        cameraSupport = new CameraSupport(this);
        setupControls();

        // Read after setupControls; only the frame listener uses it.
        this.onionSkinEnabled = AppSettings.isOnionSkin(this);

        // setup touch listener
        gestureDetector = new GestureDetectorCompat(this, new TapGestureListener());
        // Every touch on the overlay goes to the gesture detector; its return value decides
        // whether the overlay consumes the event.
        overlayPreview.setOnTouchListener((v, event) ->
                gestureDetector.onTouchEvent(event));

        // first run description
        if (firstRunTracker.showOnce(CameraActivity.class.getSimpleName())) {
            // The tour targets the bound buttons, so it can only run after binding and
            // setupControls.
            showTour();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // release the camera
        if (cameraPreview != null) {
            // The preview is released and detached here and rebuilt in onResume, so each resume
            // creates a fresh CameraPreview for the current camera id.
            cameraPreview.release();
            LinearLayout preview = findViewById(R.id.layoutPreview);
            preview.removeView(cameraPreview);
        }

        cameraPreview = null;
        // safe current params
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_square", params.isSquare());
        editor.putInt("flash_mode", params.getFlashMode());
        editor.putInt("cameraId", params.getCameraId());
        editor.putInt("record_mode", params.getRecordMode());
        editor.apply();

        // Stops orientation updates while the activity is not in the foreground.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so these bundle values replace what onCreate loaded; keys missing
        // from the bundle read as false and 0.
        params.setSquare(savedInstanceState.getBoolean("is_square"));
        params.setCameraId(savedInstanceState.getInt("cameraId"));
        params.setFlashMode(savedInstanceState.getInt("flash_mode"));
        params.setRecordMode(savedInstanceState.getInt("record_mode"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any RuntimeException while opening or setting up the camera is logged and shows infoText
        // instead of crashing; cameraPreview may stay non-null if a later step fails.
        try {
            cameraPreview = new CameraPreview(this, params.getCameraId());
            cameraPreview.setFocus(AppSettings.isUseFocus(this));
            LinearLayout preview = findViewById(R.id.layoutPreview);
            preview.addView(cameraPreview);
            cameraPreview.setFrameAvailableCallback(frameCallback);
            cameraPreview.setFlashMode(params.getFlashMode());
            // The flash button shows only when the opened camera reports a flash, and its icon
            // follows flash mode 0 (off) or anything else (on).
            flashBtn.setVisibility(cameraPreview.hasFlash() ? ImageView.VISIBLE : ImageView.GONE);
            flashBtn.setImageResource(params.getFlashMode() == 0 ? R.drawable.flash_off :
                    R.drawable.flash_on);
        } catch (RuntimeException e) {
            Crashlytics.log("Failed to start camera");
            Crashlytics.logException(e);
            findViewById(R.id.infoText).setVisibility(TextView.VISIBLE);
        }

        // Registered even when the camera failed, so orientation keeps updating.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Returning params lets onCreate receive the same object after a rotation through
        // getLastCustomNonConfigurationInstance.
        return params;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // persist states
        outState.putInt("cameraId", params.getCameraId());
        outState.putBoolean("is_square", params.isSquare());
        outState.putInt("flash_mode", params.getFlashMode());
        outState.putInt("record_mode", params.getRecordMode());
    }

    //sensors manager
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // values[0] and values[1] are the accelerometer's x and y. Each case needs one axis past
        // ±5 and the other within ±5.
        float X_axis = event.values[0];
        float Y_axis = event.values[1];
        int newOrientation = orientation;

        // Example: x=0.3, y=9.8 gives 0; x=-9.8, y=0.2 gives 90; x=9.8, y=0.2 gives 270. A reading
        // such as x=3, y=3 matches no case and keeps the old value.
        if (X_axis < 5 && X_axis > -5 && Y_axis > 5)
            newOrientation = 0;
        else if (X_axis < -5 && Y_axis < 5 && Y_axis > -5)
            newOrientation = 90;
        else if (X_axis < 5 && X_axis > -5 && Y_axis < -5)
            newOrientation = 180;
        else if (X_axis > 5 && Y_axis < 5 && Y_axis > -5)
            newOrientation = 270;

        if (orientation != newOrientation)
            orientation = newOrientation;
    }

    private void setupControls() {
        // The overlay shows no grid and follows the stored square setting from the start.
        overlayPreview.setUseGrid(false);
        overlayPreview.setSquare(params.isSquare());

        ratioBtn.setSelected(params.isSquare());
        // settings popup
        settingsBtn.setOnClickListener(view -> {
            // The popup is blocked during a capture session; startRecording reads max frames and
            // capture interval only when a session begins.
            if (!isCaptureMode) {
                showSettingsPopup();
            }
        });

        // recording mode
        if (params.getRecordMode() == 0) {
            // Mode 0 uses the normal-camera icon and 1 the multi icon; any other value shows the
            // stop-motion icon.
            modeButton.setImageResource(R.drawable.ic_normal_cam);
        } else if (params.getRecordMode() == 1) {
            modeButton.setImageResource(R.drawable.ic_multi);
        } else {
            modeButton.setImageResource(R.drawable.ic_stop_motion);
        }

        // ModeClickListener cycles the mode; the button is hidden while a session runs.
        modeButton.setOnClickListener(new ModeClickListener());

        // preview ratio
        ratioBtn.setOnClickListener(new RatioClickListener());

        // switch camera
        if (cameraSupport.hasFrontCamera() && cameraSupport.hasBackCamera())
            switchButton.setOnClickListener(new SwitchCameraClickListener());
        else
            switchButton.setVisibility(ImageView.GONE);

        // focus view
        focusRect = findViewById(R.id.focusRect);

        // buttons
        outerRecordButton.setOnClickListener(button -> toggleRecording());

        // Cancel ends the session entirely: animation stopped, both flags cleared, frames dropped,
        // count back to 0, and the mode button shown again.
        findViewById(R.id.button_cancel).setOnClickListener(button -> {
            // reset button animation
            innerRecordButton.clearAnimation();
            findViewById(R.id.top_bar2).setVisibility(ImageView.GONE);
            isRecording = false;
            isCaptureMode = false;
            findViewById(R.id.label).setVisibility(TextView.GONE);
            modeButton.setVisibility(ImageView.VISIBLE);
            frameWriter.clearFrames();
            recordedFrames = 0;
            findViewById(R.id.oignonView).setVisibility(ImageView.GONE);
        });

        // OK opens the editor only while a capture session exists, paused or running.
        findViewById(R.id.button_ok).setOnClickListener(b -> {
            if (isCaptureMode) {
                openEditor();
            }
        });

        // set flash mode if available
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            // Devices without a flash feature lose the button here; onResume may also hide it per
            // camera.
            flashBtn.setVisibility(ImageView.GONE);
        }
        flashBtn.setOnClickListener(button -> {
            // Flash only toggles when not recording and a preview exists. It flips between 0 and
            // 1, and any other stored mode becomes 1 on the first press.
            if (isRecording || cameraPreview == null) {
                return;
            }
            ButtonAnimator.playPressAnimationType(this, button, 1);
            params.setFlashMode(params.getFlashMode() == 1 ? 0 : 1);

            if (cameraPreview != null)
                cameraPreview.setFlashMode(params.getFlashMode());
            flashBtn.setImageResource(params.getFlashMode() == 0 ?
                    R.drawable.flash_off : R.drawable.flash_on);
        });
    }

    /**
     * Pauses without ending the session: isCaptureMode stays true, so the next toggle resumes, and
     * top_bar2 becomes visible.
     */
    private void resetRecordButton() {
        isRecording = false;
        findViewById(R.id.top_bar2).setVisibility(ImageView.VISIBLE);
        innerRecordButton.clearAnimation();
    }

    // toggles the recording state
    private void toggleRecording() {
        // While recording, a press either ends the session or pauses it. When idle, isCaptureMode
        // separates a paused session (resume) from none (start).
        if (isRecording) {
            // In mode 0 a press with two or fewer frames does nothing and recording goes on; with
            // more it opens the editor.
            if (params.getRecordMode() == 0) {
                // stop recording depending on the noumber of frames
                if (recordedFrames > 2) {
                    openEditor();
                }
            } else {
                // other modes pause after each shot until the max frames are reached
                if (recordedFrames >= maxFrames) {
                    openEditor();
                } else {
                    resetRecordButton();
                }
            }
        } else {
            if (isCaptureMode) {
                resumeRecording();
            } else {
                startRecording();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void showSettingsPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_settings, findViewById(R.id.popup_element));

        // This local shadows the field; the field changes only when the next session starts.
        int maxFrames = AppSettings.getMaxFrames(this);
        SeekBar maxFramesBar = popupView.findViewById(R.id.seekBar);
        TextView maxFramesText = popupView.findViewById(R.id.seekBarLabel);
        maxFramesText.setText("[" + maxFrames + "]");
        // Progress stores max frames minus 2, so the bar spans 2 to 202 frames. Example: 12 frames
        // shows progress 10, and on dismiss 10 + 2 = 12 is written back.
        maxFramesBar.setMax(200);
        maxFramesBar.setProgress((maxFrames) - 2);
        maxFramesBar.setOnSeekBarChangeListener(new CameraSeekLabelPlusTwoListener(this, maxFramesText));

        int fps = AppSettings.getFrameDelay(this);
        SeekBar fpsFramesBar = popupView.findViewById(R.id.seekBarFps);
        TextView fpsFramesText = popupView.findViewById(R.id.seekBarLabelFps);
        fpsFramesText.setText("[" + fps + "]");
        // On dismiss, progress plus 1 (the label's value) is the frame rate, stored as 1000 / rate
        // ms. For example, progress 9 gives 10 fps and 100 ms; progress 25 gives 26 fps and 38 ms
        // after integer division.
        fpsFramesBar.setMax(25);
        fpsFramesBar.setProgress(fps - 1);
        fpsFramesBar.setOnSeekBarChangeListener(new CameraSeekLabelPlusOneListener(this, fpsFramesText));

        AppCompatCheckBox focusCheck = popupView.findViewById(R.id.checkBoxFocus);
        focusCheck.setChecked(AppSettings.isUseFocus(this));

        AppCompatCheckBox tapStartCheck = popupView.findViewById(R.id.checkBoxTap);
        tapStartCheck.setChecked(AppSettings.isTapStart(this));

        AppCompatCheckBox flipSelfie = popupView.findViewById(R.id.cbFlip);
        flipSelfie.setChecked(AppSettings.isFlipSelfie(this));

        AppCompatCheckBox onionSkinCheck = popupView.findViewById(R.id.checkBoxOignon);
        onionSkinCheck.setChecked(AppSettings.isOnionSkin(this));

        // A focusable popup; each dismissal, including the close button below, runs the listener
        // that writes every value to preferences.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            // opaqueScreen is shown when the popup opens and hidden here when it closes.
            opaqueScreen.setVisibility(View.GONE);
            SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(this).edit();
            int maxFps = fpsFramesBar.getProgress() + 1;
            // Progress is never negative, so maxFps is at least 1; the guard keeps the division
            // from ever dividing by zero.
            if (maxFps <= 0)
                maxFps = 1;
            settings.putInt("capture_ms", (1000 / maxFps));
            settings.putInt("max_frames", maxFramesBar.getProgress() + 2);
            settings.putBoolean("use_focus", focusCheck.isChecked());
            settings.putBoolean("tap_start", tapStartCheck.isChecked());
            settings.putBoolean("flip_selfie", flipSelfie.isChecked());
            // onionSkinEnabled is not refreshed here, unlike focus (read in onResume) and the
            // limits (read in startRecording).
            settings.putBoolean("oignon", onionSkinCheck.isChecked());
            settings.apply();
        });
        opaqueScreen.setVisibility(View.VISIBLE);
        popupView.findViewById(R.id.btn_close).setOnClickListener(b -> popupWindow.dismiss());
    }

    /**
     * Four bubbles are chained in the order ratio, mode, record, switch, and the sequence starts
     * right away.
     */
    private void showTour() {
        BubbleShowCaseBuilder ratioSwitcher = AppUtils.buildInfoDialog(
                this,
                getString(R.string.tour_camera_ratio_title),
                getString(R.string.tour_camera_ratio_description),
                ratioBtn
        );
        BubbleShowCaseBuilder mode = AppUtils.buildInfoDialog(
                this,
                getString(R.string.tour_camera_mode_title),
                getString(R.string.tour_camera_mode_description),
                modeButton
        );
        BubbleShowCaseBuilder capture = AppUtils.buildInfoDialog(
                this,
                getString(R.string.tour_camera_record_title),
                getString(R.string.tour_camera_record_description),
                outerRecordButton
        );

        BubbleShowCaseBuilder switchCamera = AppUtils.buildInfoDialog(
                this,
                getString(R.string.tour_camera_switch_camera_title),
                getString(R.string.tour_camera_switch_camera_description),
                switchButton
        );


        ShowCaseSequence showCaseSequence = new ShowCaseSequence();
        showCaseSequence.addBuilder(ratioSwitcher);
        showCaseSequence.addBuilder(mode);
        showCaseSequence.addBuilder(capture);
        showCaseSequence.addBuilder(switchCamera);
        showCaseSequence.start();
    }

    // starts a new capture session
    @SuppressLint("SetTextI18n")
    private void startRecording() {
        // Without a preview nothing happens, so a failed camera leaves the screen idle.
        if (cameraPreview != null) {
            modeButton.setVisibility(ImageView.GONE);
            // update UI state
            isRecording = true;
            isCaptureMode = true;
            // The limits are re-read here, so settings changed in the popup apply from this
            // session on.
            maxFrames = AppSettings.getMaxFrames(this);
            captureMs = AppSettings.getCaptureMs(this);
            // Starting at 1 makes the first label read 1/N. Since the listener ends the session
            // once the count passes maxFrames, exactly maxFrames frames are captured when nothing
            // pauses it.
            recordedFrames = 1;

            // CameraAttributes takes the square flag and flip flag as 1 or 0.
            int isSquare = params.isSquare() ? 1 : 0;
            // Flipping applies only to a front-facing camera with the flip-selfie setting on.
            int isFlipped = (cameraPreview.isFrontFacing() && AppSettings.isFlipSelfie(CameraActivity.this)) ? 1 : 0;

            // The orientation at this moment is frozen for the whole session; later rotations do
            // not change it.
            cameraAttributes = new CameraAttributes(orientation, isSquare, isFlipped, cameraPreview.isFrontFacing());

            Timber.d("orientation :%s isSquare :%s flipped :%s", orientation, isSquare, isFlipped);
            innerRecordButton.startAnimation(createBlinkAnimation());
        }
    }

    // continues a paused capture session
    private void resumeRecording() {
        if (cameraPreview != null) {
            // update UI state
            isRecording = true;
            // Resuming keeps the session's cameraAttributes, count and limits; only isRecording
            // changes.
            innerRecordButton.startAnimation(createBlinkAnimation());
        }
    }

    /**
     * Fades from 0.1 to full alpha each second and repeats 1000 times, so the blinking runs
     * roughly 1000 seconds unless clearAnimation stops it.
     */
    Animation createBlinkAnimation() {
        Animation blinkAnimation = new AlphaAnimation(0.1f, 1);
        blinkAnimation.setDuration(1000);
        blinkAnimation.setRepeatCount(1000);
        return blinkAnimation;
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Claiming every down event is what lets the detector go on to report the single tap.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * Fires only after a double tap is ruled out. With tap-to-start on, the tap toggles
         * recording; otherwise it focuses at the tapped point.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (AppSettings.isTapStart(CameraActivity.this))
                toggleRecording();
            else
                onTapFocus(e.getX(), e.getY());
            return true;
        }
    }

    // called when the record process is done
    private void openEditor() {

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.playSoundEffect(AudioManager.FLAG_PLAY_SOUND);

        // reset UI state
        innerRecordButton.clearAnimation();
        // Resets the same UI state as cancel but keeps the frames in frameWriter.
        findViewById(R.id.top_bar2).setVisibility(ImageView.GONE);
        modeButton.setVisibility(ImageView.VISIBLE);
        isRecording = false;
        isCaptureMode = false;
        findViewById(R.id.label).setVisibility(TextView.GONE);
        // open editor
        startActivity(new Intent(this, EditorActivity.class));
        // Finishing removes this screen after the editor is started, so the frames are not cleared
        // by this activity again.
        finish();
    }

    // displays a fading info message
    private void showInfoMessage(int message_id) {
        ((TextView) findViewById(R.id.infoText)).setText(message_id);
        ((TextView) findViewById(R.id.infoText)).setTextSize(35);
        findViewById(R.id.infoText).setVisibility(TextView.VISIBLE);
        // info_fade runs on infoText, and CameraInfoHideAnimationListener receives its callbacks.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.info_fade);
        animation.setAnimationListener(new CameraInfoHideAnimationListener(this));
        findViewById(R.id.infoText).startAnimation(animation);
    }

    class RatioClickListener implements View.OnClickListener {
        @Override
        public void onClick(View button) {
            // The ratio is locked during a session, since cameraAttributes records the square flag
            // when the session starts.
            if (!isCaptureMode) {
                ButtonAnimator.playPressAnimationType(CameraActivity.this, button, 1);
                params.setSquare(!params.isSquare());
                CameraActivity.this.overlayPreview.setSquare(params.isSquare());
                button.setSelected(params.isSquare());
            }
        }
    }

    class SwitchCameraClickListener implements View.OnClickListener {
        @Override
        public void onClick(View button) {
            // ignore while capturing or without a preview
            if (isCaptureMode || cameraPreview == null) {
                return;
            }
            ButtonAnimator.playPressAnimationType(CameraActivity.this, button, 2);
            // Ids wrap around the camera count: with 2 cameras, id 1 becomes (1 + 1) % 2 = 0.
            params.setCameraId((cameraPreview.getCameraId() + 1) % cameraSupport.getCameraCount());

            // The old preview is released and removed before the new one is created.
            cameraPreview.release();
            LinearLayout preview = findViewById(R.id.layoutPreview);
            preview.removeView(cameraPreview);

            // As in onResume, a camera that fails to open shows infoText; the previous id is kept
            // for the next start, and the controls wait for onResume.
            try {
                cameraPreview = new CameraPreview(CameraActivity.this, params.getCameraId());
            } catch (RuntimeException e) {
                Crashlytics.log("Failed to start camera");
                Crashlytics.logException(e);
                ((TextView) findViewById(R.id.infoText)).setText(R.string.camera_error);
                findViewById(R.id.infoText).setVisibility(TextView.VISIBLE);
                params.setCameraId(cameraPreview.getCameraId());
                cameraPreview = null;
                return;
            }

            // The new preview gets the callback, focus and flash set as in onResume. The flash
            // icon keeps its state because the flash mode is unchanged; only its visibility is
            // updated.
            cameraPreview.setFrameAvailableCallback(frameCallback);
            cameraPreview.setFocus(AppSettings.isUseFocus(CameraActivity.this));
            cameraPreview.setFlashMode(params.getFlashMode());
            preview = findViewById(R.id.layoutPreview);
            preview.addView(cameraPreview);
            flashBtn.setVisibility(cameraPreview.hasFlash() ? ImageView.VISIBLE : ImageView.GONE);
        }
    }

    class ModeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View modeBtn) {
            // Cycles 0 → 1 → 2 → 0 and flashes the new mode's name; any value other than 0 or 1
            // goes to 0.
            ButtonAnimator.playPressAnimationType(CameraActivity.this, modeBtn, 1);
            if (params.getRecordMode() == 0) {
                params.setRecordMode(1);
                modeButton.setImageResource(R.drawable.ic_multi);
                showInfoMessage(R.string.mode_1);
            } else if (params.getRecordMode() == 1) {
                params.setRecordMode(2);
                modeButton.setImageResource(R.drawable.ic_stop_motion);
                showInfoMessage(R.string.mode_2);
            } else {
                params.setRecordMode(0);
                modeButton.setImageResource(R.drawable.ic_normal_cam);
                showInfoMessage(R.string.mode_0);
            }
        }
    }

    /**
     * Maps a tap to a camera focus area and shows the focus box for one second.
     */
    private void onTapFocus(float x, float y) {
        // Half the box side in view pixels, so the drawn box is 100×100 centred on the tap.
        final int size = 50;
        final Rect rectFocus = new Rect(
                (int) (x - size),
                (int) (y - size),
                (int) (x + size),
                (int) (y + size));

        // map view coordinates to the camera's -1000..1000 area space
        Rect rectMetering = new Rect(
                rectFocus.left * 2000 / overlayPreview.getWidth() - 1000,
                rectFocus.top * 2000 / overlayPreview.getHeight() - 1000,
                rectFocus.right * 2000 / overlayPreview.getWidth() - 1000,
                rectFocus.bottom * 2000 / overlayPreview.getHeight() - 1000);
        // a box over the preview's edge is cut to the area space
        rectMetering.intersect(-1000, -1000, 1000, 1000);

        // Example: on a 1000×1000 overlay a tap at (500,500) gives box (450,450,550,550);
        // 450·2000/1000 − 1000 = −100, so the area is (−100,−100,100,100).
        focusOnArea(rectMetering);
        if (focusRect != null) {
            focusRect.setFocus(true, rectFocus);
            focusRect.invalidate();
            // After one second an empty rect clears the drawn box.
            new Handler().postDelayed(() -> {
                focusRect.setFocus(false, new Rect(0, 0, 0, 0));
                focusRect.invalidate();
            }, 1000);
        }
    }

    /**
     * Applies the area as both focus and metering region with the top weight 1000, then starts one
     * autofocus run with no callback.
     */
    public void focusOnArea(Rect focusArea) {
        // Any failure, including a null preview or unsupported parameters, is only printed, so a
        // tap never crashes the screen.
        try {
            // create a focus area instance
            List<Camera.Area> focusList = new ArrayList<>();
            focusList.add(new Camera.Area(focusArea, 1000));

            // get camera parameters
            Camera.Parameters camParam = cameraPreview.getInstance().getParameters();

            // set focus area only when the camera supports it
            if (camParam.getMaxNumFocusAreas() > 0) {
                // set focus mode
                camParam.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

                // also set the metering spot
                camParam.setFocusAreas(focusList);
                // Changes apply only when the camera reports at least one focus area; otherwise
                // the parameters are left as they were.
                camParam.setMeteringAreas(focusList);

                // set camera parameters, then focus on the area
                cameraPreview.getInstance().setParameters(camParam);
                // The parameters must be set before autoFocus so the run uses the new area.
                cameraPreview.getInstance().autoFocus(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for each preview frame; lastFrameTime starts at 0, so the first frame of the first
     * session passes the interval test at once.
     */
    class PreviewFrameListener implements CameraPreview.FrameCallback {
        // used for capturing
        private long lastFrameTime = 0;

        /**
         * Here params is the frame's Camera.Parameters; the activity's Params is reached as
         * CameraActivity.this.params.
         */
        @SuppressLint({"SetTextI18n", "NewApi"})
        @Override
        public void onFrameAvailable(byte[] data, int width, int height, Camera.Parameters params) {
            // check current state
            if (!isRecording)
                return;

            // Example: with captureMs 250, a frame 180 ms after the last capture is skipped and
            // one at 260 ms is kept.
            boolean captureThisFrame = recordedFrames == 0 ||
                    (System.currentTimeMillis() - lastFrameTime) >= captureMs;

            if (captureThisFrame) {
                // The time is taken before conversion, so the interval is measured between capture
                // starts.
                lastFrameTime = System.currentTimeMillis();

                // show the number of recorded frames
                TextView label = findViewById(R.id.label);
                // Shows the count before incrementing, against the current setting's maximum.
                label.setText(String.format(Locale.US, "%d/%d", recordedFrames, AppSettings.getMaxFrames(getApplicationContext())));
                findViewById(R.id.label).setVisibility(TextView.VISIBLE);

                // Only with onion skin on and mode 2 is the captured bitmap also shown at 30%
                // alpha over the preview; otherwise that view is hidden.
                if (onionSkinEnabled && CameraActivity.this.params.getRecordMode() == 2) {
                    Bitmap bmp;
                    bmp = convertToBitmap(data, width, height, params);

                    frameWriter.addOrientedFrame(bmp, cameraAttributes);

                    findViewById(R.id.oignonView).setVisibility(View.VISIBLE);
                    findViewById(R.id.oignonView).setAlpha(0.3f);
                    ((ImageView) findViewById(R.id.oignonView)).setImageBitmap(bmp);
                } else {
                    findViewById(R.id.oignonView).setVisibility(View.GONE);
                    frameWriter.addOrientedFrame(convertToBitmap(data, width, height, params), cameraAttributes);
                }

                // With maxFrames 12 the count goes from 1 to 13 over twelve captures, and the
                // twelfth opens the editor.
                recordedFrames++;

                // stop recording if max frames reached, else pause after each frame in mode 2
                if (recordedFrames > maxFrames) {
                    openEditor();
                } else if (CameraActivity.this.params.getRecordMode() == 2) {
                    resetRecordButton();
                }
            }
        }
    }

    /**
     * Turns a preview buffer into a Bitmap by compressing the whole frame to a quality-100 JPEG in
     * memory and decoding it back.
     */
    private Bitmap convertToBitmap(byte[] data, int width, int height, Camera.Parameters params) {
        // YuvImage accepts only NV21 or YUY2 formats and throws IllegalArgumentException for any
        // other preview format.
        YuvImage yuvImage = new YuvImage(data, params.getPreviewFormat(), width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, out);
        byte[] imageBytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }
}

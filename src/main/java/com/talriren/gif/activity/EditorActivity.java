/*
 * Screen for previewing, decorating and exporting a captured frame sequence. A background
 * PlaybackRunnable loops the frames at the chosen fps and direction. Text, sticker and draw
 * editors report their actions through view models, and those actions update the overlay views.
 * Exporting first writes every composited frame to a temp folder as numbered JPEGs. An ffmpeg
 * chain then turns those files into either a GIF (palette pass, then encode) or an MP4, and the
 * shared `processingStep` field tells each ffmpeg callback which stage just ran. The finished file
 * is then shared or saved, after an interstitial ad if one is loaded.
 */
package com.talriren.gif.activity;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talriren.MyApp;
import com.talriren.gif.MediaPathUtils;
import com.talriren.gif.AppSettings;
import com.talriren.gif.adapter.FrameAdapter;
import com.talriren.gif.dialog.FfmpegProgressDialog;
import com.talriren.gif.camera.R;
import com.talriren.gif.model2.ActionType;
import com.talriren.gif.model2.AttributeKey;
import com.talriren.gif.model2.DrawTool;
import com.talriren.gif.model2.SaveStage;
import com.talriren.gif.exceptions.FFMpegFailedException;
import com.talriren.gif.frag.AddNewTextFragment;
import com.talriren.gif.frag.ShareFragment;
import com.talriren.gif.share.AppUtils;
import com.talriren.gif.share.FingerPath;
import com.talriren.gif.share.Matrix3;
import com.talriren.gif.model.AttributeHolder;
import com.talriren.gif.model.DrawingFrame;
import com.talriren.gif.model.GifState;
import com.talriren.gif.model.view_model.DrawVM;
import com.talriren.gif.model.view_model.StateVM;
import com.talriren.gif.model.view_model.StickerEditorVM;
import com.talriren.gif.model.view_model.TextEditorVM;
import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.views.BitmapItem;
import com.talriren.gif.views.CompoundView;
import com.talriren.gif.views.DrawView;
import com.talriren.gif.views.Item;
import com.talriren.gif.views.MyImageView;
import com.talriren.gif.views.ProgressView;
import com.talriren.gif.views.TextItem;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import processing.ffmpeg.videokit.AsyncCommandExecutor;
import processing.ffmpeg.videokit.Command;
import processing.ffmpeg.videokit.LogLevel;
import processing.ffmpeg.videokit.ProcessingListener;
import processing.ffmpeg.videokit.VideoKit;
import timber.log.Timber;

/**
 * Acts as the share panel's listener and as the ffmpeg progress listener. Because of that, share
 * choices and encoder callbacks both arrive here and are routed by `processingStep`.
 */
@SuppressWarnings("WeakerAccess")
public class EditorActivity extends BaseActivity implements ShareFragment.OnShareListener, ProcessingListener {

    @BindView(R.id.imageView)
    ImageView mainImageView;
    /**
     * Shows the decorative border overlay chosen in the GifState; a frame value of 0 clears it.
     */
    @BindView(R.id.frameView)
    MyImageView frameView;
    @BindView(R.id.progressBar)
    ProgressView progressBar;
    @BindView(R.id.duration)
    TextView tvDuration;
    @BindView(R.id.btn_play_pause)
    ImageView playPauseBtn;
    @BindView(R.id.top_bar)
    ConstraintLayout topBar;
    /**
     * Holds freehand strokes per frame range; renderFrame reads them back when frames are
     * exported.
     */
    @BindView(R.id.paint_view)
    DrawView drawView;
    /**
     * Holds the sticker and text items. Preview playback tells it the current frame, and
     * renderFrame draws its items into exported frames.
     */
    @BindView(R.id.sticker_panel)
    CompoundView compoundView;

    /**
     * Source of the frame bitmaps. processFrame(i) is called both from the playback thread and
     * from the export worker.
     */
    FrameProcessor frameProvider;
    private ColorMatrixColorFilter colorFilter;
    /**
     * Number of JPEG files written by saveFramesToTemp. It is the divisor for ffmpeg progress, and
     * 0 turns progress updates off.
     */
    private int frameCount;
    private VideoKit videoKit;
    /**
     * Current export stage. It is set before each ffmpeg command starts, so onFFmpegStart and
     * onSuccess know which step just ran.
     */
    private SaveStage processingStep = SaveStage.SAVING_FRAMES;
    /**
     * Last target picked in the share panel; onSuccess reads it when an encode finishes.
     */
    private String shareTarget = "";
    /**
     * Playback and export settings (fps, direction, frame, colour values); it is replaced as a
     * whole by updateState.
     */
    private GifState gifState = new GifState();
    private EditorActivity.PlaybackRunnable playbackRunnable;
    /**
     * Created during construction on the main thread, so it posts frame updates from the playback
     * thread onto the UI thread.
     */
    private final Handler mHandler = new Handler();
    private boolean playing = false;
    private Thread playbackThread;
    private boolean shareShowing = false;
    private Fragment shareFragment = null;
    private final Handler delayHandler = new Handler();
    private final String shareText = "Created Using GifCam.\n>>https://share.example/app<<";
    private FfmpegProgressDialog progressDialog;
    /**
     * Written by the playback thread and read by the lambda it posts, so the UI shows whatever
     * bitmap the field holds when the lambda runs.
     */
    private Bitmap currentBitmap;
    private Fragment bottomFragment;
    /**
     * Share targets that are exported as video instead of GIF; see handleShareTarget.
     */
    private final List<String> excludedPackages = new ArrayList<>();
    private Command command;
    String mimeType;
    /**
     * Last encoded output. A non-null value lets a later share reuse the file, and clearing it
     * forces a fresh export.
     */
    Uri outputUri;
    InterstitialAd interstitialAd;
    /**
     * Share arguments are kept in fields because, when the ad is shown, shareOutput is not called
     * at that point.
     */
    String pendingTarget;
    String outputPath;

    @OnClick(R.id.buttonClose)
    void close() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While the share panel is open, Back closes the panel through the same path as its close
        // button instead of asking to leave.
        if (shareShowing) {
            onShare("close");
        } else {
            // One listener handles both buttons; only the positive one finishes the activity.
            ExitClickListener listener = new ExitClickListener();
            new AlertDialog.Builder(new ContextThemeWrapper(EditorActivity.this, R.style.MyAlertDialog))
                    .setMessage(getString(R.string.back_msg))
                    .setPositiveButton(android.R.string.yes, listener)
                    .setNegativeButton(android.R.string.no, listener)
                    .show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        ButterKnife.bind(this);
        ((MyApp) getApplication()).getComponent().injectEditorActivity(this);
        addExcludedPackages(excludedPackages);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // An fps passed in the intent wins. Otherwise the value saved by onPause is used, and 10
        // if nothing was saved yet.
        gifState.setFps(getIntent().getIntExtra("fps", sharedPreferences.getInt("fps", 10)));
        // The colour filter must exist before playback starts in onResume, since every shown and
        // exported frame applies it.
        updateColorFilter(gifState);
        setupShareButton();
        updateDurationText();
        setupAd();
        // Built once here and then shown and dismissed for each export; it cannot be cancelled, so
        // an export runs to its end.
        progressDialog = new FfmpegProgressDialog(this);
        progressDialog.setCancelable(false);
        videoKit = new VideoKit();
        videoKit.setLogLevel(LogLevel.FULL);
        // The state view model drives every change to fps, direction, colour or overlay through
        // updateState.
        ViewModelProviders.of(this).get(StateVM.class).getSelected().observe(this, this::updateState);
        ViewModelProviders.of(this).get(TextEditorVM.class).getAttributes().observe(this, attributeHolder -> {
            // LiveData re-sends its latest value to a new observer, so the used flag makes sure
            // each holder is handled only once.
            if (attributeHolder.isNotUsed()) {
                handleTextEditorData(attributeHolder);
                attributeHolder.addUsedFlag();
            }
        });
        ViewModelProviders.of(this).get(StickerEditorVM.class).getAttributes().observe(this, attributeHolder -> {
            if (attributeHolder.isNotUsed()) {
                handleStickerEditorData(attributeHolder);
                attributeHolder.addUsedFlag();
            }
        });
        ViewModelProviders.of(this).get(DrawVM.class).getAttributes().observe(this, attributeHolder -> {
            if (attributeHolder.isNotUsed()) {
                handleDrawAttributes(attributeHolder);
                attributeHolder.addUsedFlag();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Wakes a playback thread that may be waiting on a pause, so it can see `playing` is false
        // and leave its loop.
        playbackRunnable.resumePlayback();
        playing = false;
        playbackThread = null;
    }


    @Override
    public void onFFmpegStart() {
        // ffmpeg callbacks may come off the UI thread, so dialog updates are posted. SAVING_FRAMES
        // has no branch because frame saving is not an ffmpeg step.
        runOnUiThread(() -> {
            if (processingStep == SaveStage.SAVING_VIDEO) {
                progressDialog.setDescription(getString(R.string.progress_dialog_sub_title_saving_video), R.drawable.ic_video);
            } else if (processingStep == SaveStage.CREATING_PALETTE) {
                progressDialog.setDescription(getString(R.string.progress_dialog_sub_title_generating_seq), R.drawable.ic_hourglass);
            } else if (processingStep == SaveStage.SAVING_GIF) {
                progressDialog.setDescription(getString(R.string.progress_dialog_sub_title_saving_gif), R.drawable.save_icon);
            }
        });
    }

    @Override
    public void onFailure(int code) {
        Timber.e("ffmpeg:error :" + code);
        // The exception is thrown and caught at once so the crash log gets a stack trace along
        // with the stage and exit code.
        try {
            throw new FFMpegFailedException("FFMpeg Failed on Share Screen with [event:" + processingStep + "],[code:" + code + "]");
        } catch (Exception e) {
            Crashlytics.log("frames loaded:" + frameCount);
            // The failing command is logged as JSON next to the frame count to help reproduce the
            // failure.
            Crashlytics.log(new Gson().toJson(command));
            Crashlytics.logException(e);
            e.printStackTrace();
            runOnUiThread(() -> {
                Toast.makeText(EditorActivity.this, "Problem while processing. Please Restart GifCam", Toast.LENGTH_SHORT).show();
                // The toast stays up for 3 seconds before the dialog closes and preview playback
                // resumes.
                delayHandler.postDelayed(() -> {
                    dismissProgress();
                    playbackRunnable.resumePlayback();
                }, 3000);
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the background loop and saves fps, so the next onCreate starts with the same
        // speed.
        stopPlayback();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("fps", gifState.getFps());
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a fresh playback thread on each resume, matching stopPlayback in onPause.
        startPlayback();
        // With no frames there is nothing to edit, so the screen closes 1 second after the
        // message.
        if (frameProvider.getFrameCount() == 0) {
            Toast.makeText(this, getString(R.string.share_activity_err_no_frame), Toast.LENGTH_SHORT).show();
            delayHandler.postDelayed(this::finish, 1000);
        }
    }

    @Override
    public void onSuccess(String message) {
        runOnUiThread(() -> {
            Timber.d("ffmpeg:%s", message);
            // Stage order for GIF export is SAVING_FRAMES, then CREATING_PALETTE, then SAVING_GIF;
            // video export goes from SAVING_FRAMES to SAVING_VIDEO. A palette result starts the
            // GIF pass, and a finished GIF or video ends the chain.
            switch (processingStep) {
                case CREATING_PALETTE:
                    startGifEncoding();
                    break;
                case SAVING_FRAMES:
                    break;
                case SAVING_GIF:
                case SAVING_VIDEO:
                    dismissProgress();
                    playbackRunnable.resumePlayback();
                    // Here `message` is taken as the output file path; the mime type follows from
                    // its extension.
                    mimeType = message.endsWith(".gif") ? "image/gif" : "video/*";
                    // Wraps the file in a content URI from the app's FileProvider, whose authority
                    // is the package name plus ".provider", so other apps can read it.
                    outputUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(message));
                    outputPath = message;
                    pendingTarget = shareTarget;
                    // If an ad is ready it is shown first and the pending share values stay in the
                    // fields; otherwise the share happens now.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        shareOutput(pendingTarget, outputUri, mimeType, outputPath);
                    }
                    break;
            }
        });
    }

    @OnClick(R.id.btn_play_pause)
    void playPauseClicked() {
        if (playing) {
            stopPlayback();
        } else {
            startPlayback();
        }
    }

    public void handleTextEditorData(AttributeHolder attributeHolder) {
        Timber.d("data from TextEditorFragment :: %s", attributeHolder);
        // CLOSE_1 only hides the text panel. APPLY_1 also clears the preview. OPEN creates a fresh
        // text panel, and EDIT selects item ID before applying the new attributes to it.
        if (attributeHolder.getActionAttribute() == ActionType.CLOSE_1) {
            removeFragment(bottomFragment, 0, 0);
        } else if (attributeHolder.getActionAttribute() == ActionType.APPLY_1) {
            removeFragment(bottomFragment, 0, 0);
            compoundView.clearPreview();
        } else if (attributeHolder.getActionAttribute() == ActionType.OPEN) {
            bottomFragment = AddNewTextFragment.Companion.newInstance("", "");
            showFragment(bottomFragment, R.id.share_container, 0, 0);
        } else if (attributeHolder.getActionAttribute() == ActionType.EDIT) {
            compoundView.activateItem(attributeHolder.getAttributeAsInt(AttributeKey.ID));
            compoundView.updateItem(attributeHolder);
        } else if (attributeHolder.getActionAttribute() == ActionType.CLOSE) {
            compoundView.removeBankItems();
        } else if (attributeHolder.getActionAttribute() == ActionType.SELECT) {
            compoundView.activateItem(attributeHolder.getAttributeAsInt(AttributeKey.ID));
        }
    }

    public void handleStickerEditorData(AttributeHolder attributeHolder) {
        Timber.d("data from StickerEditorFragment ::%s", attributeHolder);
        // A temporary sticker is only created when a PATH comes with it. Earlier unapplied items
        // are removed first, so one preview exists at a time.
        if (attributeHolder.getActionAttribute() == ActionType.CREATE_TEMP && attributeHolder.containsAttribute(AttributeKey.PATH)) {
            compoundView.removeBankItems();
            compoundView.addItem(attributeHolder);
        } else if (attributeHolder.getActionAttribute() == ActionType.APPLY_1) {
            compoundView.clearPreview();
        } else if (attributeHolder.getActionAttribute() == ActionType.CLOSE_1) {
            compoundView.removeBankItems();
        } else if (attributeHolder.getActionAttribute() == ActionType.EDIT) {
            compoundView.updateItem(attributeHolder);
        } else if (attributeHolder.getActionAttribute() == ActionType.CLOSE) {
            compoundView.removeBankItems();
        } else if (attributeHolder.getActionAttribute() == ActionType.APPLY) {
            compoundView.clearPreview();
        } else {
            Timber.e("Unexpected flow please check");
        }
    }

    /**
     * Background loop that shows frames in order at the current fps. A new instance and thread are
     * made on each startPlayback. A pass ends early when `playing` turns false or a newer runnable
     * takes over, and the outer loop then exits.
     */
    private class PlaybackRunnable implements Runnable {
        // Lock on which thread sets and waits for pause variable
        private final Object lock = new Object();
        /**
         * Read and written only while holding `lock`; run() checks it just at the start of each
         * pass.
         */
        private boolean paused = false;

        PlaybackRunnable() {
        }

        @Override
        public void run() {
            int index;
            // Frame count is read once per thread; a new thread picks up a changed count.
            int frameTotal = frameProvider.getFrameCount();
            do {
                synchronized (lock) {
                    // A pause takes effect at the next pass boundary, not mid-pass. The loop
                    // re-checks after waking so a spurious wakeup does not resume early.
                    while (paused) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Crashlytics.log("Problem with pause lock");
                            Crashlytics.logException(e);
                        }
                    }
                }
                // Direction 2 plays forward then backward, so the pass is twice the frame count.
                int max = computeFrameCount(gifState.getDirection(), frameTotal);
                for (index = 0; index < max && playing && playbackRunnable == this; index++) {
                    long startTime = System.currentTimeMillis();
                    // Recomputed on each step so a direction change made while playing changes the
                    // pass length at once.
                    max = computeFrameCount(gifState.getDirection(), frameTotal);
                    try {
                        frameProvider.applyEffect(gifState);
                        if (gifState.getDirection() != 2) {
                            // Direction 0 plays forward, and any other non-2 value plays reversed;
                            // for 5 frames, index 0 shows frame 4.
                            currentBitmap = frameProvider.processFrame(gifState.getDirection() == 0 ? index : frameTotal - index - 1);
                        } else {
                            // Second half of a direction-2 pass goes backward. With 5 frames,
                            // index 5 maps to 5-0-1=4 and index 9 to 5-4-1=0, giving 0..4 then
                            // 4..0.
                            if (index >= frameTotal) {
                                currentBitmap = frameProvider.processFrame((frameTotal - (index - frameTotal) - 1));
                            } else {
                                currentBitmap = frameProvider.processFrame(index);
                            }
                        }
                        // Same index mapping as above, kept as a value so the posted lambda and
                        // progress use the frame actually shown.
                        int frameNumber = (gifState.getDirection() != 2) ? (gifState.getDirection() == 0) ? index : (frameTotal - index) - 1 : (index < frameTotal) ? index : (frameTotal - (index - frameTotal)) - 1;
                        mHandler.post(() -> {
                            // The bitmap may already be recycled or replaced by the time the post
                            // runs, so it is checked on the UI thread.
                            if (currentBitmap != null && !currentBitmap.isRecycled()) {
                                mainImageView.setImageBitmap(currentBitmap);
                                mainImageView.setColorFilter(colorFilter);
                                compoundView.setCurrentFrame(frameNumber);
                                drawView.setFrameNumber(frameNumber);
                            }
                        });
                        // Progress is the shown frame's position among all frames; frame 4 of 5
                        // gives (5/5)*100 = 100.
                        int progress = (int) (((float) (frameNumber + 1) / (float) frameTotal) * 100);
                        runOnUiThread(() -> progressBar.setProgress(progress));
                        // Frame budget minus time spent. At 10 fps the budget is 100 ms, so a 30
                        // ms step sleeps 70 ms, and a step over budget does not sleep.
                        long timeToSleep = 1000 / gifState.getFps();
                        long processingTime = System.currentTimeMillis() - startTime;
                        if (processingTime > timeToSleep) {
                            timeToSleep = 0;
                        } else {
                            timeToSleep -= processingTime;
                        }
                        try {
                            Thread.sleep(timeToSleep);
                        } catch (InterruptedException e) {
                            Crashlytics.log("Error while sleeping thread");
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.log("Error while stopping gif playing");
                        Crashlytics.logException(e);
                    }
                }
            } while (playing && playbackRunnable == this);
        }

        public void resumePlayback() {
            synchronized (lock) {
                paused = false;
                // notifyAll wakes the waiting playback thread; it is also called from stop paths
                // so a waiting thread can exit.
                lock.notifyAll();
            }
        }

        public void pausePlayback() {
            synchronized (lock) {
                // Sets the flag only; the running pass keeps going until its end.
                paused = true;
            }
        }
    }

    private void addExcludedPackages(List<String> excludedPackages) {
        // Targets in this list are exported as MP4 instead of GIF.
        excludedPackages.add("com.instagram.android");
        excludedPackages.add("com.facebook.katana");
        // "save_video" is the share panel's own target for saving a video, so it is matched
        // alongside app package names.
        excludedPackages.add("save_video");
        excludedPackages.add("com.yahoo.mobile.client.android.flickr");
    }

    private void updateState(GifState gifState) {
        this.gifState = gifState;
        Timber.d("updating state to " + gifState);
        updateColorFilter(gifState);
        updateDurationText();
        // A frame value of 0 means no overlay, and resource 0 clears the image.
        frameView.setImageResource(gifState.getFrame() != 0 ? FrameAdapter.FRAMES.get(gifState.getFrame()).getOverlay() : 0);
        // The overlay view is resized to the source frame size so the border lines up with the
        // picture.
        frameView.adjustToSize(frameProvider.getWidth(), frameProvider.getHeight());
    }

    public void handleShareTarget(String target) {
        // `save` being true means a GIF is wanted for this target; excluded targets get a video.
        boolean save = !excludedPackages.contains(target);
        if (mimeType != null) {
            // The cached output is dropped when its type does not fit the target: a video when a
            // GIF is needed, or a GIF when a video is needed. A null mimeType means nothing was
            // exported yet.
            if (save && !mimeType.startsWith("image/gif"))
                outputUri = null;
            else if (!save && mimeType.startsWith("image/gif")) {
                outputUri = null;
            }
        }
        // A matching earlier export is shared again without re-encoding. outputPath is cleared
        // because that file was already scanned.
        if (outputUri != null) {
            outputPath = null;
            pendingTarget = target;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                shareOutput(pendingTarget, outputUri, mimeType, outputPath);
            }
        } else {
            // No usable output, so all frames are rendered and encoded again.
            startFrameProcessing(save, target);
        }
    }

    public void handleDrawAttributes(AttributeHolder attributeHolder) {
        Timber.d("draw interaction attributes : %s", attributeHolder);
        switch (attributeHolder.getActionAttribute()) {
            case APPLY:
                drawView.saveFrame();
                break;
            case SELECT:
                // SELECT from the brush sets size and colour. From any other tool only size
                // applies, and it goes to the eraser.
                if (attributeHolder.getSource() == DrawTool.BRUSH) {
                    if (attributeHolder.containsAttribute(AttributeKey.SIZE))
                        drawView.setBrushSize(attributeHolder.getAttributeAsInt(AttributeKey.SIZE));
                    if (attributeHolder.containsAttribute(AttributeKey.COLOR))
                        drawView.setBrushColor(attributeHolder.getAttributeAsInt(AttributeKey.COLOR));
                } else {
                    if (attributeHolder.containsAttribute(AttributeKey.SIZE))
                        drawView.setEraserSize(attributeHolder.getAttributeAsInt(AttributeKey.SIZE));
                }
                break;
            case UPDATE:
                // UPDATE switches erase mode on only when the source is the eraser, and off for
                // every other source.
                drawView.setEraseMode(attributeHolder.getSource() == DrawTool.ERASER);
                break;
            case OPEN:
                drawView.startDrawing();
                break;
            case CLOSE:
                drawView.stopDrawing();
                break;
            case RANGE:
                // Sets the frame range of the drawing layer with the given ID, from START_FRAME to
                // END_FRAME.
                drawView.updateRange(attributeHolder.getAttributeAsInt(AttributeKey.ID), attributeHolder.getAttributeAsInt(AttributeKey.START_FRAME), attributeHolder.getAttributeAsInt(AttributeKey.END_FRAME));
                break;
            case DELETE:
                drawView.removeFrame(attributeHolder.getId());
                break;
            case CLEAR:
                drawView.clearStrokes();
                break;
        }
    }

    private class ExitClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    EditorActivity.this.finish();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        }
    }

    private void updateDurationText() {
        int totalFrames = frameProvider.getFrameCount();
        // Duration is shown frames over fps. 20 frames at 10 fps shows "2.00 sec", or "4.00 sec"
        // with direction 2.
        float duration = ((float) computeFrameCount(gifState.getDirection(), totalFrames) / gifState.getFps());
        tvDuration.setText(String.format(Locale.US, "%.2f", duration) + " sec");
    }

    public DrawView getDrawView() {
        return drawView;
    }

    /**
     * ffmpeg progress line. The frame number parsed from it is turned into a percentage of the
     * saved frames, and the frameCount check avoids dividing by zero.
     */
    @Override
    public void call(String args) {
        runOnUiThread(() -> {
            Timber.d("frames processed :%s", args);
            if (progressDialog.isShowing() && frameCount != 0)
                progressDialog.setProgress((AppUtils.parseFrameNumber(args) * 100) / frameCount);
        });
    }

    private void scanMediaFile(final String path) {
        if (path != null) {
            // Registers the new file with the media scanner so gallery apps list it; a null path,
            // as on a reused share, is skipped.
            MediaScannerConnection.scanFile(EditorActivity.this,
                    new String[]{path}, null,
                    (scannedPath, uri) -> Timber.d("SCAN COMPLETED: %s", scannedPath));
        }
    }

    public GifState getGifState() {
        return gifState;
    }

    private void showSavedSnackbar(String outputPath) {
        Snackbar snackBar = Snackbar.make(findViewById(R.id.share_container), "Saved : " + outputPath, Snackbar.LENGTH_LONG);
        // The SHARE action reads mimeType and outputUri when tapped, not when the snackbar was
        // made.
        snackBar.setAction("SHARE", view -> {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType(mimeType);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Created Using GifCam");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, outputUri);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        });
        snackBar.show();
    }

    private int saveFramesToTemp() {
        Timber.d("started saving frames to temp Directory");
        String outputDirectory = MediaPathUtils.getFramesDir(this);
        // Old frames are deleted first so leftover files from a longer export are not picked up by
        // the a%03d.jpg input pattern.
        MediaPathUtils.deleteFilesInDir(outputDirectory);
        int maxFrames = frameProvider.getFrameCount();
        // Export frame count follows playback: direction 2 writes each frame twice, forward then
        // backward.
        int finalFrameCount = computeFrameCount(gifState.getDirection(), maxFrames);
        Timber.d("frames f:%s", frameCount);
        Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint.setColorFilter(colorFilter);
        for (int i = 0; i < finalFrameCount; i++) {
            Bitmap bitmap;
            int source;
            // Same ping-pong mapping as playback; here only direction 1 is reversed, and other
            // values write frames forward.
            if (gifState.getDirection() == 2 && i >= maxFrames) {
                source = maxFrames - (i - maxFrames) - 1;
            } else {
                source = gifState.getDirection() == 1 ? (maxFrames - i - 1) : i;
            }
            bitmap = frameProvider.processFrame(source);
            // Colour filter, stickers, text, border and drawings are baked into the bitmap in
            // place before it is saved.
            renderFrame(bitmap, null, source, colorPaint);
            // Names are zero-padded to three digits to match ffmpeg's a%03d.jpg pattern; i=7 gives
            // a007.jpg.
            String path = outputDirectory + "/a" + String.format(Locale.US, "%03d", i) + ".jpg";
            AppUtils.saveBitmap(bitmap, path);
            // Each frame is recycled right after saving so only one full bitmap is held at a time.
            bitmap.recycle();
            if (progressDialog != null && progressDialog.isShowing()) {
                int j = i;
                // The loop index is copied to a final local so the lambda can capture it; progress
                // is i*100/total.
                runOnUiThread(() -> progressDialog.setProgress((j * 100) / finalFrameCount));
            }
        }
        // The count of files on disk, not the loop count, is returned and becomes frameCount for
        // ffmpeg progress.
        int totalSavedFrames = MediaPathUtils.countFiles(outputDirectory);
        Timber.d("End saving frames to temp Directory | total files:%s", totalSavedFrames);
        return totalSavedFrames;
    }

    private void startPaletteCreation() {
        processingStep = SaveStage.CREATING_PALETTE;
        command = videoKit.createCommand().outputPath(MediaPathUtils.getPaletteImagePath(this)).
                customCommand("-y -framerate " + gifState.getFps() + " -i " + MediaPathUtils.getFramesDir(this) + "/a%03d.jpg -qscale:v 2 -vf palettegen=max_colors=" + AppSettings.getGifQuality(this) * 85).build();
        AsyncCommandExecutor executor = new AsyncCommandExecutor(command, this);
        executor.execute();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called from onSuccess once the palette exists; this second pass maps the frames onto that
     * palette.
     */
    private void startGifEncoding() {
        String gifPath = createOutputBaseName() + ".gif";
        processingStep = SaveStage.SAVING_GIF;
        // Reads the same numbered JPEGs plus the palette image; paletteuse applies the palette to
        // each frame.
        command = videoKit.createCommand().outputPath(gifPath).customCommand("-y -framerate " + gifState.getFps() + " -i " + MediaPathUtils.getFramesDir(this)
                + "/a%03d.jpg -i " + MediaPathUtils.getPaletteImagePath(this) + " -qscale:v 2 -lavfi paletteuse").build();
        AsyncCommandExecutor executor = new AsyncCommandExecutor(command, this);
        executor.execute();
    }

    private void startVideoEncoding() {
        String videoPath = createOutputBaseName() + ".mp4";
        processingStep = SaveStage.SAVING_VIDEO;
        // Video pass encodes the numbered JPEGs straight to MP4 at the chosen fps, with no palette
        // step.
        command = videoKit.createCommand().outputPath(videoPath).customCommand("-y -framerate " + gifState.getFps() + " -i " + MediaPathUtils.getFramesDir(this)
                + "/a%03d.jpg -qscale:v 2").build();
        AsyncCommandExecutor executor = new AsyncCommandExecutor(command, this);
        executor.execute();
    }

    private String createOutputBaseName() {
        String targetDir = AppSettings.getOutputDirectory(this);
        // The directory string is joined directly to the timestamp, with no separator added here.
        return targetDir + new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.US).format(Calendar.getInstance().getTime());
    }

    private void setupAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The listener is given this activity, so it can reach shareOutput and the pending share
        // fields.
        interstitialAd.setAdListener(new EditorAdListener(this));
    }

    public CompoundView getCompoundView() {
        return compoundView;
    }

    /**
     * Length of one playback pass, doubled for direction 2.
     */
    public int getFrameCount() {
        return computeFrameCount(gifState.getDirection(), frameProvider.getFrameCount());
    }

    private void setupShareButton() {
        // The share panel opens 150 ms after the tap. shareShowing is set with it, so Back closes
        // the panel.
        findViewById(R.id.share_button).setOnClickListener(v -> delayHandler.postDelayed(() -> {
            shareFragment = ShareFragment.newInstance();
            showFragment(shareFragment, R.id.share_container, R.anim.share_zoom_in, R.anim.share_zoom_out);
            shareShowing = true;
        }, 150));
    }

    private void startPlayback() {
        playPauseBtn.setImageResource(R.drawable.ic_pause_round);
        // `playing` must be true before the thread starts, or the new loop would exit at once.
        playing = true;
        // Assigning the field makes any older runnable fail its `playbackRunnable == this` check
        // and stop.
        playbackRunnable = new EditorActivity.PlaybackRunnable();
        playbackThread = new Thread(playbackRunnable);
        playbackThread.start();
    }

    private void stopPlayback() {
        playPauseBtn.setImageResource(R.drawable.ic_play_round);
        // Releases a paused thread before `playing` is cleared, so the thread wakes, sees false
        // and exits.
        playbackRunnable.resumePlayback();
        playing = false;
        playbackThread = null;
    }

    @Override
    public void onShare(String target) {
        if (target.equalsIgnoreCase("close")) {
            shareShowing = false;
            // Closing the panel drops the cached output, so the next share exports again.
            outputUri = null;
            if (shareFragment != null) {
                removeFragment(shareFragment, R.anim.share_zoom_in, R.anim.share_zoom_out);
            }
        } else {
            handleShareTarget(target);
            // Stored after dispatch; the encode is async, so onSuccess reads this value only after
            // it is set.
            shareTarget = target;
        }
    }

    @Override
    public void onQualityChanged() {
        // A quality change makes any earlier GIF outdated, so the next share re-encodes.
        outputUri = null;
    }

    private int computeFrameCount(int direction, int frameCount) {
        // Direction 2 (forward then backward) doubles the length; 12 frames become 24.
        return (direction == 2) ? frameCount * 2 : frameCount;
    }

    private void startFrameProcessing(boolean save, String target) {
        // Playback pauses during export so the playback thread does not keep pulling frames from
        // frameProvider at the same time.
        playbackRunnable.pausePlayback();
        if (!isFinishing()) {
            progressDialog.show();
            progressDialog.setTitleText(getString(save ? R.string.progress_dialog_title_save_as_gif :
                    R.string.progress_dialog_title_save_as_video));
            progressDialog.setDescription(getString(R.string.progress_dialog_description_processing_frames), R.drawable.ic_frames);
        }
        // saveFramesToTemp runs on an I/O thread and the result comes back on the main thread. The
        // stage is set when the chain subscribes, before any ffmpeg step.
        lifecycle.add(io.reactivex.Observable.just(1)
                .map(integer -> saveFramesToTemp())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> processingStep = SaveStage.SAVING_FRAMES)
                .subscribe(integer -> {
                            // The number of saved files becomes the divisor for ffmpeg progress.
                            // Then the GIF palette pass or the direction video pass starts.
                            frameCount = integer;
                            if (save) {
                                startPaletteCreation();
                            } else {
                                startVideoEncoding();
                            }
                        },
                        throwable -> {
                            Crashlytics.log("Error while proccessing frames");
                            Crashlytics.logException(throwable);
                            throwable.printStackTrace();
                            // On failure the dialog closes and preview playback resumes without
                            // any ffmpeg step running.
                            Toast.makeText(EditorActivity.this, "Problem while processing. Please Restart GifCam", Toast.LENGTH_SHORT).show();
                            dismissProgress();
                            playbackRunnable.resumePlayback();
                        }
                ));
    }

    void shareOutput(String target, Uri uri, String mimeType, String outputPath) {
        // A null URI means there is no output, and nothing happens.
        if (uri != null) {
            // Save targets scan the file for the gallery and show its path, with a snackbar action
            // to share it.
            if (target.equals("save") || target.equals("save_video")) {
                scanMediaFile(outputPath);
                showSavedSnackbar(uri.getPath());
            } else if (target.equals("send")) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType(mimeType);
                share.putExtra(Intent.EXTRA_SUBJECT, "Created Using GifCam");
                share.putExtra(Intent.EXTRA_TEXT, shareText);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share via"));
            } else {
                List<Intent> targetedShareIntents = new ArrayList<>();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType(mimeType);
                // Lists every app that can receive this mime type; only those whose package or
                // lowercased activity name contains the target are kept.
                List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
                if (!resInfo.isEmpty()) {
                    for (ResolveInfo info : resInfo) {
                        Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
                        targetedShare.setType(mimeType);
                        if (info.activityInfo.packageName.contains(target) || info.activityInfo.name.toLowerCase().contains(target)) {
                            // An https URI is sent as text, not as an attached stream.
                            if (uri.toString().startsWith("https")) {
                                targetedShare.putExtra(Intent.EXTRA_TEXT, uri.getPath());
                            } else {
                                targetedShare.putExtra(Intent.EXTRA_TEXT, shareText);
                                targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Made with GifCam");
                                targetedShare.putExtra(Intent.EXTRA_STREAM, uri);
                            }
                            targetedShare.setPackage(info.activityInfo.packageName);
                            targetedShareIntents.add(targetedShare);
                        }
                    }
                    if (targetedShareIntents.size() != 0) {
                        // The first match becomes the chooser's base intent and the rest go in as
                        // initial intents. If nothing matched, no chooser is shown.
                        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                                targetedShareIntents.toArray(new Parcelable[0]));
                        startActivity(chooserIntent);
                    }
                }
            }
        }
    }

    private void renderFrame(Bitmap image, Matrix imageMatrix, int frameNumber, Paint colorPaint) {
        try {
            Paint myBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            myBitmapPaint.setAntiAlias(true);
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // Draws onto the frame bitmap itself, so processFrame must return a mutable bitmap; a
            // failure here is caught below.
            Canvas imageCanvas = new Canvas(image);
            // Redraws the image over itself through colorPaint, so the preview colour filter is
            // baked into the export.
            imageCanvas.drawBitmap(image, 0, 0, colorPaint);
            Matrix frameMatrix = mainImageView.getImageMatrix();
            float[] value = new float[9];
            frameMatrix.getValues(value);
            Matrix3 m3 = new Matrix3(value);
            // Inverting the view's image matrix maps on-screen coordinates, where items and
            // strokes were placed, back to bitmap pixels.
            Matrix3 inverseMatrix = m3.invert();
            Matrix inverse = new Matrix();
            inverse.setValues(inverseMatrix.getValues());
            float[] values = new float[9];
            inverse.getValues(values);
            LinkedHashMap<Integer, Item> items = compoundView.getItems();
            for (Integer key : items.keySet()) {
                if (items.get(key) instanceof BitmapItem) {
                    BitmapItem item = (BitmapItem) items.get(key);
                    // Items are drawn only on frames inside their inclusive start..end range.
                    if (!(frameNumber >= item.getStartFrame() && frameNumber <= item.getEndFrame()))
                        continue;
                    // The item's own matrix is shared with the on-screen view, so a copy is
                    // combined with the inverse for drawing and the preview does not move.
                    Matrix itemMatrix = new Matrix(item.getMatrix());
                    itemMatrix.postConcat(inverse);
                    imageCanvas.drawBitmap(item.getBitmap(), itemMatrix, null);
                } else {
                    TextItem item = (TextItem) items.get(key);
                    if (!(frameNumber >= item.getStartFrame() && frameNumber <= item.getEndFrame()))
                        continue;
                    float[] aValues = new float[9];
                    inverse.getValues(aValues);
                    // For text, only the translate and scale parts of the inverse are applied. The
                    // item draws its own scale and rotation around its centre.
                    int dx = (int) aValues[Matrix.MTRANS_X];
                    int dy = (int) aValues[Matrix.MTRANS_Y];
                    float snx = aValues[Matrix.MSCALE_X];
                    float sny = aValues[Matrix.MSCALE_Y];
                    imageCanvas.save();
                    imageCanvas.translate(dx, dy);
                    imageCanvas.scale(snx, sny);
                    item.drawText(imageCanvas, item.getCenterX(), item.getCenterY(), item.scale, item.rotation);
                    imageCanvas.restore();
                }
            }
            if (gifState.getFrame() != 0) {
                Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(),
                        FrameAdapter.FRAMES.get(gifState.getFrame()).getOverlay());
                // The border image is stretched over the whole frame with normal alpha blending
                // (SRC_OVER).
                if (frameBitmap != null) {
                    myBitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                    imageCanvas.drawBitmap(frameBitmap, null, new Rect(0, 0,
                            image.getWidth(), image.getHeight()), myBitmapPaint);
                    frameBitmap.recycle();
                }
            }
            // Strokes go on their own transparent layer so eraser strokes (CLEAR) remove only
            // drawing, not the photo underneath.
            Bitmap mutableBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas mutableCanvas = new Canvas(mutableBitmap);
            mutableCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Collection<DrawingFrame> frames = drawView.getDrawData().values();
            for (DrawingFrame frame : frames) {
                // Only drawing layers whose range covers this frame are drawn.
                if (frame.coversFrame(frameNumber)) {
                    for (FingerPath fp : frame.getPaths()) {
                        Path finalPath = new Path();
                        fp.getPath().transform(inverse, finalPath);
                        if (fp.isErase()) {
                            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        } else {
                            mPaint.setXfermode(null);
                            mPaint.setColor(fp.getColor());
                        }
                        // Stroke width is scaled by the inverse's x scale, so a line keeps its
                        // on-screen thickness relative to the picture.
                        mPaint.setStrokeWidth(fp.getStrokeWidth() * values[0]);
                        mutableCanvas.drawPath(finalPath, mPaint);
                    }
                }
            }
            // The stroke layer is composited over the image, stretched to the canvas size.
            imageCanvas.drawBitmap(mutableBitmap, null, new RectF(0, 0,
                    imageCanvas.getWidth(), imageCanvas.getHeight()), null);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log("Error while applying effect");
            Crashlytics.logException(e);
        }
    }

    public void setPreviewVisible(boolean showTopBar) {
        // The overlay is resized 50 ms after this call, not at once.
        delayHandler.postDelayed(() -> frameView.adjustToSize(frameProvider.getWidth(), frameProvider.getHeight()), 50);
        if (showTopBar) {
            topBar.setVisibility(View.VISIBLE);
        } else {
            topBar.setVisibility(View.INVISIBLE);
        }
    }

    private void updateColorFilter(GifState gifState) {
        float contrast = gifState.getContrast();
        float brightness = gifState.getBrightness();
        // Contrast scales each RGB channel and brightness is added to it; alpha passes through.
        // Contrast 1 with brightness 0 leaves colours as they are.
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0
        });
        ColorMatrix gammaMatrix = new ColorMatrix();
        // The gamma value is used as a saturation amount: 1 keeps saturation and 0 gives
        // greyscale.
        gammaMatrix.setSaturation(gifState.getGamma());
        // postConcat applies saturation after contrast and brightness. The result replaces the
        // filter used by both playback and export.
        colorMatrix.postConcat(gammaMatrix);
        colorFilter = new ColorMatrixColorFilter(colorMatrix);
    }
}

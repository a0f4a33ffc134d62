/*
 * Plays the video named by the "path" extra, lets the user choose a clip range on a VideoCutBar,
 * and runs FFmpeg to turn that range into JPEG frames. onCreate binds the views, injects
 * frameStore and tourPreferences, loads a banner ad and prepares ExoPlayer. initTimeline, given
 * the video duration, sets the default range and frame rate. create builds the FFmpeg command from
 * startTime, endTime, frameRate and buildScaleFilter and runs it asynchronously with this activity
 * as its ProcessingListener. On success, the extracted frame files go back to the caller as a Uri
 * array in the "uris" extra and the activity finishes.
 */
package com.talriren.gif.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import app.showcase.BubbleShowCaseBuilder;
import app.showcase.ShowCaseSequence;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talriren.MyApp;
import com.talriren.gif.AppSettings;
import com.talriren.gif.MediaPathUtils;
import com.talriren.gif.dialog.FfmpegProgressDialog;
import com.talriren.gif.camera.R;
import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.creator.ShowOnceStore;
import com.talriren.gif.exceptions.FFMpegFailedException;
import com.talriren.gif.share.AppUtils;
import com.talriren.gif.views.VideoCutBar;
import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import processing.ffmpeg.videokit.AsyncCommandExecutor;
import processing.ffmpeg.videokit.Command;
import processing.ffmpeg.videokit.LogLevel;
import processing.ffmpeg.videokit.ProcessingListener;
import processing.ffmpeg.videokit.VideoKit;

public class VideoActivity extends BaseActivity implements ProcessingListener {

    @BindView(R.id.player) PlayerView playerView;
    @BindView(R.id.seekBar) VideoCutBar videoCutBar;
    private String videoPath;

    /**
     * Read only by buildScaleFilter, which compares their ratio to decide whether the width or the
     * height is pinned to imageSize.
     */
    int videoWidth;
    int videoHeight;
    @BindInt(R.integer.image_size) int imageSize;

    /**
     * Clip bounds in milliseconds. They stay at -1 until initTimeline sets the default range, and
     * create formats them for FFmpeg's -ss and -to options.
     */
    int endTime = -1;
    int startTime = -1;
    int progressInterval = 100;


    private VideoKit videoKit;
    private Command command;
    private FfmpegProgressDialog progressDialog;
    /**
     * Expected number of frames for the running extraction; call divides by it to turn a frame
     * number into a percentage.
     */
    private int frameCount;
    float frameRate;
    ExoPlayer player;
    boolean playing = false;
    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity, which
     * is the main thread.
     */
    final Handler handler = new Handler();
    boolean isBusy = false;
    boolean autoPlay = true;
    FrameProcessor frameStore;
    ShowOnceStore tourPreferences;
    private final Player.Listener playerListener = new VideoPlayerListener(this);
    AdView adView;



    /**
     * Receives FFmpeg output text. The frame number parsed from it becomes an integer percentage
     * of frameCount (frame 45 of 150 gives 30), and the dialog update is posted to the UI thread.
     */
    @Override
    public void call(String message) {
        final int frame = AppUtils.parseFrameNumber(message);
        timber.log.Timber.d("ffmpeg: frames:%s", frame);
        runOnUiThread(
                () ->
                        progressDialog.setProgress(frame * 100 / frameCount)
        );


    }

    @OnClick(R.id.btnCancel)
    void cancel() {
        finish();
    }

    /**
     * When the formatted start and end are equal there is no range to extract, so only a hint is
     * shown. Otherwise frameCount is estimated from the range and the rate (0 to 30000 ms at 10
     * fps gives 300), FFmpeg starts asynchronously, and playback is paused.
     */
    @OnClick(R.id.btnCreate)
    void create() {
        String sStart = AppUtils.formatMillis(startTime);
        String sEnd = AppUtils.formatMillis(endTime);
        if(sStart.equalsIgnoreCase(sEnd)){
            Toast.makeText(this, "Please try play button and then use below handles to select 3 min video.", Toast.LENGTH_LONG).show();
        } else {
            // Old frames must be deleted first: onSuccess returns every file in this directory, so
            // leftovers from an earlier run would be returned too.
            MediaPathUtils.deleteFilesInDir(MediaPathUtils.getFramesDir(this));
            frameCount = (int) ((((endTime - startTime) / 1000f)) * frameRate);
            // FFmpeg seeks to startTime, stops at endTime, writes high-quality JPEGs (-qscale:v 2)
            // at frameRate frames per second, and scales them with buildScaleFilter.
            command =
                    videoKit.createCommand()
                            .inputPath(videoPath)
                            .outputPath(MediaPathUtils.getFramesDir(this) + "/a%3d.jpg")
                            .customCommand(
                                    "-ss " + AppUtils.formatMillis(startTime) + " -to " + AppUtils.formatMillis(endTime)
                                            + " -qscale:v 2 -async 1" + " -r " + frameRate
                                            + "/1" + " -vf scale=" + buildScaleFilter())
                            .build();
            AsyncCommandExecutor executor = new AsyncCommandExecutor(command, this);
            executor.execute();
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);

        MyApp application = (MyApp) getApplication();
        // Injection fills tourPreferences and frameStore, so it has to run before showTour or
        // computeFrameRate.
        application.getComponent().injectVideoActivity(this);
        // The dialog and VideoKit are created here, before any click can reach create or start the
        // FFmpeg callbacks.
        progressDialog = new FfmpegProgressDialog(this);
        videoKit = new VideoKit();
        videoKit.setLogLevel(LogLevel.FULL);
        setUpAds();
        // Without a path extra, setUpPlayer shows an error and leaves player null.
        setUpPlayer();

        if(tourPreferences.showOnce(VideoActivity.class.getSimpleName())){
            showTour();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached before the player is released, and player is set to null so the
        // null checks elsewhere skip it. dismissProgress closes a dialog that is still open at
        // teardown.
        playerView.setPlayer(null);
        if (player != null) {
            player.release();
            player = null;
        }
        dismissProgress();
    }

    @Override
    public void onFFmpegStart() {

        // Skipped while the activity is finishing, so no dialog is shown for an activity that is
        // going away. The dialog is made non-cancelable so the user cannot dismiss it
        // mid-extraction.
        runOnUiThread(
                () -> {
                    if (!isFinishing()) {
                        progressDialog.show();
                        progressDialog.setCancelable(false);
                        progressDialog.setTitleText(getString(R.string.progress_dialog_title_video_to_gif));
                        progressDialog.setDescription(getString(R.string.progress_dialog_description_extracting_frames), R.drawable.ic_frames);

                    }
                }
        );
    }

    @Override
    public void onFailure(int returnCode) {
        // The error dialog is posted to the UI thread. The exception is thrown and caught at once
        // so that Crashlytics gets a stack trace, which it logs together with the command
        // serialized to JSON.
        runOnUiThread(() -> showError(getString(R.string.vid_err_problem_frames)));
        timber.log.Timber.e("ffmpeg:error :" + returnCode);
        try {
            throw new FFMpegFailedException("FFMpeg Failed on Video screen [code:" + returnCode+"]");
        } catch (Exception e){
            Crashlytics.log(new Gson().toJson(command));
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onSuccess(final String message) {

        timber.log.Timber.d("ffmpeg:%s", message);
        // Creates the output directory if it is absent; mkdir creates only the last path segment.
        final File dir = new File(AppSettings.getOutputDirectory(this));
        dir.mkdir();
        runOnUiThread(() ->
                progressDialog.setDescription(getString(R.string.progress_dialog_description_loading_frames),
                        R.drawable.ic_hourglass));

        timber.log.Timber.d("ffmpeg:start adding frames ");
        List<Uri> toProcess = new ArrayList<>();

        File[] files = MediaPathUtils.listFilesIn(MediaPathUtils.getFramesDir(this));
        for (File file : files) {
            toProcess.add(Uri.fromFile(file));
        }

        try {
            // Dismissal is posted to the UI thread, and the result intent is set and the activity
            // finished without waiting for it.
            runOnUiThread(this::dismissProgress);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("uris",
                toProcess.toArray(new Uri[toProcess.size()]));
        setResult(RESULT_OK, intent);
        finish();
    }


    /*
     * scales the longer side of the video to imageSize
     */
    final String buildScaleFilter() {
        // When the width-to-height ratio is above 1 the filter is "imageSize:-1", so FFmpeg fixes
        // the width and derives the height from the aspect ratio; square or portrait video gets
        // "-1:imageSize". For example, 1920x1080 with imageSize 480 gives "480:-1".
        final StringBuilder builder = new StringBuilder();
        if (videoWidth / (float) videoHeight > 1) {
            builder.append(imageSize).append(":-1");
        } else {
            builder.append("-1:").append(imageSize);
        }
        return builder.toString();
    }

    private void setUpPlayer(){
        Intent intent = getIntent();
        // Without extras or a path, an error dialog closes the screen and no player is built,
        // which is why other methods check player for null.
        if (intent.getExtras() != null) {
            videoPath = intent.getExtras().getString("path");
        }
        if (videoPath == null) {
            showError("Problem with selected File!");
            return;
        }
        player = new ExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).build();
        playerView.setPlayer(player);
        DataSource.Factory dataSourceFactory
                = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "guru"));
        ProgressiveMediaSource.Factory extractorFactory
                = new ProgressiveMediaSource.Factory(dataSourceFactory);
        MediaSource mediaFile = extractorFactory.createMediaSource(MediaItem.fromUri(Uri.fromFile(
                new File(videoPath))));
        player.prepare(mediaFile);
        player.addListener(playerListener);
        player.setPlayWhenReady(true);
        player.addListener(new VideoSizeListener(this));
    }

    private void setUpAds(){
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
        adView.setAdListener(new AdLoadListener(this));
    }

    /**
     * The two bubbles run in sequence, pointing first at the create button and then at the cut
     * bar.
     */
    private void showTour(){
        final BubbleShowCaseBuilder createBuilder = AppUtils.buildInfoDialog(this,getString(R.string.tour_video_create_title)
                ,getString(R.string.tour_video_create_description),
                findViewById(R.id.btnCreate));


        final BubbleShowCaseBuilder timelineBuilder = AppUtils.buildInfoDialog(this,getString(R.string.tour_video_timeline_title)
                ,getString(R.string.tour_video_timeline_description),
                videoCutBar);
        ShowCaseSequence showCaseSequence = new ShowCaseSequence();
        showCaseSequence.addBuilder(createBuilder);
        showCaseSequence.addBuilder(timelineBuilder);
        showCaseSequence.start();
    }

    private void dismissProgress() {
        // Tolerates a dialog that was never created or is already hidden, so both onDestroy and
        // onSuccess can call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    void initTimeline(int videoDuration) {
        try {
            // By default the range the bar first shows is selected, with its frame rate.
            startTime = 0;
            // The default end is 60% of the duration, capped at 180000 ms: a 600000 ms video gives
            // 180000, and a 60000 ms video gives 36000.
            endTime = Math.min((int) (videoDuration * 0.6f), 180000);
            frameRate = computeFrameRate(startTime, endTime);
            // Calling finish() does not end this method, so the listener and range below are still
            // set on the finishing activity.
            if (videoDuration < 500) {
                Toast.makeText(this, "Video too short!!", Toast.LENGTH_LONG).show();
                finish();
            }
            videoCutBar.setProgressListener(new VideoCutListener(this));
            videoCutBar.setRange(videoDuration, 0, Math.min((int) (videoDuration * 0.6f), 180000));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log("filename:" + videoPath);
            Crashlytics.logException(e);
            showError("Data source problem!");
        }
    }




    final void setPlaying(boolean playing) {
        // Starting playback posts progressRunnable once; stopping only clears the flag and posts
        // nothing.
        if (playing) {
            handler.post(progressRunnable);
        }
        this.playing = playing;
    }

    Runnable progressRunnable = new ProgressUpdater(this);

    /*
     * computes the frame rate for the given range in milliseconds
     */
    public float computeFrameRate(int startTime, int endTime) {
        float videoDuration = (endTime - startTime) / 1000f;
        timber.log.Timber.d("start:%s end:%s and diff:%s", startTime, endTime, videoDuration);
        // clips shorter than 20 seconds use a fixed rate
        if (videoDuration < 20) {
            return 10f;
        }
        // Longer ranges spread frameStore's maximum frame count across the range: a maximum of 150
        // over 30 s gives 5 fps, about 150 frames in total.
        final float maxFrames = frameStore.getMaxFrames();
        return maxFrames / videoDuration;
    }


    private void showError(String message) {
        // The dialog can be closed only with its Close button, which also finishes the activity;
        // nothing is shown if the activity is already finishing.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(message)
                .setCancelable(false)
                .setNegativeButton("Close", (dialog, id) -> {
                    dialog.cancel();
                    finish();
                });
        alertDialogBuilder.create();
        if (!isFinishing()) {
            alertDialogBuilder.show();
        }
    }
}

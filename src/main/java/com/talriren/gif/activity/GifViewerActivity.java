/*
 * Displays one GIF and lets the user share, edit or delete it; the GIF is either a device file
 * named by the "path" extra or a remote Images record passed as the "data" extra. For a remote
 * GIF, Glide shows a preview while downloadOriginal streams the original into a cache file on an
 * IO thread and posts percentage updates to the UI. On success the downloaded file replaces the
 * preview and becomes the file that share, edit and delete act on. The fields filePath,
 * gifDrawable, shareUri and downloadComplete carry this state to the click handlers, which refuse
 * to act until it is set.
 */
package com.talriren.gif.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talriren.MyApp;
import com.talriren.gif.camera.R;
import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.creator.ShowOnceStore;
import com.talriren.gif.giphy.GiphyApi;
import com.talriren.gif.model.response.Images;
import com.talriren.gif.share.AnalyticsHelper;
import com.talriren.gif.share.GifCacheHelper;
import com.talriren.gif.views.ProgressView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenrerio.multiphotopicker.photopicker.utils.GlideApp;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import javax.inject.Inject;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import pl.droidsonroids.gif.GifDrawable;

public class GifViewerActivity extends BaseActivity {

    private final String creditText = "Created Using GifCam.\n>>https://link.example/app<<";
    private String filePath;
    private Uri shareUri;
    /**
     * Prefixed to analytics action names, giving for example "local_share" or "giphy_edit". It
     * stays empty when neither extra is present.
     */
    private String sourcePrefix = "";
    @BindView(R.id.gifView)
    ImageView gifView;
    @BindView(R.id.progressBar)
    ProgressView progressBar;

    @BindView(R.id.progressBarSmall)
    ProgressBar progressBarSmall;

    @BindView(R.id.infoText)
    TextView infoText;
    private Images images;
    private GifDrawable gifDrawable;

    @Inject
    GiphyApi gifRepo;

    @Inject
    ShowOnceStore firstRunTracker;

    @Inject
    FrameProcessor frames;

    @Inject
    OkHttpClient httpClient;

    AdView adView;

    /**
     * Becomes true only after downloadOriginal succeeds, and editGif uses it to hold back editing
     * of a remote GIF.
     */
    private boolean downloadComplete = false;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_gif_viewer);
        ButterKnife.bind(this);
        ((MyApp) getApplication()).getComponent().injectGifViewerActivity(this);

        filePath = getIntent().getStringExtra("path");
        // On IOException the failure text is shown, and gifDrawable and shareUri stay null, so
        // edit and share are refused.
        if (filePath != null) {
            try {
                sourcePrefix = "local_";
                File f = new File(filePath);
                gifDrawable = new GifDrawable(f);
                gifView.setImageDrawable(gifDrawable);
                // The authority is the package name plus ".provider", so it must match the
                // FileProvider declared for this app. The resulting content URI is what shareGif
                // sends.
                shareUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", f);
            } catch (IOException e) {
                e.printStackTrace();
                infoText.setVisibility(View.VISIBLE);
                infoText.setText(R.string.gif_viewer_failed_loading_message);
            }
        }

        // Checked after the path extra. If both extras are present, the remote prefix wins and the
        // later download overwrites filePath, gifDrawable and shareUri.
        images = getIntent().getParcelableExtra("data");
        if (images != null) {
            sourcePrefix = "giphy_";
            // The preview rendition is shown at once as a placeholder, with an hourglass drawable
            // on failure. The original fetched below is what share, edit and delete use.
            GlideApp.with(this)
                    .asGif()
                    .fitCenter()
                    .load(images.getPreviewGif().getUrl())
                    .error(R.drawable.ic_hourglass)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(gifView);
            downloadOriginal(images);
        }

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new GifViewerAdListener(this));
    }

    @OnClick(R.id.shareGif)
    void shareGif() {
        // Nothing to share before the original has downloaded or when the local file failed to open.
        if (shareUri == null) {
            Toast.makeText(this, images != null ? "Original GIF downloading please wait..."
                    : getString(R.string.gif_viewer_failed_loading_message), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/gif");
        i.putExtra(Intent.EXTRA_SUBJECT, "GifCam.gif");
        i.putExtra(Intent.EXTRA_TEXT, creditText);
        i.putExtra(Intent.EXTRA_STREAM, shareUri);
        // Without this grant the receiving app could not read the content URI served by the
        // FileProvider.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(i, "Share via"));
        AnalyticsHelper.logCustomEvent("gif_viewer", sourcePrefix + "share");
    }

    @OnClick(R.id.editGif)
    void editGif() {
        // Local GIFs skip the wait because images is null; remote ones must finish downloading
        // first. A GIF that failed to open has no frames to edit.
        if (images != null && !downloadComplete) {
            Toast.makeText(this, "Original GIF downloading please wait...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (gifDrawable == null) {
            Toast.makeText(this, R.string.gif_viewer_failed_loading_message, Toast.LENGTH_SHORT).show();
            return;
        }
        startEditor();
    }

    @OnClick(R.id.deleteGif)
    void deleteGif() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GifViewerActivity.this);
        builder.setTitle(getString(R.string.gif_viewer_delete_dialog_title))
                .setMessage(getString(R.string.gif_viewer_delete_dialog_message))
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    // Only a GIF with a file path can be deleted; a remote GIF gets one once its
                    // download finishes, so its cached copy is what gets removed. If delete()
                    // returns false, nothing is shown and the viewer stays open.
                    if (filePath != null && !filePath.isEmpty()) {
                        File file = new File(filePath);
                        if (file.delete()) {
                            Toast.makeText(GifViewerActivity.this, getString(R.string.gif_viewer_delete_confirmation_toast), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, (dialog, which) -> {
                });

        if (!isFinishing()) {
            builder.show();
        }
        // Logged whenever the dialog is requested, whatever the user answers.
        AnalyticsHelper.logCustomEvent("gif_viewer", sourcePrefix + "delete");
    }

    private void startEditor() {
        // Clearing first keeps frames from an earlier GIF out of the editor. Each frame is then
        // fetched in order by seeking the drawable to index i.
        frames.clearFrames();
        for (int i = 0; i < gifDrawable.getNumberOfFrames(); i++) {
            frames.addFrame(gifDrawable.seekToFrameAndGet(i));
        }
        Intent i = new Intent(GifViewerActivity.this, EditorActivity.class);
        i.putExtra("fps", calculateFps(gifDrawable));
        startActivity(i);
        // The viewer finishes after launching the editor, so going back from the editor does not
        // return here.
        finish();
        AnalyticsHelper.logCustomEvent("gif_viewer", sourcePrefix + "edit");
    }


    private void downloadOriginal(Images item) {
        // The download runs on the IO scheduler and its result arrives on the main thread, where
        // the views are updated. The subscription is handed to lifecycle.
        lifecycle.add(Observable.just(item.getOriginal().getUrl())
                .map(this::downloadGif)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Runs at subscription, before any bytes are read, so the text starts at 0%.
                    infoText.setVisibility(View.VISIBLE);
                    progressBarSmall.setVisibility(View.VISIBLE);
                    infoText.setText(getString(R.string.download_gif_progress, "0%"));
                })
                .doFinally(() -> {
                    // Hides the small spinner after either success or failure.
                    progressBarSmall.setVisibility(View.GONE);
                })
                .subscribe(path -> {
                    // On success, filePath, gifDrawable and shareUri are all taken from the
                    // downloaded file before downloadComplete unlocks editing.
                    if (path != null) {
                        filePath = path;
                        gifDrawable = new GifDrawable(path);
                        gifView.setImageDrawable(gifDrawable);
                        shareUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(path));
                        downloadComplete = true;
                        infoText.setText(R.string.download_complete);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    infoText.setText(getString(R.string.gif_viewer_failed_loading_message));
                }));
    }

    /**
     * Runs on the IO thread. It fetches url with the injected client, writes the body into a new
     * cache file and reports progress after each read. It returns the file's absolute path, or
     * null after an IOException, in which case it also posts the failure text.
     */
    private String downloadGif(String url) {
        try {
            Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            long contentLength = Objects.requireNonNull(body).contentLength();
            Source source = body.source();
            File file = GifCacheHelper.createGifCacheFile(this);

            BufferedSink sink = Okio.buffer(Okio.sink(file));
            long totalBytesRead = 0;
            // Each read moves at most 2 KB from the response into the sink's buffer.
            int bufferSize = 2 * 1024;
            for (long bytesRead; (bytesRead = source.read(sink.buffer(), bufferSize)) != -1; ) {
                totalBytesRead += bytesRead;
                // Progress is the percentage of contentLength read so far; for example, 512 of
                // 2048 bytes gives 512 * 100 / 2048 = 25.
                int progress = (int) ((totalBytesRead * 100) / contentLength);
                setDownloadProgress(progress);
            }
            sink.writeAll(source);
            sink.flush();
            sink.close();
            Objects.requireNonNull(response.body()).close();
            setDownloadProgress(100);
            return file.getAbsolutePath();
        } catch (IOException e) {
            runOnUiThread(() -> {
                infoText.setText(getString(R.string.gif_viewer_failed_loading_message));
            });
        }
        return null;
    }

    public void setDownloadProgress(int progress) {
        // Called from the IO thread, so the views are touched only inside runOnUiThread.
        runOnUiThread(() -> {
            progressBar.setProgress(progress);
            infoText.setText(getString(R.string.download_gif_progress, progress + "%"));
        });
    }

    private int calculateFps(GifDrawable drawable) {
        // Integer math: getNumberOfFrames() = 20 with getDuration() = 2000 gives 10, and with 3000 gives 6, since
        // 6.67 is truncated. A GIF without frame delays has duration 0 and gets the editor's default of 10.
        if (drawable.getDuration() == 0) {
            return 10;
        }
        return drawable.getNumberOfFrames() * 1000 / drawable.getDuration();
    }
}

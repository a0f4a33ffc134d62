/*
 * Home screen from which a GIF is started: from the camera, from a picked video, from a GIF to
 * edit, or from gallery images and GIFs. Each button posts its launch to run after `delay`
 * milliseconds and logs an analytics event straight away. Results come back to onActivityResult by
 * request code; each successful branch clears the injected frame store, fills it with bitmaps in
 * order and opens EditorActivity. A video takes two steps: the system picker returns with code 3,
 * then VideoActivity returns its frame Uris with code 4. The camera path first asks for permission
 * and lets CameraPermissionCallbacks decide what happens next.
 */
package com.talriren.gif.frag;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindInt;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talriren.MyApp;
import com.talriren.gif.BitmapUtils;
import com.talriren.gif.MediaPathUtils;
import com.talriren.gif.activity.EditorActivity;
import com.talriren.gif.activity.VideoActivity;
import com.talriren.gif.camera.R;
import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.model.view_model.GenericVm;
import com.talriren.gif.share.AnalyticsHelper;
import com.crashlytics.android.Crashlytics;
import com.zenrerio.multiphotopicker.photopicker.activity.PickImageActivity;

import pl.droidsonroids.gif.GifDrawable;

import timber.log.Timber;
import util.permission.request.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

public class CreateGifFragment extends Fragment {
  /**
   * Frames put here are left in this injected store when EditorActivity starts; it is null until
   * onCreateView runs the injection.
   */
  @Inject FrameProcessor frameStore;
  /**
   * The delay in milliseconds that every button waits before launching, read from resources when
   * the view is bound.
   */
  @BindInt(R.integer.ripple_delay) int delay;
  /**
   * Gallery stills are scaled to fit within an imageSize by imageSize square with CENTER_INSIDE.
   */
  @BindInt(R.integer.image_size) int imageSize;

  /**
   * Taken at activity scope, so other fragments of the same activity get this same instance.
   */
  private GenericVm<String> viewModel;
  private final Handler handler = new Handler();

  /**
   * Null until the first camera request; each request replaces it, and permission results are
   * forwarded only when it is set.
   */
  PermissionHelper permissionRequest;

  @OnClick(R.id.normalView) void onBackgroundClick() {
    viewModel.select("hello");
  }

  @SuppressWarnings({"ConstantConditions"})
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Code 3 is the video picker. The Uri is turned into a file path, which is handed to
    // VideoActivity under "path", and that activity answers with code 4.
    if ((requestCode == 3) && (resultCode == Activity.RESULT_OK)) {
      Uri selectedVideo = data.getData();
      if (selectedVideo != null) {
        Intent i = new Intent(getActivity(), VideoActivity.class);
        Timber.d("file path is :%s",
            MediaPathUtils.resolveFilePath(getActivity(), selectedVideo));
        i.putExtra("path", MediaPathUtils.resolveFilePath(getActivity(), selectedVideo));
        startActivityForResult(i, 4);
      }
    }
    if ((requestCode == 4) && (resultCode == Activity.RESULT_OK)) {
      frameStore.clearFrames();
      // Each entry is cast to Uri and its path is decoded as a file, so the frames keep the order
      // of the array.
      Parcelable[] parcelables = data.getParcelableArrayExtra("uris");
      for (Parcelable parcelable : parcelables) {
        Uri uri = (Uri) parcelable;

        Bitmap frame = BitmapFactory.decodeFile(uri.getPath());
        frameStore.addFrame(frame);
      }
      Intent intent = new Intent(getActivity(), EditorActivity.class);
      startActivity(intent);
    }

    // Code 5 is the GIF to edit. Only the first returned path is used, and every frame is read
    // with seekToFrameAndGet. If the file can't be opened, a toast is shown and the editor isn't
    // started.
    if ((requestCode == 5) && (resultCode == Activity.RESULT_OK)) {
      ArrayList<String> resultList =
          Objects.requireNonNull(data.getExtras()).getStringArrayList("KEY_DATA_RESULT");
      if ((resultList != null && !resultList.isEmpty())
          && (resultList.get(0) != null && !resultList.get(0).isEmpty())) {
        String path = resultList.get(0);
        try {
          frameStore.clearFrames();
          GifDrawable gifDrawable = new GifDrawable(new File(path));
          for (int i = 0; i < gifDrawable.getNumberOfFrames(); i++) {
            frameStore.addFrame(gifDrawable.seekToFrameAndGet(i));
          }
          Intent intent = new Intent(getActivity(), EditorActivity.class);
          startActivity(intent);
        } catch (IOException e) {
          e.printStackTrace();
          Toast.makeText(getActivity(), "Problem while opening gif", Toast.LENGTH_SHORT).show();
        }
      }
    }

    // Code 2 is a gallery pick that may mix GIFs and stills. Each GIF adds all of its frames, and
    // each still adds one scaled bitmap, in list order. A GIF that fails to open only shows a
    // toast, and the loop goes on, so the editor still opens with the remaining frames.
    if ((requestCode == 2) && (resultCode == Activity.RESULT_OK)) {
      ArrayList<String> resultList =
          Objects.requireNonNull(data.getExtras()).getStringArrayList("KEY_DATA_RESULT");
      if (resultList != null && !resultList.isEmpty()) {
        frameStore.clearFrames();
        for (String path : resultList) {
          // Locale.US keeps lowercasing independent of the device language, where a Turkish locale
          // would map "I" to a dotless i.
          if (path.toLowerCase(Locale.US).endsWith(".gif")) {
            try {
              GifDrawable gifDrawable = new GifDrawable(new File(path));
              for (int i = 0; i < gifDrawable.getNumberOfFrames(); i++) {
                frameStore.addFrame(gifDrawable.seekToFrameAndGet(i));
              }
              Timber.d("Added %d bitmaps from %s", gifDrawable.getNumberOfFrames(), path);
            } catch (IOException e) {
              e.printStackTrace();
              Toast.makeText(getActivity(), "Problem while opening gif", Toast.LENGTH_SHORT).show();
            }
          } else {
            frameStore.addFrame(BitmapUtils.scaleBitmapToFit(BitmapFactory.decodeFile(path),
                imageSize, imageSize, ImageView.ScaleType.CENTER_INSIDE));
            Timber.d("add bitmap from path %s", path);
          }
        }
        Intent intent = new Intent(getActivity(), EditorActivity.class);
        startActivity(intent);
      } else {
        // An empty or missing result list opens nothing and only shows this toast.
        Toast.makeText(getActivity(), "Problem while getting item list.", Toast.LENGTH_SHORT)
            .show();
      }
    }
  }

  @OnClick(R.id.video_button)
  public void onVideoClick(View view) {
    // Starting the picker throws if no app handles ACTION_PICK for video, so failures are logged
    // to Crashlytics instead of crashing the app.
    handler.postDelayed(() -> {
      try {
        Intent videoPickerIntent = new Intent(Intent.ACTION_PICK);
        videoPickerIntent.setType("video/*");
        startActivityForResult(videoPickerIntent, 3);
      } catch (Exception e) {
        e.printStackTrace();
        Crashlytics.log("Error while choosing video");
        Crashlytics.logException(e);
      }
    }, delay);
    AnalyticsHelper.logCustomEvent("home", "video");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View inflate = inflater.inflate(R.layout.fragment_create_gif, container, false);
    ButterKnife.bind(this, inflate);
    ((MyApp) getActivity().getApplication()).getComponent().injectCreateGifFragment(this);
    viewModel = android.arch.lifecycle.ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericVm.class);
    return inflate;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // A button's delayed launch must not run once the fragment has left its activity.
    handler.removeCallbacksAndMessages(null);
  }

  @OnClick(R.id.edit_gif_button)
  public void onEditClick(View view) {
    handler.postDelayed(() -> {
      Intent intent = new Intent(getActivity(), PickImageActivity.class);
      intent.putExtra("KEY_MODE", 2);
      startActivityForResult(intent, 5);
    }, delay);

    AnalyticsHelper.logCustomEvent("home", "edit_gif");
  }

  @OnClick(R.id.rlGallery)
  public void onImportClick(View view) {
    handler.postDelayed(() -> {
      Intent intent = new Intent(getActivity(), PickImageActivity.class);
      // The picker gets the frame store's maximum as its upper limit and at least two images as
      // its lower limit.
      intent.putExtra("KEY_LIMIT_MAX_IMAGE", frameStore.getMaxFrames());
      intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
      startActivityForResult(intent, 2);
    }, delay);

    AnalyticsHelper.logCustomEvent("home", "gallery");
  }

  @OnClick(R.id.new_button)
  public void onNewClick(View view) {
    // The permission request is delayed like the other launches, and the callbacks choose between
    // opening the camera and showing a dialog.
    handler.postDelayed(this::requestCameraPermission, delay);
    AnalyticsHelper.logCustomEvent("home", "camera");
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Results reach the helper only through this forwarding, since the helper is created with this
    // fragment.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (permissionRequest != null) {
      permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  void requestCameraPermission() {
    // Request code 100 identifies this request; a new helper is built on every call, including
    // every Retry.
    permissionRequest =
        new PermissionHelper(this, new String[] { Manifest.permission.CAMERA }, 100);
    permissionRequest.request(new CameraPermissionCallbacks(this));
  }
}

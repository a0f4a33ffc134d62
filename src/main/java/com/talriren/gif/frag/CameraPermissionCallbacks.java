/*
 * Reacts to the outcome of the camera permission request started by CreateGifFragment. When
 * permission is granted it opens CameraActivity. When it is denied it shows a dialog whose Retry
 * button starts a new request. When it is denied permanently, the dialog's button opens the app
 * settings through the fragment's current PermissionHelper. Both dialogs can't be dismissed by
 * tapping outside them, and they are shown only while the host activity isn't finishing.
 */
package com.talriren.gif.frag;

import android.app.AlertDialog;
import android.content.Intent;

import com.talriren.gif.activity.CameraActivity;

import util.permission.request.PermissionHelper;

import java.util.Objects;

/**
 * Keeps the fragment so the callbacks can reach its activity, its permissionRequest field and
 * requestCameraPermission.
 */
class CameraPermissionCallbacks implements PermissionHelper.PermissionCallback {
  final CreateGifFragment fragment;

  CameraPermissionCallbacks(CreateGifFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDenied() {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(fragment.getActivity());
    builder.setCancelable(false)
        .setTitle("Camera permission needed !!")
        .setMessage("Please allow Camera permission to create GIF using Camera.")
        .setPositiveButton("Retry", (dialogInterface, i) -> {
          // Starts a fresh request with a new PermissionHelper, so this callback object may be
          // replaced by a new one.
          fragment.requestCameraPermission();
        })
        .setNegativeButton("Cancel ", (dialogInterface, i) -> dialogInterface.dismiss());
    builder.create();
    // Showing a dialog over an activity that is closing fails, so the dialog is skipped in that
    // case; requireNonNull throws if the fragment is already detached.
    if (!Objects.requireNonNull(fragment.getActivity()).isFinishing()) {
      builder.show();
    }
  }

  @Override
  public void onGranted() {
    fragment.startActivity(new Intent(fragment.getActivity(), CameraActivity.class));
  }

  @Override
  public void onDeniedPermanently() {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(fragment.getActivity());
    builder.setCancelable(false)
        .setTitle("Camera permission needed !!")
        .setMessage("Please allow Camera permission to create GIF using Camera. \n\n"
            + "Go to App Settings > Permissions and toggle Camera permission")
        .setPositiveButton("Open App Settings", (dialogInterface, i) -> {
          // Uses the helper that made the request; requestCameraPermission sets it before any of
          // these callbacks can run.
          fragment.permissionRequest.openAppSettings();
        })
        .setNegativeButton("Cancel ", (dialogInterface, i) -> dialogInterface.dismiss());
    builder.create();
    if (!Objects.requireNonNull(fragment.getActivity()).isFinishing()) {
      builder.show();
    }
  }
}

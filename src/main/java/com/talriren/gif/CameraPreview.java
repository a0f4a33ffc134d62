/*
 * The constructor opens the camera and sets its display orientation from CameraSupport's facing
 * and sensor angle. It also switches previews to NV21 and starts them; surfaceCreated then
 * attaches the display. Each frame is forwarded with the size from the cached parameters object,
 * which setFocus and setFlashMode also change and push back to the camera. onMeasure derives the
 * view's height from that preview size and the orientation. release() detaches the callback and
 * frees the camera, leaving camera null.
 */
package com.talriren.gif;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Shows the preview of one android.hardware.Camera and hands each NV21 preview frame to its
 * FrameCallback. The camera is opened in the constructor (a RuntimeException when it cannot be)
 * and stays open until release().
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface FrameCallback {
        void onFrameAvailable(byte[] data, int width, int height, Camera.Parameters params);
    }

    private final int cameraId;
    private final CameraSupport.Info info;
    private Camera camera;
    /**
     * Fetched once at construction. Changes made here are applied with setParameters, and
     * onPreviewFrame and onMeasure read it again.
     */
    private Camera.Parameters parameters;
    private FrameCallback frameCallback;

    public CameraPreview(Context context, int cameraId) {
        super(context);
        this.cameraId = cameraId;
        // Read before the camera opens, so displayOrientation has the facing and sensor angle.
        this.info = new CameraSupport(context).getCameraInfo(cameraId);
        camera = Camera.open(cameraId);
        camera.setDisplayOrientation(displayOrientation(context));
        parameters = camera.getParameters();
        parameters.setPreviewFormat(ImageFormat.NV21);
        // Applied before startPreview, so frames arrive in the chosen format from the first one.
        camera.setParameters(parameters);
        // Registered on this view, so every preview frame goes through onPreviewFrame.
        camera.setPreviewCallback(this);
        // The preview runs once the surface is handed over in surfaceCreated.
        camera.startPreview();
        getHolder().addCallback(this);
    }

    /**
     * Degrees the preview is turned so that it shows upright on the current display rotation.
     */
    private int displayOrientation(Context context) {
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = 0;
        // Maps each rotation constant to degrees; ROTATION_0 keeps 0.
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (isFrontFacing()) {
            // Front cameras are mirrored, so the angles are added and the sum is inverted.
            // Example: sensor 270 and display 90 give (270 + 90) % 360 = 0, then (360 - 0) % 360 =
            // 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: sensor 90 and display 0 give 90; sensor 90 and display 270 give (90 - 270 +
        // 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    public void setFrameAvailableCallback(FrameCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

    /**
     * Turns continuous focus on when asked and the camera supports it.
     */
    public void setFocus(boolean useFocus) {
        // With useFocus false, or when continuous video focus is not listed, the focus mode stays
        // as it was.
        List<String> modes = parameters.getSupportedFocusModes();
        if (useFocus && modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            camera.setParameters(parameters);
        }
    }

    /**
     * 0 turns the light off, 1 turns it on as a torch.
     */
    public void setFlashMode(int mode) {
        if (camera == null || !hasFlash()) {
            return;
        }
        // Any mode other than 1 turns the light off.
        parameters.setFlashMode(mode == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public boolean hasFlash() {
        // Only torch support counts, so a camera that lists other flash modes but no torch reports
        // false.
        List<String> modes = parameters.getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public int getCameraId() {
        return cameraId;
    }

    public boolean isFrontFacing() {
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public Camera getInstance() {
        return camera;
    }

    public void release() {
        if (camera != null) {
            // The callback is removed first, so no frame arrives during release. Setting camera to
            // null lets release be called again without effect.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (frameCallback != null) {
            // Size read from the cached parameters on every frame.
            Camera.Size size = parameters.getPreviewSize();
            frameCallback.onFrameAvailable(data, size.width, size.height, parameters);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the preview's aspect ratio at the given width; the sensor is turned by 90 or 270
        // degrees in portrait, so the preview's width then runs along the view's height.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        Camera.Size size = parameters.getPreviewSize();
        boolean turned = (displayOrientation(getContext()) % 180) != 0;
        // Example with a 1280 x 720 preview and width 1080: turned, 1080 * 1280 / 720 = 1920; not
        // turned, 1080 * 720 / 1280 = 607 after integer division.
        int height = turned ? width * size.width / size.height : width * size.height / size.width;
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}

/*
 * Each query goes straight to the Api chosen in the constructor, and nothing is cached, so every
 * call asks again. getCameraInfo allocates a new Info per call, which the Api fills in place.
 */
package com.talriren.gif;

import android.content.Context;
import android.hardware.Camera;

/**
 * Answers which cameras the device has, through an Api (CameraInfoProvider by default).
 */
public class CameraSupport {

    public interface Api {
        int getCameraCount();

        boolean hasCameraFacing(int facing);

        /**
         * Fills the passed Info rather than returning one, so the caller owns the object.
         */
        void getCameraInfo(int cameraId, CameraSupport.Info info);
    }

    /**
     * Facing and sensor orientation of one camera, filled by Api.getCameraInfo.
     */
    public static class Info {
        /**
         * Compared against the Camera.CameraInfo.CAMERA_FACING_* values.
         */
        public int facing;
        /**
         * Sensor angle in degrees, which CameraPreview uses to turn the preview.
         */
        public int orientation;
    }

    private final Api api;

    public CameraSupport(Context context) {
        this.api = new CameraInfoProvider();
    }

    public boolean hasFrontCamera() {
        return api.hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public boolean hasBackCamera() {
        return api.hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public int getCameraCount() {
        return api.getCameraCount();
    }

    public Info getCameraInfo(int cameraId) {
        Info info = new Info();
        api.getCameraInfo(cameraId, info);
        return info;
    }
}

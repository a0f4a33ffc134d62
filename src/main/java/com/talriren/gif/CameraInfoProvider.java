/*
 * Answers CameraSupport's camera queries through the legacy android.hardware.Camera API: it scans
 * camera indices to find one by facing and copies facing and orientation into a
 * CameraSupport.Info.
 */
package com.talriren.gif;

import android.hardware.Camera;

public class CameraInfoProvider implements CameraSupport.Api {

    /**
     * Returns the lowest index whose facing matches, or -1 when none matches or there are no
     * cameras.
     */
    private int findCameraIdByFacing(int cameraFacing) {
        int cameraId = -1;
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) {
                cameraId = i;
                break;
            }
        }

        return cameraId;
    }

    @Override
    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    @Override
    public boolean hasCameraFacing(int facing) {
        return findCameraIdByFacing(facing) != -1;
    }

    @Override
    public void getCameraInfo(int cameraId, CameraSupport.Info cameraInfo) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        cameraInfo.facing = info.facing;
        cameraInfo.orientation = info.orientation;
    }
}

/*
 * Holds four mutable settings that start at camera 0, square on, flash mode 0 and record mode 1.
 * Each setter stores its value unchecked, so any int, negative included, is read back exactly as
 * given.
 */
package com.talriren.gif.model;

public class Params {

    private int cameraId = 0;
    private boolean isSquare = true;
    private int flashMode = 0;
    private int recordMode = 1;

    public int getCameraId() {
        return cameraId;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public int getRecordMode() {
        return recordMode;
    }

    public boolean isSquare() {
        return isSquare;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    /**
     * Writes the field that isSquare() returns; true is the default until this is called.
     */
    public void setSquare(boolean square) {
        isSquare = square;
    }
}

/*
 * Holds camera settings: an orientation, square and flipped-selfie values kept as ints, and a
 * boolean selfie flag. All of them are set only in the constructor and exposed through getters,
 * and toString prints them for logging.
 */
package com.talriren.gif.model;

public class CameraAttributes {

    private int orientation;
    /**
     * Kept as an int rather than a boolean; this class never checks its range, so any int is
     * stored as given.
     */
    private int isSquare;
    private int isFlippedSelfie;
    private boolean selfie;

    public CameraAttributes(int orientation, int isSquare, int isFlippedSelfie, boolean selfie) {
        this.orientation = orientation;
        this.isSquare = isSquare;
        this.isFlippedSelfie = isFlippedSelfie;
        this.selfie = selfie;
    }

    public int getIsFlippedSelfie() {
        return isFlippedSelfie;
    }

    public int getIsSquare() {
        return isSquare;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isSelfie() {
        return selfie;
    }

    @Override
    public String toString() {
        return "CameraAttributes(" +
                "orientation=" + getOrientation() +
                ", isSquare=" + getIsSquare() +
                ", isFlippedSelfie=" + getIsFlippedSelfie() +
                ", selfie=" + isSelfie() +
                ")";
    }
}

/*
 * Holds seven GIF editing parameters with fixed starting values. copy duplicates them field by
 * field, and the Parcelable methods flatten them in a fixed order so the state can be passed
 * between Android components.
 */
package com.talriren.gif.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * used to record what you last did to the gif.
 */
public class GifState implements android.os.Parcelable {

    /**
     * Brightness is an int starting at 1, while contrast and gamma are floats starting at 1.0.
     */
    private int brightness = 1;
    private float contrast = 1.0f;
    private float gamma = 1.0f;
    private int direction = 0;
    private int effect = 0;
    /**
     * A new state starts at 4 fps and frame 0.
     */
    private int fps = 4;
    private int frame = 0;

    public GifState() {
    }

    /**
     * Builds a new instance through the setters, so the copy is independent of this one; a new
     * field must also be added here, in writeToParcel and in the Parcel constructor, or copies and
     * parcels will silently keep its default value.
     */
    public GifState copy() {
        GifState rv = new GifState();
        rv.setBrightness(brightness);
        rv.setContrast(contrast);
        rv.setGamma(gamma);
        rv.setDirection(direction);
        rv.setEffect(effect);
        rv.setFps(fps);
        rv.setFrame(frame);
        return rv;
    }


    public int getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public int getDirection() {
        return direction;
    }

    public int getEffect() {
        return effect;
    }

    public int getFps() {
        return fps;
    }

    public int getFrame() {
        return frame;
    }

    public float getGamma() {
        return gamma;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }

    @Override
    public String toString() {
        return "GifState(" +
                "brightness=" + getBrightness() +
                ", contrast=" + getContrast() +
                ", gamma=" + getGamma() +
                ", direction=" + getDirection() +
                ", effect=" + getEffect() +
                ", fps=" + getFps() +
                ", frame=" + getFrame() +
                ')';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only primitives and no file descriptors.
        return 0;
    }

    /**
     * A Parcel stores no field names, so the order int, float, float, int, int, int, int must
     * match the constructor below; swapping the contrast and gamma writes would silently swap
     * their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.brightness);
        dest.writeFloat(this.contrast);
        dest.writeFloat(this.gamma);
        dest.writeInt(this.direction);
        dest.writeInt(this.effect);
        dest.writeInt(this.fps);
        dest.writeInt(this.frame);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected GifState(Parcel in) {
        this.brightness = in.readInt();
        this.contrast = in.readFloat();
        this.gamma = in.readFloat();
        this.direction = in.readInt();
        this.effect = in.readInt();
        this.fps = in.readInt();
        this.frame = in.readInt();
    }

    /**
     * Required by the Parcelable contract so the framework can rebuild GifState instances and
     * arrays.
     */
    public static final Parcelable.Creator<GifState> CREATOR = new Parcelable.Creator<GifState>() {
        @Override
        public GifState createFromParcel(Parcel source) {
            return new GifState(source);
        }

        @Override
        public GifState[] newArray(int size) {
            return new GifState[size];
        }
    };
}

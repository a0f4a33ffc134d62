/*
 * Groups the named size variants of one GIF, each an ImagesData, so Gson can fill it from the
 * nested images JSON object and Android can write it into a Parcel. Gson matches fields to JSON
 * keys through @SerializedName. The Parcel path writes and reads the same eighteen fields in one
 * fixed order, through writeToParcel and the Parcel constructor. A key missing from the JSON, or a
 * null field sent through a Parcel, comes back as null, so callers must null-check a variant
 * before use.
 */
package com.talriren.gif.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Images implements Parcelable {

    /**
     * The variants are declared in the same order that writeToParcel and the Parcel constructor
     * use. Keeping declaration, write and read order aligned makes the three easy to compare when
     * a field is added.
     */
    @SerializedName("downsized")
    private ImagesData downsized;
    @SerializedName("downsized_large")
    private ImagesData downsizedLarge;
    @SerializedName("downsized_medium")
    private ImagesData downsizedMedium;
    @SerializedName("downsized_still")
    private ImagesData downsizedStill;
    @SerializedName("fixed_height")
    private ImagesData fixedHeight;
    @SerializedName("fixed_height_downsampled")
    private ImagesData fixedHeightDownsampled;
    @SerializedName("fixed_height_small")
    private ImagesData fixedHeightSmall;
    @SerializedName("fixed_height_small_still")
    private ImagesData fixedHeightSmallStill;
    @SerializedName("fixed_height_still")
    private ImagesData fixedHeightStill;
    @SerializedName("fixed_width")
    private ImagesData fixedWidth;
    @SerializedName("fixed_width_downsampled")
    private ImagesData fixedWidthDownsampled;
    @SerializedName("fixed_width_small")
    private ImagesData fixedWidthSmall;
    @SerializedName("fixed_width_small_still")
    private ImagesData fixedWidthSmallStill;
    @SerializedName("fixed_width_still")
    private ImagesData fixedWidthStill;
    /**
     * Like the others, Gson leaves this null when its key is missing, so code must not assume any
     * one variant is present.
     */
    @SerializedName("looping")
    private ImagesData looping;
    @SerializedName("original")
    private ImagesData original;
    @SerializedName("original_still")
    private ImagesData originalStill;
    @SerializedName("preview_gif")
    private ImagesData previewGif;

    /**
     * Getters return the stored ImagesData reference itself, so changes made through it are also
     * seen by this Images.
     */
    public ImagesData getDownsized() {
        return downsized;
    }

    public ImagesData getDownsizedLarge() {
        return downsizedLarge;
    }

    public ImagesData getDownsizedMedium() {
        return downsizedMedium;
    }

    public ImagesData getDownsizedStill() {
        return downsizedStill;
    }

    public ImagesData getFixedHeight() {
        return fixedHeight;
    }

    public ImagesData getFixedHeightDownsampled() {
        return fixedHeightDownsampled;
    }

    public ImagesData getFixedHeightSmall() {
        return fixedHeightSmall;
    }

    public ImagesData getFixedHeightSmallStill() {
        return fixedHeightSmallStill;
    }

    public ImagesData getFixedHeightStill() {
        return fixedHeightStill;
    }

    public ImagesData getFixedWidth() {
        return fixedWidth;
    }

    public ImagesData getFixedWidthDownsampled() {
        return fixedWidthDownsampled;
    }

    public ImagesData getFixedWidthSmall() {
        return fixedWidthSmall;
    }

    public ImagesData getFixedWidthSmallStill() {
        return fixedWidthSmallStill;
    }

    public ImagesData getFixedWidthStill() {
        return fixedWidthStill;
    }

    public ImagesData getLooping() {
        return looping;
    }

    public ImagesData getOriginal() {
        return original;
    }

    public ImagesData getOriginalStill() {
        return originalStill;
    }

    public ImagesData getPreviewGif() {
        return previewGif;
    }

    /**
     * Setters replace the reference with no null check. Null is allowed and comes back as null
     * after a Parcel round trip.
     */
    public void setDownsized(ImagesData downsized) {
        this.downsized = downsized;
    }

    public void setDownsizedLarge(ImagesData downsizedLarge) {
        this.downsizedLarge = downsizedLarge;
    }

    public void setDownsizedMedium(ImagesData downsizedMedium) {
        this.downsizedMedium = downsizedMedium;
    }

    public void setDownsizedStill(ImagesData downsizedStill) {
        this.downsizedStill = downsizedStill;
    }

    public void setFixedHeight(ImagesData fixedHeight) {
        this.fixedHeight = fixedHeight;
    }

    public void setFixedHeightDownsampled(ImagesData fixedHeightDownsampled) {
        this.fixedHeightDownsampled = fixedHeightDownsampled;
    }

    public void setFixedHeightSmall(ImagesData fixedHeightSmall) {
        this.fixedHeightSmall = fixedHeightSmall;
    }

    public void setFixedHeightSmallStill(ImagesData fixedHeightSmallStill) {
        this.fixedHeightSmallStill = fixedHeightSmallStill;
    }

    public void setFixedHeightStill(ImagesData fixedHeightStill) {
        this.fixedHeightStill = fixedHeightStill;
    }

    public void setFixedWidth(ImagesData fixedWidth) {
        this.fixedWidth = fixedWidth;
    }

    public void setFixedWidthDownsampled(ImagesData fixedWidthDownsampled) {
        this.fixedWidthDownsampled = fixedWidthDownsampled;
    }

    public void setFixedWidthSmall(ImagesData fixedWidthSmall) {
        this.fixedWidthSmall = fixedWidthSmall;
    }

    public void setFixedWidthSmallStill(ImagesData fixedWidthSmallStill) {
        this.fixedWidthSmallStill = fixedWidthSmallStill;
    }

    public void setFixedWidthStill(ImagesData fixedWidthStill) {
        this.fixedWidthStill = fixedWidthStill;
    }

    public void setLooping(ImagesData looping) {
        this.looping = looping;
    }

    public void setOriginal(ImagesData original) {
        this.original = original;
    }

    public void setOriginalStill(ImagesData originalStill) {
        this.originalStill = originalStill;
    }

    public void setPreviewGif(ImagesData previewGif) {
        this.previewGif = previewGif;
    }

    /**
     * Each non-null ImagesData prints through its own toString, and a null variant prints as null.
     */
    @Override
    public String toString() {
        return "Images(downsized=" +
                this.getDownsized() +
                ", downsizedLarge=" + this.getDownsizedLarge() +
                ", downsizedMedium=" + this.getDownsizedMedium() +
                ", downsizedStill=" + this.getDownsizedStill() +
                ", fixedHeight=" + this.getFixedHeight() +
                ", fixedHeightDownsampled=" + this.getFixedHeightDownsampled() +
                ", fixedHeightSmall=" + this.getFixedHeightSmall() +
                ", fixedHeightSmallStill=" + this.getFixedHeightSmallStill() +
                ", fixedHeightStill=" + this.getFixedHeightStill() +
                ", fixedWidth=" + this.getFixedWidth() +
                ", fixedWidthDownsampled=" + this.getFixedWidthDownsampled() +
                ", fixedWidthSmall=" + this.getFixedWidthSmall() +
                ", fixedWidthSmallStill=" + this.getFixedWidthSmallStill() +
                ", fixedWidthStill=" + this.getFixedWidthStill() +
                ", looping=" + this.getLooping() +
                ", original=" + this.getOriginal() +
                ", originalStill=" + this.getOriginalStill() +
                ", previewGif=" + this.getPreviewGif() +
                ")";
    }


    // Parcelable Methods

    public static final Parcelable.Creator<Images> CREATOR =
            new Parcelable.Creator<Images>() {
                // Android calls this when unmarshalling. It delegates to the Parcel constructor,
                // which must read exactly what writeToParcel wrote. The CREATOR field must stay
                // public static final and keep that name so Parcel can find it by reflection.
                public Images createFromParcel(Parcel in) {
                    return new Images(in);
                }

                // Allocates an array of the requested length for Parcel code that reads arrays of
                // Images; its elements start null.
                public Images[] newArray(int size) {
                    return new Images[size];
                }
            };

    /**
     * Returns 0 because no field is a file descriptor; the only children are ImagesData objects,
     * which also report 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable stores each object's class name before its contents, or a null marker when
     * the field is null. That is what lets readParcelable rebuild the object or return null later.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the wire format. If downsizedLarge were written before downsized but read
        // in the old order, the two fields would swap silently, with no error.
        out.writeParcelable( this.downsized, flags );
        out.writeParcelable( this.downsizedLarge, flags );
        out.writeParcelable( this.downsizedMedium, flags );
        out.writeParcelable( this.downsizedStill, flags );
        out.writeParcelable( this.fixedHeight, flags );
        out.writeParcelable( this.fixedHeightDownsampled, flags );
        out.writeParcelable( this.fixedHeightSmall, flags );
        out.writeParcelable( this.fixedHeightSmallStill, flags );
        out.writeParcelable( this.fixedHeightStill, flags );
        out.writeParcelable( this.fixedWidth, flags );
        out.writeParcelable( this.fixedWidthDownsampled, flags );
        out.writeParcelable( this.fixedWidthSmall, flags );
        out.writeParcelable( this.fixedWidthSmallStill, flags );
        out.writeParcelable( this.fixedWidthStill, flags );
        out.writeParcelable( this.looping, flags );
        out.writeParcelable( this.original, flags );
        out.writeParcelable( this.originalStill, flags );
        // previewGif is written last and must stay the last read in the Parcel constructor.
        out.writeParcelable( this.previewGif, flags );
    }

    /**
     * Rebuilds an Images by reading the variants in the exact order writeToParcel wrote them. The
     * constructor is protected, so code outside the package and its subclasses reaches it through
     * CREATOR.
     */
    protected Images(Parcel in) {
        // Passing the ImagesData class loader lets readParcelable load the class whose name
        // writeParcelable stored. A null entry comes back as null, and casting null is allowed.
        this.downsized = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.downsizedLarge = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.downsizedMedium = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.downsizedStill = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.fixedHeight = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.fixedHeightDownsampled = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.fixedHeightSmall = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.fixedHeightSmallStill = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.fixedHeightStill = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.fixedWidth = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.fixedWidthDownsampled = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.fixedWidthSmall = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.fixedWidthSmallStill = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.fixedWidthStill = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.looping = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.original = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        this.originalStill = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
        // Last read, matching the last write. Reading one more value would consume data belonging
        // to whatever was written after this object.
        this.previewGif = (ImagesData) in.readParcelable( ImagesData.class.getClassLoader() );
    }

    /**
     * The public no-argument constructor leaves every variant null. Gson uses it before filling
     * the fields, and code can also build an Images by hand with it and the setters.
     */
    public Images() {
    }
}

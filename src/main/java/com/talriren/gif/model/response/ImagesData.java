/*
 * Describes one size variant of a GIF: its height, width, size values and its url, mp4 and webp
 * entries, all kept as strings. Gson fills it from JSON by @SerializedName keys. writeToParcel and
 * the Parcel constructor move it through a Parcel, writing and reading the eight strings in one
 * fixed order.
 */
package com.talriren.gif.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImagesData implements Parcelable {

    /**
     * Height, width and the size fields are kept as text exactly as sent, so callers must parse
     * them. A missing key leaves null rather than 0.
     */
    @SerializedName("height")
    private String height;
    @SerializedName("mp4")
    private String mp4;
    @SerializedName("mp4_size")
    private String mp4Size;
    @SerializedName("size")
    private String size;
    @SerializedName("url")
    private String url;
    @SerializedName("webp")
    private String webp;
    @SerializedName("webp_size")
    private String webpSize;
    @SerializedName("width")
    private String width;

    /**
     * True only when width, height and url are all non-null. It does not look at the text itself,
     * so a non-numeric width still passes, and mp4, webp and the size fields are never checked.
     */
    public boolean dataNotNull(){
        return (this.width != null) && (this.height != null) && (this.url != null);
    }

    public String getHeight() {
        return height;
    }

    public String getMp4() {
        return mp4;
    }

    public String getMp4Size() {
        return mp4Size;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public String getWebp() {
        return webp;
    }

    public String getWebpSize() {
        return webpSize;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    public void setMp4Size(String mp4Size) {
        this.mp4Size = mp4Size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }

    public void setWebpSize(String webpSize) {
        this.webpSize = webpSize;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "ImagesData(height=" +
                this.getHeight() +
                ", mp4=" + this.getMp4() +
                ", mp4Size=" + this.getMp4Size() +
                ", size=" + this.getSize() +
                ", url=" + this.getUrl() +
                ", webp=" + this.getWebp() +
                ", webpSize=" + this.getWebpSize() +
                ", width=" + this.getWidth() +
                ")";
    }


    // Parcelable Methods

    public static final Creator<ImagesData> CREATOR =
            new Creator<ImagesData>() {
                // Android calls this to rebuild an ImagesData, including when Images reads one
                // through readParcelable.
                public ImagesData createFromParcel(Parcel in) {
                    return new ImagesData(in);
                }

                public ImagesData[] newArray(int size) {
                    return new ImagesData[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null and readString gives it back as null, so missing fields survive a
     * round trip. The order is height, mp4, mp4Size, size, url, webp, webpSize, width, and the
     * constructor must read in that same order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString( this.height );
        out.writeString( this.mp4 );
        out.writeString( this.mp4Size );
        out.writeString( this.size );
        out.writeString( this.url );
        out.writeString( this.webp );
        out.writeString( this.webpSize );
        out.writeString( this.width );
    }

    /**
     * Every field is a plain string, so swapping two reads, such as url and webp, would silently
     * exchange their values.
     */
    protected ImagesData(Parcel in) {
        this.height = in.readString();
        this.mp4 = in.readString();
        this.mp4Size = in.readString();
        this.size = in.readString();
        this.url = in.readString();
        this.webp = in.readString();
        this.webpSize = in.readString();
        this.width = in.readString();
    }

    /**
     * Gson uses this constructor; every field starts null until it is set.
     */
    public ImagesData() {
    }
}

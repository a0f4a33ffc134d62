/*
 * Plain data object that Gson fills from one JSON item of the GIF API reply, matching each field
 * to the key in its @SerializedName annotation rather than to the Java field name. Most values
 * stay as raw strings, the datetime fields included, which are never parsed. Image variants and
 * the user entry are nested as Images and User objects. Getters and setters only read and write
 * the fields, and toString prints every field through its getter.
 */
package com.talriren.gif.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Relies on the implicit no-argument constructor, so every field starts null and a key missing
 * from the JSON leaves its field null. Callers must null-check before chaining, for example
 * getImages().getOriginal().
 */
public class GifData {

    /**
     * The annotation string must match the JSON key exactly. Renaming only the Java field keeps
     * the mapping, but changing the string makes the field silently stay null.
     */
    @SerializedName("bitly_gif_url")
    private String bitlyGifUrl;
    @SerializedName("bitly_url")
    private String bitlyUrl;
    @SerializedName("content_url")
    private String contentUrl;
    @SerializedName("embed_url")
    private String embedUrl;
    @SerializedName("id")
    private String id;
    /**
     * Deserialized by Gson through the Images class, which holds the per-size variants, each an
     * ImagesData.
     */
    @SerializedName("images")
    private Images images;
    /**
     * Kept as the raw text from the reply. No date parsing happens here, so comparing or sorting
     * needs a parse by the caller.
     */
    @SerializedName("import_datetime")
    private String importDatetime;
    /**
     * Boxed Integer rather than int, so a missing key stays null instead of defaulting to 0.
     * getIsIndexable can therefore return null, and unboxing that would throw.
     */
    @SerializedName("is_indexable")
    private Integer isIndexable;
    @SerializedName("rating")
    private String rating;
    @SerializedName("slug")
    private String slug;
    @SerializedName("source")
    private String source;
    @SerializedName("source_post_url")
    private String sourcePostUrl;
    @SerializedName("source_tld")
    private String sourceTld;
    @SerializedName("trending_datetime")
    private String trendingDatetime;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    /**
     * Nested object held apart from the flat username string below; either may be null while the
     * other is set.
     */
    @SerializedName("user")
    private User user;
    @SerializedName("username")
    private String username;

    public String getBitlyGifUrl() {
        return bitlyGifUrl;
    }

    public String getBitlyUrl() {
        return bitlyUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getEmbedUrl() {
        return embedUrl;
    }

    public String getId() {
        return id;
    }

    public Images getImages() {
        return images;
    }

    public String getImportDatetime() {
        return importDatetime;
    }

    public Integer getIsIndexable() {
        return isIndexable;
    }

    public String getRating() {
        return rating;
    }

    public String getSlug() {
        return slug;
    }

    public String getSource() {
        return source;
    }

    public String getSourcePostUrl() {
        return sourcePostUrl;
    }

    public String getSourceTld() {
        return sourceTld;
    }

    public String getTrendingDatetime() {
        return trendingDatetime;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public User getUser() {
        return user;
    }

    public String getUsername() {
        return username;
    }

    public void setBitlyGifUrl(String bitlyGifUrl) {
        this.bitlyGifUrl = bitlyGifUrl;
    }

    public void setBitlyUrl(String bitlyUrl) {
        this.bitlyUrl = bitlyUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setEmbedUrl(String embedUrl) {
        this.embedUrl = embedUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public void setImportDatetime(String importDatetime) {
        this.importDatetime = importDatetime;
    }

    public void setIsIndexable(Integer isIndexable) {
        this.isIndexable = isIndexable;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourcePostUrl(String sourcePostUrl) {
        this.sourcePostUrl = sourcePostUrl;
    }

    public void setSourceTld(String sourceTld) {
        this.sourceTld = sourceTld;
    }

    public void setTrendingDatetime(String trendingDatetime) {
        this.trendingDatetime = trendingDatetime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Calls each getter in field order. Nested Images and User objects contribute their own
     * toString, and null fields print as the word null.
     */
    @Override
    public String toString() {
        return "GifData(bitlyGifUrl=" + this.getBitlyGifUrl() + ", bitlyUrl=" + this.getBitlyUrl() + ", contentUrl=" + this.getContentUrl() + ", embedUrl=" + this.getEmbedUrl() + ", id=" + this.getId() + ", images=" + this.getImages() + ", importDatetime=" + this.getImportDatetime() + ", isIndexable=" + this.getIsIndexable() + ", rating=" + this.getRating() + ", slug=" + this.getSlug() + ", source=" + this.getSource() + ", sourcePostUrl=" + this.getSourcePostUrl() + ", sourceTld=" + this.getSourceTld() + ", trendingDatetime=" + this.getTrendingDatetime() + ", type=" + this.getType() + ", url=" + this.getUrl() + ", user=" + this.getUser() + ", username=" + this.getUsername() + ")";
    }
}

/*
 * Gson fills five string fields from matching snake_case keys; with no getters, toString is the
 * only way their values leave the class.
 */
package com.talriren.gif.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an item's "user" object (the uploader). Only printed by GifData.toString.
 */
public class User {

    /**
     * A key missing from the JSON leaves its field null, which toString prints as "null".
     */
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("banner_url")
    private String bannerUrl;
    @SerializedName("profile_url")
    private String profileUrl;
    @SerializedName("username")
    private String username;
    @SerializedName("display_name")
    private String displayName;

    @Override
    public String toString() {
        return "User(avatarUrl=" + avatarUrl + ", bannerUrl=" + bannerUrl + ", profileUrl=" + profileUrl + ", username=" + username + ", displayName=" + displayName + ")";
    }
}

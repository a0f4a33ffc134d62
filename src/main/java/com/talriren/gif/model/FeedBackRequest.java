/*
 * Holds one string that Gson writes under the key "feedback"; there are no getters.
 */
package com.talriren.gif.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the feedback POST: the text the user typed in the rating dialog.
 */
public class FeedBackRequest {

    @SerializedName("feedback")
    private String feedback;

    public FeedBackRequest(String feedback) {
        this.feedback = feedback;
    }
}

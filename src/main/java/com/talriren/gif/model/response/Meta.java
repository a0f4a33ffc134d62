package com.talriren.gif.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the response's "meta" object: HTTP-like status and message.
 */
public class Meta {

    @SerializedName("status")
    private Integer status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("response_id")
    private String responseId;
}

package com.talriren.gif.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the response's "pagination" object: total matches, items in this page, offset.
 */
public class Pagination {

    @SerializedName("total_count")
    private Integer totalCount;
    @SerializedName("count")
    private Integer count;
    @SerializedName("offset")
    private Integer offset;
}

/*
 * Top-level shape of one API reply as read by Gson: a list of GifData items plus the meta and
 * pagination objects, each bound by its @SerializedName key.
 */
package com.talriren.gif.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GiphyApiResponse {

    @SerializedName("data")
    private List<GifData> data = new ArrayList<GifData>();
    @SerializedName("meta")
    private Meta meta;
    @SerializedName("pagination")
    private Pagination pagination;

    public List<GifData> getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setData(List<GifData> data) {
        this.data = data;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}

package com.talriren.gif.giphy;

import com.talriren.gif.model.response.GiphyApiResponse;

import retrofit2.b.e_2;
import retrofit2.b.q;

public interface GiphyApi {

    /**
     * Ratings differ: trending is fixed to pg and search to r. Limit and offset page through the
     * results.
     */
    @e_2("/v1/gifs/trending?fmt=json&rating=pg")
    d.a.l<GiphyApiResponse> trending(@q("limit") int limit, @q("offset") int offset, @q("api_key") String apiKey);

    @e_2("/v1/gifs/search?fmt=json&rating=r")
    d.a.l<GiphyApiResponse> search(@q("q") String query, @q("limit") int limit, @q("offset") int offset, @q("api_key") String apiKey);
}

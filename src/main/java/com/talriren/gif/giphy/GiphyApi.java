/*
 * Retrofit declarations for Giphy's trending and search GET endpoints, which page through results
 * with limit and offset, take the API key on each call and emit the parsed response as an
 * Observable.
 */
package com.talriren.gif.giphy;

import com.talriren.gif.model.response.GiphyApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GiphyApi {

    @GET("/v1/gifs/trending?fmt=json&rating=pg")
    io.reactivex.Observable<GiphyApiResponse> trending(@Query("limit") int limit, @Query("offset") int offset, @Query("api_key") String apiKey);

    @GET("/v1/gifs/search?fmt=json&rating=r")
    io.reactivex.Observable<GiphyApiResponse> search(@Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @Query("api_key") String apiKey);
}

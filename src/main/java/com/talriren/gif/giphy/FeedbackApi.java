/*
 * Declares a Retrofit POST endpoint that sends a feedback request as the body and emits the
 * server's response as an RxJava Observable.
 */
package com.talriren.gif.giphy;

import com.talriren.gif.model.FeedBackRequest;
import com.talriren.gif.model.FeedbackResponse;

import retrofit2.http.POST;

public interface FeedbackApi {

    @POST("/api/userFeeback")
    io.reactivex.Observable<FeedbackResponse> submitFeedback(@retrofit2.http.Body FeedBackRequest feedBackRequest);
}

package com.talriren.gif.giphy;

import com.talriren.gif.model.FeedBackRequest;
import com.talriren.gif.model.FeedbackResponse;

import retrofit2.b.l;

/**
 * The path is used exactly as spelled; correcting its spelling changes the endpoint requested.
 */
public interface FeedbackApi {

    @l("/api/userFeeback")
    d.a.l<FeedbackResponse> submitFeedback(@retrofit2.b.a_2 FeedBackRequest feedBackRequest);
}

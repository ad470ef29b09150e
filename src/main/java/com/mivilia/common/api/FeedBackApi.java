/*
 * Retrofit client that submits one feedback entry and receives a FeedbackTo in a MessageTo wrapper
 * through its Callback.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.feedback.FeedbackParam;
import com.mivilia.ihome.module.feedback.FeedbackTo;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface FeedBackApi {

    @POST("/api/v1/feedback/add_feedback")
    void addFeedbackInfo(@Body FeedbackParam param, Callback<MessageTo<FeedbackTo>> callback);
}

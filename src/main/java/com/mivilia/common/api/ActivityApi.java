/*
 * Declares the Retrofit client for activity endpoints. Each method is asynchronous and returns
 * nothing, handing the decoded reply to its Callback, and request objects are sent as the
 * converted body. Every reply type is wrapped in MessageTo, so callers unwrap it before using the
 * payload.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.activity.ActivityCommentDelParam;
import com.mivilia.ihome.module.activity.ActivityCommentFindParam;
import com.mivilia.ihome.module.activity.ActivityCommentParam;
import com.mivilia.ihome.module.activity.ActivityCommentTo;
import com.mivilia.ihome.module.activity.ActivityFindParam;
import com.mivilia.ihome.module.activity.ActivityRegisterItemTo;
import com.mivilia.ihome.module.activity.ActivityRegisterParam;
import com.mivilia.ihome.module.activity.ActivityRegisterTo;
import com.mivilia.ihome.module.activity.ActivityTo;
import com.mivilia.ihome.module.activity.ActivityUserRegisterFindParam;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * 活动api
 */
public interface ActivityApi {

    @POST("/api/v2/activity/find")
    void find(@Body ActivityFindParam param, Callback<MessageTo<List<ActivityTo>>> callback);

    /**
     * Posts to the bare activity path rather than a find sub-path. It takes the same
     * ActivityFindParam as find but expects a single ActivityTo instead of a list.
     */
    @POST("/api/v2/activity")
    void findDetail(@Body ActivityFindParam param, Callback<MessageTo<ActivityTo>> callback);

    @POST("/api/v2/activity/register")
    void register(@Body ActivityRegisterParam param, Callback<MessageTo<ActivityRegisterTo>> callback);

    /**
     * The only GET here. The activity sid is substituted into the URL path, so Retrofit rejects a
     * null sid before anything is sent.
     */
    @GET("/api/v2/activity/get_register_item/{activitySid}")
    void findRegisterItem(@Path("activitySid") String activitySid, Callback<MessageTo<List<ActivityRegisterItemTo>>> callback);

    @POST("/api/v2/activity/comment")
    void comment(@Body ActivityCommentParam param, Callback<MessageTo<ActivityCommentTo>> callback);

    @POST("/api/v2/activity/comment/find")
    void findComments(@Body ActivityCommentFindParam param, Callback<MessageTo<List<ActivityCommentTo>>> callback);

    @POST("/api/v2/activity/comment/del")
    void delComment(@Body ActivityCommentDelParam param, Callback<MessageTo<Boolean>> callback);

    @POST("/api/v2/activity/user_register")
    void findUserRegister(@Body ActivityUserRegisterFindParam param, Callback<MessageTo<List<ActivityRegisterTo>>> callback);
}

/*
 * Retrofit client for groups: listing them, listing their roles, and applying to join one, with
 * MessageTo-wrapped replies.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.group.GroupApplyJoinParam;
import com.mivilia.ihome.module.group.GroupApplyJoinTo;
import com.mivilia.ihome.module.group.GroupRoleTo;
import com.mivilia.ihome.module.group.GroupTo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface GroupApi {

    /**
     * Takes no arguments besides the callback, so the request carries neither a body nor path
     * values.
     */
    @GET("/api/v1/group/find")
    void find(Callback<MessageTo<List<GroupTo>>> callback);

    @GET("/api/v1/group/role/{groupSid}")
    void findRoles(@Path("groupSid") String groupSid, Callback<MessageTo<List<GroupRoleTo>>> callback);

    @POST("/api/v1/group/apply/save")
    void apply(@Body GroupApplyJoinParam param, Callback<MessageTo<GroupApplyJoinTo>> callback);

    /**
     * Fetches a single join application for the user sid in the path, returned in the same
     * GroupApplyJoinTo shape that apply yields.
     */
    @GET("/api/v1/group/apply/{userSid}")
    void getInReviewApply(@Path("userSid") String userSid, Callback<MessageTo<GroupApplyJoinTo>> callback);
}

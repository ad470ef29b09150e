/*
 * Declares one Retrofit GET that fetches a user's report categories, with userSid filling the only
 * path segment.
 */
package com.mivilia.common.api;

import com.mivilia.common.bean.ReportCategory;
import com.mivilia.ihome.infrastructure.MessageTo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface ReportApi {
    @GET("/api/v1/report/{userSid}")
    void reports(@Path("userSid") String userSid, Callback<MessageTo<List<ReportCategory>>> result);
}

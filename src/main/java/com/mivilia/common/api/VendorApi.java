/*
 * Retrofit 1 vendor calls: log in to a third-party shop, fetch an upload token string, and log a
 * user out. Each is asynchronous and delivers its result through a callback.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.vendor.YouZanLoginParam;
import com.mivilia.ihome.module.vendor.YouZanTokenTo;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * 第三方接口
 */

public interface VendorApi {

    /**
     * Unlike getQnToken, the response maps straight onto YouZanTokenTo with no MessageTo wrapper.
     */
    @POST("/api/v3/vendors/youzan/login")
    void login(
            @Body YouZanLoginParam param,
            Callback<YouZanTokenTo> callback);

    /**
     * The token comes back as a plain string inside MessageTo.
     */
    @GET("/api/v1/vendor/qn-token")
    void getQnToken(
            Callback<MessageTo<String>> callback);

    /**
     * Callback<Void> carries no typed payload, only success or failure.
     */
    @GET("/api/v3/vendors/yhouzan/logout/{userSid}")
    void logout(
            @Path("userSid") String sid,
            Callback<Void> callback);
}

/*
 * One asynchronous GET that loads a string for an apartment, keyed by its sid.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * WEB接口
 */
public interface WebApi {

    /**
     * Retrofit places the sid into the path segment.
     */
    @GET("/api/v1/web/loading/{apartmentSid}")
    void loading(
            @Path("apartmentSid") String sid,
            Callback<MessageTo<String>> callback);
}

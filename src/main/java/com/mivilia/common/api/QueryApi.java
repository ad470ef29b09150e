/*
 * Declares one parameterless Retrofit GET that delivers the home query entries, wrapped in
 * MessageTo, to a callback.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.query.HomeQueryTo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * Query
 */

public interface QueryApi {

    @GET("/api/v1/query/query")
    void getHomeQueryInfo(Callback<MessageTo<List<HomeQueryTo>>> callback);
}

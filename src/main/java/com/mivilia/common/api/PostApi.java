/*
 * Declares the post endpoints as a Retrofit interface: find the main post record, sign, list and
 * save post logs, and fetch a string by sid. Each call delivers its decoded MessageTo result to
 * the callback asynchronously.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.post.PostFindParam;
import com.mivilia.ihome.module.post.PostLogParam;
import com.mivilia.ihome.module.post.PostLogTo;
import com.mivilia.ihome.module.post.PostMainTo;
import com.mivilia.ihome.module.post.PostSignParam;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PostApi {
    @POST("/api/v1/post/find")
    void findMain(@Body PostFindParam postFindParam, Callback<MessageTo<PostMainTo>> callback);

    @POST("/api/v1/post/sign")
    void sign(@Body PostSignParam postSignParam, Callback<MessageTo<Integer>> callback);

    /**
     * Listing and saving logs post the same PostLogParam. Listing returns a list, while saving
     * returns a single PostLogTo.
     */
    @POST("/api/v1/post/logs")
    void findLog(@Body PostLogParam postLogParam, Callback<MessageTo<List<PostLogTo>>> callback);

    @POST("/api/v1/post/log/save")
    void saveLog(@Body PostLogParam postLogParam, Callback<MessageTo<PostLogTo>> callback);

    @GET("/api/v1/post/spec/{sid}")
    void findByPostSid(@Path("sid") String sid, Callback<MessageTo<String>> callback);
}

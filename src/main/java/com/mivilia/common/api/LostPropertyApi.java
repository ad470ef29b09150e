/*
 * Declares the lost-and-found endpoints as a Retrofit interface. Each method posts its parameter
 * object as the request body and hands the decoded MessageTo result to the callback asynchronously
 * instead of returning it.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.lost.LostPropertyFindParam;
import com.mivilia.ihome.module.lost.LostPropertyParam;
import com.mivilia.ihome.module.lost.LostPropertyReceiveParam;
import com.mivilia.ihome.module.lost.LostPropertyTo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Save and receive both answer with a single LostPropertyTo while find answers with a list, so
 * callers of the first two get one record back rather than a collection.
 */
public interface LostPropertyApi {
    /**
     * 查询失物招领列表
     * @param lostPropertyFindParam
     * @param callback
     */
    @POST("/api/v1/lost/find")
    void find(@Body LostPropertyFindParam lostPropertyFindParam,
              Callback<MessageTo<List<LostPropertyTo>>> callback);

    /**
     * 保存失物招领信息
     * @param lostPropertyParam
     * @param callback
     */
    @POST("/api/v1/lost/save")
    void save(@Body LostPropertyParam lostPropertyParam,
              Callback<MessageTo<LostPropertyTo>> callback);

    /**
     * 领取失物
     * @param lostPropertyReceiveParam
     * @param callback
     */
    @POST("/api/v1/lost/receive")
    void receive(@Body LostPropertyReceiveParam lostPropertyReceiveParam,
                 Callback<MessageTo<LostPropertyTo>> callback);
}

package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.work.WorkDiaryParam;
import com.mivilia.ihome.module.work.WorkDiaryTo;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * 工作记录接口
 */
public interface WorkApi {


    // 根据SID查询
    @GET("/api/v1/work/{sid}")
    void findBySid(
            @Path("sid") String sid,
            Callback<MessageTo<WorkDiaryTo>> callback);


    // 保存
    @POST("/api/v1/work/save")
    void save(@Body WorkDiaryParam param, Callback<MessageTo<WorkDiaryTo>> callback);
}

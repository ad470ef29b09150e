package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.common.ManualTo;
import com.mivilia.ihome.module.common.VerCodeParam;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * 公共接口
 */
public interface CommonApi {

    // 发送验证码
    @POST("/api/v1/common/random_code")
    void sendRandomCode(@Body VerCodeParam param, Callback<MessageTo<String>> callback);

    // 说明书列表
    @GET("/api/v1/common/manual/{type}")
    void findManual(@Path("type") int type, Callback<MessageTo<List<ManualTo>>> callback);

    // 字典项
    @GET("/api/v1/common/dict/{key}")
    void findByDictKey(@Path("key") String key, Callback<MessageTo<List<String>>> callback);
}

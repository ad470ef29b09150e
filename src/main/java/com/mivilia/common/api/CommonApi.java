package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.common.VerCodeParam;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 公共接口
 */
public interface CommonApi {

    // 发送验证码
    @POST("/api/v1/common/random_code")
    void sendRandomCode(@Body VerCodeParam param, Callback<MessageTo<String>> callback);
}

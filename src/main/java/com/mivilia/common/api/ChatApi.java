package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.chat.ImLoginParam;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 聊天服务
 */
public interface ChatApi {

    /** IM登陆 */
    @POST("/api/v1/chat/imlogin")
    void imLogin(@Body ImLoginParam param, Callback<MessageTo<Map<String, Object>>> callback);
}

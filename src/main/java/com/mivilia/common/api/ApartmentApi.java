package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * 项目(小区)接口
 */
public interface ApartmentApi {

    // 群组下的项目
    @GET("/api/v1/apartment/group/{groupSid}")
    void findByGroup(@Path("groupSid") String groupSid, Callback<MessageTo<List<ApartmentInfoTo>>> callback);

    // 用户负责的项目
    @GET("/api/v1/apartment/user/{userSid}")
    void findByUserSid(@Path("userSid") String userSid, Callback<MessageTo<List<ApartmentInfoTo>>> callback);
}

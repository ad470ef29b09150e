package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentCameraFindParam;
import com.mivilia.ihome.module.apartment.ApartmentCameraFollowParam;
import com.mivilia.ihome.module.apartment.ApartmentCameraFollowTo;
import com.mivilia.ihome.module.apartment.ApartmentCameraTo;
import com.mivilia.ihome.module.apartment.ApartmentDeptTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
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

    // 项目下的部门
    @GET("/api/v1/apartment/dept/{apartmentSid}")
    void findByApartment(@Path("apartmentSid") String apartmentSid, Callback<List<ApartmentDeptTo>> callback);

    // 项目的监控摄像头
    @POST("/api/v1/apartment/camera")
    void findCamera(@Body ApartmentCameraFindParam param, Callback<MessageTo<List<ApartmentCameraTo>>> callback);

    // 关注/取消关注摄像头
    @POST("/api/v1/apartment/camera/follow")
    void follow(@Body ApartmentCameraFollowParam param, Callback<ApartmentCameraFollowTo> callback);

    // 摄像头(萤石)访问 token, 返回体即 token 文本
    @GET("/api/v1/apartment/camera/token")
    void cameraToken(Callback<Response> callback);
}

package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.visitor.VerifyCardParam;
import com.mivilia.ihome.module.visitor.VerifyCardResultTo;
import com.mivilia.ihome.module.visitor.VisitorBookDateTo;
import com.mivilia.ihome.module.visitor.VisitorBookFindParam;
import com.mivilia.ihome.module.visitor.VisitorBookParam;
import com.mivilia.ihome.module.visitor.VisitorBookTo;
import com.mivilia.ihome.module.visitor.VisitorCardParam;
import com.mivilia.ihome.module.visitor.VisitorCardTo;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * 访客
 */

public interface VisitorApi {


    //    增加访客的接口
    @POST("/api/v3/visitors/books/add")
    void add(
            @Body VisitorBookParam param,
            Callback<VisitorBookTo> callback);

    //    获取某一片区下的所有访客信息
    @POST("/api/v3/visitors/books")
    void findBooks(
            @Body VisitorBookFindParam param,
            Callback<List<VisitorBookDateTo>> callback);

    // 某一房号的访客列表
    @GET("/api/v3/visitors/apartment/{apartmentSid}/room/{roomNo}")
    void findByRoom(
            @Path("apartmentSid") String apartmentSid,
            @Path("roomNo") String roomNo,
            Callback<List<Map<String, String>>> callback);

    //为业主添加访客卡
    @POST("/api/v2/visitor/add_card")
    void addVisitorCard(@Body VisitorCardParam param,
                        Callback<MessageTo<VisitorCardTo>> callback);

    //获取我的访客,请求每页往下利用page传入
    @GET("/api/v3/visitors/my/{apartmentSid}/{userSid}")
    void myVisitor(@Path("apartmentSid") String apartmentSid,
                   @Path("userSid") String sid,
                   @Query("date") String date,
                   @Query("page") int page,
                   Callback<List<Map<String, String>>> callback);

    //验证访客条形码
    @POST("/api/v2/visitor/verify")
    void verifyCard(@Body VerifyCardParam param,
                    Callback<MessageTo<VerifyCardResultTo>> callback);
    //验证访客条形码(带编号)
    @POST("/api/v2/visitor/verify-with-no")
    void verifyCardWithNo(@Body VerifyCardParam param,
                          Callback<MessageTo<VerifyCardResultTo>> callback);
}

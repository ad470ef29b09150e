/*
 * Declares the patrol endpoints as a Retrofit interface in two groups: v1 calls for patrol items
 * and their logs, and v3 calls for housekeeper patrol types, plans, posts, inspection records and
 * scan lookups. Each method returns immediately and passes the decoded MessageTo result to its
 * callback, with @Body objects serialized and @Path strings placed into URL segments. findLogs and
 * countLogs take the same PatrolLogFindParam, so one filter can drive both a page of records and
 * its total. save sends a whole list of log parameters in one body and receives a list of logs
 * back.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.housekeeperPatrol.HousekeeperDataParam;
import com.mivilia.ihome.module.housekeeperPatrol.HousekeeperDataTo;
import com.mivilia.ihome.module.housekeeperPatrol.HousekeeperPatrolParam;
import com.mivilia.ihome.module.housekeeperPatrol.HousekeeperPatrolTo;
import com.mivilia.ihome.module.patrol.PatrolLogFindParam;
import com.mivilia.ihome.module.patrol.PatrolLogParam;
import com.mivilia.ihome.module.patrol.PatrolLogTo;
import com.mivilia.ihome.module.patrol.PatrolTo;
import com.mivilia.ihome.module.patrol.PatrolUserFindParam;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * patrolLogService answers with a list of integers rather than log objects for one patrol item and
 * date. For example, patrolSid "p1" and date "d" give GET /api/v1/patrol/log/p1/d. Three v3 calls,
 * addPatrol, patrolContent and patrolWorkSpot, share HousekeeperPatrolParam as their body.
 * patrolQRFirst builds its path from the area, apartment and user identifiers in that fixed order.
 */
public interface PatrolApi {
    /**
     * 查询员工巡防
     * @param patrolUserFindParam
     * @param callback
     */
    @POST("/api/v1/patrol/user/find")
    void findByUser(@Body PatrolUserFindParam patrolUserFindParam,
                    Callback<MessageTo<List<PatrolTo>>> callback);

    /**
     * 查询用户巡防项目
     * @param userSid
     * @param callback
     */
    @GET("/api/v1/patrol/user/{userSid}")
    void userPatrol(@Path("userSid") String userSid,
                    Callback<MessageTo<List<PatrolTo>>> callback);

    /**
     * 查询具体巡防项目的巡防记录
     * @param patrolLogFindParam
     * @param callback
     */
    @POST("/api/v1/patrol/log/find")
    void findLogs(@Body PatrolLogFindParam patrolLogFindParam,
                  Callback<MessageTo<List<PatrolLogTo>>> callback);

    /**
     * 获取记录总数
     * @param patrolLogFindParam
     * @param callback
     */
    @POST("/api/v1/patrol/log/count")
    void countLogs(@Body PatrolLogFindParam patrolLogFindParam,
                   Callback<MessageTo<Long>> callback);

    /**
     * 保存巡防记录
     * @param logParamList
     * @param callback
     */
    @POST("/api/v1/patrol/log/save")
    void save(@Body List<PatrolLogParam> logParamList,
              Callback<MessageTo<List<PatrolLogTo>>> callback);

    /**
     * 具体项目全部记录
     * @param patrolSid
     * @param date 记录日期
     * @param callback
     */
    @GET("/api/v1/patrol/log/{patrolSid}/{date}")
    void patrolLogService(@Path("patrolSid") String patrolSid,
                          @Path("date")String date,
                          Callback<MessageTo<List<Integer>>> callback);

    /**
     * 获取类型
     */
    @GET("/api/v3/patrol/getAllPatrolType")
    void getAllPatrolType(Callback<MessageTo<List<HousekeeperPatrolTo>>> callback);

    /**
     * 提交方案
     */
    @POST("/api/v3/patrol/addHousekeeperPatrol")
    void addPatrol(@Body HousekeeperPatrolParam param,Callback<MessageTo<HousekeeperPatrolTo>> callback);

    /**
     * 方案内容
     */
    @POST("/api/v3/patrol/getPatrolDetailsByOwnerSid2")
    void patrolContent(@Body HousekeeperPatrolParam param,Callback<MessageTo<List<HousekeeperPatrolTo>>> callback);

    /**
     * 岗位详情
     */
    @POST("/api/v3/patrol/getPatrolers")
    void patrolWorkSpot(@Body HousekeeperPatrolParam param,Callback<MessageTo<List<HousekeeperPatrolTo>>> callback);

    /**
     * 添加巡查记录
     */
    @POST("/api/v3/patrol/addHouseKeeperData")
    void patrolAddSet(@Body HousekeeperDataParam patrolAuditParam,Callback<MessageTo<String>> callback);

    /**
     * 获取扫码信息
     */
    @GET("/api/v3/patrol/getNewScanningInfo/{areaSid}/{apartmentSid}/{userSid}")
    void patrolQRFirst(@Path("areaSid") String areaSid,
                       @Path("apartmentSid") String apartmentSid,
                       @Path("userSid") String userSid,
                       Callback<MessageTo<HousekeeperDataTo>> housekeeperDataToCallback);

    /**
     * 获取区域名称
     */
    @GET("/api/v3/patrol/getAreaName/{areaSid}/{apartmentSid}")
    void patrolAreaName(@Path("areaSid") String areaSid,
                       @Path("apartmentSid") String apartmentSid,
                       Callback<MessageTo<String>> messageToCallback);
}

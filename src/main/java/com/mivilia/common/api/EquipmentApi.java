/*
 * Retrofit client for equipment: lookups and reports, maintenance logs and plans, and updates.
 * Every call is asynchronous and delivers a MessageTo-wrapped payload to its Callback.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.equipment.EqpFindParam;
import com.mivilia.ihome.module.equipment.EqpLogFindParam;
import com.mivilia.ihome.module.equipment.EqpLogParam;
import com.mivilia.ihome.module.equipment.EqpLogTo;
import com.mivilia.ihome.module.equipment.EqpMaintainPlanTo;
import com.mivilia.ihome.module.equipment.EqpParam;
import com.mivilia.ihome.module.equipment.EqpReportTo;
import com.mivilia.ihome.module.equipment.EqpTo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface EquipmentApi {

    @POST("/api/v1/eqp/find_type")
    void findByType(@Body EqpFindParam param, Callback<MessageTo<List<EqpTo>>> callback);

    /**
     * findByType and the three report calls all post the same EqpFindParam, so the URL path alone
     * selects which listing or report comes back.
     */
    @POST("/api/v1/eqp/report_type")
    void reportByType(@Body EqpFindParam param, Callback<MessageTo<List<EqpReportTo>>> callback);

    @POST("/api/v1/eqp/report_category")
    void reportByCategory(@Body EqpFindParam param, Callback<MessageTo<List<EqpReportTo>>> callback);

    @POST("/api/v1/eqp/report")
    void findByUser(@Body EqpFindParam param, Callback<MessageTo<List<EqpReportTo>>> callback);

    /**
     * Log writes and reads use separate parameter types: EqpLogParam for saving and
     * EqpLogFindParam for searching.
     */
    @POST("/api/v1/eqp/log/save")
    void saveLog(@Body EqpLogParam param, Callback<MessageTo<EqpLogTo>> callback);

    @POST("/api/v1/eqp/log/find")
    void findLogList(@Body EqpLogFindParam param, Callback<MessageTo<List<EqpLogTo>>> callback);

    @GET("/api/v1/eqp/{eqpSid}")
    void findBySid(@Path("eqpSid") String eqpSid, Callback<MessageTo<EqpTo>> callback);

    @POST("/api/v1/eqp/update")
    void updateEqp(@Body EqpParam param, Callback<MessageTo<EqpTo>> callback);

    /**
     * The equipment sid fills the path, and the reply lists maintenance plans for that one item.
     */
    @GET("/api/v1/eqp/maintain/{eqpSid}")
    void findMaintainPlan(@Path("eqpSid") String eqpSid, Callback<MessageTo<List<EqpMaintainPlanTo>>> callback);
}

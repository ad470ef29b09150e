/*
 * Declares the work-order endpoints as a Retrofit interface: dispatching orders, starting, pausing
 * and completing them, follow and forward actions, wallet and income queries, calendars, work
 * status and service searches. Every method returns at once and delivers its decoded result to the
 * callback. Bodies are serialized from the parameter objects, and @Path arguments are placed into
 * URL segments. The process calls share TechnologicalProcessParam or TechnologicalFinishParam
 * bodies. Most listing calls share SendOrdersParam and answer with SendOrdersTo lists, so one
 * parameter type serves several endpoints.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceCountParam;
import com.mivilia.ihome.module.home.ServiceCountTo;
import com.mivilia.ihome.module.home.ServiceFindParam;
import com.mivilia.ihome.module.home.ServiceSearchParam;
import com.mivilia.ihome.module.property.PropertyServiceTypeTo;
import com.mivilia.ihome.module.propertyevaluate.PropertyEvaluateParam;
import com.mivilia.ihome.module.sendorders.CalendarStatusTo;
import com.mivilia.ihome.module.sendorders.ModifyServiceTypeParam;
import com.mivilia.ihome.module.sendorders.MyHistoryParam;
import com.mivilia.ihome.module.sendorders.MyHistoryWorkTo;
import com.mivilia.ihome.module.sendorders.MyResponseParam;
import com.mivilia.ihome.module.sendorders.MyWattetListTo;
import com.mivilia.ihome.module.sendorders.MyWattetParam;
import com.mivilia.ihome.module.sendorders.MyWorkOrdersParam;
import com.mivilia.ihome.module.sendorders.SendOrdersAddParam;
import com.mivilia.ihome.module.sendorders.SendOrdersParam;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;
import com.mivilia.ihome.module.sendorders.WorkOrdersCountTo;
import com.mivilia.ihome.module.sendorders.WorkStatusParam;
import com.mivilia.ihome.module.sendorders.WorkStatusTo;
import com.mivilia.ihome.module.task.TaskFollowParam;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalFinishParam;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalProcessParam;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface OrdersApi {

    @GET("/api/v3/sendorders/getWorkTypeList")
    void getWorkOrderType(Callback<MessageTo<List<String>>> callback);

    @GET("/api/v3/mywallet/getCommissionType")
    void getCommissionType(Callback<MessageTo<List<String>>> callback);

    /**
     * Unlike the two lookups above, the statuses come back as a map of string keys to string
     * values rather than a list.
     */
    @GET("/api/v3/process/getWorkOrdersStatusList")
    void getWorkOrderstatus(Callback<MessageTo<Map<String, String>>> callback);

    @POST("/api/v3/sendorders/addSendOrders")
    void addSendOrders(@Body SendOrdersAddParam sendOrdersParam, Callback<MessageTo<SendOrdersTo>> callback);

    @POST("/api/v3/sendorders/getSendOrders")
    void getSendOrders(@Body SendOrdersParam sendOrdersParam, Callback<MessageTo<List<SendOrdersTo>>> callback);

    /**
     * This call and the ...2 variant below take the same body and answer with the same type. Only
     * the server path differs, so switching between them changes nothing on the client side.
     */
    @POST("/api/v3/process/getToDoItemsListByPage")
    void getWaitiCalendarList(@Body SendOrdersParam sendOrdersParam, Callback<MessageTo<List<SendOrdersTo>>> callback);

    @POST("/api/v3/process/getToDoItemsListByPage2")
    void getWaitiCalendarList2(@Body SendOrdersParam sendOrdersParam, Callback<MessageTo<List<SendOrdersTo>>> callback);

    @POST("/api/v3/sendorders/getWorkOrdersDetails")
    void getWorkOrderDetails(@Body SendOrdersParam sendOrdersParam, Callback<MessageTo<SendOrdersTo>> callback);

    @POST("/api/v3/process/startService")
    void startService(@Body TechnologicalProcessParam sendOrdersParam, Callback<MessageTo<String>> callback);

    /**
     * The callback is typed Integer, not MessageTo, so the response body must decode directly as a
     * bare integer rather than as the wrapper used by the other calls.
     */
    @POST("/api/v3/process/receivingWorkOrder")
    void receivingWorkOrder(@Body TechnologicalProcessParam sendOrdersParam, Callback<Integer> callback);

    @POST("/api/v3/process/pauseTimeProcessing")
    void pauseTime(@Body TechnologicalProcessParam sendOrdersParam, Callback<MessageTo<String>> callback);

    /**
     * Completion and the dissatisfied call further down both post a TechnologicalFinishParam,
     * unlike start, receive and pause, which post a TechnologicalProcessParam.
     */
    @POST("/api/v3/process/processingCompleted")
    void processingCompleted(@Body TechnologicalFinishParam sendOrdersParam, Callback<MessageTo<String>> callback);

    @POST("/api/v3/process/evaluate")
    void evaluate(@Body PropertyEvaluateParam sendOrdersParam, Callback<MessageTo<String>> callback);

    @POST("/api/v3/my/myHandBill")
    void myHandBill(@Body MyWorkOrdersParam sendOrdersParam, Callback<MessageTo<List<SendOrdersTo>>> callback);

    @POST("/api/v3/my/myFollowList")
    void newFindUserFollow(@Body SendOrdersParam sendOrdersParam, Callback<MessageTo<List<SendOrdersTo>>> callback);

    @POST("/api/v3/my/follow")
    void newFollow(@Body TaskFollowParam taskFollowParam, Callback<MessageTo<Integer>> callback);

    @POST("/api/v3/my/response")
    void newForward(@Body MyResponseParam taskFollowParam, Callback<MessageTo<String>> callback);

    /**
     * Wallet and monthly income share MyWattetParam. The first returns a structured
     * MyWattetListTo, the second only a string.
     */
    @POST("/api/v3/my/myWattle")
    void myWallet(@Body MyWattetParam myWattetParam, Callback<MessageTo<MyWattetListTo>> callback);

    @POST("/api/v3/my/inComeForMonthStr")
    void myAmount(@Body MyWattetParam myWattetParam, Callback<MessageTo<String>> callback);

    @POST("/api/v3/sendorders/getSendOrdersCount")
    void getSendOrdersCount(@Body SendOrdersParam sendOrdersParam, Callback<MessageTo<WorkOrdersCountTo>> callback);

    /**
     * Work plan and history, further down, post the same MyHistoryParam and both answer with
     * MyHistoryWorkTo.
     */
    @POST("/api/v3/my/work-plan")
    void getWorkPlan(@Body MyHistoryParam myHistoryParam, Callback<MessageTo<MyHistoryWorkTo>> callback);

    /**
     * Both path values are inserted as given, so the month string must already be in the form the
     * server expects. For example, ownerSid "o1" and getMonth "m" yield
     * /api/v3/process/getCalendarStatus/o1/m.
     */
    @GET("/api/v3/process/getCalendarStatus/{ownerSid}/{getMonth}")
    void getCalendarStatus(@Path("ownerSid") String ownerSid, @Path("getMonth") String getMonth,
                                     Callback<MessageTo<List<CalendarStatusTo>>> callback);

    @POST("/api/v3/my/history")
    void getHistoryRecord(@Body MyHistoryParam myHistoryParam, Callback<MessageTo<MyHistoryWorkTo>> callback);


    @GET("/api/v3/sendorders/getDaoJiaTypeList/{apartmentSid}")
    void getToHomeTypeList(@Path("apartmentSid") String apartmentSid, Callback<MessageTo<List<PropertyServiceTypeTo>>> callback);

    @POST("/api/v3/process/dissatisfied")
    void dissatisfied(@Body TechnologicalFinishParam technologicalFinishParam, Callback<MessageTo<String>> callback);

    @GET("/api/v3/sendorders/getWorkStatusByUserId/{userSid}")
    void getWorkStatusByUserId(@Path("userSid") String userSid, Callback<MessageTo<WorkStatusTo>> callback);

    @POST("/api/v3/sendorders/addWorkStatus")
    void setWorkStatusByUserId(@Body WorkStatusParam workStatusParam, Callback<MessageTo<String>> callback);

    /**
     * A GET that carries both identifiers in the path: sendOrdersId "s9" and userSid "u2" give
     * /api/v3/sendorders/revokeWorkOrders/s9/u2.
     */
    @GET("/api/v3/sendorders/revokeWorkOrders/{sendOrdersId}/{userSid}")
    void revokeWorkOrders(@Path("sendOrdersId") String sendOrdersId, @Path("userSid") String userSid, Callback<MessageTo<String>> callback);

    @POST("/api/v3/sendorders/CenterListByPage")
    void setProjectCenterWorkOrder(@Body SendOrdersParam sendOrdersParam, Callback<MessageTo<List<SendOrdersTo>>> callback);

    @POST("/api/v3/sendorders/modifyWorkOrderServiceType")
    void modifyWorkOrderType(@Body ModifyServiceTypeParam modifyServiceTypeParam, Callback<MessageTo<String>> callback);


    /**
     * These three use the v1 home-service paths, yet the find and search calls share the
     * SendOrdersTo result type with the v3 listing calls. The count variant returns one
     * ServiceCountTo instead.
     */
    @POST("/api/v1/home/service/property/newWork-find-order")
    void findServiceNewWorkOrder(@Body ServiceFindParam serviceFindParam,
                                 Callback<MessageTo<List<SendOrdersTo>>> callback);

    @POST("/api/v1/home/service/property/newWork-count-orders")
    void countServicenNewWorkOrder(@Body ServiceCountParam serviceCountParam,
                                 Callback<MessageTo<ServiceCountTo>> callback);

    @POST("/api/v1/home/service/property/new-search")
    void searchNewServiceMain(@Body ServiceSearchParam serviceSearchParam, Callback<MessageTo<List<SendOrdersTo>>> callback);
}

package com.mivilia.common.api;

import com.mivilia.common.bean.ServiceType;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceEvaluationParam;
import com.mivilia.ihome.module.home.ServiceFindParam;
import com.mivilia.ihome.module.home.ServiceFollowParam;
import com.mivilia.ihome.module.home.ServiceForwardParam;
import com.mivilia.ihome.module.home.ServiceHandleParam;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.home.ServiceMainTo;
import com.mivilia.ihome.module.home.ServiceNotAssignParam;
import com.mivilia.ihome.module.home.ServicePhraseParam;
import com.mivilia.ihome.module.home.ServicePhraseTo;
import com.mivilia.ihome.module.home.ServiceReportFlowParam;
import com.mivilia.ihome.module.home.ServiceReportFlowTo;
import com.mivilia.ihome.module.home.ServiceRequestParam;
import com.mivilia.ihome.module.home.ServiceResponseParam;
import com.mivilia.ihome.module.home.ServiceReturnParam;
import com.mivilia.ihome.module.home.ServiceTypeChangeParam;
import com.mivilia.ihome.module.home.ServiceTypeFindParam;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * 服务单(临时工单、投诉、报修)接口
 */
public interface HomeApi {

    /*-------------------------- 查询 --------------------------*/

    // 我响应的服务单
    @GET("/api/v1/home/service/response/{userSid}/{pageIndex}")
    void findByResponseUser(@Path("userSid") String userSid, @Path("pageIndex") int pageIndex,
                            Callback<MessageTo<List<ServiceMainExpandTo>>> callback);

    // 我发起的服务单
    @GET("/api/v1/home/service/owner/{ownerSid}/{pageIndex}")
    void findByOwner(@Path("ownerSid") String ownerSid, @Path("pageIndex") int pageIndex,
                     Callback<MessageTo<List<ServiceMainExpandTo>>> callback);

    // 按类别、状态查询服务单(投诉、报修、评价)
    @POST("/api/v2/home/service/find")
    void findServiceMain2(@Body ServiceFindParam param, Callback<MessageTo<List<ServiceMainExpandTo>>> callback);

    // 工单查询中的临时工单
    @POST("/api/v1/home/service/work-order")
    void findServiceWorkOrder(@Body ServiceFindParam param, Callback<MessageTo<List<ServiceMainExpandTo>>> callback);

    // 未指派的服务单(任务大厅)
    @POST("/api/v1/home/service/not-assign")
    void findServiceNotAssign(@Body ServiceNotAssignParam param, Callback<MessageTo<List<ServiceMainExpandTo>>> callback);

    // 我关注的服务单
    @POST("/api/v1/home/service/owner/follow")
    void findUserFollow(@Body ServiceFollowParam param, Callback<MessageTo<List<ServiceMainExpandTo>>> callback);

    // 服务类型
    @POST("/api/v1/home/service/type")
    void findServiceType(@Body ServiceTypeFindParam param, Callback<MessageTo<List<ServiceType>>> callback);

    // 服务来源
    @GET("/api/v1/home/service/origin")
    void serviceOrigin(Callback<MessageTo<List<String>>> callback);

    // 服务单待处理消息数
    @GET("/api/v1/home/service/message/wait-qty/{serviceSid}")
    void getMessageWaitQtyByService(@Path("serviceSid") String serviceSid, Callback<MessageTo<Integer>> callback);

    // 各项目服务单处理统计
    @POST("/api/v1/home/service/report/flow")
    void reportFlow(@Body ServiceReportFlowParam param, Callback<MessageTo<List<ServiceReportFlowTo>>> callback);

    /*-------------------------- 处理 --------------------------*/

    // 新建服务单(派发任务)
    @POST("/api/v1/home/service/request")
    void addServiceRequest(@Body ServiceRequestParam param, Callback<MessageTo<ServiceMainTo>> callback);

    // 响应(领取)服务单
    @POST("/api/v1/home/service/response")
    void responseService(@Body ServiceResponseParam param, Callback<MessageTo<ServiceMainExpandTo>> callback);

    // 批量响应服务单
    @POST("/api/v1/home/service/responses")
    void responseServices(@Body ServiceResponseParam param, Callback<MessageTo<List<ServiceMainExpandTo>>> callback);

    // 处理完成
    @POST("/api/v1/home/service/handle")
    void handleService(@Body ServiceHandleParam param, Callback<MessageTo<ServiceMainExpandTo>> callback);

    // 转发
    @POST("/api/v1/home/service/forward")
    void forwardService(@Body ServiceForwardParam param, Callback<MessageTo<ServiceMainExpandTo>> callback);

    // 退回(不满意)
    @POST("/api/v1/home/service/return")
    void addServiceReturn(@Body ServiceReturnParam param, Callback<MessageTo<ServiceMainTo>> callback);

    // 评价
    @POST("/api/v1/home/service/evaluation")
    void addServiceEvaluation(@Body ServiceEvaluationParam param, Callback<MessageTo<ServiceMainTo>> callback);

    // 撤销
    @GET("/api/v1/home/service/revoke/{serviceSid}/{userSid}")
    void revokeServiceMain(@Path("serviceSid") String serviceSid, @Path("userSid") String userSid,
                           Callback<MessageTo<ServiceMainTo>> callback);

    // 修改服务类型
    @POST("/api/v1/home/service/change-type")
    void ServiceMainExpandTo(@Body ServiceTypeChangeParam param, Callback<ServiceMainExpandTo> callback);

    // 关注/取消关注; 返回 1 已关注, 2 未关注
    @POST("/api/v1/home/service/follow")
    void follow(@Body ServiceFollowParam param, Callback<MessageTo<Integer>> callback);

    /*-------------------------- 常用语 --------------------------*/

    // 常用语列表
    @GET("/api/v1/home/service/phrase/{userSid}/{type}")
    void findPhrase(@Path("userSid") String userSid, @Path("type") String type,
                    Callback<MessageTo<List<ServicePhraseTo>>> callback);

    // 新增或修改常用语
    @POST("/api/v1/home/service/phrase/save")
    void savePhrase(@Body ServicePhraseParam param, Callback<MessageTo<ServicePhraseTo>> callback);

    // 删除常用语
    @GET("/api/v1/home/service/phrase/delete/{sid}")
    void deletePhrase(@Path("sid") String sid, Callback<MessageTo<Void>> callback);
}

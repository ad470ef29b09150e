package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.event.EventLogFindParam;
import com.mivilia.ihome.module.event.EventLogParam;
import com.mivilia.ihome.module.event.EventLogTo;
import com.mivilia.ihome.module.illegal.IllegalBuildLogFindParam;
import com.mivilia.ihome.module.illegal.IllegalBuildLogParam;
import com.mivilia.ihome.module.illegal.IllegalBuildLogTo;
import com.mivilia.ihome.module.owner.ChangePwdParam;
import com.mivilia.ihome.module.owner.DeptMemberFindParam;
import com.mivilia.ihome.module.owner.DeptMemberTo;
import com.mivilia.ihome.module.owner.EmployeeCommentFindParam;
import com.mivilia.ihome.module.owner.EmployeeCommentParam;
import com.mivilia.ihome.module.owner.EmployeeCommentTo;
import com.mivilia.ihome.module.owner.EmployeeGoodFindParam;
import com.mivilia.ihome.module.owner.EmployeeGoodParam;
import com.mivilia.ihome.module.owner.EmployeeGoodTo;
import com.mivilia.ihome.module.owner.EmployeeTo;
import com.mivilia.ihome.module.owner.GroupUserTo;
import com.mivilia.ihome.module.owner.LoginParam;
import com.mivilia.ihome.module.owner.OwnerDoorQrTo;
import com.mivilia.ihome.module.owner.OwnerFollowParam;
import com.mivilia.ihome.module.owner.OwnerFollowTo;
import com.mivilia.ihome.module.owner.OwnerHouseInfoTo;
import com.mivilia.ihome.module.owner.OwnerHouseParam;
import com.mivilia.ihome.module.owner.OwnerHouseTo;
import com.mivilia.ihome.module.owner.OwnerInfoFindParam;
import com.mivilia.ihome.module.owner.OwnerInfoTo;
import com.mivilia.ihome.module.owner.OwnerQRVeriParam;
import com.mivilia.ihome.module.owner.OwnerReportParam;
import com.mivilia.ihome.module.owner.RegisterParam;
import com.mivilia.ihome.module.owner.ResetPwdParam;
import com.mivilia.ihome.module.owner.UserBindPhoneParam;
import com.mivilia.ihome.module.owner.UserChangePhoneParam;
import com.mivilia.ihome.module.owner.UserDayLogTo;
import com.mivilia.ihome.module.owner.UserInfoParam;
import com.mivilia.ihome.module.owner.UserInfoTo;
import com.mivilia.ihome.module.owner.UserLoginParam;
import com.mivilia.ihome.module.owner.UserMessageFindParam;
import com.mivilia.ihome.module.owner.UserMessageTo;
import com.mivilia.ihome.module.owner.UserWorkLogFindParam;
import com.mivilia.ihome.module.owner.UserWorkLogParam;
import com.mivilia.ihome.module.owner.UserWorkLogTo;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalProcessParam;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalProcessTo;
import com.mivilia.ihome.module.work.DailyWorkLogFindParam;
import com.mivilia.ihome.module.work.DailyWorkLogParam;
import com.mivilia.ihome.module.work.DailyWorkLogTo;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * 业主接口
 */
public interface UserApi {


    //工作日志常用语列表
    @GET("/api/v1/common/dictMap/PROPERTY_WORK_LOG_TYPE")
    void workLogsType(
            Callback<MessageTo<List<Map<String, String>>>> callback);

    //事件日志常用语列表
    @GET("/api/v1/common/dictMap/PROPERTY_EVENT_LOG_TYPE")
    void eventLogsType(
            Callback<MessageTo<List<Map<String, String>>>> callback);

    //查询需要哪些信息
    @GET("/api/v2/user/edit_option")
    void findUserEditOption(Callback<MessageTo<List<String>[]>> callback);


    // 修改用户信息
    @POST("/api/v2/user/update")
    void updateUser(@Body UserInfoParam param, Callback<MessageTo<UserInfoTo>> callback);


    // 根据SID查询用户
    @GET("/api/v2/user/{sid}")
    void findUserInfo(
            @Path("sid") String sid,
            Callback<MessageTo<UserInfoTo>> callback);
    // 根据SID查询用户
    @GET("/api/v2/user/{sid}")
    void findUserInfo2(
            @Path("sid") String sid,
            Callback<MessageTo<GroupUserTo>> callback);

    // 查询业主信息
    @POST("/api/v2/user/owner")
    void findOwnerById(@Body OwnerInfoFindParam param, Callback<MessageTo<OwnerInfoTo>> callback);

    //修改ICON
    @GET("/api/v1/user/update_user_icon/{ownerSid}/{ownerIcon}")
    void updateOwnerIcon(
            @Path("ownerSid") String ownerSid,
            @Path("ownerIcon") String ownerIcon,
            Callback<MessageTo<UserInfoTo>> callback);



    /*-------------------------- 登录注册相关 --------------------------*/

    // 用户注册
    @POST("/api/v1/user/register")
    void register(@Body RegisterParam param, Callback<MessageTo<UserInfoTo>> callback);
    //用户填确认信息
    @POST("/api/v2/user/register")
    void register2(@Body RegisterParam param, Callback<MessageTo<UserInfoTo>> callback);


    // 用户登录
    @POST("/api/v1/user/login")
    void login(@Body LoginParam param, Callback<MessageTo<UserInfoTo>> callback);

    //用户登录2
    @POST("/api/v2/user/login")
    void login2(@Body LoginParam param, Callback<MessageTo<UserInfoTo>> callback);

    // 重置密码
    @POST("/api/v2/user/reset")
    void reset2(@Body ResetPwdParam param, Callback<MessageTo<UserInfoTo>> callback);


    // 修改密码
    @POST("/api/v1/user/change_password")
    void changePassword(@Body ChangePwdParam param, Callback<MessageTo<UserInfoTo>> callback);

    // 修改手机
    @POST("/api/v1/user/change_phone")
    void changePhone(@Body UserChangePhoneParam param, Callback<MessageTo<UserInfoTo>> callback);

    // 绑定手机
    @POST("/api/v2/user/bind_phone")
    void bindPhone(@Body UserBindPhoneParam param, Callback<MessageTo<GroupUserTo>> callback);

    // 关注
    @POST("/api/v2/user/follow")
    void attentionOwner(@Body OwnerFollowParam param, Callback<MessageTo<OwnerFollowTo>> callback);

    // 关注的人
    @POST("/api/v2/user/following")
    void following(@Body OwnerFollowParam param, Callback<MessageTo<List<OwnerFollowTo>>> callback);

    //关注我的人
    @POST("/api/v2/user/followers")
    void followers(@Body OwnerFollowParam param, Callback<MessageTo<List<OwnerFollowTo>>> callback);

    /*-------------------------- 组织人员相关 --------------------------*/

    // 楼盘组织人员（工作圈)
    @GET("/api/v2/user/employee/{apartmentSid}/{userSid}")
    void employee(
            @Path("apartmentSid") String apartmentSid,
            @Path("userSid") String userSid,
            Callback<MessageTo<List<EmployeeTo>>> callback);



    // 自动登录
    @POST("/api/v1/user/auto_login")
    void autoLogin(@Body UserLoginParam param, Callback<MessageTo<GroupUserTo>> callback);

    // 按房号查询用户
    @POST("/api/v2/user/room")
    void findByRoomNo(
            @Body OwnerHouseParam param,
            Callback<MessageTo<List<UserInfoTo>>> callback);

    // 查询业主房产...房号
    @GET("/api/v2/user/house/{userSid}")
    void findOwnerHouse(
            @Path("userSid") String sid,
            Callback<MessageTo<List<OwnerHouseInfoTo>>> callback);

    //生成二维码
    @GET("/api/v2/user/door/qr/{apartmentSid}/{userSid}")
    void doorQr(
            @Path("apartmentSid") String apartmentSid,
            @Path("userSid") String userSid,
            Callback<MessageTo<OwnerDoorQrTo>> callback);

    //申请绑定房号
    @POST("/api/v2/user/house/apply")
    void apply(
            @Body OwnerHouseParam param,
            Callback<MessageTo<OwnerHouseTo>> callback);

    //二维码效验房间号（二维码形式）
    @POST("/api/v2/user/room_qr_veri")
    void roomQrVeri(
            @Body OwnerQRVeriParam param,
            Callback<MessageTo<OwnerHouseTo>> callback);

    //退出房号
    @POST("/api/v2/user/house/out")
    void out(
            @Body OwnerHouseParam param,
            Callback<MessageTo<Boolean>> callback);

    //撤销房号
    @GET("/api/v2/user/house/revocation/{houseSid}")
    void revocation(
            @Path("houseSid") String houseSid,
            Callback<MessageTo<String>> callback);

    //查询工作日志
    @POST("/api/v3/work/daily-logs")
    void workLogs(
            @Body DailyWorkLogFindParam param,
            Callback<MessageTo<List<DailyWorkLogTo>>> callback);

    //按项目查询工作日志
    @POST("/api/v2/user/work-log/apartment")
    void findByApartment(
            @Body UserWorkLogFindParam param,
            Callback<MessageTo<List<UserWorkLogTo>>> callback);

    //添加工作日志
    @POST("/api/v3/work/save")
    void workSave(
            @Body DailyWorkLogParam param,
            Callback<MessageTo<DailyWorkLogTo>> callback);

    //更新工作日志
    @POST("/api/v3/work/update")
    void workModify(
            @Body DailyWorkLogParam param,
            Callback<MessageTo<DailyWorkLogTo>> callback);

    //删除工作日志
    @GET("/api/v3/work/delete/{logSid}")
    void workDelete(
            @Path("logSid") String logSid,
            Callback<MessageTo<Boolean>> callback);

    //为工作日志添加评论
    @POST("/api/v3/work/addComment ")
    void workLogsComment(
            @Body TechnologicalProcessParam param,
            Callback<MessageTo<TechnologicalProcessTo>> callback);

    //查询工作日志流程（所有评论）
    @GET("/api/v3/work/getAllComments/{logSid}")
    void workLogsCommentList(
            @Path("logSid") String logSid,
            Callback<MessageTo<List<TechnologicalProcessTo>>> callback);


    //添加事件日志
    @POST("/api/v1/event/save")
    void evenSave(
            @Body EventLogParam param,
            Callback<MessageTo<EventLogTo>> callback);


    //更新事件日志
    @POST("/api/v1/event/update")
    void evenModify(
            @Body EventLogParam param,
            Callback<MessageTo<EventLogTo>> callback);

    //删除事件日志
    @GET("/api/v1/event/delete/{logSid}")
    void evenDelete(
            @Path("logSid") String logSid,
            Callback<MessageTo<Boolean>> callback);

    //为事件日志添加评论
    @POST("/api/v1/event/addComment ")
    void evenComment(
            @Body TechnologicalProcessParam param,
            Callback<MessageTo<TechnologicalProcessTo>> callback);

    //查询事件日志流程（所有评论）
    @GET("/api/v1/event/getAllComments/{logSid}")
    void evenCommentList(
            @Path("logSid") String logSid,
            Callback<MessageTo<List<TechnologicalProcessTo>>> callback);

    // 项目下所有的业主工作日志
    @POST("/api/v2/user/group/work-log")
    void findWorkLog(
            @Body UserWorkLogParam param,
            Callback<MessageTo<List<UserDayLogTo>>> callback);

    // 按项目查询业主工作日志
    @POST("/api/v2/user/group/work-log/apartment")
    void findWorkLogByApartment(
            @Body UserWorkLogParam param,
            Callback<MessageTo<List<UserDayLogTo>>> callback);

    // 项目下所有的业主工作日志（分页加载）
    @POST("/api/v2/user/group/new-work-log")
    void newFindWorkLogByApartment(
            @Body UserWorkLogParam param,
            Callback<MessageTo<List<UserDayLogTo>>> callback);

    /*-------------------------- 用户消息相关 --------------------------*/

    // 查询用户消息
    @GET("/api/v1/user/message/{apartmentSid}/{userSid}/{pageIndex}")
    void findUserMessageList(
            @Path("apartmentSid") String apartmentSid,
            @Path("userSid") String userSid,
            @Path("pageIndex") int pageIndex,
            Callback<MessageTo<List<UserMessageTo>>> callback);

    // 查询用户消息
    @POST("/api/v2/user/message/find")
    void findUserMessageList(
            @Body UserMessageFindParam param,
            Callback<MessageTo<List<UserMessageTo>>> callback);

    // 查询组织用户消息
    @GET("/api/v1/user/group_message/{userSid}/{pageIndex}")
    void findGroupUserMessageList(
            @Path("userSid") String userSid,
            @Path("pageIndex") int pageIndex,
            Callback<MessageTo<List<UserMessageTo>>> callback);

    // 查询组织用户消息（分页滚动加载）
    @GET("/api/v1/user/new_group_message/{userSid}/{pageIndex}")
    void newFindGroupUserMessageList(
            @Path("userSid") String userSid,
            @Path("pageIndex") int pageIndex,
            Callback<MessageTo<List<UserMessageTo>>> callback);

    //清空用户的消息
    @GET("/api/v1/user/group_message_del/{userSid}")
    void delGroupUserMessageList(
            @Path("userSid") String userSid,
            Callback<Void> callback);

    //未读的消息的数量
    @GET("/api/v1/user/message/new_count/{userSid}")
    void countUserUnreadMessage(
            @Path("userSid") String userSid,
            Callback<MessageTo<Integer>> callback);

    //标记未读为已读
    @GET("/api/v1/user/group_message_read/{userSid}")
    void readGroupUserMessageList(
            @Path("userSid") String userSid,
            Callback<Void> callback);

    //删除消息记录
    @GET("/api/v1/user/message_del/{sid}")
    void msgDel(
            @Path("sid") String sid,
            Callback<Void> callback);

    // 用户消息标记为已读
    @GET("/api/v1/user/message_read/{sid}")
    void msgRead(
            @Path("sid") String sid,
            Callback<Void> callback);

    //DEL用户消息
    @GET("/api/v2/user/message/del/{sid}")
    void msgDelV2(
            @Path("sid") String sid,
            Callback<Void> callback);

    //READ 用户消息
    @GET("/api/v2/user/message/read/{sid}")
    void msgReadV2(
            @Path("sid") String sid,
            Callback<Void> callback);

    //是否有新任务
    @GET("/api/v1/user/task-new/{userSid}")
    void taskNew(
            @Path("userSid") String sid,
            Callback<MessageTo<Boolean>> callback);

    //清除新消息标记
    @GET("/api/v1/user/clear-new/{userSid}")
    void clearNew(
            @Path("userSid") String sid,
            Callback<Void> callback);

    //退出接口
    @GET("/api/v2/user/logout/{userSid}")
    void logout(
            @Path("userSid") String sid,
            Callback<MessageTo<Void>> callback);

    //事件日志目录
    @POST("/api/v1/event/logs")
    void eventLogs(
            @Body EventLogFindParam param,
            Callback<MessageTo<List<EventLogTo>>> callback);
    //违建目录
    @POST("/api/v1/illegal-build/illegal-logs")
    void illegalLogs(
            @Body IllegalBuildLogFindParam param,
            Callback<MessageTo<List<IllegalBuildLogTo>>> callback);

    //查询（违建）流程（所有评论）
    @GET("/api/v1/illegal-build/getAllComments/{logSid}")
    void illegalCommentList(
            @Path("logSid") String logSid,
            Callback<MessageTo<List<TechnologicalProcessTo>>> callback);
    //添加（违建）评论
    @POST("/api/v1/illegal-build/addComment ")
    void illegalComment(
            @Body TechnologicalProcessParam param,
            Callback<MessageTo<TechnologicalProcessTo>> callback);

    //删除违建日志
    @GET("/api/v1/illegal-build/delete/{logSid}")
    void illegalDelete(
            @Path("logSid") String logSid,
            Callback<MessageTo<Boolean>> callback);
    //更新违建日志
    @POST("/api/v1/illegal-build/update")
    void illegalModify(
            @Body IllegalBuildLogParam param,
            Callback<MessageTo<IllegalBuildLogTo>> callback);
    //添加违建日志
    @POST("/api/v1/illegal-build/save")
    void illegalSave(
            @Body IllegalBuildLogParam param,
            Callback<MessageTo<IllegalBuildLogTo>> callback);

    //员工评价
    @POST("/api/v2/user/employee/comment")
    void comment(
            @Body EmployeeCommentParam param,
            Callback<MessageTo<EmployeeCommentTo>> callback);

    //查询员工评价
    @POST("/api/v2/user/employee/comment/find")
    void findCommentList(@Body EmployeeCommentFindParam param, Callback<MessageTo<List<EmployeeCommentTo>>> callback);

    //员工点赞
    @POST("/api/v2/user/employee/good")
    void good(
            @Body EmployeeGoodParam param,
            Callback<MessageTo<EmployeeGoodTo>> callback);
    //查询员工点赞
    @POST("/api/v2/user/employee/good/find")
    void findGoodList(@Body EmployeeGoodFindParam param, Callback<MessageTo<List<EmployeeGoodTo>>> callback);

    //用户举报
    @POST("/api/v2/user/report")
    void reportUser(@Body OwnerReportParam param, Callback<MessageTo<Void>> callback);

    /*-------------------------- 组织相关 --------------------------*/

    // 响应领导登录
    @POST("/api/v1/user/group_login")
    void groupLogin(@Body UserLoginParam param, Callback<MessageTo<GroupUserTo>> callback);

    // 响应领导登录
    @POST("/api/v2/user/group/login")
    void groupLogin(@Body LoginParam param, Callback<MessageTo<GroupUserTo>> callback);

    //查询领导部门下级
    @POST("/api/v2/user/group/dept-member")
    void findGroupDeptMember(@Body DeptMemberFindParam param, Callback<MessageTo<List<DeptMemberTo>>> callback);

}

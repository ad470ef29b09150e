/*
 * Declares asynchronous Retrofit calls for tasks: searching, to-do and assigned lists, creation,
 * detail, assignment, category lookup and following. Search-style calls post a TaskFindParam body.
 * The apartment/state lists instead put those values in the URL path and the page number in the
 * query string. Results arrive through the last Callback argument, wrapped in MessageTo.
 */
package com.mivilia.common.api;

import com.mivilia.common.bean.ResourceCategory;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.task.CategoryTaskTo;
import com.mivilia.ihome.module.task.ResourceCategoryFindParam;
import com.mivilia.ihome.module.task.TaskAssignParam;
import com.mivilia.ihome.module.task.TaskFindParam;
import com.mivilia.ihome.module.task.TaskFollowParam;
import com.mivilia.ihome.module.task.TaskSaveParam;
import com.mivilia.ihome.module.task.TaskTo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PropertyTaskApi {
    /*查询所有*/
    @POST("/api/v1/task/find")
    void find(@Body TaskFindParam param, Callback<MessageTo<List<TaskTo>>> messageTo);

    /*查询个人未完成的任务,Todo*/
    @POST("/api/v1/task/todo")
    void findTodo(@Body TaskFindParam param, Callback<MessageTo<List<TaskTo>>> messageTo);

    /*查询个人分配的任务*/
    @POST("/api/v1/task/owner/assign")
    void findUserAssign(@Body TaskFindParam param, Callback<MessageTo<List<TaskTo>>> messageTo);

    /*维修工单里的任务的任务列表*/
    @GET("/api/v1/task/find/{apartmentSid}/{state}")
    void find(@Path("apartmentSid") String apartmentSid, @Path("state") String state, @Query("page") int page, Callback<MessageTo<List<TaskTo>>> messageTo);

    /**
     * Has the same URL shape as the task list above but uses the home service path and returns
     * ServiceMainExpandTo. page becomes a query parameter, so apartmentSid "a1", state "0" and
     * page 2 request /api/v1/home/service/find/a1/0?page=2.
     */
    @GET("/api/v1/home/service/find/{apartmentSid}/{state}")
    void findByApartmentSidAndState(@Path("apartmentSid") String apartmentSid, @Path("state") String state, @Query("page") int page, Callback<MessageTo<List<ServiceMainExpandTo>>> messageTo);

    /*查询个人分配的工单 owner未assign*/
    @POST("/api/v1/task/find-not-assign")
    void findNotAssign(@Body TaskFindParam param, Callback<MessageTo<List<CategoryTaskTo>>> messageTo);

    /*新建任务*/
    @POST("/api/v1/task/save")
    void save(@Body TaskSaveParam param, Callback<MessageTo<TaskTo>> messageTo);

    /*任务详情*/
    @POST("/api/v1/task/detail")
    void details(@Body TaskFindParam param, Callback<MessageTo<TaskTo>> messageTo);

    /*任务分配*/
    @POST("/api/v1/task/assign")
    void assign(@Body TaskAssignParam param, Callback<MessageTo<Void>> messageTo);

    /*任务类别查找*/
    @POST("/api/v1/task/find-category")
    void findResourceCategory(@Body ResourceCategoryFindParam param, Callback<MessageTo<List<ResourceCategory>>> messageTo);

    /**
     * Lists the user's followed tasks by posting the same TaskFollowParam body that follow uses.
     */
    @POST("/api/v1/task/owner/follow")
    void findUserFollow(@Body TaskFollowParam taskFollowParam, Callback<MessageTo<List<TaskTo>>> messageTo);

    /**
     * Returns an Integer inside MessageTo; what the number means is defined by the server.
     */
    @POST("/api/v1/task/follow")
    void follow(@Body TaskFollowParam taskFollowParam, Callback<MessageTo<Integer>> messageTo);
}

package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.system.GroupMenuParam;
import com.mivilia.ihome.module.system.GroupMenuTitleTo;
import com.mivilia.ihome.module.system.GroupMenuTo;
import com.mivilia.ihome.module.system.SystemConfigTo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * 系统设置
 */

public interface SystemApi {

    // 查询系统设置
    @GET("/api/v1/system/config/{apartmentSid}")
    void  findSystemConfig(
            @Path("apartmentSid") String apartmentSid,
            Callback<MessageTo<SystemConfigTo>> callback);



    //查询所有菜单
    @POST("/api/v1/system/group_menu")
    void findByUser(@Body GroupMenuParam param, Callback<MessageTo<List<GroupMenuTo>>> callback);

    //按分类查询菜单
    @POST("/api/v1/group/menu_category")
    void findByUserGrouping(@Body GroupMenuParam param, Callback<MessageTo<List<GroupMenuTitleTo>>> callback);


}

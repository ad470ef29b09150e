/*
 * Declares the neighbour-circle endpoints as a Retrofit interface, covering posts, comments,
 * likes, shares, reports and category or type lookups. Each method returns immediately. Retrofit
 * serializes the @Body object or places the @Path values into the URL, runs the request, and
 * passes the decoded MessageTo to the callback. The v1 endpoints mostly identify their target
 * through path segments, while the v2 endpoints post a parameter object. Several results are
 * MessageTo<Void>, so for those calls the callback receives no typed payload.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.neighbor.NeighborCommentFindParam;
import com.mivilia.ihome.module.neighbor.NeighborCommentHandleParam;
import com.mivilia.ihome.module.neighbor.NeighborCommentParam;
import com.mivilia.ihome.module.neighbor.NeighborCommentTo;
import com.mivilia.ihome.module.neighbor.NeighborHandleParam;
import com.mivilia.ihome.module.neighbor.NeighborLikeParam;
import com.mivilia.ihome.module.neighbor.NeighborLikeTo;
import com.mivilia.ihome.module.neighbor.NeighborMessageParam;
import com.mivilia.ihome.module.neighbor.NeighborPostCategoryTo;
import com.mivilia.ihome.module.neighbor.NeighborPostFindParam;
import com.mivilia.ihome.module.neighbor.NeighborPostParam;
import com.mivilia.ihome.module.neighbor.NeighborPostReportParam;
import com.mivilia.ihome.module.neighbor.NeighborPostTo;
import com.mivilia.ihome.module.neighbor.NeighborPostTypeTo;
import com.mivilia.ihome.module.neighbor.NeighborSharedParam;
import com.mivilia.ihome.module.neighbor.NeighborUserCommentTo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Two names are overloaded and resolved at compile time by argument type. addNeighborLike with a
 * NeighborHandleParam posts to the v2 add_like path, and with a NeighborLikeParam to the v1
 * add_neighbor_like path. delNeighborPost with a NeighborHandleParam posts to v2 del_post, while a
 * String postSid issues a GET to the v1 path. For the paged v1 listing, an apartmentSid of "a1"
 * and a pageIndex of 2 produce GET /api/v1/neighbor/a1/2, with the int written as its decimal
 * text.
 */
public interface NeighborApi {
    /**
     * 新邻友圈发布帖子
     * @param neighborPostParam
     * @param callback
     */
    @POST("/api/v2/neighbor/add_post")
    void addNeighborPost(@Body NeighborPostParam neighborPostParam,
                         Callback<MessageTo<NeighborPostTo>> callback);

    /**
     * 新邻友圈删除帖子
     * @param neighborHandleParam
     * @param callback
     */
    @POST("/api/v2/neighbor/del_post")
    void delNeighborPost(@Body NeighborHandleParam neighborHandleParam,
                         Callback<MessageTo<Void>> callback);

    /**
     * 新邻友圈举报帖子
     * @param neighborHandleParam
     * @param callback
     */
    @POST("/api/v2/neighbor/report_post")
    void reportNeighborPost(@Body NeighborHandleParam neighborHandleParam,
                            Callback<MessageTo<Void>> callback);

    /**
     * 新邻友圈新增评论
     * @param neighborCommentParam
     * @param callback
     */
    @POST("/api/v2/neighbor/add_comment")
    void addNeighborComment(@Body NeighborCommentParam neighborCommentParam,
                           Callback<MessageTo<NeighborCommentTo>> callback);

    /**
     * 删除评论
     * @param neighborCommentHandleParam
     * @param callback
     */
    @POST("/api/v2/neighbor/del_comment")
    void delComment(@Body NeighborCommentHandleParam neighborCommentHandleParam,
                          Callback<MessageTo<String>> callback);
    /**
     * 新邻友圈添加点赞
     * @param neighborHandleParam
     * @param callback
     */
    @POST("/api/v2/neighbor/add_like")
    void addNeighborLike(@Body NeighborHandleParam neighborHandleParam,
                         Callback<MessageTo<NeighborLikeTo>> callback);

    /**
     * 新邻友圈添加分享
     * @param neighborHandleParam
     * @param callback
     */
    @POST("/api/v2/neighbor/add_share")
    void addShared(@Body NeighborHandleParam neighborHandleParam,
                           Callback<MessageTo<Void>> callback);



    /**
     * 查询社区帖子
     * @param apartmentSid
     * @param callback
     */
    @GET("/api/v1/neighbor/{apartmentSid}/{pageIndex}")
    void findNeighborPostListByApartment(@Path("apartmentSid") String apartmentSid,
                                         @Path("pageIndex") int pageIndex,
                                         Callback<MessageTo<List<NeighborPostTo>>> callback);

    /**
     * 添加点赞
     * @param neighborLikeParam
     * @param callback
     */
    @POST("/api/v1/neighbor/add_neighbor_like")
    void addNeighborLike(@Body NeighborLikeParam neighborLikeParam,
                         Callback<MessageTo<NeighborLikeTo>> callback);

    /**
     * 删除帖子
     * @param postSid
     * @param callback
     */
    @GET("/api/v1/neighbor/del_neighbor_post/{postSid}")
    void delNeighborPost(@Path("postSid") String postSid,
                         Callback<MessageTo<Void>> callback);

    /**
     * 获取帖子类型列表
     * @param callback
     */
    @GET("/api/v1/neighbor/post_type")
    void findNeighborPostTypeList(Callback<MessageTo<List<NeighborPostTypeTo>>> callback);

    /**
     * 计算小区下业主数量
     * @param apartmentSid
     * @param callback
     */
    @GET("/api/v1/neighbor/owner_qty/{apartmentSid}")
    void countByApartmentSidAndOwnerType(@Path("apartmentSid") String apartmentSid,
                                         Callback<MessageTo<Integer>> callback);

    /**
     * 查询用户新评论
     * @param messageParam
     * @param callback
     */
    @POST("/api/v2/neighbor/new_comment")
    void findNeighborPostUserNewComment(@Body NeighborMessageParam messageParam,
                                       Callback<MessageTo<List<NeighborUserCommentTo>>> callback);

    /**
     * 查询用户旧评论
     * @param messageParam
     * @param callback
     */
    @POST("/api/v2/neighbor/old_comment")
    void findNeighborPostUserOldComment(@Body NeighborMessageParam messageParam,
                                     Callback<MessageTo<List<NeighborUserCommentTo>>> callback);




    /**
     * 邻友圈帖子
     * @param neighborPostFindParam
     * @param callback
     */
    @POST("/api/v2/neighbor/list")
    void findTopicList(@Body NeighborPostFindParam neighborPostFindParam,
                              Callback<MessageTo<List<NeighborPostTo>>> callback);

    /**
     * 评论列表
     * @param neighborCommentFindParam
     * @param callback
     */
    @POST("/api/v2/neighbor/comment_list")
    void findComment(@Body NeighborCommentFindParam neighborCommentFindParam,
                     Callback<MessageTo<List<NeighborCommentTo>>> callback);

    /**
     * 查询当前用户回复
     * @param neighborCommentFindParam
     * @param callback
     */
    @POST("/api/v2/neighbor/user_reply")
    void findUserReply(@Body NeighborCommentFindParam neighborCommentFindParam,
                     Callback<MessageTo<List<NeighborCommentTo>>> callback);

    /**
     * 查询当前类别
     * @param callback
     */
    @GET("/api/v2/neighbor/category")
    void getCategory(Callback<MessageTo<List<NeighborPostCategoryTo>>> callback);


    /**
     * 社区分享
     * @param neighborSharedParam
     * @param callback
     */
    @POST("/api/v2/neighbor/share")
    void share(@Body NeighborSharedParam neighborSharedParam,
                Callback<MessageTo<Boolean>> callback);

    /**
     * 举报
     * @param neighborPostReportParam
     * @param callback
     */
    @POST("/api/v2/neighbor/report")
    void report(@Body NeighborPostReportParam neighborPostReportParam,
                Callback<MessageTo<Void>> callback);

}

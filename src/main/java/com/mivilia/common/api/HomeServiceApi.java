/*
 * Declares asynchronous Retrofit endpoints for property service orders, user coupons and an
 * employee wallet. Each call builds its URL from the @Path arguments, appends the @Query arguments
 * and sends any @Body object as the request body. The parsed reply or the error arrives later on
 * the Callback, so every method returns void. Most order listings come back as bare lists.
 * findByApartmentSid instead wraps its list in MessageTo.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.bill.PayPartnerTo;
import com.mivilia.ihome.module.coupon.UserCouponTo;
import com.mivilia.ihome.module.owner.OwnerWalletLogTo;
import com.mivilia.ihome.module.owner.OwnerWalletTo;
import com.mivilia.ihome.module.property.PropertyServiceOrderEvaluateParam;
import com.mivilia.ihome.module.property.PropertyServiceOrderEvaluateTo;
import com.mivilia.ihome.module.property.PropertyServiceOrderForwardParam;
import com.mivilia.ihome.module.property.PropertyServiceOrderHandleParam;
import com.mivilia.ihome.module.property.PropertyServiceOrderPaymentParam;
import com.mivilia.ihome.module.property.PropertyServiceOrderResponseParam;
import com.mivilia.ihome.module.property.PropertyServiceOrderTo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface HomeServiceApi {

    /**
     * Both sids fill the path, while page and state go as query parameters. Because page is a
     * primitive int, it is always sent, even when it is 0.
     */
    @GET("/api/v3/propertyservices/order/request/{apartmentSid}/{ownerSid}")
    void serviceList(@Path("apartmentSid") String apartmentSid,
                     @Path("ownerSid") String ownerSid,
                     @Query("page") int page,
                     @Query("state") String state,
                     Callback<List<PropertyServiceOrderTo>> cb);

    /**
     * Here state is a path segment rather than a query parameter. The result list is wrapped in
     * MessageTo instead of arriving bare as in serviceList.
     */
    @GET("/api/v3/propertyservices/find/{apartmentSid}/{state}")
    public void findByApartmentSid(
            @Path("apartmentSid") String apartmentSid,
            @Path("state") String state,
            @Query("page") int page, Callback<MessageTo<List<PropertyServiceOrderTo>>> cb);


    /**
     * findNotAssign and findTodo take only the owner sid and have no paging. They return the whole
     * list in one reply.
     */
    @GET("/api/v3/propertyservices/order/notassign/{ownerSid}")
    void findNotAssign(@Path("ownerSid") String ownerSid, Callback<List<PropertyServiceOrderTo>> cb);

    @GET("/api/v3/propertyservices/order/todo/{ownerSid}")
    void findTodo(@Path("ownerSid") String ownerSid, Callback<List<PropertyServiceOrderTo>> cb);

    @GET("/api/v3/propertyservices/order/detail/{orderSid}")
    void findOrder(@Path("orderSid") String orderSid, Callback<PropertyServiceOrderTo> cb);

    /**
     * The order data travels in the body. The reply is a list of orders, not the single order that
     * handle and forward return.
     */
    @POST("/api/v3/propertyservices/order/response")
    void response(@Body PropertyServiceOrderResponseParam orderParam, Callback<List<PropertyServiceOrderTo>> cb);

    @POST("/api/v3/propertyservices/order/handle")
    void handle(@Body PropertyServiceOrderHandleParam param, Callback<PropertyServiceOrderTo> cb);

    @POST("/api/v3/propertyservices/order/forward")
    void forward(@Body PropertyServiceOrderForwardParam param, Callback<PropertyServiceOrderTo> cb);

    /**
     * Replies with a PayPartnerTo rather than an order, so the callback gets no order state from
     * this call.
     */
    @POST("/api/v3/propertyservices/order/payment")
    void payment(@Body PropertyServiceOrderPaymentParam param, Callback<PayPartnerTo> cb);

    @POST("/api/v3/propertyservices/order/evaluate")
    void orderEvaluate(@Body PropertyServiceOrderEvaluateParam propertyServiceOrderEvaluateParam, Callback<PropertyServiceOrderEvaluateTo> cb);

    /**
     * A POST with no body, whose two path segments take the order sid first and then the owner
     * sid. hideOrder below uses the same shape.
     */
    @POST("/api/v3/propertyservices/order/request/cancel/{orderSid}/{ownerSid}")
    void cancelOrder(@Path("orderSid") String orderSid, @Path("ownerSid") String ownerSid, Callback<PropertyServiceOrderTo> cb);

    @POST("/api/v3/propertyservices/order/request/hide/{orderSid}/{ownerSid}")
    void hideOrder(@Path("orderSid") String orderSid, @Path("ownerSid") String ownerSid, Callback<PropertyServiceOrderTo> cb);

    /**
     * Uses the v2 API. range is a boxed Integer query parameter, unlike the primitive int page of
     * the order listings.
     */
    @GET("/api/v2/coupon/user/{apartmentSid}/{userSid}")
    void findCoupon(@Path("apartmentSid") String apartment, @Path("userSid") String userSid, @Query("range") Integer range,
                    Callback<List<UserCouponTo>> cb);

    /**
     * 维修钱包收益
     * @param userSid String sid of user
     * @param cb Callback
     */
    @GET("/api/v2/user/employee/wallet/{userSid}")
    void findEmployeeWallet(@Path("userSid") String userSid,Callback<OwnerWalletTo> cb);

    /**
     * 维修钱包消费记录
     * @param userSid String sid of user
     * @param range page
     * @param cb Callback
     */
    @GET("/api/v2/user/employee/wallet/logs/{userSid}")
    void findEmployeeWalletLog(@Path("userSid") String userSid,@Query("page") int range,Callback<List<OwnerWalletLogTo>> cb);

}

/*
 * Declares asynchronous Retrofit calls for the shop: categories, item lists and details, orders,
 * cart, comments, coupons and payment info. Most operations exist twice, as a v1 endpoint and a v2
 * one, usually with the same parameter and result types. Switching a caller between versions
 * therefore mostly means changing which method it calls. Every result arrives wrapped in MessageTo
 * through the last Callback argument.
 */
package com.mivilia.common.api;

import com.mivilia.common.bean.CouponListTo;
import com.mivilia.common.bean.StoreCart;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.shop.OrderCommentParam;
import com.mivilia.ihome.module.shop.ShopCommentParam;
import com.mivilia.ihome.module.shop.ShopCouponParam;
import com.mivilia.ihome.module.shop.ShopOrderPayParam;
import com.mivilia.ihome.module.shop.ShopPayInfoTo;
import com.mivilia.ihome.module.shop.StoreCartParam;
import com.mivilia.ihome.module.shop.StoreCartTo;
import com.mivilia.ihome.module.shop.StoreCategoryTo;
import com.mivilia.ihome.module.shop.StoreItemCommentTo;
import com.mivilia.ihome.module.shop.StoreItemListParam;
import com.mivilia.ihome.module.shop.StoreItemListTo;
import com.mivilia.ihome.module.shop.StoreItemParam;
import com.mivilia.ihome.module.shop.StoreItemTo;
import com.mivilia.ihome.module.shop.StoreOrderMainTo;
import com.mivilia.ihome.module.shop.StoreOrderOperationParam;
import com.mivilia.ihome.module.shop.StoreOrderParam;
import com.mivilia.ihome.module.shop.StoreOrderQueryParam;
import com.mivilia.ihome.module.shop.StoreOrderStatusParam;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ShopApi {
    /*shop_detail*/
    @POST("/api/v2/shop/detail")
    void findByItemV2(@Body StoreItemParam param, Callback<MessageTo<StoreItemTo>> messageTo);

    /*shop type*/
    @GET("/api/v2/shop/category/{apartmentSid}")
    void findByApartmentV2(@Path("apartmentSid") String apartmentSid, Callback<MessageTo<List<StoreCategoryTo>>> messageTo);

    /**
     * The v1 category call is a POST with no body, so the apartment id travels only in the path,
     * just as in the v2 GET above.
     */
    @POST("/api/v1/shop/category/{apartmentSid}")
    void findByApartment(@Path("apartmentSid") String apartmentSid, Callback<MessageTo<List<StoreCategoryTo>>> messageTo);

    /*shop list*/
    @POST("/api/v2/shop/list")
    void findStoreItemListV2(@Body StoreItemListParam param, Callback<MessageTo<List<StoreItemListTo>>> messageTo);

    /**
     * Takes the same StoreItemListParam and returns the same list type as findStoreItemListV2.
     */
    @POST("/api/v1/shop/list")
    void findStoreItemList(@Body StoreItemListParam param, Callback<MessageTo<List<StoreItemListTo>>> messageTo);

    /*findbyitem*/
    @POST("/api/v1/shop/get")
    void findByItem(@Body StoreItemParam param, Callback<MessageTo<StoreItemTo>> messageTo);

    /*order*/
    @POST("/api/v2/shop/order/list")
    void findOrderListV2(@Body StoreOrderQueryParam param, Callback<MessageTo<List<StoreOrderMainTo>>> messageTo);

    /**
     * The v1 and v2 order list and detail calls all post StoreOrderQueryParam; the lists return
     * StoreOrderMainTo lists.
     */
    @POST("/api/v1/shop/order_list")
    void findOrderList(@Body StoreOrderQueryParam param, Callback<MessageTo<List<StoreOrderMainTo>>> messageTo);

    /**
     * Reuses the list call's StoreOrderQueryParam but yields a single StoreOrderMainTo.
     */
    @POST("/api/v2/shop/order/detail")
    void findOrderV2(@Body StoreOrderQueryParam param, Callback<MessageTo<StoreOrderMainTo>> messageTo);


    /**
     * Returns the created order as StoreOrderMainTo, the same type the list and detail calls use.
     */
    @POST("/api/v2/shop/order/add")
    void addOrderV2(@Body StoreOrderParam param, Callback<MessageTo<StoreOrderMainTo>> messageTo);

    @POST("/api/v1/shop/order_detail")
    void findOrder(@Body StoreOrderQueryParam param, Callback<MessageTo<StoreOrderMainTo>> messageTo);

    /**
     * The v1 counterpart of addOrderV2, with identical parameter and result types.
     */
    @POST("/api/v1/shop/order_add")
    void addOrder(@Body StoreOrderParam param, Callback<MessageTo<StoreOrderMainTo>> messageTo);

    /**
     * Delete and reminder exist only as v2 calls here, and both post StoreOrderOperationParam.
     * Delete answers with a String, while reminder returns no payload.
     */
    @POST("/api/v2/shop/order/del")
    void delOrderV2(@Body StoreOrderOperationParam param, Callback<MessageTo<String>> messageTo);

    /**
     * Status updates in both v1 and v2 post StoreOrderStatusParam and return a StoreOrderMainTo.
     */
    @POST("/api/v2/shop/order/status")
    void updateOrderStatusV2(@Body StoreOrderStatusParam param, Callback<MessageTo<StoreOrderMainTo>> messageTo);

    @POST("/api/v1/shop/order_update_status")
    void updateOrderStatus(@Body StoreOrderStatusParam param, Callback<MessageTo<StoreOrderMainTo>> messageTo);

    @POST("/api/v2/shop/order/reminder")
    void reminderOrderV2(@Body StoreOrderOperationParam param, Callback<MessageTo<Void>> messageTo);

    /*cart*/
    @POST("/api/v2/shop/cart/save")
    void updateCartV2(@Body StoreCartParam param, Callback<MessageTo<List<StoreCartTo>>> messageTo);

    /**
     * The v1 cart update returns the cart as a StoreCartTo list, as updateCartV2 does.
     */
    @POST("/api/v1/shop/cart_update")
    void updateCart(@Body StoreCartParam param, Callback<MessageTo<List<StoreCartTo>>> messageTo);

    /**
     * The v2 cart list yields StoreCart beans, while getCart and both update calls yield
     * StoreCartTo. Callers switching versions must therefore change the element type as well as
     * the method.
     */
    @POST("/api/v2/shop/cart/list")
    void getCartV2(@Body StoreCartParam param, Callback<MessageTo<List<StoreCart>>> messageTo);

    @POST("/api/v1/shop/cart_list")
    void getCart(@Body StoreCartParam param, Callback<MessageTo<List<StoreCartTo>>> messageTo);

    /*comment*/
    @POST("/api/v2/shop/comment/add")
    void addCommentV2(@Body OrderCommentParam param, Callback<MessageTo<StoreItemCommentTo>> messageTo);

    /**
     * v1 and v2 comment add and list calls share their parameter and result types.
     */
    @POST("/api/v1/shop/add_comment")
    void addComment(@Body OrderCommentParam param, Callback<MessageTo<StoreItemCommentTo>> messageTo);

    @POST("/api/v2/shop/comment/list")
    void findCommentV2(@Body ShopCommentParam param, Callback<MessageTo<List<StoreItemCommentTo>>> messageTo);

    @POST("/api/v1/shop/comment_list")
    void findComment(@Body ShopCommentParam param, Callback<MessageTo<List<StoreItemCommentTo>>> messageTo);

    /*coupon*/
    @POST("/api/v2/shop/coupon")
    void findCoupon(@Body ShopCouponParam param, Callback<MessageTo<List<CouponListTo>>> messageTo);

    /*PayInfo*/
    @POST("/api/v2/shop/pay")
    void payInfoV2(@Body ShopOrderPayParam param, Callback<MessageTo<ShopPayInfoTo>> messageTo);

    /**
     * Shares ShopOrderPayParam and the ShopPayInfoTo result with payInfoV2.
     */
    @POST("/api/v1/shop/pay_info")
    void payInfo(@Body ShopOrderPayParam param, Callback<MessageTo<ShopPayInfoTo>> messageTo);
}

/*
 * Retrofit client for user coupons, plus QR code generation under the same interface.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.coupon.CouponTo;
import com.mivilia.ihome.module.coupon.UserCouponParam;
import com.mivilia.ihome.module.coupon.UserCouponTo;
import com.mivilia.ihome.module.coupon.UserObtainCouponParam;
import com.mivilia.ihome.module.qr.QREncodeParam;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface CouponApi {

    /**
     * Unlike the coupon calls, the reply is a plain string map with no MessageTo wrapper.
     */
    @POST("/api/v2/qr/generate")
    void generate(@Body QREncodeParam param, Callback<Map<String, String>> callback);

    /**
     * Obtainable and obtain share UserObtainCouponParam. The first lists coupons as CouponTo, and
     * the second returns a single UserCouponTo.
     */
    @POST("/api/v2/coupon/user/obtainable")
    void obtainableV2(@Body UserObtainCouponParam param, Callback<MessageTo<List<CouponTo>>> callback);

    @POST("/api/v2/coupon/user/obtain")
    void obtainByUserV2(@Body UserObtainCouponParam param, Callback<MessageTo<UserCouponTo>> callback);

    @POST("/api/v2/coupon/user/list")
    void findByUserV2(@Body UserCouponParam param, Callback<MessageTo<List<UserCouponTo>>> callback);
}

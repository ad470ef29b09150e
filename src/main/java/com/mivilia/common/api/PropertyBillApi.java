/*
 * Declares the asynchronous Retrofit calls for property bills. They cover lookup and listing,
 * reports, payment info, payment-order and QR creation, release, and payment-status polling. Each
 * method returns void and passes its result to the Callback given last, so callers must act inside
 * that callback rather than after the call returns. Most responses are wrapped in MessageTo, but
 * several v3 payment endpoints deserialize bare types, so their callbacks receive the payload
 * directly.
 */
package com.mivilia.common.api;

import com.mivilia.common.bean.PropertyBill;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.bill.PropertyBillItemReportParam;
import com.mivilia.ihome.module.bill.PropertyBillItemReportTo;
import com.mivilia.ihome.module.bill.PropertyBillParam;
import com.mivilia.ihome.module.bill.PropertyBillPayInfoTo;
import com.mivilia.ihome.module.bill.PropertyBillPayParam;
import com.mivilia.ihome.module.bill.PropertyBillReleaseParam;
import com.mivilia.ihome.module.bill.PropertyBillReportParam;
import com.mivilia.ihome.module.bill.PropertyBillReportTo;
import com.mivilia.ihome.module.bill.PropertyBillTo;
import com.mivilia.ihome.module.bill.PropertyBillYSPayParam;
import com.mivilia.ihome.module.bill.PropertyBillYSPayTo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PropertyBillApi {
    /*getPropertyBill*/
    @POST("/api/v1/propertybill/room")
    void findBillByRoom(@Body PropertyBillParam param, Callback<MessageTo<List<PropertyBill>>> messageToCallback);

    @GET("/api/v1/propertybill/{sid}/{userSid}")
    void getBill(@Path("sid") String sid, @Path("userSid") String userId, Callback<MessageTo<PropertyBillTo>> messageTo);

    /*物业账单列表*/
    @POST("/api/v1/propertybill/list")
    void findByBillList(@Body PropertyBillParam param, Callback<MessageTo<List<PropertyBillTo>>> messageTo);

    /*物业账单类别*/
    @POST("/api/v1/propertybill/report_item_list")
    void findByReportList(@Body PropertyBillReportParam param, Callback<MessageTo<List<PropertyBillReportTo>>> messageTo);

    /**
     * Takes the same PropertyBillPayParam as the v3 payment calls below, but this call returns the
     * info wrapped in MessageTo.
     */
    @POST("/api/v1/propertybill/info")
    void findBillPayInfo(@Body PropertyBillPayParam param, Callback<MessageTo<PropertyBillPayInfoTo>> messageTo);

    /**
     * Unlike the v1 calls, the response body is parsed straight into PropertyBillPayInfoTo with no
     * MessageTo wrapper.
     */
    @POST("/api/v3/propertybill/alipay/app")
    void appPay(@Body PropertyBillPayParam param, Callback<PropertyBillPayInfoTo> messageTo);

    /**
     * The callback is typed Void, so it carries no result data and can only signal success or
     * failure.
     */
    @POST("/api/v3/propertybill/next")
    void generateNext(@Body PropertyBillParam param, Callback<Void> messageTo);

    /*物业报表*/
    @POST("/api/v1/propertybill/report_group_item")
    void reportItem(@Body PropertyBillItemReportParam param, Callback<MessageTo<List<PropertyBillItemReportTo>>> messageTo);

    /*单项报表*/
    @POST("/api/v1/propertybill/report_apartment_count")
    void reportItemApartmentCount(@Body PropertyBillItemReportParam param, Callback<MessageTo<List<PropertyBillItemReportTo>>> messageTo);

    /*获取支付二维码*/
    @POST("/api/v1/propertybill/alipayQR")
    void generateAlipayQR(@Body PropertyBillPayParam param, Callback<MessageTo<PropertyBillPayInfoTo>> messageTo);

    /*物业账单释放*/
    @POST("/api/v1/propertybill/release")
    void releasePropertyBill(@Body PropertyBillReleaseParam param, Callback<MessageTo<String>> messageTo);

    /*银生支付*/
    @POST("/api/v3/propertybill/ysPay/addOrders")
    void addOrders(@Body PropertyBillYSPayParam param, Callback<PropertyBillPayInfoTo> messageTo);

    /**
     * Posts the same PropertyBillYSPayParam as addOrders but expects a PropertyBillYSPayTo, again
     * without a MessageTo wrapper.
     */
    @POST("/api/v3/propertybill/ysPay/f2f")
    void alipayQRYinSheng(@Body PropertyBillYSPayParam param, Callback<PropertyBillYSPayTo> messageTo);

    /**
     * Counterpart of checkPay for the ysPay path; it takes the same paySid shape and yields a bare
     * Integer whose meaning is set by the server.
     */
    @GET("/api/v3/propertybill/payment/checkYs/{paySid}")
    void checkPayYinSheng(@Path("paySid") String paySid, Callback<Integer> messageTo);

    /**
     * paySid becomes the last path segment, so "p7" requests
     * /api/v3/propertybill/payment/check/p7, and the callback receives a bare Integer instead of a
     * MessageTo.
     */
    @GET("/api/v3/propertybill/payment/check/{paySid}")
    void checkPay(@Path("paySid") String paySid, Callback<Integer> messageTo);

    /**
     * Shares its parameter and bare result type with appPay, differing only in endpoint.
     */
    @POST("/api/v3/propertybill/alipay/f2f")
    void alipayQR(@Body PropertyBillPayParam param, Callback<PropertyBillPayInfoTo> messageTo);
}

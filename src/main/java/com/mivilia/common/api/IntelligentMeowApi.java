/*
 * Declares asynchronous Retrofit endpoints for gateways and their attached devices. They cover
 * binding, gateway lookup and sharing, and device logs, battery, renaming, removal, settings and
 * unlocking. Every method takes an HttpCallback rather than a plain Callback, so failures get that
 * class's toast handling whenever it was built with a Context. Endpoints typed Void report only
 * success or failure. The others parse lists, maps or a MessageTo wrapping a String.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.vendor.FbBindParam;
import com.mivilia.ihome.module.vendor.FbGatewayLogsTo;
import com.mivilia.ihome.module.vendor.FbGatewayLogsWrapperTo;
import com.mivilia.ihome.module.vendor.GatewaySharedParam;
import com.mivilia.ihome.module.vendor.GatewaySharedTo;
import com.mivilia.ihome.module.vendor.GatewayTo;
import com.mivilia.ihome.module.vendor.IotDeviceParam;
import com.mivilia.ihome.module.vendor.IotDeviceRemoveParam;
import com.mivilia.ihome.module.vendor.IotDeviceRenameParam;
import com.mivilia.ihome.module.vendor.IotDeviceTypeTo;
import com.mivilia.ihome.module.vendor.IotDeviceUnlockParam;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface IntelligentMeowApi {

    @POST("/api/v3/feibit/bind")
    void phoneBind(@Body FbBindParam bindParam, HttpCallback<Void> cb);

    /**
     * sn goes as a query parameter next to the apartment and owner sids, which fill the path.
     */
    @GET("/api/v3/feibit/gateway/{apartmentSid}/{ownerSid}")
    void phoneFind(@Path("apartmentSid") String apartmentSid,
                   @Path("ownerSid") String ownerSid,
                   @Query("sn") String sn,
                   HttpCallback<List<GatewayTo>> cb);

    /**
     * A POST with no body, where the gateway serial in the path is the only input.
     */
    @POST("/api/v3/feibit/gateway/device/{gatewaySn}")
    void phoneDevice(@Path("gatewaySn") String gatewaySn,
                     HttpCallback<MessageTo<String>> cb);

    @POST("/api/v3/feibit/gateway/shared")
    void phoneShared(@Body GatewaySharedParam param, HttpCallback<MessageTo<String>> cb);

    @GET("/api/v3/feibit/gateway/shared/{gatewaySn}/{ownerSid}")
    void phoneUserShared(@Path("gatewaySn") String gatewaySn,
                         @Path("ownerSid") String ownerSid,
                         HttpCallback<List<GatewaySharedTo>> cb);

    /**
     * DELETE addressed by owner sid and then the share sid. The Void callback gets no parsed
     * reply.
     */
    @DELETE("/api/v3/feibit/gateway/shared/{ownerSid}/{sid}")
    void phoneRemoveShared(@Path("ownerSid") String ownerSid,
                           @Path("sid") String sid,
                           HttpCallback<Void> cb);

    @GET("/api/v3/feibit/iot/device/type")
    void phoneFindIotDeviceType(HttpCallback<List<IotDeviceTypeTo>> cb);

    /**
     * date and page are both query parameters. page is a boxed Integer here, unlike the int page
     * used by other APIs.
     */
    @GET("/api/v3/feibit/iot/device/logs/{deviceUid}")
    void phoneDeviceLogs(@Path("deviceUid") String deviceUid,
                         @Query("date") String date,
                         @Query("page") Integer page, HttpCallback<List<FbGatewayLogsWrapperTo>> cb);

    /**
     * devs fills a single path segment exactly as the caller formats it. Each reply entry is a map
     * of strings to strings.
     */
    @GET("/api/v3/feibit/iot/device/battery/{gatewaySn}/{devs}")
    void phoneDeviceBattery(@Path("gatewaySn") String gatewaySn,
                            @Path("devs") String devs,
                            HttpCallback<List<Map<String, String>>> cb);

    /**
     * deviceUids is likewise sent as one path segment, and the reply is a list of log records.
     */
    @GET("/api/v3/feibit/iot/device/last/logs/{deviceUids}")
    void phoneGetLastLog(@Path("deviceUids") String deviceUids, HttpCallback<List<FbGatewayLogsTo>> cb);

    @POST("/api/v3/feibit/iot/device/rename")
    void phoneDeviceRename(@Body IotDeviceRenameParam param, HttpCallback<Void> cb);

    @POST("/api/v3/feibit/iot/device/remove")
    void phoneDeviceDelete(@Body IotDeviceRemoveParam param, HttpCallback<Void> cb);

    @POST("/api/v3/feibit/iot/device/setting")
    void phoneUpdateSetting(@Body IotDeviceParam param, HttpCallback<MessageTo<String>> cb);

    @POST("/api/v3/feibit/iot/device/unlock")
    void phoneDeviceUnlock(@Body IotDeviceUnlockParam param, HttpCallback<Void> cb);
}

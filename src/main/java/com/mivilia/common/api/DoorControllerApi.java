/*
 * Retrofit client for door devices and their access logs, returning unwrapped v3 payloads to each
 * Callback.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.module.door.DmDeviceLogParam;
import com.mivilia.ihome.module.door.DmDeviceLogTo;
import com.mivilia.ihome.module.door.DmDeviceLogWrapperTo;
import com.mivilia.ihome.module.door.DoorDeviceTo;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface DoorControllerApi {

    @POST("/api/v3/door/logs")
    void findDeviceLogsAdd(@Body DmDeviceLogParam param, Callback<DmDeviceLogTo> callback);

    /**
     * Both sids go into the path, while date and page become query parameters. Retrofit leaves out
     * any query parameter whose value is null.
     */
    @GET("/api/v3/door/logs/apartment/{apartmentSid}/owner/{ownerSid}")
    void findDeviceLogs(@Path("apartmentSid") String apartmentSid, @Path("ownerSid") String ownerSid, @Query("date") String date, @Query("page") Integer page, Callback<List<DmDeviceLogWrapperTo>> callback);

    @GET("/api/v3/door/apartment/{apartmentSid}/owner/{ownerSid}/{type}")
    void findByOwnerAndType(@Path("apartmentSid") String apartmentSid, @Path("ownerSid") String ownerSid, @Path("type") String type, Callback<List<DoorDeviceTo>> callback);

    /**
     * Callback<Response> hands back the raw HTTP response without body conversion, so the caller
     * must read the body itself.
     */
    @POST("/api/v3/dm/register/{ownerSid}")
    void findUserMessageList(@Path("ownerSid") String ownerSid, Callback<Response> callback);
}

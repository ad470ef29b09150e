/*
 * Retrofit client for asset records under the v3 API. Unlike the MessageTo-wrapped services,
 * replies decode straight into AssetsTo or a list of them.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.module.assets.AssetsParam;
import com.mivilia.ihome.module.assets.AssetsTo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface AssetApi {

    @POST("/api/v3/assets")
    void post(@Body AssetsParam param, Callback<AssetsTo> callback);

    /**
     * Lists the assets of one apartment, whose sid goes in the path.
     */
    @GET("/api/v3/assets/apartment/{apartmentSid}")
    void list(@Path("apartmentSid") String apartmentSid, Callback<List<AssetsTo>> callback);

    @GET("/api/v3/assets/{sid}")
    void get(@Path("sid") String sid, Callback<AssetsTo> callback);
}

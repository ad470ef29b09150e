/*
 * Retrofit 1 interface with one asynchronous call that posts a vendor-service statistics record
 * and gets back a boolean.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.statistics.VendorServiceParam;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 统计
 */
public interface StatisticsApi {

    /**
     * The parameter becomes the JSON request body, and the result arrives only through the
     * callback.
     */
    @POST("/api/v2/statistics/vendor_service")
    void callVendorService(@Body VendorServiceParam vendorServiceParam, Callback<MessageTo<Boolean>> callback);

}

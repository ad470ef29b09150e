/*
 * Declares one asynchronous Retrofit lookup that finds invoices by a phone number placed in the
 * URL path.
 */
package com.mivilia.common.api;

import com.mivilia.common.bean.InvoiceTo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface InvoiceApi {
    @GET("/api/v1/invoice/phone/{phone}")
    void findByPhone(@Path("phone") String phone, Callback<List<InvoiceTo>> cb);
}

/*
 * Retrofit client that looks up dictionary entries by key, either as a plain string list or as a
 * list of string maps.
 */
package com.mivilia.common.api;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface DictionariesApi {

    @GET("/api/v3/dictionaries/{key}")
    void findByDictKey(@Path("key") String key, Callback<List<String>> callback);

    @GET("/api/v3/dictionaries/map/{key}")
    void findByDictMap(@Path("key") String key, Callback<List<Map<String, String>>> callback);
}

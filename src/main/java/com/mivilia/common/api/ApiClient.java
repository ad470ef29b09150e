/*
 * Builds Retrofit service proxies for the API interfaces from one shared RestAdapter, whose
 * endpoint is the api_host string resource and whose Jackson converter ignores unknown JSON
 * fields.
 */
package com.mivilia.common.api;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

/**
 * 创建接口: 服务器地址取自 settings.xml 的 api_host
 */
public class ApiClient {

    private static RestAdapter restAdapter;

    public static <T> T create(Class<T> api) {
        // The adapter is built on the first call and then reused for every interface, so api_host
        // is read only once per process.
        if (restAdapter == null) {
            ObjectMapper mapper = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            restAdapter = new RestAdapter.Builder()
                    .setEndpoint(MainApplication.getContext().getString(R.string.api_host))
                    .setConverter(new JacksonConverter(mapper))
                    .build();
        }
        return restAdapter.create(api);
    }
}

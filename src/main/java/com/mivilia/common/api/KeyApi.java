/*
 * Declares the key endpoints as a Retrofit interface. Each method posts its body object to a fixed
 * path and returns at once; the decoded MessageTo response, or the failure, reaches the supplied
 * Callback later. Most operations exist in a v1 and a v2 form with identical signatures, so the
 * caller picks the server version by picking the method.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.key.KeyHistParam;
import com.mivilia.ihome.module.key.KeyTo;
import com.mivilia.ihome.module.key.OwnerKeyFindParam;
import com.mivilia.ihome.module.key.OwnerKeyRequestParam;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface KeyApi {
    @POST("/api/v2/key/find")
    void findKeyV2(@Body OwnerKeyFindParam ownerKeyFindParam,
                   Callback<MessageTo<List<KeyTo>>> callback);

    @POST("/api/v1/key/find")
    void findOwnerKey(@Body OwnerKeyFindParam ownerKeyFindParam, Callback<MessageTo<List<KeyTo>>> callback);

    @POST("/api/v2/key/owner")
    void findOwnerKeyV2(@Body OwnerKeyFindParam ownerKeyFindParam, Callback<MessageTo<List<KeyTo>>> callback);

    @POST("/api/v1/key/request")
    void requestKey(@Body OwnerKeyRequestParam ownerKeyRequestParam,
                    Callback<MessageTo<Boolean>> callback);

    @POST("/api/v2/key/request")
    void requestKeyV2(@Body OwnerKeyRequestParam ownerKeyRequestParam,
                    Callback<MessageTo<Boolean>> callback);

    @POST("/api/v2/key/can_apply")
    void applyKeyList(@Body OwnerKeyFindParam ownerKeyFindParam, Callback<MessageTo<List<KeyTo>>> callback);

    /**
     * The whole list is sent as one request body, so several open-door records travel in a single
     * call.
     */
    @POST("/api/v1/key/record")
    void recordOpenDoor(@Body List<KeyHistParam> keyHistParams, Callback<MessageTo<Boolean>> callback);

    @POST("/api/v2/key/record")
    void recordOpenDoorV2(@Body List<KeyHistParam> keyHistParams, Callback<MessageTo<Boolean>> callback);
}

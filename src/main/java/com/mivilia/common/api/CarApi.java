/*
 * Retrofit client for car records and traffic violations. Each call runs asynchronously and
 * delivers a MessageTo-wrapped result to its Callback.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.car.CarFindParam;
import com.mivilia.ihome.module.car.CarParam;
import com.mivilia.ihome.module.car.CarTo;
import com.mivilia.ihome.module.car.CarViolationHistoryParam;
import com.mivilia.ihome.module.car.CarViolationParam;
import com.mivilia.ihome.module.car.CarViolationTo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface CarApi {

    @POST("/api/v1/car/updateCarInfo")
    void updateCarInfo(@Body CarParam param, Callback<MessageTo<CarTo>> callback);

    /**
     * Takes no input. The config payload arrives as a two-dimensional string array, so the meaning
     * of its rows and columns is set by the server.
     */
    @GET("/api/v1/car/config")
    void loadConfig(Callback<MessageTo<String[][]>> callback);

    @POST("/api/v1/car/update")
    void updateCar(@Body CarParam param, Callback<MessageTo<CarTo>> callback);

    @POST("/api/v1/car/find")
    void findCar(@Body CarFindParam param, Callback<MessageTo<CarTo>> callback);

    /**
     * Void as the payload type means only the MessageTo envelope is of interest, and there is no
     * car data to read back.
     */
    @POST("/api/v1/car/del_room")
    void delRoomCar(@Body CarParam param, Callback<MessageTo<Void>> callback);

    @POST("/api/v1/car/violation")
    void violation(@Body CarViolationParam param, Callback<MessageTo<CarTo>> callback);

    @POST("/api/v1/car/violation_history")
    void violationHistory(@Body CarViolationHistoryParam param, Callback<MessageTo<List<CarViolationTo>>> callback);
}

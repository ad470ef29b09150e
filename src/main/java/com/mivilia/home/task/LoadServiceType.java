/*
 * Fetches the service types of one apartment from the home API into a single shared instance,
 * using double-checked locking. The first getInstance call, or a call for a different apartment,
 * creates the instance and sends the request. Calls for the same apartment return that same
 * instance and never reload.
 * The list fills asynchronously in the success callback. A failure code shows the server message
 * as a toast.
 */
package com.mivilia.home.task;

import android.content.Context;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.bean.ServiceType;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.home.ServiceTypeFindParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 加载服务类型
 */
public class LoadServiceType {

    private List<ServiceType> mServiceTypeList = new ArrayList<>();

    private static LoadServiceType ourInstance = null;

    private static ApartmentInfoTo ourApartment = null;

    public static LoadServiceType getInstance(Context context,ApartmentInfoTo apartmentInfoTo) {
        // Once an instance exists, it is reused for the same apartment; a different apartment
        // creates a new instance and loads its list.
        if (null == ourInstance || !isSameApartment(ourApartment, apartmentInfoTo)){
            synchronized (LoadServiceType.class){
                if (null == ourInstance || !isSameApartment(ourApartment, apartmentInfoTo)){
                    ourInstance = new LoadServiceType();
                    ourApartment = apartmentInfoTo;
                    ourInstance.loadServiceType(context,apartmentInfoTo);
                }
            }
        }
        return ourInstance;
    }

    private static boolean isSameApartment(ApartmentInfoTo current, ApartmentInfoTo requested) {
        return requested == null || (current != null
                && Objects.equals(current.getApartmentSid(), requested.getApartmentSid()));
    }

    public List<ServiceType> getServiceTypeList() {
        return mServiceTypeList;
    }

    public void setServiceTypeList(List<ServiceType> serviceTypeList) {
        mServiceTypeList = serviceTypeList;
    }

    private void loadServiceType(Context context,ApartmentInfoTo apartmentInfoTo) {
        HomeApi api = ApiClient.create(HomeApi.class);
        ServiceTypeFindParam param = new ServiceTypeFindParam();
        // apartmentInfoTo is dereferenced here, so it must not be null on the first call.
        param.setApartmentSid(apartmentInfoTo.getApartmentSid());
        api.findServiceType(param, new HttpCallback<MessageTo<List<ServiceType>>>(context){
            @Override
            public void success(MessageTo<List<ServiceType>> listMessageTo, Response response) {
                if (listMessageTo != null && listMessageTo.getSuccess() == 0){
                    // The list is checked for null because setServiceTypeList can store null; in
                    // that case the fetched data is dropped.
                    if(mServiceTypeList != null && listMessageTo.getData() != null){
                        mServiceTypeList.addAll(listMessageTo.getData());
                    }
                }else {
                    AndTools.showToast(context, listMessageTo != null ? listMessageTo.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }
}

/*
 * Keeps one shared instance holding the apartment list of the current group user, fetched from the
 * apartment API by that user's sid. getInstance builds a new instance and starts the asynchronous
 * request whenever no instance exists or its list is still empty. Callers can therefore get an
 * instance whose list is empty until the success callback fills it. When exactly one apartment
 * comes back, the callback goes on to start the LoadServiceType load for that apartment. The
 * stored context is replaced on every getInstance call.
 */
package com.mivilia.home.task;

import android.content.Context;

import com.mivilia.common.api.ApartmentApi;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadProjectApartment {

    private static LoadProjectApartment ourInstance = null;

    /**
     * Replacing the instance, or setting it to null, makes the next getInstance build a new
     * instance and request the list again.
     */
    public static void setOurInstance(LoadProjectApartment ourInstance) {
        LoadProjectApartment.ourInstance = ourInstance;
    }

    private List<ApartmentInfoTo> mApartmentInfoList = new ArrayList<>();
    private GroupUserInfoHelper mUserInfoHelper;
    private GroupUserInfoHelper mGroupUserInfoHelper;
    private Context mContext;

    public static LoadProjectApartment getInstance(Context context) {
        synchronized (LoadProjectApartment.class) {
            // An empty list counts as not loaded, so a second call made while the first request is
            // still pending creates another instance and sends another request.
            if (null == ourInstance || ourInstance.getApartmentInfoList().size() == 0){
                ourInstance = new LoadProjectApartment();
                ourInstance.mUserInfoHelper = GroupUserInfoHelper.getInstance(context);
                ourInstance.mGroupUserInfoHelper = GroupUserInfoHelper.getInstance(context);
                ourInstance.loadApartment(context);
            }
        }
        ourInstance.mContext = context.getApplicationContext();
        return ourInstance;
    }

    public List<ApartmentInfoTo> getApartmentInfoList() {
        return mApartmentInfoList;
    }

    public void setApartmentInfoList(List<ApartmentInfoTo> apartmentInfoList) {
        mApartmentInfoList = apartmentInfoList;
    }

    private void loadApartment(Context context){
        ApartmentApi api = ApiClient.create(ApartmentApi.class);
        // The sid comes from the group user helper, not from mUserInfoHelper; the reply arrives
        // asynchronously.
        api.findByUserSid(mGroupUserInfoHelper.getSid(), new HttpCallback<MessageTo<List<ApartmentInfoTo>>>(context){
            @Override
            public void success(MessageTo<List<ApartmentInfoTo>> listMessageTo, Response response) {
                // A success value of 0 is the only result taken as a good reply; clearing first
                // makes the list hold exactly the latest data.
                if (listMessageTo != null && listMessageTo.getSuccess() == 0){
                    mApartmentInfoList.clear();
                    if (listMessageTo.getData() != null){
                        mApartmentInfoList.addAll(listMessageTo.getData());
                    }
                    // The service-type load starts here only when the user has exactly one
                    // apartment; with two or more apartments, nothing further is loaded.
                    if(mApartmentInfoList.size() == 1){
                        LoadServiceType.getInstance(context,mApartmentInfoList.get(0));
                    }
                }else {
                    // A null reply body shows a toast with a null message.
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

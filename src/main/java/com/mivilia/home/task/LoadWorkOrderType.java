/*
 * Fetches a list of work order type strings from the orders API into one shared instance. The list
 * field and the loading method carry apartment names, but they hold these strings. getInstance
 * builds a new instance and starts the asynchronous request whenever no instance exists or the
 * list is empty. setOurInstance can drop the cached instance to force a reload. Unlike the other
 * loaders, a failure code here shows no toast.
 */
package com.mivilia.home.task;

import android.content.Context;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.ihome.infrastructure.MessageTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 加载工单类型
 */
public class LoadWorkOrderType {

    private static LoadWorkOrderType ourInstance = null;
    private List<String> mApartmentInfoList = new ArrayList<>();
    private GroupUserInfoHelper mUserInfoHelper;
    private Context mContext;

    public static void setOurInstance(LoadWorkOrderType ourInstance) {
        LoadWorkOrderType.ourInstance = ourInstance;
    }

    public static LoadWorkOrderType getInstance(Context context) {
        synchronized (LoadWorkOrderType.class) {
            // An empty list, such as during the first pending request or after the server sends no
            // types, causes a new instance and a new request on every call.
            if (null == ourInstance || ourInstance.getApartmentInfoList().size() == 0){
                ourInstance = new LoadWorkOrderType();
                ourInstance.mUserInfoHelper = GroupUserInfoHelper.getInstance(context);
                ourInstance.loadApartment(context);
            }
        }
        ourInstance.mContext = context.getApplicationContext();
        return ourInstance;
    }

    public List<String> getApartmentInfoList() {
        return mApartmentInfoList;
    }

    public void setApartmentInfoList(List<String> apartmentInfoList) {
        mApartmentInfoList = apartmentInfoList;
    }

    private void loadApartment(Context context){
        OrdersApi api = ApiClient.create(OrdersApi.class);
        api.getWorkOrderType(new HttpCallback<MessageTo<List<String>>>(context){
            @Override
            public void success(MessageTo<List<String>> listMessageTo, Response response) {
                // Only a success value of 0 updates the list; any other code leaves it untouched.
                if (listMessageTo != null && listMessageTo.getSuccess() == 0){
                    // The list is cleared before adding, so it ends up equal to the server data,
                    // or empty when the data is null.
                    mApartmentInfoList.clear();
                    if (listMessageTo.getData() != null){
                        mApartmentInfoList.addAll(listMessageTo.getData());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }
}

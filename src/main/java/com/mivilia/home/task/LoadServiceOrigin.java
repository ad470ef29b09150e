/*
 * Holds one shared instance with the list of service origin strings fetched from the home API.
 * getInstance creates the instance and starts the asynchronous load whenever no instance exists or
 * the list is still empty. The list is filled later, in the success callback. A failure code in
 * the reply shows a toast.
 */
package com.mivilia.home.task;

import android.content.Context;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadServiceOrigin {

    private static LoadServiceOrigin ourInstance = null;
    private ArrayList<String> serviceOriginList= new ArrayList<>();
    private Context mContext;

    public static LoadServiceOrigin getInstance(Context context) {
        synchronized (LoadServiceOrigin.class) {
            // A call made before the first reply arrives finds an empty list, so it replaces the
            // instance and sends another request.
            if (null == ourInstance || ourInstance.getServiceOriginList().size() == 0){
                ourInstance = new LoadServiceOrigin();
                ourInstance.loadServiceOrigin(context);
            }
        }
        return ourInstance;
    }

    /**
     * The private constructor means instances come only from getInstance.
     */
    private LoadServiceOrigin() {
    }

    public ArrayList<String> getServiceOriginList() {
        return serviceOriginList;
    }

    public void setServiceOriginList(ArrayList<String> serviceOriginList) {
        this.serviceOriginList = serviceOriginList;
    }

    private void loadServiceOrigin(Context context) {
        HomeApi api = ApiClient.create(HomeApi.class);
        api.serviceOrigin(new HttpCallback<MessageTo<List<String>>>(context){
            @Override
            public void success(MessageTo<List<String>> listMessageTo, Response response) {
                if (listMessageTo != null && listMessageTo.getSuccess() == 0){
                    if (listMessageTo.getData() != null){
                        // New data is appended without clearing, so a list set through
                        // setServiceOriginList keeps its old entries ahead of the fetched ones.
                        serviceOriginList.addAll(listMessageTo.getData());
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

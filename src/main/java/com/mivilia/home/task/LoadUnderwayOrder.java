/*
 * Reads or sets the single work order the current user is working on, and mirrors its sid into the
 * static MainActivity.ONLY_CONDUCT_TASK_SID. getInstance takes a tab of "set" or "get". With "set"
 * it posts the user and work-order sids to the orders API. With "get" it asks the API for the
 * user's current work status. Both replies update the static sid asynchronously, so readers see
 * the new value only after the callback runs. The shared instance is created once under
 * double-checked locking. After that, every call reuses it and runs the requested action again.
 */
package com.mivilia.home.task;

import android.content.Context;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.home.MainActivity;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.sendorders.WorkStatusParam;
import com.mivilia.ihome.module.sendorders.WorkStatusTo;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 获取单子状态
 */
public class LoadUnderwayOrder {

    private static LoadUnderwayOrder ourInstance = null;
    private Context mContext;
    private WorkStatusTo mOnlyOrder;
    private GroupUserInfoHelper mUserInfoHelper;

    /**
     * tab must not be null, since equals is called on it; any value other than "set" or "get"
     * sends no request and only returns the instance.
     */
    public static LoadUnderwayOrder getInstance(Context context,String tab,String user,String sid) {
        if (null == ourInstance) {
            synchronized (LoadUnderwayOrder.class) {
                if (null == ourInstance) {
                    ourInstance = new LoadUnderwayOrder();
                    ourInstance.mUserInfoHelper = GroupUserInfoHelper.getInstance(context);
                    if(tab.equals("set")) {
                        ourInstance.setOnlyOrder(context,user,sid);
                    }else if (tab.equals("get")){
                        ourInstance.getOnlyOrder(context);
                    }
                }
            }
            // The context is refreshed after creation and again on every later call.
            ourInstance.mContext = context.getApplicationContext();
        } else {
            ourInstance.mContext = context.getApplicationContext();
            if(tab.equals("set")) {
                ourInstance.setOnlyOrder(context,user,sid);
            }else if (tab.equals("get")){
                ourInstance.getOnlyOrder(context);
            }
        }
        return ourInstance;
    }

    private void getOnlyOrder(Context context) {
        OrdersApi api = ApiClient.create(OrdersApi.class);
        // The user sid comes from the group user helper captured when the instance was first
        // built.
        api.getWorkStatusByUserId(mUserInfoHelper.getSid(), new HttpCallback<MessageTo<WorkStatusTo>>(context) {
            @Override
            public void success(MessageTo<WorkStatusTo> workStatusToMessageTo, Response response) {
                if (workStatusToMessageTo != null && workStatusToMessageTo.getData() != null){
                    mOnlyOrder = workStatusToMessageTo.getData();
                    // A status with no work order sid clears the static sid to an empty string, so
                    // it is never left null by this path.
                    if(workStatusToMessageTo.getData().getWorkOrderSid() != null){
                        MainActivity.ONLY_CONDUCT_TASK_SID = workStatusToMessageTo.getData().getWorkOrderSid();
                    }else {
                        MainActivity.ONLY_CONDUCT_TASK_SID = "";
                    }
                }else {
                    // A missing body or missing data also clears the static sid before showing the
                    // server message.
                    MainActivity.ONLY_CONDUCT_TASK_SID = "";
                    AndTools.showToast(context, workStatusToMessageTo != null ? workStatusToMessageTo.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    private void setOnlyOrder(Context context,String user,String sid) {
        OrdersApi api = ApiClient.create(OrdersApi.class);
        WorkStatusParam param = new WorkStatusParam();
        // The user sid here comes from the caller, not from mUserInfoHelper.
        param.setUserSid(user);
        param.setWorkOrderSid(sid);
        api.setWorkStatusByUserId(param, new HttpCallback<MessageTo<String>>(context) {
            @Override
            public void success(MessageTo<String> stringMessageTo, Response response) {
                // The static sid is set to whatever string the server returns; when the data is
                // null, it is left unchanged.
                if (stringMessageTo != null && stringMessageTo.getData() != null){
                    MainActivity.ONLY_CONDUCT_TASK_SID = stringMessageTo.getData();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }
}

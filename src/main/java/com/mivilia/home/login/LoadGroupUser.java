/*
 * Keeps one shared loader that fetches the current user's profile by the sid stored in
 * GroupUserInfoHelper. Each getInstance call rebinds the context used for toasts and starts a new
 * request. A good reply marks the user logged in and stores the profile through the helper.
 */
package com.mivilia.home.login;

import android.content.Context;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.UserApi;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.owner.GroupUserTo;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadGroupUser {
    private static LoadGroupUser instance = null;
    private Context mContext;
    private GroupUserInfoHelper mUserHelper;

    /**
     * Replaces the shared loader. Setting null makes the next getInstance build a fresh one and
     * rebind the helper.
     */
    public static void setInstance(LoadGroupUser instance) {
        LoadGroupUser.instance = instance;
    }

    public static LoadGroupUser getInstance(Context context){
        if (instance == null) {
            synchronized (LoadGroupUser.class) {
                // Double-checked creation under the class lock. The helper is bound from the
                // context of the first call only, while mContext is updated on every call.
                if (instance == null) {
                    instance = new LoadGroupUser();
                    instance.mUserHelper = GroupUserInfoHelper.getInstance(context);
                }
            }
        }
        instance.mContext = context;
        instance.load();
        return instance;
    }

    private void load(){
        final UserApi userApi = ApiClient.create(UserApi.class);
        userApi.findUserInfo2(mUserHelper.getSid(), new HttpCallback<MessageTo<GroupUserTo>>(mContext) {
            @Override
            public void success(MessageTo<GroupUserTo> msg, Response response) {
                // Code 0 is success. Otherwise the server message, or null, is shown as a toast
                // with the most recently bound context.
                if(msg!=null && msg.getSuccess()==0){
                    mUserHelper.updateLogin(true);
                    mUserHelper.updateUser(msg.getData());
                }else{
                    AndTools.showToast(mContext, msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }
}

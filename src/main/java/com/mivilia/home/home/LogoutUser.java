/*
 * Sends a logout request for the current user's sid through a lazily made singleton that holds a
 * GroupUserInfoHelper. Every getInstance call fires the request, and the server's reply is ignored
 * on both success and failure.
 */
package com.mivilia.home.home;

import android.content.Context;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.UserApi;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.ihome.infrastructure.MessageTo;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LogoutUser {

    private static LogoutUser instance = null;
    private GroupUserInfoHelper mUserHelper;
    /**
     * Uses double-checked creation, so the helper is taken from the context only when the instance
     * is first built. Later calls keep that helper whatever context they pass.
     */
    public static LogoutUser getInstance(Context context) {
        if (instance == null) {
            synchronized (LogoutUser.class) {
                if (instance == null) {
                    instance = new LogoutUser();
                    instance.mUserHelper=GroupUserInfoHelper.getInstance(context);
                }
            }
        }
        instance.out();
        return instance;
    }

    private void out(){
        UserApi api = ApiClient.create(UserApi.class);
        api.logout(mUserHelper.getSid(), new HttpCallback<MessageTo<Void>>() {
            @Override
            public void success(MessageTo<Void> msg, Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }



    public static void setInstance(LogoutUser instance) {
        LogoutUser.instance = instance;
    }
}

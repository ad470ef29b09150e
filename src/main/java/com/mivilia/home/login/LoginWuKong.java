/*
 * Shared object that repeats the IM login from outside the login screen. Each getInstance call
 * stores the given context, fetches a UserService and at once starts loginWukong for the user kept
 * in GroupUserInfoHelper. loginWukong asks the backend for signed parameters and passes them to
 * loginChat, which signs in through AuthService. A successful sign-in does nothing further here,
 * and a failure only shows a toast.
 */
package com.mivilia.home.login;

import android.content.Context;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.ALoginParam;
import com.alibaba.wukong.auth.AuthInfo;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.UserService;
import com.alibaba.wukong.util.AndTools;
import com.alibaba.wukong.util.DemoUtil;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.ChatApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.chat.ImLoginParam;
import com.mivilia.ihome.module.owner.UserInfoTo;

import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginWuKong {
    /**
     * There is one shared instance; mContext and mUserService are replaced on every getInstance
     * call.
     */
    private static LoginWuKong instance = null;
    private UserService mUserService;
    private Context mContext;
    public GroupUserInfoHelper mUserHelper;

    /**
     * Each call, not only the first, sends a new login request. The helper is bound only when the
     * instance is created, using that first call's context.
     */
    public static LoginWuKong getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginWuKong.class) {
                instance = new LoginWuKong();
                instance.mUserHelper = GroupUserInfoHelper.getInstance(context);
            }
        }
        instance.mContext = context;
        instance.mUserService = IMEngine.getIMService(UserService.class);
        // The login only starts here and the instance is returned right away; results arrive later
        // through the callbacks.
        instance.loginWukong(instance.mUserHelper.getGroupUserTo());
        return instance;
    }


    /**
     * 登录悟空，调用后台接口获取登录参数。
     */
    public void loginWukong(UserInfoTo userInfoTo) {
        ChatApi mUserApi = ApiClient.create(ChatApi.class);
        ImLoginParam imLoginParam = new ImLoginParam();
        imLoginParam.setDevType("android");
        imLoginParam.setOpenId(userInfoTo.getOpenId());

        // The callback uses whatever mContext holds when this method runs.
        mUserApi.imLogin(imLoginParam, new HttpCallback<MessageTo<Map<String, Object>>>(mContext) {
            @Override
            public void success(MessageTo<Map<String, Object>> mapMessageTo, Response response) {
                // A null body is ignored, and a non-zero success code shows the backend's message
                // as a tip.
                if (mapMessageTo != null) {
                    if (mapMessageTo.getSuccess() == 0) {
                        Map<String, Object> data = mapMessageTo.getData();
                        // 用于初始化SDK并登录。
                        ALoginParam aLoginParam = new ALoginParam();
                        aLoginParam.domain = (String) data.get("domain");
                        aLoginParam.openId = (Integer) data.get("openId");
                        aLoginParam.nonce = (String) data.get("nonce");
                        aLoginParam.timestamp = (Integer) data.get("timestamp");
                        aLoginParam.signature = (String) data.get("signature");
                        // Unlike the login screen, no nickname or avatar update follows this
                        // sign-in.
                        loginChat(aLoginParam);
                    } else {
                        AndTools.showTips(mContext,
                                mapMessageTo.getMessage());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    public void loginChat(ALoginParam aLoginParam) {
        //  AuthService主要是用来管理鉴权，获取到value并交给im之后才能获取到IM服务，比如消息服务(MessageService)等。
        AuthService.getInstance().login(aLoginParam, new Callback<AuthInfo>() {
            @Override
            public void onSuccess(final AuthInfo authInfo) {


            }

            @Override
            public void onException(String code, String reason) {

                DemoUtil.dismissProgressDialog();
                // The toast uses the context stored by the latest getInstance call, with the
                // reason appended after a space.
                AndTools.showToast(mContext, mContext.getString(R.string.login_toast_login_failure) + " " + reason);
            }

            @Override
            public void onProgress(AuthInfo authInfo, int i) {

            }
        });
    }


}

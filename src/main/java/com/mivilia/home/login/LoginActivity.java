/*
 * Login screen that checks the account and password fields and sends the trimmed account with the
 * hashed password to the group-login endpoint. On success the user is stored in mUserHelper, and
 * loginWukong then asks the backend for signed IM login parameters. loginChat passes these to
 * AuthService; once that succeeds it sets the IM nickname and avatar and opens MainActivity. The
 * calls must run in that order, because the later steps read the user stored by the first one.
 * Focus changes swap the backgrounds of the two input rows.
 */
package com.mivilia.home.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.ALoginParam;
import com.alibaba.wukong.auth.AuthInfo;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.UserService;
import com.alibaba.wukong.util.AndTools;
import com.alibaba.wukong.util.DemoUtil;
import com.igexin.sdk.PushManager;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.ChatApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.UserApi;
import com.mivilia.home.MainActivity;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.chat.ImLoginParam;
import com.mivilia.ihome.module.owner.GroupUserTo;
import com.mivilia.ihome.module.owner.UserInfoTo;
import com.mivilia.ihome.module.owner.UserLoginParam;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.mivilia.library.utils.MD5;

import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * These are the container rows around the account and password fields; onFocusChange swaps
     * their backgrounds.
     */
    private LinearLayout mItem01, mItem02;
    private EditText mAccount;
    private EditText mPassword;
    /**
     * This is fetched in onCreate and may be null, so loginChat and updateUserData check it before
     * each use.
     */
    private UserService mUserService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The push SDK is initialised with the application context, not the activity, whenever
        // this screen is created.
        PushManager.getInstance().initialize(this.getApplicationContext());
        findById();
        mUserService = IMEngine.getIMService(UserService.class);
    }

    private void findById() {
        mAccount = (EditText) findViewById(R.id.login_no);

        // Both fields share this activity as their focus listener, which drives the background
        // swap in onFocusChange.
        mAccount.setOnFocusChangeListener(this);

        mPassword = (EditText) findViewById(R.id.password);
        mPassword.setOnFocusChangeListener(this);

        Button mLogin = (Button) findViewById(R.id.login);
        mLogin.setOnClickListener(this);

        mItem01 = (LinearLayout) findViewById(R.id.llItem01);
        mItem02 = (LinearLayout) findViewById(R.id.llItem02);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // checking() returns true when input is missing, so login() runs only once both
                // fields pass.
                if (!checking()) {
                    login();
                }
                break;
        }
    }

    private boolean checking() {
        // This starts as true and is cleared only when both checks pass; just the first failing
        // field gets a toast.
        boolean inputMissing = true;

        // The account is tested without trimming, so "   " passes here; the password is trimmed,
        // so "   " fails.
        if (TextUtils.isEmpty(mAccount.getText())) {
            Toast.makeText(LoginActivity.this, "似乎您忘记输入账号", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(mPassword.getText().toString().trim())) {
            Toast.makeText(LoginActivity.this, "似乎您忘记输入密码了", Toast.LENGTH_LONG).show();
        } else {
            inputMissing = false;
        }
        return inputMissing;
    }

    private void login() {
        UserApi mUserApi = ApiClient.create(UserApi.class);
        final UserLoginParam param = new UserLoginParam();
        final String inputPassword = mPassword.getText().toString().trim();
        param.setUserNo(mAccount.getText().toString().trim());
        // The hash is taken over the trimmed password's bytes in the platform default charset, so
        // the plain password is never sent.
        param.setUserPwd(MD5.getMD5(inputPassword.getBytes()));
        // The progress dialog is shown before the request and dismissed in both the success and
        // failure callbacks.
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");

        mUserApi.groupLogin(param, new HttpCallback<MessageTo<GroupUserTo>>(this) {
            @Override
            public void success(MessageTo<GroupUserTo> userInfoToMessageTo, Response response) {
                // dismissAllowingStateLoss avoids an IllegalStateException if the activity's state
                // was saved while the request was in flight.
                dialogFragment.dismissAllowingStateLoss();
                // A success code of 0 means the login was accepted. The user is stored before
                // loginWukong because later callbacks read the name and image through
                // mUserHelper.getGroupUserTo().
                if (userInfoToMessageTo.getSuccess() == 0) {
                    mUserHelper.updateLogin(true);
                    mUserHelper.updateUser(userInfoToMessageTo.getData());
                    loginWukong(userInfoToMessageTo.getData());
                } else {
                    Toast.makeText(getThisContext(), userInfoToMessageTo.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                // After the dialog is closed, the error is handed to HttpCallback's default
                // failure handling.
                super.failure(error);
            }
        });
    }

    /**
     * 登录悟空，调用后台接口获取登录参数。
     */
    public void loginWukong(UserInfoTo userInfoTo) {
        ChatApi mUserApi = ApiClient.create(ChatApi.class);
        ImLoginParam imLoginParam = new ImLoginParam();
        // The backend takes the device type and the user's openId and replies with the parameters
        // AuthService needs.
        imLoginParam.setDevType("android");
        imLoginParam.setOpenId(userInfoTo.getOpenId());

        mUserApi.imLogin(imLoginParam, new HttpCallback<MessageTo<Map<String, Object>>>(this) {
            @Override
            public void success(MessageTo<Map<String, Object>> mapMessageTo, Response response) {
                // A null response body is ignored, with no message and no navigation.
                if (mapMessageTo != null) {
                    if (mapMessageTo.getSuccess() == 0) {
                        Map<String, Object> data = mapMessageTo.getData();
                        // 用于初始化SDK并登录。
                        ALoginParam aLoginParam = new ALoginParam();
                        // The map must hold these five keys with these types; openId and timestamp
                        // must be Integer values, or the casts throw ClassCastException.
                        aLoginParam.domain = (String) data.get("domain");
                        aLoginParam.openId = (Integer) data.get("openId");
                        aLoginParam.nonce = (String) data.get("nonce");
                        aLoginParam.timestamp = (Integer) data.get("timestamp");
                        aLoginParam.signature = (String) data.get("signature");

                        // The IM nickname is the user's name when it is non-empty, and the family
                        // name otherwise.
                        if (!TextUtils.isEmpty(mUserHelper.getGroupUserTo().getName())) {
                            loginChat(aLoginParam, mUserHelper.getGroupUserTo().getName());
                        } else {
                            loginChat(aLoginParam, mUserHelper.getGroupUserTo().getFamilyName());
                        }
                    } else {
                        AndTools.showTips(getThisContext(),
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

    public void loginChat(ALoginParam aLoginParam, final String nickName) {
        //  AuthService主要是用来管理鉴权，获取到value并交给im之后才能获取到IM服务，比如消息服务(MessageService)等。
        AuthService.getInstance().login(aLoginParam, new Callback<AuthInfo>() {
            @Override
            public void onSuccess(final AuthInfo authInfo) {
                // The nickname update needs a UserService; its callbacks are empty, so its result
                // is ignored and navigation does not wait for it.
                if (null != mUserService) {
                    mUserService.updateNickname(new Callback<Void>() {

                        @Override
                        public void onSuccess(Void aVoid) {

                        }

                        @Override
                        public void onException(String code, String reason) {

                        }

                        @Override
                        public void onProgress(Void aVoid, int progress) {

                        }
                    }, nickName);

                }
                // 更新自己的个人头像
                updateUserData();
                Intent intent = new Intent(getThisContext(), MainActivity.class);
                // CLEAR_TOP plus finish() removes this login screen from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onException(String code, String reason) {

                // On failure the reason is appended to the failure text, for example the message
                // followed by " " and the reason, and the app still opens MainActivity.
                DemoUtil.dismissProgressDialog();
                AndTools.showToast(getThisContext(), getString(R.string.login_toast_login_failure) + " " + reason);
                Intent intent = new Intent(getThisContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onProgress(AuthInfo authInfo, int i) {

            }
        });
    }

    /**
     * The avatar is set from the stored user's image passed through MainApplication.getImagePath;
     * the call is skipped if UserService was not obtained, and its result is ignored.
     */
    private void updateUserData() {
        if (null != mUserService) {
            mUserService.updateAvatar(new Callback<Void>() {
                @Override
                public void onSuccess(Void Void) {

                }

                @Override
                public void onException(String code, String reason) {

                }

                @Override
                public void onProgress(Void Void, int progress) {

                }
            }, MainApplication.getImagePath(mUserHelper.getGroupUserTo().getImage()));
        }
    }


    @Override
    protected Context getThisContext() {
        // Callbacks and toasts use this activity as their context.
        return this;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only losing focus acts. Leaving the account field gives row one edit_02 and row two
        // edit_01, leaving the password field does the reverse, and any other view changes
        // nothing.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.login_no:
                    mItem01.setBackgroundResource(R.drawable.edit_02);
                    mItem02.setBackgroundResource(R.drawable.edit_01);

                    break;
                case R.id.password:
                    mItem01.setBackgroundResource(R.drawable.edit_01);
                    mItem02.setBackgroundResource(R.drawable.edit_02);

                    break;

                default:
                    break;
            }
        }
    }
}

/*
 * Lets the signed-in user bind a phone number. The user enters an 11-digit number, requests a
 * verification code, then submits the number and code together with the stored user sid.
 * Requesting a code passes both the countdown and send buttons to VerifyCode.sendVerifyCode and
 * starts a 60-second countdown. When the countdown ends, it hides the countdown button and shows
 * the send button again. The confirm button follows whether the code field has text. A successful
 * bind persists the returned user through mUserHelper.updateUser and closes the screen.
 */
package com.mivilia.home.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.UserApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.owner.GroupUserTo;
import com.mivilia.ihome.module.owner.UserBindPhoneParam;
import com.mivilia.library.fragment.CustomDialogFragment;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BindMobileActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = BindMobileActivity.class.getSimpleName();
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;

    @InjectView(R.id.btn_verify_send)
    protected AppCompatButton mAppCompatButtonVerifySend;
    @InjectView(R.id.btn_down_count)
    protected AppCompatButton mAppCompatButtonDownCount;
    @InjectView(R.id.app_compat_phone)
    protected AppCompatEditText mAppCompatEditPhone;
    @InjectView(R.id.app_compat_code)
    protected AppCompatEditText mAppCompatEditCode;
    @InjectView(R.id.btn_confirm)
    protected AppCompatButton mAppCompatButtonConfirm;
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_mobile);
        // Injection has to come before setToolBar, initView and initData, because all three
        // dereference the injected view fields.
        ButterKnife.inject(this);

        setToolBar();
        initView();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The toolbar's own title is blanked so that only mTextTitle's text appears.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("绑定手机");
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        mAppCompatButtonVerifySend.setOnClickListener(this);
        mAppCompatButtonConfirm.setOnClickListener(this);
    }

    private void initData() {
        mAppCompatEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Typing the first character enables confirm; deleting the last one disables it
                // again.
                if (charSequence.length() > 0) {
                    mAppCompatButtonConfirm.setEnabled(true);
                } else {
                    mAppCompatButtonConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable charSequence) {

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and is treated like the back
            // button.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String toPageName() {
        return "绑定手机号";
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verify_send:
                String phoneString = mAppCompatEditPhone.getText().toString().trim();
                // The trimmed input must be exactly 11 characters and pass AndTools.regexPhone;
                // for example, a 10-character entry is rejected with a toast and no code is sent.
                if (!TextUtils.isEmpty(phoneString) && phoneString.length() == 11 && AndTools.regexPhone(phoneString)) {
                    mAppCompatEditCode.requestFocus();
                    VerifyCode.sendVerifyCode(this, 4, mAppCompatEditPhone.getText().toString(), mAppCompatButtonDownCount, mAppCompatButtonVerifySend);
                    // onClick already runs on the main thread, so runOnUiThread runs countTime
                    // immediately.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countTime();
                        }
                    });
                } else {
                    AndTools.showToast(this, "请输入正确的手机号码");
                }
                break;
            case R.id.btn_confirm:
                bindUserPhone();
                break;
        }
    }

    private void countTime() {
        // Runs 60000 ms in total with a tick every 1000 ms; onTick shows whole seconds left, so
        // 59500 ms remaining shows "59s".
        mCountDownTimer = new CountDownTimer(Constant.MILLIS_IN_FUTURE, Constant.COUNT_DOWN_INTERVAL) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                mAppCompatButtonDownCount.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // On finish the buttons swap back, so the user can request another code.
                mAppCompatButtonDownCount.setVisibility(View.GONE);
                mAppCompatButtonVerifySend.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    private void bindUserPhone() {
        UserBindPhoneParam userBindPhoneParam = new UserBindPhoneParam();
        userBindPhoneParam.setPhoneNo(mAppCompatEditPhone.getText().toString().trim());
        // The sid comes from the shared user helper and is "" when no user is held.
        userBindPhoneParam.setUserSid(mUserHelper.getSid());
        userBindPhoneParam.setVeriCode(mAppCompatEditCode.getText().toString().trim());

        UserApi api = ApiClient.create(UserApi.class);
        // A blocking dialog is shown for the request's duration and is dismissed in both
        // callbacks, using dismissAllowingStateLoss so dismissal still works after the activity's
        // state has been saved.
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.bindPhone(userBindPhoneParam, new HttpCallback<MessageTo<GroupUserTo>>(this) {
            @Override
            public void success(MessageTo<GroupUserTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    // updateUser both replaces the in-memory user and writes it to preferences
                    // before the screen closes.
                    mUserHelper.updateUser(msg.getData());
                    finish();
                } else
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }
}

/*
 * Lets a user log in with a phone number and a verification code, or sends a user who is already
 * logged in straight onward. onCreate builds the screen and initView routes four clicks to
 * onClick. The send branch requests a code and starts a countdown that swaps the send button for a
 * timer button, and the login branch calls mobileLogin, which posts phone and code through
 * UserApi.groupLogin. One destination rule is used both at startup and after login: MainActivity
 * when the user has a group, ApplyActivity while under group review, otherwise
 * PerfectInformationActivity. The activity registers itself in the shared
 * Constant.activityArrayList so a successful login can finish every listed activity.
 */
package com.mivilia.home.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.igexin.sdk.PushManager;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.UserApi;
import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.home.VerifyCode;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.owner.GroupUserTo;
import com.mivilia.ihome.module.owner.LoginParam;
import com.mivilia.library.fragment.CustomDialogFragment;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 功能: 验证码登录
 */
public class MobileLoginActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.app_edit_phone)
    protected AppCompatEditText mAppCompatEditPhone;
    @InjectView(R.id.app_button_send)
    protected AppCompatButton mAppCompatButtonSend;
    @InjectView(R.id.app_button_down_count)
    protected AppCompatButton mAppCompatButtonDownCount;
    @InjectView(R.id.app_edit_verify_code)
    protected AppCompatEditText mAppCompatEditTVerifyCode;
    @InjectView(R.id.app_button_login)
    protected AppCompatButton mAppCompatButtonLogin;
    @InjectView(R.id.app_text_pw)
    protected AppCompatTextView mAppCompatTextPw;
    @InjectView(R.id.text_agree)
    protected TextView mTextAgree;

    /**
     * Countdown created by countTime after each send and kept so onDestroy can cancel it. It is
     * null until the first send and again after onDestroy.
     */
    private CountDownTimer mCountDownTimer;


    /**
     * 初始化
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 已登录: 按登录成功时的规则进入 (未加入公司的进入申请审核中或完善资料)
        if (mUserHelper.isLogin()) {
            GroupUserTo user = mUserHelper.getGroupUserTo();
            // For example, a stored user with no group and isGroupReview() true opens
            // ApplyActivity.
            startActivity(new Intent(this, user.getGroupTo() != null ? MainActivity.class
                    : user.isGroupReview() ? ApplyActivity.class : PerfectInformationActivity.class));
            finish();
            // Returning here skips setContentView, injection and registration in the activity
            // list, so none of the view fields are set on this path.
            return;
        }
        // 个推初始化
        PushManager.getInstance().initialize(this.getApplicationContext(), null);
        // The layout must be set before ButterKnife.inject looks views up in it. setToolBar,
        // initView and initData all use injected fields, so they must come after inject.
        setContentView(R.layout.activity_mobile_login);
        // Removed again in onDestroy; mobileLogin finishes every entry of this list after a
        // successful login.
        Constant.activityArrayList.add(this);
        ButterKnife.inject(this);
        setToolBar();
        initView();
        initData();
        checkUserPermission();
    }

    /**
     * 检查权限
     */
    private void checkUserPermission() {
        // A request is made only on API 23 (M) or newer, and only when at least one of the nine
        // permissions is missing. All nine are then asked for together with request code 1,
        // including any already granted.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 申请权限
            this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.CAMERA
                    , Manifest.permission.CALL_PHONE
                    , Manifest.permission.RECORD_AUDIO
                    , Manifest.permission.READ_CONTACTS
                    , Manifest.permission.WRITE_CONTACTS}
                    , 1);
        }
    }

    /**
     * ToolBar
     */
    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The toolbar's own title is emptied so that only mTextTitle shows the heading.
        mToolbar.setTitle("");
        mTextTitle.setText("验证码登录");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // Both calls keep the up arrow hidden on this screen.
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        // 事件
        mAppCompatButtonSend.setOnClickListener(this);
        // Every listener is this activity, and onClick tells the sources apart by view id. The
        // countdown button gets no listener.
        mAppCompatButtonLogin.setOnClickListener(this);
        mAppCompatTextPw.setOnClickListener(this);
        mTextAgree.setOnClickListener(this);
    }


    /**
     * 初始化
     */
    private void initData() {
        // 设置富文本
        SpannableString spannableString = new SpannableString("提交代表阅读并同意 《使用协议》");
        // Colors only the last six characters, the bracketed title 《使用协议》, by counting back from
        // the string's length. Changing the text changes what the span covers.
        spannableString.setSpan(new ForegroundColorSpan(0xff5c9cf8), spannableString.length() - 6, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextAgree.setText(spannableString);

        // 验证码输入框文本监听器
        mAppCompatEditTVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Login is enabled only while the code box holds at least one character. The phone
                // box is not checked here.
                if (s.length() > 0) {
                    mAppCompatButtonLogin.setEnabled(true);
                } else {
                    mAppCompatButtonLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 控件点击事件
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 发送验证码
            case R.id.app_button_send:
                String phoneStr = mAppCompatEditPhone.getText().toString().trim();
                // The trimmed input must be non-empty, exactly 11 characters long and pass
                // AndTools.regexPhone. For example, an entry with 12 characters after trimming
                // goes straight to the toast.
                if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() == 11 && AndTools.regexPhone(phoneStr)) {
                    // Both buttons are handed to sendVerifyCode as well. The swap below happens as
                    // soon as the call returns.
                    VerifyCode.sendVerifyCode(this, 4, phoneStr, mAppCompatButtonDownCount, mAppCompatButtonSend);
                    mAppCompatButtonSend.setVisibility(View.GONE);
                    mAppCompatButtonDownCount.setVisibility(View.VISIBLE);
                    mAppCompatEditTVerifyCode.requestFocus();
                    // CountDownTimer delivers onTick and onFinish on the thread that creates it,
                    // so it is created on the UI thread, where those callbacks can touch views.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            countTime();
                        }
                    });
                } else {
                    AndTools.showToast(this, "请输入正确的手机号码");
                }
                break;

            // 登录
            case R.id.app_button_login:
                mobileLogin();
                break;
            // 账号登录
            case R.id.app_text_pw:
                startActivity(new Intent(this, UserLoginActivity.class));
                break;
            // 阅读协议
            case R.id.text_agree:
                startActivity(new Intent(this, LoginAgreeActivity.class));
                break;
        }
    }

    /**
     * 验证码倒计时
     */
    private void countTime() {
        // Every send assigns a new timer to the field. Constant.MILLIS_IN_FUTURE sets the total
        // length and Constant.COUNT_DOWN_INTERVAL the spacing between ticks.
        mCountDownTimer = new CountDownTimer(Constant.MILLIS_IN_FUTURE, Constant.COUNT_DOWN_INTERVAL) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,800 ms remaining shows "59s".
                mAppCompatButtonDownCount.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Brings the send button back so that a new code can be requested.
                mAppCompatButtonDownCount.setVisibility(View.GONE);
                mAppCompatButtonSend.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        Constant.activityArrayList.remove(this);
        super.onDestroy();
    }

    /**
     * 登录
     */
    private void mobileLogin() {
        LoginParam param = new LoginParam();
        // The account and code are read again at click time and only trimmed, with no format check
        // in this method.
        param.setAccount(mAppCompatEditPhone.getText().toString().trim());
        param.setVerificationCode(mAppCompatEditTVerifyCode.getText().toString().trim());
        // 创建api
        UserApi api = ApiClient.create(UserApi.class);
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        // The dialog is dismissed in both the success and the failure callback.
        dialogFragment.show(getSupportFragmentManager(), "");
        api.groupLogin(param, new HttpCallback<MessageTo<GroupUserTo>>(this) {

            @Override
            public void success(MessageTo<GroupUserTo> msg, Response response) {
                // dismissAllowingStateLoss avoids an exception when the response arrives after the
                // activity has saved its state.
                dialogFragment.dismissAllowingStateLoss();
                // A getSuccess() of 0 counts as success. Any other value, or a null msg, shows a
                // toast with the server message, which is null when msg is null.
                if (msg != null && msg.getSuccess() == 0) {

                    // User data and the login flag are stored before navigating, so a later
                    // onCreate takes the already-logged-in branch.
                    mUserHelper.updateUser(msg.getData());
                    mUserHelper.updateLogin(true);
                    // The same destination rule as in onCreate: no group leads to ApplyActivity
                    // under review, otherwise to PerfectInformationActivity.
                    if (msg.getData().getGroupTo() == null) {
                        Intent intent;
                        // 未审核
                        if (msg.getData().isGroupReview()) {
                            intent = new Intent(getThisContext(), ApplyActivity.class);
                        } else {
                            intent = new Intent(getThisContext(), PerfectInformationActivity.class);
                        }
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getThisContext(), MainActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                        // MainActivity in the task. The other two destinations start without
                        // flags.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    // Finishes every registered activity, this one included. Each removes itself
                    // from the list later in its own onDestroy, not during this loop.
                    for (Activity activity : Constant.activityArrayList)
                        activity.finish();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                // Passes the error on to HttpCallback's own failure handling once the dialog is
                // gone.
                super.failure(error);
            }
        });
    }
}

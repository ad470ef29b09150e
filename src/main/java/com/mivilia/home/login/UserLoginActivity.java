/*
 * Password login screen. The account and password fields enable the login button only while both
 * hold text. Pressing it validates the input, shows a progress dialog and calls groupLogin. On
 * success, the user helper stores the login flag and user, MainActivity starts, and every activity
 * in Constant.activityArrayList is finished. The activity adds itself to that shared list in
 * onCreate and removes itself in onBackPressed. The agreement text opens LoginAgreeActivity.
 */
package com.mivilia.home.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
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
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.PasswordEditText;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.owner.GroupUserTo;
import com.mivilia.ihome.module.owner.LoginParam;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.Iterator;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 用户登录
 *
 *
 */
public class UserLoginActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.edit_password)
    protected PasswordEditText mPasswordEditText;
    @InjectView(R.id.app_edit_phone)
    protected AppCompatEditText mAppCompatEditPhone;
    @InjectView(R.id.app_button_login)
    protected AppCompatButton mAppCompatButtonLogin;
    @InjectView(R.id.text_agree)
    protected TextView mTextAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the push SDK with the application context each time this screen is created.
        PushManager.getInstance().initialize(getApplicationContext(), null);
        setContentView(R.layout.activity_user_login);
        // Registered so a successful login can finish this screen together with the others in the
        // list. onBackPressed removes it again.
        Constant.activityArrayList.add(this);
        // Injection must follow setContentView so the views exist, and must precede setToolBar,
        // initView and initData, which use the injected fields.
        ButterKnife.inject(this);
        setToolBar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        Constant.activityArrayList.remove(this);
        super.onDestroy();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The toolbar's own title is blanked because the title is shown in mTextTitle.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("密码登录");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        mAppCompatButtonLogin.setOnClickListener(this);
        mTextAgree.setOnClickListener(this);
    }

    private void initData() {
        String value = "提交代表阅读并同意 《使用协议》";
        SpannableString spannableString = new SpannableString(value);
        // The span covers the last six characters, the bracketed agreement title. The fixed colour
        // value is used as given.
        spannableString.setSpan(new ForegroundColorSpan(-10707720), spannableString.length() - 6, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextAgree.setText(spannableString);
        mAppCompatEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher checks the other field's trimmed text, but only the raw length of
                // the field being typed. With password "abc", typing a single space as the account
                // still enables the button, and checking() then rejects the input after trimming.
                String value = mPasswordEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(value) && s.length() > 0) {
                    mAppCompatButtonLogin.setEnabled(true);
                } else {
                    mAppCompatButtonLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = mAppCompatEditPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(value) && s.length() > 0) {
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed, so it also hides the keyboard and
            // unregisters the screen.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (getCurrentFocus() != null) {
            // 强制隐藏键盘
            AndTools.hideKeyboard(this, getCurrentFocus());
        }
        // Removes this instance by identity, stopping at the first match.
        Iterator<Activity> iterator = Constant.activityArrayList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity == this) {
                iterator.remove();
                break;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_button_login:
                // checking() returns true when input is missing, so the request is sent only on
                // false.
                boolean isChecking = checking();
                if (!isChecking) {
                    userLogin();
                }
                break;
            case R.id.text_agree:
                startActivity(new Intent(UserLoginActivity.this, LoginAgreeActivity.class));
                break;
        }
    }

    private void userLogin() {
        LoginParam param = new LoginParam();
        String pwd = mPasswordEditText.getText().toString().trim();
        param.setAccount(mAppCompatEditPhone.getText().toString().trim());
        param.setPwd(pwd);

        UserApi api = ApiClient.create(UserApi.class);
        // The dialog is shown before the request and dismissed in both callbacks.
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the activity
        // has saved its state.
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.groupLogin(param, new HttpCallback<MessageTo<GroupUserTo>>(this) {
            @Override
            public void success(MessageTo<GroupUserTo> messageTo, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (messageTo != null && messageTo.getSuccess() == 0) {
                    // Login state and user data are stored before MainActivity starts, so the next
                    // screen can read them.
                    mUserHelper.updateLogin(true);
                    mUserHelper.updateUser(messageTo.getData());

                    Intent intent = new Intent(getThisContext(), MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity
                    // in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Finishes every registered screen, this one included. The list itself is not
                    // emptied here.
                    for (Activity activity : Constant.activityArrayList) {
                        activity.finish();
                    }
                } else {
                    AndTools.showToast(getThisContext(), messageTo != null ? messageTo.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * Returns true when input is missing. The account is checked first and the password only if
     * the account is present, so at most one toast appears. phoneStr is reused to hold the
     * password.
     */
    private boolean checking() {
        boolean isChecking = true;
        String phoneStr = mAppCompatEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            AndTools.showToast(this, "输入账号或手机号");
        } else {
            phoneStr = mPasswordEditText.getText().toString().trim();
            if (TextUtils.isEmpty(phoneStr)) {
                AndTools.showToast(this, "输入正确密码");
            } else {
                isChecking = false;
            }
        }
        return isChecking;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackPressed so the screen is unregistered, and the
        // event is consumed here; other keys are passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

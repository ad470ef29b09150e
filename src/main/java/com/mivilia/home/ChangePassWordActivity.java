/*
 * Screen that lets a logged-in user either change an existing password or set one, chosen by the
 * int extra "value" from the launching intent. onCreate binds the views, then configures the
 * toolbar, reads the mode, wires the confirm button and adjusts title, hints and field visibility.
 * Tapping confirm runs checking(), which shows a toast and returns true on the first failed rule;
 * only when it returns false does updatePwd() send the request behind a progress dialog. A
 * successful reply marks the cached user as having a valid password and closes the screen.
 */
package com.mivilia.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.UserApi;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.owner.ChangePwdParam;
import com.mivilia.ihome.module.owner.UserInfoTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangePassWordActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.app_edit_origin_password)
    protected AppCompatEditText mAppCompatEditOriginPassword;
    @InjectView(R.id.app_edit_new_password)
    protected AppCompatEditText mAppCompatEditNewPassword;
    @InjectView(R.id.app_edit_confirm_new_password)
    protected AppCompatEditText mAppCompatEditConfirmNewPassword;
    @InjectView(R.id.app_button_confirm)
    protected AppCompatButton mAppCompatButtonConfirm;


    /**
     * Mode flag from the intent: 1 means set a password without the old one, 0 (the default when
     * the extra is absent) means change it.
     */
    private int value = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.inject(this);

        // Order matters: initIntent must fill value before initData branches on it, and injection
        // must already have run so the view fields are non-null.
        setToolBar();
        initIntent();
        initView();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // An empty title hides the default label; the layout's own text_title view carries the
        // heading instead.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initIntent() {
        value = getIntent().getIntExtra("value", 0);
    }

    private void initView() {
        mAppCompatButtonConfirm.setOnClickListener(this);
    }

    private void initData() {
        if (value == 1) {
            mTextTitle.setText("设置密码");
            mAppCompatEditOriginPassword.setVisibility(View.GONE);
            mAppCompatEditNewPassword.setHint("设置6~12位新密码");
            mAppCompatEditConfirmNewPassword.setHint("再次输入新密码");
            mAppCompatEditConfirmNewPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The button is enabled only while the confirm field holds a non-blank
                    // character, so typing only spaces keeps it disabled.
                    if (s.toString().trim().length() > 0) {
                        mAppCompatButtonConfirm.setEnabled(true);
                    } else {
                        mAppCompatButtonConfirm.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else {
            mTextTitle.setText("修改密码");
            mAppCompatEditOriginPassword.setVisibility(View.VISIBLE);
            mAppCompatEditConfirmNewPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Here the length is checked without trimming, so a confirm field holding only
                    // spaces still enables the button.
                    if (s.length() > 0) {
                        mAppCompatButtonConfirm.setEnabled(true);
                    } else {
                        mAppCompatButtonConfirm.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.app_button_confirm:
                // checking() returns true when a rule failed, so the request is sent only when it
                // returns false.
                if (!checking()) {
                    updatePwd();
                }
                break;
        }
    }

    /**
     * Validates the form and returns true after toasting the first failure; false means every
     * check passed. Change mode (value 0) requires old, new and confirm fields to be non-blank
     * after trimming, while any other value skips the old password. The match check compares the
     * raw, untrimmed texts, so "abc" and "abc " count as different.
     */
    private boolean checking() {
        if (value == 0) {
            if (TextUtils.isEmpty(mAppCompatEditOriginPassword.getText().toString().trim())) {
                AndTools.showToast(getThisContext(), "请输入您的原始密码");
                return true;
            }
            if (TextUtils.isEmpty(mAppCompatEditNewPassword.getText().toString().trim())) {
                AndTools.showToast(getThisContext(), "请输入新密码");
                return true;
            }
            if (TextUtils.isEmpty(mAppCompatEditConfirmNewPassword.getText().toString().trim())) {
                AndTools.showToast(getThisContext(), "请输入确认登录密码");
                return true;
            }
            if (!TextUtils.equals(mAppCompatEditNewPassword.getText(), mAppCompatEditConfirmNewPassword.getText())) {
                AndTools.showToast(getThisContext(), "两次输入新密码不一致");
                return true;
            }
        } else {
            if (TextUtils.isEmpty(mAppCompatEditNewPassword.getText().toString().trim())) {
                AndTools.showToast(getThisContext(), "请输入6~12位新密码");
                return true;
            }
            if (TextUtils.isEmpty(mAppCompatEditConfirmNewPassword.getText().toString().trim())) {
                AndTools.showToast(getThisContext(), "请再次输入新密码");
                return true;
            }
            if (!TextUtils.equals(mAppCompatEditNewPassword.getText(), mAppCompatEditConfirmNewPassword.getText())) {
                AndTools.showToast(getThisContext(), "两次输入新密码不一致");
                return true;
            }
        }

        return false;
    }

    private void updatePwd() {
        UserApi api = ApiClient.create(UserApi.class);
        ChangePwdParam param = new ChangePwdParam();
        param.setOwnerSid(mUserHelper.getSid());
        // The old password is sent only in change mode; in set mode that part of the parameter is
        // left unset.
        if (value == 0) {
            param.setOldPassword(mAppCompatEditOriginPassword.getText().toString()
                    .trim());
        }
        // The confirm field is sent as the new password; checking() has already required it to
        // equal the new-password field.
        param.setPassword(mAppCompatEditConfirmNewPassword.getText().toString()
                .trim());
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        // The progress dialog is dismissed in both callbacks; dismissAllowingStateLoss avoids an
        // exception if the activity state was already saved.
        dialogFragment.show(getSupportFragmentManager(), "");
        api.changePassword(param, new HttpCallback<MessageTo<UserInfoTo>>(this) {
            @Override
            public void success(MessageTo<UserInfoTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // A success code of 0 means the change was accepted, and the cached user is then
                // flagged as having a valid password.
                if (msg != null && msg.getSuccess() == 0) {
                    mUserHelper.getGroupUserTo().setValidPwd(true);
                    if (value == 0) {
                        AndTools.showToast(getThisContext(), "密码修改成功");
                    } else {
                        AndTools.showToast(getThisContext(), "密码设置成功");
                    }
                    finish();
                } else {
                    // A null reply shows a toast with null text; otherwise the server's message is
                    // shown.
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                // After hiding the dialog, error display is left to the HttpCallback base
                // handling.
                super.failure(error);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first so it does not linger after the screen closes; this is
        // skipped when no view has focus.
        if (getCurrentFocus() != null) {
            AndTools.hideKeyboard(getThisContext(), getCurrentFocus());
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed to hide the keyboard and is consumed here;
        // other keys are passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

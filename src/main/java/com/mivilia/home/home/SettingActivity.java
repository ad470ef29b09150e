/*
 * Shows the general settings screen and routes a tap on each row: change or set password, bind
 * phone, check for an app update, about, disclaimer and logout. onCreate inflates the layout and
 * injects the views before it sets up the toolbar and the click listeners, because both steps use
 * the injected fields. onResume relabels the password row from the current user. Logout resets
 * WaitiDoFragment's shared static state, clears stored preferences and sends the server logout,
 * then finishes with RESULT_OK.
 */
package com.mivilia.home.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.AboutActivity;
import com.mivilia.home.ChangePassWordActivity;
import com.mivilia.home.DisclaimerActivity;
import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.asyntask.MainTask;
import com.mivilia.home.asyntask.TaskParams;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.home.fragment.WaitiDoFragment;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.utils.SharedPreferencesUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.text_title)
    protected TextView mTextTitle;

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;

    @InjectView(R.id.text_change_password)
    protected TextView mTextChangePassword;

    @InjectView(R.id.text_about)
    protected TextView mTextAbout;

    @InjectView(R.id.text_disclaimer)
    protected TextView mTextDisclaimer;

    @InjectView(R.id.text_login_out)
    protected TextView mTextLoginOut;

    @InjectView(R.id.text_update)
    protected TextView mTextUpdate;

    @InjectView(R.id.text_bind_phone)
    protected TextView mTextBindPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.inject(this);
        setToolBar();
        initView();
    }

    /**
     * The title goes in the layout's own TextView, so the toolbar title is blanked and the back
     * icon is shown as the up button.
     */
    @SuppressLint("RestrictedApi")
    private void setToolBar(){
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("通用设置");
        setSupportActionBar(mToolbar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView(){
        mTextChangePassword.setOnClickListener(this);
        mTextAbout.setOnClickListener(this);
        mTextDisclaimer.setOnClickListener(this);
        mTextLoginOut.setOnClickListener(this);
        mTextUpdate.setOnClickListener(this);
        mTextBindPhone.setOnClickListener(this);
    }

    /**
     * Runs on every return to the screen, so the label follows a password set elsewhere. With no
     * user or no valid password it reads set password; otherwise it reads change password.
     */
    @Override
    protected void onResume() {
        if(mUserHelper.getGroupUserTo() != null && mUserHelper.getGroupUserTo().isValidPwd()){
            mTextChangePassword.setText("修改密码");
        }else{
            mTextChangePassword.setText("设置密码");
        }
        super.onResume();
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
    public void onClick(View view){
        switch (view.getId()){
            case R.id.text_change_password:
                Intent intent = new Intent(getThisContext(), ChangePassWordActivity.class);
                // Extra value 1 is added only when a user exists and has no valid password, so
                // with no user the intent carries no extra.
                if(mUserHelper.getGroupUserTo() != null && !mUserHelper.getGroupUserTo().isValidPwd()){
                    intent.putExtra("value", 1);
                }
                startActivity(intent);
                break;
            case R.id.text_bind_phone:
                Intent intent1 = new Intent(SettingActivity.this, BindMobileActivity.class);
                startActivity(intent1);
                break;
            case R.id.text_update:
                // The update check needs both storage permissions. Without them, API 23 and up
                // asks for both with request code 1, and on older versions this tap does nothing.
                if (ActivityCompat.checkSelfPermission(SettingActivity.this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(SettingActivity.this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    checkUpdateApp();
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    }
                }
                break;
            case R.id.text_about:
                startActivity(new Intent(getThisContext(), AboutActivity.class));
                break;
            case R.id.text_disclaimer:
                startActivity(new Intent(getThisContext(),DisclaimerActivity.class));
                break;
            case R.id.text_login_out:
                loginOutDialog();
                break;
        }
    }

    /**
     * DialogUtils shows the confirm prompt, and logout runs only from its callback, so dismissing
     * the dialog leaves the session as it is.
     */
    private void loginOutDialog(){
             DialogUtils.showDialog(getThisContext(), "您确定要注销当前登录吗?", new DialogUtils.Callback() {
                        @Override
                        public void call() {
                            loginOut();
                        }
            });
    }

    /**
     * WaitiDoFragment keeps these flags in static fields shared across instances, so they are
     * reset here before MainActivity rebuilds the fragment. Preferences are cleared next, and
     * getInstance then sends the server logout. RESULT_OK tells the caller that the user logged
     * out.
     */
    private void loginOut(){
        WaitiDoFragment.CirstTag =true;
        WaitiDoFragment.villageB = false;
        WaitiDoFragment.typeB = false;
        WaitiDoFragment.stateB = false;
        WaitiDoFragment.createViewCount = 0;
        MainActivity.rebuildWaitiDoFragment();
        SharedPreferencesUtils.clear(this);
        LogoutUser.getInstance(getApplicationContext());
        mUserHelper.updateLogin(false);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds a new UpdateTask with an empty TaskParams on every call and starts it with execute.
     */
    private void checkUpdateApp() {
        TaskParams params = new TaskParams();
        MainTask.UpdateTask dbTask = new MainTask.UpdateTask(getThisContext());
        dbTask.execute(params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1, which comes from the update row, is handled. The update check runs
        // only when both storage permissions are granted.
        if (requestCode == 1 && grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED){
            checkUpdateApp();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

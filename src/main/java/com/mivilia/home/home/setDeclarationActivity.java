/*
 * Lets the user edit a short declaration, keeps a local draft of it in the sp preferences under
 * the sid plus "declaration", and submits it to the server. Submitting saves the signature through
 * RoomApi, then reloads the user info with findUserInfo2 and stores it in the helper before it
 * saves the draft and closes the screen. A network failure on either call also closes the screen.
 */
package com.mivilia.home.home;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.common.api.UserApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.owner.GroupUserTo;
import com.mivilia.ihome.module.owner.OwnerInfoTo;
import com.mivilia.ihome.module.room.StewardParam;
import com.mivilia.library.utils.ConfigUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class setDeclarationActivity extends BaseActivity{


    @InjectView(R.id.text_title)
    protected TextView mTextTitle;

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;

    @InjectView(R.id.input)
    protected EditText mInput;

    @InjectView(R.id.confirm)
    protected Button mConfirm;

    @InjectView(R.id.textView2)
    protected TextView mTextView2;

    private SharedPreferences mSharedPreferences;
    /**
     * Starts at 20, so the first counter shows 20 minus the length of the stored draft. After the
     * first edit it holds the current text length.
     */
    private int mTextsiez = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_declaration);
        ButterKnife.inject(this);
        setToolBar();
        initView();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar(){
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("管家宣言");
        setSupportActionBar(mToolbar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView(){
        // With no draft, the empty default gives an empty input with a hint and a count of 20.
        // With a stored draft of 5 characters, the counter shows 15 and the text is filled in.
        String jsonString = ConfigUtil.getString(sp, mUserHelper.getSid()+"declaration", "");
        mTextView2.setText(""+(mTextsiez - jsonString.length()));
        if(jsonString.length()>0){
            mInput.setText(jsonString);
        }else{
            mInput.setHint("请输入...");
        }
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is never sent; the user gets a one-time toast instead.
                if(mInput.getText().toString().length()>0){
                    butlerDeclaration(mInput.getText().toString());
                }else{
                    AndTools.showToastOnce(getThisContext(), "请填写宣言");
                }
            }
        });

        // The watcher is added after the draft is filled in, so loading the draft does not run it.
        // Each change shows 20 minus the length, for example 8 for 12 characters. Past 20
        // characters the number goes negative.
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTextsiez = mInput.getText().length();
                mTextView2.setText(""+(20-mTextsiez));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving with the up button saves whatever is typed as the draft, even if it was
                // never submitted.
                ConfigUtil.saveString(sp, mUserHelper.getSid()+"declaration", mInput.getText().toString());
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void butlerDeclaration(String data){
        RoomApi api = ApiClient.create(RoomApi.class);
        StewardParam param = new StewardParam();
        param.setStewardSid(mUserHelper.getSid());
        param.setOwnerSignature(data);
        api.saveStewardSignature(param, new HttpCallback<MessageTo<OwnerInfoTo>>(getThisContext()){
            @Override
            public void success(MessageTo<OwnerInfoTo> msg, Response response) {
                // Both the HTTP status and the message's success flag are checked here before the
                // user is reloaded; a refused save shows the server's message.
                if (response.getStatus() == 200 && msg != null && msg.getSuccess() == 0){
                    autoLogin();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                onBackPressed();
            }
        });
    }


    private void autoLogin() {
        UserApi api = ApiClient.create(UserApi.class);
        // On success the helper's user is replaced and marked logged in, then the draft is saved
        // and the screen closes. A reply with a nonzero success code leaves the screen open.
        api.findUserInfo2(mUserHelper.getSid(), new HttpCallback<MessageTo<GroupUserTo>>(this) {
            @Override
            public void success(MessageTo<GroupUserTo> msg, Response response) {
                if (msg != null && msg.getSuccess() == 0) {
                    mUserHelper.updateUser(msg.getData());
                    mUserHelper.updateLogin(true);
                    ConfigUtil.saveString(sp, mUserHelper.getSid()+"declaration", mInput.getText().toString());
                    onBackPressed();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                onBackPressed();
            }
        });
    }

}

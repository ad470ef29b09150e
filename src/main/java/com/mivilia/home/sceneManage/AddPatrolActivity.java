/*
 * Screen for adding a patrol location. It reads url, title and apartmentName from the launching
 * intent and shows the title and apartment name. On submit, it takes the apartment and area sids
 * from fixed positions in the url path. It sends them with the current user's sid and the typed
 * text to PatrolApi.patrolAddSet, showing a dialog until the call returns. In onCreate, views are
 * injected before setToolBar and initIntent, because both write into those views.
 */
package com.mivilia.home.sceneManage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PatrolApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.housekeeperPatrol.HousekeeperDataParam;
import com.mivilia.library.fragment.CustomDialogFragment;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddPatrolActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_village)
    protected TextView mTextVillage;
    @InjectView(R.id.edit_content)
    protected EditText mEditContent;
    @InjectView(R.id.submit)
    protected Button mSubmit;
    /**
     * Created and shown on each submit while none is showing; both callbacks dismiss it.
     */
    private CustomDialogFragment mDialogFragment;
    private String sUrl, sTitle, sApartmentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_patrol);
        ButterKnife.inject(this);
        setToolBar();
        initIntent();
        initView();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The toolbar's own title is blanked so that only mTextTitle shows the screen title.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initIntent() {
        sUrl = getIntent().getStringExtra("url");
        sTitle = getIntent().getStringExtra("title");
        sApartmentName = getIntent().getStringExtra("apartmentName");
        // A missing extra leaves the layout's text in place.
        if (sTitle != null) {
            mTextTitle.setText(sTitle);
        }
        if (sApartmentName != null) {
            mTextVillage.setText(sApartmentName);
        }
    }

    private void initView() {
        mEditContent.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                submit();
                break;
        }
    }

    private void submit() {
        String[] areaSid = sUrl.split("/");
        PatrolApi api = ApiClient.create(PatrolApi.class);
        if (mDialogFragment == null || !mDialogFragment.isAdded()) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        HousekeeperDataParam param = new HousekeeperDataParam();
        // url 路径中第5段为 apartmentSid，第6段为 areaSid
        param.setApartmentSid(areaSid[4]);
        param.setAreaSid(areaSid[5]);
        param.setCreatedBy(mUserHelper.getSid());
        param.setAreaLocation(mEditContent.getText().toString());
        api.patrolAddSet(param, new HttpCallback<MessageTo<String>>(this) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                mDialogFragment.dismissAllowingStateLoss();
                // The server signals success with getSuccess() == 0. Anything else shows the
                // server's message and keeps the screen open.
                if (msg != null && msg.getSuccess() == 0) {
                    AndTools.showToast(getThisContext(), "设备位置添加成功");
                    onBackPressed();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mDialogFragment.dismissAllowingStateLoss();
                // After closing the dialog, the error goes to HttpCallback's own failure handling.
                super.failure(error);
            }
        });
    }
}

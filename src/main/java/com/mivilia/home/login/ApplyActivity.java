/*
 * Shows the user's join application that is waiting for review and lets them edit it. onCreate
 * takes the application from the "GroupApplyJoinTo" extra. When that extra is absent, it requests
 * the in-review application for the current user from the server. Either way, showApply fills the
 * summary text. The modify button reopens PerfectInformationActivity with "value" set to 1 and
 * closes this screen.
 */
package com.mivilia.home.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.GroupApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentBasicTo;
import com.mivilia.ihome.module.group.GroupApplyJoinTo;

import retrofit.client.Response;

/**
 * 加入申请审核中
 */
public class ApplyActivity extends BaseActivity implements View.OnClickListener {

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.text_title)).setText("申请审核中");
        setSupportActionBar(toolbar);
        findViewById(R.id.app_button_modify).setOnClickListener(this);

        GroupApplyJoinTo to = (GroupApplyJoinTo) getIntent().getSerializableExtra("GroupApplyJoinTo");
        if (to != null) {
            showApply(to);
        } else {
            // 从登录进入时没有申请: 向服务器取审核中的申请
            ApiClient.create(GroupApi.class).getInReviewApply(mUserHelper.getSid(), new HttpCallback<MessageTo<GroupApplyJoinTo>>(this) {
                @Override
                public void success(MessageTo<GroupApplyJoinTo> msg, Response response) {
                    // A reply with success code 0 and data is shown. Any other reply toasts the
                    // server's message, or a null text when no message object arrived.
                    if (msg != null && msg.getSuccess() == 0 && msg.getData() != null) {
                        showApply(msg.getData());
                    } else {
                        AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                    }
                }
            });
        }
    }

    private void showApply(GroupApplyJoinTo to) {
        // Project names are joined with 、; for example, two apartments A and B give A、B. A null
        // apartment list leaves the projects part empty.
        StringBuilder projects = new StringBuilder();
        if (to.getApartments() != null)
            for (ApartmentBasicTo apartment : to.getApartments())
                projects.append(projects.length() > 0 ? "、" : "").append(apartment.getApartmentName());
        ((TextView) findViewById(R.id.text_apply_info)).setText(getString(R.string.apply_info,
                to.getName(), to.getGroupName(), to.getRoleName(), projects));
    }

    /** 修改申请: 重新打开完善资料, 载入审核中的申请 */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, PerfectInformationActivity.class).putExtra("value", 1));
        // Finishes so this screen is not left in the back stack beneath the edit form.
        finish();
    }
}

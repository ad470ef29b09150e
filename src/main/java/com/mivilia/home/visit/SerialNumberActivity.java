/*
 * The other way to check a visitor: the card number is typed instead of scanned, and
 * VisitorApi.verifyCardWithNo checks it. A right number closes the screen; a wrong one shows the
 * server's message and keeps the number for correcting.
 */
package com.mivilia.home.visit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.VisitorApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.visitor.VerifyCardParam;
import com.mivilia.ihome.module.visitor.VerifyCardResultTo;

import retrofit.client.Response;

public class SerialNumberActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.inject, whose binder assigns these fields directly from the same
     * package, so they cannot be private.
     */
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.edit_card_no)
    protected EditText mEditCardNo;
    @InjectView(R.id.submit)
    protected Button mSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_number);
        // Must follow setContentView, because the binder looks the views up in the layout that was
        // just set.
        ButterKnife.inject(this);
        setToolBar();
        mSubmit.setOnClickListener(this);
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The toolbar's own title is blanked so only mTextTitle shows the heading.
        mToolbar.setTitle("");
        mTextTitle.setText("访客验证");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        // setSupportActionBar can leave no action bar, so both flags are set only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow arrives as android.R.id.home and acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit) {
            verify();
        }
    }

    private void verify() {
        // Trimming means input made only of spaces counts as empty and never reaches the server.
        String cardNo = mEditCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            AndTools.showToast(getThisContext(), "请输入访客编号");
            return;
        }
        VisitorApi api = ApiClient.create(VisitorApi.class);
        VerifyCardParam param = new VerifyCardParam();
        param.setUserSid(mUserHelper.getSid());
        // Only the card number is sent here, with the signed-in user's sid.
        param.setCardNo(cardNo);
        // Only success is overridden; network failures are left to HttpCallback's own failure
        // handling.
        api.verifyCardWithNo(param, new HttpCallback<MessageTo<VerifyCardResultTo>>(this) {
            @Override
            public void success(MessageTo<VerifyCardResultTo> msg, Response response) {
                // A success code of 0 means the card was accepted. Any other code, or no body,
                // keeps the screen open with the entered text.
                if (msg != null && msg.getSuccess() == 0) {
                    AndTools.showToast(getThisContext(), "验证成功");
                    finish();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : "验证失败");
                }
            }
        });
    }
}

/*
 * Lets a worker forward a property service order to another employee. The screen reads the task,
 * the order and a pass-through details object from the launching intent. It then sends the user to
 * an employee directory to pick a recipient and shows the picked name when the result comes back.
 * Submitting requires that pick and posts a forward request for the order while a dialog is shown.
 * On a non-null reply it returns to the work order details screen with the original pass-through
 * object.
 */
package com.mivilia.home.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeServiceApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.owner.GroupUserTo;
import com.mivilia.ihome.module.property.PropertyServiceOrderForwardParam;
import com.mivilia.ihome.module.property.PropertyServiceOrderTo;
import com.mivilia.ihome.module.task.TaskTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ServiceForwardActivity extends BaseActivity implements View
        .OnClickListener {
    public static String TAG = ServiceForwardActivity.class.getSimpleName();

    /**
     * Views bound by ButterKnife.inject in onCreate; they are null until then, so every method
     * that touches them must run after injection.
     */
    @InjectView(R.id.toolbar)
    protected Toolbar         mToolbar;
    @InjectView(R.id.text_title)
    protected TextView        mTextToolBarTitle;
    @InjectView(R.id.layout_send)
    protected RelativeLayout  mLayoutSend;
    @InjectView(R.id.text_submit)
    protected TextView        mTextSubmit;
    @InjectView(R.id.text_sender_to)
    protected TextView        mTextSendTo;
    private   OptionsPickerBuilder mcOptions;
    /**
     * Filled from intent extras in initIntent; either may be null if the caller did not supply
     * that extra.
     */
    private TaskTo          mTaskTo         = null;
    /**
     * The recipient chosen in the employee directory; it stays null until onActivityResult
     * receives one, and submit refuses to proceed while it is null.
     */
    private GroupUserTo mGroupUserTo;
    private PropertyServiceOrderTo mMainExpandTo;
    /**
     * Handed unchanged to WorkOrderDetailsActivity after a successful forward.
     */
    private WorkOrderDetailsPassTo passTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_service);
        // Injection must come before setToolBar, initIntent and initView, which all dereference
        // the bound views.
        ButterKnife.inject(this);
        setToolBar();
        initIntent();
        initView();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // Blanks the toolbar's built-in title; the visible title is set on mTextToolBarTitle in
        // initIntent.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        mLayoutSend.setOnClickListener(this);
        mTextSubmit.setOnClickListener(this);

    }

    private void initIntent() {
        mTaskTo = (TaskTo) getIntent().getSerializableExtra(Constant.TASK_TO);
        mMainExpandTo = (PropertyServiceOrderTo) getIntent().getSerializableExtra("mainExpand");
        passTo =  (WorkOrderDetailsPassTo) getIntent().getSerializableExtra("pass");

        mTextToolBarTitle.setText("转发");
    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_send:
                Intent intent = new Intent(ServiceForwardActivity.this, EmployeeDirectoryActivity.class);
                // The apartment sid comes from the task when present, otherwise from the order; if
                // neither was passed, the directory is opened without it.
                if (mTaskTo != null) {
                    intent.putExtra(Constant.APARTMENT_SID,
                            mTaskTo.getApartmentSid());
                } else if (mMainExpandTo != null) {
                    intent.putExtra(Constant.APARTMENT_SID,
                            mMainExpandTo.getApartmentSid());
                }

                // Request code 1 is the one onActivityResult matches to read the chosen employee.
                startActivityForResult(intent, 1);

                break;

            case R.id.text_submit:

                // A recipient must have been picked before any request is sent.
                if (mGroupUserTo == null)
                {
                    AndTools.showToast(ServiceForwardActivity.this,"请选择转发对象");
                }
                else
                {
                    temporaryForwardSubmit();
                }
                break;

        }

    }

    private void temporaryForwardSubmit() {
        HomeServiceApi api = ApiClient.create(HomeServiceApi.class);
        PropertyServiceOrderForwardParam param = new PropertyServiceOrderForwardParam();
        // The request names the current user as sender, the picked employee as the one assisted
        // to, and the order held in mMainExpandTo.
        param.setUserSid(mUserHelper.getSid());
        param.setAssistTo(mGroupUserTo.getSid());
        param.setOrderSid(mMainExpandTo.getSid());

        // The dialog stays up for the duration of the call and is dismissed in both success and
        // failure. dismissAllowingStateLoss still works if the activity state has already been
        // saved.
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.forward(param, new HttpCallback<PropertyServiceOrderTo>(this) {
            @Override
            public void success(PropertyServiceOrderTo msg, Response
                    response) {
                dialogFragment.dismissAllowingStateLoss();
                // A null body is ignored: the dialog is gone but the user stays on this screen.
                if (msg != null) {
                    LoadUnderwayOrder.getInstance(getThisContext(), "set", mUserHelper.getSid(), "");
                    Intent intent = new Intent(getThisContext(),
                            WorkOrderDetailsActivity.class);
                    intent.putExtra("pass",passTo);
                    // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
                    // WorkOrderDetailsActivity in the task, this screen included, instead of
                    // stacking a new copy on top.
                    intent.setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        // Check which request we're responding to
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The picked employee arrives under Constant.GROUP_USER_TO, and its name is
                    // shown in mTextSendTo.
                    mGroupUserTo = (GroupUserTo) data
                            .getSerializableExtra(Constant.GROUP_USER_TO);
                    mTextSendTo.setText(mGroupUserTo.getName());
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts as the back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String toPageName() {
        return "任务转发";
    }
}

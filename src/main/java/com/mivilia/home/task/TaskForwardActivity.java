/*
 * Lets the user forward a task to another employee and submits it to one of three endpoints. The
 * user picks the recipient, the urgency and a description. onCreate binds the views, reads the
 * intent extras into fields and wires the click handlers. The recipient arrives through
 * onActivityResult from EmployeeDirectoryActivity, and a phrase list can fill in the description.
 * On submit, a TaskTo extra selects the daily-task assign call; otherwise the ancientTab flag
 * picks the temporary-service forward or the work-order forward. Each request shows a blocking
 * dialog that is dismissed on both success and failure.
 */
package com.mivilia.home.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.common.api.PropertyTaskApi;
import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.bean.ForwardTo;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.utils.SubscribeTimeManage;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceForwardParam;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.home.ServicePhraseTo;
import com.mivilia.ihome.module.owner.GroupUserTo;
import com.mivilia.ihome.module.sendorders.MyResponseParam;
import com.mivilia.ihome.module.task.TaskAssignParam;
import com.mivilia.ihome.module.task.TaskTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.mivilia.library.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 任务转发  Activity
 */
public class TaskForwardActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = TaskForwardActivity.class.getSimpleName();
    //底部选择框
    private OptionsPickerView mcOptions;
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextToolBarTitle;
    @InjectView(R.id.layout_send)
    protected RelativeLayout mLayoutSend;
    @InjectView(R.id.layout_emergency)
    protected RelativeLayout mLayoutEmergency;
    @InjectView(R.id.text_degree_emergency)
    protected TextView mTextDegreeEmergency;
    @InjectView(R.id.text_submit)
    protected TextView mTextSubmit;
    @InjectView(R.id.text_sender_to)
    protected TextView mTextSendTo;
    @InjectView(R.id.layout_item)
    protected RelativeLayout mLayoutItem;
    @InjectView(R.id.edit_forward_desc)
    protected EditText mEditForwardDesc;
    @InjectView(R.id.text_phrase)
    protected TextView mTextPhrase;
    //任务to
    private TaskTo mTaskTo = null;
    //组用户to
    private GroupUserTo mGroupUserTo = null;

    /**
     * Supplies the apartment sid for the directory lookup and the service sid for both forward
     * paths, so it must be present whenever a recipient is picked or a non-task forward is
     * submitted.
     */
    private ForwardTo data = null;
    /**
     * The extra defaults to true when missing, which selects the temporary-service forward; false
     * selects the work-order forward and also passes the "dispatch" tag to the directory.
     */
    private boolean ancientTab = false;
    private WorkOrderDetailsPassTo passTo;
    /**
     * When true, a successful work-order forward of type "3" also deletes the object stored in sp
     * under the order's new sid.
     */
    private boolean planConduct = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_forward);
        ButterKnife.inject(this);
        setToolBar();
        // initIntent writes into injected views, so it must run after ButterKnife.inject.
        initIntent();
        initView();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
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
        mLayoutEmergency.setOnClickListener(this);
        mTextSubmit.setOnClickListener(this);
        mTextPhrase.setOnClickListener(this);
        // The urgency label starts grey; its text is what getPriority and getServicePriority
        // translate into a priority at submit time.
        mTextDegreeEmergency.setTextColor(0xff999999);
        final List<String> degrees = Arrays.asList("一般", "紧急");
        mcOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            mTextDegreeEmergency.setText(degrees.get(options1));
            mTextDegreeEmergency.setTextColor(0xff333333);
        }).build();
        mcOptions.setPicker(degrees);
    }

    private void initIntent() {
        mTaskTo = (TaskTo) getIntent().getSerializableExtra(Constant.TASK_TO);
        data = (ForwardTo) getIntent().getSerializableExtra("data");
        ancientTab = getIntent().getBooleanExtra("ancientTab", true);
        passTo = (WorkOrderDetailsPassTo) getIntent().getSerializableExtra("pass");
        planConduct = getIntent().getBooleanExtra("planConduct", false);
        mTextToolBarTitle.setText("转发");
        mLayoutItem.setVisibility(View.VISIBLE);
    }

    private void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //紧急程度弹窗
            case R.id.layout_emergency:
                AndTools.popupoutMethodWindow(this);
                if (mcOptions != null) {
                    mcOptions.show();
                }
                break;
            case R.id.text_submit:
                // Without a recipient nothing is sent and only a toast is shown.
                if (mGroupUserTo == null) {
                    AndTools.showToast(this, "请选择转发对象");
                } else {
                    // Example: with a TaskTo the daily-task assign runs; without one, ancientTab
                    // true (the default) sends the temporary-service forward and false sends the
                    // work-order forward.
                    if (mTaskTo != null) {
                        scheduleForwardSubmit();
                    } else {

                        if (ancientTab) {
                            temporaryForwardSubmit();
                        } else {
                            newForwardSubmit();
                        }
                    }
                }
                break;
            //转发选择人员
            case R.id.layout_send:
                Intent intent = new Intent(this, EmployeeDirectoryActivity.class);
                if (!ancientTab) {
                    intent.putExtra("TAG", "dispatch");
                }
                // Reads the ForwardTo field, so opening the directory needs the "data" extra to
                // have been supplied.
                intent.putExtra(Constant.APARTMENT_SID, data.getApartmentSid());
                // Request code 1 is the code onActivityResult matches to read the chosen user.
                startActivityForResult(intent, 1);
                break;
            case R.id.text_phrase:
                loadPhrase();
                break;
        }

    }

    /**
     * 加载常用语接口
     */
    private void loadPhrase() {
        HomeApi api = ApiClient.create(HomeApi.class);
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        // Phrase type "20" is the same type passed to UserPhraseListActivity in dialogPhase, so
        // both work on one phrase category.
        api.findPhrase(mUserHelper.getSid(), "20", new HttpCallback<MessageTo<List<ServicePhraseTo>>>(this) {
            @Override
            public void success(MessageTo<List<ServicePhraseTo>> msg, Response response) {
                // dismissAllowingStateLoss avoids the exception a normal dismiss throws when the
                // response arrives after the activity state has been saved.
                dialogFragment.dismissAllowingStateLoss();
                // A missing body or a success code other than 0 counts as failure and shows the
                // server message, or a null toast text when there is no body.
                if (msg == null || msg.getSuccess() != 0) {
                    AndTools.showToast(getThisContext(), msg == null ? null : msg.getMessage());
                } else {
                    TaskForwardActivity.this.dialogPhase(msg.getData());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                // The dialog is dismissed first, then HttpCallback's default failure handling
                // runs.
                super.failure(error);
            }
        });
    }

    /**
     * 常用语弹窗
     */
    private void dialogPhase(List<ServicePhraseTo> toList) {
        DialogUtils.findUserPhase(this, toList, new DialogUtils.ICallback<ServicePhraseTo>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void callback(ServicePhraseTo item) {
                // A non-null item replaces the description with its content; null opens the phrase
                // list screen for type "20" instead.
                if (item != null) {
                    mEditForwardDesc.setText(item.getContent());
                } else {
                    Intent intent = new Intent(getThisContext(), UserPhraseListActivity.class);
                    intent.putExtra("type", "20");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 提交临时任务转发
     */
    private void temporaryForwardSubmit() {
        // Blank or whitespace-only descriptions are rejected before any request; the untrimmed
        // text is what gets sent.
        if (TextUtils.isEmpty(mEditForwardDesc.getText().toString().trim())) {
            AndTools.showToast(this, "描述不能为空哦,请输入");
        } else {
            HomeApi api = ApiClient.create(HomeApi.class);
            ServiceForwardParam param = new ServiceForwardParam();
            param.setUserSid(mUserHelper.getSid());
            param.setAssistTo(mGroupUserTo.getSid());
            // Example: the label "紧急" gives priority 2; the label left unchanged gives 0.
            param.setPriority(getServicePriority(mTextDegreeEmergency.getText().toString()));
            param.setServiceSid(data.getServiceSid());
            param.setAssistDesc(mEditForwardDesc.getText().toString());
            CustomDialogFragment dialogFragment = new CustomDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "");
            api.forwardService(param, new HttpCallback<MessageTo<ServiceMainExpandTo>>(this) {
                @Override
                public void success(MessageTo<ServiceMainExpandTo> msg, Response response) {
                    dialogFragment.dismissAllowingStateLoss();
                    if (msg == null || msg.getSuccess() != 0) {
                        AndTools.showToast(getThisContext(), msg == null ? null : msg.getMessage());
                    } else {
                        // On success LoadUnderwayOrder is called in "set" mode for the current
                        // user, then the order details screen is reopened with CLEAR_TOP.
                        LoadUnderwayOrder.getInstance(getThisContext(), "set", mUserHelper.getSid(), "");
                        Intent intent = new Intent(getThisContext(), WorkOrderDetailsActivity.class);
                        intent.putExtra("pass", passTo);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
    }

    /**
     * 提交工单转发
     */
    private void newForwardSubmit() {
        if (TextUtils.isEmpty(mEditForwardDesc.getText().toString().trim())) {
            AndTools.showToast(this, "描述不能为空哦,请输入");
        } else {
            OrdersApi api = ApiClient.create(OrdersApi.class);
            MyResponseParam param = new MyResponseParam();
            param.setSendOrdersId(data.getServiceSid());
            param.setRequestUser(mUserHelper.getSid());
            // Example: a recipient whose dept sid is "0" is sent with an empty response user and
            // forwardingTo 0; any other dept sid sends the recipient's sid with forwardingTo 1.
            if (mGroupUserTo.getDeptSid().equals("0")) {
                param.setResponseUser("");
                param.setForwardingTo(0);
            } else {
                param.setResponseUser(mGroupUserTo.getSid());
                param.setForwardingTo(1);
            }
            param.setResponseDesc(mEditForwardDesc.getText().toString());
            CustomDialogFragment dialogFragment = new CustomDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "");
            api.newForward(param, new HttpCallback<MessageTo<String>>(this) {
                @Override
                public void success(MessageTo<String> msg, Response response) {
                    // A success code of 0 updates LoadUnderwayOrder, stops the use timer through
                    // endTime and then navigates according to the work-order type.
                    dialogFragment.dismissAllowingStateLoss();
                    if (msg == null || msg.getSuccess() != 0) {
                        AndTools.showToast(getThisContext(), msg == null ? null : msg.getMessage());
                        return;
                    }
                    LoadUnderwayOrder.getInstance(getThisContext(), "set", mUserHelper.getSid(), "");
                    endTime();
                    // 3：日常工作
                    if (passTo.getWorkOrderType().equals("3")) {
                        if (planConduct) {
                            ConfigUtil.deleteObject(sp, passTo.getNewSid());
                        }
                        Intent intent = new Intent(getThisContext(), ScheduleTaskDetailActivity.class);
                        intent.putExtra(Constant.TASK_SID, passTo.getNewSid());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getThisContext(), WorkOrderDetailsActivity.class);
                        intent.putExtra("pass", passTo);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
    }

    /**
     * 提交日常任务转发
     */
    private void scheduleForwardSubmit() {
        // The daily-task assign has no description check, and the single task sid is wrapped in a
        // one-element list because the param takes a list.
        PropertyTaskApi api = ApiClient.create(PropertyTaskApi.class);
        TaskAssignParam param = new TaskAssignParam();
        param.setUserSid(mUserHelper.getSid());
        param.setHandler(mGroupUserTo.getSid());
        List<String> taskSidList = new ArrayList<>();
        taskSidList.add(mTaskTo.getTaskSid());
        param.setTaskSids(taskSidList);
        // getPriority returns null when the label is neither "一般" nor "紧急", so the request then
        // carries a null priority.
        param.setPriority(getPriority(mTextDegreeEmergency.getText().toString()));
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.assign(param, new HttpCallback<MessageTo<Void>>(this) {
            @Override
            public void success(MessageTo<Void> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg == null || msg.getSuccess() != 0) {
                    AndTools.showToast(getThisContext(), msg == null ? null : msg.getMessage());
                } else {
                    // Hands RESULT_OK back to whatever started this activity for a result, then
                    // closes it.
                    setResult(RESULT_OK);
                    finish();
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
     * 获取优先级 日常任务专用
     * 一般 normal    紧急 urgency
     */
    private String getPriority(String priority) {
        // Example: "一般" becomes "normal", "紧急" becomes "urgency", and any other text, including
        // the initial label, returns null.
        String priorityStr = null;
        if (TextUtils.equals(priority, "一般")) {
            priorityStr = "normal";
        } else if (TextUtils.equals(priority, "紧急")) {
            priorityStr = "urgency";
        }
        return priorityStr;
    }

    /**
     * 获取优先级
     * 一般 1    紧急 2   其他 0
     */
    private int getServicePriority(String s) {
        // Numeric scale used by the temporary forward: "一般" gives 1, "紧急" gives 2 and anything
        // else stays 0.
        int priority = 0;
        if (TextUtils.equals("一般", s)) {
            priority = 1;
        } else if (TextUtils.equals("紧急", s)) {
            priority = 2;
        }
        return priority;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //员工名录回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Here data is the result intent parameter, which shadows the ForwardTo field
                    // of the same name; it must carry GROUP_USER_TO.
                    mGroupUserTo = (GroupUserTo) data.getSerializableExtra(Constant.GROUP_USER_TO);
                    mTextSendTo.setText(mGroupUserTo.getName());
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow delegates to onBackPressed, so it behaves the same as the back
                // button.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String toPageName() {
        return "任务转发";
    }

    private void endTime() {
        // Resets the shared MainActivity.onUseTime to 0 and unregisters the shared time listener;
        // setting it to null afterwards stops a later call from unregistering it twice.
        MainActivity.onUseTime = 0;
        if (MainActivity.onTimeListener != null) {
            SubscribeTimeManage.getInstance().unregister(MainActivity.onTimeListener);
            MainActivity.onTimeListener = null;
        }
    }

}

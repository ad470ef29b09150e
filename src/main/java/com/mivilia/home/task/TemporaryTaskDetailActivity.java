/*
 * The old detail of a temporary order (HomeApi) or of a home-service order (HomeServiceApi,
 * "ServiceSign" 1). A temporary order comes whole under "ServiceMainExpandTo" (the halls pass it),
 * or is fetched by its sid ("ServiceSid") as an old order (OrdersApi.getWorkOrderDetails); a
 * home-service order is fetched by its sid. It shows the order and its history
 * (HistRecordAdapter / HistServiceAdapter); while the order waits for someone, the claim button
 * takes it (HomeApi.responseService / HomeServiceApi.response) and returns its sid under
 * Constant.SERVICE_SID. The phone button calls the one who asked.
 */
package com.mivilia.home.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HomeServiceApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.adapter.HistRecordAdapter;
import com.mivilia.home.task.adapter.HistServiceAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.home.ServiceResponseParam;
import com.mivilia.ihome.module.property.PropertyServiceOrderResponseParam;
import com.mivilia.ihome.module.property.PropertyServiceOrderStatus;
import com.mivilia.ihome.module.property.PropertyServiceOrderTo;
import com.mivilia.ihome.module.sendorders.SendOrdersParam;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;
import com.mivilia.library.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.ButterKnife;
import retrofit.client.Response;

/**
 * These public fields are set by ButterKnife.inject in onCreate; nothing else in this class
 * assigns them, so they are null before that call.
 */
public class TemporaryTaskDetailActivity extends BaseActivity implements View.OnClickListener {

    public TextView mUser;
    public TextView mDate;
    public TextView mTip;
    public TextView mContent;
    public LinearLayout mPriceLayout;
    public TextView mPrice;
    public TextView mServiceAddress;
    public TextView mForward;
    public TextView mApartment;
    public LinearLayout flowLayout;
    public RecyclerView mRecyclerView;
    public Toolbar mToolbar;
    public TextView mTextTitle;
    public TextView mTextToolBarTitle;
    public ImageButton mMessage;
    public ImageButton mPhone;
    public TextView mTextFollowTo;
    public TextView mTextProcessingComplete;
    public LinearLayout mLayoutItem;
    public TextView mTextEndDate;
    public TextView mTextReceive;
    public TextView mTextCancel;
    public TextView mTextNotSolved;
    public TextView mTextComment;

    /**
     * Read from the intent, replaced by the sid of the temporary order actually shown, and handed
     * back on a successful claim.
     */
    private String mServiceSid;
    /** 1 = a home-service order; otherwise a temporary order. */
    private int mServiceSign;
    /**
     * The asker's phone, set by whichever show method ran; it stays null until an order is shown,
     * so the phone button does nothing before then.
     */
    private String mPhoneNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temporary_task_detail);
        // Must follow setContentView, since the views are looked up in the inflated layout; every
        // use below depends on it.
        ButterKnife.inject(this);
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        // This screen only shows the order, claims it and calls the asker; the other actions
        // belong to WorkOrderDetailsActivity.
        for (View v : new View[]{mTextCancel, mForward, mTextFollowTo, mTextProcessingComplete, mTextNotSolved,
                mTextComment, mMessage, mTextReceive}) {
            // The claim button is hidden here as well; a show method reveals it only for an order
            // that can still be claimed.
            v.setVisibility(View.GONE);
        }
        // Both listeners go to onClick, which picks the action by view id.
        mTextReceive.setOnClickListener(this);
        mPhone.setOnClickListener(this);

        mServiceSid = getIntent().getStringExtra(Constant.SERVICE_SID);
        // Defaults to 0 when the extra is absent, which selects the temporary-order path.
        mServiceSign = getIntent().getIntExtra("ServiceSign", 0);
        ServiceMainExpandTo item = (ServiceMainExpandTo) getIntent().getSerializableExtra("ServiceMainExpandTo");
        // Home-service orders are always fetched, even if an order object came with the intent;
        // temporary orders use the passed object and are fetched only without it.
        if (mServiceSign == 1) {
            mTextToolBarTitle.setText("到家服务详情");
            loadHomeService();
        } else {
            mTextToolBarTitle.setText("临时任务详情");
            if (item != null) {
                showTemporary(item);
            } else {
                loadTemporary();
            }
        }
    }

    private void loadTemporary() {
        SendOrdersParam param = new SendOrdersParam();
        // The sid goes out as an old service sid with work-order type "1", and the order embedded
        // in the reply is what gets shown.
        param.setOldServiceSid(mServiceSid);
        param.setWorkOrderTypeId("1");
        param.setOwnerSid(mUserHelper.getSid());
        ApiClient.create(OrdersApi.class).getWorkOrderDetails(param, new HttpCallback<MessageTo<SendOrdersTo>>(getThisContext()) {
            @Override
            public void success(MessageTo<SendOrdersTo> msg, Response response) {
                // A reply without data or without an embedded order leaves the screen blank and
                // shows no message.
                if (msg.getData() != null && msg.getData().getServiceMainExpandTo() != null) {
                    showTemporary(msg.getData().getServiceMainExpandTo());
                }
            }
        });
    }

    private void showTemporary(ServiceMainExpandTo item) {
        // Adopts the order's own sid, so a claim has one even when the intent carried none.
        mServiceSid = item.getServiceSid();
        mUser.setText(item.getCreateUser() != null ? item.getCreateUser().getName() : "");
        mPhoneNo = item.getCreateUser() != null ? item.getCreateUser().getPhone() : null;
        // A missing creation time leaves the date blank instead of formatting it as year-month-day
        // hour:minute.
        mDate.setText(item.getCreatedOn() != null ? DateUtil.getDateTimeFormat("yyyy-MM-dd HH:mm", item.getCreatedOn()) : "");
        mTip.setText(item.getStatusStr());
        mContent.setText(item.getServiceDesc());
        mApartment.setText(item.getTypeName());
        mServiceAddress.setText(item.getServiceOwnerNo());
        // The price row shows only for a positive price; the stored value is divided by 100 for
        // display, so 2550 shows as 25.5 and 2500 as 25.0.
        mPriceLayout.setVisibility(item.getServicePrice() > 0 ? View.VISIBLE : View.GONE);
        mPrice.setText(String.valueOf(item.getServicePrice() / 100.0));
        mTextEndDate.setText(item.getWaitingTime());
        HistRecordAdapter adapter = new HistRecordAdapter(this);
        // A null history becomes an empty list, so the adapter always receives a list.
        adapter.setList(item.getHistList() != null ? item.getHistList() : new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        // Status "1" is a new order nobody has taken yet.
        mTextReceive.setVisibility("1".equals(item.getServiceStatus()) ? View.VISIBLE : View.GONE);
    }

    private void loadHomeService() {
        // Fetched by the sid as passed in the intent; a null order in the reply leaves the screen
        // blank.
        ApiClient.create(HomeServiceApi.class).findOrder(mServiceSid, new HttpCallback<PropertyServiceOrderTo>(getThisContext()) {
            @Override
            public void success(PropertyServiceOrderTo order, Response response) {
                if (order != null) {
                    showHomeService(order);
                }
            }
        });
    }

    private void showHomeService(PropertyServiceOrderTo order) {
        mUser.setText(order.getBookingName());
        mPhoneNo = order.getBookingPhone();
        mDate.setText(order.getBookingTime());
        mTip.setText(order.getServiceType() != null ? order.getServiceType().getName() : "");
        mContent.setText(order.getRemark());
        mApartment.setText(order.getApartmentName());
        mServiceAddress.setText(order.getBookingAddress());
        // Unlike the temporary path, the amount is shown as returned, with no division, and the
        // price row's visibility is not changed here.
        mPrice.setText(String.valueOf(order.getBookingAmount()));
        // The order number goes into the view that the temporary path fills with the waiting time.
        mTextEndDate.setText(order.getNo());
        HistServiceAdapter adapter = new HistServiceAdapter(this);
        adapter.setList(order.getHistories() != null ? order.getHistories() : new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        // Claimable only in the REQUEST and FORWARK states; any other status, a null one included,
        // hides the button.
        mTextReceive.setVisibility(order.getStatus() == PropertyServiceOrderStatus.REQUEST
                || order.getStatus() == PropertyServiceOrderStatus.FORWARK ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_receive:
                // The same mServiceSign that chose how to load the order chooses the claim call.
                if (mServiceSign == 1) {
                    receiveHomeService();
                } else {
                    receiveTemporary();
                }
                break;
            case R.id.phone:
                // An empty or null number does nothing here, so no dialog and no toast appear
                // before an order is loaded.
                if (!TextUtils.isEmpty(mPhoneNo)) {
                    AndTools.mobileDialog(mPhoneNo, this);
                }
                break;
        }
    }

    private void receiveTemporary() {
        ServiceResponseParam param = new ServiceResponseParam();
        // The claim is made in the signed-in user's name.
        param.setGroupUserSid(mUserHelper.getSid());
        param.setServiceSid(mServiceSid);
        ApiClient.create(HomeApi.class).responseService(param, new HttpCallback<MessageTo<ServiceMainExpandTo>>(getThisContext()) {
            @Override
            public void success(MessageTo<ServiceMainExpandTo> msg, Response response) {
                // A zero flag means the order was claimed; otherwise the server's message is shown
                // and the screen stays open.
                if (msg.getSuccess() == 0) {
                    received();
                } else {
                    AndTools.showToast(getThisContext(), msg.getMessage());
                }
            }
        });
    }

    private void receiveHomeService() {
        PropertyServiceOrderResponseParam param = new PropertyServiceOrderResponseParam();
        param.setUserSid(mUserHelper.getSid());
        // This call takes a list of orders, so the single sid is wrapped; any successful reply
        // counts as claimed without the returned list being checked.
        param.setOrders(Collections.singletonList(mServiceSid));
        ApiClient.create(HomeServiceApi.class).response(param, new HttpCallback<List<PropertyServiceOrderTo>>(getThisContext()) {
            @Override
            public void success(List<PropertyServiceOrderTo> list, Response response) {
                received();
            }
        });
    }

    /** The claim went through: the caller drops the order from its list. */
    private void received() {
        AndTools.showToast(getThisContext(), "领取成功");
        Intent intent = new Intent();
        // The sid handed back is the one currently held, which showTemporary may have replaced,
        // not necessarily the one from the intent.
        intent.putExtra(Constant.SERVICE_SID, mServiceSid);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No result is set on this path, so the caller receives a cancelled result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

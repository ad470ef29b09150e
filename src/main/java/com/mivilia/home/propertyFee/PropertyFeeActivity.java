/*
 * Shows the signed-in owner's property-bill report as a pull-to-refresh list and opens a detail
 * screen for the entry that is tapped. initData builds a PropertyFeeAdapter over reportToList and
 * registers this activity as the adapter's click listener. refreshList and moreList both call
 * setList, which calls PropertyBillApi.reportItem with the owner sid from mUserHelper. The
 * callback replaces the contents of reportToList and notifies the adapter, so a load-more sends
 * the same request and redraws the list from the whole response instead of appending to it. A tap
 * passes the chosen item, as a serializable extra, to PropertyFeeInformationActivity.
 */
package com.mivilia.home.propertyFee;

import android.content.Intent;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PropertyBillApi;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.propertyFee.adapter.PropertyFeeAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.bill.PropertyBillItemReportParam;
import com.mivilia.ihome.module.bill.PropertyBillItemReportTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PropertyFeeActivity extends BaseListActivity<PropertyBillItemReportTo> implements OnItemClickListener<PropertyBillItemReportTo> {

    private PropertyFeeAdapter mAdapter = null;
    /**
     * The adapter receives this list object in initData, and the callback in setList clears and
     * refills this same object before it notifies the adapter.
     */
    private List<PropertyBillItemReportTo> reportToList = new ArrayList<PropertyBillItemReportTo>();


    @Override
    protected void refreshList() {
        setList();
    }

    @Override
    protected void moreList() {
        setList();
    }

    @Override
    protected void initData() {
        super.initData();
        mToolBarTitle.setText("收费管理");
        mAdapter = new PropertyFeeAdapter(getThisContext());
        mAdapter.setList(reportToList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }

    private void setList() {
        PropertyBillItemReportParam param = new PropertyBillItemReportParam();
        param.setOwnerSid(mUserHelper.getSid());
        PropertyBillApi api = ApiClient.create(PropertyBillApi.class);
        api.reportItem(param, new HttpCallback<MessageTo<List<PropertyBillItemReportTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<PropertyBillItemReportTo>> msg, Response response) {
                // This runs before the result is checked, on the success path and the failure path
                // alike, so the list's refresh or load-more state ends whatever the response.
                refreshOrLoaderMoreComplete();
                // A success code of 0 marks success. The list is cleared and then refilled, so
                // null data leaves it empty.
                if (msg != null && msg.getSuccess() == 0) {//success
                    reportToList.clear();
                    if (msg.getData() != null)
                        reportToList.addAll(msg.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // msg is checked for null so that the toast gets null text instead of
                    // throwing.
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoaderMoreComplete();
                super.failure(error);
            }
        });
    }

    @Override
    public void onItemClick(PropertyBillItemReportTo reportTo) {
        Intent intent = new Intent(getThisContext(), PropertyFeeInformationActivity.class);
        // The key must match the one that PropertyFeeInformationActivity.initIntent reads.
        intent.putExtra("PropertyBillItemReportTo", reportTo);
        startActivity(intent);
    }
}

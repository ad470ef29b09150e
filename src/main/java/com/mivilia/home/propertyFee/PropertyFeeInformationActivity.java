/*
 * Lists the fee-item statistics for one apartment, chosen on the previous screen, and opens a
 * table screen for the row that is tapped. initIntent reads the apartment entry passed in the
 * intent. setList sends that entry's apartment sid, together with the owner sid, to
 * PropertyBillApi.reportItemApartmentCount. The response replaces reportToList, which the
 * PropertyFeeInformationAdapter built in initData displays. A tap forwards the row to
 * PropertyFeeManagerTableActivity under the same extra key.
 */
package com.mivilia.home.propertyFee;

import android.content.Context;
import android.content.Intent;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PropertyBillApi;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.propertyFee.adapter.PropertyFeeInformationAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.bill.PropertyBillItemReportParam;
import com.mivilia.ihome.module.bill.PropertyBillItemReportTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PropertyFeeInformationActivity extends BaseListActivity<PropertyBillItemReportTo> implements OnItemClickListener<PropertyBillItemReportTo> {


    /**
     * refreshList resets this to 0 and moreList increments it. The value is then passed to
     * setList.
     */
    private int mPageIndex = 0;
    private PropertyFeeInformationAdapter mAdapter = null;
    /**
     * initIntent sets this field. setList reads its apartment sid, so the field must be non-null
     * before any refresh or load-more.
     */
    private PropertyBillItemReportTo itemReportTo;
    private List<PropertyBillItemReportTo> reportToList = new ArrayList<PropertyBillItemReportTo>();

    @Override
    protected void refreshList() {
        mPageIndex = 0;
        setList(0);
    }

    @Override
    protected void moreList() {
        mPageIndex++;
        setList(mPageIndex);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The key matches the one PropertyFeeActivity.onItemClick writes. The activity must be
        // started with this extra, because the next line dereferences the result.
        itemReportTo = (PropertyBillItemReportTo) getIntent().getSerializableExtra("PropertyBillItemReportTo");
        mToolBarTitle.setText(itemReportTo.getApartmentName());
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new PropertyFeeInformationAdapter(getThisContext());
        mAdapter.setList(reportToList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }

    private void setList(int pageIndex) {
        PropertyBillApi api = ApiClient.create(PropertyBillApi.class);
        PropertyBillItemReportParam param = new PropertyBillItemReportParam();
        param.setOwnerSid(mUserHelper.getSid());
        param.setApartmentSid(itemReportTo.getApartmentSid());
        api.reportItemApartmentCount(param, new HttpCallback<MessageTo<List<PropertyBillItemReportTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<PropertyBillItemReportTo>> msg, Response response) {
                // This is called on both outcomes, so the pending refresh or load-more state ends
                // either way.
                refreshOrLoaderMoreComplete();
                if (msg != null && msg.getSuccess() == 0) {//success
                    // Each response replaces the whole list. Null data leaves the list empty, and
                    // the adapter then shows no rows.
                    reportToList.clear();
                    if (msg.getData() != null)
                        reportToList.addAll(msg.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The null check on msg lets the toast receive null text instead of throwing.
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
    protected Context getThisContext() {
        // Returns the activity itself, which serves as the context for the adapter, the API
        // callbacks and the outgoing intents.
        return this;
    }

    @Override
    public void onItemClick(PropertyBillItemReportTo itemReportTo) {
        Intent intent = new Intent(getThisContext(), PropertyFeeManagerTableActivity.class);
        // Passes the tapped row on under the same key that was used to open this screen.
        intent.putExtra("PropertyBillItemReportTo", itemReportTo);
        startActivity(intent);
    }
}

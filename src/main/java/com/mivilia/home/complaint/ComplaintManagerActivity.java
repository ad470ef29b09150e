/*
 * Shows the signed-in user's complaint flow records as one list and opens a per-apartment
 * breakdown when a row is tapped. The base list activity drives the pull-to-refresh view and calls
 * refreshList or moreList, and both of them run setList. setList asks HomeApi.reportFlow for the
 * whole list and refills flowToList in place. The adapter holds that same list object from
 * initData on, so the callback only has to change the list and notify. Tapping an item passes its
 * ApartmentSid to ComplaintTablesActivity, whose fragments read it back from the intent.
 */
package com.mivilia.home.complaint;

import android.content.Context;
import android.content.Intent;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.complaint.fragment.adapter.ComplaintManagerAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceReportFlowParam;
import com.mivilia.ihome.module.home.ServiceReportFlowTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * <pre>
 *     @Description: 投诉管理列表
 * </pre>
 */

public class ComplaintManagerActivity extends BaseListActivity<ServiceReportFlowTo> implements OnItemClickListener<ServiceReportFlowTo>{

    /**
     * The adapter gets this list object in initData. setList's callback clears and refills this
     * same object rather than replacing it, so the adapter always sees the current rows.
     */
    private List<ServiceReportFlowTo> flowToList = new ArrayList<ServiceReportFlowTo>();
    private ComplaintManagerAdapter mAdapter = null;

    @Override
    protected void refreshList() {
        setList();
    }

    @Override
    protected void moreList() {
        // No page number is sent, so loading more fetches the same full list again and replaces
        // the rows instead of appending to them.
        setList();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initData() {
        super.initData();
        mToolBarTitle.setText("投诉管理");
        mAdapter = new ComplaintManagerAdapter(this);
        mAdapter.setList(flowToList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The request carries only the user's sid and a fixed category string; the reply is handled in
     * the callback below.
     */
    private void setList(){
        HomeApi homeApi = ApiClient.create(HomeApi.class);
        ServiceReportFlowParam param = new ServiceReportFlowParam();
        param.setUsid(mUserHelper.getSid());
        param.setCategory("7D2B996C-12EC-4CD4-8499-B453E96AF11F");
        homeApi.reportFlow(param, new HttpCallback<MessageTo<List<ServiceReportFlowTo>>>(this){

            @Override
            public void success(MessageTo<List<ServiceReportFlowTo>> msg, Response response) {
                // Runs first on both success and failure, so the refresh or load-more indicator
                // stops whatever the outcome.
                refreshOrLoaderMoreComplete();
                // Success code 0 is the only result accepted. A reply with null data still clears
                // the rows and leaves an empty list. Any other reply shows its message, or null,
                // as a toast and leaves the rows unchanged.
                if(msg != null && msg.getSuccess() == 0){
                    flowToList.clear();
                    if(msg.getData() != null){
                        flowToList.addAll(msg.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                }else {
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
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String toPageName() {
        return "投诉管理";
    }

    @Override
    public void onItemClick(ServiceReportFlowTo item) {
        Intent intent = new Intent(getThisContext(), ComplaintTablesActivity.class);
        // The fragments read this key back in initIntent, so the name must match there.
        intent.putExtra("ApartmentSid", item.getApartmentSid());
        startActivity(intent);
    }


}

/*
 * Shows the signed-in user's repair counts per apartment (pending, processing, processed), one
 * card each, and opens that apartment's repair work orders (RepairsTableActivity) on a tap. The
 * counterpart of ComplaintManagerActivity, with the repairs category.
 */
package com.mivilia.home.repairs;

import android.content.Context;
import android.content.Intent;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.repairs.adapter.RepairsManagementAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceReportFlowParam;
import com.mivilia.ihome.module.home.ServiceReportFlowTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 报修管理列表
 */
public class RepairsManagementActivity extends BaseListActivity<ServiceReportFlowTo> implements OnItemClickListener<ServiceReportFlowTo> {

    /**
     * The adapter holds this same list instance. setList refills it in place with clear and
     * addAll, then notifies, instead of assigning a new list.
     */
    private List<ServiceReportFlowTo> flowToList = new ArrayList<ServiceReportFlowTo>();
    private RepairsManagementAdapter mAdapter = null;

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
        mToolBarTitle.setText("报修管理");
        // The adapter is bound to flowToList, and this activity handles row taps through
        // onItemClick.
        mAdapter = new RepairsManagementAdapter(this);
        mAdapter.setList(flowToList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }

    private void setList() {
        HomeApi homeApi = ApiClient.create(HomeApi.class);
        ServiceReportFlowParam param = new ServiceReportFlowParam();
        param.setUsid(mUserHelper.getSid());
        param.setCategory("C733AA3D-32FA-4F5B-B299-061044661DC0");
        homeApi.reportFlow(param, new HttpCallback<MessageTo<List<ServiceReportFlowTo>>>(this) {
            @Override
            public void success(MessageTo<List<ServiceReportFlowTo>> msg, Response response) {
                // Stops the refresh or load-more indicator first, so it ends on success, on an
                // error reply and, below, on failure.
                refreshOrLoaderMoreComplete();
                // On an error reply the current rows stay and the server message is toasted.
                if (msg != null && msg.getSuccess() == 0) {
                    flowToList.clear();
                    // A null data list leaves the list empty.
                    if (msg.getData() != null) {
                        flowToList.addAll(msg.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoaderMoreComplete();
                // After the indicator stops, the base callback handles the error.
                super.failure(error);
            }
        });
    }

    @Override
    protected Context getThisContext() {
        return this;
    }

    @Override
    protected String toPageName() {
        return "报修管理";
    }

    @Override
    public void onItemClick(ServiceReportFlowTo item) {
        // Passes the tapped apartment's sid under "ApartmentSid", the extra RepairsTableActivity
        // is opened with.
        Intent intent = new Intent(getThisContext(), RepairsTableActivity.class);
        intent.putExtra("ApartmentSid", item.getApartmentSid());
        startActivity(intent);
    }
}

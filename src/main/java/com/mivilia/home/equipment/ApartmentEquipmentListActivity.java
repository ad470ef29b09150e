/*
 * Shows the signed-in user's equipment as a pull-to-refresh list and opens a detail screen for a
 * tapped item. initData sets the title and binds an adapter fed from eqpReportToList. Every pull
 * sends one findByUser request, and on success the reply replaces that list's contents.
 */
package com.mivilia.home.equipment;

import android.content.Context;
import android.content.Intent;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.EquipmentApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.equipment.adapter.EquipmentManagementAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.equipment.EqpFindParam;
import com.mivilia.ihome.module.equipment.EqpReportTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApartmentEquipmentListActivity extends BaseListActivity<EqpReportTo> implements OnItemClickListener<EqpReportTo> {

    private EquipmentManagementAdapter mAdapter = null;
    private List<EqpReportTo> eqpReportToList = new ArrayList<>();

    @Override
    protected void refreshList() {
        setList(0);
    }

    @Override
    protected void moreList() {
        // Load-more sends the same request as refresh, and the reply replaces the list instead of
        // extending it.
        setList(0);
    }

    @Override
    protected void initData() {
        super.initData();
        mToolBarTitle.setText("设备管理");
        mAdapter = new EquipmentManagementAdapter(getThisContext());
        mAdapter.setList(eqpReportToList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }

    private void setList(int status) {
        EquipmentApi api = ApiClient.create(EquipmentApi.class);
        EqpFindParam findParam = new EqpFindParam();
        findParam.setUserSid(mUserHelper.getSid());
        api.findByUser(findParam, new HttpCallback<MessageTo<List<EqpReportTo>>>(this) {
            @Override
            public void success(MessageTo<List<EqpReportTo>> msg, Response response) {
                // The pull indicator is stopped first in both callbacks, so it cannot keep
                // spinning after any reply.
                refreshOrLoaderMoreComplete();
                // A success code of 0 marks a good reply, and null data leaves the list empty. Any
                // other code, or a null message, shows a tip with the server text or null.
                if (msg != null && msg.getSuccess() == 0) {
                    eqpReportToList.clear();
                    if (msg.getData() != null)
                        eqpReportToList.addAll(msg.getData());
                    mAdapter.notifyDataSetChanged();
                } else
                    AndTools.showTips(getThisContext(), msg != null ? msg.getMessage() : null);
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
    public void onItemClick(EqpReportTo item) {
        // The whole item travels as an extra, so EqpReportTo must be Serializable or Parcelable
        // for putExtra to accept it.
        Intent intent = new Intent(getThisContext(), EquipmentManagementActivity.class);
        intent.putExtra("EqpReportTo", item);
        startActivity(intent);
    }
}

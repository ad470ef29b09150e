/*
 * Second level of the equipment list, showing report rows for one type within the apartment and
 * category taken from the EqpReportTo in the intent. The BaseListActivity hooks refreshList and
 * moreList both call setList, which posts a reportByType query. On success it replaces the shared
 * reportToList that the adapter renders. Tapping a row opens EquipmentManagement3Activity with
 * that row as its extra.
 */
package com.mivilia.home.equipment;

import android.content.Context;
import android.content.Intent;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.EquipmentApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.equipment.adapter.ApartmentEquipmentList2Adapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.equipment.EqpFindParam;
import com.mivilia.ihome.module.equipment.EqpReportTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 二级设备列表
 */
public class EquipmentManagement2Activity extends BaseListActivity<EqpReportTo> implements OnItemClickListener<EqpReportTo> {

    /**
     * Filter source for every query; set in initIntent and read without a null check in setList,
     * so the launching intent must carry it.
     */
    private EqpReportTo eqpReportTo = null;
    /**
     * The same instance is handed to the adapter in initData and is only cleared and refilled
     * after that, so notifyDataSetChanged is enough to redraw it.
     */
    private List<EqpReportTo> reportToList = new ArrayList<EqpReportTo>();
    private ApartmentEquipmentList2Adapter mAdapter = null;
    /**
     * Reset to 0 on refresh and raised by one per load-more, so two load-more pulls after a
     * refresh give 1 then 2.
     */
    private int pageIndex = 0;

    @Override
    protected void refreshList() {
        pageIndex = 0;
        setList(0);
    }

    @Override
    protected void moreList() {
        pageIndex++;
        setList(pageIndex);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        eqpReportTo = (EqpReportTo)getIntent().getSerializableExtra("EqpReportTo");
    }

    @Override
    protected void initData() {
        super.initData();
        mToolBarTitle.setText("设备管理");
        mAdapter = new ApartmentEquipmentList2Adapter(getThisContext());
        mAdapter.setList(reportToList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }
    
    /**
     * The query carries user, apartment, category and type name. Each successful response replaces
     * the whole list instead of appending to it.
     */
    private void setList(int Index){
        EquipmentApi api = ApiClient.create(EquipmentApi.class);
        EqpFindParam findParam = new EqpFindParam();
        findParam.setUserSid(mUserHelper.getSid());
        findParam.setApartmentSid(eqpReportTo.getApartmentSid());
        findParam.setCategory(eqpReportTo.getCategoryName());
        findParam.setTypeName(eqpReportTo.getTypeName());
        api.reportByType(findParam, new HttpCallback<MessageTo<List<EqpReportTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<EqpReportTo>> msg, Response response) {
                // Called first in both callbacks so the pull indicator stops whatever the outcome.
                refreshOrLoaderMoreComplete();
                if(msg != null && msg.getSuccess() == 0){
                    // A success with null data still clears, leaving the list empty.
                    reportToList.clear();
                    if (msg.getData() != null){
                        reportToList.addAll(msg.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showTips(getThisContext(),msg != null ? msg.getMessage() : null);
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
        return EquipmentManagement2Activity.this;
    }


    @Override
    public void onItemClick(EqpReportTo item) {
        Intent intent = new Intent(getThisContext(),EquipmentManagement3Activity.class);
        intent.putExtra("EqpReportTo",item);
        startActivity(intent);
    }
}

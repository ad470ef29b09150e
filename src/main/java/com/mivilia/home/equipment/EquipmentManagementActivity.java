/*
 * Top level of the equipment list, showing report rows grouped by category for the apartment and
 * category in the EqpReportTo from the intent. Refresh and load-more both call setList(0), which
 * posts reportByCategory and on success refills reportToList in place for the adapter. Tapping a
 * row passes it to EquipmentManagement2Activity, which narrows by type and passes its own row on
 * to EquipmentManagement3Activity.
 */
package com.mivilia.home.equipment;

import android.content.Intent;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.EquipmentApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.equipment.adapter.ApartmentEquipmentListAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.equipment.EqpFindParam;
import com.mivilia.ihome.module.equipment.EqpReportTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 设备管理
 */
public class EquipmentManagementActivity extends BaseListActivity<EqpReportTo> implements OnItemClickListener<EqpReportTo> {

    /**
     * Required intent extra; setList reads it without a null check.
     */
    private EqpReportTo eqpReportTo = null;
    private List<EqpReportTo> reportToList = new ArrayList<EqpReportTo>();
    private ApartmentEquipmentListAdapter mAdapter = null;
    
    @Override
    protected void refreshList() {
        setList(0);
    }

    @Override
    protected void moreList() {
        // Load-more repeats the refresh request, so the whole list is fetched again.
        setList(0);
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
        mAdapter = new ApartmentEquipmentListAdapter(getThisContext());
        mAdapter.setList(reportToList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }
    
    /**
     * The filter copies user, apartment, category and type name; the Index argument is not part of
     * it.
     */
    private void setList(int Index){
        EquipmentApi api = ApiClient.create(EquipmentApi.class);
        EqpFindParam findParam = new EqpFindParam();
        findParam.setUserSid(mUserHelper.getSid());
        findParam.setApartmentSid(eqpReportTo.getApartmentSid());
        findParam.setCategory(eqpReportTo.getCategoryName());
        findParam.setTypeName(eqpReportTo.getTypeName());
        api.reportByCategory(findParam, new HttpCallback<MessageTo<List<EqpReportTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<EqpReportTo>> msg, Response response) {
                refreshOrLoaderMoreComplete();
                // A success code of 0 counts as success; null data clears the list and leaves it
                // empty.
                if(msg != null && msg.getSuccess() == 0){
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
                // The pull indicator is stopped before the base failure handling so it does not
                // stay visible after an error.
                refreshOrLoaderMoreComplete();
                super.failure(error);
            }
        });
    }

    @Override
    public void onItemClick(EqpReportTo item) {
        Intent intent = new Intent(getThisContext(),EquipmentManagement2Activity.class);
        intent.putExtra("EqpReportTo",item);
        startActivity(intent);
    }
}

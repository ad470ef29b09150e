/*
 * Third level of the equipment list, showing the individual equipment of one type filtered by the
 * EqpReportTo from the intent. refreshList and moreList both call setList(0), so pulling in either
 * direction reloads the same full list through findByType. Each success clears and refills
 * eqpToList, which the adapter holds. Tapping an item opens EquipmentInformationActivity and
 * passes only that item's equipment id.
 */
package com.mivilia.home.equipment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.EquipmentApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.equipment.adapter.ApartmentEquipmentList3Adapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.equipment.EqpFindParam;
import com.mivilia.ihome.module.equipment.EqpReportTo;
import com.mivilia.ihome.module.equipment.EqpTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 三级设备列表
 */
public class EquipmentManagement3Activity extends BaseListActivity<EqpTo> implements OnItemClickListener<EqpTo> {

    /**
     * Must be in the intent; setList reads it without a null check.
     */
    private EqpReportTo eqpReportTo = null;
    private List<EqpTo> eqpToList = new ArrayList<EqpTo>();
    private ApartmentEquipmentList3Adapter mAdapter = null;
    
    @Override
    protected void refreshList() {
        setList(0);
    }

    @Override
    protected void moreList() {
        // Load-more sends the same request as refresh, so it reloads the list instead of paging
        // it.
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
        mAdapter = new ApartmentEquipmentList3Adapter(getThisContext());
        mAdapter.setList(eqpToList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }
    
    private void setList(int Index){
        EquipmentApi api = ApiClient.create(EquipmentApi.class);
        EqpFindParam findParam = new EqpFindParam();
        findParam.setUserSid(mUserHelper.getSid());
        findParam.setApartmentSid(eqpReportTo.getApartmentSid());
        findParam.setCategory(eqpReportTo.getCategoryName());
        // With no type id there is nothing to query. The indicator is stopped here so the pull
        // spinner does not stay visible, and the list keeps its previous contents.
        if(TextUtils.isEmpty(eqpReportTo.getTypeSid())){
            refreshOrLoaderMoreComplete();
            return;
        }
        findParam.setTypeSid(eqpReportTo.getTypeSid());
        findParam.setTypeName(eqpReportTo.getTypeName());
        api.findByType(findParam, new HttpCallback<MessageTo<List<EqpTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<EqpTo>> msg, Response response) {
                // Runs before the result is checked so both the success and error branches end the
                // pull.
                refreshOrLoaderMoreComplete();
                // A success code of 0 counts as success; null data clears the list and leaves it
                // empty.
                if(msg != null && msg.getSuccess() == 0){
                    eqpToList.clear();
                    if (msg.getData() != null){
                        eqpToList.addAll(msg.getData());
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
        return EquipmentManagement3Activity.this;
    }


    @Override
    public void onItemClick(EqpTo item) {
        Intent intent = new Intent(getThisContext(),EquipmentInformationActivity.class);
        // Only the equipment id goes to the next screen, as the "EqpSid" extra.
        intent.putExtra("EqpSid",item.getEqpSid());
        startActivity(intent);
    }
}

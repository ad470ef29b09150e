/*
 * Shows the paged log records for one piece of equipment, named by the "EqpSid" extra, in the base
 * class's pull-to-refresh list. refreshList and moreList set pageIndex to the first or next page
 * and call setList, which asks EquipmentApi.findLogList for that page. Page 0 replaces the
 * contents of logToList, later pages append to it, and the adapter shares that same list. Tapping
 * an image in a row calls previewImage, which opens PictureShowActivity on the image path.
 */
package com.mivilia.home.equipment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.EquipmentApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.common.PictureShowActivity;
import com.mivilia.home.equipment.adapter.MaintenanceRecordListAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.equipment.EqpLogFindParam;
import com.mivilia.ihome.module.equipment.EqpLogTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Describe: 设备记录列表
 */
public class MaintenanceRecordListActivity extends BaseListActivity<EqpLogTo> implements MaintenanceRecordListAdapter.IPreviewImage {
    private String sEqpSid = "";
    private MaintenanceRecordListAdapter mAdapter = null;
    /**
     * The list instance handed to the adapter; it is changed in place and never replaced, so
     * notifyDataSetChanged shows every update.
     */
    private List<EqpLogTo> logToList = new ArrayList<>();
    /**
     * Page last requested; 0 is the first page.
     */
    private int pageIndex = 0;

    @Override
    protected void refreshList() {
        pageIndex = 0;
        setList(pageIndex);
    }

    @Override
    protected void moreList() {
        pageIndex = pageIndex + 1;
        setList(pageIndex);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initIntent() {
        // Read before the base setup runs so sEqpSid is ready before any list request.
        sEqpSid = getIntent().getStringExtra("EqpSid");
        super.initIntent();
    }

    @Override
    protected void initData() {
        super.initData();
        super.mToolBarTitle.setText("设备记录");

        mAdapter = new MaintenanceRecordListAdapter(getThisContext());
        // The adapter reports image taps back through previewImage.
        mAdapter.setiPreviewImage(this);
        mAdapter.setList(logToList);
        super.mPullLoadMoreRecyclerView.setAdapter(mAdapter);

    }

    /**
     * index is fixed per request so each callback knows which page its reply belongs to.
     */
    private void setList(final int index) {
        EquipmentApi equipmentApi = ApiClient.create(EquipmentApi.class);
        EqpLogFindParam param = new EqpLogFindParam();
        param.setEqpSid(sEqpSid);
        param.setIndex(index);
        equipmentApi.findLogList(param, new HttpCallback<MessageTo<List<EqpLogTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<EqpLogTo>> listMessageTo, Response response) {
                // The refresh or load-more indicator is stopped whatever the outcome.
                refreshOrLoaderMoreComplete();
                if (listMessageTo != null && listMessageTo.getSuccess() == 0) {
                    // Only a first-page reply clears the old rows, so a refresh replaces the list
                    // and later pages extend it.
                    if (index == 0) {
                        logToList.clear();
                    }
                    if (listMessageTo.getData() != null) {
                        logToList.addAll(listMessageTo.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A failed later page moves pageIndex back so the next load-more asks for the
                    // same page again; e.g. page 2 fails, pageIndex goes from 2 to 1 and the next
                    // moreList asks for 2. The check against pageIndex keeps a newer request, such
                    // as a refresh back to 0, from being overwritten.
                    if (index > 0 && pageIndex == index) {
                        pageIndex = index - 1;
                    }
                    AndTools.showTips(getThisContext(), listMessageTo != null ? listMessageTo.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoaderMoreComplete();
                if (index > 0 && pageIndex == index) {
                    pageIndex = index - 1;
                }
                super.failure(error);
            }
        });
    }

    @Override
    protected Context getThisContext() {
        return this;
    }

    @Override
    public void previewImage(String strImage) {
        // A null or empty path opens nothing.
        if (!TextUtils.isEmpty(strImage)) {
            Intent intent = new Intent(getThisContext(), PictureShowActivity.class);
            intent.putExtra("path", strImage);
            startActivity(intent);
        }
    }
}

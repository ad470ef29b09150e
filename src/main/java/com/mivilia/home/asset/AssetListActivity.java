/*
 * Shows the fixed assets of one project in a single list with no paging. The first refresh asks
 * the server for the user's projects, picks the first one and then loads that project's assets.
 * Later refreshes reload only the assets, using the project kept in mApartmentInfoTo. Tapping the
 * title offers the loaded project names, and picking one reloads the list. The right toolbar text
 * opens the record page for a new asset, and the search entry hands the loaded list to the search
 * page. Returning from the record page with RESULT_OK reloads the current project's assets.
 */
package com.mivilia.home.asset;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mivilia.common.api.ApartmentApi;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.AssetApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.asset.adapter.AssetListAdapter;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.commonInterface.OnItemLongClickListener;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.assets.AssetsTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 资产清单: 一个项目的固定资产. 标题选项目, "登记" 新增, "搜索资产" 按类别/编号/单位查找, 一行的 "更多" 查看修改.
 */
public class AssetListActivity extends BaseListActivity<AssetsTo> implements View.OnClickListener, OnItemLongClickListener<AssetsTo> {

    /**
     * One request code serves both a new record (right toolbar text) and editing an existing one
     * (onItemLongClick), so onActivityResult treats them alike.
     */
    private static final int REQUEST_RECORD = 1;

    private AssetListAdapter mAdapter;
    /**
     * This list object is handed to the adapter once in initData, then cleared and refilled in
     * place, so notifyDataSetChanged shows the new rows without calling setList again.
     */
    private List<AssetsTo> mAssetsToList = new ArrayList<>();
    /**
     * Filled by loadApartment in the order the server returns. The title dialog offers names from
     * this list, so the dialog is empty until projects have loaded.
     */
    private List<ApartmentInfoTo> mApartmentInfoList = new ArrayList<>();
    /**
     * Stays null until loadApartment succeeds. refreshList uses it to choose between loading
     * projects and loading assets, and setList dereferences it.
     */
    private ApartmentInfoTo mApartmentInfoTo;

    @Override
    protected void initView() {
        super.initView();
        mToolBarTitle.setText("资产清单");
        mToolBarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_white, 0);
        mToolBarTitle.setOnClickListener(this);
        mTextRight.setText("登记");
        mTextRight.setOnClickListener(this);
        mTextMonthEnter.setText("搜索资产");
        mTextMonthEnter.setVisibility(View.VISIBLE);
        mTextMonthEnter.setOnClickListener(this);
        textTip.setText("暂无资产");
    }

    @Override
    protected void initData() {
        super.initData();
        // Paging is switched off: the whole list of a project comes in one response, and moreList
        // only ends the loading indicator.
        mPullLoadMoreRecyclerView.setIsLoadMore(false);
        mPullLoadMoreRecyclerView.setHasMore(false);
        mAdapter = new AssetListAdapter(this);
        mAdapter.setList(mAssetsToList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void refreshList() {
        // The project list is fetched only while no project is selected. Once one is chosen, a
        // pull-to-refresh reloads that project's assets and keeps the project list it already has.
        if (mApartmentInfoTo == null)
            loadApartment();
        else
            setList();
    }

    @Override
    protected void moreList() {
        refreshOrLoaderMoreComplete();
    }

    /** 用户负责的项目, 默认第一个 */
    private void loadApartment() {
        ApartmentApi api = ApiClient.create(ApartmentApi.class);
        api.findByUserSid(mUserHelper.getSid(), new HttpCallback<MessageTo<List<ApartmentInfoTo>>>(this) {
            @Override
            public void success(MessageTo<List<ApartmentInfoTo>> msg, Response response) {
                // A project is selected only when the response has success code 0 and at least one
                // project; any other outcome leaves mApartmentInfoTo null, so the next refresh
                // tries again.
                if (msg != null && msg.getSuccess() == 0 && msg.getData() != null && msg.getData().size() > 0) {
                    mApartmentInfoList.clear();
                    mApartmentInfoList.addAll(msg.getData());
                    selectApartment(mApartmentInfoList.get(0));
                } else {
                    refreshOrLoaderMoreComplete();
                    textTip.setVisibility(View.VISIBLE);
                    // A non-null response with a non-zero code shows the server's message. A null
                    // response, or code 0 with no projects, shows the fixed "no projects" text.
                    AndTools.showToast(getThisContext(), msg != null && msg.getSuccess() != 0 ? msg.getMessage() : "暂无项目");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The loading indicator is stopped here because the base failure handling does not
                // stop it.
                refreshOrLoaderMoreComplete();
                super.failure(error);
            }
        });
    }

    private void selectApartment(ApartmentInfoTo to) {
        mApartmentInfoTo = to;
        // The project name replaces the page title, while the dropdown icon set in initView stays
        // beside it to show it can be tapped to switch.
        mToolBarTitle.setText(to.getApartmentName());
        setList();
    }

    private void setList() {
        AssetApi api = ApiClient.create(AssetApi.class);
        // Requires a selected project. refreshList, selectApartment and onActivityResult each
        // reach this only after mApartmentInfoTo is set.
        api.list(mApartmentInfoTo.getApartmentSid(), new HttpCallback<List<AssetsTo>>(this) {
            @Override
            public void success(List<AssetsTo> data, Response response) {
                refreshOrLoaderMoreComplete();
                // Only HTTP 200 replaces the rows; any other status keeps the old rows and reports
                // the response. A null body counts as an empty list, which shows the tip.
                if (response.getStatus() == 200) {
                    mAssetsToList.clear();
                    if (data != null)
                        mAssetsToList.addAll(data);
                    textTip.setVisibility(mAssetsToList.size() == 0 ? View.VISIBLE : View.GONE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showResponse(getThisContext(), response);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_title:
                // The names keep the order of mApartmentInfoList. The callback matches the picked
                // name back to a project, so when two projects share a name the first of them is
                // chosen.
                ArrayList<String> names = new ArrayList<>();
                for (ApartmentInfoTo to : mApartmentInfoList)
                    names.add(to.getApartmentName());
                DialogUtils.showSelectDegreeEmergencyDialog(this, names, new DialogUtils.ISelectDegreeEmergency() {
                    @Override
                    public void callback(String name) {
                        for (ApartmentInfoTo to : mApartmentInfoList) {
                            if (TextUtils.equals(to.getApartmentName(), name)) {
                                selectApartment(to);
                                break;
                            }
                        }
                    }
                });
                break;
            case R.id.text_right:
                // No extra is sent for a new asset; onItemLongClick sends the row under "AssetsTo"
                // for an existing one.
                startActivityForResult(new Intent(this, AssetRecordActivity.class), REQUEST_RECORD);
                break;
            case R.id.text_month_enter:
                Intent intent = new Intent(this, AssetSearchActivity.class);
                // The search page receives the assets already loaded for the selected project as
                // one JSON array string under "data".
                intent.putExtra("data", JSON.toJSONString(mAssetsToList));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemLongClick(AssetsTo item) {
        Intent intent = new Intent(this, AssetRecordActivity.class);
        intent.putExtra("AssetsTo", item);
        startActivityForResult(intent, REQUEST_RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload is skipped when no project is selected, since setList needs mApartmentInfoTo.
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && mApartmentInfoTo != null)
            setList();
    }
}

/*
 * Shows lost-property records for the current user in a two-column staggered grid, fetched page by
 * page and narrowed by apartment and category filters. refreshList and moreList set pageIndex and
 * call setList. setList builds the query from the user sid and the two filter lists, then either
 * replaces (page 0) or appends to mPropertyList, which the adapter was given. The filter dialog
 * opened from the right toolbar text writes its selection back into the filter lists and triggers
 * a refresh. Tapping an item opens LostPropertyDetailActivity with that record.
 */
package com.mivilia.home.lostProperty;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.LostPropertyApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.lostProperty.adapter.LostPropertyAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.lost.LostPropertyFindParam;
import com.mivilia.ihome.module.lost.LostPropertyTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LostPropertyActivity extends BaseListActivity<LostPropertyTo> implements View.OnClickListener, OnItemClickListener<LostPropertyTo> {

    /**
     * Filter selections; an empty list means that filter is left off the request. They are only
     * changed in place with clear and addAll, so the same list objects are handed to the dialog
     * and read by setList.
     */
    private List<String> mTypeSidList = new ArrayList<>();
    private List<String> mApartmentSidList = new ArrayList<>();
    /**
     * Records currently shown, handed to the adapter in initData; changes appear after
     * notifyDataSetChanged.
     */
    private List<LostPropertyTo> mPropertyList = new ArrayList<>();
    private LostPropertyAdapter mAdapter = null;
    /**
     * Page last requested; 0 is the first page.
     */
    private int pageIndex = 0;
    /**
     * Select-all flag kept as a string, passed to the filter dialog and replaced by the value the
     * dialog returns.
     */
    private String isSelectAll = "0";

    @Override
    protected void setToolBar() {
        super.setToolBar();
        mToolBarTitle.setText("失物管理");
    }

    @Override
    protected void initView() {
        super.initView();
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText("筛选");
        mTextRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextRight.setTextColor(Color.WHITE);
        mTextRight.setOnClickListener(this);
        mTextRight.setCompoundDrawablePadding(AndTools.dp2px(this, 8));
        mTextRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_screening, 0);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initData() {
        super.initData();
        textTip.setText("暂无数据");
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
        mAdapter = new LostPropertyAdapter(this);

        mAdapter.setList(mPropertyList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setStaggeredGridLayout(2);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void refreshList() {
        pageIndex = 0;
        setList(0, mApartmentSidList, mTypeSidList);
    }

    @Override
    protected void moreList() {
        // Advances before the request; setList's callbacks step it back if that page fails, so the
        // next load asks for the same page again.
        pageIndex++;
        setList(pageIndex, mApartmentSidList, mTypeSidList);
    }

    /**
     * Fetches one page and merges it into mPropertyList. The index is captured as final so the
     * callback knows which page it answers even if pageIndex changes while the request is in
     * flight.
     */
    private void setList(final int index, List<String> apartmentSidList, List<String> typeSidList) {
        LostPropertyApi api = ApiClient.create(LostPropertyApi.class);
        LostPropertyFindParam param = new LostPropertyFindParam();
        param.setUserSid(mUserHelper.getSid());
        // Each filter is only set when non-empty, so an empty selection leaves that field unset in
        // the query.
        if (apartmentSidList.size() > 0) {
            param.setApartments(mApartmentSidList);
        }
        if (typeSidList.size() > 0) {
            param.setCategories(mTypeSidList);
        }
        param.setIndex(index);
        api.find(param, new HttpCallback<MessageTo<List<LostPropertyTo>>>(this) {
            @Override
            public void success(MessageTo<List<LostPropertyTo>> msg, Response response) {
                refreshOrLoaderMoreComplete();
                // A success code of 0 marks an accepted result; any other code, or a null message,
                // goes to the error branch.
                if (msg != null && msg.getSuccess() == 0) {
                    // Page 0 replaces the list (a refresh or new filter); later pages append.
                    if (index == 0) {
                        mPropertyList.clear();
                    }
                    if (msg.getData() != null) {
                        mPropertyList.addAll(msg.getData());
                    }
                    // The empty-state tip shows whenever the merged list ends up empty.
                    if (mPropertyList.size() > 0) {
                        textTip.setVisibility(View.GONE);
                    } else {
                        textTip.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Rolls back only when this response belongs to the page still current. If
                    // pageIndex is 2 and page 2 fails, it returns to 1, so the next moreList asks
                    // for 2 again. If a refresh has reset it to 0 meanwhile, a late failure of
                    // page 2 leaves it alone. Page 0 is never stepped below 0.
                    if (index > 0 && index == pageIndex) {
                        pageIndex--;
                    }
                    // Shows the server's message, or null when no message arrived.
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Same stop-loading step and page rollback as the error branch above, before the
                // shared callback's own failure handling.
                refreshOrLoaderMoreComplete();
                if (index > 0 && index == pageIndex) {
                    pageIndex--;
                }
                super.failure(error);
            }
        });

    }

    @Override
    protected void onDestroy() {
        mApartmentSidList.clear();
        mTypeSidList.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_right:
                // Opens the filter dialog with the current selections, select-all flag and user
                // sid.
                DialogUtils.lostScreenDialog(this, isSelectAll, mApartmentSidList, mTypeSidList, mUserHelper.getSid(), new DialogUtils.ICallback3<List<String>, List<String>, String>() {

                    @Override
                    public void callback(List<String> apartmentSidList, List<String> typeSidList, String selcet) {
                        isSelectAll = selcet;
                        // Contents are replaced rather than the fields reassigned, so the next
                        // setList reads the same list objects.
                        mApartmentSidList.clear();
                        mTypeSidList.clear();
                        mApartmentSidList.addAll(apartmentSidList);
                        mTypeSidList.addAll(typeSidList);
                        autoRefresh();
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(LostPropertyTo item) {
        if (item != null) {
            Intent intent = new Intent(this, LostPropertyDetailActivity.class);
            // The detail screen reads this back with getSerializableExtra under the same key.
            intent.putExtra(Constant.LOST_PROPERTY_TO, item);
            startActivity(intent);
        }
    }
}

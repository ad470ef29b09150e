/*
 * Shows the decoration records for one apartment in a pull-to-refresh list and lets staff dial a
 * contact or open a room search. Each refresh posts a query built from the logged-in user and the
 * apartment id to the decoration API. The records returned replace the contents of mDecorationList
 * in place, and then the adapter is told to redraw. The search menu item sends a JSON copy of that
 * same list to DecorateManagementSearchActivity, so the search sees whatever the last refresh
 * loaded.
 */
package com.mivilia.home.steward;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.steward.adapter.DecorateManagementAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.room.RoomDecorationFindParam;
import com.mivilia.ihome.module.room.RoomDecorationTo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * @FileName:com.mivilia.home.steward.DecorateManagementActivity.java
 * @Description:装修管理
 */
public class DecorateManagementActivity extends BaseListActivity<RoomDecorationTo> implements OnItemClickListener<RoomDecorationTo>, DecorateManagementAdapter.IDialPhone {
    private static String TAG = DecorateManagementActivity.class.getSimpleName();

    private DecorateManagementAdapter mAdapter = null;
    /**
     * Shared by three users: the adapter, which is given this list in initData; setList, which
     * refills it; and the search menu item, which serializes it.
     */
    private List<RoomDecorationTo> mDecorationList = new ArrayList<>();
    /**
     * Overwritten in initIntent from the "ApartmentSid" extra. It is the only apartment sent in
     * the query.
     */
    private String mApartmentSid = "";


    @Override
    protected void setToolBar() {
        super.setToolBar();
        mToolBarTitle.setText("装修管理");
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        mApartmentSid = getIntent().getStringExtra("ApartmentSid");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_search:
                Intent intent = new Intent(this, DecorateManagementSearchActivity.class);
                // This is a snapshot of the current list. If the list has not loaded yet, fastjson
                // writes "[]", so the search screen gets an empty list rather than no extra.
                intent.putExtra("RoomDecorationTo", JSON.toJSONString(mDecorationList));
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        textTip.setText("暂无数据");
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
        // Paging and push-to-load are both switched off, so refreshList is the only way this list
        // gets data.
        mPullLoadMoreRecyclerView.setIsLoadMore(false);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(false);
        mAdapter = new DecorateManagementAdapter(this);
        mAdapter.setIDialPhone(this);
        mAdapter.setList(mDecorationList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void moreList() {

    }

    @Override
    protected void refreshList() {
        setList();
    }

    /**
     * Builds the query and replaces the list with the result. A success code of 0 means the call
     * worked; any other code, or a null message, shows the server message as a toast instead.
     */
    private void setList() {
        RoomApi api = ApiClient.create(RoomApi.class);
        RoomDecorationFindParam param = new RoomDecorationFindParam();
        param.setUserSid(mUserHelper.getSid());
        // The query always asks for exactly one apartment, the one taken from the intent.
        param.setApartments(Collections.singletonList(mApartmentSid));
        api.decorationFind(param, new HttpCallback<MessageTo<List<RoomDecorationTo>>>(this) {
            @Override
            public void success(MessageTo<List<RoomDecorationTo>> msg, Response response) {
                // Called in both callbacks so the refresh indicator stops whether the request
                // succeeds or fails.
                refreshOrLoaderMoreComplete();
                if (msg != null && msg.getSuccess() == 0) {
                    // Clearing first makes a refresh replace the old rows, not add to them. A null
                    // data field leaves the list empty.
                    mDecorationList.clear();
                    if (msg.getData() != null) {
                        mDecorationList.addAll(msg.getData());
                    }
                    // The "no data" tip shows only when the refreshed list has no records.
                    if (mDecorationList.size() == 0) {
                        textTip.setVisibility(View.VISIBLE);
                    } else {
                        textTip.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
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
    public void onItemClick(RoomDecorationTo item) {

    }


    @Override
    public void callPhone(String telephone) {
        // An empty or null number is ignored. ACTION_DIAL opens the dialer with the number filled
        // in but does not place the call.
        if (!TextUtils.isEmpty(telephone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
            startActivity(intent);
        }
    }
}

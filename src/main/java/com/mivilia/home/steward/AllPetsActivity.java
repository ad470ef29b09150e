/*
 * Shows the pets of one apartment, named by the "ApartmentSid" extra, in a two-column staggered
 * grid fetched in one RoomApi.findPets call with no paging. initData builds the adapter over
 * mPetList, and refreshList clears and refills that same list before notifying the adapter. The
 * search menu item hands the whole loaded list as JSON to AllPetsSearchActivity. Tapping a pet
 * opens PetDetailActivity with that pet.
 */
package com.mivilia.home.steward;

import android.content.Intent;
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
import com.mivilia.home.steward.adapter.AllPetsAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.room.RoomPetFindParam;
import com.mivilia.ihome.module.room.RoomPetTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 全部宠物: 一个项目的宠物, 两列; 搜索按房间号, 点击看宠物详情
 */
public class AllPetsActivity extends BaseListActivity<RoomPetTo> implements OnItemClickListener<RoomPetTo> {

    private AllPetsAdapter mAdapter = null;
    /**
     * This is the one list the adapter holds. refreshList clears and refills it in place rather
     * than replacing it, so the adapter keeps seeing the current data.
     */
    private List<RoomPetTo> mPetList = new ArrayList<>();
    /**
     * Stays empty until initIntent reads the extra. It becomes null if the extra is absent, and it
     * is sent as it stands in the find request.
     */
    private String mApartmentSid = "";

    @Override
    protected void setToolBar() {
        super.setToolBar();
        mToolBarTitle.setText("全部宠物");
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
        if (item.getItemId() == R.id.menu_search) {
            Intent intent = new Intent(this, AllPetsSearchActivity.class);
            // Hands over whatever the last successful refresh loaded, serialized by fastjson.
            // Before any load this is an empty JSON array.
            intent.putExtra("AllRoomPet", JSON.toJSONString(mPetList));
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        super.initData();
        textTip.setText("暂无数据");
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
        // There is no paging: refreshList sends no page number, and moreList does nothing. Loading
        // more and push refresh are therefore turned off.
        mPullLoadMoreRecyclerView.setIsLoadMore(false);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(false);
        mPullLoadMoreRecyclerView.setStaggeredGridLayout(2);
        mAdapter = new AllPetsAdapter(this);
        mAdapter.setList(mPetList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void moreList() {

    }

    @Override
    protected void refreshList() {
        RoomApi api = ApiClient.create(RoomApi.class);
        RoomPetFindParam param = new RoomPetFindParam();
        param.setUserSid(mUserHelper.getSid());
        param.setApartmentSid(mApartmentSid);
        api.findPets(param, new HttpCallback<MessageTo<List<RoomPetTo>>>(this) {
            @Override
            public void success(MessageTo<List<RoomPetTo>> msg, Response response) {
                // Stops the refresh indicator first, in both success and failure, so it never
                // keeps spinning after a reply.
                refreshOrLoaderMoreComplete();
                // A success code of 0 means the request worked. A null data list then still clears
                // the grid and shows the empty tip.
                if (msg != null && msg.getSuccess() == 0) {
                    mPetList.clear();
                    if (msg.getData() != null) {
                        mPetList.addAll(msg.getData());
                    }
                    textTip.setVisibility(mPetList.size() == 0 ? View.VISIBLE : View.GONE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Shows the server's message. When the reply itself is null, the toast is
                    // given null text.
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoaderMoreComplete();
                // The base callback handles the error only after the indicator has stopped.
                super.failure(error);
            }
        });
    }

    @Override
    public void onItemClick(RoomPetTo item) {
        // Taps that come with no item are ignored.
        if (item != null) {
            Intent intent = new Intent(this, PetDetailActivity.class);
            intent.putExtra("RoomPetTo", item);
            startActivity(intent);
        }
    }
}

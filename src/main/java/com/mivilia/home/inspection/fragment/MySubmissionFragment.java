/*
 * Shows a paged list of the current user's submissions, loaded from HomeApi.findByOwner by the
 * user's sid and a zero-based page index. refreshList resets to page 0 and moreList moves to the
 * next page; both go through setList, whose callback clears the shared list for page 0, appends
 * results, and steps the page back when a later page fails. Tapping an item opens the detail
 * activity with request code 1. An OK result carrying a ServiceSid removes that entry from the
 * list.
 */
package com.mivilia.home.inspection.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.base.BaseList3Fragment;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.inspection.adapter.MySubmissionAdapter;
import com.mivilia.home.task.TemporaryTaskDetailActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 巡检-->我的提交
 */
public class MySubmissionFragment extends BaseList3Fragment<ServiceMainExpandTo> implements OnItemClickListener<ServiceMainExpandTo> {
    private static MySubmissionFragment instance = null;
    private int pageIndex = 0;
    private MySubmissionAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so callbacks change it in place and then call
     * notifyDataSetChanged rather than passing a new list.
     */
    private List<ServiceMainExpandTo> mainExpandToList = new ArrayList<ServiceMainExpandTo>();

    public static MySubmissionFragment getInstance() {
        if (instance == null) {
            instance = new MySubmissionFragment();
        }
        return instance;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new MySubmissionAdapter(getThisContext());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setList(mainExpandToList);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        // The adapter is created before the first load starts, because the request callbacks call
        // mAdapter.notifyDataSetChanged.
        autoRefresh();
    }

    @Override
    protected Context getThisContext() {
        return getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cached instance only if it is this object, so destroying an older fragment
        // does not drop a newer cached one.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 刷新
     */

    @Override
    public void refreshList() {
        pageIndex = 0;
        setList(pageIndex);
    }

    /**
     * 加载更多
     */

    @Override
    public void moreList() {
        pageIndex++;
        setList(pageIndex);
    }

    /**
     * The parameter shadows the field, so each callback keeps the page it asked for even if the
     * field has changed since.
     */
    private void setList(final int pageIndex) {
        HomeApi homeApi = ApiClient.create(HomeApi.class);
        homeApi.findByOwner(mUserHelper.getSid(), pageIndex, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<ServiceMainExpandTo>> listMessageTo, Response response) {
                refreshOrLoadMoreComplete();
                // A success code of 0 is the only accepted result; any other code, or a null body,
                // shows the server message as a toast.
                if (listMessageTo != null && listMessageTo.getSuccess() == 0) {
                    if (pageIndex == 0) {
                        mainExpandToList.clear();
                    }
                    if (listMessageTo.getData() != null) {
                        mainExpandToList.addAll(listMessageTo.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Rolls the page back only if no other load has moved the field since. For
                    // example, moreList moves 0 to 1, page 1 fails, the field is still 1 and drops
                    // to 0, so the next moreList asks for page 1 again. If a refresh has reset the
                    // field to 0 in the meantime, 0 differs from 1 and the field is left alone.
                    if (pageIndex > 0 && MySubmissionFragment.this.pageIndex == pageIndex) {
                        MySubmissionFragment.this.pageIndex--;
                    }
                    AndTools.showToast(getThisContext(), listMessageTo != null ? listMessageTo.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                refreshOrLoadMoreComplete();
                if (pageIndex > 0 && MySubmissionFragment.this.pageIndex == pageIndex) {
                    MySubmissionFragment.this.pageIndex--;
                }
                super.failure(retrofitError);
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String serviceSid = data.getStringExtra("ServiceSid");
                    Iterator<ServiceMainExpandTo> iterator = mainExpandToList.iterator();
                    while (iterator.hasNext()){
                        ServiceMainExpandTo mainExpand = iterator.next();
                        // Only the first entry whose sid matches is removed. TextUtils.equals also
                        // treats two null sids as equal.
                        if (TextUtils.equals(mainExpand.getServiceSid(),serviceSid))
                        {
                            iterator.remove();
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(ServiceMainExpandTo serviceMainExpandTo) {
        Intent intent = new Intent(getThisContext(), TemporaryTaskDetailActivity.class);
        intent.putExtra("ServiceSid", serviceMainExpandTo.getServiceSid());
        // Request code 1 is the case that onActivityResult handles to remove this entry when the
        // detail screen returns OK.
        startActivityForResult(intent, 1);
    }
}

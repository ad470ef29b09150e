/*
 * Shows the records returned by HomeApi.findByOwner for the user sid from mUserHelper, page by
 * page, in a pull-to-refresh list. refreshList and moreList set pageIndex and call setList. Its
 * callback replaces the list on page 0 or appends later pages, reports the server total to an
 * optional IMyTemporaryDataChange listener, toggles the empty tip and redraws. A failed later page
 * steps pageIndex back. Tapping a row opens TemporaryTaskDetailActivity with its service sid, and
 * getInstance hands out one cached instance that onDestroy clears.
 */
package com.mivilia.home.task.fragment;

import android.content.Intent;
import android.view.View;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseList3Fragment;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.TemporaryTaskDetailActivity;
import com.mivilia.home.task.adapter.MyTemporaryTaskAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 我的派单 - 临时
 */
public class MyAssignTemporaryTaskFragment extends BaseList3Fragment<ServiceMainExpandTo>
implements OnItemClickListener<ServiceMainExpandTo>{

    private static MyAssignTemporaryTaskFragment instance = null;
    private int pageIndex = 0;
    /**
     * The list passed to the adapter in initData; setList's callback clears and fills it, then
     * redraws.
     */
    private List<ServiceMainExpandTo> mServiceMainExpandToList = new ArrayList<>();
    private MyTemporaryTaskAdapter mAdapter = null;
    private IMyTemporaryDataChange mIMyTemporaryDataChange = null;

    public static MyAssignTemporaryTaskFragment getInstance(){
        if ( instance == null ){
            synchronized (MyAssignTemporaryTaskFragment.class){
                if ( instance == null ){
                    instance = new MyAssignTemporaryTaskFragment();
                }
            }
        }
        return instance;
    }

    public IMyTemporaryDataChange getIMyTemporaryDataChange() {
        return mIMyTemporaryDataChange;
    }

    public void setIMyTemporaryDataChange(IMyTemporaryDataChange iMyTemporaryDataChange) {
        mIMyTemporaryDataChange = iMyTemporaryDataChange;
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

        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_assign, 0, 0);
        textTip.setText("暂无派单记录");

        mAdapter = new MyTemporaryTaskAdapter(getThisContext());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setList(mServiceMainExpandToList);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);


        autoRefresh();
    }

    @Override
    public void refreshList() {
        // Page 0 tells the success path to clear the old rows before adding the new ones.
        pageIndex = 0;
        setList(pageIndex);
    }

    @Override
    public void moreList() {
        pageIndex++;
        setList(pageIndex);
    }

    private void setList(final int  index){

        HomeApi homeApi = ApiClient.create(HomeApi.class);
        // Sends the owner sid and page index as separate arguments instead of a parameter object.
        homeApi.findByOwner(mUserHelper.getSid(), index, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getThisContext()) {

            @Override
            public void success(MessageTo<List<ServiceMainExpandTo>> msg, Response response) {

                // Stops the refresh or load-more indicator before any result handling, on success
                // and on rejection alike.
                refreshOrLoadMoreComplete();
                if (msg != null && msg.getSuccess() == 0) {
                    // Later pages append, so the rows grow across load-more calls until the next
                    // refresh.
                    if (index == 0) {
                        mServiceMainExpandToList.clear();
                    }
                    if ( msg.getData() != null ) {
                        mServiceMainExpandToList.addAll(msg.getData());
                    }
                    if ( mIMyTemporaryDataChange != null ){
                        // The listener receives the total the server reports, which can exceed the
                        // rows loaded so far.
                        mIMyTemporaryDataChange.myTemporaryDataChange((int) msg.getTotal());
                    }
                    if (mServiceMainExpandToList.size() == 0) {
                        textTip.setVisibility(View.VISIBLE);
                    } else {
                        textTip.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();

                } else {
                    // Steps back only when this request is still the newest page. For example, a
                    // failed page 4 returns pageIndex to 3, but a refresh that already set it to 0
                    // is left alone.
                    if (index > 0 && index == pageIndex) {
                        pageIndex--;
                    }
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (index > 0 && index == pageIndex) {
                    pageIndex--;
                }
                // Also used for network and parse failures reported by Retrofit, with the same
                // rollback rule as a rejected response.
                refreshOrLoadMoreComplete();
                super.failure(error);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (MyAssignTemporaryTaskFragment.class){
            // Keeps a newer cached instance when an older one is destroyed.
            if ( instance == this ){
                instance = null;
            }
        }
    }

    @Override
    public void onItemClick(ServiceMainExpandTo item) {
        // Only a null item is ignored; the detail screen receives just the row's service sid.
        if ( item != null ){
            Intent detailIntent = new Intent(getThisContext(), TemporaryTaskDetailActivity.class);
            detailIntent.putExtra(Constant.SERVICE_SID, item.getServiceSid());
            startActivity(detailIntent);
        }
    }

    /**
     * 派单数据变化
     */
    public interface IMyTemporaryDataChange{

        void myTemporaryDataChange(int count);

    }
}

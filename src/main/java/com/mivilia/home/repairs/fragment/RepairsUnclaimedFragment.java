/*
 * Loads and shows the repair orders requested with flow state "1" for the apartment given in the
 * host activity's intent, in pages, and opens a tapped order's details. refreshList and moreList
 * adjust pageIndex and call setList. setList builds a ServiceFindParam with the page and two
 * cursor values and posts it to findServiceMain2. On success the callback replaces or appends to
 * expandToList, which the CommentAdapter shares, updates the empty tip and passes the server total
 * to an optional IRepairsUnclaimedChange listener. getInstance keeps one static instance until
 * onDestroy clears it.
 */
package com.mivilia.home.repairs.fragment;

import android.content.Intent;
import android.view.View;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseList3Fragment;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.host.adapter.CommentAdapter;
import com.mivilia.home.task.WorkOrderDetailsActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceFindParam;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 描述：未领取报事报修详情页面
 */
public class RepairsUnclaimedFragment extends BaseList3Fragment<ServiceMainExpandTo> implements OnItemClickListener<ServiceMainExpandTo> {


    /**
     * Lazily created by getInstance; onDestroy nulls it only while it still points at the
     * destroyed fragment.
     */
    private static RepairsUnclaimedFragment instance = null;

    private CommentAdapter mAdapter;
    private int pageIndex = 0;
    private List<ServiceMainExpandTo> expandToList = new ArrayList<>();
    private String apartmentSid;
    private IRepairsUnclaimedChange mIRepairsUnclaimedChange;
    /**
     * Paging cursors echoed back to the server: they are taken from the first row of each
     * non-empty response and reset to 0 by refreshList.
     */
    private int daoJiaIndex = 0, temparyIndex = 0;

    /**
     * The null check is repeated inside the lock, so two threads that both saw null still create
     * only one instance.
     */
    public static RepairsUnclaimedFragment getInstance() {
        if (instance == null) {
            synchronized (RepairsUnclaimedFragment.class) {
                if (instance == null) {
                    instance = new RepairsUnclaimedFragment();
                }
            }
        }
        return instance;
    }


    public IRepairsUnclaimedChange getIRepairsUnclaimedChange() {
        return mIRepairsUnclaimedChange;
    }

    public void setIRepairsUnclaimedChange(IRepairsUnclaimedChange mIRepairsUnclaimedChange) {
        this.mIRepairsUnclaimedChange = mIRepairsUnclaimedChange;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        textTip.setText("暂无数据");
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
    }

    @Override
    public void refreshList() {
        // A refresh clears the page and both cursors together, so the request for page 0 is built
        // the same way as the very first load.
        pageIndex = 0;
        daoJiaIndex = 0;
        temparyIndex = 0;
        setList(pageIndex);
    }

    @Override
    public void moreList() {
        // Incremented optimistically; on failure the callback restores it, so a retry asks for the
        // page that failed.
        pageIndex++;
        setList(pageIndex);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Requires the fragment to be attached to its activity at this point; without the extra
        // the apartment id stays null.
        apartmentSid = getActivity().getIntent().getStringExtra("ApartmentSid");
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new CommentAdapter(getThisContext());
        // The adapter and the callback work on one shared list object, which is why each load ends
        // with notifyDataSetChanged.
        mAdapter.setList(expandToList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        autoRefresh();
    }


    /**
     * The final parameter is the page captured by the callback. It can differ from the pageIndex
     * field by the time the response or error arrives.
     */
    private void setList(final int pageIndex) {

        HomeApi api = ApiClient.create(HomeApi.class);
        ServiceFindParam param = new ServiceFindParam();
        param.setCategory("C733AA3D-32FA-4F5B-B299-061044661DC0");
        param.setUsid(mUserHelper.getSid());
        param.setFlowState("1");
        param.setPageIndex(pageIndex);
        param.setApartmentSid(apartmentSid);
        param.setDaoJiaIndex(daoJiaIndex);
        param.setTemparyIndex(temparyIndex);
        api.findServiceMain2(param, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<ServiceMainExpandTo>> mainExpandTos, Response response) {
                // Always runs first in success, so the loading state ends even when the body is
                // rejected below.
                refreshOrLoadMoreComplete();
                if (mainExpandTos != null && mainExpandTos.getSuccess() == 0 && mainExpandTos.getData() != null) {
                    if (mainExpandTos.getData().size() > 0) {
                        // For example, if page 0 returns rows, the first row's two values are sent
                        // with page 1; if page 1 is empty, page 2 reuses them.
                        daoJiaIndex = mainExpandTos.getData().get(0).getDaoJiaIndex();
                        temparyIndex = mainExpandTos.getData().get(0).getTemporaryIndex();
                    }
                    // Page 0 discards the old rows before appending, so a refresh replaces the
                    // list instead of doubling it.
                    if (pageIndex == 0) {
                        expandToList.clear();
                    }
                    if (mainExpandTos.getData() != null) {
                        expandToList.addAll(mainExpandTos.getData());
                    }
                    // Decided by the accumulated list size, not by this page, so an empty later
                    // page keeps the tip hidden.
                    if (expandToList.size() > 0) {
                        textTip.setVisibility(View.GONE);
                    } else {
                        textTip.setVisibility(View.VISIBLE);
                    }
                    if (mIRepairsUnclaimedChange != null) {
                        mIRepairsUnclaimedChange.repairsUnclaimedChange((int) mainExpandTos.getTotal());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The list and paging state stay as they were; the toast gets a null message
                    // when the body itself is null.
                    AndTools.showToast(getThisContext(), mainExpandTos != null ? mainExpandTos.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoadMoreComplete();
                // Page 0 is never lowered, and a page is rolled back only if the field still
                // equals the failed page. A stale failure therefore cannot undo a newer refresh or
                // load.
                if (pageIndex > 0 && RepairsUnclaimedFragment.this.pageIndex == pageIndex) {
                    RepairsUnclaimedFragment.this.pageIndex--;
                }
                super.failure(error);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops an older instance's destruction from discarding a newer
        // instance already handed out.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onItemClick(ServiceMainExpandTo mainExpandTo) {
        if (mainExpandTo != null && getActivity() != null) {
            WorkOrderDetailsPassTo pass = new WorkOrderDetailsPassTo();
            pass.setTitle(mainExpandTo.getTypeName());
            pass.setApartmentSid(mainExpandTo.getApartmentSid());
            // Exactly one of the two id setters runs: isNewOrder 0 selects the ancient sid, and
            // any other value selects the new sid.
            if (mainExpandTo.getIsNewOrder() == 0) {//旧报修
                pass.setAncientSid(mainExpandTo.getServiceSid());
            } else {//新报修
                pass.setNewSid(mainExpandTo.getServiceSid());
            }
            pass.setWorkOrderType(mainExpandTo.getWorkOrderType());
            Intent intent = new Intent(getThisContext(), WorkOrderDetailsActivity.class);

            intent.putExtra("pass", pass);
            startActivity(intent);
        }
    }

    /**
     * 未领取报修状态改变监听
     */
    public interface IRepairsUnclaimedChange {
        /**
         * 数量改变
         *
         * @param total 数量
         */
        void repairsUnclaimedChange(int total);
    }
}

/*
 * Loads the unclaimed complaints of one project page by page for the current user and opens the
 * work-order details for a tapped row. Each request carries a fixed category id, flow state "1",
 * the page number and two cursor values copied from the first item of the latest non-empty
 * response. refreshList resets all three to zero, and moreList advances the page. After each good
 * response, the server's total is passed to the optional IUnclaimedChange listener.
 */
package com.mivilia.home.complaint.fragment;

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
 * 描述：待领取投诉列表
 */
public class UnclaimedFragment extends BaseList3Fragment<ServiceMainExpandTo> implements OnItemClickListener<ServiceMainExpandTo> {


    /**
     * getInstance creates one fragment lazily and returns that same object to every caller, so its
     * list, cursors and listener are shared wherever it is used.
     */
    private static UnclaimedFragment instance = null;

    private CommentAdapter mAdapter;
    /**
     * Refresh sets this to 0, and moreList raises it before requesting. A failed request for a
     * later page lowers it back.
     */
    private int pageIndex = 0;
    /**
     * The adapter holds this same list object. Page 0 clears and refills it in place, and later
     * pages append to it.
     */
    private List<ServiceMainExpandTo> expandToList = new ArrayList<>();
    private String apartmentSid;
    private IUnclaimedChange mIUnclaimedChange;
    /**
     * Sent with every request and replaced from the first item of each non-empty response. An
     * empty page leaves both values unchanged.
     */
    private int daoJiaIndex = 0, temparyIndex = 0;

    public static UnclaimedFragment getInstance() {
        if (instance == null) {
            synchronized (UnclaimedFragment.class) {
                if (instance == null) {
                    instance = new UnclaimedFragment();
                }
            }
        }
        return instance;
    }


    public IUnclaimedChange getIUnclaimedChange() {
        return mIUnclaimedChange;
    }

    public void setIUnclaimedChange(IUnclaimedChange mIUnclaimedChange) {
        this.mIUnclaimedChange = mIUnclaimedChange;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        textTip.setText("暂无数据");
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
    }

    @Override
    public void refreshList() {
        pageIndex = 0;
        daoJiaIndex = 0;
        temparyIndex = 0;
        setList(pageIndex);
    }

    @Override
    public void moreList() {
        pageIndex++;
        setList(pageIndex);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Read from the hosting activity's intent, so the activity must carry the "ApartmentSid"
        // extra; without it the request goes out with null.
        apartmentSid = getActivity().getIntent().getStringExtra("ApartmentSid");
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new CommentAdapter(getThisContext());
        mAdapter.setList(expandToList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        autoRefresh();
    }


    /**
     * The parameter shadows the field, so the callbacks can compare the page this request asked
     * for with the field's current value.
     */
    private void setList(final int pageIndex) {

        HomeApi api = ApiClient.create(HomeApi.class);
        ServiceFindParam param = new ServiceFindParam();
        // Category id, user and flow state stay the same on every request; only the page and the
        // two cursors change.
        param.setCategory("7D2B996C-12EC-4CD4-8499-B453E96AF11F");
        param.setUsid(mUserHelper.getSid());
        param.setFlowState("1");
        param.setPageIndex(pageIndex);
        param.setApartmentSid(apartmentSid);
        param.setDaoJiaIndex(daoJiaIndex);
        param.setTemparyIndex(temparyIndex);
        api.findServiceMain2(param, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<ServiceMainExpandTo>> mainExpandTos, Response response) {
                refreshOrLoadMoreComplete();
                // Only a body with success code 0 and non-null data is applied. Otherwise the page
                // counter is rolled back and the message is shown.
                if (mainExpandTos != null && mainExpandTos.getSuccess() == 0 && mainExpandTos.getData() != null) {
                    if (mainExpandTos.getData().size() > 0) {
                        daoJiaIndex = mainExpandTos.getData().get(0).getDaoJiaIndex();
                        temparyIndex = mainExpandTos.getData().get(0).getTemporaryIndex();
                    }
                    // Page 0 replaces the rows, while later pages are added after the existing
                    // ones.
                    if (pageIndex == 0) {
                        expandToList.clear();
                    }
                    if (mainExpandTos.getData() != null) {
                        expandToList.addAll(mainExpandTos.getData());
                    }
                    if (expandToList.size() > 0) {
                        textTip.setVisibility(View.GONE);
                    } else {
                        textTip.setVisibility(View.VISIBLE);
                    }
                    if (mIUnclaimedChange != null) {
                        // Reports the total given by the server, not the number of rows loaded so
                        // far.
                        mIUnclaimedChange.unclaimedChange((int) mainExpandTos.getTotal());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The counter is lowered only if it still equals this request's page, so a
                    // refresh that reset it to 0, or a newer load, is not undone. For example,
                    // page 3 failing while the field is 3 sets it to 2, and the next moreList asks
                    // for 3 again.
                    if (pageIndex > 0 && UnclaimedFragment.this.pageIndex == pageIndex) {
                        UnclaimedFragment.this.pageIndex--;
                    }
                    AndTools.showToast(getThisContext(), mainExpandTos != null ? mainExpandTos.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoadMoreComplete();
                if (pageIndex > 0 && UnclaimedFragment.this.pageIndex == pageIndex) {
                    UnclaimedFragment.this.pageIndex--;
                }
                super.failure(error);
            }
        });
    }


    @Override
    public void onItemClick(ServiceMainExpandTo mainExpandTo) {
        // Taps are ignored for a null row or while the fragment has no activity.
        if (mainExpandTo != null && getActivity() != null) {
            WorkOrderDetailsPassTo pass = new WorkOrderDetailsPassTo();
            pass.setTitle(mainExpandTo.getTypeName());
            pass.setApartmentSid(mainExpandTo.getApartmentSid());
            // The same service sid goes into one of two slots: isNewOrder 0 uses setAncientSid,
            // and any other value uses setNewSid.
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
     * 待领取投诉数量改变监听
     */
    public interface IUnclaimedChange {
        /**
         * 数量改变
         *
         * @param total 数量
         */
        void unclaimedChange(int total);
    }
}

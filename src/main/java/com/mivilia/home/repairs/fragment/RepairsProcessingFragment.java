/*
 * Lists repair orders requested with flow state "2" for the apartment passed in the host
 * activity's intent, page by page, and opens the detail screen for a tapped order. refreshList
 * starts again at page 0 and moreList asks for the next page; both call setList, whose callback
 * rebuilds or extends expandToList. That list is the same object the CommentAdapter renders. Each
 * successful response also reports the server's total to an optional IProcessingChange listener. A
 * single static instance is kept by getInstance and cleared in onDestroy.
 */
package com.mivilia.home.repairs.fragment;

import android.content.Context;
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
 * 描述：报事报修处理中详情页面
 */
public class RepairsProcessingFragment extends BaseList3Fragment<ServiceMainExpandTo> implements OnItemClickListener<ServiceMainExpandTo> {

    private static RepairsProcessingFragment instance = null;

    private CommentAdapter mAdapter;
    private String mApartmentSid;
    private List<ServiceMainExpandTo> expandToList = new ArrayList<>();
    private int pageIndex = 0;
    private IProcessingChange mIProcessingChange;
    private int daoJiaIndex = 0, temparyIndex = 0;

    /**
     * Uses double-checked creation, and the lock object is RepairsCompleteFragment.class, so it
     * shares that monitor with that class's own getInstance.
     */
    public static RepairsProcessingFragment getInstance() {
        if (instance == null) {
            synchronized (RepairsCompleteFragment.class) {
                if (instance == null) {
                    instance = new RepairsProcessingFragment();
                }
            }
        }
        return instance;
    }

    public IProcessingChange getIProcessingChange() {
        return mIProcessingChange;
    }

    /**
     * The listener is read when each successful response arrives, so setting it before the first
     * load completes is enough to get the first total.
     */
    public void setIProcessingChange(IProcessingChange mIProcessingChange) {
        this.mIProcessingChange = mIProcessingChange;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        textTip.setText("暂无数据");
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
    }

    @Override
    public void refreshList() {

        // Resetting the cursors along with the page makes the first request start with 0 for both,
        // the same as the field defaults.
        pageIndex = 0;
        daoJiaIndex = 0;
        temparyIndex = 0;
        setList(pageIndex);
    }

    @Override
    public void moreList() {
        // The page is raised before the request is sent; the failure callback undoes this if the
        // same page is still current.
        pageIndex++;
        setList(pageIndex);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The value comes from the host activity, so the fragment must be attached when initIntent
        // runs. A missing extra sends a null apartment id with every request.
        mApartmentSid = getActivity().getIntent().getStringExtra("ApartmentSid");
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new CommentAdapter(getThisContext());
        mAdapter.setOnItemClickListener(this);
        // The adapter keeps a reference to expandToList, so the callbacks change the list in place
        // and then only call notifyDataSetChanged.
        mAdapter.setList(expandToList);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        autoRefresh();
    }

    private void setList(final int pageIndex) {
        HomeApi api = ApiClient.create(HomeApi.class);
        ServiceFindParam param = new ServiceFindParam();
        param.setApartmentSid(mApartmentSid);
        param.setPageIndex(pageIndex);
        param.setUsid(mUserHelper.getSid());
        param.setCategory("C733AA3D-32FA-4F5B-B299-061044661DC0");
        param.setFlowState("2");
        param.setDaoJiaIndex(daoJiaIndex);
        param.setTemparyIndex(temparyIndex);
        api.findServiceMain2(param, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<ServiceMainExpandTo>> mainExpandTos, Response response) {
                // This runs before any check, so the loading state ends for accepted, rejected and
                // empty responses alike.
                refreshOrLoadMoreComplete();
                if (mainExpandTos != null && mainExpandTos.getSuccess() == 0 && mainExpandTos.getData() != null) {
                    if (mainExpandTos.getData().size() > 0) {
                        // The first item's cursor values are sent back with the next request; an
                        // empty page keeps the previous ones.
                        daoJiaIndex = mainExpandTos.getData().get(0).getDaoJiaIndex();
                        temparyIndex = mainExpandTos.getData().get(0).getTemporaryIndex();
                    }
                    if (pageIndex == 0) {
                        expandToList.clear();
                    }
                    if (mainExpandTos.getData() != null) {
                        expandToList.addAll(mainExpandTos.getData());
                    }
                    // The tip follows the whole accumulated list, so an empty later page leaves
                    // earlier rows shown and the tip hidden.
                    if (expandToList.size() > 0) {
                        textTip.setVisibility(View.GONE);
                    } else {
                        textTip.setVisibility(View.VISIBLE);
                    }
                    if (mIProcessingChange != null) {
                        // The total is narrowed to int and reported on every successful page,
                        // appended ones included.
                        mIProcessingChange.processingChange((int) mainExpandTos.getTotal());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), mainExpandTos != null ? mainExpandTos.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoadMoreComplete();
                // The page argument is compared with the field so that a failed page 2 lowers
                // pageIndex to 1 only when no refresh or further load has moved it since.
                if (pageIndex > 0 && RepairsProcessingFragment.this.pageIndex == pageIndex) {
                    RepairsProcessingFragment.this.pageIndex--;
                }
                super.failure(error);
            }
        });
    }

    @Override
    protected Context getThisContext() {
        return getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the static field if it still points at this object.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onItemClick(ServiceMainExpandTo mainExpandTo) {
        // Ignores a null item or a tap after detaching, since the intent needs an activity
        // context.
        if (mainExpandTo != null && getActivity() != null) {
            WorkOrderDetailsPassTo pass = new WorkOrderDetailsPassTo();
            pass.setTitle(mainExpandTo.getTypeName());
            pass.setApartmentSid(mainExpandTo.getApartmentSid());
            // When isNewOrder is 0 the service id goes into the ancient sid; any other value puts
            // it in the new sid.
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
     * 处理中状态改变监听
     */
    public interface IProcessingChange {

        /**
         * 处理中状态改变
         *
         * @param total 数量
         */
        void processingChange(int total);
    }
}

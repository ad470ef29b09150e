/*
 * Loads the completed complaint work orders for one apartment page by page, shows them through
 * CommentAdapter and reports the server's total to the host's tab title. The pull-to-refresh base
 * calls refreshList to start over or moreList to append. Both go through setList, which sends the
 * page number plus two cursor values carried over from the previous reply. In each reply, the
 * first item supplies the next cursors, and page 0 replaces the list while later pages are
 * appended. The total goes to ICompleteChange. Tapping an item opens WorkOrderDetailsActivity with
 * a WorkOrderDetailsPassTo built from that item.
 */
package com.mivilia.home.complaint.fragment;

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
 * <pre>
 *     @Description: 已完成
 * </pre>
 */

public class CompleteFragment extends BaseList3Fragment<ServiceMainExpandTo> implements OnItemClickListener<ServiceMainExpandTo>{

    private CommentAdapter mAdapter;

    private String mApartmentSid;

    private ICompleteChange mICompleteChange;

    private int pageIndex = 0;

    /**
     * The only object getInstance returns while this fragment is alive. It is cleared in
     * onDestroy, so the next ComplaintTablesActivity that asks for it gets a new one.
     */
    private static CompleteFragment instance = null;

    private List<ServiceMainExpandTo> expandToList = new ArrayList<ServiceMainExpandTo>();

    /**
     * Cursor values copied from the first row of the latest non-empty reply and sent back with the
     * next request. refreshList resets them to 0.
     */
    private int daoJiaIndex = 0;

    private int temparyIndex = 0;

    /**
     * Lazy creation with a double check: the outer test skips the lock once the instance exists,
     * and the inner test stops two threads from both creating one.
     */
    public static CompleteFragment getInstance(){
        if(instance == null){
            synchronized (CompleteFragment.class){
                if(instance == null){
                    instance = new CompleteFragment();
                }
            }
        }
        return instance;
    }

    public CompleteFragment.ICompleteChange getICompleteChange() {
        return mICompleteChange;
    }

    public void setICompleteChange(CompleteFragment.ICompleteChange ICompleteChange) {
        mICompleteChange = ICompleteChange;
    }

    @Override
    public void refreshList() {
        // Clearing all three counters before requesting page 0 makes the request start from the
        // beginning; the reply then clears expandToList.
        pageIndex = 0;
        daoJiaIndex = 0;
        temparyIndex = 0;
        setList(0);
    }

    @Override
    public void moreList() {
        // Example: after a refresh, the first moreList sends page 1 with the cursors from the
        // page-0 reply, and its rows are appended to the list.
        pageIndex += 1;
        setList(pageIndex);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        textTip.setText("暂无数据");
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Read from the host activity's intent, where ComplaintManagerActivity.onItemClick puts
        // it. It is null when the host was started without that extra.
        mApartmentSid = getActivity().getIntent().getStringExtra("ApartmentSid");
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new CommentAdapter(getThisContext());
        mAdapter.setList(expandToList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }

    private void setList(final int index){
        HomeApi homeApi = ApiClient.create(HomeApi.class);
        ServiceFindParam param = new ServiceFindParam();
        param.setApartmentSid(mApartmentSid);
        param.setPageIndex(index);
        param.setUsid(mUserHelper.getSid());
        param.setCategory("7D2B996C-12EC-4CD4-8499-B453E96AF11F");
        // The flow-state filter is the only request field that differs from ProcessingFragment's
        // request.
        param.setFlowState("4,6");
        param.setDaoJiaIndex(daoJiaIndex);
        param.setTemparyIndex(temparyIndex);
        homeApi.findServiceMain2(param, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getThisContext()){
            @Override
            public void success(MessageTo<List<ServiceMainExpandTo>> msg, Response response) {
                refreshOrLoadMoreComplete();
                // Only a reply with code 0 and a non-null list is used. Anything else shows its
                // message, or null, as a toast and leaves the rows and cursors untouched.
                if(msg != null && msg.getSuccess() == 0 && msg.getData() != null){
                    // An empty page keeps the previous cursors instead of resetting them.
                    if(msg.getData().size() > 0){
                        daoJiaIndex = msg.getData().get(0).getDaoJiaIndex();
                        temparyIndex = msg.getData().get(0).getTemporaryIndex();
                    }
                    // index is the page this call requested, captured as final, so a page-0 reply
                    // replaces the rows even if moreList has run in the meantime.
                    if(index == 0){
                        expandToList.clear();
                    }
                    if(msg.getData() != null){
                        expandToList.addAll(msg.getData());
                    }
                    // The empty-state tip shows only when no rows are left after merging, so an
                    // empty later page still hides it while earlier rows remain.
                    if(expandToList.size() > 0){
                        textTip.setVisibility(View.GONE);
                    }else {
                        textTip.setVisibility(View.VISIBLE);
                    }
                    if(mICompleteChange != null){
                        // The server's total is cast to int and becomes the completed-tab count;
                        // for example, 12 gives "已处理(12)". It is the overall count, not the number
                        // of rows loaded so far.
                        mICompleteChange.completeChange((int)msg.getTotal());
                    }
                    mAdapter.notifyDataSetChanged();
                }else {
                    if(index > 0 && index == pageIndex){
                        pageIndex -= 1;
                    }
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }
            @Override
            public void failure(RetrofitError error) {
                refreshOrLoadMoreComplete();
                if(index > 0 && index == pageIndex){
                    pageIndex -= 1;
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
    public void onResume() {
        // 自动下拉刷新
        autoRefresh();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(instance == this){
            instance = null;
        }
    }

    @Override
    public void onItemClick(ServiceMainExpandTo mainExpandTo) {
        // Skipped when the item is null or the fragment is detached, since the intent needs the
        // activity as its context.
        if(mainExpandTo != null && getActivity() != null){
            WorkOrderDetailsPassTo pass = new WorkOrderDetailsPassTo();
            pass.setTitle(mainExpandTo.getTypeName());
            pass.setApartmentSid(mainExpandTo.getApartmentSid());
            // An item with isNewOrder 0 sends its serviceSid as the ancient sid; any other value
            // sends it as the new sid. The details screen therefore receives exactly one of the
            // two.
            if (mainExpandTo.getIsNewOrder() == 0) {// 老版工单
                pass.setAncientSid(mainExpandTo.getServiceSid());
            } else {// 新版工单
                pass.setNewSid(mainExpandTo.getServiceSid());
            }
            pass.setWorkOrderType(mainExpandTo.getWorkOrderType());
            Intent intent = new Intent(getThisContext(), WorkOrderDetailsActivity.class);
            intent.putExtra("pass", pass);
            startActivity(intent);
        }
    }

    public interface ICompleteChange {
        void completeChange(int value);
    }
}

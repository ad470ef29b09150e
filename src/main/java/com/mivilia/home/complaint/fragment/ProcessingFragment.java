/*
 * Loads the in-progress complaint work orders for one apartment page by page into CommentAdapter,
 * and reports the server total so the host's middle tab title updates. refreshList resets the page
 * and the two cursors, and moreList advances the page. setList then sends them with the apartment,
 * the user and a flow state of "2". The first row of each reply supplies the cursors for the next
 * call; page 0 replaces the rows and later pages append. A load is requested both at the end of
 * initData and on every resume.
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
 * <pre>
 *     @Description: 处理中
 * </pre>
 */

public class ProcessingFragment extends BaseList3Fragment<ServiceMainExpandTo> implements OnItemClickListener<ServiceMainExpandTo>{

    private CommentAdapter mAdapter;

    private String mApartmentSid;

    private IProcessChange mIProcessChange;

    /**
     * The single object getInstance hands out. It is static and is cleared in onDestroy, so the
     * next host activity gets a new one.
     */
    private static ProcessingFragment instance = null;

    private List<ServiceMainExpandTo> expandToList = new ArrayList<ServiceMainExpandTo>();

    private int pageIndex = 0;

    /**
     * Cursor pair echoed back to the server with each request and taken from the first row of each
     * non-empty reply. refreshList returns both to 0.
     */
    private int daoJiaIndex = 0;

    private int temparyIndex = 0;

    /**
     * The outer null check avoids locking once the instance exists; the inner one stops two
     * threads that both saw null from creating two fragments.
     */
    public static ProcessingFragment getInstance(){
        if(instance == null){
            synchronized (ProcessingFragment.class){
                if(instance == null){
                    instance = new ProcessingFragment();
                }
            }
        }
        return instance;
    }

    public IProcessChange getIProcessChange() {
        return mIProcessChange;
    }

    public void setIProcessChange(IProcessChange IProcessChange) {
        mIProcessChange = IProcessChange;
    }

    /**
     * Sets the base for the next moreList, which adds one before requesting. For example,
     * setPageIndex(2) followed by moreList requests page 3. refreshList puts it back to 0.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        textTip.setText("暂无数据");
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
    }

    @Override
    public void refreshList() {
        // Page and cursors all return to 0 so the server starts from the top, and the page-0 reply
        // clears the existing rows.
        pageIndex = 0;
        daoJiaIndex = 0;
        temparyIndex = 0;
        setList(0);
    }

    @Override
    public void moreList() {
        pageIndex += 1;
        setList(pageIndex);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The apartment comes from the host activity's intent, filled by
        // ComplaintManagerActivity.onItemClick. It is null if the host was opened without that
        // extra.
        mApartmentSid = getActivity().getIntent().getStringExtra("ApartmentSid");
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new CommentAdapter(getThisContext());
        mAdapter.setList(expandToList);
        mAdapter.setOnItemClickListener(this);
        // Attached before the autoRefresh that follows, so the first load has an adapter and a
        // list to fill.
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        // 自动下拉刷新
        autoRefresh();
    }

    private void setList(final int index){
        HomeApi homeApi = ApiClient.create(HomeApi.class);
        ServiceFindParam param = new ServiceFindParam();
        param.setApartmentSid(mApartmentSid);
        param.setPageIndex(index);
        param.setUsid(mUserHelper.getSid());
        param.setCategory("7D2B996C-12EC-4CD4-8499-B453E96AF11F");
        // Apart from this flow state and the listener it reports to, the request matches
        // CompleteFragment's.
        param.setFlowState("2");
        param.setDaoJiaIndex(daoJiaIndex);
        param.setTemparyIndex(temparyIndex);
        homeApi.findServiceMain2(param, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getThisContext()){
            @Override
            public void success(MessageTo<List<ServiceMainExpandTo>> msg, Response response) {
                refreshOrLoadMoreComplete();
                // A reply counts only with code 0 and a non-null list. Otherwise the message, or
                // null, is shown as a toast, and the rows and cursors stay as they were.
                if(msg != null && msg.getSuccess() == 0 && msg.getData() != null){
                    if(msg.getData().size() > 0){
                        daoJiaIndex = msg.getData().get(0).getDaoJiaIndex();
                        temparyIndex = msg.getData().get(0).getTemporaryIndex();
                    }
                    // A page-0 reply replaces the rows; later pages are appended. For example, 10
                    // rows from page 0 followed by 10 from page 1 leave 20 rows.
                    if(index == 0){
                        expandToList.clear();
                    }
                    if(msg.getData() != null){
                        expandToList.addAll(msg.getData());
                    }
                    if(expandToList.size() > 0){
                        textTip.setVisibility(View.GONE);
                    }else {
                        textTip.setVisibility(View.VISIBLE);
                    }
                    if(mIProcessChange != null){
                        // Passes the server's overall total, cast to int, so the middle tab reads,
                        // for example, "处理中(7)" even when fewer rows have been loaded.
                        mIProcessChange.processChange((int)msg.getTotal());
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
    public void onResume() {
        // 自动下拉刷新
        autoRefresh();
        // The refresh is requested before super.onResume on every resume, so returning from the
        // details screen asks for the list and count again.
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
        // Does nothing for a null item or when the fragment has no activity, since the intent is
        // built with that context.
        if(mainExpandTo != null && getActivity() != null){
            WorkOrderDetailsPassTo pass = new WorkOrderDetailsPassTo();
            pass.setTitle(mainExpandTo.getTypeName());
            pass.setApartmentSid(mainExpandTo.getApartmentSid());
            // isNewOrder 0 routes serviceSid into the ancient sid and any other value into the new
            // sid, so exactly one of the two ids is set.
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


    public interface IProcessChange {
        void processChange(int value);
    }
}

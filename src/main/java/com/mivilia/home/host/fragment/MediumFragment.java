/*
 * Loads service records requested with review category value 2 for one apartment into a
 * pull-to-refresh list, one page per request, and forwards the reply total through IMediumChange.
 * refreshList resets the page and both cursors, moreList advances the page, and setList sends them
 * with the user's sid. Its callback either merges the rows into expandToList or undoes a failed
 * page advance. Tapping a row opens the work order details screen with that row's ids.
 */
package com.mivilia.home.host.fragment;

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
 * 中评页面
 */

public class MediumFragment extends BaseList3Fragment<ServiceMainExpandTo> implements OnItemClickListener<ServiceMainExpandTo> {

    /**
     * Shared object for getInstance; onDestroy sets it back to null.
     */
    private static MediumFragment instance = null;

    private int pageIndex = 0;  //本地分页索引

    private CommentAdapter mAdapter;

    private List<ServiceMainExpandTo> expandToList = new ArrayList<>();

    //服务器端返回的分页索引
    private int daoJiaIndex = 0;
    /**
     * Cursors returned by the server; 0 after a refresh, then copied from the first row of each
     * non-empty successful reply.
     */
    private int temparyIndex = 0;

    private String mApartmentSid;

    /**
     * Cleared in onDestroy, so a reply arriving later no longer reaches the host.
     */
    private IMediumChange mIMediumChange;

    /**
     * Double-checked creation under the class lock, so concurrent first calls share one fragment.
     */
    public static MediumFragment getInstance() {
        if (instance == null) {
            synchronized (MediumFragment.class) {
                if (instance == null) {
                    instance = new MediumFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Receives the reply total, cast to int, after each successful load.
     */
    public interface IMediumChange {
        void mediumChange(int number);
    }

    public IMediumChange getIMediumChange() {
        return mIMediumChange;
    }

    public void setIMediumChange(IMediumChange iMediumChange) {
        mIMediumChange = iMediumChange;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        textTip.setText("暂无数据");
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
    }

    @Override
    public void refreshList() {
        // Resetting the cursors with the page makes the next request start from the first page
        // again.
        pageIndex = 0;
        daoJiaIndex = 0;
        temparyIndex = 0;
        setList(pageIndex);
    }

    @Override
    public void moreList() {
        // Incremented first; setList's failure paths decrement it if this page does not arrive.
        pageIndex++;
        setList(pageIndex);
    }

    @Override
    protected void initIntent() {
        super.initIntent();

        // Null if the host activity's intent lacks the "ApartmentSid" extra.
        mApartmentSid = getActivity().getIntent().getStringExtra("ApartmentSid");
    }

    @Override
    protected void initData() {
        super.initData();

        mAdapter = new CommentAdapter(getThisContext());
        // The adapter works from expandToList, which setList changes in place.
        mAdapter.setList(expandToList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }

    private void setList(final int page) {
        HomeApi homeApi = ApiClient.create(HomeApi.class);

        ServiceFindParam serviceFindParam = new ServiceFindParam();
        serviceFindParam.setApartmentSid(mApartmentSid);
        serviceFindParam.setGoodBadReview(2);
        serviceFindParam.setPageIndex(page);
        serviceFindParam.setUsid(mUserHelper.getSid());
        serviceFindParam.setDaoJiaIndex(daoJiaIndex);
        serviceFindParam.setTemparyIndex(temparyIndex);

        homeApi.findServiceMain2(serviceFindParam,
                new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getThisContext()) {
                    @Override
                    public void success(MessageTo<List<ServiceMainExpandTo>> result, Response response) {
                        refreshOrLoadMoreComplete();

                        // Any other case, including a null reply or a non-zero success code, goes
                        // to the else branch and shows a toast.
                        if (result != null && result.getSuccess() == 0 && result.getData() != null) {
                            if (result.getData().size() > 0) {
                                daoJiaIndex = result.getData().get(0).getDaoJiaIndex();
                                temparyIndex = result.getData().get(0).getTemporaryIndex();
                            }
                            if (page == 0) { //如果是第一页则清空list
                                expandToList.clear();
                            }
                            if (result.getData() != null) {
                                expandToList.addAll(result.getData());
                            }
                            // Uses the whole list size, so the tip appears only when no rows are
                            // held at all.
                            if (expandToList.size() > 0) {
                                textTip.setVisibility(View.GONE);
                            } else {
                                textTip.setVisibility(View.VISIBLE);
                            }

                            if (mIMediumChange != null) {
                                mIMediumChange.mediumChange((int)result.getTotal());
                            }

                            mAdapter.notifyDataSetChanged();
                        } else {
                            // If pageIndex is 5 and page 5 is rejected, pageIndex goes back to 4,
                            // and the next load-more asks for page 5 again.
                            if (page > 0 && page == pageIndex) {
                                pageIndex--;
                            }
                            AndTools.showToast(getThisContext(), result != null ? result.getMessage() : null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        refreshOrLoadMoreComplete();
                        if (page > 0 && page == pageIndex) {
                            pageIndex--;
                        }
                        super.failure(error);
                    }
                });
    }

    @Override
    public void onResume() {
        // autoRefresh runs on each resume, before the base onResume.
        autoRefresh();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The listener and the shared field are released before the base class's onDestroy runs.
        mIMediumChange = null;
        synchronized (MediumFragment.class) {
            if (instance == this) {
                instance = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(ServiceMainExpandTo item) {
        if (item == null || getActivity() == null) return;

        WorkOrderDetailsPassTo workOrderDetailsPassTo = new WorkOrderDetailsPassTo();
        workOrderDetailsPassTo.setTitle(item.getTypeName());
        workOrderDetailsPassTo.setApartmentSid(item.getApartmentSid());

        // An isNewOrder of 0 sends the service sid as the ancient sid, otherwise as the new sid.
        if (item.getIsNewOrder() == 0) {
            workOrderDetailsPassTo.setAncientSid(item.getServiceSid());
        } else {
            workOrderDetailsPassTo.setNewSid(item.getServiceSid());
        }

        workOrderDetailsPassTo.setWorkOrderType(item.getWorkOrderType());

        //跳转到 工单详情页
        Intent intent = new Intent(getThisContext(), WorkOrderDetailsActivity.class);
        intent.putExtra("pass", workOrderDetailsPassTo);
        startActivity(intent);
    }

}

/*
 * Shows the current user's followed service records in a paged pull-to-refresh list loaded from
 * HomeApi.findUserFollow. refreshList starts again at page 0 and moreList asks for the next page.
 * Both go through setList, which builds the request from the filter lists, the sort direction and
 * the page index. It then replaces or extends mServiceMainExpandToList and notifies the adapter.
 * The sort toggle and the screening dialog change that shared state and reload the list, and after
 * each successful response the total is passed to the IFollowTemporaryTask listener. Tapping an
 * item opens its detail screen.
 */
package com.mivilia.home.task.fragment;

import android.content.Intent;
import android.view.View;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.task.EmployeeDirectorySearchActivity;
import com.mivilia.home.task.TemporaryTaskDetailActivity;
import com.mivilia.home.task.adapter.FollowTemporaryAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.infrastructure.SortParam;
import com.mivilia.ihome.module.home.ServiceFollowParam;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.home.ServiceMainTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class FollowTemporaryFragment extends BaseMyAssignFragment<ServiceMainTo> implements View.OnClickListener,
        OnItemClickListener<ServiceMainExpandTo> {
    /**
     * Shared fragment returned by getInstance; onDestroy clears it only when it still points at
     * the fragment being destroyed.
     */
    private static FollowTemporaryFragment instance = null;
    private IFollowTemporaryTask mIFollowTemporaryTask = null;
    private FollowTemporaryAdapter mAdapter = null;
    private List<ServiceMainExpandTo> mServiceMainExpandToList = new ArrayList<>();
    /**
     * Page of the last request. moreList raises it before sending, and a failed or rejected
     * request for that page lowers it again, so 2 becomes 3 and falls back to 2 if page 3 fails.
     */
    private int pageIndex = 0;
    /**
     * True means ascending; it starts false to match the DESC default held in direction.
     */
    private boolean sortDirection = false;
    private String direction = "DESC";//排序方向
    private List<String> mApartmentSidList = new ArrayList<>();
    private List<String> mTypeSidList = new ArrayList<>();

    /**
     * Creates the fragment lazily and checks null again under the class lock before constructing
     * it.
     */
    public static FollowTemporaryFragment getInstance() {
        if (instance == null) {
            synchronized (FollowTemporaryFragment.class) {
                if (instance == null) {
                    instance = new FollowTemporaryFragment();
                }
            }
        }
        return instance;
    }

    public IFollowTemporaryTask getIFollowTemporaryTask() {
        return mIFollowTemporaryTask;
    }

    public void setIFollowTemporaryTask(IFollowTemporaryTask iFollowTemporaryTask) {
        mIFollowTemporaryTask = iFollowTemporaryTask;
    }

    /**
     * 初始化页面
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        // The search icon is hidden here although a click listener is still set on it below.
        mImageViewSearch.setVisibility(View.GONE);
        mTextSort.setVisibility(View.VISIBLE);
        mTextSort.setOnClickListener(this);
        mImageViewSearch.setOnClickListener(this);
        mTextScreening.setOnClickListener(this);
        textTip.setText("暂无数据");
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initData() {
        super.initData();
        //初始化适配器
        mAdapter = new FollowTemporaryAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setList(mServiceMainExpandToList);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        // The first load is started only after the adapter is attached, so the response has
        // somewhere to show.
        autoRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_sort:
                // Each tap flips the order. From the DESC default the first tap gives ASC with an
                // up arrow and the next returns to DESC with a down arrow; either way the list
                // reloads.
                if (sortDirection) {
                    sortDirection = false;
                    direction = "DESC";
                    mTextSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                } else {
                    sortDirection = true;
                    direction = "ASC";
                    mTextSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                }
                autoRefresh();
                break;
            case R.id.image_search:
                startActivityForResult(new Intent(getThisContext(), EmployeeDirectorySearchActivity.class), 1);
                break;
            case R.id.text_screening:
                // The current filter lists are passed in. On confirm, their contents are replaced
                // rather than the list objects themselves, and then the list reloads.
                DialogUtils.screeningDialog(getThisContext(), 2, mApartmentSidList, mTypeSidList, mUserHelper.getSid(),
                        new DialogUtils.ICallback2<List<String>, List<String>>() {
                            @Override
                            public void callback(List<String> apartmentSidList, List<String> typeSidList) {
                                mApartmentSidList.clear();
                                mTypeSidList.clear();
                                mApartmentSidList.addAll(apartmentSidList);
                                mTypeSidList.addAll(typeSidList);
                                autoRefresh();
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshList() {
        // A refresh always asks for page 0, so the success path clears the old rows first.
        pageIndex = 0;
        setList(pageIndex, mApartmentSidList, mTypeSidList);
    }

    /**
     * 客服关注
     *
     * @param index              0:刷新  其它：请求页数
     * @param apartmentSidList： 小区id
     * @param typeSidList:       服务分类id
     */
    private void setList(final int index, List<String> apartmentSidList, List<String> typeSidList) {
        // Only the first selected apartment sid is sent, while every selected type sid is sent; an
        // empty list leaves that filter unset. Results are sorted on createdOn in the current
        // direction.
        HomeApi api = ApiClient.create(HomeApi.class);
        ServiceFollowParam param = new ServiceFollowParam();
        param.setUserSid(mUserHelper.getSid());
        if (apartmentSidList.size() > 0) {
            param.setApartmentSid(apartmentSidList.get(0));
        }
        if (typeSidList.size() > 0) {
            param.setTypeSids(typeSidList);
        }
        SortParam sortParam = new SortParam();
        sortParam.setProperty("createdOn");
        sortParam.setDirection(direction);
        param.setFollowTimeSort(sortParam);
        param.setIndex(index);
        api.findUserFollow(param, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<ServiceMainExpandTo>> msg, Response response) {
                // The refresh or load-more indicator is stopped first, whatever the response
                // holds.
                refreshOrLoadMoreComplete();
                if (msg != null && msg.getSuccess() == 0) {
                    // Page 0 replaces the rows; any later page appends to them.
                    if (index == 0) {
                        mServiceMainExpandToList.clear();
                    }
                    if (msg.getData() != null) {
                        mServiceMainExpandToList.addAll(msg.getData());
                    }

                    if (mIFollowTemporaryTask != null) {
                        // The total from the response is narrowed to int and reported, not the
                        // number of rows loaded so far.
                        mIFollowTemporaryTask.followTemporaryTaskDataChange((int) msg.getTotal());
                    }

                    if (mServiceMainExpandToList.size() > 0) {
                        textTip.setVisibility(View.GONE);
                    } else {
                        textTip.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The index == pageIndex check stops a refresh that reset pageIndex to 0 in
                    // the meantime from being undone; only the page that failed is rolled back.
                    if (index > 0 && index == pageIndex) {
                        pageIndex--;
                    }
                    AndTools.showToast(getThisContext(), (msg != null) ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoadMoreComplete();
                if (index > 0 && index == pageIndex) {
                    pageIndex--;
                }
                super.failure(error);
            }
        });
    }

    @Override
    public void moreList() {
        // Raises the page before the request; the failure paths in setList step it back.
        pageIndex++;
        setList(pageIndex, mApartmentSidList, mTypeSidList);
    }

    /**
     * 更新Fragment的数据
     */
    public interface IFollowTemporaryTask {
        /**
         * Receives the total count from each successful load.
         */
        void followTemporaryTaskDataChange(int dataNumber);
    }

    @Override
    public void onItemClick(ServiceMainExpandTo item) {
        // Ignores taps with no item or after the fragment has left its activity.
        if (item == null || getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), TemporaryTaskDetailActivity.class);
        intent.putExtra("ServiceSid", item.getServiceSid());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        mApartmentSidList.clear();
        mTypeSidList.clear();
        // Clears the shared reference only when it still points here, so a different instance held
        // by getInstance is kept.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}

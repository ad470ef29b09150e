/*
 * Lists schedule tasks with status 0 or 1 for one apartment in a paged, pull-to-refresh list,
 * sends the server's total to an optional listener and opens ScheduleTaskDetailActivity on tap.
 * getInstance keeps one shared fragment until onDestroy releases it. initIntent reads the
 * apartment sid from the host activity's intent, and initData attaches the adapter and starts a
 * refresh. refreshList and moreList both go through setList, whose success callback updates
 * pageIndex, mTaskList and the empty hint and then notifies the adapter.
 */
package com.mivilia.home.projectTable.fragment;

import android.content.Intent;
import android.view.View;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PropertyTaskApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseList3Fragment;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.ScheduleTaskDetailActivity;
import com.mivilia.home.task.adapter.FollowScheduleTaskAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.task.TaskFindParam;
import com.mivilia.ihome.module.task.TaskTo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Description: 项目日程未完成fragment
 */
public class ScheduleUnCompleteFragment extends BaseList3Fragment<TaskTo> implements OnItemClickListener<TaskTo> {

    // 分页index
    private int pageIndex = 0;
    // 小区id
    private String mApartmentSid = "";
    /**
     * Static, so every getInstance call returns this same fragment until it is destroyed.
     */
    private static ScheduleUnCompleteFragment instance = null;
    private List<TaskTo> mTaskList = new ArrayList<>();
    private FollowScheduleTaskAdapter mAdapter = null;

    public static ScheduleUnCompleteFragment getInstance() {
        if (null == instance) {
            synchronized (ScheduleUnCompleteFragment.class) {
                if (null == instance) {
                    // Checked again under the class lock, so concurrent first calls create only
                    // one fragment.
                    instance = new ScheduleUnCompleteFragment();
                }
            }
        }
        return instance;
    }

    private IScheduleUnCompleteChange mIScheduleUnCompleteChange;

    public IScheduleUnCompleteChange getIScheduleUnCompleteChange() {
        return mIScheduleUnCompleteChange;
    }

    public void setIScheduleUnCompleteChange(IScheduleUnCompleteChange mIScheduleUnCompleteChange) {
        this.mIScheduleUnCompleteChange = mIScheduleUnCompleteChange;
    }

    /**
     * 意图
     */
    @Override
    protected void initIntent() {
        super.initIntent();
        assert getActivity() != null;
        // A missing ApartmentSid extra yields null, which replaces the empty default and is sent
        // as the single apartment filter.
        mApartmentSid = getActivity().getIntent().getStringExtra("ApartmentSid");
    }

    /**
     * 初始化View
     *
     * @param view view
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        // 默认提示设置
        textTip.setText("暂无数据");
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
    }

    @Override
    protected void initData() {
        super.initData();
        // 设置adapter
        mAdapter = new FollowScheduleTaskAdapter(getActivity());
        mAdapter.setList(mTaskList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        autoRefresh();
    }

    @Override
    public void refreshList() {
        pageIndex = 0;
        // pageIndex is zeroed first, so a later moreList asks for page 1 even when this refresh
        // fails.
        setList(0);
    }

    @Override
    public void moreList() {
        // Asks for the page after the last one that loaded; for example, pageIndex 1 requests page
        // 2, and only a successful answer moves pageIndex to 2.
        setList(pageIndex + 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops a stale fragment's destruction from clearing a newer shared
        // instance.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 设置列表
     *
     * @param index index
     */
    private void setList(final int index) {
        PropertyTaskApi mApi = ApiClient.create(PropertyTaskApi.class);
        TaskFindParam param = new TaskFindParam();
        param.setApartments(Collections.singletonList(mApartmentSid));
        // Both status codes are sent in one request, so the results can hold tasks of either
        // status.
        param.setStatus(Arrays.asList(0, 1));
        param.setIndex(index);
        param.setUserSid(mUserHelper.getSid());
        mApi.find(param, new HttpCallback<MessageTo<List<TaskTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<TaskTo>> msg, Response response) {
                refreshOrLoadMoreComplete();
                // A null message or a nonzero success code shows the server message (or null text)
                // and returns without touching pageIndex or the list, so the next moreList asks
                // for the same page again.
                if (null == msg || 0 != msg.getSuccess()) {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                    return;
                }
                pageIndex = index;
                // Index 0 clears the list first: with 8 rows loaded, a refresh returning 5 leaves
                // 5 rows, while a page-1 answer of 5 would leave 13.
                if (0 == index) {
                    mTaskList.clear();
                }
                if (msg.getData() != null) {
                    mTaskList.addAll(msg.getData());
                }
                if (mTaskList.size() > 0) {
                    textTip.setVisibility(View.GONE);
                } else {
                    textTip.setVisibility(View.VISIBLE);
                }
                if (mIScheduleUnCompleteChange != null) {
                    // The listener gets the server total narrowed to int, which can differ from
                    // the number of rows loaded so far.
                    mIScheduleUnCompleteChange.scheduleUnCompleteChange((int) msg.getTotal());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoadMoreComplete();
                super.failure(error);
            }
        });
    }

    @Override
    public void onItemClick(TaskTo taskTo) {
        // Ignores null items and taps that arrive after the fragment has left its activity.
        if (null == taskTo || null == getActivity()) {
            return;
        }
        // 跳转详情
        Intent detailIntent = new Intent(getThisContext(), ScheduleTaskDetailActivity.class);
        detailIntent.putExtra(Constant.TASK_SID, taskTo.getTaskSid());
        detailIntent.putExtra("value", 2);
        startActivity(detailIntent);
    }

    public interface IScheduleUnCompleteChange {
        void scheduleUnCompleteChange(int size);
    }
}

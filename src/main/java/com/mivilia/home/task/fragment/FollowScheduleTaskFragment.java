/*
 * Shows the current user's followed tasks as a paged list built on BaseMyAssignFragment.
 * Pull-down, the first load and a filter choice fetch page 0; pull-up fetches the next page. Each
 * fetch goes through setList, which calls findUserFollow with the user sid, page index, first
 * chosen apartment sid and category sids. Results collect in mTaskList, which the adapter
 * displays, and the running count goes to an optional IAssignScheduleTask listener.
 */
package com.mivilia.home.task.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PropertyTaskApi;
import com.mivilia.home.R;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.ScheduleSearchActivity;
import com.mivilia.home.task.ScheduleTaskDetailActivity;
import com.mivilia.home.task.adapter.FollowScheduleTaskAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.task.TaskFollowParam;
import com.mivilia.ihome.module.task.TaskTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class FollowScheduleTaskFragment extends BaseMyAssignFragment<TaskTo> implements View.OnClickListener, OnItemClickListener<TaskTo> {

	/**
	 * Shared object handed out by getInstance; onDestroy clears it only when it still points at
	 * the fragment being destroyed.
	 */
	private static FollowScheduleTaskFragment instance = null;
	/**
	 * The adapter gets this same list in initData, so it is changed in place and followed by
	 * notifyDataSetChanged. Search receives it serialized, so search only sees pages already
	 * loaded.
	 */
	private List<TaskTo> mTaskList = new ArrayList<>();
	/**
	 * Index of the last requested page. moreList raises it before the request, and a failed
	 * request for that page lowers it again.
	 */
	private int pageIndex = 0;
	private FollowScheduleTaskAdapter mAdapter = null;
	private IAssignScheduleTask mIAssignScheduleTask = null;
	// 楼盘筛选列表
	private List<String> mApartmentSidList = new ArrayList<>();
	// 日程类型筛选列表
	private List<String> mCategorySidList = new ArrayList<>();
	
	/**
	 * Receives the total number of tasks loaded so far after each successful load.
	 */
	public interface IAssignScheduleTask {
		void assignScheduleTaskDataChange(int count);
	}
	
	/**
	 * Creates the instance lazily under the class lock, so concurrent first calls get one object.
	 */
	public static FollowScheduleTaskFragment getInstance() {
		synchronized (FollowScheduleTaskFragment.class) {
			if (instance == null) {
				instance = new FollowScheduleTaskFragment();
			}
		}
		return instance;
	}
	
	/**
	 * @return the mIAssignScheduleTask
	 */
	public IAssignScheduleTask getIAssignScheduleTask() {
		return mIAssignScheduleTask;
	}

	/**
	 * @param iAssignScheduleTask the mIAssignScheduleTask to set
	 */
	public void setIAssignScheduleTask(IAssignScheduleTask iAssignScheduleTask) {
		this.mIAssignScheduleTask = iAssignScheduleTask;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		// Sorting is hidden, and only search and screening get click handling.
		mTextSort.setVisibility(View.GONE);
		mTextScreening.setOnClickListener(this);
		mImageViewSearch.setOnClickListener(this);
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
		mAdapter = new FollowScheduleTaskAdapter(getThisContext());
		mAdapter.setList(mTaskList);
		mAdapter.setOnItemClickListener(this);
		mPullLoadMoreRecyclerView.setAdapter(mAdapter);
		// The first load starts only after the adapter is attached, so the results have a list to
		// appear in.
		autoRefresh();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.image_search:
			Intent intent = new Intent(getThisContext(), ScheduleSearchActivity.class);
			intent.putExtra(Constant.TASK_TO, JSON.toJSONString(mTaskList));
			startActivity(intent);
			break;
		case R.id.text_screening:
			// The callback replaces both filter lists with the new selection and reloads from page
			// 0.
			DialogUtils.screeningDialog(getThisContext(), 1, mApartmentSidList, mCategorySidList,mUserHelper.getSid(),new DialogUtils.ICallback2<List<String>, List<String>>() {
				@Override
				public void callback(List<String> apartmentSidList, List<String> categorySidList) {
					mApartmentSidList.clear();
					mCategorySidList.clear();
					mApartmentSidList.addAll(apartmentSidList);
					mCategorySidList.addAll(categorySidList);
					// Only the first chosen apartment is used; an empty string means no apartment
					// filter.
					if (mApartmentSidList.size()>0) {
						autoRefresh2(mApartmentSidList.get(0), mCategorySidList);
					} else {
						autoRefresh2("",mCategorySidList);
					}
				}
			});
			break;
		}
	}

	/**
	 * Works like autoRefresh but passes the filter values captured when the selection was made and
	 * resets the page index before loading page 0.
	 */
	private void autoRefresh2(final String apartmentSid, final List<String> categoryNameList) {
		mPullLoadMoreRecyclerView.getSwipeRefreshLayout().postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullLoadMoreRecyclerView.setSwipeRefreshEnable(true);
				mPullLoadMoreRecyclerView.setRefreshing(true);
				pageIndex = 0;
				setList(0,apartmentSid, categoryNameList);
			}
		}, 300);
	}
	
	@Override
	public void refreshList() {
		pageIndex = 0;
		if (mApartmentSidList.size()>0) {
			setList(pageIndex,mApartmentSidList.get(0),mCategorySidList);
		}else {
			setList(0,"",mCategorySidList);
		}
	}

	@Override
	public void moreList() {
		// Raised before the request so failure can match it. For example, pageIndex 2 becomes 3
		// and page 3 is requested; if that fails, pageIndex goes back to 2, so the next pull-up
		// asks for page 3 again.
		pageIndex++;
		if (mApartmentSidList.size()>0) {
			setList(pageIndex,mApartmentSidList.get(0),mCategorySidList);
		} else {
			setList(pageIndex,"",mCategorySidList);
		}
	}
	
	/**
	 * 关注的任务列表
	 */
	private void setList(final int index, String apartmentSid, List<String> categorySidList) {
		PropertyTaskApi api = ApiClient.create(PropertyTaskApi.class);
		TaskFollowParam param = new TaskFollowParam();
		param.setUserSid(mUserHelper.getSid());
		param.setIndex(index);
		if (!TextUtils.isEmpty(apartmentSid)) {
			param.setApartmentSid(apartmentSid);
		}
		// Category filter is sent only when at least one category is chosen.
		if (categorySidList.size() > 0) {
			param.setCategorySids(categorySidList);
		}
		param.setApartmentSid(apartmentSid);
		api.findUserFollow(param, new HttpCallback<MessageTo<List<TaskTo>>>() {

			@Override
			public void success(MessageTo<List<TaskTo>> msg, Response response) {
				// Indicators stop first, so they end even when the error branch returns.
				refreshOrLoadMoreComplete();
				// A null message or a non-zero success code is treated as an error: a toast shows
				// the message, and the list stays unchanged.
				if (msg == null || msg.getSuccess() != 0) {
					AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
					return;
				}
				// Page 0 replaces the list and later pages append. For example, with 20 tasks
				// loaded, a page 1 reply of 10 tasks gives 30, which is reported to the listener.
				if (index == 0) {
					mTaskList.clear();
				}
				if (msg.getData() != null) {
					mTaskList.addAll(msg.getData());
				}
				if (mIAssignScheduleTask != null) {
					mIAssignScheduleTask.assignScheduleTaskDataChange(mTaskList.size());
				}
				// The empty-state tip appears only when no tasks are loaded after this reply.
				if (mTaskList.size() > 0) {
					textTip.setVisibility(View.GONE);
				} else {
					textTip.setVisibility(View.VISIBLE);
				}
				mAdapter.notifyDataSetChanged();
			}
			
			@Override
			public void failure(RetrofitError error) {
				refreshOrLoadMoreComplete();
				// Rolls back only when this request was the latest page requested; a failed page 0
				// or an older reply leaves pageIndex alone.
				if (index > 0 && index == pageIndex) {
					pageIndex--;
				}
				super.failure(error);
			}
			
		});
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared instance only if it is this fragment, and resets the filters.
		// mTaskList is left as is.
		if (instance == this) {
			instance = null;
		}
		mApartmentSidList.clear();
		mCategorySidList.clear();
	}
	
	@Override
	public void onItemClick(TaskTo item) {
		Intent intent = null;
		// Null items are ignored; the detail screen receives only the task sid.
		if (item != null) {
			intent = new Intent(getThisContext(), ScheduleTaskDetailActivity.class);
			intent.putExtra(Constant.TASK_SID, item.getTaskSid());
			startActivity(intent);
		}
	}
	
}

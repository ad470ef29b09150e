/*
 * Shows schedule tasks for the apartment and processing state held in ButlerTaskHomeActivity's
 * static fields, lets the user tick tasks and claim them through PropertyTaskApi.assign. initView
 * sets the empty-state tip and click listeners by processing state, and initData creates the
 * adapter over mTaskList and starts a refresh, which calls setList to query PropertyTaskApi.find
 * and refill the list, optionally keeping only tasks of chosen categories. mTaskList and
 * taskSidList are kept in step: taskStatus on each task marks selection, and taskSidList is
 * rebuilt from it or cleared whenever the list is reloaded or a claim succeeds. Count changes are
 * reported out through IScheduleTask.
 */
package com.mivilia.home.butlerList;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PropertyTaskApi;
import com.mivilia.home.R;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.config.TipConfig;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.AncientScheduleTaskDetailActivity;
import com.mivilia.home.task.ScheduleSearchActivity;
import com.mivilia.home.task.fragment.BaseHallTaskFragment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.task.TaskAssignParam;
import com.mivilia.ihome.module.task.TaskTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ButlerHallScheduleTaskFragment extends BaseHallTaskFragment<TaskTo> implements View.OnClickListener, OnItemClickListener<TaskTo>, ButlerHallScheduleTaskAdapter.IMoreChosen {

	/**
	 * Single shared instance handed out by getInstance; onDestroy nulls it only when it is this
	 * object, so the next getInstance call creates a new fragment.
	 */
	private static ButlerHallScheduleTaskFragment instance = null;
	@InjectView(R.id.text_tip)
	protected TextView mTextTip;
	@InjectView(R.id.text_screening)
	protected TextView mTextScreening;
	@InjectView(R.id.image_search)
	protected ImageView mImageSearch;
	@InjectView(R.id.text_sort)
	protected TextView mTextSort;
	@InjectView(R.id.layout_button)
	protected LinearLayout layout_button;

	private List<TaskTo> mTaskList = new ArrayList<TaskTo>();//任务列表
	private ButlerHallScheduleTaskAdapter mAdapter = null;

	private List<String> taskSidList = new ArrayList<>();//要领取的任务tasksId列表

	/**
	 * Both filter lists are passed back into the screening dialog to show the current choices and
	 * are emptied in onDestroy.
	 */
	private List<String> mApartmentSidList = new ArrayList<>();//所在小区sid筛选集合
	private List<String> mTypeSidList = new ArrayList<>();//任务类型sid筛选集合

	/**
	 * Page 0 on refreshList, incremented by moreList, and stepped back in setList's failure
	 * callback.
	 */
	private int pageIndex = 0;

	private IScheduleTask mIScheduleTask;

	public IScheduleTask getIScheduleTask() {
		return mIScheduleTask;
	}
	public void setIScheduleTask(IScheduleTask mIScheduleTask) {
		this.mIScheduleTask = mIScheduleTask;
	}
	public static ButlerHallScheduleTaskFragment getInstance() {

		// Double-checked under the class lock so two callers racing past the first null test still
		// create only one fragment.
		if (instance == null) {
			synchronized (ButlerHallScheduleTaskFragment.class){
				if (instance == null) {
					instance = new ButlerHallScheduleTaskFragment();
				}
			}
		}
		return instance;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		mTextSort.setVisibility(View.GONE);

		// The tip differs by processing state: 1 says the tasks were all taken, 2 shows a
		// clickable link, 3 says there is no data; any other state leaves the tip unchanged.
		if (ButlerTaskHomeActivity.mProcessingSing == 1) {
			textTip.setText("恭喜大家，今天的任务被一枪而空。");
			textTip.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.pic_mission,0,0);
		}else if (ButlerTaskHomeActivity.mProcessingSing == 2) {

			SpannableString spanStr = new SpannableString(TipConfig.SCHEDULE_TIP_STRING);
			// Characters 6 to 9 are coloured and made clickable, so the tip string must be at
			// least 10 characters long or setSpan throws.
			spanStr.setSpan(new ForegroundColorSpan(0xFF5C9EF8), 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanStr.setSpan(new ClickableSpan() {//spannableString第二种监听点击事件的方法
				@Override
				public void onClick(View widget) {
					// Opens the home activity again with state REQUEST for the same apartment.
					startActivity(new Intent(getThisContext(), ButlerTaskHomeActivity.class).putExtra("state", "REQUEST").putExtra("ApartmentSid", ButlerTaskHomeActivity.apartmentSid));
				}
			}, 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//SPAN_EXCLUSIVE_EXCLUSIVE定义了文本前后不可插入新内容，避免冲突

			textTip.setClickable(true);
			// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
			textTip.setMovementMethod(LinkMovementMethod.getInstance());
			textTip.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.pic_todo,0,0);
			textTip.setText(spanStr);

		}else if (ButlerTaskHomeActivity.mProcessingSing == 3) {
			textTip.setText("暂无数据");
			textTip.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.pic_default,0,0);
		}

		mImageSearch.setOnClickListener(this);
		mTextScreening.setOnClickListener(this);
		mTextReceive.setOnClickListener(this);
		mScreen.setVisibility(View.GONE);
		layout_button.setVisibility(View.GONE);
	}

	@Override
	protected void initIntent() {
		super.initIntent();
	}

	@Override
	protected void initData() {
		super.initData();
		// Load-more and push refresh are turned off, so new data arrives through refreshes rather
		// than paging.
		mPullLoadMoreRecyclerView.setIsLoadMore(false);
		mPullLoadMoreRecyclerView.setPushRefreshEnable(false);
		mPullLoadMoreRecyclerView.setHasMore(false);
		mAdapter = new ButlerHallScheduleTaskAdapter(getThisContext());
		mAdapter.setOnItemClickListener(this);
		mAdapter.setIMoreChosen(this);
		mAdapter.setList(mTaskList);
		mPullLoadMoreRecyclerView.setAdapter(mAdapter);

		this.autoRefresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.image_search:
				Intent intent = new Intent(getThisContext(), ScheduleSearchActivity.class);
				// The search screen receives the current list serialized to JSON with fastjson.
				intent.putExtra(Constant.TASK_TO, JSON.toJSONString(mTaskList));
				startActivity(intent);
				break;
			case R.id.text_screening:
				DialogUtils.screeningDialog(getThisContext(),1,mApartmentSidList,mTypeSidList, mUserHelper.getSid(), new DialogUtils.ICallback2<List<String>, List<String>>() {
					@Override
					public void callback(List<String> apartmentSidList, List<String> categoryNameList) {
						// Stored selections are replaced, not merged, before reloading with the
						// newly chosen categories.
						mApartmentSidList.clear();
						mTypeSidList.clear();
						mApartmentSidList.addAll(apartmentSidList);
						mTypeSidList.addAll(categoryNameList);
						autoRefresh2(apartmentSidList,categoryNameList);
					}
				});
				break;
			case R.id.text_receive:
				// taskSidList is filled only by moreChosenTask, so nothing can be claimed until at
				// least one box is ticked.
				if (taskSidList.size() == 0) {
					AndTools.showToast(getThisContext(), "请选择要领取的任务");
				}else {
					receiveTask();//领取任务
				}
				break;

			default:
				break;
		}
	}

	private void autoRefresh2(final List<String> apartmentSidList, final List<String> categoryNameList) {
		// After 300 ms the spinner is shown and page 0 is loaded with the given categories;
		// pageIndex itself is left unchanged.
		mPullLoadMoreRecyclerView.getSwipeRefreshLayout().postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullLoadMoreRecyclerView.setSwipeRefreshEnable(true);
				mPullLoadMoreRecyclerView.setRefreshing(true);
				setList(0,categoryNameList);
			}
		}, 300);
	}

	/**
	 * 领取任务
	 */
	private void receiveTask() {
		PropertyTaskApi api = ApiClient.create(PropertyTaskApi.class);
		TaskAssignParam taskToParam = new TaskAssignParam();
		taskToParam.setTaskSids(taskSidList);
		// The current user's sid is sent as both handler and user.
		taskToParam.setHandler(mUserHelper.getSid());
		taskToParam.setUserSid(mUserHelper.getSid());

		final CustomDialogFragment dialogFragment = new CustomDialogFragment();
		// The progress dialog is dismissed in both success and failure with
		// dismissAllowingStateLoss, which still works after the fragment's state has been saved.
		dialogFragment.show(getFragmentManager(), "");

		api.assign(taskToParam, new HttpCallback<MessageTo<Void>>(getThisContext()) {
			@Override
			public void success(MessageTo<Void> messageTo, Response response) {
				dialogFragment.dismissAllowingStateLoss();
				// A success value of 0 means the claim worked; anything else shows the server
				// message.
				if (messageTo != null && messageTo.getSuccess() == 0) {

					if (mTaskList != null && mTaskList.size() > 0) {
						// Removal goes through the iterator so mTaskList can shrink while it is
						// being walked; each task is checked against every claimed sid.
						for (Iterator<TaskTo> it = mTaskList.iterator(); it.hasNext(); ) {
							TaskTo value = it.next();
							for (String s : taskSidList) {
								if (TextUtils.equals(value.getTaskSid(), s)) {//如果相等说明是领取过的任务
									it.remove();//移除已领取的任务
								}
							}
						}
					}

					// Claimed tasks are gone from the list, so the selection and its counter drop
					// to 0.
					taskSidList.clear();//领取完任务，将sid集合清除
					mTextSelectNumber.setText("已选择" + taskSidList.size() + "件任务");//设置领取任务数量

					mAdapter.notifyDataSetChanged();

				}else {
					AndTools.showToast(getThisContext(),messageTo != null ? messageTo.getMessage() : null);
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				dialogFragment.dismissAllowingStateLoss();
				super.failure(retrofitError);
			}
		});

	}

	@Override
	public void refreshList() {
		// A refresh always starts over at page 0 with the stored category filter.
		pageIndex = 0;
		setList(pageIndex,mTypeSidList);
	}

	@Override
	public void moreList() {
		pageIndex++;
		setList(pageIndex,mTypeSidList);
	}

	@Override
	public void onDestroy() {
		// Clearing the filters means a new instance starts unfiltered.
		mApartmentSidList.clear();
		mTypeSidList.clear();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private void setList(int pageIndex, final List<String> categoryNameList) {
		PropertyTaskApi apiTask = ApiClient.create(PropertyTaskApi.class);

		// Processing states 1, 2 and 3 map to query states "0", "1" and "2"; any other value also
		// queries "0".
		String state = null;
		if (ButlerTaskHomeActivity.mProcessingSing == 1) {
			state = 0 + "";
		}else if (ButlerTaskHomeActivity.mProcessingSing == 2) {
			state = 1 + "";
		}else if (ButlerTaskHomeActivity.mProcessingSing == 3) {
			state = 2 + "";
		}else {
			state = 0 + "";
		}

		apiTask.find(ButlerTaskHomeActivity.apartmentSid, state, pageIndex, new HttpCallback<MessageTo<List<TaskTo>>>(getThisContext()) {
			@Override
			public void success(MessageTo<List<TaskTo>> result, Response response) {
				refreshOrLoadMoreComplete();
				if (result != null && result.getSuccess() == 0) {
					// The list is cleared on every successful response, so each page replaces the
					// shown tasks instead of appending, and any previous selection is dropped with
					// them.
					mTaskList.clear();
					taskSidList.clear();
					mTextSelectNumber.setText("已选择" + taskSidList.size() + "件任务");//设置领取任务数量
					List<TaskTo> list = new ArrayList<>();
					if (result.getData() != null) {
						list.addAll(result.getData());
						if (mIScheduleTask != null) {
							// The server total is narrowed to int and reported only when data is
							// present.
							mIScheduleTask.scheduleTaskDataChange((int) result.getTotal());
						}
					}

					// Keeps tasks whose category sid equals any entry; with entries A and B and
					// tasks in categories A, C and B, only the first and third remain. An entry
					// listed twice adds a matching task twice.
					if (categoryNameList != null && categoryNameList.size() > 0) {
						for (TaskTo taskTo : list) {
							for (String categoryName : categoryNameList) {
								if (TextUtils.equals(taskTo.getCategorySid(), categoryName)) {
									mTaskList.add(taskTo);
								}
							}
						}
					}else {
						mTaskList.addAll(list);
					}

					// The empty tip reflects the list after filtering, not the raw server result.
					if (mTaskList.size() == 0) {
						mTextTip.setVisibility(View.VISIBLE);
					}else {
						mTextTip.setVisibility(View.GONE);
					}

					mAdapter.notifyDataSetChanged();
				}else {
					AndTools.showToast(getThisContext(),result != null ? result.getMessage() : null);
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				refreshOrLoadMoreComplete();
				// Steps back only for a later page whose number still matches the field, so a
				// failed request for page 2 leaves the field at 1, while a newer request that
				// changed the field is left alone.
				if (pageIndex > 0 && ButlerHallScheduleTaskFragment.this.pageIndex == pageIndex) {
					ButlerHallScheduleTaskFragment.this.pageIndex--;
				}
				super.failure(retrofitError);
			}
		});
	}

	@Override
	public void onItemClick(TaskTo item) {
		if (item != null && getActivity() != null) {
			Intent intent = new Intent(getActivity(), AncientScheduleTaskDetailActivity.class);
			intent.putExtra(Constant.TASK_SID, item.getTaskSid());
			// Request code 1 is handled in onActivityResult, which drops this task from the list
			// when the detail screen returns OK.
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void moreChosenTask(TaskTo taskTo) {
		if (taskTo == null) {
			return;
		}else {
			// Flips the first task with the same sid between 0 and 1; any status other than 0 goes
			// to 0.
			for (TaskTo task : mTaskList) {//切换所点任务的选中状态
				if (TextUtils.equals(task.getTaskSid(), taskTo.getTaskSid())) {
					if (task.getTaskStatus() == 0) {
						task.setTaskStatus(1);//更改单项状态，用于选择框由空到选的变更
					}else {
						task.setTaskStatus(0);
					}
					break;
				}
			}
			mAdapter.notifyDataSetChanged();//更改UI，更改单项状态

			//收集应领取任务的条数
			int number = 0;
			// The selection is rebuilt from all tasks with status exactly 1; with statuses 1, 0, 0
			// and a tap on the second task, it becomes 1, 1, 0, two sids are collected and the
			// counter shows 2.
			taskSidList.clear();
			for (TaskTo task : mTaskList) {
				if (task.getTaskStatus() == 1) {
					taskSidList.add(task.getTaskSid());
					number++;
				}
			}
			mTextSelectNumber.setText("已选择" + number + "件任务");//设置领取任务数量

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from request 1 removes the first task whose sid matches the returned
		// extra, and -1 is then reported to the listener.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
				case 1:
					final String taskSid = data.getStringExtra(Constant.TASK_SID);
					if (mTaskList != null && mTaskList.size() > 0) {
						for (Iterator<TaskTo> it = mTaskList.iterator(); it
								.hasNext(); ) {
							TaskTo value = it.next();
							//如果相等则将bean类从列表中移除
							if (TextUtils.equals(taskSid, value
									.getTaskSid())) {
								it.remove();
								break;
							}
						}
					}
					if (mIScheduleTask != null) {
						mIScheduleTask.scheduleTaskDataChange(-1);
					}
					mAdapter.notifyDataSetChanged();
					break;

				default:
					break;
			}
		}

		// The base class gets every result, handled here or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Receives the server total from setList, or -1 after a task is removed on return from the
	 * detail screen.
	 */
	public interface IScheduleTask {
		void scheduleTaskDataChange(int size);
	}
}

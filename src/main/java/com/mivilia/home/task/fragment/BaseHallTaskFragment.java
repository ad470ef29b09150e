/*
 * Base for paged task-list fragments. onCreateView inflates the schedule-task layout, binds the
 * widgets, then runs initView, initIntent, initData and refreshListener in that order, so
 * overrides can use the bound fields. initData styles the pull-to-refresh list, and
 * refreshListener sends pull-down to refreshList and pull-up to moreList, which subclasses supply.
 * autoRefresh starts a refresh from code, and subclasses call refreshOrLoadMoreComplete when a
 * load ends.
 */
package com.mivilia.home.task.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * 大厅任务list页面基类
 */
public abstract class BaseHallTaskFragment<T> extends BaseFragment {

	@InjectView(R.id.pullLoad_more_recycler_view)
	protected PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
	@InjectView(R.id.text_tip)
	protected TextView textTip;
	@InjectView(R.id.image_search)
	protected ImageView mImageViewSearch;
	@InjectView(R.id.text_screening)
	protected TextView mTextScreening;
	@InjectView(R.id.text_select_number)
	protected TextView mTextSelectNumber;
	@InjectView(R.id.text_receive)
	protected TextView mTextReceive;
	@InjectView(R.id.text_sort)
	protected TextView mTextSort;
	@InjectView(R.id.screen)
	protected LinearLayout mScreen;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View mRootView = inflater.inflate(R.layout.fragment_hall_schedule_task, container, false);
		// Binding must come before the init calls below, which all read the injected fields; a
		// layout lacking any bound id fails here.
		ButterKnife.inject(this, mRootView);
		initView(mRootView);
		initIntent();
		// Subclasses that override this call super first, so the list is styled and laid out
		// before they attach an adapter.
		initData();
		refreshListener();
		return mRootView;
	}
	
	protected void initView(View view) {
		
	}
	
	protected void initIntent() {
		
	}

	/**
	 * 数据初始化
	 */
	protected void initData() {
		mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_orange_light);
		mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
		mPullLoadMoreRecyclerView.setFooterViewBackgroundColor(android.R.color.white);
		mPullLoadMoreRecyclerView.setFooterViewTextColor(android.R.color.darker_gray);
		mPullLoadMoreRecyclerView.setFooterViewText("加载更多...");
		mPullLoadMoreRecyclerView.setLinearLayout();
	}

	/**
	 * 加载更多，刷新监听
	 */
	protected void refreshListener() {
		mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

			@Override
			public void onRefresh() {
				refreshList();
			}

			@Override
			public void onLoadMore() {
				moreList();
			}

		});
	}

	/**
	 * 自动刷新
	 */
	protected void autoRefresh() {
		// Runs 300 ms later on the refresh layout's message queue, so it happens on the UI thread
		// after the view is set up. setRefreshing(true) shows the spinner because no swipe gesture
		// did.
		mPullLoadMoreRecyclerView.getSwipeRefreshLayout().postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullLoadMoreRecyclerView.setSwipeRefreshEnable(true);
				mPullLoadMoreRecyclerView.setRefreshing(true);
				refreshList();
			}
		}, 300);
	}

	/**
	 * 取消加载更多，刷新
	 */
	protected void refreshOrLoadMoreComplete() {
		// Must run after every load, success or failure; otherwise the refresh spinner or
		// load-more footer stays active.
		mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
	}
	
	/**
	 * Reload from the first page; called on pull-down and by autoRefresh.
	 */
	public abstract void refreshList();
	
	public abstract void moreList();
}

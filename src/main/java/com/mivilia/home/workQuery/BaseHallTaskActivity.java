/*
 * Provides the shared skeleton for task-hall list screens. onCreate inflates one layout and binds
 * its views through ButterKnife. It then runs setToolBar, initView, initIntent, initData and
 * setRefreshListener in that fixed order before scheduling a first load with autoRefresh.
 * Subclasses override these hooks and supply refreshList and moreList, which the pull-to-refresh
 * list calls on pull-down and on reaching the end. After each load a subclass must call
 * refreshOrLoadMoreComplete so that the list leaves its loading state.
 */
package com.mivilia.home.workQuery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Description：管家任务大厅基类---整合临时/日程大厅
 */
public abstract class BaseHallTaskActivity<T> extends BaseActivity {

    /**
     * The view fields below are null until ButterKnife.inject runs in onCreate, and the layout
     * must contain every one of these ids.
     */
    @InjectView(R.id.toolbar)
    protected Toolbar toolbar;
    @InjectView(R.id.text_title)
    protected TextView mToolBarTitle;
    @InjectView(R.id.text_right)
    protected TextView mTextRight;
    @InjectView(R.id.pullLoadMoreRecyclerView)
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_schedule_task);
        // Must come after setContentView, because the views are looked up in the inflated layout,
        // and before the hooks below, which all use the bound fields.
        ButterKnife.inject(this);

        // The order matters: a subclass may clear the title in setToolBar and then set it in
        // initIntent, so running them the other way round would leave the title empty.
        setToolBar();       // 设置toolbar
        initView();         // 初始化组件
        initIntent();       // 初始化Intent
        initData();         // 初始化数据

        setRefreshListener();// 设置刷新监听

        // The load is posted so that it runs after initData has attached the subclass adapter.
        autoRefresh();      // 自动刷新
    }

    @SuppressLint("RestrictedApi")
    protected void setToolBar() {
        // An empty toolbar title keeps the toolbar's own title from showing next to the
        // mToolBarTitle text view.
        toolbar.setTitle("");// 保证标题不显示
        toolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up-arrow settings are applied only when an
        // action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /*
     *初始化组件
     */
    protected void initView() {

    }

    protected void initIntent() {

    }

    protected void initData() {

        // The base version only styles the list; subclasses call super first and then attach their
        // adapter.
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_orange_light);
        // 设置上拉加载开关
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        // 设置刷新开关
        mPullLoadMoreRecyclerView.setRefreshing(true);
        // 设置刷新尾部样式
        mPullLoadMoreRecyclerView.setFooterViewBackgroundColor(android.R.color.white);
        mPullLoadMoreRecyclerView.setFooterViewTextColor(android.R.color.darker_gray);
        mPullLoadMoreRecyclerView.setFooterViewText("加载更多...");

        // 选择布局
        mPullLoadMoreRecyclerView.setLinearLayout();

    }

    /**
     * 设置刷新监听
     */
    protected void setRefreshListener() {
        // 设置刷新监听
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            // 刷新
            @Override
            public void onRefresh() {
                // Pull-down and load-more are forwarded to the abstract hooks, so each subclass
                // decides which page to request.
                refreshList();
            }

            // 加载更多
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
        // 注: 此操作必须在列表初始化后
        mPullLoadMoreRecyclerView.postDelayed(new Runnable() {
            // Runs 300 ms later on the UI thread, through the list view's handler.
            @Override
            public void run() {
                // The spinner is turned on by hand because refreshList is called directly here,
                // not through a pull gesture.
                mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setRefreshing(true);
                refreshList();
            }
        }, 300);
    }

    /**
     * 刷新列表
     */
    protected abstract void refreshList();

    /**
     * 加载更多
     */
    protected abstract void moreList();

    /**
     * 刷新或加载更多完成
     */
    protected void refreshOrLoadMoreComplete() {
        // Ends both the refresh spinner and the load-more footer; without this call the list stays
        // in its loading state.
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow is handled; the call still falls through to super and
        // returns super's result.
        switch (item.getItemId()) {
            // 返回键
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}

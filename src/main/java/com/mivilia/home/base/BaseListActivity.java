/*
 * Base activity for a toolbar screen with a RecyclerView list that supports pull-to-refresh and
 * load-more. onCreate sets the layout, injects the views, installs the toolbar as the action bar,
 * runs the initView, initIntent and initData hooks, installs the pull listener and schedules the
 * first load. Pull-down calls refreshList and pull-up calls moreList. Subclasses fetch the data
 * and then call refreshOrLoaderMoreComplete. The toolbar's up arrow reaches onOptionsItemSelected
 * as android.R.id.home and goes back.
 */
package com.mivilia.home.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public abstract class BaseListActivity<T> extends BaseActivity{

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
    @InjectView(R.id.text_month_enter)
    protected TextView mTextMonthEnter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        // Must run after setContentView, because it looks views up in the inflated layout. Every
        // later step in onCreate uses the bound fields.
        ButterKnife.inject(this);
        setToolBar();
        initView();
        initIntent();
        initData();
        setRefreshListener();
        autoRefresh();
    }

    @SuppressLint("RestrictedApi")
    protected void setToolBar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up-arrow flags are set only when an action
        // bar exists.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    protected  void initView(){

    }

    protected void initIntent(){

    }

    /**
     * 初始化RecyclerView
     */
    protected void initData(){
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        // The spinner is shown from setup onward, before autoRefresh's delayed run sets it again.
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setFooterViewBackgroundColor(android.R.color.white);
        mPullLoadMoreRecyclerView.setFooterViewTextColor(android.R.color.darker_gray);
        mPullLoadMoreRecyclerView.setFooterViewText("加载更多...");
        mPullLoadMoreRecyclerView.setLinearLayout();

    }

    /**
     * 设置刷新事件
     */
    protected void setRefreshListener(){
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
     * 列表刚进入的时候自动刷新
     */
    protected void autoRefresh(){
        // This runs 300 ms after onCreate. It shows the spinner and calls refreshList directly, so
        // the first load does not wait for a user pull.
        mPullLoadMoreRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setRefreshing(true);
                refreshList();
            }
        },300);
    }



    /**
     * 刷新或者加载更多之后完成请求：隐藏刷新或加载更多
     */
    protected void refreshOrLoaderMoreComplete(){
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 刷新列表
     */
    protected abstract void refreshList();

    /**
     * 加载更多
     */
    protected abstract void moreList();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Home is handled by onBackPressed and then still passed to the superclass; every other
        // item goes only to the superclass.
        return super.onOptionsItemSelected(item);
    }
}

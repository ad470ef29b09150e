/*
 * Base activity for a toolbar screen that combines search input views, a RecyclerView list with
 * pull-to-refresh and load-more, and a button bar. onCreate sets the layout, injects the views,
 * installs the toolbar as the action bar and runs the initView, initIntent and initData hooks. It
 * then wires pull-down to refreshList and pull-up to moreList, and schedules the first refresh.
 * Subclasses supply the two loaders and call refreshOrLoaderMoreComplete when a request ends. No
 * behaviour is attached here to the search, count or receive views; subclasses wire those.
 */
package com.mivilia.home.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public abstract class BaseListScreenActivity<T> extends BaseActivity {

    @InjectView(R.id.toolbar)
    protected Toolbar toolbar;
    @InjectView(R.id.text_title)
    protected TextView mToolBarTitle;
    @InjectView(R.id.text_right)
    protected TextView mTextRight;
    @InjectView(R.id.text_total_title)
    protected TextView mTextTotalTitle;
    @InjectView(R.id.edit_car_no)
    protected AppCompatEditText mEditCarNo;
    @InjectView(R.id.text_query)
    protected AppCompatTextView mTextQuery;
    @InjectView(R.id.layout_search)
    protected LinearLayout mLayoutSearch;
    @InjectView(R.id.pullLoadMoreRecyclerView)
    protected PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @InjectView(R.id.text_tip)
    protected TextView textTip;
    @InjectView(R.id.layout_button)
    protected LinearLayout mLayoutButton;
    @InjectView(R.id.text_select_number)
    protected TextView mTextSelectNumber;
    @InjectView(R.id.text_receive)
    protected TextView mTextReceive;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list_screen);
        // Must run after setContentView and before setToolBar, which dereferences the injected
        // toolbar.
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
        // Guarded because getSupportActionBar returns null when no action bar has been set.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Empty hook that runs once the views and toolbar are ready, before initIntent.
     */
    protected  void initView(){

    }

    protected void initIntent(){

    }

    /**
     * 初始化RecyclerView
     */
    protected void initData(){
        // A subclass that overrides initData without calling super loses the colors, the footer
        // text and the linear layout manager.
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        // The spinner shows from setup onward, ahead of the delayed autoRefresh.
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
        // The listener passes no page number, so subclasses keep their own paging state between
        // refreshList and moreList.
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
        // After 300 ms the first load starts without a user pull: the spinner is turned on, then
        // refreshList is called directly rather than through the listener.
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
        // android.R.id.home is the toolbar's up arrow. After onBackPressed the item still reaches
        // the superclass.
        return super.onOptionsItemSelected(item);
    }
}

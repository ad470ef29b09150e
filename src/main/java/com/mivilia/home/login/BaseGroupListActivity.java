/*
 * Base screen for a searchable, pull-to-refresh list. onCreate sets the shared layout, binds its
 * views, then runs a fixed chain of overridable hooks that ends in a delayed first load.
 * Subclasses supply refreshList and moreList, which the pull-to-refresh and load-more gestures
 * call. They must call refreshOrLoaderMoreComplete when a request ends, to stop the spinner.
 */
package com.mivilia.home.login;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public abstract class BaseGroupListActivity<T> extends BaseActivity{
    @InjectView(R.id.text_back)
    protected TextView mTextBack;//返回
    @InjectView(R.id.app_edit_content)
    protected AppCompatEditText mAppCompatEditContent;//输入框
    @InjectView(R.id.pullLoad_more_recycler_view)
    protected PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;//列表
    @InjectView(R.id.layout_bottom_tab)
    protected LinearLayout mLayoutBottomTab;//底部选择框
    @InjectView(R.id.text_tip)
    protected TextView mTextTip;

    protected abstract void refreshList();//刷新

    protected abstract void moreList();//加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_group);
        // Binding must follow setContentView and come before every hook below, since each hook
        // reads the bound fields; subclass setToolBar already uses the search box.
        ButterKnife.inject(this);
        setToolBar();
        initView();
        // initIntent runs before autoRefresh, so a subclass can read intent extras that its first
        // request depends on.
        initIntent();
        initData();
        setRefreshListener();
        autoRefresh();
    }

    protected void setToolBar(){

    }

    protected void initView(){
        // Tip shown for an empty result; subclasses toggle its visibility after each load.
        mTextTip.setText("暂无数据");
        mTextTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default,0,0);
    }

    protected void initIntent(){

    }

    protected void initData(){
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setFooterViewBackgroundColor(android.R.color.white);
        mPullLoadMoreRecyclerView.setFooterViewTextColor(android.R.color.darker_gray);
        mPullLoadMoreRecyclerView.setFooterViewText("加载更多...");
        //recyclerview
        mPullLoadMoreRecyclerView.setLinearLayout();
    }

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

    protected void autoRefresh(){
        // The first load waits 1000 ms, then forces the swipe spinner on and calls refreshList, so
        // the user sees loading before the reply arrives.
        mPullLoadMoreRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setRefreshing(true);
                refreshList();
            }
        }, 1000);
    }

    protected void refreshOrLoaderMoreComplete(){
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackPressed and consumed, so subclass overrides of
        // onBackPressed, such as keyboard hiding, also run for the hardware key.
        if(KeyEvent.KEYCODE_BACK == keyCode){
            this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

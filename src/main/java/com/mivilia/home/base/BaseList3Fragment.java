/*
 * Base fragment for a RecyclerView list with pull-to-refresh and load-more. onCreateView inflates
 * the shared layout and binds mPullLoadMoreRecyclerView and textTip through ButterKnife. It then
 * calls the initView, initIntent and initData hooks, then refreshListener, and returns the
 * inflated root. Pull-down calls refreshList and pull-up calls moreList. No page number is passed,
 * so subclasses track paging themselves and call refreshOrLoadMoreComplete when a request ends.
 * autoRefresh is never called here, so a subclass has to start the first load itself.
 */
package com.mivilia.home.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public abstract class BaseList3Fragment<T> extends BaseFragment {
    @InjectView(R.id.pullLoadMoreRecyclerView)
    protected PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @InjectView(R.id.text_tip)
    protected TextView textTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mRootView = inflater.inflate(R.layout.fragment_base_list, container, false);
        // Injection must come before initView and initData, which use the bound fields. A layout
        // missing either id fails at this call.
        ButterKnife.inject(this, mRootView);
        initView(mRootView);
        initIntent();
        initData();
        refreshListener();
        return mRootView;
    }

    protected void initIntent() {

    }

    protected void initView(View view) {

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
        mPullLoadMoreRecyclerView.setFooterViewBackgroundColor(android.R.color.white);
        mPullLoadMoreRecyclerView.setFooterViewTextColor(android.R.color.darker_gray);
        mPullLoadMoreRecyclerView.setFooterViewText("加载更多...");
        // A subclass that overrides initData without calling super skips all of this setup,
        // including the linear layout manager.
        mPullLoadMoreRecyclerView.setLinearLayout();
    }

    /**
     * 设置刷新事件
     */
    protected void refreshListener(){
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
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Swipe refresh is enabled and the spinner shown, and then refreshList is called
                // directly instead of waiting for a user pull.
                mPullLoadMoreRecyclerView.setSwipeRefreshEnable(true);
                mPullLoadMoreRecyclerView.setRefreshing(true);
                refreshList();
            }
        },300);
    }

    /**
     * 刷新或者加载更多之后完成请求：隐藏刷新或加载更多
     */
    protected void refreshOrLoadMoreComplete(){
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    public abstract void moreList();

    public abstract void refreshList();
}

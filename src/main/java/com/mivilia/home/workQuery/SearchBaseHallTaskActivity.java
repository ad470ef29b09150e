/*
 * Base screen for a pull-to-refresh, load-more task list with a search box and a back button.
 * onCreate sets the layout, injects the views, then runs initData, setRefreshListener and
 * autoRefresh in that order. A subclass supplies refreshList and moreList, which the list's pull
 * and load-more gestures call. It calls refreshOrLoadMoreComplete once a request has been handled,
 * so the list leaves its loading state.
 */
package com.mivilia.home.workQuery;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public abstract class SearchBaseHallTaskActivity<T> extends BaseActivity {

    @InjectView(R.id.app_back)
    AppCompatButton mButtonBack;

    @InjectView(R.id.app_search)
    AppCompatEditText mCompatEditTextSearch;

    @InjectView(R.id.pullLoadMoreRecyclerView)
    protected PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_search);

        // This must run after setContentView and before initData, because initData and the later
        // steps dereference mPullLoadMoreRecyclerView.
        ButterKnife.inject(this);
        initData();
        setRefreshListener();
        autoRefresh();
    }

    protected void initData() {
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_orange_light);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        // The refresh indicator is shown before any data is requested, so the first load is
        // visible while autoRefresh waits.
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setFooterViewBackgroundColor(android.R.color.white);
        mPullLoadMoreRecyclerView.setFooterViewTextColor(android.R.color.darker_gray);
        mPullLoadMoreRecyclerView.setFooterViewText("加载更多...");
        mPullLoadMoreRecyclerView.setLinearLayout();
    }

    /**
     * Both gestures only forward to the subclass; any paging state belongs to the subclass's
     * refreshList and moreList.
     */
    protected void setRefreshListener() {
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
     * The first load is posted on the list view with a 300 ms delay, so it runs on the main thread
     * after onCreate returns rather than inside it. The indicator is set again right before the
     * call.
     */
    protected void autoRefresh() {
        mPullLoadMoreRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setRefreshing(true);
                refreshList();
            }
        }, 300);
    }

    protected abstract void refreshList();

    protected abstract void moreList();

    /**
     * Clears both the pull-refresh and the load-more state; without this call the spinner or
     * footer stays active.
     */
    protected void refreshOrLoadMoreComplete() {
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * The home (up) item triggers onBackPressed, but the event still goes to super and its result
     * is returned, so the item is not reported as consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

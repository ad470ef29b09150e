/*
 * Base screen for any list that uses pull-to-refresh and load-more, with a toolbar, a log-type
 * selector, a bottom add bar, an optional search bar and a scan icon. onCreate inflates one fixed
 * layout and binds the annotated fields. It then runs a fixed chain of hooks that style the list,
 * wire listeners and schedule the first load. Subclasses supply the loading methods refreshList,
 * moreList and refreshListType, plus the four click handlers. Each load must end with
 * refreshOrLoaderMoreComplete, or the spinner or footer keeps showing.
 */
package com.mivilia.home.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Butterknife 绑定View
 */
public abstract class BaseSceneListActivity<T> extends BaseActivity {
    /**
     * All of these fields stay null until ButterKnife.inject runs in onCreate, so no hook may
     * touch them earlier.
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
    @InjectView(R.id.layout_log_type)
    protected LinearLayout mLayoutLogType;
    @InjectView(R.id.text_log_type)
    protected TextView mTextLogType;
    @InjectView(R.id.layout_add)
    protected LinearLayout mLayoutBottom;
    @InjectView(R.id.text_content)
    protected TextView mTextCountVideo;
    @InjectView(R.id.scanning_img)
    protected ImageView mScanningImg;
    @InjectView(R.id.layout_search)
    protected LinearLayout mLayoutSearch;
    @InjectView(R.id.edit_car_no)
    protected AppCompatEditText mEditCarNo;
    @InjectView(R.id.text_query)
    protected AppCompatTextView mTextQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list_scene);

        // This must follow setContentView, because the views are looked up in the inflated layout,
        // and it must precede every hook below, since they all dereference the bound fields.
        ButterKnife.inject(this);

        // The hooks run in this exact order, so an initView override runs before initIntent and
        // cannot rely on anything initIntent reads.
        setToolBar();
        initView();
        initIntent();
        initData();
        setRefreshListener();
        setLogType();
        setLayoutAdd();
        // This only schedules the first load, which runs on the main thread 100 ms after onCreate
        // has returned.
        autoRefresh();
        setQuery();
        setScanning();

    }

    /**
     * setDefaultDisplayHomeAsUpEnabled is a restricted support-library call, hence the lint
     * suppression.
     */
    @SuppressLint("RestrictedApi")
    protected void setToolBar() {
        // The built-in title is blanked before the toolbar becomes the action bar, so the activity
        // label does not appear in it.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // A tap on the up arrow reaches onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void initView() {
        // The search bar starts hidden; a subclass that wants it overrides initView and shows it.
        mLayoutSearch.setVisibility(View.GONE);
    }

    protected void initIntent() {
    }

    protected void initData() {
        mPullLoadMoreRecyclerView
                .getSwipeRefreshLayout()
                .setColorSchemeResources(android.R.color.holo_red_light,
                        android.R.color.holo_blue_light,
                        android.R.color.holo_green_light,
                        android.R.color.holo_orange_light);
        // Load-more on reaching the bottom is enabled, and the spinner is shown at once, before
        // any data arrives.
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setFooterViewBackgroundColor(android.R.color.white);
        mPullLoadMoreRecyclerView.setFooterViewTextColor(android.R.color.darker_gray);
        mPullLoadMoreRecyclerView.setFooterViewText("加载更多...");

        /**
         * Linear layout manager
         */
        mPullLoadMoreRecyclerView.setLinearLayout();

    }

    protected void setRefreshListener() {
        // A pull down calls refreshList and reaching the end calls moreList; the subclass signals
        // the end of either by calling refreshOrLoaderMoreComplete.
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

    protected abstract void refreshList();

    protected abstract void moreList();

    protected void setLogType() {
        mTextLogType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickLogType(v);

            }
        });
    }

    protected void setLayoutAdd() {
        mLayoutBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickLayoutAdd();

            }
        });
    }

    protected void setQuery() {
        mTextQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickQuery();

            }
        });
    }

    protected void setScanning() {
        mScanningImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickScanning();

            }
        });
    }

    protected abstract void setOnClickLogType(View v);

    protected abstract void setOnClickLayoutAdd();

    protected abstract void setOnClickQuery();

    protected abstract void setOnClickScanning();

    protected void autoRefresh() {
        // The first load goes through refreshListType, not refreshList, so a subclass can treat
        // the opening fetch apart from a user pull.
        mPullLoadMoreRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setRefreshing(true);
                refreshListType();
            }
        }, 100);
    }

    protected abstract void refreshListType();

    protected void refreshOrLoaderMoreComplete() {
        // This one call stops both the refresh spinner and the load-more footer.
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the up arrow is handled here; every item still falls through to super, which
            // supplies the return value.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}

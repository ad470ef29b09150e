/*
 * Shows a read-only list of task log entries that the caller passes as a JSON array string, with
 * the task name as the screen title. onCreate binds the views first, then sets up the toolbar and
 * the empty-state tip, then reads the intent extras. Only after that does it build the adapter,
 * because initData depends on mLogToList and mTaskName already being filled. Nothing is loaded
 * from the network, so the list stays fixed for the life of the screen.
 */
package com.mivilia.home.task;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.adapter.TaskForwardHistListAdapter;
import com.mivilia.ihome.module.task.TaskLogTo;

import java.util.ArrayList;
import java.util.List;

public class TaskForwardHistListActivity extends BaseActivity {

    private static String TAG = TaskForwardHistListActivity.class.getSimpleName();

    @InjectView(R.id.toolbar) protected Toolbar mToolbar;
    @InjectView(R.id.text_title) protected TextView mTextTitle;

    @InjectView(R.id.recycler_view) protected RecyclerView mRecyclerView;
    @InjectView(R.id.text_tip) protected TextView textTip;

    /**
     * Starts as an empty list, so a missing or empty extra leaves the screen showing the empty tip
     * rather than failing on size().
     */
    private List<TaskLogTo> mLogToList = new ArrayList<>();
    private String mTaskName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_view);
        ButterKnife.inject(this);

        setToolBar();
        initView();
        initIntent();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");

        mToolbar.setNavigationIcon(R.drawable.back_ic);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        textTip.setText("暂无数据");
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
    }

    private void initIntent() {
        String logToStr = getIntent().getStringExtra(Constant.TASK_LOG_TO);
        mTaskName = getIntent().getStringExtra(Constant.TASK_NAME);

        if (!TextUtils.isEmpty(logToStr)) {
            // Replaces the initial empty list with the parsed entries, one TaskLogTo per element
            // of the JSON array.
            mLogToList = JSON.parseArray(logToStr, TaskLogTo.class);
        }
    }

    private void initData() {
        mTextTitle.setText(mTaskName);
        TaskForwardHistListAdapter mAdapter = new TaskForwardHistListAdapter(this);
        mAdapter.setList(mLogToList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The tip is hidden only when at least one entry exists; with zero entries the empty
        // RecyclerView sits under the visible tip.
        if (mLogToList.size() > 0) {
            textTip.setVisibility(View.GONE);
        } else {
            textTip.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        switch (mi.getItemId()) {
            // The toolbar back arrow is routed to onBackPressed, and the call still falls through
            // to the superclass.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(mi);
    }

}

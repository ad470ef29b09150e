/*
 * Lets the user search tasks by title and open one in ScheduleTaskDetailActivity. Every keystroke
 * clears mTaskToList, the list given to the adapter, and refills it through filterTask. When a
 * JSON array of CategoryTaskTo arrived under Constant.CATEGORY_TASK_TO, matching runs locally over
 * every category's tasks. Otherwise each keystroke sends the typed text to
 * PropertyTaskApi.findUserFollow with the signed-in user's sid and appends the tasks that come
 * back. Choosing a result opens its detail screen and closes this one.
 */
package com.mivilia.home.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PropertyTaskApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.adapter.ScheduleSearchAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.task.CategoryTaskTo;
import com.mivilia.ihome.module.task.TaskFollowParam;
import com.mivilia.ihome.module.task.TaskTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ScheduleSearchActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener<TaskTo> {

    @InjectView(R.id.text_back)
    protected TextView mTextBack;

    @InjectView(R.id.app_edit_content)
    protected AppCompatEditText mAppCompatEditText;

    @InjectView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    private List<CategoryTaskTo> mCategoryTaskToList = new ArrayList<>();
    private List<TaskTo> mTaskToList = new ArrayList<>();
    private List<TaskTo> mTaskList = new ArrayList<>();
    private ScheduleSearchAdapter mAdapter = null;
    /**
     * Also acts as the mode switch: a non-empty value selects local filtering in filterTask, and
     * an empty value selects the server query.
     */
    private String jsonString = "";
    private String jsonTask = "";
    private int mSearchSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_directory_serach);
        ButterKnife.inject(this);

        initView();
        // Must run before any typing so that jsonString decides the search mode; the watcher is
        // attached only later, in initData.
        initIntent();
        initData();
    }

    private void initView() {
        mAppCompatEditText.setHint("请输入标题");
        mTextBack.setOnClickListener(this);
    }

    private void initIntent() {
        jsonString = getIntent().getStringExtra(Constant.CATEGORY_TASK_TO);
        if (!TextUtils.isEmpty(jsonString)) {
            mCategoryTaskToList = JSON.parseArray(jsonString, CategoryTaskTo.class);
        }
        jsonTask = getIntent().getStringExtra(Constant.TASK_TO);
        if (!TextUtils.isEmpty(jsonTask)) {
            mTaskList = JSON.parseArray(jsonTask, TaskTo.class);
        }
    }

    private void initData() {
        mAdapter = new ScheduleSearchAdapter(this);
        mAdapter.setList(mTaskToList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAppCompatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing before filtering means each change shows only the matches for the full
                // current text, not a narrowing of earlier results.
                mTaskToList.clear();
                filterTask(charSequence);
            }

            @Override
            public void afterTextChanged(Editable charSequence) {

            }
        });
    }

    private void filterTask(CharSequence charSequence) {
        mSearchSeq++;
        // Deleting all the text leaves an empty list, not the full task set.
        if (TextUtils.isEmpty(charSequence)) {
            mTaskToList.clear();
        } else {
            if (!TextUtils.isEmpty(jsonString)) {
                for (CategoryTaskTo categoryTaskTo : mCategoryTaskToList) {
                    for (TaskTo taskTo : categoryTaskTo.getTasks()) {
                        // A plain, case-sensitive substring test on the task name: with the input
                        // "Pump", "Pump check" matches but "pump check" does not; a task listed
                        // under two categories is added twice.
                        if (taskTo.getTaskName().contains(charSequence)) {
                            mTaskToList.add(taskTo);
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(jsonTask)) {
                for (TaskTo taskTo : mTaskList) {
                    if (taskTo.getTaskName().contains(charSequence)) {
                        mTaskToList.add(taskTo);
                    }
                }
            } else {
                // The request is asynchronous, so the notify below first shows the cleared list,
                // and the server results appear only when success runs.
                searchFilerTitle(charSequence.toString());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    //查询标题
    private void searchFilerTitle(String charSequence) {
        PropertyTaskApi api = ApiClient.create(PropertyTaskApi.class);
        TaskFollowParam param = new TaskFollowParam();
        param.setUserSid(mUserHelper.getSid());
        param.setFilterTitle(charSequence);
        final int seq = mSearchSeq;
        api.findUserFollow(param, new HttpCallback<MessageTo<List<TaskTo>>>(this) {
            @Override
            public void success(MessageTo<List<TaskTo>> msg, Response response) {
                if (seq != mSearchSeq) {
                    return;
                }
                // A success code of 0 counts as success; any other code, or a null message, shows
                // the server message (or null) as a toast and leaves the list empty.
                if (msg != null && msg.getSuccess() == 0) {
                    if (msg.getData() != null) {
                        mTaskToList.addAll(msg.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Error handling is left entirely to HttpCallback.
                super.failure(error);
            }
        });
    }

    @Override
    public void onItemClick(TaskTo item) {
        if (item != null) {
            Intent intent = new Intent(this, ScheduleTaskDetailActivity.class);
            intent.putExtra(Constant.TASK_SID, item.getTaskSid());
            startActivity(intent);
            // Finishing removes the search screen, so backing out of the detail screen returns
            // past it.
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}

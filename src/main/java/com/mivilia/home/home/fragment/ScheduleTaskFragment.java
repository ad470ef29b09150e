/*
 * Shows the current user's to-do tasks as a paged pull-to-refresh list, filled by findTodo
 * requests that carry the user's sid and a page index. Refresh and every resume request page 0;
 * load-more asks for the next page. A successful page 0 replaces the list, while later pages are
 * appended. A failed later page steps the page index back. After each successful load the optional
 * IScheduleTask listener gets the total count, an empty list shows a tip whose link opens
 * HallActivity, and tapping a task opens its detail screen.
 */
package com.mivilia.home.home.fragment;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PropertyTaskApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseList3Fragment;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.config.TipConfig;
import com.mivilia.home.home.adpater.ScheduleTaskAdapter;
import com.mivilia.home.task.HallActivity;
import com.mivilia.home.task.ScheduleTaskDetailActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.task.TaskFindParam;
import com.mivilia.ihome.module.task.TaskTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ScheduleTaskFragment extends BaseList3Fragment<TaskTo> implements OnItemClickListener<TaskTo> {
    public static String TAG = ScheduleTaskFragment.class.getSimpleName();
    private ScheduleTaskAdapter     mAdapter = null;
    private List<TaskTo>            mTaskList = new ArrayList<>();
    /**
     * Zero-based page of the newest request; refresh and onResume reset it to 0, moreList advances
     * it, and a failed later page steps it back.
     */
    private int pageIndex = 0;
    private IScheduleTask           mIScheduleTask;

    private static ScheduleTaskFragment instance;
    /**
     * Lazy shared instance; onDestroy clears it so the next call creates a new fragment.
     */
    public static ScheduleTaskFragment getInstance() {
        if (instance == null) {
            synchronized (ScheduleTaskFragment.class) {
                if (instance == null) {
                    instance = new ScheduleTaskFragment();
                }
            }
        }
        return instance;
    }

    public IScheduleTask getIScheduleTask() {
        return mIScheduleTask;
    }

    public void setIScheduleTask(IScheduleTask mIScheduleTask) {
        this.mIScheduleTask = mIScheduleTask;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        SpannableString spannableString = new SpannableString(TipConfig.SCHEDULE_TIP_STRING);
        // Characters 6 to 9 of the tip are colored and made clickable to open HallActivity; the
        // tip text must be at least 10 characters long or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(0xFF5C9EF8), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getThisContext(), HallActivity.class));
            }
        }, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_todo, 0, 0);
        textTip.setClickable(true);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the span would not
        // react.
        textTip.setMovementMethod(LinkMovementMethod.getInstance());
        textTip.setText(spannableString);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initData() {
        super.initData();
        mPullLoadMoreRecyclerView.setPushRefreshEnable(false);
        mAdapter = new ScheduleTaskAdapter(getThisContext());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setList(mTaskList);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        autoRefresh();
    }

    @Override
    public void refreshList() {
        pageIndex = 0;
        setList(pageIndex);
    }

    @Override
    public void moreList() {
        pageIndex++;
        setList(pageIndex);
    }

    private void setList(final int index){
        // index is captured as final so the callback knows which page the response answers, even
        // if pageIndex has moved meanwhile.
        final PropertyTaskApi api = ApiClient.create(PropertyTaskApi.class);
        TaskFindParam param = new TaskFindParam();
        param.setUserSid(mUserHelper.getSid());
        param.setIndex(index);
        api.findTodo(param, new HttpCallback<MessageTo<List<TaskTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<TaskTo>> msg, Response response) {
                refreshOrLoadMoreComplete();
                if (msg != null && msg.getSuccess() == 0) {
                    // Page 0 replaces the list and later pages append to it; a null data field
                    // adds nothing.
                    if (index == 0) {
                        mTaskList.clear();
                    }
                    if (msg.getData() != null) {
                        mTaskList.addAll(msg.getData());
                    }
                    if (mIScheduleTask != null){
                        // The listener receives the total number of loaded tasks, not the size of
                        // this page.
                        mIScheduleTask.scheduleTaskDataChange(mTaskList.size());
                    }
                    // The tip shows only when the list is empty after this response.
                    if (mTaskList.size() == 0) {
                        textTip.setVisibility(View.VISIBLE);
                    } else {
                        textTip.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Steps back only if this was the newest later-page request: with pageIndex 2,
                    // a failed page 2 returns it to 1 so the next moreList asks for page 2 again,
                    // while a refresh that reset it to 0 in between is left alone.
                    if (index > 0 && index == pageIndex) {
                        pageIndex--;
                    }
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }
            @Override
            public void failure(RetrofitError error) {
                refreshOrLoadMoreComplete();
                // Same rollback as above for transport failures, done before the base callback
                // handles the error.
                if (index > 0 && index == pageIndex) {
                    pageIndex--;
                }
                super.failure(error);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the first page, which replaces all pages loaded so far.
        pageIndex = 0;
        setList(pageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared field only while it still points at this fragment, so a newer instance
        // is kept.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onItemClick(TaskTo item) {
        // Ignores null items and clicks while detached, then opens the task detail by taskSid.
        if (item != null && getActivity() != null) {
            Intent intent = new Intent(getThisContext(), ScheduleTaskDetailActivity.class);
            intent.putExtra("taskSid", item.getTaskSid());
            startActivity(intent);
        }
    }

    /**
     * Lets the owner learn the task count after each successful load.
     */
    public interface IScheduleTask {
        void scheduleTaskDataChange(int size);
    }
}

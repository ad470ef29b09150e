/*
 * Shows the scheduled tasks returned by findUserAssign for the user sid from mUserHelper, one page
 * at a time, in a pull-to-refresh list. initData hands mTaskList to the adapter and starts the
 * first load. refreshList and moreList set pageIndex and call setList, whose callback replaces or
 * extends mTaskList, reports the server total to an optional listener, toggles the empty tip and
 * redraws. A failed later page steps pageIndex back. Tapping an item opens its detail screen, and
 * search passes the loaded rows to the search screen.
 */
package com.mivilia.home.task.fragment;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PropertyTaskApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseList3Fragment;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.ScheduleSearchActivity;
import com.mivilia.home.task.ScheduleTaskDetailActivity;
import com.mivilia.home.task.adapter.MyAssignScheduleTaskAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.task.TaskFindParam;
import com.mivilia.ihome.module.task.TaskTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 我的派单 - 定期
 */
public class MyAssignScheduleTaskFragment extends BaseList3Fragment<TaskTo>
        implements View.OnClickListener , OnItemClickListener<TaskTo> {

    private static MyAssignScheduleTaskFragment instance = null;
    private int pageIndex = 0;
    private List<TaskTo> mTaskList = new ArrayList<>();
    private MyAssignScheduleTaskAdapter mAdapter = null;
    private IMyAssignScheduleDataChange  mMyAssignScheduleDataChange = null;

    /**
     * Creates the instance lazily, checking for null again inside the lock so two callers that
     * both pass the first check still share one object.
     */
    public static MyAssignScheduleTaskFragment getInstance(){
        if ( instance == null ){
            synchronized (MyAssignScheduleTaskFragment.class){
                if ( instance == null ){
                    instance = new MyAssignScheduleTaskFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (MyAssignScheduleTaskFragment.class){
            // Clears the cache only while it still points at this fragment, so destroying an older
            // instance leaves a newer one in place.
            if ( instance == this ){
                instance = null;
            }
        }
    }

    public IMyAssignScheduleDataChange getMyAssignScheduleDataChange() {
        return mMyAssignScheduleDataChange;
    }

    public void setMyAssignScheduleDataChange(IMyAssignScheduleDataChange myAssignScheduleDataChange) {
        mMyAssignScheduleDataChange = myAssignScheduleDataChange;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initData() {
        super.initData();

        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_assign, 0, 0);
        textTip.setText("暂无派单记录");

        // The adapter must exist before autoRefresh, because the request callback calls
        // mAdapter.notifyDataSetChanged on it.
        mAdapter = new MyAssignScheduleTaskAdapter(getThisContext());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setList(mTaskList);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);

        autoRefresh();
    }

    @Override
    public void refreshList() {
        // Resetting to 0 makes the success path clear the list before adding, so a refresh
        // replaces the rows instead of appending to them.
        pageIndex = 0;
        setList(pageIndex);
    }

    @Override
    public void moreList() {
        // Advances before the request. If that page fails, the callbacks step it back: going from
        // 2 to 3 and failing leaves 2, so the next load-more asks for 3 again.
        pageIndex++;
        setList(pageIndex);
    }

    /**
     * 请求
     */
    private void setList(final int index) {
        PropertyTaskApi api = ApiClient.create(PropertyTaskApi.class);
        TaskFindParam param = new TaskFindParam();
        param.setIndex(index);
        param.setUserSid(mUserHelper.getSid());
        api.findUserAssign(param, new HttpCallback<MessageTo<List<TaskTo>>>(getThisContext()) {

            @Override
            public void success(MessageTo<List<TaskTo>> msg, Response response) {
                refreshOrLoadMoreComplete();
                // A success value of 0 marks an accepted response; any other value, or a null
                // message, goes to the else branch.
                if (msg != null && msg.getSuccess() == 0) {
                    if (index == 0) {
                        mTaskList.clear();
                    }
                    if ( msg.getData() != null ) {
                        mTaskList.addAll(msg.getData());
                    }
                    if ( mMyAssignScheduleDataChange != null ){
                        // Passes the server's total, cast to int, not the number of rows loaded so
                        // far.
                        mMyAssignScheduleDataChange.myAssignScheduleDataChange((int) msg.getTotal());
                    }
                    if (mTaskList.size() == 0) {
                        textTip.setVisibility(View.VISIBLE);
                    } else {
                        textTip.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();

                } else {
                    // Rolls back only a later page that is still the latest request. If a refresh
                    // has reset pageIndex to 0 in the meantime, index no longer equals it and
                    // nothing changes.
                    if (index > 0 && index == pageIndex) {
                        pageIndex--;
                    }
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (index > 0 && index == pageIndex) {
                    pageIndex--;
                }
                refreshOrLoadMoreComplete();
                super.failure(error);
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.image_search:
                Intent search = new Intent(getThisContext(), ScheduleSearchActivity.class);
                // Sends every row loaded so far, serialized by fastjson under Constant.TASK_TO;
                // pages not yet fetched are not included.
                search.putExtra(Constant.TASK_TO, JSON.toJSONString(mTaskList));
                startActivity(search);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(TaskTo item) {
        // getActivity is null once the fragment is detached, so a late tap opens nothing.
        if ( item != null && getActivity() != null ){
            Intent detailIntent = new Intent(getActivity(), ScheduleTaskDetailActivity.class);
            detailIntent.putExtra(Constant.TASK_SID, item.getTaskSid());
            startActivity(detailIntent);
        }
    }

    /**
     * 派单数据变化
     */
    public interface IMyAssignScheduleDataChange{

        void myAssignScheduleDataChange(int count);

    }

}

/*
 * Shows the tasks not yet assigned to anyone, grouped by category, and lets the user select
 * several and claim them. setList loads them from PropertyTaskApi.findNotAssign, sending the
 * apartment filter to the server and applying the category filter on the device. It then rebuilds
 * mCategoryTaskList and reports the task count to the IScheduleTask listener. moreChosenTask
 * toggles a task's taskStatus between 0 and 1 and rebuilds taskSidList from every task marked 1.
 * receiveTask sends that list to assign and, on success, removes the claimed tasks locally. Claims
 * made from the detail screen come back through onActivityResult and are removed the same way.
 * Only whole-list refresh is used, and moreList does nothing.
 */
package com.mivilia.home.task.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PropertyTaskApi;
import com.mivilia.home.R;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.ScheduleSearchActivity;
import com.mivilia.home.task.ScheduleTaskDetailActivity;
import com.mivilia.home.task.adapter.HallScheduleTaskAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.task.CategoryTaskTo;
import com.mivilia.ihome.module.task.TaskAssignParam;
import com.mivilia.ihome.module.task.TaskFindParam;
import com.mivilia.ihome.module.task.TaskTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HallScheduleTaskFragment extends BaseHallTaskFragment<TaskTo> implements View.OnClickListener,
        OnItemClickListener<TaskTo>, HallScheduleTaskAdapter.IMoreChosen {
    /**
     * Shared fragment handed out by getInstance and cleared in onDestroy when it still refers to
     * the fragment being destroyed.
     */
    private static HallScheduleTaskFragment instance = null;
    @InjectView(R.id.text_tip)
    protected TextView mTextTip;
    @InjectView(R.id.text_screening)
    protected TextView mTextScreening;
    @InjectView(R.id.image_search)
    protected ImageView mImageSearch;
    @InjectView(R.id.text_sort)
    protected TextView mTextSort;
    @InjectView(R.id.layout_button)
    protected LinearLayout layout_button;

    private IScheduleTask mIScheduleTask;
    /**
     * Category groups shown by the adapter; each holds its own task list, which selection and
     * removal change in place.
     */
    private List<CategoryTaskTo> mCategoryTaskList = new ArrayList<>();

    private HallScheduleTaskAdapter mAdapter = null;
    //选择的taskSid
    private List<String> taskSidList = new ArrayList<>();

    /**
     * Filters last confirmed in the screening dialog. mTypeSidList is matched against category
     * sids on the device and is not sent in the request.
     */
    private List<String> mApartmentSidList = new ArrayList<>();
    private List<String> mTypeSidList = new ArrayList<>();

    public static HallScheduleTaskFragment getInstance() {
        if (instance == null) {
            synchronized (HallScheduleTaskFragment.class) {
                if (instance == null) {
                    instance = new HallScheduleTaskFragment();
                }
            }
        }
        return instance;
    }

    public IScheduleTask getIScheduleTask() {
        return mIScheduleTask;
    }

    public void setIScheduleTask(IScheduleTask iScheduleTask) {
        mIScheduleTask = iScheduleTask;
    }

    /**
     * 初始化页面
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        // Sorting is not offered on this list.
        mTextSort.setVisibility(View.GONE);
        mTextTip.setText("恭喜大家，今天的任务被一枪而空。");
        mTextTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_mission, 0, 0);
        //设置点击监听
        mImageSearch.setOnClickListener(this);
        mTextScreening.setOnClickListener(this);
        mTextReceive.setOnClickListener(this);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initData() {
        super.initData();
        //设置RecyclerView可以下拉刷新
        mPullLoadMoreRecyclerView.setIsLoadMore(false);//是否可以上拉刷新
        mPullLoadMoreRecyclerView.setPushRefreshEnable(false);
        mPullLoadMoreRecyclerView.setHasMore(false);
        //初始化适配器
        mAdapter = new HallScheduleTaskAdapter(getThisContext());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setIMoreChosen(this);
        mAdapter.setList(mCategoryTaskList);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);

        autoRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_receive:
                // An empty selection shows a toast and sends nothing.
                if (taskSidList.size() == 0) {
                    AndTools.showToast(getThisContext(), "请选择要领取的任务");
                    return;
                }
                receiveTask();
                break;
            case R.id.image_search:
                Intent intent = new Intent(getThisContext(), ScheduleSearchActivity.class);
                // The search screen receives the whole current list as a JSON string.
                intent.putExtra(Constant.CATEGORY_TASK_TO, JSON.toJSONString(mCategoryTaskList));
                startActivity(intent);
                break;
            case R.id.text_screening:
                // The dialog's lists are copied into the fields, and the same dialog lists are
                // handed to autoRefresh2 for the reload.
                DialogUtils.screeningDialog(getThisContext(), 1, mApartmentSidList, mTypeSidList, mUserHelper.getSid(),
                        new DialogUtils.ICallback2<List<String>, List<String>>() {
                            @Override
                            public void callback(List<String> apartmentSidList, List<String> categoryNameList) {
                                mApartmentSidList.clear();
                                mTypeSidList.clear();
                                mApartmentSidList.addAll(apartmentSidList);
                                mTypeSidList.addAll(categoryNameList);
                                autoRefresh2(apartmentSidList, categoryNameList);
                            }
                        });
                break;
            default:
                break;
        }
    }

    //按筛选条件延迟刷新列表
    private void autoRefresh2(final List<String> apartmentSidList, final List<String> categoryNameList) {
        // Posts the reload 300 ms later on the SwipeRefreshLayout. It turns swipe refresh on and
        // shows the spinner before setList runs with the lists captured here.
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullLoadMoreRecyclerView.setSwipeRefreshEnable(true);
                mPullLoadMoreRecyclerView.setRefreshing(true);
                setList(apartmentSidList, categoryNameList);
            }
        }, 300);
    }

    //领取任务
    private void receiveTask() {
        // Claims every sid in taskSidList for the current user, who is set as both the handler and
        // the userSid.
        PropertyTaskApi api = ApiClient.create(PropertyTaskApi.class);
        TaskAssignParam param = new TaskAssignParam();
        param.setTaskSids(taskSidList);
        param.setHandler(mUserHelper.getSid());
        param.setUserSid(mUserHelper.getSid());
        // A dialog is shown while the request runs. It is dismissed with dismissAllowingStateLoss
        // on both success and failure, so it closes even after the fragment state has been saved.
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getFragmentManager(), "");
        api.assign(param, new HttpCallback<MessageTo<Void>>(getThisContext()) {
            @Override
            public void success(MessageTo<Void> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    //做删除处理
                    Iterator<CategoryTaskTo> categoryTaskToIterator = mCategoryTaskList.iterator();
                    while (categoryTaskToIterator.hasNext()) {
                        CategoryTaskTo categoryTaskTo = categoryTaskToIterator.next();
                        if (categoryTaskTo.getTasks() != null && categoryTaskTo.getTasks().size() > 0) {
                            Iterator<TaskTo> taskToIterator = categoryTaskTo.getTasks().iterator();
                            while (taskToIterator.hasNext()) {
                                TaskTo taskTo = taskToIterator.next();
                                for (String sid : taskSidList) {
                                    if (TextUtils.equals(taskTo.getTaskSid(), sid)) {
                                        taskToIterator.remove();
                                    }
                                }
                            }
                        } else {
                            categoryTaskToIterator.remove();
                        }
                    }
                    //更新分页菜单
                    if (mIScheduleTask != null) {
                        // The count is sent as a negative change, such as -2 after claiming two
                        // tasks, and must be read before taskSidList is cleared below.
                        mIScheduleTask.scheduleTaskDataChange(-taskSidList.size());
                    }
                    taskSidList.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), (msg != null) ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    @Override
    public void refreshList() {
        // Reloads with the last confirmed filters; this list has no paging.
        setList(mApartmentSidList, mTypeSidList);
    }

    /**
     * Left empty because load-more is disabled in initData.
     */
    @Override
    public void moreList() {

    }

    @Override
    public void onDestroy() {
        mApartmentSidList.clear();
        mTypeSidList.clear();
        // Stops an older fragment's destroy from dropping a different shared instance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void setList(final List<String> apartmentSidList, final List<String> categoryNameList) {
        PropertyTaskApi api = ApiClient.create(PropertyTaskApi.class);
        TaskFindParam param = new TaskFindParam();
        param.setUserSid(mUserHelper.getSid());
        // Only the apartment filter goes into the request; an empty list leaves it unset.
        if (apartmentSidList.size() > 0) {
            param.setApartments(apartmentSidList);
        }
        api.findNotAssign(param, new HttpCallback<MessageTo<List<CategoryTaskTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<CategoryTaskTo>> msg, Response response) {
                refreshOrLoadMoreComplete();
                if (msg != null && msg.getSuccess() == 0) {
                    // A successful reload also drops any selection and resets the counter label to
                    // 0.
                    mCategoryTaskList.clear();
                    taskSidList.clear();
                    mTextSelectNumber.setText("已选择" + 0 + "件任务");
                    List<CategoryTaskTo> list = new ArrayList<>();
                    if (msg.getData() != null) {
                        list.addAll(msg.getData());
                    }
                    // Keeps each group whose category sid equals one of the chosen type sids, so
                    // with sids X and Y only groups X and Y remain. A sid listed twice adds its
                    // group twice, and a null or empty filter keeps every group.
                    if (categoryNameList != null && categoryNameList.size() > 0) {
                        for (CategoryTaskTo categoryTaskTo : list) {
                            for (String typeSid : categoryNameList) {
                                if (TextUtils.equals(categoryTaskTo.getCategorySid(), typeSid)) {
                                    mCategoryTaskList.add(categoryTaskTo);
                                }
                            }
                        }
                    } else {
                        mCategoryTaskList.addAll(list);
                    }
                    if (mIScheduleTask != null) {
                        // The listener gets an absolute count here: the sum of the kept groups'
                        // task lists, so groups with 3 and 2 tasks give 5. receiveTask and
                        // onActivityResult send negative changes instead.
                        int dataNumber = 0;
                        for (CategoryTaskTo categoryTaskTo : mCategoryTaskList) {
                            dataNumber += categoryTaskTo.getTasks().size();
                        }
                        mIScheduleTask.scheduleTaskDataChange(dataNumber);
                    }
                    // No groups shows the tip and hides the claim buttons; otherwise the reverse.
                    if (mCategoryTaskList.size() == 0) {
                        mTextTip.setVisibility(View.VISIBLE);
                        layout_button.setVisibility(View.GONE);
                    } else {
                        mTextTip.setVisibility(View.GONE);
                        layout_button.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), (msg != null) ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoadMoreComplete();
                super.failure(error);
            }
        });
    }

    @Override
    public void onItemClick(TaskTo item) {
        if (item == null || getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ScheduleTaskDetailActivity.class);
        intent.putExtra(Constant.TASK_SID, item.getTaskSid());
        // Request code 1 lets onActivityResult remove a task that was claimed from the detail
        // screen.
        startActivityForResult(intent, 1);
    }

    @Override
    public void moreChosenTask(TaskTo item) {
        if (item == null) {
            return;
        }
        //设置哪一项被选择
        for (CategoryTaskTo categoryTask : mCategoryTaskList) {
            for (TaskTo to : categoryTask.getTasks()) {
                if (TextUtils.equals(to.getTaskSid(), item.getTaskSid())) {
                    if (to.getTaskStatus() == 0) {
                        to.setTaskStatus(1);
                    } else {
                        to.setTaskStatus(0);
                    }
                    break;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        //更新选择项
        int count = 0;
        // The selection is rebuilt from scratch by scanning every task with status 1, so the label
        // and taskSidList agree. Two marked tasks give "已选择2件任务".
        taskSidList.clear();
        for (CategoryTaskTo categoryTask : mCategoryTaskList) {
            for (TaskTo to : categoryTask.getTasks()) {
                if (to.getTaskStatus() == 1) {
                    taskSidList.add(to.getTaskSid());
                    count += 1;
                }
            }
        }
        mTextSelectNumber.setText("已选择" + count + "件任务");
    }

    public interface IScheduleTask {
        /**
         * Receives either a total count after a reload or a negative change after tasks are
         * claimed.
         */
        void scheduleTaskDataChange(int dataNumber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 1 changes the list, using the task sid the detail
        // screen returns in Constant.TASK_SID.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //查看详情里是否也有一个抢
                    String taskSid = data.getStringExtra(Constant.TASK_SID);
                    Iterator<CategoryTaskTo> categoryTaskToIterator = mCategoryTaskList.iterator();
                    while (categoryTaskToIterator.hasNext()) {
                        CategoryTaskTo categoryTaskTo = categoryTaskToIterator.next();
                        if (categoryTaskTo.getTasks() != null && categoryTaskTo.getTasks().size() > 0) {
                            Iterator<TaskTo> taskToIterator = categoryTaskTo.getTasks().iterator();
                            while (taskToIterator.hasNext()) {
                                TaskTo taskTo = taskToIterator.next();
                                // In each group the first task with that sid is removed. Other
                                // groups are still searched, and groups with no tasks are dropped.
                                if (TextUtils.equals(taskSid, taskTo.getTaskSid())) {
                                    taskToIterator.remove();
                                    break;
                                }
                            }
                        } else {
                            categoryTaskToIterator.remove();
                        }
                    }
                    // 更新Fragment的数据
                    if (mIScheduleTask != null) {
                        // One claimed task is reported as a change of -1.
                        mIScheduleTask.scheduleTaskDataChange(-1);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
        // super is called whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Lists the current user's work records grouped by day, paged from the server and optionally
 * filtered to one date chosen in a wheel picker. refreshList and moreList drive setList through
 * pageIndex. The picker writes mDateString and autoRefresh2 reloads page 0 with it, while a plain
 * pull-to-refresh clears the date. Pages are merged into mDayLogToList, the list the
 * WorkLogAdapter reads, and a day split across two pages is joined back together. onItemClick maps
 * a record's source type to a detail screen and uses setPassTo to build the parcel for work order
 * screens.
 */
package com.mivilia.home.task;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.UserApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.steward.InterviewDetailActivity;
import com.mivilia.home.task.adapter.WorkLogAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.work.DailyWorkDetailActivity;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.owner.UserDayLogTo;
import com.mivilia.ihome.module.owner.UserWorkLogParam;
import com.mivilia.ihome.module.owner.UserWorkLogTo;
import com.mivilia.library.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 工作记录
 */
public class WorkLogActivity extends BaseListActivity<UserDayLogTo> implements OnItemClickListener<UserWorkLogTo> {
    /**
     * Built once in initDatePicker; the calendar menu checks for null before showing it.
     */
    private TimePickerView rqDatePicker;
    private String mName;
    /**
     * Zero-based page number. Refresh and date selection reset it to 0, and moreList increments
     * it.
     */
    private int pageIndex = 0;

    /**
     * Same list object the adapter reads; setList changes it in place.
     */
    private List<UserDayLogTo> mDayLogToList = new ArrayList<>();
    private WorkLogAdapter mAdapter = null;
    /**
     * Selected day as "yyyy-MM-dd", or empty when there is no filter.
     */
    private String mDateString = "";
    private String mApartmentSid = "";
    /**
     * Rebuilt by setPassTo just before each work order navigation, so it only ever holds the last
     * tapped record.
     */
    private WorkOrderDetailsPassTo passTo;

    @Override
    protected void setToolBar() {
        super.setToolBar();
        mToolBarTitle.setText(mName);
    }

    @Override
    protected void initView() {
        super.initView();
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
        textTip.setText("暂无数据");
    }


    @Override
    protected void initIntent() {
        super.initIntent();
        mApartmentSid = getIntent().getStringExtra("ApartmentSid");
        mName = getIntent().getStringExtra("name");

        mToolBarTitle.setText(mName);
    }

    @Override
    protected void initData() {
        super.initData();
        //填充list
        mAdapter = new WorkLogAdapter(this);
        mAdapter.setList(mDayLogToList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        //事件
        initDatePicker();
    }


    @Override
    protected void refreshList() {
        // A plain refresh drops the date filter and starts again from the first page.
        mDateString = "";
        pageIndex = 0;
        setList(pageIndex);
    }

    @Override
    protected void moreList() {
        // pageIndex advances before the request, and setList receives the new value.
        pageIndex++;
        setList(pageIndex);
    }

    private void setList(final int index) {
        UserApi userApi = ApiClient.create(UserApi.class);
        UserWorkLogParam workLogParam = new UserWorkLogParam();
        workLogParam.setUserSid(mUserHelper.getSid());
        // getDate returns null when no date is picked, so the request then carries no date.
        workLogParam.setDate(getDate());
        workLogParam.setIndex(index);
        userApi.newFindWorkLogByApartment(workLogParam, new HttpCallback<MessageTo<List<UserDayLogTo>>>(this) {
            @Override
            public void success(MessageTo<List<UserDayLogTo>> messageTo, Response response) {
                refreshOrLoaderMoreComplete();
                if (null != messageTo && messageTo.getSuccess() == 0) {
                    // Page 0 replaces the list. Null data leaves the list empty, which shows the
                    // tip.
                    if (index == 0) {
                        mDayLogToList.clear();
                        if (null != messageTo.getData())
                            mDayLogToList.addAll(messageTo.getData());
                    } else {
                        // Later pages: if the first day of the new page has the same date as the
                        // last day held, its logs are merged into that day and only the remaining
                        // days are appended. Example: the list ends with D[a,b] and the page is
                        // [D[c], E[d]]; the result ends with D[a,b,c], E[d].
                        if (mDayLogToList.size() > 0 && messageTo.getData().size() > 0) {
                            //同一天的记录合并到已有的最后一天
                            UserDayLogTo userDayLogTo = mDayLogToList.get(mDayLogToList.size() - 1);
                            UserDayLogTo userDayLogTo1 = messageTo.getData().get(0);
                            if (TextUtils.equals(userDayLogTo.getDate(), userDayLogTo1.getDate())) {
                                // removeAll runs before addAll, so records already held that equal
                                // incoming ones are dropped and the incoming copies end up last,
                                // not shown twice.
                                userDayLogTo.getWorkLogs().removeAll(userDayLogTo1.getWorkLogs());
                                userDayLogTo.getWorkLogs().addAll(userDayLogTo1.getWorkLogs());
                                if (messageTo.getData().size() > 1) {
                                    // subList is a view of the response list; addAll copies its
                                    // elements into mDayLogToList.
                                    List<UserDayLogTo> list = messageTo.getData().subList(1, messageTo.getData().size());
                                    mDayLogToList.addAll(list);
                                }
                            } else {
                                mDayLogToList.addAll(messageTo.getData());
                            }
                        } else {
                            mDayLogToList.addAll(messageTo.getData());
                        }
                    }
                    if (mDayLogToList.size() > 0)
                        textTip.setVisibility(View.GONE);
                    else
                        textTip.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                if (index > 0 && index == pageIndex) {
                    pageIndex--;
                }
                AndTools.showToast(getThisContext(), null == messageTo ? null : messageTo.getMessage());

            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoaderMoreComplete();
                if (index > 0 && index == pageIndex) {
                    pageIndex--;
                }
                super.failure(error);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calendar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_calendar:
                AndTools.popupoutMethodWindow(this);
                if (rqDatePicker != null) {
                    rqDatePicker.show();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDialogDatePicker() {
        // Another way to choose a date, through a dialog: it stores the result and reloads the
        // first page with it.
        DialogUtils.choiceByDateDialogShow(this, new DialogUtils.ISelectDegreeEmergency() {
            @Override
            public void callback(String result) {
                mDateString = result;
                //开始
                autoRefresh2();
            }
        });
    }

    /**
     * After a one-second delay it shows the spinner, turns off push refresh, resets to page 0 and
     * loads. Unlike refreshList it keeps mDateString.
     */
    protected void autoRefresh2() {
        mPullLoadMoreRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setRefreshing(true);
                mPullLoadMoreRecyclerView.setPushRefreshEnable(false);
                pageIndex = 0;
                setList(pageIndex);
            }
        }, 1000);
    }

    public String getDate() {
        // An empty selection becomes null, which setList sends as the date.
        return !TextUtils.isEmpty(mDateString) ? mDateString : null;
    }

    @Override
    public void onItemClick(UserWorkLogTo entity) {
        if (null != entity) {
            // /*来源类型(0计划任务，1实时任务 2线上巡检 3日常工作 4 老工单系统)*/
            Intent intent = null;
            // Types 0, 1 and 4 go through setPassTo, types 2 and 3 pass the raw source sid, and
            // any other value leaves intent null so nothing opens.
            if (entity.getSourceType() == 0) {
                setPassTo(entity,0);
                intent = new Intent(this, ScheduleTaskDetailActivity.class);
                // Passes only the new sid, which setPassTo fills only when the record has a
                // non-empty sendOrdersId.
                intent.putExtra(Constant.TASK_SID, passTo.getNewSid());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (entity.getSourceType() == 1) {
                setPassTo(entity,1);
                intent = new Intent(this, WorkOrderDetailsActivity.class);
                intent.putExtra("pass", passTo);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            } else if (entity.getSourceType() == 2) {
                intent = new Intent(this, InterviewDetailActivity.class);
                intent.putExtra("interviewSid", entity.getSourceSid());//任务sid


            } else if (entity.getSourceType() == 3) {
                intent = new Intent(this, DailyWorkDetailActivity.class);
                intent.putExtra("sid", entity.getSourceSid());//任务sid

            } else if (entity.getSourceType() == 4) {
                setPassTo(entity,4);
                intent = new Intent(this, WorkOrderDetailsActivity.class);
                intent.putExtra("pass", passTo);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            if (intent != null) {
                startActivity(intent);
            }
        }

    }

    private void setPassTo(UserWorkLogTo entity, int sourceType) {

        // A fresh object on each call: a non-empty sendOrdersId becomes newSid, otherwise
        // sourceSid becomes ancientSid, never both. The order type maps source 0 to "3", 1 to "1"
        // and 4 to "2"; other values leave it unset.
        passTo = new WorkOrderDetailsPassTo();
        if (entity.getSendOrdersId() != null && !entity.getSendOrdersId().equals("")) {
            passTo.setNewSid(entity.getSendOrdersId());

        } else {
            passTo.setAncientSid(entity.getSourceSid());
        }
        /*工单类别(1实时工单 2老系统工单  3定时工单)*/
        if (sourceType == 0) {
            passTo.setWorkOrderType("3");
        } else if (sourceType == 1) {
            passTo.setWorkOrderType("1");
        } else if (sourceType == 4) {
            passTo.setWorkOrderType("2");
        }
        passTo.setTitle(entity.getLogText());
    }

    private void initDatePicker() {
        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 5);
        // Calendar months are zero-based, so the range starts on 1 January 2014 and, through
        // setRangDate, ends today.
        startDate.set(2014, 0, 1);
        //时间选择器
        rqDatePicker = new TimePickerBuilder(this, (date, v) ->
                mDateString = DateUtil.getDateTimeFormat("yyyy-MM-dd",date))
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.wheel_date_picker_new, v -> {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_add);
                    final TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        // returnData fires the selection listener, so mDateString is set before
                        // autoRefresh2 queues the reload.
                        rqDatePicker.returnData();
                        rqDatePicker.dismiss();
                        autoRefresh2();
                    });
                    // Cancel closes the picker without changing the date or reloading.
                    ivCancel.setOnClickListener(v1 -> rqDatePicker.dismiss());
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();

    }

}

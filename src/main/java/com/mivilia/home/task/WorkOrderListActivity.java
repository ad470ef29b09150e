/*
 * Shows a paged list of work orders, and the "entry" intent extra picks which request fills it: a
 * monthly history, an order list filtered by flow state, or a project list filtered by the passed
 * state list. refreshList, moreList, the month picker and autoRefresh2 all lead to setList, which
 * chooses the request. Every request sends pageIndex plus the two cursors daoJiaIndex and
 * temporaryIndex, and each success handler reads the next cursor values from the first old work
 * order of the reply's first item. Replies are merged into the shared data list behind the
 * adapter: page 0 replaces its contents and later pages append to it. Tapping a row opens a
 * schedule detail screen for type 3 and a work order detail screen for every other type.
 */
package com.mivilia.home.task;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.butlerList.ButlerTaskHomeActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.config.TipConfig;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.adapter.WorkOrderAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.workQuery.WorkQuery;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceFindParam;
import com.mivilia.ihome.module.sendorders.MyHistoryParam;
import com.mivilia.ihome.module.sendorders.MyHistoryWorkTo;
import com.mivilia.ihome.module.sendorders.OldWorkOrdersTo;
import com.mivilia.ihome.module.sendorders.SendOrdersParam;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;
import com.mivilia.library.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 工单任务列表页面
 */
public class WorkOrderListActivity extends BaseListActivity<SendOrdersTo> implements OnItemClickListener<SendOrdersTo> {
    private String mName;
    private String mEntry;
    /**
     * Page requested next. 0 means a fresh load that replaces data, and a failed request steps it
     * back by one when it is above 0.
     */
    private int pageIndex = 0;
    /**
     * Paging cursor sent with every request and reset to 0 together with pageIndex. Replies
     * overwrite it from the first old work order of their first item.
     */
    private int temporaryIndex = 0;
    /**
     * Plays the same role as temporaryIndex and is read from the same element of the reply.
     */
    private int daoJiaIndex = 0;
    private WorkOrderAdapter mAdapter = null;
    /**
     * initIntent overwrites this with the extra, which can be null. The tip link then falls back
     * to WorkQuery.APARTMENT_SID.
     */
    private String mApartmentSid = "";
    private List<String> mStateList;
    /**
     * Given to the adapter once in initData. After that it is only changed in place, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<SendOrdersTo> data = new ArrayList<>();
    @InjectView(R.id.layout_monthly_screen)
    protected LinearLayout mLayoutMonthlyScreen;
    @InjectView(R.id.text_time)
    protected TextView mTextTime;
    private TimePickerView rqDatePicker;
    /**
     * Date of the chosen month as yyyy-MM-dd, sent with the history request. It starts as today
     * and is replaced by the picker.
     */
    private String dateS = "";
    private WorkOrderDetailsPassTo passTo;
    /**
     * Counts from the latest history reply. They are reset to 0 on page 0 and shown by handler
     * message 0.
     */
    private int finishCount=0;
    private int evaluateCount=0;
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
        mName = getIntent().getStringExtra("name");
        // The entry extra is required, because this method and setList call equals on it without a
        // null check.
        mEntry = getIntent().getStringExtra("entry");
        mStateList = getIntent().getStringArrayListExtra("stateList");
        mApartmentSid = getIntent().getStringExtra("apartmentSid");

        mToolBarTitle.setText(mName);
        // Only the history entry shows the month filter bar. Every other entry hides it and picks
        // its empty-state tip from the static ButlerTaskHomeActivity.mProcessingSing; values other
        // than 1, 2 or 3 keep the tip set in initView.
        if(mEntry.equals("history"))
        {
            textTip.setText("暂无历史任务数据");
            mLayoutMonthlyScreen.setVisibility(View.VISIBLE);
        }
        else {
            mLayoutMonthlyScreen.setVisibility(View.GONE);
            if(ButlerTaskHomeActivity.mProcessingSing==1) {
                if(mEntry.equals("order_unclaimed"))//工单待认领
                {
                    textTip.setText("暂无任务可领，先干点别的吧。");
                }else if(mEntry.equals("order_handle"))//工单处理中
                {
                    textTip.setText("工作不错哦，尽然无任务需要处理。");
                }else if(mEntry.equals("order_evaluate"))//待评价
                {
                    textTip.setText("工作不错哦，尽然无任务需要处理。");
                }else if(mEntry.equals("order_finish"))//已完成
                {
                    textTip.setText("工作不错哦，尽然无任务需要处理。");
                }else if(mEntry.equals("project_unclaimed"))//待领取
                {
                    textTip.setText("暂无任务可领，先干点别的吧。");
                }else if(mEntry.equals("project_underway"))//进行中
                {
                    textTip.setText("暂无任务可领，先干点别的吧。");
                }else if(mEntry.equals("project_finish"))//已完成
                {
                    textTip.setText("暂无任务可领，先干点别的吧。");
                }
                textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_mission, 0, 0);
            }else if(ButlerTaskHomeActivity.mProcessingSing==2) {
                SpannableString spannableString = new SpannableString(TipConfig.SCHEDULE_TIP_STRING);
                // Characters at indices 6 to 9 of the schedule tip are tinted, because the end
                // index 10 is exclusive. The same range is made clickable, and tapping it opens
                // ButlerTaskHomeActivity with state REQUEST.
                spannableString.setSpan(new ForegroundColorSpan(0xFF5C9EF8),6,10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        startActivity(new Intent(getThisContext(), ButlerTaskHomeActivity.class).putExtra("state", "REQUEST").putExtra("ApartmentSid", mApartmentSid != null ? mApartmentSid : WorkQuery.APARTMENT_SID));
                    }
                },6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textTip.setClickable(true);
                // Without LinkMovementMethod the ClickableSpan would receive no taps.
                textTip.setMovementMethod(LinkMovementMethod.getInstance());
                textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_todo, 0, 0);
                textTip.setText(spannableString);
            }else if(ButlerTaskHomeActivity.mProcessingSing==3)
            {
                textTip.setText("暂无数据");
                textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The request date keeps the full day, while the label shows only year.month.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfText=new SimpleDateFormat("yyyy.MM");
        dateS=sdf.format(new Date());
        mTextTime.setText(sdfText.format(new Date()));
        // The adapter gets the fixed mode string "History" for every entry. It is bound to data
        // before any request returns.
        mAdapter = new WorkOrderAdapter(this,"History");
        mAdapter.setList(data);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        
        initDatePicker();
        // The first load starts only when a network is available. Otherwise the list stays empty
        // until the user refreshes.
        if (AndTools.isNetworkAvailable(this)) {
            autoRefresh();
        }
        mLayoutMonthlyScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rqDatePicker != null)
                    rqDatePicker.show();
            }
        });
    }

    @Override
    protected void refreshList() {
        // A refresh resets all three cursors, so the next reply replaces data instead of appending
        // to it.
        pageIndex = 0;
        temporaryIndex = 0;
        daoJiaIndex = 0;
        setList();
    }

    @Override
    protected void moreList() {
        // Only pageIndex moves forward here. daoJiaIndex and temporaryIndex keep the values read
        // from the previous reply.
        pageIndex = pageIndex + 1;
        setList();
    }
    private void setList() {
        // Entries other than the eight matched below send no request at all.
        if(mEntry.equals("history"))
        {
            setHistoryList();//设置历史数据
        }else if(mEntry.equals("order_unclaimed"))//工单待认领
        {
            orderStateList();
        }else if(mEntry.equals("order_handle"))//工单处理中
        {
            orderStateList();
        }else if(mEntry.equals("order_evaluate"))//待评价
        {
            orderStateList();
        }else if(mEntry.equals("order_finish"))//已完成
        {
            orderStateList();
        }else if(mEntry.equals("project_unclaimed"))//待领取
        {
            ProjectStateList();
        }else if(mEntry.equals("project_underway"))//进行中
        {
            ProjectStateList();
        }else if(mEntry.equals("project_finish"))//已完成
        {
            ProjectStateList();
        }
    }

    /**
     * 设置历史数据
     */
    private void setHistoryList() {
        OrdersApi api = ApiClient.create(OrdersApi.class);
        // The history request carries the user's sid, the chosen date and the three paging
        // cursors.
        MyHistoryParam param = new MyHistoryParam();
        param.setOwnerSid(mUserHelper.getSid());
        param.setDate(dateS);
        param.setIndex(pageIndex);
        param.setDaoJiaIndex(daoJiaIndex);
        param.setTemporaryIndex(temporaryIndex);
        api.getHistoryRecord(param, new HttpCallback<MessageTo<MyHistoryWorkTo>>(this) {
            @Override
            public void success(MessageTo<MyHistoryWorkTo> msg, Response response) {
                // This is called first so the refresh or load-more indicator stops even when the
                // reply holds no data.
                refreshOrLoaderMoreComplete();
                if (pageIndex == 0) {
                    data.clear();
                    finishCount=0;
                    evaluateCount=0;
                }
                if(msg!=null) {
                    if(msg.getData()!=null) {
                        // The counts are overwritten on every page, not summed.
                        finishCount=msg.getData().getFinishCount();
                        evaluateCount=msg.getData().getEvaluateCount();
                        //取第一条数据中旧工单的到家和临时工单分页索引
                        if (msg.getData().getSendOrdersToList().size() > 0 && msg.getData().getSendOrdersToList().get(0).getOldWorkOrdersToList()!=null&&msg.getData().getSendOrdersToList().get(0).getOldWorkOrdersToList().size()>0) {
                            // Example: if the first old order carries daoJiaIndex 20 and
                            // temporaryIndex 5, the next moreList sends pageIndex+1 together with
                            // 20 and 5.
                            daoJiaIndex = msg.getData().getSendOrdersToList().get(0).getOldWorkOrdersToList().get(0).getDaoJiaIndex();
                            temporaryIndex = msg.getData().getSendOrdersToList().get(0).getOldWorkOrdersToList().get(0).getTemporaryIndex();
                        }
                        if (pageIndex == 0) {
                            data.addAll(msg.getData().getSendOrdersToList());
                        } else {
                            // Later pages skip items that have neither a send order sid nor an old
                            // order list.
                            for (SendOrdersTo s : msg.getData().getSendOrdersToList()) {
                                if(s.getSendOrderSid()!=null||s.getOldWorkOrdersToList()!=null) {
                                    data.add(s);
                                }
                            }
                        }
                        if(msg.getData().getSendOrdersToList().size() > 0 && msg.getData().getSendOrdersToList().get(0).getOldWorkOrdersToList()!=null)
                        {
                            // Each old work order of the reply's first item is appended as its own
                            // SendOrdersTo with a one-element list, so each one shows as a
                            // separate row. For example, three old orders add three rows.
                            for(int i=0;i<msg.getData().getSendOrdersToList().get(0).getOldWorkOrdersToList().size();i++)
                            {
                                SendOrdersTo temporary = new SendOrdersTo();
                                List<OldWorkOrdersTo> temporaryList = new ArrayList<>();
                                temporaryList.add(msg.getData().getSendOrdersToList().get(0).getOldWorkOrdersToList().get(i));
                                temporary.setOldWorkOrdersToList(temporaryList);
                                data.add(temporary);
                            }
                        }
                    }
                }
                // With data empty, the tip shows. Otherwise the tip hides and the first row may be
                // removed.
                if(data!=null&&data.size()<=0)
                {
                    textTip.setVisibility(View.VISIBLE);
                }else
                {
                    textTip.setVisibility(View.GONE);
                    //当管家钟点工同时存在时，移除钟点工工单数
                    if(data.get(0).getApartmentSid() == null && data.get(0).getOldWorkOrdersToList().size() > 1) {
                        data.remove(0);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Message 0 rebuilds the month summary from the counts updated above.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void failure(RetrofitError error) {
                textTip.setVisibility(View.VISIBLE);
                refreshOrLoaderMoreComplete();
                // Stepping back lets the next moreList ask for the same page again. Page 0 stays
                // at 0.
                if (pageIndex > 0) pageIndex--;
                super.failure(error);
            }
        });
    }
    private void orderStateList() {
            // Order lists always query the single apartment WorkQuery.APARTMENT_SID, not the
            // apartmentSid extra.
            List<String> mApartments = new ArrayList<>();
            mApartments.clear();
            mApartments.add(WorkQuery.APARTMENT_SID);
            String FlowState = "";
            // Each order entry maps to one WorkQuery flow state. FlowState stays empty for any
            // other entry.
            if(mEntry.equals("order_unclaimed"))//工单待认领
            {
                FlowState = WorkQuery.RECEIVE;
            }else if(mEntry.equals("order_handle"))//工单处理中
            {
                FlowState = WorkQuery.HANDLE;
            }else if(mEntry.equals("order_evaluate"))//待评价
            {
                FlowState = WorkQuery.EVALUATE;
            }else if(mEntry.equals("order_finish"))//已完成
            {
                FlowState = WorkQuery.COMPLETE;
            }
            OrdersApi api = ApiClient.create(OrdersApi.class);
            ServiceFindParam param = new ServiceFindParam();
            param.setApartments(mApartments);
            param.setUsid(mUserHelper.getSid());
            param.setCategory(WorkQuery.TYPE);
            param.setFlowState(FlowState);
            param.setPageIndex(pageIndex);
            param.setDaoJiaIndex(daoJiaIndex);
            param.setTemparyIndex(temporaryIndex);
            api.findServiceNewWorkOrder(param, new HttpCallback<MessageTo<List<SendOrdersTo>>>(getThisContext()) {
                @Override
                public void success(MessageTo<List<SendOrdersTo>> msg, Response response) {
                    // Order and project replies share the same merge logic.
                    listSendOrdersToSuccess(msg);
                }

                @Override
                public void failure(RetrofitError error) {
                    textTip.setVisibility(View.VISIBLE);
                    refreshOrLoaderMoreComplete();
                    if (pageIndex > 0) pageIndex--;
                    super.failure(error);
                }
            });
    }
    /**
     * 项目工单列表
     */
    private void ProjectStateList() {
            OrdersApi api = ApiClient.create(OrdersApi.class);
            SendOrdersParam param = new SendOrdersParam();
        // Project lists filter by the stateList and apartmentSid extras, and pageIndex is sent as
        // the plan index.
        param.setServiceStatusList(mStateList);
        param.setApartmentSid(mApartmentSid);
        param.setPlanIndex(pageIndex);
        param.setDaoJiaIndex(daoJiaIndex);
        param.setTemporaryIndex(temporaryIndex);
        api.setProjectCenterWorkOrder(param, new HttpCallback<MessageTo<List<SendOrdersTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<SendOrdersTo>> msg, Response response) {
                listSendOrdersToSuccess(msg);
            }

            @Override
            public void failure(RetrofitError error) {
                textTip.setVisibility(View.VISIBLE);
                refreshOrLoaderMoreComplete();
                if (pageIndex > 0) pageIndex--;
                super.failure(error);
            }
        });
    }
    /**
     * 初始化时间控件<br>
     */
    private void initDatePicker() {
        Calendar selectedCalendar = Calendar.getInstance(); // 得到系统的日期
        // 起始时间
        Calendar startDate = Calendar.getInstance();
        // 结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 5);
        // Calendar months start at 0, so month 0 is January. The range passed below ends at
        // selectedCalendar, which is the current date.
        startDate.set(2014, 0, 1);
        // 时间选择器
        rqDatePicker = new TimePickerBuilder(this,(date, v) -> {
            // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
            mTextTime.setText(DateUtil.getDateTimeFormat("yyyy.MM",date));
            SimpleDateFormat forMatter=new SimpleDateFormat("yyyy-MM-dd");
            // A pick shows only year and month on screen, but it stores the chosen day's full date
            // as dateS. It then restarts paging and reloads.
            dateS=DateUtil.getDateTimeFormat("yyyy-MM-dd",date);
            pageIndex = 0;
            temporaryIndex = 0;
            daoJiaIndex = 0;
            setList();
        }).setDate(selectedCalendar)// 如果不设置的话，默认是系统时间
        .setRangDate(startDate, selectedCalendar)// 起始终止年月日设定
        .setLayoutRes(R.layout.wheel_date_picker_new, v -> {
            TextView tvSubmit = (TextView) v.findViewById(R.id.btn_add);
            TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
            tvSubmit.setOnClickListener(v1 -> {
                // returnData passes the wheel's date to the select callback above. The list
                // therefore loads there, and again from autoRefresh2 after the dialog closes.
                rqDatePicker.returnData();
                rqDatePicker.dismiss();
                autoRefresh2();
            });
            ivCancel.setOnClickListener(v12 -> rqDatePicker.dismiss());
        })
            .setContentTextSize(18)// 滚轮文字大小
            .setType(new boolean[]{true, true, false, false, false,false})// 只显示年月
            .setLineSpacingMultiplier(1.2f)
            .isCenterLabel(false)
            .setDividerColor(0xFF24AD9D)
            .build();
    }
    protected void autoRefresh2() {
        // After a one second delay, it shows the refresh spinner, turns push refresh off, restarts
        // all three cursors at 0 and reloads.
        mPullLoadMoreRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setRefreshing(true);
                mPullLoadMoreRecyclerView.setPushRefreshEnable(false);
                pageIndex = 0;
                temporaryIndex = 0;
                daoJiaIndex = 0;
                setList();
            }
        }, 1000);
    }
    public String getDate() {

        // An empty dateS is reported as null.
        return !TextUtils.isEmpty(dateS) ? dateS : null;
    }
    @Override
    public void onItemClick(SendOrdersTo item) {
        // The list is refreshed before the detail screen opens.
        autoRefresh();
        if (item != null && getThisContext() != null) {
            passTo = new WorkOrderDetailsPassTo();
            // Rows without a send order sid are old work orders. Their details come from the first
            // entry of their old order list, which the success handlers set up as one entry per
            // row.
            if(item.getSendOrderSid()==null)
            {
                OldWorkOrdersTo useData = item.getOldWorkOrdersToList().get(0);
                if(useData.getName()!=null)
                {
                    if(useData.getWorkOrderType()==3) {
                        String name = useData.getName();
                        // Type 3 titles move the text after the separator to the front. For the
                        // name "AB-CDEFG", indexOf gives 2 and separate is 4, so the title becomes
                        // "FG(AB-C)" and the character at index 4 is skipped.
                        int separate = name.indexOf("-") + 2;
                        passTo.setTitle(name.substring(separate + 1, name.length()) + "(" + name.substring(0, separate) + ")");
                    }else
                    {
                        passTo.setTitle(useData.getName());
                    }
                }else
                {
                    passTo.setTitle("");
                }
                passTo.setAncientSid(useData.getId());
                // The int type becomes a string, so both kinds of row are compared with "3" the
                // same way below.
                passTo.setWorkOrderType(useData.getWorkOrderType()+"");
            }else
            {
                passTo.setTitle(item.getTaskName());
                passTo.setNewSid(item.getSendOrderSid());
                passTo.setWorkOrderType(item.getWorkOrderTypeId());
            }
            // Type 3 opens the schedule detail screen keyed by the new sid. Every other type
            // receives the whole pass object.
            if(passTo.getWorkOrderType().equals("3"))
            {
                Intent intent = new Intent(this, ScheduleTaskDetailActivity.class);
                intent.putExtra(Constant.TASK_SID, passTo.getNewSid());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else
            {
                Intent intent = new Intent(this, WorkOrderDetailsActivity.class);
                intent.putExtra("pass", passTo);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }
    /**
     * The handler is created while the activity is being constructed, so its messages run on that
     * thread. Only what 0 is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String coloTextStart="您共完成"+finishCount+"个工单，";
                    String coloText=evaluateCount+"个待评价!";
                    SpannableString spannableString = new SpannableString("您共完成"+finishCount+"个工单，"+evaluateCount+"个待评价!");
                    // Example: with finishCount 3 and evaluateCount 2, the prefix "您共完成3个工单，" is 9
                    // characters long. The 6-character tail "2个待评价!" from index 9 to 15 is
                    // coloured.
                    spannableString.setSpan(new ForegroundColorSpan(0xFFFB541B),coloTextStart.length(),coloTextStart.length()+coloText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTextMonthEnter.setText(spannableString);
                    break;
            }
        }
    };
    /**
     * Merges a list reply into data the same way as the history callback. Here, though, the
     * first-row removal happens only on page 0 and needs just one old order.
     */
    private void listSendOrdersToSuccess(MessageTo<List<SendOrdersTo>> msg) {
        refreshOrLoaderMoreComplete();
        if(msg!=null && msg.getData()!=null) {
            //取第一条数据中旧工单的到家和临时工单分页索引
            if (msg.getData().size() > 0 && msg.getData().get(0).getOldWorkOrdersToList()!=null&&msg.getData().get(0).getOldWorkOrdersToList().size()>0) {
                daoJiaIndex = msg.getData().get(0).getOldWorkOrdersToList().get(0).getDaoJiaIndex();
                temporaryIndex = msg.getData().get(0).getOldWorkOrdersToList().get(0).getTemporaryIndex();
            }
            // Clearing waits for a non-null body, so a failed or empty page 0 keeps the old rows.
            if (pageIndex == 0) {
                data.clear();
            }
            //取第一条数据中旧工单的到家和临时工单分页索引
            if (msg.getData().size() > 0 && msg.getData().get(0).getOldWorkOrdersToList()!=null&&msg.getData().get(0).getOldWorkOrdersToList().size()>0) {
                daoJiaIndex = msg.getData().get(0).getOldWorkOrdersToList().get(0).getDaoJiaIndex();
                temporaryIndex = msg.getData().get(0).getOldWorkOrdersToList().get(0).getTemporaryIndex();
            }
            if (pageIndex == 0) {
                data.addAll(msg.getData());
            } else {
                for (SendOrdersTo s : msg.getData()) {
                    // On later pages, items with neither a send order sid nor an old order list
                    // are dropped.
                    if(s.getSendOrderSid()!=null||s.getOldWorkOrdersToList()!=null) {
                        data.add(s);
                    }
                }
            }
            if(msg.getData().size() > 0 && msg.getData().get(0).getOldWorkOrdersToList()!=null)
            {
                // The first item's old orders are split into one row each, exactly as in the
                // history callback.
                for(int i=0;i<msg.getData().get(0).getOldWorkOrdersToList().size();i++)
                {
                    SendOrdersTo temporary = new SendOrdersTo();
                    List<OldWorkOrdersTo> temporaryList = new ArrayList<>();
                    temporaryList.add(msg.getData().get(0).getOldWorkOrdersToList().get(i));
                    temporary.setOldWorkOrdersToList(temporaryList);
                    data.add(temporary);
                }
            }
            if(data!=null&&data.size()<=0)
            {
                textTip.setVisibility(View.VISIBLE);
            }else
            {
                textTip.setVisibility(View.GONE);
                //当管家钟点工同时存在时，移除钟点工工单数
                if(pageIndex == 0 && data.get(0).getApartmentSid() == null && data.get(0).getOldWorkOrdersToList().size() >= 1) {
                    data.remove(0);
                }
            }
            mAdapter.notifyDataSetChanged();
        }else {
            // A missing body leaves data unchanged, and the tip is shown or hidden from the
            // current size alone.
            if(data!=null&&data.size()<=0)
            {
                textTip.setVisibility(View.VISIBLE);
            }else
            {
                textTip.setVisibility(View.GONE);
            }
        }
    }
}

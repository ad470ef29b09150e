/*
 * Shows one day's work plan for the signed-in owner, with a month picker and a swipeable strip of
 * month calendar pages above the list. onCreate binds the views and builds the tip text, the list
 * adapter, the calendar pages and the date picker. onResume then calls autoRefresh, which resets
 * the paging cursors and runs setList after a short delay. setList sends the owner sid, the static
 * selectDate and the cursors to getWorkPlan and rebuilds the shared data list that
 * WorkOrderAdapter draws. The picker and the pager keep each other in step through mTextTime,
 * selectionMonth and rqDatePicker, and tapping a row opens a read-only detail screen chosen by
 * work order type.
 */
package com.mivilia.home.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.common.adapter.TabViewPagerAdapter;
import com.mivilia.home.commonInterface.OnItemClickFragment;
import com.mivilia.home.commonInterface.OnItemClickFragmentCallback;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.config.TipConfig;
import com.mivilia.home.config.YearsUtil;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.home.fragment.HistoryCalendarFragment;
import com.mivilia.home.task.HallActivity;
import com.mivilia.home.task.ScheduleTaskDetailActivity;
import com.mivilia.home.task.WorkOrderDetailsActivity;
import com.mivilia.home.task.adapter.WorkOrderAdapter;
import com.mivilia.home.utils.WaitiDoBuyingPagerIndicator;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.sendorders.MyHistoryParam;
import com.mivilia.ihome.module.sendorders.MyHistoryWorkTo;
import com.mivilia.ihome.module.sendorders.OldWorkOrdersTo;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;
import com.mivilia.library.utils.DateUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the row click listener for the adapter and the click listener for the month label and
 * calendar icon, and receives item clicks from every calendar page, each of which reloads the
 * list.
 */
public class HistoryListActivity extends BaseActivity implements OnItemClickListener<SendOrdersTo>, View.OnClickListener, OnItemClickFragment, OnItemClickFragmentCallback {
    /**
     * The adapter is given this same list instance, so setList changes it in place and then calls
     * notifyDataSetChanged instead of handing over a new list.
     */
    private List<SendOrdersTo> data = new ArrayList<>();

    private WorkOrderAdapter mAdapter;
    private WorkOrderDetailsPassTo passTo;


    /**
     * Page number sent to the server; 0 means a fresh load that clears data first, and onLoadMore
     * increments it.
     */
    private int index = 0;

    /**
     * Static copy of the "yyyy.MM" label text, rewritten whenever the picker or a pager swipe
     * changes the month.
     */
    public static String selectionMonth = "";
    /**
     * Day sent to getWorkPlan, formatted as yyyy-MM-dd; being static it keeps its value across
     * instances of this activity, and setList fills it with the current time when it is null.
     */
    public static Date selectDate = null;


    @InjectView(R.id.pullLoadMoreRecyclerView)
    protected PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.text_tip)
    protected TextView textTip;
    @InjectView(R.id.layout_viewpager)
    protected LinearLayout mLayoutViewpager;

    @InjectView(R.id.viewpager)
    protected ViewPager mViewPager;
    @InjectView(R.id.buying_indicator)
    protected WaitiDoBuyingPagerIndicator mBuyingPagerIndicator;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private TabViewPagerAdapter mCalendarAdapter;

    @InjectView(R.id.text_time)
    protected TextView mTextTime;
    @InjectView(R.id.image_calendar)
    protected ImageView mImageCalendar;

    /**
     * Tab keys in the form "month#year", as onPageSelected splits them; one calendar fragment is
     * built per key, so key position equals page position.
     */
    private List<String> dataList = new ArrayList<>();
    private TimePickerView rqDatePicker;


    /**
     * Tracks whether the calendar pager is shown; the icon toggles it, while picking a month or
     * swiping a page forces it true.
     */
    private boolean CalendarTag = false;
    private SpannableString spannableString;
    /**
     * Counts successful loads; only the first one posts the message that moves the pager to its
     * starting tab.
     */
    private int loadCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_list);
        ButterKnife.inject(this);
        setToolBar();
        // initView must run before initData, because initData builds one calendar page per
        // dataList entry that initView fills.
        initView();
        initData();
        initDatePicker();
        setRefreshListener();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("工作计划");
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on first launch as well as on every return to the screen, so the initial fetch also
        // comes from here.
        autoRefresh();
    }


    protected void initView() {
        spannableString = new SpannableString(TipConfig.SCHEDULE_TIP_STRING);
        // Characters 6 up to (not including) 10 of the tip string are coloured and made clickable,
        // so the string must be at least 10 characters long or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(0xFF5C9EF8), 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getThisContext(), HallActivity.class);
                // Falls back to a fixed hall title when MainActivity.HALL_TITLE_NAME is empty.
                if (MainActivity.HALL_TITLE_NAME.equals("")) {
                    intent.putExtra("title", "接单大厅");
                } else {
                    intent.putExtra("title", MainActivity.HALL_TITLE_NAME);
                }
                startActivity(intent);
            }
        }, 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textTip.setClickable(true);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        textTip.setMovementMethod(LinkMovementMethod.getInstance());
        textTip.setText(spannableString);
        mTextTime.setOnClickListener(this);
        mImageCalendar.setOnClickListener(this);


        // Lists are emptied before refilling so a repeated call does not duplicate the month keys
        // or pages.
        data.clear();
        mFragmentList.clear();
        dataList.clear();
        CalendarTag = false;
        dataList.addAll(YearsUtil.getYearAndMonthCalendarList(1));

    }

    protected void initData() {
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        // Shows the refresh spinner at once; refreshOrLoaderMoreComplete clears it when the
        // request ends.
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setFooterViewBackgroundColor(android.R.color.white);
        mPullLoadMoreRecyclerView.setFooterViewTextColor(android.R.color.darker_gray);
        mPullLoadMoreRecyclerView.setFooterViewText("加载更多...");
        mPullLoadMoreRecyclerView.setLinearLayout();


        final Calendar selectedDate = Calendar.getInstance();
        // The label starts at the current month, and selectionMonth mirrors its text.
        mTextTime.setText(DateUtil.getDateTimeFormat("yyyy.MM", selectedDate.getTime()));
        selectionMonth = mTextTime.getText().toString();


        mAdapter = new WorkOrderAdapter(getThisContext(),"WaitiDo");
        mAdapter.setList(data);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        initBuyingPagerIndicator();
    }


    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        //时间选择器
        final Calendar selectedDate = Calendar.getInstance();
        // The picker range runs from the fixed start below to one year ahead; Calendar months are
        // zero-based, so month 0 is January.
        final Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, +1);
        startDate.set(2014, 0, 1);

        // Runs when returnData is called: it writes the label and selectionMonth, re-parses the
        // "yyyy.MM" text so the picker sits on the first of that month, then converts the text
        // into a "month#year" key with getMonth3Number and selects the matching pager tab.
        rqDatePicker = new TimePickerBuilder(getThisContext(), (date, v) -> {
            mTextTime.setText(DateUtil.getDateTimeFormat("yyyy.MM", date));
            selectionMonth = mTextTime.getText().toString();
            String datas = DateUtil.getDateTimeFormat("yyyy.MM", date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(DateUtil.getFormatDateLongTime3("yyyy.MM", datas));
            rqDatePicker.setDate(cal);
            String strs[] = datas.split("\\.");
            strs[1] = YearsUtil.getMonth3Number(strs[1]);
            // The loop does not break, so with duplicate keys the last match wins; with no match
            // the pager and CalendarTag are left as they were.
            int i = 0;
            for (i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).equals(strs[1] + "#" + strs[0])) {
                    CalendarTag = true;
                    mLayoutViewpager.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(i);
                    mBuyingPagerIndicator.setItem(i);
                }
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.wheel_date_picker_new, v -> {
            TextView tvSubmit = (TextView) v.findViewById(R.id.btn_add);
            TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
            // Confirm first calls returnData so the select callback above runs, then closes the
            // picker and reloads the list.
            tvSubmit.setOnClickListener(v1 -> {
                rqDatePicker.returnData();
                rqDatePicker.dismiss();
                autoRefresh();

            });
            ivCancel.setOnClickListener(v12 -> rqDatePicker.dismiss());
        }).setContentTextSize(18).setType(new boolean[]{true, true, false, false, false, false}).setLineSpacingMultiplier(1.2f).isCenterLabel(false).setDividerColor(0xFF24AD9D).build();
    }

    @Override
    public void onFragmentItemClick() {
        autoRefresh();
    }

    @Override
    public void onFragmentCallback() {

    }


    /**
     * 初始化viewPager
     */

    private void initBuyingPagerIndicator() {

        // Each page receives this activity as both its click listener and its callback, plus its
        // "month#year" key.
        for (int i = 0; i < dataList.size(); i++) {
            HistoryCalendarFragment tableFragment = new HistoryCalendarFragment(this, this);
            tableFragment.setDate(dataList.get(i), true);
            mFragmentList.add(tableFragment);
        }


        mCalendarAdapter = new TabViewPagerAdapter(getSupportFragmentManager());
        mCalendarAdapter.setFragmentList(mFragmentList);
        mCalendarAdapter.setTitleList(dataList);
        mViewPager.setAdapter(mCalendarAdapter);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        // TAB_VISIBLE_COUNT is static, so this setting applies to every
        // WaitiDoBuyingPagerIndicator, not only this one.
        WaitiDoBuyingPagerIndicator.TAB_VISIBLE_COUNT = 3;
        mBuyingPagerIndicator.setViewPager(mViewPager);

        // The listener removes itself after the first layout pass; older API levels only provide
        // the deprecated removal method.
        mBuyingPagerIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT > 16) {
                    mBuyingPagerIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mBuyingPagerIndicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });


        mBuyingPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CalendarTag = true;
                mLayoutViewpager.setVisibility(View.VISIBLE);


                CalendarTag = true;
                String strs[] = dataList.get(position).split("#");
                strs[0] = YearsUtil.getMonth2Number(strs[0]);
                String date = strs[1] + "." + strs[0];
                mTextTime.setText(date);
                selectionMonth = mTextTime.getText().toString();
                Calendar cal = Calendar.getInstance();
                cal.setTime(DateUtil.getFormatDateLongTime3("yyyy.MM", date));
                rqDatePicker.setDate(cal);


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }


    /**
     * 设置下拉刷新监听器
     */
    protected void setRefreshListener() {
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                autoRefresh();
            }

            @Override
            public void onLoadMore() {
                // Keeps the cursors from the previous response, so the server continues from where
                // the last page ended.
                index++;
                setList();
            }
        });

    }

    protected void autoRefresh() {
        // Posted on the list view 300 ms later; resetting index and every cursor to 0 makes
        // setList treat the response as a fresh first page.
        mPullLoadMoreRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setRefreshing(true);
                index = 0;
                planIndex = 0;
                daoJiaIndex = 0;
                temporaryIndex = 0;
                screenIndex = 0;
                screenDaoJiaIndex = 0;
                setList();
            }
        }, 300L);
    }

    /**
     * Stops both the pull spinner and the load-more footer; it is called on success and on
     * failure.
     */
    protected void refreshOrLoaderMoreComplete() {
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    private void setList() {
        // Builds the request from the owner sid, the day and the cursors, then merges the response
        // into data, switches the empty-state tip and refreshes the adapter.
        OrdersApi api = ApiClient.create(OrdersApi.class);

        MyHistoryParam param = new MyHistoryParam();
        param.setOwnerSid(mUserHelper.getSid());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // When no day is set, the current time is stored back into selectDate, so later pages and
        // the empty-state check use the same day.
        if (selectDate != null) {
            param.setDate(sdf.format(selectDate));
        }else{
            Date date = new Date(System.currentTimeMillis());
            selectDate = date;
            param.setDate(sdf.format(selectDate));
        }

        param.setIndex(index);

        param.setDaoJiaIndex(daoJiaIndex);
        param.setTemporaryIndex(temporaryIndex);

        api.getWorkPlan(param, new HttpCallback<MessageTo<MyHistoryWorkTo>>(getThisContext()) {
            @Override
            public void success(MessageTo<MyHistoryWorkTo> msg, Response response) {
                refreshOrLoaderMoreComplete();
                // Incremented on every success, so the tab jump below happens only once per
                // activity instance.
                loadCount++;
                if (index == 0) {
                    data.clear();
                }
                if (msg != null && msg.getData()!=null && msg.getData().getSendOrdersToList()!=null) {
                    List<SendOrdersTo> msgList = msg.getData().getSendOrdersToList();
                    // The cursors come from the first old order inside the first returned item; an
                    // empty response leaves them unchanged.
                    if(msgList.size()>0 && msgList.get(0).getOldWorkOrdersToList()!=null && msgList.get(0).getOldWorkOrdersToList().size() > 0){
                        planIndex = msgList.get(0).getOldWorkOrdersToList().get(0).getPlanIndex();

                        daoJiaIndex = msgList.get(0).getOldWorkOrdersToList().get(0).getDaoJiaIndex();

                        temporaryIndex = msgList.get(0).getOldWorkOrdersToList().get(0).getTemporaryIndex();

                        screenIndex = msgList.get(0).getOldWorkOrdersToList().get(0).getScreenIndex();

                        screenDaoJiaIndex = msgList.get(0).getOldWorkOrdersToList().get(0).getScreenDaoJiaIndex();
                    }
                    // A first page is added whole; on later pages the check looks at the first
                    // element rather than each item, so either every item is added or none.
                    if (index == 0) {
                        data.addAll(msgList);
                    } else {
                        for (SendOrdersTo s : msgList) {
                            if (msgList.get(0).getSendOrderSid() != null || msgList.get(0).getOldWorkOrdersToList() != null) {
                                data.add(s);
                            }
                        }
                    }
                    // Every old order inside the first item becomes its own row, wrapped in a new
                    // SendOrdersTo holding a one-element list; a first item carrying three old
                    // orders adds three rows.
                    if (msgList.size() > 0 && msgList.get(0).getOldWorkOrdersToList() != null) {
                        for (int i1 = 0; i1 < msgList.get(0).getOldWorkOrdersToList().size(); i1++) {
                            SendOrdersTo temporary = new SendOrdersTo();
                            List<OldWorkOrdersTo> temporaryList = new ArrayList<OldWorkOrdersTo>();
                            temporaryList.add(msgList.get(0).getOldWorkOrdersToList().get(i1));
                            temporary.setOldWorkOrdersToList(temporaryList);
                            data.add(temporary);
                        }
                    }
                }
                // On an empty list the tip is shown: a day before today gets the completion
                // message, while today or later gets the clickable tip that opens the hall.
                if (data != null && data.size() <= 0) {
                    textTip.setVisibility(View.VISIBLE);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date systemDate = new Date(System.currentTimeMillis());
                    // Midnight is built by formatting only the date, appending " 00:00:00" and
                    // parsing it back; if parsing fails, systemDate keeps the current time.
                    String dateString = simpleDateFormat.format(systemDate) + " 00:00:00";
                    try {
                        systemDate = simpleDateFormat1.parse(dateString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long systemDateLong = systemDate.getTime();
                    long selectDateLong = selectDate.getTime();
                    if (selectDateLong < systemDateLong) {
                        textTip.setText("您已完成了当天的所有工单，您真棒！");
                    } else {
                        textTip.setClickable(true);
                        textTip.setMovementMethod(LinkMovementMethod.getInstance());
                        textTip.setText(spannableString);
                    }
                } else {
                    textTip.setVisibility(View.GONE);
                    // On the first page only, drops the first row when it has no apartment sid but
                    // holds old orders, the container whose old orders were already split into
                    // separate rows above.
                    if (index == 0 && data.get(0).getApartmentSid() == null && data.get(0).getOldWorkOrdersToList().size() >= 1) {
                        data.remove(0);
                    }
                }

                mAdapter.notifyDataSetChanged();
                //检测标题滑动
                if (loadCount == 1) {
                    Message msgHandler = Message.obtain();
                    msgHandler.what = 1;
                    handler.sendMessage(msgHandler);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Ends the spinner before handing the error to HttpCallback's own failure
                // handling.
                refreshOrLoaderMoreComplete();
                super.failure(error);
            }
        });
    }



    /**
     * Paging cursors copied from the last response; autoRefresh resets them all to 0.
     */
    private int daoJiaIndex;
    private int temporaryIndex;
    private int screenIndex;
    private int screenDaoJiaIndex;
    private int planIndex;

    @Override
    public void onItemClick(SendOrdersTo item) {
        passTo = new WorkOrderDetailsPassTo();
        passTo.setReadOnly(true);
        if (item.getSendOrderSid() == null) {
            OldWorkOrdersTo userData = item.getOldWorkOrdersToList().get(0);
            if(userData.getName()!=null){
                if (userData.getWorkOrderType() == 3) {
                    String name = userData.getName();
                    int separate = name.indexOf("-") + 2;
                    passTo.setTitle(name.substring(separate + 1, name.length()) + "(" + name.substring(0, separate) + ")");

                } else {
                    passTo.setTitle(userData.getName());
                }
            }else{
                passTo.setTitle("");
            }
            passTo.setAncientSid(userData.getId());
            passTo.setWorkOrderType(userData.getWorkOrderType()+"");
        } else {
            passTo.setTitle(item.getTaskName());
            passTo.setNewSid(item.getSendOrderSid());
            passTo.setWorkOrderType(item.getWorkOrderTypeId());
        }
        // Type "3" opens the schedule task screen with the new sid and a read-only flag; every
        // other type gets the whole passTo. CLEAR_TOP reuses an instance that is already in the
        // back stack.
        if (passTo.getWorkOrderType().equals("3")) {
            Intent intent = new Intent(getThisContext(), ScheduleTaskDetailActivity.class);
            intent.putExtra(Constant.TASK_SID, passTo.getNewSid());
            intent.putExtra("readOnly", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getThisContext(), WorkOrderDetailsActivity.class);
            intent.putExtra("pass", passTo);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_time:
                if (rqDatePicker != null) {
                    rqDatePicker.show();
                }
                break;
            case R.id.image_calendar:
                CalendarTag = !CalendarTag;
                if (CalendarTag) {
                    mLayoutViewpager.setVisibility(View.VISIBLE);
                } else {
                    mLayoutViewpager.setVisibility(View.GONE);
                }
                break;

        }
    }


    /**
     * 挑选标页显示
     */
    private void screenTab() {
        // Selects the tab 13 places from the end of dataList; with 25 keys that is index 12. The
        // pager jumps there: a smooth scroll across every month between would drag the month tabs
        // back through them while it runs.
        mViewPager.setCurrentItem(dataList.size() - 13, false);
        mBuyingPagerIndicator.setItem(dataList.size() - 13);
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Created on the activity's thread, so screenTab runs on the UI thread; message 1 is the only
     * case handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    screenTab();
                    break;
            }
        }
    };
}

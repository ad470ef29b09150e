/*
 * Shows a paged list of pending work orders, filtered by month, room number and three tag groups
 * (project, order type, order status). On the first view creation it builds the views, a month
 * ViewPager of calendar fragments and a year-month picker, then requests the three filter sources.
 * Their replies post to a Handler that builds ScreenTo chip lists, and screenTab builds the filter
 * popup once all three have arrived. Resume, pull-down, the query button, popup confirm, picker
 * confirm and calendar-fragment clicks all go through autoRefresh, which resets the paging cursors
 * and calls setList; load-more only increments index. setList turns chip selections into id lists,
 * sends them with the cursors to the orders API, and flattens the reply into data, the list the
 * adapter renders. Several public static fields (instance, selectDate, view counters, loaded
 * flags, mLayoutArrow) keep state across fragment instances.
 */
package com.mivilia.home.home.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivilia.common.api.ApartmentApi;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.bean.ScreenTo;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.common.adapter.TabViewPagerAdapter;
import com.mivilia.home.commonInterface.OnItemClickFragment;
import com.mivilia.home.commonInterface.OnItemClickFragmentCallback;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.config.TipConfig;
import com.mivilia.home.config.YearsUtil;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.home.task.HallActivity;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.home.task.LoadServiceType;
import com.mivilia.home.task.ScheduleTaskDetailActivity;
import com.mivilia.home.task.WorkOrderDetailsActivity;
import com.mivilia.home.task.adapter.WorkOrderAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.WaitiDoBuyingPagerIndicator;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.sendorders.OldWorkOrdersTo;
import com.mivilia.ihome.module.sendorders.SendOrdersParam;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;
import com.mivilia.library.utils.DateUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 待办事项Fragment
 */
public class WaitiDoFragment extends BaseFragment implements OnItemClickListener<SendOrdersTo>, View.OnClickListener,
        OnItemClickFragment, OnItemClickFragmentCallback {
    @InjectView(R.id.pullLoadMoreRecyclerView)
    protected PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @InjectView(R.id.text_tip)
    protected TextView textTip;
    /**
     * Built once in initData and given the same data list, so setList changes that list in place
     * and then calls notifyDataSetChanged.
     */
    private WorkOrderAdapter mAdapter;
    /**
     * Rebuilt on every item click and handed to the detail screen that the click opens.
     */
    private WorkOrderDetailsPassTo passTo;
    /**
     * Stays null until all three filter sources have loaded and screenTab has run, so the filter
     * button does nothing before then.
     */
    private PopupWindow mPopupWindowLog;// PopupWindow
    // 项目小区筛选
    private TagAdapter mTAdapterVillage;
    // 工单类型筛选
    private TagAdapter mTAdaptertType;
    // 工单状态筛选
    private TagAdapter mTAdapterState;
    // 标题右键“搜索筛选”
    @InjectView(R.id.text_right)
    protected TextView mTextRight;
    @InjectView(R.id.text_left)
    protected TextView mTextLeft;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.toolbar)
    protected RelativeLayout mToolbar;
    @InjectView(R.id.text_time)
    protected TextView mTextTime;
    @InjectView(R.id.text_query)
    protected AppCompatTextView mTextQuery;
    @InjectView(R.id.edit_car_no)
    protected AppCompatEditText mEditCarNo;
    /**
     * Built in initDatePicker; both its own select callback and the month pager's page listener
     * move it to the month shown in the header.
     */
    private TimePickerView rqDatePicker;
    // 日历图标
    @InjectView(R.id.image_calendar)
    protected ImageView mImageCalendar;
    @InjectView(R.id.layout_search)
    protected LinearLayout mLayoutSearch;
    @InjectView(R.id.layout_viewpager)
    protected LinearLayout mLayoutViewpager;
    @InjectView(R.id.viewpager)
    protected ViewPager mViewPager;
    @InjectView(R.id.buying_indicator)
    protected WaitiDoBuyingPagerIndicator mBuyingPagerIndicator;
    /**
     * Receives the apartment list from the first successful apartment request.
     */
    private LoadProjectApartment mLoadProjectApartment;
    /**
     * Static so visibleCalendarArrow can reach it without an instance; it stays null until
     * initView has run once.
     */
    public static LinearLayout mLayoutArrow;

    // textTip 显示提示字符
    private SpannableString spannableString;

    /**
     * Backing field for getInstance; setInstance can replace it.
     */
    private static WaitiDoFragment instance = null;//单例
    /**
     * Mirrors the header text in yyyy.MM form and is re-read after every change to mTextTime.
     */
    public static String selectionMonth = "";//选中月份
    /**
     * Start day sent with every list request; null until the first setList, which fills it with
     * the current time. Being static, it is shared by all instances.
     */
    public static Date selectDate = null;//选择的时间日期
    /**
     * While true, the first view creation requests the filter data; it is then cleared, so later
     * creations do not request it again.
     */
    public static boolean CirstTag = true;//区分是不是第一次访问
    /**
     * Incremented on every onCreateView; view setup runs only when it equals 1.
     */
    public static int createViewCount = 0;// 统计第一次进入待办页面
    /**
     * The handler sets each of these three flags once its chip list is built; screenTab waits for
     * all three, and waitPopupWindowLog skips any source whose flag is already set.
     */
    public static boolean villageB = false;// 判断项目小区是否获取到数据
    public static boolean typeB = false;// 判断工单类型是否获取到数据
    public static boolean stateB = false;// 判断工单状态是否获取到数据
    public static int initSlideCount = 0;

    private View mRootView = null;
    /**
     * Zero-based page number sent to the API; autoRefresh resets it to 0, onLoadMore increments
     * it, and a failed request steps it back.
     */
    private int index = 0;
    /**
     * These five cursors and unfinishIndex go out with each request and are rewritten from the
     * reply's order data, so the next page continues where the last one ended; autoRefresh sets
     * them all back to 0.
     */
    private int planIndex;// 间隔时间的排序
    private int daoJiaIndex;// 导家入户的排序
    private int temporaryIndex;// 临时工单的排序
    private int screenTemporaryIndex;// 筛选临时工单的排序
    private int screenDaoJiaIndex;// 筛选导家入户的排序
    private String villageSelect = "";
    private String typeSelect = "";
    private String stateSelect = "";

    /**
     * Raw apartment list from findByUserSid; handler case 1 turns it into villageTo.
     */
    private List<ApartmentInfoTo> villagData = new ArrayList<ApartmentInfoTo>();// 网络请求过的项目小区数据
    /**
     * Raw type names from the server; in handler case 2 entry 0 is shown as the all chip instead
     * of its own name.
     */
    private List<String> typeData = new ArrayList<String>();// 网络请求过的工单类型数据
    /**
     * Replaced by the server's map on success; its keys become chip ids and its values become chip
     * names.
     */
    private Map<String, String> stateData = new ArrayMap<>();// 网络请求过的工单状态数据
    // 手动填写“全部”项
    private ArrayList<String> villagString = new ArrayList<String>();
    private ArrayList<String> typeString = new ArrayList<String>();
    private ArrayList<String> stateString = new ArrayList<String>();
    // 展示用的项目小区数据
    private List<ScreenTo> villageTo = new ArrayList<ScreenTo>();
    // 展示用的工单类型数据
    private List<ScreenTo> typeTo = new ArrayList<ScreenTo>();
    // 展示用的工单状态数据
    private List<ScreenTo> stateTo = new ArrayList<ScreenTo>();
    // 筛选过后的小区项目编号sid数据
    private List<String> apiVillagData = new ArrayList<String>();
    // 筛选过后的工单类型类型id数据
    private List<String> apiTypeData = new ArrayList<String>();
    // 筛选过后的工单类型状态数据
    private List<String> apiStateData = new ArrayList<String>();

    /**
     * While true, chip 0 is drawn in the selected colour even though its screen value is 0. Any
     * chip tap clears all three flags and Reset sets them back.
     */
    private boolean initScreenVillagTab = true;// 初始化进入筛选的tab栏为灰色
    private boolean initScreenTypeTab = true;// 初始化进入筛选的tab栏为灰色
    private boolean initScreenStateTab = true;// 初始化进入筛选的tab栏为灰色

    /**
     * Rows the adapter shows: header entries, plain orders and one wrapper per old order. It is
     * cleared only when a page-0 request succeeds.
     */
    private List<SendOrdersTo> data = new ArrayList<SendOrdersTo>();//页面数据

    private int unfinishIndex = 0;// 未完成总条数

    /**
     * Pager adapter holding one calendar fragment per dataList entry.
     */
    private TabViewPagerAdapter mCalendarAdapter;

    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Month entries in the form month#year from YearsUtil; the pager titles, onPageSelected and
     * the picker callback all rely on that form.
     */
    private List<String> dataList = new ArrayList<>();

    /**
     * True while the month pager is shown. The calendar icon toggles it, and picking a month from
     * the pager or the picker forces it on.
     */
    private boolean CalendarTag = false;

    /**
     * Bound to the looper of the thread that constructs the fragment; the three filter replies
     * post here with what 1, 2 or 3 so the chip lists are built on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Builds one unselected chip per apartment from its name and sid.
                case 1:// 项目小区
                    villageB = true;
                    villagString.clear();
                    villageTo.clear();
                    for (int i = 0; i < villagData.size(); i++) {
                        ScreenTo screen = new ScreenTo(villagData.get(i).getApartmentName(), villagData.get(i).getApartmentSid(), 0);
                        villageTo.add(screen);
                    }
                    // Inserted after the loop, so the all chip, with an empty id, sits at position
                    // 0 and the apartment chips at 1..n, matching what onTagClick expects.
                    villageTo.add(0, new ScreenTo("全部", "", 0));
                    for (ScreenTo to : villageTo) {
                        villagString.add(to.getName());
                    }
                    for (ScreenTo to : villageTo) {
                        villagString.add(to.getName());
                    }
                    // screenTab does nothing until the last of the three sources has arrived.
                    screenTab();
                    break;
                case 2:// 工单类型
                    typeB = true;
                    typeString.clear();
                    typeTo.clear();
                    // Server entry 0 becomes the all chip with an empty id, and each later name
                    // gets its index as id; for example, [x, Repair, Clean] gives all(""),
                    // Repair("1"), Clean("2").
                    for (int i = 0; i < typeData.size(); i++) {
                        ScreenTo screen;
                        if (i == 0) {
                            screen = new ScreenTo("全部", "", 0);
                        } else {
                            screen = new ScreenTo(typeData.get(i), "" + i, 0);
                        }
                        typeTo.add(screen);
                    }
                    for (ScreenTo to : typeTo) {
                        typeString.add(to.getName());
                    }
                    screenTab();
                    break;
                case 3:// 工单状态
                    stateB = true;
                    stateString.clear();
                    stateTo.clear();
                    // Parses the map through its toString forms. Values "[A, B, C]" split on
                    // commas into "[A", " B", " C]"; the first loses its leading bracket and the
                    // last its trailing one, and the key parts also have spaces removed. Keys and
                    // values are paired by position, which relies on both views iterating the map
                    // in the same order.
                    String statData = stateData.values().toString();
                    String statDataTab = stateData.keySet().toString();

                    String[] sArray = statData.split(",");
                    String[] sArrayTab = statDataTab.split(",");
                    for (int i = 0; i < sArray.length; i++) {
                        ScreenTo screen;
                        if (i == 0) {
                            screen = new ScreenTo(sArray[i].substring(1, sArray[i].length()),
                                    sArrayTab[i].substring(1, sArrayTab[i].length()).replace(" ", ""), 0);
                        } else if (i == sArray.length - 1) {
                            screen = new ScreenTo(sArray[i].substring(0, sArray[i].length() - 1),
                                    sArrayTab[i].substring(0, sArrayTab[i].length() - 1).replace(" ", ""), 0);
                        } else {
                            screen = new ScreenTo(sArray[i], sArrayTab[i].replace(" ", ""), 0);
                        }
                        stateTo.add(screen);
                    }
                    for (ScreenTo to : stateTo) {
                        stateString.add(to.getName());
                    }
                    screenTab();
                    break;
            }
        }
    };

    /**
     * Called after each filter source loads, but it acts only when all three flags are set.
     * initPopupWindowLog must run first because it creates the three tag adapters notified next.
     * It also moves the month pager and its indicator to position dataList.size() - 13.
     */
    private void screenTab() {
        // 获取到所有筛选需要的数据后生成筛选对话框
        if (villageB && typeB && stateB) {
            initPopupWindowLog();
            mTAdapterVillage.notifyDataChanged();
            mTAdaptertType.notifyDataChanged();
            mTAdapterState.notifyDataChanged();
            mViewPager.setCurrentItem(dataList.size() - 13);
            mBuyingPagerIndicator.setItem(dataList.size() - 13);
        }
    }

    // 获取单例对象
    public static WaitiDoFragment getInstance() {
        // Creates the shared instance lazily; the second null check, inside the class lock, stops
        // two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (WaitiDoFragment.class) {
                if (instance == null) {
                    instance = new WaitiDoFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the shared instance returned by getInstance; null is accepted, and the next
     * getInstance call then creates a fresh one.
     */
    public static void setInstance(WaitiDoFragment homeFragment) {
        WaitiDoFragment.instance = homeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // createViewCount is static, so setup runs only on the first onCreateView in the process.
        // Later calls return the root view this instance already holds, without inflating or
        // injecting again.
        createViewCount++;
        if (createViewCount == 1) {
            mRootView = inflater.inflate(R.layout.waiti_do_fragment, container, false);
            ButterKnife.inject(this, mRootView);
            // initView must come before initData because it fills dataList, which
            // initBuyingPagerIndicator reads to build the pages.
            initView();
            initIntent();
            initData();
            initDatePicker();
            // The filter popup is built later, when all three replies to these requests have
            // arrived.
            if (CirstTag) {
                waitPopupWindowLog();
                CirstTag = false;
            }
            setRefreshListener();
        }

        return mRootView;
    }

    // 恢复时也刷新
    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 0 every time the fragment resumes, so the list is current after returning
        // from a detail screen.
        autoRefresh();
    }

    protected void initView() {
        // Shared through the static field so visibleCalendarArrow can show or hide it.
        mLayoutArrow = (LinearLayout) mRootView.findViewById(R.id.layout_arrow);

        spannableString = new SpannableString(TipConfig.SCHEDULE_TIP_STRING);
        // Colours characters 6 to 9 of the tip text (the end index is exclusive) with an opaque
        // ARGB colour; the clickable span below covers the same range.
        spannableString.setSpan(new ForegroundColorSpan(0xFF5C9EF8), 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, HallActivity.class);
                // Opens the order hall, using a fixed title when MainActivity.HALL_TITLE_NAME is
                // empty.
                if (MainActivity.HALL_TITLE_NAME.equals("")) {
                    intent.putExtra("title", "接单大厅");
                } else {
                    intent.putExtra("title", MainActivity.HALL_TITLE_NAME);
                }
                startActivity(intent);
            }
        }, 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置和使用上面步骤创建的span
        textTip.setClickable(true);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the span is drawn but
        // does not respond.
        textTip.setMovementMethod(LinkMovementMethod.getInstance());
        textTip.setText(spannableString);


        mTextTitle.setText("待办事项");

        // 标题栏
        mTextLeft.setOnClickListener(this);
        mTextRight.setOnClickListener(this);
        mTextTime.setOnClickListener(this);
        mImageCalendar.setOnClickListener(this);
        mTextQuery.setOnClickListener(this);

        // Starts a fresh view with empty lists; dataList is refilled just below, before initData
        // builds one calendar page per entry.
        data.clear();
        mFragmentList.clear();
        dataList.clear();
        CalendarTag = false;
        dataList.addAll(YearsUtil.getYearAndMonthCalendarList(1));
    }

    protected void initIntent() {

    }

    protected void initData() {
        // Spinner colours for pull-to-refresh.
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // 上拉加载
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        // The spinner shows until the first request finishes and calls setPullLoadMoreCompleted.
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setFooterViewBackgroundColor(android.R.color.white);
        mPullLoadMoreRecyclerView.setFooterViewTextColor(android.R.color.darker_gray);
        mPullLoadMoreRecyclerView.setFooterViewText("加载更多...");
        mPullLoadMoreRecyclerView.setLinearLayout();

        Calendar selectedDate = Calendar.getInstance();

        // The header starts at the current month in yyyy.MM form.
        mTextTime.setText(DateUtil.getDateTimeFormat("yyyy.MM", selectedDate.getTime()));
        selectionMonth = mTextTime.getText().toString();

        //添加适配器
        mAdapter = new WorkOrderAdapter(getThisContext(), "WaitiDo");
        mAdapter.setList(data);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);

        initBuyingPagerIndicator();

        // 文本框输入监听
        mEditCarNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void initBuyingPagerIndicator() {

        // One calendar fragment per month entry. Each receives this fragment as both click
        // listener and callback, so a tap inside a month reaches onFragmentItemClick.
        for (int i = 0; i < dataList.size(); i++) {
            WaitiCalendarFragment tableFragment = new WaitiCalendarFragment(this, this);
            tableFragment.setDate(dataList.get(i), true);
            mFragmentList.add(tableFragment);
        }

        // Pages are added through the activity's fragment manager, not this fragment's child
        // manager.
        mCalendarAdapter = new TabViewPagerAdapter(getActivity().getSupportFragmentManager());
        mCalendarAdapter.setFragmentList(mFragmentList);
        mCalendarAdapter.setTitleList(dataList);
        mViewPager.setAdapter(mCalendarAdapter);
        // Keeps one page on each side of the current page in memory.
        mViewPager.setOffscreenPageLimit(1);
        // Static setting shared by every indicator, set before the pager is attached.
        WaitiDoBuyingPagerIndicator.TAB_VISIBLE_COUNT = 3;
        mBuyingPagerIndicator.setViewPager(mViewPager);

        mBuyingPagerIndicator.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on the first layout pass; the version check
                        // picks between the current method name and the older deprecated one.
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
                // Selecting a month page shows the pager and syncs the header and picker, but does
                // not reload the list; reloads come from a calendar fragment's click callback or
                // the other refresh paths.
                CalendarTag = true;
                mLayoutViewpager.setVisibility(View.VISIBLE);
                CalendarTag = true;
                // An entry such as month#year is split on '#'; the month part is converted by
                // getMonth2Number and joined as year, dot, month to match the yyyy.MM header.
                String[] strs = dataList.get(position).split("#");
                strs[0] = YearsUtil.getMonth2Number(strs[0]);
                String date = strs[1]+"."+strs[0];
                mTextTime.setText(date);
                selectionMonth = mTextTime.getText().toString();
                Calendar cal = Calendar.getInstance();
                // The picker is moved to the same month, so opening it next starts there.
                cal.setTime(DateUtil.getFormatDateLongTime3("yyyy.MM", date));
                rqDatePicker.setDate(cal);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void setRefreshListener() {
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Pull-down always restarts from the first page.
                autoRefresh();
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; if that request fails, failure steps index back so the
                // same page is requested again.
                index++;
                setList();
            }
        });
    }

    protected void autoRefresh() {
        // 延迟300毫秒后重置排序并刷新第一页
        mPullLoadMoreRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setRefreshing(true);
                index = 0;
                planIndex = 0;// 间隔时间的排序
                daoJiaIndex = 0;// 导家入户的排序
                temporaryIndex = 0;// 临时工单的排序
                screenTemporaryIndex = 0;// 筛选临时工单的排序
                screenDaoJiaIndex = 0;// 筛选导家入户的排序
                unfinishIndex = 0;
                setList();
            }
        }, 300);
    }

    protected void refreshOrLoaderMoreComplete() {
        // Stops both the refresh spinner and the load-more footer.
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 获取待办事项数据
     */
    private void setList() {
        // Filter id lists are rebuilt from the chip state on every request.
        splicingScreenData();
        OrdersApi api = ApiClient.create(OrdersApi.class);
        SendOrdersParam param = new SendOrdersParam();
        param.setIndex(index);

        // 筛选的数据请求
        param.setApartmentSidList(apiVillagData);
        param.setWorkOrderTypeIdList(apiTypeData);
        param.setServiceStatusList(apiStateData);
        // The room number is read when the request is built; typing alone sends nothing, while the
        // query button triggers a refresh.
        param.setRoomNo(mEditCarNo.getText().toString());
        // 用户sid
        param.setOwnerSid(mUserHelper.getSid());

        // The start day is sent as yyyy-MM-dd, so the time part of selectDate is dropped here.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (selectDate != null) {
            param.setStartTime(sdf.format(selectDate));
        } else {
            // With no day chosen yet, now is stored in the static selectDate, so the empty-list
            // tip below compares against the same value.
            Date date = new Date(System.currentTimeMillis());
            selectDate = date;
            param.setStartTime(sdf.format(selectDate));
        }

        // 日历 和 tab风格排序
        param.setPlanIndex(planIndex);// 间隔时间的排序
        param.setDaoJiaIndex(daoJiaIndex);// 导家入户的排序
        param.setTemporaryIndex(temporaryIndex);// 临时工单的排序
        param.setScreenTemporaryIndex(screenTemporaryIndex);// 筛选临时工单的排序
        param.setScreenDaoJiaIndex(screenDaoJiaIndex);// 筛选导家入户的排序
        param.setUnfinishIndex(unfinishIndex);// 未完成总条数

        api.getWaitiCalendarList2(param, new HttpCallback<MessageTo<List<SendOrdersTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<SendOrdersTo>> msg, Response response) {
                // Stops the spinners before processing, whatever the reply contains.
                refreshOrLoaderMoreComplete();
                // Page 0 replaces the list; later pages append to it.
                if (index == 0) {
                    data.clear();// 加载的第一页是新数据，之前的数据清空
                }

                // Flattens the reply into rows. An item with no task name but with old orders is
                // expanded into one row per order. An item named with either unfinished-header
                // name adds the header, takes the cursors from the following item's first old
                // order, and expands that following item. Any other named item is added as is.
                if (msg != null && msg.getData() != null) {
                    // 把未完成工单 及 经过是否显示判断的数据拼接添加该页面数据
                    for (int i = 0; i < msg.getData().size(); i++) {
                        if (msg.getData().get(i).getTaskName() == null && msg.getData().get(i).getOldWorkOrdersToList() != null) {
                            splicingData(i, msg);
                        }

                        if (msg.getData().get(i).getTaskName() == null) continue;

                        // Needs a following item. Its first old order overwrites the cursors; for
                        // example, planIndex 5 with a next value of 3 becomes 3.
                        if (msg.getData().get(i).getTaskName().equals("历史未完成工单")) {
                            if (i + 1 >= msg.getData().size() || msg.getData().get(i + 1) == null) {
                                continue;
                            }
                            data.add(msg.getData().get(i));
                            // 把lable的排序号传递给下一个实际item
                            if (msg.getData().get(i + 1).getOldWorkOrdersToList() != null
                                    && msg.getData().get(i + 1).getOldWorkOrdersToList().size() > 0) {
                                planIndex = msg.getData().get(i + 1).getOldWorkOrdersToList().get(0).getPlanIndex();// 间隔时间的排序
                                daoJiaIndex = msg.getData().get(i + 1).getOldWorkOrdersToList().get(0).getDaoJiaIndex();// 导家入户的排序
                                temporaryIndex = msg.getData().get(i + 1).getOldWorkOrdersToList().get(0).getTemporaryIndex();// 临时工单的排序
                                screenTemporaryIndex = msg.getData().get(i + 1).getOldWorkOrdersToList().get(0).getScreenTemporaryIndex();// 筛选临时工单的排序
                                screenDaoJiaIndex = msg.getData().get(i + 1).getOldWorkOrdersToList().get(0).getScreenDaoJiaIndex();// 筛选导家入户的排序
                            }

                            splicingData(i + 1, msg);
                            // 下一项已是最后一项时，把它也添加后结束
                            if (i + 1 == msg.getData().size() - 1) {
                                data.add(msg.getData().get(i + 1));
                                break;
                            }
                        } else if (msg.getData().get(i).getTaskName().equals("当天未完成工单")) {
                            if (i + 1 >= msg.getData().size() || msg.getData().get(i + 1) == null) {
                                continue;
                            }
                            if (msg.getData().get(i + 1).getOldWorkOrdersToList() == null) {
                                continue;
                            }

                            data.add(msg.getData().get(i));
                            // 把lable的排序号传递给下一个实际item
                            if (msg.getData().get(i + 1).getOldWorkOrdersToList() != null
                                    && msg.getData().get(i + 1).getOldWorkOrdersToList().size() > 0) {
                                indexAssignment(i + 1, msg);
                            }

                            splicingData(i + 1, msg);

                            // 下一项已是最后一项时，把它也添加后结束
                            if (i + 1 == msg.getData().size() - 1) {
                                data.add(msg.getData().get(i + 1));
                                break;
                            }
                        } else {
                            // Named items that are not headers are shown as they came.
                            data.add(msg.getData().get(i));
                        }
                    }
                }

                // 获取未完成的总条数
                if (msg != null && msg.getData() != null && msg.getData().size() > 1
                        && msg.getData().get(0).getTaskName() != null
                        && (msg.getData().get(0).getTaskName().equals("历史未完成工单")
                        || msg.getData().get(0).getTaskName().equals("当天未完成工单"))) {
                    unfinishIndex = msg.getData().get(1).getUnfinishIndex();
                } else if (msg != null && msg.getData() != null && msg.getData().size() > 0) {
                    if (msg.getData().get(0).getOldWorkOrdersToList() != null
                            && msg.getData().get(0).getOldWorkOrdersToList().size() > 0) {
                        indexAssignment(0, msg);
                    }
                    unfinishIndex = msg.getData().get(0).getUnfinishIndex();
                }

                // 去除后台传递冗余数据并且分页加载问题
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) == null) {
                        break;
                    }
                    if (data.get(i).getTaskName() == null || data.get(i).getTaskName().equals("")) {
                        break;
                    }

                    if (data.get(i).getTaskName().equals("历史未完成工单")
                            || data.get(i).getTaskName().equals("当天未完成工单")) {
                        if (i + 1 >= data.size() || data.get(i + 1) == null) {
                            break;
                        }
                        if ((data.get(i + 1).getSendOrderSid() == null
                                || data.get(i + 1).getSendOrderSid().equals(""))
                                && (data.get(i + 1).getOldWorkOrdersToList() == null
                                || data.get(i + 1).getOldWorkOrdersToList().size() == 0)) {
                            data.remove(i + 1);
                        }
                    }
                }

                // 是否显示提示字符
                if (data != null && data.size() > 0) {
                    textTip.setVisibility(View.GONE);
                } else {
                    textTip.setVisibility(View.VISIBLE);

                    // Today's midnight is found by formatting the current day and parsing it back
                    // with a 00:00:00 time.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date systemDate = new Date(System.currentTimeMillis());
                    String dateString = formatter.format(systemDate);// 系统毫秒
                    dateString += " 00:00:00";
                    try {
                        systemDate = sdf.parse(dateString);// 0点毫秒
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long systemDateLong = systemDate.getTime();// 系统0点毫秒
                    long selectDateLong = selectDate.getTime();// 选择日期0点毫秒

                    // A selected value before today's midnight shows the all-done message; today
                    // or later shows the clickable hall tip. For example, yesterday 15:00 is below
                    // today 00:00.
                    if (selectDateLong < systemDateLong) {
                        textTip.setText("您已完成了当天的所有工单，您真棒！");
                    } else {
                        textTip.setClickable(true);
                        textTip.setMovementMethod(LinkMovementMethod.getInstance());
                        textTip.setText(spannableString);
                    }
                }
                // 数据适配改变
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoaderMoreComplete();
                // Stepping back keeps the next load-more on the page that failed, while page 0
                // stays at 0.
                if (index > 0) index--;
                super.failure(error);
            }
        });

    }

    /**
     * 把lable的排序号传递给下一个实际item
     */
    private void indexAssignment(int i, MessageTo<List<SendOrdersTo>> msg) {
        // Adds, rather than assigns, the five cursor values of the first old order at position i.
        // Callers check that the list is non-empty, since get(0) would throw on an empty one.
        planIndex += msg.getData().get(i).getOldWorkOrdersToList().get(0).getPlanIndex();
        daoJiaIndex += msg.getData().get(i).getOldWorkOrdersToList().get(0).getDaoJiaIndex();
        temporaryIndex += msg.getData().get(i).getOldWorkOrdersToList().get(0).getTemporaryIndex();
        screenTemporaryIndex += msg.getData().get(i).getOldWorkOrdersToList().get(0).getScreenTemporaryIndex();
        screenDaoJiaIndex += msg.getData().get(i).getOldWorkOrdersToList().get(0).getScreenDaoJiaIndex();
    }

    /**
     * 批量添加list
     */
    private void splicingData(int index, MessageTo<List<SendOrdersTo>> msg) {
        // The parameter index shadows the paging field. The method returns quietly when the item
        // or its old-order list is null; index must be within the reply's size.
        if (msg.getData() == null || msg.getData().get(index) == null
                || msg.getData().get(index).getOldWorkOrdersToList() == null) {
            return;
        }
        // Each old order gets its own SendOrdersTo wrapper holding a one-element list, so the
        // adapter shows one row per order and onItemClick reads it at position 0.
        for (int j = 0; j < msg.getData().get(index).getOldWorkOrdersToList().size(); j++) {
            SendOrdersTo temporary = new SendOrdersTo();
            List<OldWorkOrdersTo> temporaryList = new ArrayList<OldWorkOrdersTo>();
            temporaryList.add(msg.getData().get(index).getOldWorkOrdersToList().get(j));
            temporary.setOldWorkOrdersToList(temporaryList);
            data.add(temporary);
        }
    }

    /**
     * 待办事项item点击事件
     */
    @Override
    public void onItemClick(SendOrdersTo item) {
        passTo = new WorkOrderDetailsPassTo();
        // A missing send-order sid marks a wrapper built by splicingData, and its only old order
        // supplies the title, id and type.
        if (item.getSendOrderSid() == null) {
            OldWorkOrdersTo useData = item.getOldWorkOrdersToList().get(0);//历史未完成工单
            // 过滤没有传递name为空问题
            if (useData.getName() != null) {
                if (useData.getWorkOrderType() == 3) {
                    // 空计划 格式为“时间-房间号-内容”需要固定解析为“内容（时间-房间号）”
                    String name = useData.getName();
                    // separate is two past the first '-'. The text after position separate becomes
                    // the title and the text before it goes in brackets; for example, "9-1-Fix"
                    // gives indexOf 1, separate 3 and the title "Fix(9-1)".
                    int separate = name.indexOf("-") + 2;// 隔开“时间”“房间号”“内容”的“-”符号的数量是2个“-”，需要自动获取字符坐标
                    passTo.setTitle(name.substring(separate + 1, name.length()) + "(" + name.substring(0, separate) + ")");
                } else {
                    passTo.setTitle(useData.getName());
                }
            } else {
                passTo.setTitle("");
            }
            passTo.setAncientSid(useData.getId());
            // Stored as a string so the "3" test below handles both the old-order path and the
            // new-order path.
            passTo.setWorkOrderType(useData.getWorkOrderType() + "");
        } else {
            // Rows with a send-order sid pass their own task name, sid and type id.
            passTo.setTitle(item.getTaskName());
            passTo.setNewSid(item.getSendOrderSid());
            passTo.setWorkOrderType(item.getWorkOrderTypeId());
        }

        // Type "3" opens the schedule detail with the new sid; any other type opens the work-order
        // detail with the whole passTo. FLAG_ACTIVITY_CLEAR_TOP reuses an instance of the target
        // that is already in the task and clears the activities above it.
        if (passTo.getWorkOrderType().equals("3")) {
            Intent intent = new Intent(getContext(), ScheduleTaskDetailActivity.class);
            intent.putExtra(Constant.TASK_SID, passTo.getNewSid());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), WorkOrderDetailsActivity.class);
            intent.putExtra("pass", passTo);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    // 点击界面上所有View进行的筛选
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_time:
                // The picker exists only after initDatePicker has run.
                if (rqDatePicker != null) {
                    rqDatePicker.show();
                }
                break;
            case R.id.text_right:// “搜索筛选”按钮
                // Opens or closes the filter popup; it does nothing until the popup has been
                // built.
                menuScreen();
                break;
            case R.id.text_query:// “按房号搜索”按钮
                // Reloads from page 0, so the room number typed so far is sent.
                autoRefresh();
                break;
            case R.id.text_left:// 接单大厅按钮
                Intent intent = new Intent(mContext, HallActivity.class);
                if (MainActivity.HALL_TITLE_NAME.equals("")) {
                    intent.putExtra("title", "接单大厅");
                } else {
                    intent.putExtra("title", MainActivity.HALL_TITLE_NAME);
                }

                mContext.startActivity(intent);
                break;
            case R.id.image_calendar:// 搜索下面日历按钮
                // Shows or hides the month pager without reloading.
                CalendarTag = !CalendarTag;
                if (CalendarTag) {
                    mLayoutViewpager.setVisibility(View.VISIBLE);
                } else {
                    mLayoutViewpager.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 生成筛选数据
     */
    private void waitPopupWindowLog() {
        // Each source is requested only if its flag is unset. Replies may arrive in any order;
        // each posts to the handler, which builds its chip list and calls screenTab.
        if (!villageB) {
            ApartmentApi api = ApiClient.create(ApartmentApi.class);
            api.findByUserSid(GroupUserInfoHelper.getInstance(getThisContext()).getSid(),
                    new HttpCallback<MessageTo<List<ApartmentInfoTo>>>(getThisContext()) {
                        @Override
                        public void success(MessageTo<List<ApartmentInfoTo>> msg, retrofit.client.Response response) {
                            // Replies that are null, not code 0, or without data are dropped
                            // quietly; the village flag then stays false and screenTab keeps
                            // waiting.
                            if (msg == null) return;
                            if (msg.getSuccess() != 0) return;
                            if (msg.getData() == null) return;
                            villagData.clear();
                            villagData.addAll(msg.getData());
                            // The apartment list is also handed to the LoadProjectApartment
                            // singleton, and when there is exactly one apartment, LoadServiceType
                            // is initialised with it.
                            mLoadProjectApartment = LoadProjectApartment.getInstance(getThisContext());
                            mLoadProjectApartment.setApartmentInfoList(msg.getData());
                            if (msg.getData().size() == 1) {
                                LoadServiceType.getInstance(getThisContext(), msg.getData().get(0));
                            }
                            Message msgHandler = Message.obtain();
                            msgHandler.what = 1;
                            handler.sendMessage(msgHandler);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                        }
                    });
        }
        if (!typeB) {
            OrdersApi api = ApiClient.create(OrdersApi.class);
            api.getWorkOrderType(new HttpCallback<MessageTo<List<String>>>(getThisContext()) {
                @Override
                public void success(MessageTo<List<String>> msg, retrofit.client.Response response) {
                    // Only code 0 with data is accepted; otherwise the server message is toasted,
                    // or null when there is no reply body.
                    if (msg != null && msg.getSuccess() == 0 && msg.getData() != null) {
                        typeData.clear();
                        typeData.addAll(msg.getData());
                        Message msgHandler = Message.obtain();
                        msgHandler.what = 2;
                        handler.sendMessage(msgHandler);
                    } else {
                        AndTools.showToast(getThisContext(), msg == null ? null : msg.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                }
            });
        }
        if (!stateB) {
            OrdersApi api = ApiClient.create(OrdersApi.class);
            api.getWorkOrderstatus(new HttpCallback<MessageTo<Map<String, String>>>(getThisContext()) {
                @Override
                public void success(MessageTo<Map<String, String>> msg, retrofit.client.Response response) {
                    if (msg != null && msg.getSuccess() == 0 && msg.getData() != null) {
                        stateData = null;
                        // The field now refers to the reply's own map.
                        stateData = msg.getData();
                        Message msgHandler = Message.obtain();
                        msgHandler.what = 3;
                        handler.sendMessage(msgHandler);
                    } else {
                        AndTools.showToast(getThisContext(), msg == null ? null : msg.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                }
            });
        }
    }

    /**
     * 初始化筛选布局
     */
    private void initPopupWindowLog() {
        // Does nothing without a context. Otherwise each call inflates a new popup and replaces
        // the three adapters and mPopupWindowLog.
        if (getThisContext() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getThisContext());
        View mView = inflater.inflate(R.layout.popup_wallet, null);

        final LinearLayout mLayout = (LinearLayout) mView.findViewById(R.id.layout);
        LinearLayout mLayoutDialog = (LinearLayout) mView.findViewById(R.id.layout_dialog);
        LinearLayout mLayoutDialog1 = (LinearLayout) mView.findViewById(R.id.layout_dialog1);
        LinearLayout mLayoutDialog2 = (LinearLayout) mView.findViewById(R.id.layout_dialog2);
        TextView mDiologName = (TextView) mView.findViewById(R.id.diolog_name);
        TextView mDiologName1 = (TextView) mView.findViewById(R.id.diolog_name1);
        TextView mDiologName2 = (TextView) mView.findViewById(R.id.diolog_name2);
        final TagFlowLayout mFlowLayout = (TagFlowLayout) mView.findViewById(R.id.flowlayout);
        final TagFlowLayout mFlowLayout1 = (TagFlowLayout) mView.findViewById(R.id.flowlayout1);
        final TagFlowLayout mFlowLayout2 = (TagFlowLayout) mView.findViewById(R.id.flowlayout2);
        TextView mButtonReset = (TextView) mView.findViewById(R.id.text_reset);
        TextView mButtonConfirm = (TextView) mView.findViewById(R.id.text_confirm);
        // tag
        mLayoutDialog.setVisibility(View.VISIBLE);
        mLayoutDialog1.setVisibility(View.VISIBLE);
        mLayoutDialog2.setVisibility(View.VISIBLE);
        mDiologName.setText("项目名称");
        mDiologName1.setText("工单类型");
        mDiologName2.setText("工单状态");
        // Chips are backed directly by the ScreenTo lists, so a chip's screen value is its
        // selection, and splicingScreenData reads it from there.
        mTAdapterVillage = initScreen(mFlowLayout, inflater, villageTo, "village");
        mTAdaptertType = initScreen(mFlowLayout1, inflater, typeTo, "type");
        mTAdapterState = initScreen(mFlowLayout2, inflater, stateTo, "state");

        mButtonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears every selection and restores the initial look, in which chip 0
                // appears selected, without reloading the list.
                for (int i = 0; i < villageTo.size(); i++) {
                    villageTo.get(i).setScreen(0);
                }
                for (int i = 0; i < typeTo.size(); i++) {
                    typeTo.get(i).setScreen(0);
                }
                for (int i = 0; i < stateTo.size(); i++) {
                    stateTo.get(i).setScreen(0);
                }
                initScreenVillagTab = true;
                initScreenTypeTab = true;
                initScreenStateTab = true;

                // onChanged redraws each group from its list.
                mFlowLayout.onChanged();
                mFlowLayout1.onChanged();
                mFlowLayout2.onChanged();
            }
        });

        mButtonConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Selections are not copied anywhere on confirm; the refresh request reads them
                // from the ScreenTo lists.
                mPopupWindowLog.dismiss();
                autoRefresh();
            }
        });

        mPopupWindowLog = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable lets the popup close on outside touches on older platform
        // versions, which ignore setOutsideTouchable without one.
        mPopupWindowLog.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowLog.setFocusable(true);
        mPopupWindowLog.setOutsideTouchable(true);
        mPopupWindowLog.setBackgroundDrawable(new BitmapDrawable());
        // Closes the popup on a touch-down outside the content layout's bounds, measured in the
        // popup's own coordinates.
        mPopupWindowLog.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && (x < 0 || x >= mLayout.getWidth() || y < 0 || y >= mLayout.getHeight())) {
                    mPopupWindowLog.dismiss();
                    // Returning false lets the event continue to the popup's normal handling.
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * 筛选tab栏设置
     */
    private TagAdapter initScreen(final TagFlowLayout mFlowLayout, final LayoutInflater inflater,
                                  List<ScreenTo> dataScreen, final String tab) {
        // 设置字体颜色
        mFlowLayout.setAdapter(new TagAdapter<ScreenTo>(dataScreen) {
            @Override
            public View getView(FlowLayout parent, int position, ScreenTo s) {
                // One TextView chip per ScreenTo, named from it.
                TextView tv = (TextView) inflater.inflate(R.layout.popup_wallet_itme, mFlowLayout, false);
                tv.setText(s.getName());
                // A selected chip (screen not 0) uses text_color27. An unselected chip uses
                // text_color24, except at position 0 while initScreenVillagTab or
                // initScreenStateTab is true, so the all chip looks selected before any tap.
                if (s.getScreen() == 0) {
                    if (initScreenVillagTab && position == 0) {
                        tv.setTextColor(getResources().getColor(R.color.text_color27));
                    } else if (initScreenVillagTab && position == 0) {
                        tv.setTextColor(getResources().getColor(R.color.text_color27));
                    } else if (initScreenStateTab && position == 0) {
                        tv.setTextColor(getResources().getColor(R.color.text_color27));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.text_color24));
                    }
                } else {
                    tv.setTextColor(getResources().getColor(R.color.text_color27));
                }
                return tv;
            }
        });

        // Read back from the layout so the caller can keep a reference and call notifyDataChanged
        // later.
        TagAdapter tagAdapter = mFlowLayout.getAdapter();
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
        // 标签点击事件
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // 点击过后关闭初始化状态
                initScreenVillagTab = false;
                initScreenTypeTab = false;
                initScreenStateTab = false;

                // The same rule applies in all three groups. Tapping chip 0 selects only it;
                // tapping another chip clears chip 0 and toggles the tapped chip. For example, {2}
                // then tapping 3 gives {2, 3}, tapping 3 again gives {2}, and tapping 0 gives {0}.
                // The loops run to the parent's child count.
                if (tab.equals("village")) {
                    if (position == 0) {
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {
                                villageTo.get(i).setScreen(1);
                            } else {
                                villageTo.get(i).setScreen(0);
                            }
                        }
                        mTAdapterVillage.notifyDataChanged();
                    } else {
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {
                                villageTo.get(i).setScreen(0);
                            } else {
                                if (i == position) {
                                    if (villageTo.get(i).getScreen() == 1) {
                                        villageTo.get(i).setScreen(0);
                                    } else {
                                        villageTo.get(i).setScreen(1);
                                    }
                                }
                            }
                        }
                        mTAdapterVillage.notifyDataChanged();
                    }
                } else if (tab.equals("type")) {
                    if (position == 0) {
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {
                                typeTo.get(i).setScreen(1);
                            } else {
                                typeTo.get(i).setScreen(0);
                            }
                        }
                        mTAdaptertType.notifyDataChanged();
                    } else {
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {
                                typeTo.get(i).setScreen(0);
                            } else {
                                if (i == position) {
                                    if (typeTo.get(i).getScreen() == 1) {
                                        typeTo.get(i).setScreen(0);
                                    } else {
                                        typeTo.get(i).setScreen(1);
                                    }
                                }
                            }
                        }
                        mTAdaptertType.notifyDataChanged();
                    }
                } else if (tab.equals("state")) {
                    if (position == 0) {
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {
                                stateTo.get(i).setScreen(1);
                            } else {
                                stateTo.get(i).setScreen(0);
                            }
                        }
                        mTAdapterState.notifyDataChanged();
                    } else {
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {
                                stateTo.get(i).setScreen(0);
                            } else {
                                if (i == position) {
                                    if (stateTo.get(i).getScreen() == 1) {
                                        stateTo.get(i).setScreen(0);
                                    } else {
                                        stateTo.get(i).setScreen(1);
                                    }
                                }
                            }
                        }
                        mTAdapterState.notifyDataChanged();
                    }
                }
                // True consumes the tap.
                return true;
            }
        });
        return tagAdapter;
    }

    private void menuScreen() {
        if (mPopupWindowLog != null) {
            if (mPopupWindowLog.isShowing()) {
                // The dismiss listener is cleared before closing.
                mPopupWindowLog.setOnDismissListener(null);
                mPopupWindowLog.dismiss();
            } else {
                // From API 24 on, the popup is placed at the screen position just below the
                // toolbar instead of as a drop-down.
                if (Build.VERSION.SDK_INT >= 24) {
                    int[] location = new int[2];
                    mToolbar.getLocationOnScreen(location);
                    // On API 25 only, a MATCH_PARENT or screen-tall popup height is reduced to the
                    // screen height minus the toolbar's bottom edge.
                    if (Build.VERSION.SDK_INT == 25) {
                        int tempHeight = mPopupWindowLog.getHeight();
                        int screenHeight = AndTools.getScreenHeightPixels(getThisContext());
                        if (tempHeight == ViewGroup.LayoutParams.MATCH_PARENT || screenHeight <= tempHeight) {
                            mPopupWindowLog.setHeight(screenHeight - location[1] - mToolbar.getHeight());
                        }
                    }
                    showAtLocation(mPopupWindowLog, mToolbar, 0, location[1] + mToolbar.getHeight());
                } else {
                    // Older versions drop the popup down from the toolbar with no offset.
                    showAsDropDown(mPopupWindowLog, mToolbar, 0, 0);
                }
            }
        }
    }

    /**
     * From API 24 on, sets the popup height to the display height minus the anchor's visible
     * bottom, e.g. 1920 - 200 = 1720, then shows it at the given offsets with no gravity.
     */
    public static void showAtLocation(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        } else {
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        }
    }

    /**
     * Applies the same height rule as showAtLocation, then shows the popup below the anchor.
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    // 月份选择器
    private void initDatePicker() {
        // Selectable range: from a fixed start day to one year after now.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);
        // Calendar months are zero-based, so 0 is January.
        startDate.set(2014, 0, 1);

        // Select callback, run when returnData is called on confirm. It updates the header,
        // selectionMonth and picker date, then finds the matching month#year entry and moves the
        // pager there. It uses rqDatePicker, which is assigned once build returns, before any
        // callback can run.
        rqDatePicker = new TimePickerBuilder(getActivity(), (date, v) -> {
                    mTextTime.setText(DateUtil.getDateTimeFormat("yyyy.MM", date));
                    selectionMonth = mTextTime.getText().toString();

                    // Formatting back to yyyy.MM and parsing again drops the day and time, so the
                    // picker sits on the month.
                    String datas = DateUtil.getDateTimeFormat("yyyy.MM", date);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(DateUtil.getFormatDateLongTime3("yyyy.MM", datas));
                    rqDatePicker.setDate(cal);

                    // split takes a regex, so the dot is escaped; "yyyy.MM" gives the year at 0
                    // and the month at 1.
                    String[] strs = datas.split("\\.");
                    strs[1] = YearsUtil.getMonth3Number(strs[1]);

                    // If no entry matches, the pager stays where it is.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).equals(strs[1] + "#" + strs[0])){
                            CalendarTag = true;
                            mLayoutViewpager.setVisibility(View.VISIBLE);
                            mViewPager.setCurrentItem(i);
                            mBuyingPagerIndicator.setItem(i);
                        }
                    }
                })
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.wheel_date_picker_new, v -> {
                    TextView tvSubmit = (TextView) v.findViewById(R.id.btn_add);
                    TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        // returnData runs the select callback above, then the picker closes and
                        // the list reloads from page 0.
                        rqDatePicker.returnData();
                        rqDatePicker.dismiss();
                        autoRefresh();
                    });
                    ivCancel.setOnClickListener(v12 -> rqDatePicker.dismiss());
                })
                .setContentTextSize(18)//滚轮文字大小
                .setType(new boolean[]{true, true, false, false, false, false})//年月日，时分秒 的显示与否，不设置则默认全部显示
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

    }

    @Override
    public void onFragmentItemClick() {
        // Called by the calendar fragments when a day is tapped inside a month, and reloads from
        // page 0.
        autoRefresh();
    }

    @Override
    public void onFragmentCallback() {

    }

    // 控制日历顶部‘下拉’图片的显示与隐藏
    public static void visibleCalendarArrow(int tab) {
        // Null until this page's view has been created once.
        if (mLayoutArrow == null) return;// 待办页未显示过(工作计划页也调用)
        if (tab == 1) {
            mLayoutArrow.setVisibility(View.VISIBLE);
        } else {
            mLayoutArrow.setVisibility(View.GONE);
        }
    }

    /**
     * 拼接筛选过后的数据
     */
    private void splicingScreenData() {
        // Rebuilds the three id lists from chip state before every request.
        apiVillagData.clear();
        apiTypeData.clear();
        apiStateData.clear();
        // 小区的筛选
        for (int i = 0; i < villageTo.size(); i++) {
            // Only chips with screen 1 count; the all chip has an empty id, so selecting it adds
            // "".
            if (villageTo.get(i).getScreen() == 1) {
                apiVillagData.add(villageTo.get(i).getId());
            }
        }
        // An empty selection sends [""] instead of an empty list. For example, apartment chips 1
        // and 3 with sids a and c give [a, c], while no selection gives [""].
        if (apiVillagData.size() <= 0) {
            apiVillagData.add("");
        }
        // 工单类型的筛选
        for (int i = 0; i < typeTo.size(); i++) {
            if (typeTo.get(i).getScreen() == 1) {
                apiTypeData.add(typeTo.get(i).getId());
            }
        }
        if (apiTypeData.size() <= 0) {
            apiTypeData.add("");
        }
        // 工单状态的筛选
        for (int i = 0; i < stateTo.size(); i++) {
            if (stateTo.get(i).getScreen() == 1) {
                apiStateData.add(stateTo.get(i).getId());
            }
        }
        if (apiStateData.size() <= 0) {
            apiStateData.add("");
        }
    }

}

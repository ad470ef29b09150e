/*
 * Shows one month as a seven-column grid of CalendarDay cells and tracks which day is highlighted.
 * The month comes from a string set through setDate and split on '#' into a month part and a year
 * part. updateData either fills the grid at once or, when the tab is visible and the shared
 * WaitiDoFragment.initSlideCount is already non-zero, first fetches per-day task statuses with
 * getList and refills from the response. fillMonthDay rebuilds the dayList the adapter shows,
 * colouring each day against today and HistoryListActivity.selectDate. onItemClick moves the
 * highlight using the before* fields and then reports the click to the host.
 */
package com.mivilia.home.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.bean.CalendarDay;
import com.mivilia.home.commonInterface.OnItemClickFragment;
import com.mivilia.home.commonInterface.OnItemClickFragmentCallback;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.config.YearsUtil;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.home.HistoryListActivity;
import com.mivilia.home.home.adpater.WaitiCalendarAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DateUtil;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.patrol.PatrolTo;
import com.mivilia.ihome.module.sendorders.CalendarStatusTo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The two-argument constructor carries the host callbacks, which is why the lint check for
 * fragments without a default constructor is suppressed.
 */
@SuppressLint("ValidFragment")
public class HistoryCalendarFragment extends BaseFragment implements OnItemClickListener<CalendarDay> {
    private View mRootView;
    /**
     * Holds the cells in grid order, and null entries are blank leading cells. fillMonthDay clears
     * and refills this same list, so the adapter keeps its reference.
     */
    private List<CalendarDay> dayList = new ArrayList<>();
    private WaitiCalendarAdapter mCalendarAdapter;
    @InjectView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    @InjectView(R.id.pb_circle)
    protected ProgressBar mPbCircle;

    private PatrolTo mPatrolTo;
    /**
     * Each getList response that has data replaces this list. After getSplicingCalendar, each
     * calendarTime holds a day-of-month number as text, which fillMonthDay matches against the day
     * index.
     */
    private List<CalendarStatusTo> mCalendarList = new ArrayList<>();//月历任务信息
    /**
     * Index 0 after splitting on '#' is the month part passed to YearsUtil.getMonth2Number, and
     * index 1 is the year. When this is null, the parsed year and month stay 0.
     */
    private String selectMonth;

    private OnItemClickFragment mOnItemClickFragment;
    private OnItemClickFragmentCallback mOnItemClickFragmentCallback;
    private static String TAG = HistoryCalendarFragment.class.getSimpleName();

    /**
     * beforeColo, beforeYear, beforeMonth and beforeDay record the highlighted cell and its text
     * colour from before it was highlighted, so onItemClick can find it and restore it. The month
     * here is 1-based.
     */
    private int beforeColo = 0xFF333333;
    private int beforeYear = 0;
    private int beforeMonth = 0;
    private int beforeDay = 0;

    /**
     * initTab, set through setDate, blocks the refresh in setUserVisibleHint until onCreateView
     * has loaded once. slideTab mirrors the last visibility hint and decides whether statuses are
     * fetched and dots drawn.
     */
    private boolean initTab = false;
    private boolean slideTab = false;

    @SuppressLint("ValidFragment")
    public HistoryCalendarFragment(OnItemClickFragment listener, OnItemClickFragmentCallback mOnItemClickFragmentCallback) {
        this.mOnItemClickFragment = listener;
        this.mOnItemClickFragmentCallback = mOnItemClickFragmentCallback;
    }

    /**
     * Only stores the values. The grid changes on the next updateData, which runs from
     * onCreateView or from a visibility change.
     */
    public void setDate(String date, boolean initTab) {
        this.selectMonth = date;
        this.initTab = initTab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_calendar, container, false);
        // Views must be injected before initView configures mRecyclerView.
        ButterKnife.inject(this, mRootView);
        initIntent();
        initView();
        updateData();
        // Resetting after the first load lets later visibility changes run updateData.
        initTab = false;
        return mRootView;
    }

    private void initView() {
        mCalendarAdapter = new WaitiCalendarAdapter(getThisContext());
        mCalendarAdapter.setList(dayList);
        mCalendarAdapter.setOnItemClickListener(this);
        // Seven columns, one per weekday, with Sunday first as the blank-cell count in
        // fillMonthDay implies.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getThisContext(), 7));
        mRecyclerView.setAdapter(mCalendarAdapter);
        mCalendarAdapter.notifyDataSetChanged();
    }

    private void initIntent() {
        if (getActivity() != null) {
            mPatrolTo = (PatrolTo) getActivity().getIntent().getSerializableExtra(Constant.PATROLL_TO);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d(TAG, hidden + "");
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, isVisibleToUser + "");
        slideTab = isVisibleToUser;
        // Old statuses are dropped first, so a fill that skips the request draws no dots rather
        // than the previous month's.
        if (mCalendarList != null) {
            mCalendarList.clear();
        }
        // This can run before the view exists; fillMonthDay and getList check mCalendarAdapter and
        // mPbCircle for null.
        if (!initTab) {
            updateData();
        }
    }

    private void updateData() {
        String[] data = null;
        if (selectMonth != null) {
            data = selectMonth.split("#");
        }
        int currentYear = 0;
        int currentMonth = 0;
        if (data != null) {
            currentYear = Integer.parseInt(data[1]);
            currentMonth = Integer.parseInt(YearsUtil.getMonth2Number(data[0]));
        }

        if (slideTab) {
            // initSlideCount is static on WaitiDoFragment and shared by all instances. The first
            // visible load bumps it and fills the grid without a request, and each later visible
            // load fetches statuses.
            if (WaitiDoFragment.initSlideCount == 0) {
                WaitiDoFragment.initSlideCount++;
                fillMonthDay(currentYear, currentMonth);
            } else {
                getList(currentYear, currentMonth);
            }
        } else {
            // A hidden tab draws the grid without querying statuses.
            fillMonthDay(currentYear, currentMonth);
        }
    }

    @SuppressWarnings("static-access")
	private void fillMonthDay(final int showYear, int showMonth) {
        dayList.clear();
        String nameFirstDayOfMonth = DateUtil.getNameDay(1, showMonth, showYear);
        //到第一天获取星期  并根据星期显示
        int blankSpaces = 0;
        // The blank count is the weekday index of the 1st, with Sunday as 0. For example, a month
        // starting on Wednesday gets 3 null cells, which puts day 1 in the fourth column. A name
        // matching none of the cases leaves 0.
        switch (nameFirstDayOfMonth) {
            case "Monday":
                blankSpaces = 1;
                break;
            case "Tuesday":
                blankSpaces = 2;
                break;
            case "Wednesday":
                blankSpaces = 3;
                break;
            case "Thursday":
                blankSpaces = 4;
                break;
            case "Friday":
                blankSpaces = 5;
                break;
            case "Saturday":
                blankSpaces = 6;
                break;
            case "Sunday":
                blankSpaces = 0;
                break;
        }
        if (blankSpaces > 0) {
            //增加的空格
            int previousYear = showYear;
            int previousMonth = 0;
            if (showMonth == 0) {
                previousMonth = 11;
                previousYear = showYear - 1;
            } else {
                previousMonth = showMonth - 1;
            }
            //减1 如是1月减到12月
            int numDays = DateUtil.getNumberOfDaysMonthYear(previousYear, previousMonth);
            // Runs blankSpaces times, from numDays - blankSpaces + 1 up to numDays. Only nulls are
            // added, so the previous month's length moves the bounds but not the count.
            for (int i = numDays - blankSpaces + 1; i <= numDays; i++) {
                dayList.add(null);
            }
        }
        int numberOfDaysMonthYear = DateUtil.getNumberOfDaysMonthYear(showYear, showMonth);
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(calendar.YEAR);//今年
        int thisMonth = calendar.get(calendar.MONTH) + 1;//注意 calendar.MONTH是从0开始计数  所以实际月份要加1 通常用Calendar.MONTH + 1；
        int thisDay = calendar.get(calendar.DATE);//今天

        Calendar calendarSelect = null;
        int thisYearSelect = 0;//选中的年
        int thisMonthSelect = 0;//选中的月
        int thisDaySelect = 0;//选中的日
        // The selected day comes from the static HistoryListActivity.selectDate shared with the
        // host activity. When it is present, it takes the highlight from today.
        if (HistoryListActivity.selectDate != null && calendar.getTime() != HistoryListActivity.selectDate) {
            calendarSelect = Calendar.getInstance();
            calendarSelect.setTime(HistoryListActivity.selectDate);
            thisYearSelect = calendarSelect.get(calendar.YEAR);//选中的年
            thisMonthSelect = calendarSelect.get(calendar.MONTH) + 1;//注意 calendar.MONTH是从0开始计数  所以实际月份要加1 通常用Calendar.MONTH + 1；
            thisDaySelect = calendarSelect.get(calendar.DATE);//选中的日
        }

        String[] dateArray = null;
        if (selectMonth != null) {
            dateArray = selectMonth.split("#");
        }
        int year = 0;
        int month = 0;
        // The comparisons below use year and month parsed from selectMonth, while each cell's Date
        // is built from showYear and showMonth.
        if (dateArray != null) {
            year = Integer.parseInt(dateArray[1]);
            month = Integer.parseInt(YearsUtil.getMonth2Number(dateArray[0]));
        }

        // Type 1 is highlighted (white on blue, selected), 2 is dark text for past days and 3 is
        // grey text for future days. In the current month, days before today get 2 and days after
        // get 3. Earlier months get 2 throughout and later months get 3 throughout.
        if (!slideTab) {
            for (int i = 1; i <= numberOfDaysMonthYear; i++) {
                boolean selectDateTab = false;//标记是否选择日期
                // The selected day takes type 1 and the before* fields point at it, so the next
                // click can clear it.
                if (calendarSelect != null && thisYearSelect == year && thisMonthSelect == month && i == thisDaySelect) {
                    dayList.add(getCalendarDay(showYear, showMonth, i, 1,false));
                    beforeYear = showYear;
                    beforeMonth = showMonth;
                    beforeDay = i;
                    beforeColo = 0xFF333333;
                    selectDateTab = true;
                    continue;
                }

                if (thisYear == year && thisMonth == month) {
                    if (i == thisDay) {
                        // Today is highlighted only when no day has been selected; otherwise it is
                        // drawn as a past day.
                        if (calendarSelect == null) {
                            dayList.add(getCalendarDay(showYear, showMonth, i, 1,false));
                            beforeYear = showYear;
                            beforeMonth = showMonth;
                            beforeDay = i;
                            beforeColo = 0xFF333333;
                        } else {
                            if (!selectDateTab) {
                                dayList.add(getCalendarDay(showYear, showMonth, i, 2,false));
                            }
                        }
                    } else if (i < thisDay) {
                        dayList.add(getCalendarDay(showYear, showMonth, i, 2,false));
                    } else {
                        dayList.add(getCalendarDay(showYear, showMonth, i, 3,false));
                    }
                } else {
                    // For example, with today in March 2024, showing May 2024 gives type 3 for
                    // every day, while January 2024 or any 2023 month gives type 2.
                    if (year >= thisYear) {
                        if (year == thisYear) {
                            if (month > thisMonth) {
                                dayList.add(getCalendarDay(showYear, showMonth, i, 3,false));
                            } else {
                                dayList.add(getCalendarDay(showYear, showMonth, i, 2,false));
                            }
                        } else {
                            dayList.add(getCalendarDay(showYear, showMonth, i, 3,false));
                        }
                    } else {
                        dayList.add(getCalendarDay(showYear, showMonth, i, 2,false));
                    }
                }
            }
        } else {
            // Same colouring as the branch above, plus a status dot per day taken from
            // mCalendarList.
            for (int i = 1; i <= numberOfDaysMonthYear; i++) {
                boolean spot = false;
                boolean selectDateTab = false;//标记是否选择日期
                int j = 0;

                // Linear search for a status whose day number equals i. On a miss, j ends at the
                // list size, but signColo reads index j only when spot is true.
                for (j = 0; j < mCalendarList.size(); j++) {
                    if (i == Integer.parseInt(mCalendarList.get(j).getCalendarTime())) {
                        spot = true;
                        break;
                    }
                }

                if (calendarSelect != null && thisYearSelect == year && thisMonthSelect == month && i == thisDaySelect) {
                    dayList.add(getCalendarDayColo(showYear, showMonth, i, 1, spot, signColo(spot, j)));
                    beforeYear = showYear;
                    beforeMonth = showMonth;
                    beforeDay = i;
                    beforeColo = 0xFF333333;
                    selectDateTab = true;
                }

                // A flag, rather than continue, keeps the selected day out of the ordinary
                // branches.
                if (!selectDateTab) {
                    if (thisYear == year && thisMonth == month) {
                        if (i == thisDay) {
                            if (calendarSelect == null) {
                                dayList.add(getCalendarDayColo(showYear, showMonth, i, 1, spot, signColo(spot, j)));
                                beforeYear = showYear;
                                beforeMonth = showMonth;
                                beforeDay = i;
                                beforeColo = 0xFF333333;
                            } else {
                                dayList.add(getCalendarDayColo(showYear, showMonth, i, 2, spot, signColo(spot, j)));
                            }
                        } else if (i < thisDay) {
                            dayList.add(getCalendarDayColo(showYear, showMonth, i, 2, spot, signColo(spot, j)));
                        } else {
                            dayList.add(getCalendarDayColo(showYear, showMonth, i, 3, spot, signColo(spot, j)));
                        }
                    } else {
                        if (year >= thisYear) {
                            if (year == thisYear) {
                                if (month > thisMonth) {
                                    dayList.add(getCalendarDayColo(showYear, showMonth, i, 3, spot, signColo(spot, j)));
                                } else {
                                    dayList.add(getCalendarDayColo(showYear, showMonth, i, 2, spot, signColo(spot, j)));
                                }
                            } else {
                                dayList.add(getCalendarDayColo(showYear, showMonth, i, 3, spot, signColo(spot, j)));
                            }
                        } else {
                            dayList.add(getCalendarDayColo(showYear, showMonth, i, 2, spot, signColo(spot, j)));
                        }
                    }
                }
            }
        }

        // More than 35 cells means the month spills into a sixth row of seven; for example, 5
        // blanks plus 31 days makes 36. In that case the host's arrow is told 1, otherwise 0.
        if (dayList.size() > 0 && dayList.size() > 35) {
            WaitiDoFragment.visibleCalendarArrow(1);
        } else {
            WaitiDoFragment.visibleCalendarArrow(0);
        }

        if (mCalendarAdapter != null) {
            mCalendarAdapter.notifyDataSetChanged();
        }

        // Hides the spinner that getList shows, after success, an empty response or a failure
        // alike.
        if (mPbCircle != null) {
            mPbCircle.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a matched status to a dot colour code: 1 for "finish", 2 for "unfinish", 3 for
     * "planWork", and 0 when spot is false or the status is anything else.
     */
    private int signColo(boolean spot, int index) {
        if (spot) {
            if (mCalendarList != null && !mCalendarList.equals("")) {
                if (mCalendarList.get(index).getCalendarStatus().equals("finish")) {//变绿色
                    return 1;
                } else if (mCalendarList.get(index).getCalendarStatus().equals("unfinish")) {//变红色
                    return 2;
                } else if (mCalendarList.get(index).getCalendarStatus().equals("planWork")) {//变橙色
                    return 3;
                }
            }
        }

        return 0;
    }

    /**
     * Builds a cell for a 1-based showMonth with the Date(year - 1900, month, day) constructor.
     * For example, 2024, 3, 5 becomes Date(124, 2, 5), which is 5 March 2024. A type outside 1 to
     * 3 yields null.
     */
    private CalendarDay getCalendarDay(final int showYear, int showMonth, int i, int type, boolean spot) {
        if (type == 1) {
            return new CalendarDay(new Date(showYear - 1900, (showMonth - 1), i), 0xFFFFFFFF, 0xFF5C9EF8, true, spot);
        } else if (type == 2) {
            return new CalendarDay(new Date(showYear - 1900, (showMonth - 1), i), 0xFF333333, 0xFFFFFFFF, false, spot);
        } else if (type == 3) {
            return new CalendarDay(new Date(showYear - 1900, (showMonth - 1), i), 0xFF999999, 0xFFFFFFFF, false, spot);
        }
        return null;
    }

    /**
     * Same three styles as getCalendarDay, with the dot colour code from signColo added.
     */
    private CalendarDay getCalendarDayColo(final int showYear, int showMonth, int i, int type, boolean spot, int spotColo) {
        if (type == 1) {
            return new CalendarDay(new Date(showYear - 1900, (showMonth - 1), i), 0xFFFFFFFF, 0xFF5C9EF8, true, spot, spotColo);
        } else if (type == 2) {
            return new CalendarDay(new Date(showYear - 1900, (showMonth - 1), i), 0xFF333333, 0xFFFFFFFF, false, spot, spotColo);
        } else if (type == 3) {
            return new CalendarDay(new Date(showYear - 1900, (showMonth - 1), i), 0xFF999999, 0xFFFFFFFF, false, spot, spotColo);
        }
        return null;
    }

    @Override
    public void onItemClick(final CalendarDay item) {
        // Null items, which are the blank cells, are ignored.
        if (item != null) {
            if (item.getDate() != null) {
                HistoryListActivity.selectDate = item.getDate();
            }

            for (int i = 0; i < dayList.size(); i++) {
                // The old cell is found by rebuilding its Date from the before* fields and
                // comparing with equals. It gets back its saved text colour and a white
                // background.
                if (dayList.get(i) != null && new Date((beforeYear - 1900), (beforeMonth - 1), beforeDay).equals(dayList.get(i).getDate())) {
                    dayList.get(i).setTextColor(beforeColo);
                    dayList.get(i).setTextBackColor(0xFFFFFFFF);
                    dayList.get(i).setSelect(false);
                }
            }

            // Clearing runs first, so clicking the already highlighted day leaves it highlighted.
            // The clicked cell's text colour is saved before it turns white on blue, and its month
            // is stored 1-based.
            for (int i = 0; i < dayList.size(); i++) {
                if (dayList.get(i) != null && dayList.get(i).getDate().equals(item.getDate())) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(item.getDate());
                    int thisYear = calendar.get(calendar.YEAR);
                    int thisMonth = calendar.get(calendar.MONTH) + 1;//注意 calendar.MONTH是从0开始计数  所以实际月份要加1 通常用Calendar.MONTH + 1；
                    int thisDay = calendar.get(calendar.DATE);

                    beforeColo = item.getTextColor();
                    beforeYear = thisYear;
                    beforeMonth = thisMonth;
                    beforeDay = thisDay;
                    dayList.get(i).setTextColor(0xFFFFFFFF);
                    dayList.get(i).setTextBackColor(0xFF5C9EF8);
                    dayList.get(i).setSelect(true);
                }
            }

            // mCalendarAdapter is created in initView, so this path relies on onCreateView having
            // run.
            mCalendarAdapter.notifyDataSetChanged();
            mOnItemClickFragment.onFragmentItemClick();
        }
    }

    /**
     * 获取月历任务状态
     */
    private void getList(final int year, final int month) {
        // Shows the spinner and requests the statuses for the month's first day. The grid is
        // refilled from whatever arrives, and fillMonthDay hides the spinner again.
        OrdersApi api = ApiClient.create(OrdersApi.class);
        if (mPbCircle != null) {
            mPbCircle.setVisibility(View.VISIBLE);
        }

        String date;
        // The month is zero-padded; for example, year 2024 with month 3 gives "2024-03-01", and
        // with month 11 gives "2024-11-01".
        if (month < 10) {
            date = year + "-0" + month + "-" + "01";
        } else {
            date = year + "-" + month + "-" + "01";
        }
        // The session id comes from mUserHelper, inherited from BaseFragment.
        api.getCalendarStatus(mUserHelper.getSid(), date, new HttpCallback<MessageTo<List<CalendarStatusTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<CalendarStatusTo>> msg, Response response) {
                // Without data, the grid is still drawn from the current mCalendarList, and the
                // server message, if any, is shown as a toast.
                if (msg == null || msg.getData() == null) {
                    fillMonthDay(year, month);
                    AndTools.showToast(HistoryCalendarFragment.this.getThisContext(), msg != null ? msg.getMessage() : null);
                    return;
                }

                mCalendarList.clear();
                // Statuses must be converted to day numbers before fillMonthDay parses them with
                // Integer.parseInt.
                mCalendarList = msg.getData();
                getSplicingCalendar();
                fillMonthDay(year, month);
                // The host callback fires only after the grid has been rebuilt with the new
                // statuses.
                mOnItemClickFragmentCallback.onFragmentCallback();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // On failure, the grid is drawn without new statuses, so the spinner still gets
                // hidden.
                fillMonthDay(year, month);
            }
        });
    }

    /**
     * 将日期截取为当月的日
     */
    private void getSplicingCalendar() {
        // Rewrites each calendarTime to its day of month by parsing the characters from index 8 on
        // and printing them back. For example, "2024-03-07" becomes "7", which fillMonthDay
        // compares as an int.
        if (mCalendarList != null && mCalendarList.size() > 0) {
            for (int i = 0; i < mCalendarList.size(); i++) {
                if (mCalendarList.get(i) != null && mCalendarList.get(i).toString().length() > 8) {
                    String date = mCalendarList.get(i).getCalendarTime().substring(8, mCalendarList.get(i).getCalendarTime().length());
                    mCalendarList.get(i).setCalendarTime(String.valueOf(Integer.parseInt(date)));
                }
            }
        }
    }
}

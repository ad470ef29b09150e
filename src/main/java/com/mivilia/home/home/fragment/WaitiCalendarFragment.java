/*
 * Shows one month as a seven-column grid of CalendarDay cells and lets the user pick a day.
 * setDate supplies the month as a 'month#year' string. onCreateView and setUserVisibleHint go
 * through updateData, which either builds the grid locally with fillMonthDay or first fetches
 * per-day statuses with getList and then builds it with status marks. Cell colors depend on today
 * and on the picked date kept in WaitiDoFragment's static selectDate, which onItemClick also
 * writes. The before* fields remember the highlighted cell so the next click can restore it.
 */
package com.mivilia.home.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
 * Lint's ValidFragment check is suppressed because the only constructor takes the two click
 * callbacks, and those callbacks can be set only through it.
 */
@SuppressLint("ValidFragment")
public class WaitiCalendarFragment extends BaseFragment implements OnItemClickListener<CalendarDay> {
    private static String TAG = WaitiCalendarFragment.class.getSimpleName();
    /**
     * Both view fields are filled by the injector during onCreateView and are null before that.
     */
    @InjectView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    @InjectView(R.id.pb_circle)
    protected ProgressBar mPbCircle;
    private View mRootView;
    private PatrolTo mPatrolTo;
    private WaitiCalendarAdapter mCalendarAdapter;
    /**
     * Backing list for the grid, handed to the adapter: null entries are blank leading cells, and
     * the rest hold one CalendarDay per day of the month.
     */
    private List<CalendarDay> dayList = new ArrayList<>();
    /**
     * Per-day statuses from the server. After getSplicingCalendar each calendarTime holds only a
     * day number. The list is cleared on each visibility change and replaced, not appended to, by
     * getList.
     */
    private List<CalendarStatusTo> mCalendarList = new ArrayList<>();
    /**
     * beforeColo and beforeYear/Month/Day describe the highlighted cell: its text color before
     * highlighting and its date with a 1-based month. onItemClick uses them to restore that cell.
     */
    private int beforeColo = 0xff333333;
    private OnItemClickFragment mOnItemClickFragment;
    private OnItemClickFragmentCallback mOnItemClickFragmentCallback;
    /**
     * Month to show, as 'month#year': index 0 is turned into a number by YearsUtil and index 1 is
     * parsed as the year.
     */
    private String selectMonth;
    private int beforeYear = 0;
    private int beforeMonth = 0;
    private int beforeDay = 0;
    /**
     * initTab holds back the reload in setUserVisibleHint until onCreateView has done the first
     * load. slideTab keeps the last visibility hint; it picks the network path in updateData and
     * the status-marking branch in fillMonthDay.
     */
    private boolean initTab = false;
    private boolean slideTab = false;

    @SuppressLint("ValidFragment")
    public WaitiCalendarFragment(OnItemClickFragment mOnItemClickFragment, OnItemClickFragmentCallback mOnItemClickFragmentCallback) {
        this.mOnItemClickFragment = mOnItemClickFragment;
        this.mOnItemClickFragmentCallback = mOnItemClickFragmentCallback;
    }

    /**
     * Must be called before the view is created, because onCreateView loads from these values;
     * passing initTab true stops setUserVisibleHint from loading a second time.
     */
    public void setDate(String selectMonth, boolean initTab) {
        this.selectMonth = selectMonth;
        this.initTab = initTab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_calendar, container, false);
        // Injection must come before initView, which configures mRecyclerView, and initView must
        // come before updateData so that fillMonthDay finds an adapter to notify.
        ButterKnife.inject(this, mRootView);
        initIntent();
        initView();
        updateData();
        // Clearing initTab lets later visibility changes reload the month.
        initTab = false;
        return mRootView;
    }

    private void initView() {
        mCalendarAdapter = new WaitiCalendarAdapter(getThisContext());
        mCalendarAdapter.setList(dayList);
        mCalendarAdapter.setOnItemClickListener(this);
        // Seven columns, one per weekday, match the leading blank cells fillMonthDay adds, so day
        // 1 lands under its weekday.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getThisContext(), 7));
        mRecyclerView.setAdapter(mCalendarAdapter);
        mCalendarAdapter.notifyDataSetChanged();
    }

    private void initIntent() {
        // The extra is read only while attached to an activity; otherwise mPatrolTo stays null.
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
        // Old statuses are dropped first, so a grid filled without a fresh fetch carries no marks
        // from an earlier one.
        if (mCalendarList != null) {
            mCalendarList.clear();
        }
        // Skipped while initTab is set, which leaves the first load to onCreateView.
        if (!initTab) {
            updateData();
        }
    }

    /**
     * Parses year and month from selectMonth; both stay 0 when it is null. When visible, the call
     * made while the shared initSlideCount is 0 bumps it and builds the grid without fetching, and
     * later calls fetch through getList, whose callbacks fill the grid. When not visible, the grid
     * is built locally at once.
     */
    private void updateData() {
        String[] data = null;
        if (selectMonth != null) {
            data = selectMonth.split("#");
        }
        int currentYear = 0;
        int currentMonth = 0;
        if (data != null) {
            // selectMonth must contain '#'; with no year part, data[1] would throw.
            currentYear = Integer.parseInt(data[1]);
            currentMonth = Integer.parseInt(YearsUtil.getMonth2Number(data[0]));
        }
        if (slideTab) {
            if (WaitiDoFragment.initSlideCount == 0) {
                WaitiDoFragment.initSlideCount += 1;
                fillMonthDay(currentYear, currentMonth);
            } else {
                getList(currentYear, currentMonth);
            }
        } else {
            fillMonthDay(currentYear, currentMonth);
        }
    }

    /**
     * Rebuilds dayList for showYear/showMonth: blank cells to align day 1, then one tagged cell
     * per day, with status marks when slideTab is set. It then reports the row count to the host,
     * notifies the adapter and hides the progress bar, which is how each getList outcome hides the
     * bar it showed.
     */
    private void fillMonthDay(int showYear, int showMonth) {
        dayList.clear();
        String nameFirstDayOfMonth = DateUtil.getNameDay(1, showMonth, showYear);
        int blankSpaces = 0;
        // Weeks start on Sunday: day 1's weekday gives its column, from Sunday 0 to Saturday 6,
        // and that many blank cells go before it. A name that matches no case leaves 0.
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
            int numberOfDaysLastMonthBefore;
            int previousMonth = showMonth;
            int previousYear = showYear;
            // Month 0 wraps to 11 of the previous year; any other month is decremented.
            if (previousMonth == 0) {
                previousMonth = 11;
                previousYear--;
            } else {
                previousMonth--;
            }
            numberOfDaysLastMonthBefore = DateUtil.getNumberOfDaysMonthYear(previousYear, previousMonth);
            // Only the count matters: the loop runs from n-blankSpaces+1 to n, exactly blankSpaces
            // times, adding null cells, so a month starting on Wednesday gets three.
            for (int i = numberOfDaysLastMonthBefore - blankSpaces + 1; i <= numberOfDaysLastMonthBefore; i++) {
                dayList.add(null);
            }
        }
        boolean selectDateTab;
        int numberOfDaysMonthYear = DateUtil.getNumberOfDaysMonthYear(showYear, showMonth);
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to compare with the 1-based months parsed from
        // selectMonth.
        int thisMonth = calendar.get(Calendar.MONTH) + 1;
        int thisDay = calendar.get(Calendar.DATE);
        Calendar calendarSelect = null;
        int thisYearSelect = 0;
        int thisMonthSelect = 0;
        int thisDaySelect = 0;
        // When a date has been picked, its year, 1-based month and day are taken for highlighting;
        // otherwise calendarSelect stays null and today is highlighted instead.
        if (WaitiDoFragment.selectDate != null) {
            if (calendar.getTime() != WaitiDoFragment.selectDate) {
                calendarSelect = Calendar.getInstance();
                calendarSelect.setTime(WaitiDoFragment.selectDate);
                thisYearSelect = calendarSelect.get(Calendar.YEAR);
                thisMonthSelect = calendarSelect.get(Calendar.MONTH) + 1;
                thisDaySelect = calendarSelect.get(Calendar.DATE);
            }
        }
        // year and month are derived again from selectMonth and drive every color comparison
        // below, while cell dates come from showYear and showMonth.
        String[] dateArray = null;
        if (selectMonth != null) {
            dateArray = selectMonth.split("#");
        }
        int year = 0;
        int month = 0;
        if (dateArray != null) {
            year = Integer.parseInt(dateArray[1]);
            month = Integer.parseInt(YearsUtil.getMonth2Number(dateArray[0]));
        }
        // Branch without status marks. Tag 1 is highlighted (white on blue, selected), 2 is dark
        // text and 3 is grey text. If the picked day is in this month it gets tag 1, and continue
        // skips the today checks so that day is not added twice.
        if (!slideTab) {
            for (int i = 1; i <= numberOfDaysMonthYear; i++) {
                selectDateTab = false;
                if (calendarSelect != null) {
                    if ((thisYearSelect == year && thisMonthSelect == month)) {
                        if (i == thisDaySelect) {
                            dayList.add(getCalendarDay(showYear, showMonth, i, 1, false));
                            beforeYear = showYear;
                            beforeMonth = showMonth;
                            beforeDay = i;
                            beforeColo = 0xff333333;
                            selectDateTab = true;
                            continue;
                        }
                    }
                }
                // In the current month, days before today are dark and later days grey; today is
                // highlighted only when nothing is picked, otherwise dark. Example with today the
                // 10th and nothing picked: days 1-9 get tag 2, day 10 gets tag 1, and day 11
                // onward gets tag 3.
                if ((thisYear == year && thisMonth == month)) {
                    if (i == thisDay) {
                        if (calendarSelect == null) {
                            dayList.add(getCalendarDay(showYear, showMonth, i, 1, false));
                            beforeYear = showYear;
                            beforeMonth = showMonth;
                            beforeDay = i;
                            beforeColo = 0xff333333;
                        } else {
                            if (!selectDateTab) {
                                dayList.add(getCalendarDay(showYear, showMonth, i, 2, false));
                            }
                        }
                    } else if (i < thisDay) {
                        dayList.add(getCalendarDay(showYear, showMonth, i, 2, false));
                    } else {
                        dayList.add(getCalendarDay(showYear, showMonth, i, 3, false));
                    }
                } else {
                    // Other months: later months of this year and any later year are grey, while
                    // earlier months and years are dark.
                    if (year >= thisYear) {
                        if (year == thisYear) {
                            if (month > thisMonth) {
                                dayList.add(getCalendarDay(showYear, showMonth, i, 3, false));
                            } else {
                                dayList.add(getCalendarDay(showYear, showMonth, i, 2, false));
                            }
                        } else {
                            dayList.add(getCalendarDay(showYear, showMonth, i, 3, false));
                        }
                    } else {
                        dayList.add(getCalendarDay(showYear, showMonth, i, 2, false));
                    }
                }
            }
        } else {
            // Status branch, with the same tag rules, but each cell also carries spot and a mark
            // code from signColo.
            for (int i = 1; i <= numberOfDaysMonthYear; i++) {
                boolean spot = false;
                int j = 0;
                // Finds the first status whose calendarTime, already cut to a day number, equals
                // i. j then indexes that status, or equals the list size when none matches, which
                // signColo never reads because spot is false then.
                for (; j < mCalendarList.size(); j++) {
                    if (i == Integer.parseInt(mCalendarList.get(j).getCalendarTime())) {
                        spot = true;
                        break;
                    }
                }
                selectDateTab = false;
                if (calendarSelect != null) {
                    if ((thisYearSelect == year && thisMonthSelect == month)) {
                        if (i == thisDaySelect) {
                            // There is no continue here, so selectDateTab keeps the check below
                            // from adding the picked day a second time.
                            dayList.add(getCalendarDayColo(showYear, showMonth, i, 1, spot, signColo(spot, j)));
                            beforeYear = showYear;
                            beforeMonth = showMonth;
                            beforeDay = i;
                            beforeColo = 0xff333333;
                            selectDateTab = true;
                        }
                    }
                }
                if (!selectDateTab) {
                    if ((thisYear == year && thisMonth == month)) {
                        if (i == thisDay) {
                            if (calendarSelect == null) {
                                dayList.add(getCalendarDayColo(showYear, showMonth, i, 1, spot, signColo(spot, j)));
                                beforeYear = showYear;
                                beforeMonth = showMonth;
                                beforeDay = i;
                                beforeColo = 0xff333333;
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
        // More than 35 cells need a sixth row of seven, so 1 is passed, else 0. Example: a 31-day
        // month starting on Friday has 5 blanks plus 31 days, 36 cells, giving 1.
        if (dayList.size() > 0) {
            if (dayList.size() > 35) {
                WaitiDoFragment.visibleCalendarArrow(1);
            } else {
                WaitiDoFragment.visibleCalendarArrow(0);
            }
        } else {
            WaitiDoFragment.visibleCalendarArrow(0);
        }
        // These guards cover calls made before the view is built or after the injected views are
        // reset.
        if (mCalendarAdapter != null) {
            mCalendarAdapter.notifyDataSetChanged();
        }
        if (mPbCircle != null) {
            mPbCircle.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the matched status to a mark code: finish gives 1, unfinish 2, planWork 3, and spot
     * false or any other status gives 0. position must be a valid index whenever spot is true.
     */
    private int signColo(boolean spot, int position) {
        if (spot) {
            if (mCalendarList == null || mCalendarList.equals("")) {
                return 0;
            } else if (mCalendarList.get(position).getCalendarStatus().equals("finish")) {
                return 1;
            } else if (mCalendarList.get(position).getCalendarStatus().equals("unfinish")) {
                return 2;
            } else if (mCalendarList.get(position).getCalendarStatus().equals("planWork")) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * Builds the cell for day i by tag: 1 is white text on blue and selected, 2 is dark text on
     * white, 3 is grey text on white, and any other tag returns null. The Date constructor takes
     * years since 1900 and a 0-based month, hence the -1900 and the -1 on the 1-based showMonth.
     */
    private CalendarDay getCalendarDay(int showYear, int showMonth, int i, int tag, boolean spot) {
        if (tag == 1) {
            return new CalendarDay(new Date(showYear - 1900, showMonth - 1, i), Color.WHITE, 0xFF5C9EF8, true, spot);
        } else if (tag == 2) {
            return new CalendarDay(new Date(showYear - 1900, showMonth - 1, i), 0xFF333333, Color.WHITE, false, spot);
        } else if (tag == 3) {
            return new CalendarDay(new Date(showYear - 1900, showMonth - 1, i), 0xFF999999, Color.WHITE, false, spot);
        }
        return null;
    }

    /**
     * Same tags and Date offsets as getCalendarDay, also passing signColo's mark code into the
     * CalendarDay.
     */
    private CalendarDay getCalendarDayColo(int showYear, int showMonth, int i, int tag, boolean spot, int signColo) {
        if (tag == 1) {
            return new CalendarDay(new Date(showYear - 1900, showMonth - 1, i), Color.WHITE, 0xFF5C9EF8, true, spot, signColo);
        } else if (tag == 2) {
            return new CalendarDay(new Date(showYear - 1900, showMonth - 1, i), 0xFF333333, Color.WHITE, false, spot, signColo);
        } else if (tag == 3) {
            return new CalendarDay(new Date(showYear - 1900, showMonth - 1, i), 0xFF999999, Color.WHITE, false, spot, signColo);
        }
        return null;
    }

    @Override
    public void onItemClick(CalendarDay item) {
        if (item != null) {
            if (item.getDate() != null) {
                WaitiDoFragment.selectDate = item.getDate();
            }
            for (int j = 0; j < dayList.size(); j++) {
                if (dayList.get(j) != null) {
                    // The old highlight is found by rebuilding its Date with the same -1900 and -1
                    // offsets getCalendarDay uses, so equals matches the stored cell.
                    if (new Date(beforeYear - 1900, beforeMonth - 1, beforeDay).equals(dayList.get(j).getDate())) {
                        dayList.get(j).setTextColor(beforeColo);
                        dayList.get(j).setTextBackColor(Color.WHITE);
                        dayList.get(j).setSelect(false);
                    }
                }
            }
            for (int j = 0; j < dayList.size(); j++) {
                if (dayList.get(j) != null) {
                    if (dayList.get(j).getDate().equals(item.getDate())) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(item.getDate());
                        int thisYear = calendar.get(Calendar.YEAR);
                        int thisMonth = calendar.get(Calendar.MONTH) + 1;
                        int thisDay = calendar.get(Calendar.DATE);
                        // beforeColo is read from the tapped item before the cell's color is set
                        // to white, so it keeps the pre-highlight color for the next click to
                        // restore.
                        beforeColo = item.getTextColor();
                        beforeYear = thisYear;
                        beforeMonth = thisMonth;
                        beforeDay = thisDay;
                        dayList.get(j).setTextColor(Color.WHITE);
                        dayList.get(j).setTextBackColor(0xFF5C9EF8);
                        dayList.get(j).setSelect(true);
                    }
                }
            }
            mCalendarAdapter.notifyDataSetChanged();
            mOnItemClickFragment.onFragmentItemClick();
        }
    }

    /**
     * Fetches the month's per-day statuses and shows the progress bar meanwhile. Each callback
     * outcome ends in fillMonthDay, which hides the bar again.
     */
    private void getList(final int year, final int month) {
        final OrdersApi api = ApiClient.create(OrdersApi.class);
        if (mPbCircle != null) {
            mPbCircle.setVisibility(View.VISIBLE);
        }
        String date;
        // The month is zero-padded to two digits and the day is fixed at 01: month 5 gives
        // year-05-01, and month 11 gives year-11-01.
        if (month < 10) {
            date = year + "-" + "0" + month + "-" + "01";
        } else {
            date = year + "-" + month + "-" + "01";
        }
        api.getCalendarStatus(mUserHelper.getSid(), date, new HttpCallback<MessageTo<List<CalendarStatusTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<CalendarStatusTo>> msg, Response response) {
                if (msg != null && msg.getData() != null) {
                    // The old list is cleared, then replaced by the response list.
                    // getSplicingCalendar must run before fillMonthDay, because day matching
                    // parses calendarTime as a bare number.
                    mCalendarList.clear();
                    mCalendarList = msg.getData();
                    getSplicingCalendar();
                    fillMonthDay(year, month);
                    // The host callback fires only after a successful load that has data.
                    mOnItemClickFragmentCallback.onFragmentCallback();
                } else {
                    // Without data the grid is still built, without fresh marks, and the server
                    // message is shown when there is one.
                    fillMonthDay(year, month);
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Base failure handling runs first; then the grid is built from the current
                // mCalendarList.
                super.failure(error);
                fillMonthDay(year, month);
            }
        });
    }

    /**
     * Cuts each status's calendarTime to the text from index 8 on and parses it, dropping a
     * leading zero: for a yyyy-MM-dd value with day part '07', the stored value becomes '7'.
     * Entries that are null, or whose toString is 8 characters or shorter, are left unchanged.
     */
    private void getSplicingCalendar() {
        if (mCalendarList != null) {
            if (mCalendarList.size() > 0) {
                for (int i = 0; i < mCalendarList.size(); i++) {
                    if (mCalendarList.get(i) != null) {
                        if (mCalendarList.get(i).toString().length() > 8) {
                            String distance = mCalendarList.get(i).getCalendarTime().substring(8, mCalendarList.get(i).getCalendarTime().length());
                            int distanceDate = Integer.parseInt(distance);
                            mCalendarList.get(i).setCalendarTime(distanceDate + "");
                        }
                    }
                }
            }
        }
    }
}

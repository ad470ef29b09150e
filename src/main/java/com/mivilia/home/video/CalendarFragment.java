/*
 * Shows one month as a seven-column day grid and lets the user pick a day. CalendarActivity passes
 * each page a month#year string through setDate, and onCreateView inflates the layout, binds the
 * views and fills dayList through updateData and fillMonthDay. getCalendarDay gives each cell one
 * of three styles: selected, ordinary, or locked for days after today. Tapping a day that is not
 * locked restyles the grid and writes the date to CalendarActivity's static return fields and to
 * PlaybackActivity.DateSelect, which fillMonthDay also reads to mark the selected day.
 */
package com.mivilia.home.video;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.bean.CalendarDay;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.patrolling.adapter.CalendarAdapter;
import com.mivilia.home.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarFragment extends BaseFragment implements OnItemClickListener<CalendarDay> {
    @InjectView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    @InjectView(R.id.nested_scroll_view)
    protected NestedScrollView mNestedScrollView;
    private CalendarAdapter mCalendarAdapter;
    private TextView mTitle;
    /**
     * Leading null entries are blank cells before day 1; each entry after them is one CalendarDay.
     */
    private List<CalendarDay> dayList = new ArrayList<>();
    private View mRootView;

    //当前Fragment中的时间
    private String selectDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_playback_calendar, container, false);
        ButterKnife.inject(this, mRootView);

        initView();
        updateData();
        return mRootView;
    }

    private void initView() {
        mCalendarAdapter = new CalendarAdapter(getThisContext());
        mCalendarAdapter.setList(dayList);
        mCalendarAdapter.setOnItemClickListener(this);
        // Seven columns, so with the leading blanks each day falls under its weekday.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getThisContext(), 7));
        mRecyclerView.setAdapter(mCalendarAdapter);
        mTitle = (TextView) mRootView.findViewById(R.id.title);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Parses selectDate as month#year, so "3#2019" gives year 2019 and month 3, then refills the
     * grid. A string without exactly one # leaves the grid unchanged, and setDate must have been
     * called first.
     */
    public void updateData() {
        String[] data = selectDate.split("#");
        if (data != null && data.length == 2) {
            int currentYear = Integer.parseInt(data[1]);
            int currentMonth = Integer.parseInt(data[0]);
            fillMonthDay(currentYear, currentMonth);
        }
    }

    /**
     * showMonth is 1-based here, as passed by updateData. The weekday name of day 1 sets the
     * number of blank leading cells in a Sunday-first grid: Wednesday gives 3, so day 1 lands in
     * the fourth column. A name that matches no case gives 0 blanks.
     */
    public void fillMonthDay(int showYear, int showMonth) {
        dayList.clear();
        String firstDay = DateUtil.getNameDay(1, showMonth, showYear);
        int firstDayCount = 0;
        switch (firstDay) {
            case "Monday":
                firstDayCount = 1;
                break;
            case "Tuesday":
                firstDayCount = 2;
                break;
            case "Wednesday":
                firstDayCount = 3;
                break;
            case "Thursday":
                firstDayCount = 4;
                break;
            case "Friday":
                firstDayCount = 5;
                break;
            case "Saturday":
                firstDayCount = 6;
                break;
            case "Sunday":
                firstDayCount = 0;
                break;
        }
        // The previous month's length only sets the loop bounds; the loop runs from
        // count-firstDayCount+1 to count, which adds exactly firstDayCount nulls.
        if (firstDayCount > 0) {
            int temp = showYear;
            int lastMonth;
            if (showMonth == 0) {
                lastMonth = 11;
                temp -= 1;
            } else {
                lastMonth = showMonth - 1;
            }
            int count = DateUtil.getNumberOfDaysMonthYear(temp, lastMonth);
            for (int i = count - firstDayCount + 1; i <= count; i++) {
                dayList.add(null);
            }
        }
        int size = DateUtil.getNumberOfDaysMonthYear(showYear, showMonth);
        Calendar calendar = Calendar.getInstance();
        // The globally selected date decides which day of this month, if any, is drawn selected.
        calendar.setTime(PlaybackActivity.DateSelect);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);

        //当前时间
        Calendar currentCalendar = Calendar.getInstance();
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
        int currenDate = currentCalendar.get(Calendar.DATE);


        // In the selected date's month, its day is type 1, days up to today's day number are type
        // 2, and later days are type 3 only when the month number equals the current month's. In
        // other months, days after today are type 3 only in the current year and month. For
        // example, with today 10 March and 5 March selected, day 5 is selected, other days up to
        // 10 are ordinary, and days 11–31 are locked.
        for (int i = 1; i <= size; i++) {
            if (showYear == year && showMonth == month) {
                if (i == date) {
                    // selected
                    dayList.add(getCalendarDay(showYear, showMonth, i, 1, false));
                } else if (i <= currenDate) {
                    // passed
                    dayList.add(getCalendarDay(showYear, showMonth, i, 2, false));
                } else {
                    if (showMonth != currentMonth) {
                        dayList.add(getCalendarDay(showYear, showMonth, i, 2, false));
                    } else {
                        //Locked
                        dayList.add(getCalendarDay(showYear, showMonth, i, 3, false));
                    }
                }
            } else if (showYear == currentYear && showMonth == currentMonth && i > currenDate) {
                //Locked
                dayList.add(getCalendarDay(showYear, showMonth, i, 3, false));
            } else {
                // passed
                dayList.add(getCalendarDay(showYear, showMonth, i, 2, false));
            }
        }
        // The title shows the year and month with unit characters, for example "2019年3月".
        mTitle.setText(showYear + "年" + showMonth + "月");
        mCalendarAdapter.notifyDataSetChanged();
    }


    /**
     * Type 1 gives the selected style with its select flag set, type 2 the ordinary style, type 3
     * the style whose text colour onItemClick treats as locked, and any other type null. The Date
     * constructor takes the year minus 1900 and a 0-based month, so showMonth must be 1-based:
     * (2019, 3, 7) is 7 March 2019.
     */
    public static CalendarDay getCalendarDay(int showYear, int showMonth, int day, int type, boolean spot) {
        if (type == 1) {
            return new CalendarDay(new Date(showYear - 1900, showMonth - 1, day), 0xffffffff, 0xff5c9ef8, true, spot);
        } else if (type == 2) {
            return new CalendarDay(new Date(showYear - 1900, showMonth - 1, day), 0xff333333, 0xffffffff, false, spot);
        } else if (type == 3) {
            return new CalendarDay(new Date(showYear - 1900, showMonth - 1, day), 0xff999999, 0xffffffff, false, spot);
        }
        return null;
    }


    /**
     * Called by CalendarActivity.initData right after creating the page, with a month#year string.
     */
    public void setDate(String date) {
        selectDate = date;
    }


    @Override
    public void onItemClick(CalendarDay item) {
        // Blank cells and locked days (text colour 0xff999999) are ignored.
        if (item != null && item.getTextColor() != 0xff999999) {
            for (int i = 0; i < dayList.size(); i++) {
                CalendarDay calendarDay = dayList.get(i);
                if (calendarDay != null) {
                    // The cell matching the tapped date takes the selected style. Any other cell
                    // still flagged as selected goes back to the ordinary style, so a month shows
                    // at most one selection after a tap.
                    if (calendarDay.getDate().equals(item.getDate())) {
                        calendarDay.setTextColor(0xffffffff);
                        calendarDay.setTextBackColor(0xff5c9ef8);
                        calendarDay.setSelect(true);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(calendarDay.getDate());
                        int year = cal.get(Calendar.YEAR);
                        CalendarActivity.yearReturn = year;
                        cal.setTime(calendarDay.getDate());
                        int month = cal.get(Calendar.MONTH) + 1;
                        //由于月份是零开头，注意转换
                        CalendarActivity.monthReturn = month;
                        cal.setTime(calendarDay.getDate());
                        int day = cal.get(Calendar.DAY_OF_MONTH);
                        CalendarActivity.dayReturn = day;
                        // CalendarActivity's confirm button reads these static values, and
                        // DateSelect decides which day fillMonthDay marks when pages are refilled.
                        PlaybackActivity.DateSelect = calendarDay.getDate();
                    } else if (calendarDay.isSelect()) {
                        calendarDay.setSelect(false);
                        calendarDay.setTextColor(0xff333333);
                        calendarDay.setTextBackColor(0xffffffff);
                    }
                }
            }
            mCalendarAdapter.notifyDataSetChanged();

            Date date = item.getDate();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            // Unlike fillMonthDay's argument, this month is Calendar's 0-based value, so March is
            // 2.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            int maxDay = DateUtil.getNumberOfDaysMonthYear(year, month);
            // calendar1 starts at the tapped date and the branches below move it. If day differs
            // from maxDay it advances one day. Otherwise it goes to day 1 of the month set from
            // month, or to January 1 of the next year in the month-12 branch.
            Calendar calendar1 = Calendar.getInstance(Locale.ENGLISH);
            calendar1.setTime(item.getDate());

            if (month != 12) {
                if (maxDay != day) {
                    calendar1.add(Calendar.DATE, 1);
                } else {
                    calendar1.set(Calendar.MONTH, month);
                    calendar1.set(Calendar.DATE, 1);
                }

            } else {
                if (maxDay != day) {
                    calendar1.add(Calendar.DATE, 1);
                } else {
                    calendar1.set(Calendar.YEAR, year + 1);
                    calendar1.set(Calendar.MONTH, 0);
                    calendar1.set(Calendar.DATE, 1);
                }
            }
        }
    }


}

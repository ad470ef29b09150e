/*
 * Shows one month of patrol history for one patrol point: a seven-column calendar grid, a count
 * for the month, and a horizontal list of the logs for one day. Both onStart and onResume run
 * updateData, which parses the selected month, rebuilds the grid, and then calls initData.
 * initData sends up to three requests: the month count, the days that have logs (this rebuilds the
 * grid with dots), and today's logs when the selected month is the current one. Tapping a past or
 * current day moves the highlight to it and reloads the list through update.
 */
package com.mivilia.home.patrolling.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PatrolApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.bean.CalendarDay;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.config.YearsUtil;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.patrolling.adapter.CalendarAdapter;
import com.mivilia.home.patrolling.adapter.PatrollingDotChildAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DateUtil;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.patrol.PatrolLogFindParam;
import com.mivilia.ihome.module.patrol.PatrolLogTo;
import com.mivilia.ihome.module.patrol.PatrolTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * desc : 巡更
 */
public class PatrollingFragment extends BaseFragment implements OnItemClickListener<CalendarDay> {

    private static String TAG = PatrollingFragment.class.getSimpleName();
    @InjectView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    @InjectView(R.id.text_patrolling_count)
    protected TextView mTextPatrolCount;


    @InjectView(R.id.text_count)
    protected TextView mTextCount;


    @InjectView(R.id.recycler_view_01)
    protected RecyclerView mRecyclerView01;


    @InjectView(R.id.layout_item)
    protected LinearLayout mLayoutItem;


    /**
     * Grid cells in display order. Null entries are the blank cells before day 1, followed by one
     * CalendarDay per day of the month. fillMonthDay and fillMonthDayGai refill this list in place
     * and then notify mCalendarAdapter.
     */
    private List<CalendarDay> dayList = new ArrayList<>();
    private CalendarAdapter mCalendarAdapter;

    /**
     * Day numbers of the month that have logs, set by getList. fillMonthDayGai walks it with a
     * single index, so it has to be in ascending order.
     */
    private List<Integer> daySpot = new ArrayList<>();
    /**
     * Patrol id from setDate. Only getList uses it; the count and log requests take the id from
     * mPatrolTo.
     */
    private String patrolSid;
    /**
     * Selected month as two parts joined by "#": part 0 goes through YearsUtil.getMonth2Number and
     * part 1 is parsed as the year. It stays null until setDate runs, and every rebuild splits it.
     */
    private String selectDate;
    /**
     * Logs for the chosen day, shown in mRecyclerView01. update clears and refills this list, and
     * onResume empties it.
     */
    private List<PatrolLogTo> mLogList = new ArrayList<>();
    private PatrollingDotChildAdapter mAdapter;

    /**
     * Read from the host activity's intent under Constant.PATROLL_TO. Both server log queries
     * dereference it, so it must be present.
     */
    private PatrolTo mPatrolTo;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_patrolling_detail, container, false);
        // Views have to be bound before initView, which configures mRecyclerView. initIntent runs
        // here so mPatrolTo is set before onStart starts any request.
        ButterKnife.inject(this, mRootView);
        initIntent();
        initView();
        return mRootView;

    }

    private void initView() {

        this.mCalendarAdapter = new CalendarAdapter(getThisContext());
        this.mCalendarAdapter.setList(dayList);
        this.mCalendarAdapter.setOnItemClickListener(this);
        // Seven columns give one per weekday with Sunday first, which matches the count of blank
        // cells that fillMonthDay adds.
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(getThisContext(), 7));
        this.mRecyclerView.setAdapter(mCalendarAdapter);
    }

    private void initIntent() {
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            mPatrolTo = (PatrolTo) intent.getSerializableExtra(Constant.PATROLL_TO);
        }
    }

    /**
     * Called at the end of every fillMonthDay, so each onStart and onResume creates a new log
     * adapter and sends the requests again.
     */
    private void initData() {
        this.mAdapter = new PatrollingDotChildAdapter(getThisContext());
        this.mAdapter.setFromDetail(1);
        this.mAdapter.setList(mLogList);
        this.mRecyclerView01.setLayoutManager(new LinearLayoutManager(getThisContext(), LinearLayoutManager.HORIZONTAL, false));
        this.mRecyclerView01.setAdapter(mAdapter);

        // The count for the month and the dot days (getList) are requested for any month. Today's
        // logs are requested only in the branch below.
        updatePatrolCount();

        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        int thisMonth = calendar.get(Calendar.MONTH) + 1;
        int thisDay = calendar.get(Calendar.DAY_OF_MONTH);
        // selectDate must hold at least one "#" with a numeric year after it, or the parsing below
        // throws.
        String[] split = selectDate.split("#");

        int year = Integer.parseInt(split[1]);
        int month = Integer.parseInt(YearsUtil.getMonth2Number(split[0]));
        int numberOfDaysMonthYear = DateUtil.getNumberOfDaysMonthYear(year, month);

        getList(year, month);

        // Only the current month loads today's logs; range is [today, tomorrow)
        if (thisYear == year && thisMonth == month) {
            String startDate = "";
            String endDate = "";
            // The end date is the day after today. On the last day it rolls to day 01 of the next
            // month, and in month 12 it rolls to January 1 of the next year. For example, day 30
            // of a 30-day month 6 gives an end of year-07-01.
            if (month != 12) {
                if (thisDay != numberOfDaysMonthYear) {
                    startDate = year + "-" + YearsUtil.getMonth2Number(split[0]) + "-" + YearsUtil.getFormat("%02d", thisDay);
                    endDate = year + "-" + YearsUtil.getMonth2Number(split[0]) + "-" + YearsUtil.getFormat("%02d", thisDay + 1);

                } else {
                    startDate = year + "-" + YearsUtil.getMonth2Number(split[0]) + "-" + YearsUtil.getFormat("%02d", thisDay);
                    endDate = year + "-" + YearsUtil.getFormat("%02d", month + 1) + "-" + YearsUtil.getFormat("%02d", 1);
                }

            } else {
                if (thisDay != numberOfDaysMonthYear) {
                    startDate = year + "-" + YearsUtil.getMonth2Number(split[0]) + "-" + YearsUtil.getFormat("%02d", thisDay);
                    endDate = year + "-" + YearsUtil.getMonth2Number(split[0]) + "-" + YearsUtil.getFormat("%02d", thisDay + 1);

                } else {
                    startDate = year + "-" + YearsUtil.getMonth2Number(split[0]) + "-" + YearsUtil.getFormat("%02d", thisDay);
                    endDate = (year + 1) + "-" + YearsUtil.getFormat("%02d", 1) + "-" + YearsUtil.getFormat("%02d", 1);
                }
            }
            // Both strings are turned into Date values by the library DateUtil before the request.
            update(com.mivilia.library.utils.DateUtil.getFormatDateLongTime2(startDate),
                    com.mivilia.library.utils.DateUtil.getFormatDateLongTime2(endDate));
        } else {
            // In any month other than the current one, no day's logs are shown until a day is
            // tapped, so the list is emptied and its row hidden.
            mLogList.clear();
            mAdapter.notifyDataSetChanged();
            mLayoutItem.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // onStart always runs first, so mAdapter already exists here. Clearing first hides the
        // previous logs while updateData rebuilds the grid and sends the requests again.
        mLogList.clear();
        mLayoutItem.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
        updateData();
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart");
        // Builds the grid and starts the requests. onResume calls updateData too, so a fresh start
        // runs the whole build twice.
        updateData();
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();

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
        if (isVisibleToUser && mRootView != null) {

        }
    }

    private void updateData() {
        // Same parse as initData: part 1 is the year and part 0 goes through getMonth2Number.
        String[] split = selectDate.split("#");
        int year = Integer.parseInt(split[1]);
        int month = Integer.parseInt(YearsUtil.getMonth2Number(split[0]));
        fillMonthDay(year, month);
    }

    private void fillMonthDay(int showYear, int showMonth) {
        dayList.clear();
        daySpot.clear();
        String nameFirstDayOfMonth = DateUtil.getNameDay(1, showMonth, showYear);
        // type is the number of blank cells before day 1 in a week that starts on Sunday. A Sunday
        // start, or any name that does not match, leaves it at 0.
        int type = 0;
        switch (nameFirstDayOfMonth) {
            case "Monday":
                type = 1;
                break;
            case "Tuesday":
                type = 2;
                break;
            case "Wednesday":
                type = 3;
                break;
            case "Thursday":
                type = 4;
                break;
            case "Friday":
                type = 5;
                break;
            case "Saturday":
                type = 6;
                break;
            case "Sunday":
                type = 0;
                break;
            default:
                break;
        }
        // Leading empty cells before the first day of the month
        if (type > 0) {
            int daysInPreviousMonth = 0;
            int numberYear = showYear;
            if (showMonth == 0) {
                daysInPreviousMonth = DateUtil.getNumberOfDaysMonthYear(numberYear - 1, 11);
            } else {
                daysInPreviousMonth = DateUtil.getNumberOfDaysMonthYear(numberYear, showMonth - 1);
            }

            // The loop runs exactly type times, whatever daysInPreviousMonth is. A month that
            // starts on a Wednesday (type 3) therefore gets three null cells.
            for (int i = daysInPreviousMonth - type + 1; i <= daysInPreviousMonth; i++) {
                dayList.add(null);
            }
        }

        int numberOfDaysMonthYear = DateUtil.getNumberOfDaysMonthYear(showYear, showMonth);

        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        int thisMonth = calendar.get(Calendar.MONTH) + 1;
        int thisDay = calendar.get(Calendar.DAY_OF_MONTH);
        String[] split = selectDate.split("#");
        int year = Integer.parseInt(split[1]);
        int month = Integer.parseInt(YearsUtil.getMonth2Number(split[0]));

        // In the current month, today gets type 1, earlier days type 2 and later days type 3. In
        // any other month every day is type 2, so all of its days can be tapped.
        for (int day = 1; day <= numberOfDaysMonthYear; day++) {
            if (thisYear == year && thisMonth == month) {
                if (day == thisDay) {
                    dayList.add(getCalendarDay(showYear, showMonth, day, 1, false));
                } else if (day < thisDay) {
                    dayList.add(getCalendarDay(showYear, showMonth, day, 2, false));

                } else {
                    dayList.add(getCalendarDay(showYear, showMonth, day, 3, false));
                }
            } else {
                dayList.add(getCalendarDay(showYear, showMonth, day, 2, false));
            }
        }

        // The grid is shown without dots first. initData then runs getList, which may rebuild it
        // with dots.
        mCalendarAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * type 1: today (selected), 2: past or other month, 3: future day.
     */
    private CalendarDay getCalendarDay(int showYear, int showMonth, int day, int type, boolean spot) {
        // The Date(year, month, day) constructor takes the year minus 1900 and a zero-based month,
        // hence the offsets. For example, showMonth 3 becomes month index 2. An ARGB value of -1
        // is opaque white, so today gets white text on blue and the selected flag. Types 2 and 3
        // differ only in text color, which onItemClick reads back to reject future days.
        if (type == 1) {
            return new CalendarDay(new Date(showYear - 1900, showMonth - 1, day), -1, 0xFF5C9EF8, true, spot);
        } else if (type == 2) {
            return new CalendarDay(new Date(showYear - 1900, showMonth - 1, day), 0xFF333333, -1, false, spot);
        } else if (type == 3) {
            return new CalendarDay(new Date(showYear - 1900, showMonth - 1, day), 0xFF999999, -1, false, spot);
        }

        // The callers here pass only types 1 to 3.
        return null;
    }

    /**
     * Counts logs from day 01 of the selected month up to day 01 of the next month. Month 12 ends
     * at January 1 of year + 1.
     */
    private void updatePatrolCount() {

        PatrolApi patrolApi = ApiClient.create(PatrolApi.class);

        PatrolLogFindParam param = new PatrolLogFindParam();
        param.setPatrolSid(mPatrolTo.getPatrolSid());
        param.setUserSid(mUserHelper.getSid());

        Calendar.getInstance();

        String[] split = selectDate.split("#");

        int year = Integer.parseInt(split[1]);
        int month = Integer.parseInt(YearsUtil.getMonth2Number(split[0]));

        String startDate = year + "-" + YearsUtil.getFormat("%02d", month) + "-01";

        String endDate;
        if (month != 12) {
            endDate = year + "-" + YearsUtil.getFormat("%02d", month + 1) + "-01";
        } else {
            endDate = (year + 1) + "-" + YearsUtil.getFormat("%02d", 1) + "-01";
        }

        param.setStartDate(com.mivilia.library.utils.DateUtil.getFormatDateLongTime2(startDate));
        param.setEndDate(com.mivilia.library.utils.DateUtil.getFormatDateLongTime2(endDate));

        // A dialog is shown for the whole request. Both callbacks dismiss it with
        // dismissAllowingStateLoss, which still works after the fragment's state has been saved.
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getFragmentManager(), "");

        patrolApi.countLogs(param, new HttpCallback<MessageTo<Long>>() {
            @Override
            public void success(MessageTo<Long> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // A success code of 0 shows the count. Any other reply shows the server message as
                // a toast.
                if (msg != null && msg.getSuccess() == 0) {
                    String text = "本月巡更记录：" + String.valueOf(msg.getData()) + "次";
                    SpannableString spannable = new SpannableString(text);
                    // The range 0 to 7 covers the seven-character label, including its full-width
                    // colon. Only the label turns grey; the number and the unit after it keep the
                    // default text color.
                    spannable.setSpan(new ForegroundColorSpan(0xff999999), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTextPatrolCount.setText(spannable);
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });

    }

    /**
     * Fetches the logs for mPatrolTo and the current user between the two dates. The result
     * replaces mLogList and the day count text.
     */
    private void update(Date startDate, Date endDate) {
        PatrolApi patrolApi = ApiClient.create(PatrolApi.class);

        PatrolLogFindParam param = new PatrolLogFindParam();
        param.setPatrolSid(mPatrolTo.getPatrolSid());
        param.setUserSid(mUserHelper.getSid());

        param.setStartDate(startDate);
        param.setEndDate(endDate);
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getFragmentManager(), "");
        patrolApi.findLogs(param, new HttpCallback<MessageTo<List<PatrolLogTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<PatrolLogTo>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    mLogList.clear();
                    if (msg.getData() != null) {
                        mLogList.addAll(msg.getData());
                    }
                    // The list row is shown only when at least one log came back.
                    if (mLogList.size() == 0) {
                        mLayoutItem.setVisibility(View.GONE);
                    } else {
                        mLayoutItem.setVisibility(View.VISIBLE);
                    }
                    // The day count is the number of logs returned, not a separate server count.
                    String text = "本日巡更记录：" + mLogList.size() + "次";
                    SpannableString spannable = new SpannableString(text);
                    spannable.setSpan(new ForegroundColorSpan(0xff999999), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mTextCount.setText(spannable);

                    mAdapter.notifyDataSetChanged();

                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }


    /**
     * Must be called before the fragment starts, because onStart parses the date at once.
     */
    public void setDate(String date, String patrolSid) {
        this.selectDate = date;
        this.patrolSid = patrolSid;
    }

    @Override
    public void onItemClick(CalendarDay item) {
        // Null items are the blank cells before day 1.
        if (item == null) {
            return;
        }

        // Future days are not selectable
        if (item.getTextColor() == 0xff999999) {
            return;
        }


        // Keeps a single selection: the tapped date gets today's white-on-blue style and the flag,
        // and the previously selected cell returns to the past-day style. Today starts selected,
        // so it loses its highlight on the first tap elsewhere.
        for (CalendarDay calendarDay : dayList) {
            if (calendarDay != null) {
                if (calendarDay.getDate().equals(item.getDate())) {
                    calendarDay.setTextColor(-1);
                    calendarDay.setTextBackColor(0xff5c9ef8);
                    calendarDay.setSelect(true);
                } else if (calendarDay.isSelect()) {
                    calendarDay.setSelect(false);
                    calendarDay.setTextColor(0xff333333);
                    calendarDay.setTextBackColor(-1);
                }
            }
        }

        mCalendarAdapter.notifyDataSetChanged();


        // The end of the query is the next day. It is computed on a separate Calendar so the
        // tapped date stays the start.
        Date date = item.getDate();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int numberOfDaysMonthYear = DateUtil.getNumberOfDaysMonthYear(year, month);
        Calendar mCalendar = Calendar.getInstance(Locale.ENGLISH);
        mCalendar.setTime(item.getDate());
        String endDate = "";

        if (month != 12) {
            if (numberOfDaysMonthYear != day) {
                mCalendar.add(Calendar.DAY_OF_MONTH, 1);
            } else {
                // month is one-based, so setting it as the zero-based MONTH field moves to the
                // next month. For example, the last day of month 4 sets MONTH to 4 (May) and the
                // day to 1.
                mCalendar.set(Calendar.MONTH, month);
                mCalendar.set(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            if (numberOfDaysMonthYear != day) {
                mCalendar.add(Calendar.DAY_OF_MONTH, 1);
            } else {
                // The last day of December rolls to January 1 of the next year.
                mCalendar.set(Calendar.YEAR, year + 1);
                mCalendar.set(Calendar.MONTH, 0);
                mCalendar.set(Calendar.DAY_OF_MONTH, 1);
            }
        }
        endDate = com.mivilia.library.utils.DateUtil.getDateTimeFormat("yyyy-MM-dd", mCalendar.getTime());

        // The end is formatted as yyyy-MM-dd and parsed back by the library DateUtil. The start is
        // the tapped Date itself.
        update(date, com.mivilia.library.utils.DateUtil.getFormatDateLongTime2(endDate));
    }


    private void getList(final int year, final int month) {
        PatrolApi api = ApiClient.create(PatrolApi.class);
        // The month is sent without zero padding, for example year-3, together with the patrol id
        // from setDate.
        api.patrolLogService(patrolSid, year + "-" + month, new HttpCallback<MessageTo<List<Integer>>>() {

            @Override
            public void success(MessageTo<List<Integer>> listMessageTo, Response response) {


                // An empty result leaves the grid without dots that fillMonthDay built.
                if (listMessageTo.getData().size() > 0) {

                    // The server list replaces daySpot, so fillMonthDayGai reads exactly these
                    // days.
                    daySpot = listMessageTo.getData();

                    fillMonthDayGai(year, month);
                    mCalendarAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Rebuilds the calendar days, marking days that have patrol logs.
     */
    private void fillMonthDayGai(int showYear, int showMonth) {
        // Unlike fillMonthDay, this keeps daySpot, because daySpot is its input. It also does not
        // call initData, so no new requests follow.
        dayList.clear();
        String nameFirstDayOfMonth = DateUtil.getNameDay(1, showMonth, showYear);
        int type = 0;
        switch (nameFirstDayOfMonth) {
            case "Monday":
                type = 1;
                break;
            case "Tuesday":
                type = 2;
                break;
            case "Wednesday":
                type = 3;
                break;
            case "Thursday":
                type = 4;
                break;
            case "Friday":
                type = 5;
                break;
            case "Saturday":
                type = 6;
                break;
            case "Sunday":
                type = 0;
                break;
            default:
                break;
        }
        if (type > 0) {

            int daysInPreviousMonth = 0;
            int numberYear = showYear;
            if (showMonth == 0) {
                daysInPreviousMonth = DateUtil.getNumberOfDaysMonthYear(numberYear - 1, 11);
            } else {
                daysInPreviousMonth = DateUtil.getNumberOfDaysMonthYear(numberYear, showMonth - 1);
            }

            for (int i = daysInPreviousMonth - type + 1; i <= daysInPreviousMonth; i++) {
                dayList.add(null);
            }
        }

        int numberOfDaysMonthYear = DateUtil.getNumberOfDaysMonthYear(showYear, showMonth);

        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        int thisMonth = calendar.get(Calendar.MONTH) + 1;
        int thisDay = calendar.get(Calendar.DAY_OF_MONTH);
        String[] split = selectDate.split("#");
        int year = Integer.parseInt(split[1]);
        int month = Integer.parseInt(YearsUtil.getMonth2Number(split[0]));

        // sizeSpot points at the next day that has logs. For daySpot [3, 10], day 3 matches index
        // 0 and moves it to 1, day 10 matches and moves it to 2, and later days compare against
        // nothing.
        int sizeSpot = 0;
        for (int day = 1; day <= numberOfDaysMonthYear; day++) {
            boolean isSpot = false;
            if (sizeSpot < daySpot.size()) {
                if (day == daySpot.get(sizeSpot)) {
                    isSpot = true;
                    sizeSpot = sizeSpot + 1;
                }
            }
            // Styling follows fillMonthDay. A day picked in onItemClick before this response
            // arrives goes back to the default, with today highlighted.
            if (thisYear == year && thisMonth == month) {
                if (day == thisDay) {
                    dayList.add(getCalendarDay(showYear, showMonth, day, 1, isSpot));
                } else if (day < thisDay) {
                    dayList.add(getCalendarDay(showYear, showMonth, day, 2, isSpot));

                } else {
                    dayList.add(getCalendarDay(showYear, showMonth, day, 3, isSpot));
                }
            } else {
                dayList.add(getCalendarDay(showYear, showMonth, day, 2, isSpot));
            }

        }

        // Redraws the grid with the dot flags now set.
        mCalendarAdapter.notifyDataSetChanged();
    }

}

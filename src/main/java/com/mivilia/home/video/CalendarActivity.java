/*
 * Lets the user pick a playback day and start time, then returns them as date strings. onCreate
 * reads the starting date and optional time from the intent and builds a vertical pager with one
 * CalendarFragment per month, ending at the current month. It then jumps to the starting date's
 * month and shows an hour/minute wheel picker inside the choice layout. Day taps in the fragments
 * write the static year/month/day fields and the wheel writes hourReturn/minuteReturn. The confirm
 * button packs these into result extras, while the cancel button returns Result false.
 */
package com.mivilia.home.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.video.adapter.FluoriteViewPagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalendarActivity extends BaseActivity {
    /**
     * Static fields that CalendarFragment.onItemClick writes directly. The month is 1-based, and
     * all three are overwritten from the intent each time the activity is created.
     */
    public static int yearReturn = 0;
    public static int monthReturn = 0;
    public static int dayReturn = 0;
    /**
     * A static list of month pages shared by all instances. initData reuses its slots when its
     * size already matches and rebuilds it otherwise.
     */
    public static List<Fragment> mFragmentList = new ArrayList<>();
    public static int currentIndexPage;
    private DirectionalViewPager mViewPager;
    private ArrayList<String> hourList = new ArrayList<String>();
    private ArrayList<String> minuteList = new ArrayList<String>();
    private LinearLayout mChoice;
    private LinearLayout mBreak;
    private LinearLayout mConfirm;
    /**
     * Stored as strings: values from the wheel are two digits, while values from the intent may be
     * one digit, which repair pads on confirm.
     */
    private String hourReturn = "";
    private String minuteReturn = "";
    private OptionsPickerView pvNoLinkOptions;
    private FluoriteViewPagerAdapter mAdapter;
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    private Calendar Time;
    private Date SpecificDate;

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    /**
     * The number of month pages, set by initData and read by BadMonth to find the month on page 0.
     */
    private int monthSize = 0;

    // 滑动是回调，直接更新控件数据，不调用，initData

    private boolean sign = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_playback_calendar);
        // Order matters: initIntent must set SpecificDate before initData positions the pager, and
        // initView must create the pager and choice layout before initData and initDatePicker use
        // them.
        initIntent();

        initView();

        initData();

        initDatePicker();

        // Set only after setup, so onPageSelected does nothing while initData sets the first page;
        // pages built then fill themselves in CalendarFragment.onCreateView.
        sign = true;
    }

    private void initIntent() {
        // SpecificDate is read unconditionally and passed to setTime, so the intent must carry it.
        // Time may be absent, which gives 00:00.
        SpecificDate = (Date) getIntent().getSerializableExtra("SpecificDate");
        Time = (Calendar) getIntent().getSerializableExtra("Time");
        Calendar cal = Calendar.getInstance();
        cal.setTime(SpecificDate);
        yearReturn = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added; for example, a March date gives monthReturn
        // 3.
        monthReturn = cal.get(Calendar.MONTH) + 1;
        dayReturn = cal.get(Calendar.DAY_OF_MONTH);
        if (Time == null) {
            hourReturn = "00";
            minuteReturn = "00";
        } else {
            // Stored unpadded; for example, 7:05 gives "7" and "5".
            hourReturn = (String.valueOf(Time.get(Calendar.HOUR_OF_DAY)));
            minuteReturn = (String.valueOf(Time.get(Calendar.MINUTE)));
        }
    }

    private void initDatePicker() {
        //初始化时间选择器数据
        iniDateData();
        //时间选择器
        pvNoLinkOptions = new OptionsPickerBuilder(CalendarActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // Each label is two digits followed by a unit character, for example
                        // "07时", so the first two characters give "07".
                        hourReturn = hourList.get(options1).substring(0, 2);
                        minuteReturn = minuteList.get(options2).substring(0, 2);
                    }
                })
                .setContentTextSize(18)
                .setLineSpacingMultiplier(1.2f)
                .setDecorView(mChoice)
                .isCenterLabel(false)
                .setOutSideCancelable(false)
                .setBgColor(0xfff4f4f4)
                .setBackgroundId(0xfff4f4f4)
                .build();
        // Two independent wheels, hours first and minutes second, with no third wheel.
        pvNoLinkOptions.setNPicker(hourList, minuteList, null);
        //设置滚动时间初始值
        if (Time == null) {
            pvNoLinkOptions.setSelectOptions(0, 0, 0);
        } else {
            // A wheel index equals its value because index i holds the label for i; for example,
            // "7" and "5" select 07 and 05.
            pvNoLinkOptions.setSelectOptions(Integer.parseInt(hourReturn), Integer.parseInt(minuteReturn), 0);
        }
        pvNoLinkOptions.setTitleGong();

        // Neither the back key nor an outside tap (setOutSideCancelable(false) above) dismisses
        // the picker, so it stays shown in the choice layout.
        pvNoLinkOptions.setKeyBackCancelable(false);
        //显示时间
        pvNoLinkOptions.show();
    }

    private void iniDateData() {
        // Builds 24 hour labels from "00时" to "23时" and 60 minute labels from "00分" to "59分".
        // Single digits get a leading zero so every label starts with exactly two digits, which
        // the change listener relies on.
        for (int i = 0; i < 24; i++) {
            if (String.valueOf(i).length() == 1) {
                hourList.add("0" + i + "时");
            } else {
                hourList.add(i + "时");
            }
        }
        for (int i = 0; i < 60; i++) {
            if (String.valueOf(i).length() == 1) {
                minuteList.add("0" + i + "分");
            } else {
                minuteList.add(i + "分");
            }
        }
    }

    private void initView() {
        mChoice = (LinearLayout) findViewById(R.id.choice);
        mBreak = (LinearLayout) findViewById(R.id.mbreak);
        mConfirm = (LinearLayout) findViewById(R.id.confirm);

        mViewPager = (DirectionalViewPager) findViewById(R.id.viewpager);
        // Pages move vertically; VERTICAL is 1.
        mViewPager.setOrientation(VERTICAL);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                Log.d("", "");
            }

            @Override
            public void onPageSelected(final int position) {
                // Refills the fragment on the newly selected page from its month string, but only
                // once setup has finished.
                if (sign) {
                    CalendarFragment mCalendarFragment = (CalendarFragment) mAdapter.getItem(position);
                    mCalendarFragment.updateData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("", "");
            }
        });
        mBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The cancel path returns only Result false, still with RESULT_OK, so callers must
                // check the Result extra.
                intent.putExtra("Result", false);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Each part is zero-padded to two digits. For example, 2019-3-7 at 9:05 gives
                // initDate "20190307000000" and startDate "2019030709050000".
                intent.putExtra("initDate", repair(String.valueOf(yearReturn)) + repair(String.valueOf(monthReturn)) + repair(String.valueOf(dayReturn)) + "000000");
                intent.putExtra("startDate", repair(String.valueOf(yearReturn)) + repair(String.valueOf(monthReturn)) + repair(String.valueOf(dayReturn)) + repair(String.valueOf(hourReturn)) + repair(String.valueOf(minuteReturn)) + "0000");
                // The time part is fixed at 235959, so the same day gives endDate
                // "20190307235959".
                intent.putExtra("endDate", repair(String.valueOf(yearReturn)) + repair(String.valueOf(monthReturn)) + repair(String.valueOf(dayReturn)) + String.valueOf(23) + String.valueOf(59) + String.valueOf(59));
                intent.putExtra("Result", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


    }

    /**
     * Left-pads a one-character string with a zero, so "3" becomes "03"; other lengths pass
     * through unchanged.
     */
    private String repair(String data) {
        if (data.length() == 1) {
            data = "0" + data;
        }
        return data;
    }

    /**
     * Builds the month pages from the current month backward. With initiaMonth 0, monthSize is the
     * current month number plus 12; in March that is 15 pages. Each step labels a page month#year
     * and decrements month, wrapping 0 to 12 of the previous year. Reversing the list then puts
     * January of last year on page 0 and the current month on the last page.
     */
    private void initData() {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;


        int initialYear = 2017;
        int initiaMonth = 00;

        int yearInterval = year - initialYear;

        if (month < initiaMonth || month == initiaMonth)
            yearInterval -= 1;

        // 计算月份
        monthSize = month + 12 - initiaMonth;

        boolean set;

        // If the shared list already has monthSize entries, its slots are replaced in place;
        // otherwise it is cleared and refilled. Every slot is overwritten either way, so the
        // reverse below gives the same order.
        if (mFragmentList.size() != monthSize) {
            mFragmentList.clear();
            set = true;
        } else {
            set = false;
        }

        for (int i = 0; i < monthSize; i++) {
            if (month == 0) {
                month = 12;
                year--;
            }
            String date = month + "#" + year;

            CalendarFragment tableFragment = new CalendarFragment();
            tableFragment.setDate(date);

            if (set) {
                mFragmentList.add(tableFragment);
            } else {
                mFragmentList.set(i, tableFragment);
            }

            month--;
        }

        Collections.reverse(mFragmentList);

        mAdapter = new FluoriteViewPagerAdapter(getSupportFragmentManager());
        mAdapter.setFragmentList(mFragmentList);

        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(0);


        //初始化
        Calendar badCalendar = Calendar.getInstance();
        badCalendar.setTime(SpecificDate);
        // Opens on the page for the starting date's month.
        mViewPager.setCurrentItem(BadMonth(badCalendar));
    }

    //与初始化日期距离月份差
    private int BadMonth(Calendar now) {
        // afferent is the current month moved back monthSize-1 months, which is the month on page
        // 0, and the result is the month distance from it. For example, in March with 15 pages,
        // afferent is January of last year, so a February date this year gives 1*12 + 1 = 13.
        Calendar afferent = Calendar.getInstance();
        afferent.add(Calendar.MONTH, 1 - monthSize);
        int year = now.get(Calendar.YEAR) - afferent.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) - afferent.get(Calendar.MONTH);
        return Math.abs(year * 12 + month);
    }

}

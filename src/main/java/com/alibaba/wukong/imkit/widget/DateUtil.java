/*
 * Turns epoch-millisecond timestamps into short display strings using the default time zone.
 * formatRimetShowTime measures the gap to the current clock and picks one of these: a localized
 * just-now label, a morning or afternoon label with HH:mm, a yesterday label, an MM-dd date, or a
 * yy-MM-dd date for earlier years. formatHHMM gives only the zero-padded 24-hour time. getDate
 * gives a full yyyy-MM-dd HH:mm stamp, and no method keeps any state.
 */
package com.alibaba.wukong.imkit.widget;

import android.content.Context;
import android.text.format.DateUtils;

import com.mivilia.home.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * the method to change time
 */
public class DateUtil {


    /**
     * this method like the Rimet to show the time
     */
    public static String formatRimetShowTime(Context context, long timeInMisObj , boolean time) {

        // The clock is read once, so every later comparison uses the same instant; timeDis is
        // positive for past stamps.
        long currentTimeMillis = System.currentTimeMillis();
        Calendar currentCalendar = Calendar
                .getInstance();
        currentCalendar.setTimeInMillis(currentTimeMillis);
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentDay = currentCalendar.get(Calendar.DATE);
        int currentDisplayHour = currentCalendar.get(Calendar.HOUR_OF_DAY);

        long timeDis = currentTimeMillis - timeInMisObj;
        Calendar time2Calendar = Calendar.getInstance();
        time2Calendar.setTimeInMillis(timeInMisObj);
        int year = time2Calendar.get(Calendar.YEAR);
        // Month, day, hour and minute are zero-padded to two digits by hand; Calendar.MONTH counts
        // from zero, hence the +1.
        int tempValueMonth = time2Calendar.get(Calendar.MONTH) + 1;
        String month = "";
        if(tempValueMonth >= 10){
            month = String.valueOf(tempValueMonth);
        }else {
            month = "0" + tempValueMonth;
        }
        int tempValueDay = time2Calendar.get(Calendar.DATE);
        String day = "";
        if(tempValueDay >= 10){
            day = String.valueOf(tempValueDay);
        }else {
            day = "0" + tempValueDay;
        }

        int hour = time2Calendar.get(Calendar.HOUR_OF_DAY);
        String hh = "";
        if (hour >= 10) {
            hh = String.valueOf(hour);
        } else {
            hh = "0" + hour;
        }
        int tempValueMinutes = time2Calendar.get(Calendar.MINUTE);
        String mm = "";
        if(tempValueMinutes >= 10){
            mm = String.valueOf(tempValueMinutes);
        }else {
            mm = "0" + tempValueMinutes;
        }
        boolean moreThanThisYear = false;
        StringBuilder strBuilder = new StringBuilder();
        // Only a stamp from an earlier calendar year gets a year prefix, cut to two digits: 2019
        // becomes 19 and 2005 becomes 05.
        if (currentYear > year) {
            if(year>=2000){
                year = year - 2000;
            }
            if(year < 10){
                strBuilder.append("0" + year).append("-");
            }else {
                strBuilder.append(year).append("-");
            }
            moreThanThisYear = true;
        }

        strBuilder.append(month).append("-").append(day);

        // displayTime holds the date without a time; the builder then gains " HH:mm" only when
        // time is true, so the earlier-year and older-date results follow that flag.
        String displayTime = strBuilder.toString();
        String HHmm = hh + ":" + mm;

        if (time) {
            strBuilder.append(" ").append(HHmm);
        }

        if (moreThanThisYear) {
            displayTime = strBuilder.toString();
            return displayTime;
        } else {

            // Older than two days, or more than one day with the current time of day earlier than
            // the stamp's, shows MM-dd. For example, at 10:00 a stamp from two days back at 23:00 is 35
            // hours old and 10 < 23, so it shows its date.
            if (timeDis >= 2 * DateUtils.DAY_IN_MILLIS
                    || (timeDis > DateUtils.DAY_IN_MILLIS
                    && timeOfDayMillis(currentCalendar) < timeOfDayMillis(time2Calendar))) {
                displayTime = strBuilder.toString();
            } else {

                // Under a day old and on the same day of month counts as today; a stamp later than
                // now on the same day has a negative gap and so also gets the just-now label.
                if (timeDis < DateUtils.DAY_IN_MILLIS && currentDay == tempValueDay) {
                    if (timeDis < DateUtils.MINUTE_IN_MILLIS) {
                        strBuilder = new StringBuilder();
                        displayTime = context.getResources().getString(R.string.calendar_just_now);
                    } else if (time2Calendar.get(Calendar.HOUR_OF_DAY) < 12) {
                        strBuilder = new StringBuilder();
                        strBuilder.append(context.getResources().getString(R.string.calendar_morning)).append(" ").append(HHmm);
                        displayTime = strBuilder.toString();
                    } else {
                        strBuilder = new StringBuilder();
                        strBuilder.append(context.getResources().getString(R.string.calendar_afternoon)).append(" ").append(HHmm);
                        displayTime = strBuilder.toString();
                    }
                } else {
                    // Anything else is labeled yesterday: at 10:00, a stamp from 23:00 the
                    // previous day is 11 hours old on another date.
                    strBuilder = new StringBuilder();
                    strBuilder.append(context.getResources().getString(R.string.calendar_yesterday));
                    if (time) {
                        strBuilder.append(" ").append(HHmm);
                    }

                    displayTime = strBuilder.toString();
                }
            }
            return displayTime;
        }
    }

    private static long timeOfDayMillis(Calendar calendar) {
        return ((calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE)) * 60L
                + calendar.get(Calendar.SECOND)) * 1000L + calendar.get(Calendar.MILLISECOND);
    }

    /**
     * Gives the zero-padded 24-hour time of the stamp, so 9:05 becomes "09:05".
     */
    public final static String formatHHMM(final long timeInMisObj) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMisObj);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String hh = "";
        if (hour >= 10) {
            hh = String.valueOf(hour);
        } else {
            hh = "0" + hour;
        }

        int minute = calendar.get(Calendar.MINUTE);
        String mm = "";
        if (minute >= 10) {
            mm = String.valueOf(minute);
        } else {
            mm = "0" + minute;
        }

        return hh + ":" + mm;
    }
    public static String getDate(long time) {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between callers.
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        return format.format(time);
    }
}

package com.mivilia.home.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 月历用的日期计算. 月份从 1 开始 (1 = 一月, 12 = 十二月); 0 或 13 之类越界的月份顺延到相邻年份
 * (0 即上一年十二月).
 */
public class DateUtil {

    /** 某天是星期几的英文名 ("Monday" ... "Sunday"), 如 getNameDay(1, 3, 2024) 为 2024-03-01 */
    public static String getNameDay(int day, int month, int year) {
        Calendar calendar = new GregorianCalendar(year, month - 1, day);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
    }

    /** 某年某月的天数, 如 getNumberOfDaysMonthYear(2024, 2) 为 29 */
    public static int getNumberOfDaysMonthYear(int year, int month) {
        Calendar calendar = new GregorianCalendar(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}

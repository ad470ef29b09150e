/*
 * Checks DateUtil's month-length and weekday-name helpers against known values.
 */
package com.mivilia.home.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The month calendars lay out days with these: months count from 1, day names are English. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void daysInMonthCountMonthsFromOne() {
        // Month 1 is January with 31 days, so month arguments count from one, unlike
        // java.util.Calendar's zero-based months.
        assertEquals(31, DateUtil.getNumberOfDaysMonthYear(2024, 1));
        // A leap year gives February 29 days, while the common year on the next line gives 28.
        assertEquals(29, DateUtil.getNumberOfDaysMonthYear(2024, 2));
        assertEquals(28, DateUtil.getNumberOfDaysMonthYear(2023, 2));
        assertEquals(30, DateUtil.getNumberOfDaysMonthYear(2024, 4));
        assertEquals(31, DateUtil.getNumberOfDaysMonthYear(2024, 12));
    }

    @Test
    public void nameOfFirstDayOfMonth() {
        // Arguments are day, month, year, and the result is the full English weekday name.
        assertEquals("Friday", DateUtil.getNameDay(1, 3, 2024));   // 2024-03-01
        assertEquals("Monday", DateUtil.getNameDay(1, 1, 2024));   // 2024-01-01
        assertEquals("Sunday", DateUtil.getNameDay(1, 12, 2024));  // 2024-12-01
    }
}

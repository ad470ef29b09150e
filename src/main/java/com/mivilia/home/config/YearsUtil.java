/*
 * Builds ascending lists of year strings, and of labels that join a Chinese month name to a year
 * with "#", running from a fixed start year up to the current year; it also converts between
 * Chinese month names and numeric month strings. Each list method reads the current year and
 * zero-based month from a fresh Calendar on every call, so results move with the device clock and
 * no state is kept between calls. The list methods differ in start year (2014 or 2017), in whether
 * the first year starts at April, and in whether the end year can be shifted. The three converters
 * match exact strings and return null for anything else, and all of their numeric output goes
 * through getFormat.
 */
package com.mivilia.home.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Stateless holder of static helpers; every method builds a new list or string per call, so
 * callers may modify the returned lists freely.
 */
public class YearsUtil {
    /**
     * Returns one string per year from 2014 through the current year inclusive, oldest first. For
     * example, a current year three past 2014 yields four entries, "2014" to "2017"; a clock set
     * before 2014 yields an empty list.
     */
    public static List<String> getYearsList() {
        // Only the year field is read, so the locale passed here does not change the result for a
        // Gregorian calendar.
        int year = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);//获取当前年
        List<String> dataList = new ArrayList<>();
        for (int i = 2014; i <= year; i++) {
            dataList.add(String.valueOf(i));
        }
        return dataList;
    }

    /**
     * Lists "month#year" labels from April 2017 through the current month. The year 2017 starts at
     * April, years in between get all twelve months, and the current year stops at the current
     * month.
     */
    public static List<String> getYearAndMonthCalendarList() {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        int year = calendar.get(Calendar.YEAR);//获取当前年
        // Calendar.MONTH is zero-based (January is 0), which is why the current-year loop below
        // runs to month + 1.
        int month = calendar.get(Calendar.MONTH);//获取当前月
        List<String> dataList = new ArrayList<>();
        for (int i = 2017; i <= year; i++) {
            // This test comes before the current-year test, so when the current year is 2017 all
            // of April to December are listed, regardless of the current month.
            if (i == 2017) {
                // Starting j at 4 skips January to March, giving nine entries for 2017, from
                // 四月#2017 to 十二月#2017.
                for (int j = 4; j <= 12; j++) {
                    if (j == 4) {
                        dataList.add("四月#" + i);
                    } else if (j == 5) {
                        dataList.add("五月#" + i);
                    } else if (j == 6) {
                        dataList.add("六月#" + i);
                    } else if (j == 7) {
                        dataList.add("七月#" + i);
                    } else if (j == 8) {
                        dataList.add("八月#" + i);
                    } else if (j == 9) {
                        dataList.add("九月#" + i);
                    } else if (j == 10) {
                        dataList.add("十月#" + i);
                    } else if (j == 11) {
                        dataList.add("十一月#" + i);
                    } else if (j == 12) {
                        dataList.add("十二月#" + i);
                    }
                }
            } else if (i == year) {
                // If the zero-based month is 2 (March), j runs 1..3 and adds 一月, 二月 and 三月 for
                // this year.
                for (int j = 1; j <= month + 1; j++) {
                    if (j == 1) {
                        dataList.add("一月#" + i);
                    } else if (j == 2) {
                        dataList.add("二月#" + i);
                    } else if (j == 3) {
                        dataList.add("三月#" + i);
                    } else if (j == 4) {
                        dataList.add("四月#" + i);
                    } else if (j == 5) {
                        dataList.add("五月#" + i);
                    } else if (j == 6) {
                        dataList.add("六月#" + i);
                    } else if (j == 7) {
                        dataList.add("七月#" + i);
                    } else if (j == 8) {
                        dataList.add("八月#" + i);
                    } else if (j == 9) {
                        dataList.add("九月#" + i);
                    } else if (j == 10) {
                        dataList.add("十月#" + i);
                    } else if (j == 11) {
                        dataList.add("十一月#" + i);
                    } else if (j == 12) {
                        dataList.add("十二月#" + i);
                    }
                }
            } else {
                // The bound of 13 is one past the last month, but j == 13 matches no branch and
                // adds nothing, so each middle year still contributes exactly twelve labels.
                for (int j = 1; j <= 13; j++) {
                    if (j == 1) {
                        dataList.add("一月#" + i);
                    } else if (j == 2) {
                        dataList.add("二月#" + i);
                    } else if (j == 3) {
                        dataList.add("三月#" + i);
                    } else if (j == 4) {
                        dataList.add("四月#" + i);
                    } else if (j == 5) {
                        dataList.add("五月#" + i);
                    } else if (j == 6) {
                        dataList.add("六月#" + i);
                    } else if (j == 7) {
                        dataList.add("七月#" + i);
                    } else if (j == 8) {
                        dataList.add("八月#" + i);
                    } else if (j == 9) {
                        dataList.add("九月#" + i);
                    } else if (j == 10) {
                        dataList.add("十月#" + i);
                    } else if (j == 11) {
                        dataList.add("十一月#" + i);
                    } else if (j == 12) {
                        dataList.add("十二月#" + i);
                    }
                }
            }
        }

        return dataList;
    }

    /**
     * Same output as the no-argument version, except that the end year is the current year plus
     * yearNumber. A positive value adds full later years, and a negative value drops years from
     * the end.
     */
    public static List<String> getYearAndMonthCalendarList(int yearNumber) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        int year = calendar.get(Calendar.YEAR);//获取当前年
        int month = calendar.get(Calendar.MONTH);//获取当前月
        // From here on the shifted value is treated as "this year". The month cut-off therefore
        // applies to the shifted final year, not to the real current year. With yearNumber = 1,
        // the real current year gets all twelve months and the next year stops at the current
        // month.
        year = year + yearNumber;
        List<String> dataList = new ArrayList<>();
        // If the shifted year falls before 2017, the loop never runs and the list is empty.
        for (int i = 2017; i <= year; i++) {
            // When the shifted year is 2017, this branch wins over the final-year branch, so April
            // to December are listed and the month cut-off is ignored.
            if (i == 2017) {
                for (int j = 4; j <= 12; j++) {
                    if (j == 4) {
                        dataList.add("四月#" + i);
                    } else if (j == 5) {
                        dataList.add("五月#" + i);
                    } else if (j == 6) {
                        dataList.add("六月#" + i);
                    } else if (j == 7) {
                        dataList.add("七月#" + i);
                    } else if (j == 8) {
                        dataList.add("八月#" + i);
                    } else if (j == 9) {
                        dataList.add("九月#" + i);
                    } else if (j == 10) {
                        dataList.add("十月#" + i);
                    } else if (j == 11) {
                        dataList.add("十一月#" + i);
                    } else if (j == 12) {
                        dataList.add("十二月#" + i);
                    }
                }
            } else if (i == year) {
                // The zero-based current month decides how many months of the final year appear.
                // For example, a month value of 0 gives only 一月.
                for (int j = 1; j <= month + 1; j++) {
                    if (j == 1) {
                        dataList.add("一月#" + i);
                    } else if (j == 2) {
                        dataList.add("二月#" + i);
                    } else if (j == 3) {
                        dataList.add("三月#" + i);
                    } else if (j == 4) {
                        dataList.add("四月#" + i);
                    } else if (j == 5) {
                        dataList.add("五月#" + i);
                    } else if (j == 6) {
                        dataList.add("六月#" + i);
                    } else if (j == 7) {
                        dataList.add("七月#" + i);
                    } else if (j == 8) {
                        dataList.add("八月#" + i);
                    } else if (j == 9) {
                        dataList.add("九月#" + i);
                    } else if (j == 10) {
                        dataList.add("十月#" + i);
                    } else if (j == 11) {
                        dataList.add("十一月#" + i);
                    } else if (j == 12) {
                        dataList.add("十二月#" + i);
                    }
                }
            } else {
                // As in the no-argument version, the 13th pass adds nothing, leaving twelve labels
                // per middle year.
                for (int j = 1; j <= 13; j++) {
                    if (j == 1) {
                        dataList.add("一月#" + i);
                    } else if (j == 2) {
                        dataList.add("二月#" + i);
                    } else if (j == 3) {
                        dataList.add("三月#" + i);
                    } else if (j == 4) {
                        dataList.add("四月#" + i);
                    } else if (j == 5) {
                        dataList.add("五月#" + i);
                    } else if (j == 6) {
                        dataList.add("六月#" + i);
                    } else if (j == 7) {
                        dataList.add("七月#" + i);
                    } else if (j == 8) {
                        dataList.add("八月#" + i);
                    } else if (j == 9) {
                        dataList.add("九月#" + i);
                    } else if (j == 10) {
                        dataList.add("十月#" + i);
                    } else if (j == 11) {
                        dataList.add("十一月#" + i);
                    } else if (j == 12) {
                        dataList.add("十二月#" + i);
                    }
                }
            }
        }

        return dataList;
    }

    /**
     * Like getYearAndMonthCalendarList, but it starts at 2014 with full years, so only the current
     * year is shortened. The labels use the same "month#year" form.
     */
    public static List<String> getYearAndMonthList() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);//获取当前年
        int month = calendar.get(Calendar.MONTH);//获取当前月
        List<String> dataList = new ArrayList<>();
        // Years before the current one get all twelve labels; the loop is empty if the clock is
        // before 2014.
        for (int i = 2014; i <= year; i++) {
            if (i != year) {
                dataList.add("一月#" + i);
                dataList.add("二月#" + i);
                dataList.add("三月#" + i);
                dataList.add("四月#" + i);
                dataList.add("五月#" + i);
                dataList.add("六月#" + i);
                dataList.add("七月#" + i);
                dataList.add("八月#" + i);
                dataList.add("九月#" + i);
                dataList.add("十月#" + i);
                dataList.add("十一月#" + i);
                dataList.add("十二月#" + i);
            } else {
                // Each branch adds January through month + 1, because month is zero-based. For
                // example, month == 4 adds 一月 to 五月, five labels.
                if (month == 0) {
                    dataList.add("一月#" + i);
                } else if (month == 1) {
                    dataList.add("一月#" + i);
                    dataList.add("二月#" + i);
                } else if (month == 2) {
                    dataList.add("一月#" + i);
                    dataList.add("二月#" + i);
                    dataList.add("三月#" + i);
                } else if (month == 3) {
                    dataList.add("一月#" + i);
                    dataList.add("二月#" + i);
                    dataList.add("三月#" + i);
                    dataList.add("四月#" + i);
                } else if (month == 4) {
                    dataList.add("一月#" + i);
                    dataList.add("二月#" + i);
                    dataList.add("三月#" + i);
                    dataList.add("四月#" + i);
                    dataList.add("五月#" + i);
                } else if (month == 5) {
                    dataList.add("一月#" + i);
                    dataList.add("二月#" + i);
                    dataList.add("三月#" + i);
                    dataList.add("四月#" + i);
                    dataList.add("五月#" + i);
                    dataList.add("六月#" + i);
                } else if (month == 6) {
                    dataList.add("一月#" + i);
                    dataList.add("二月#" + i);
                    dataList.add("三月#" + i);
                    dataList.add("四月#" + i);
                    dataList.add("五月#" + i);
                    dataList.add("六月#" + i);
                    dataList.add("七月#" + i);
                } else if (month == 7) {
                    dataList.add("一月#" + i);
                    dataList.add("二月#" + i);
                    dataList.add("三月#" + i);
                    dataList.add("四月#" + i);
                    dataList.add("五月#" + i);
                    dataList.add("六月#" + i);
                    dataList.add("七月#" + i);
                    dataList.add("八月#" + i);
                } else if (month == 8) {
                    dataList.add("一月#" + i);
                    dataList.add("二月#" + i);
                    dataList.add("三月#" + i);
                    dataList.add("四月#" + i);
                    dataList.add("五月#" + i);
                    dataList.add("六月#" + i);
                    dataList.add("七月#" + i);
                    dataList.add("八月#" + i);
                    dataList.add("九月#" + i);
                } else if (month == 9) {
                    dataList.add("一月#" + i);
                    dataList.add("二月#" + i);
                    dataList.add("三月#" + i);
                    dataList.add("四月#" + i);
                    dataList.add("五月#" + i);
                    dataList.add("六月#" + i);
                    dataList.add("七月#" + i);
                    dataList.add("八月#" + i);
                    dataList.add("九月#" + i);
                    dataList.add("十月#" + i);
                } else if (month == 10) {
                    dataList.add("一月#" + i);
                    dataList.add("二月#" + i);
                    dataList.add("三月#" + i);
                    dataList.add("四月#" + i);
                    dataList.add("五月#" + i);
                    dataList.add("六月#" + i);
                    dataList.add("七月#" + i);
                    dataList.add("八月#" + i);
                    dataList.add("九月#" + i);
                    dataList.add("十月#" + i);
                    dataList.add("十一月#" + i);
                } else if (month == 11) {
                    dataList.add("一月#" + i);
                    dataList.add("二月#" + i);
                    dataList.add("三月#" + i);
                    dataList.add("四月#" + i);
                    dataList.add("五月#" + i);
                    dataList.add("六月#" + i);
                    dataList.add("七月#" + i);
                    dataList.add("八月#" + i);
                    dataList.add("九月#" + i);
                    dataList.add("十月#" + i);
                    dataList.add("十一月#" + i);
                    dataList.add("十二月#" + i);
                }
            }
        }
        return dataList;
    }

    /**
     * Maps a Chinese month name to a zero-based, two-digit string: "一月" gives "00" and "十二月" gives
     * "11". Any other input, including null, gives null.
     */
    public static String getMonthToNumber(String month) {
        // TextUtils.equals returns false for a null argument here, so null falls through every
        // branch to the null return.
        if (TextUtils.equals(month, "一月")) {
            // The "%02d" pattern pads to two digits, so 0 becomes "00" and 11 stays "11".
            return getFormat("%02d", 0);
        } else if (TextUtils.equals(month, "二月")) {
            return getFormat("%02d", 1);
        } else if (TextUtils.equals(month, "三月")) {
            return getFormat("%02d", 2);
        } else if (TextUtils.equals(month, "四月")) {
            return getFormat("%02d", 3);
        } else if (TextUtils.equals(month, "五月")) {
            return getFormat("%02d", 4);
        } else if (TextUtils.equals(month, "六月")) {
            return getFormat("%02d", 5);
        } else if (TextUtils.equals(month, "七月")) {
            return getFormat("%02d", 6);
        } else if (TextUtils.equals(month, "八月")) {
            return getFormat("%02d", 7);
        } else if (TextUtils.equals(month, "九月")) {
            return getFormat("%02d", 8);
        } else if (TextUtils.equals(month, "十月")) {
            return getFormat("%02d", 9);
        } else if (TextUtils.equals(month, "十一月")) {
            return getFormat("%02d", 10);
        } else if (TextUtils.equals(month, "十二月")) {
            return getFormat("%02d", 11);
        }
        // Reached for any string that is not one of the twelve exact names, including "1月" or a
        // full label such as "一月#2017".
        return null;
    }

    /**
     * 汉字转换成数字
     */
    public static String getMonth2Number(String month) {
        // Unlike getMonthToNumber, the result is one-based and unpadded: "一月" gives "1" and "十二月"
        // gives "12". Unmatched input returns null.
        if (TextUtils.equals(month, "一月")) {
            // A null format makes getFormat use Integer.toString, so no zero padding is added.
            return getFormat(null, 1);
        } else if (TextUtils.equals(month, "二月")) {
            return getFormat(null, 2);
        } else if (TextUtils.equals(month, "三月")) {
            return getFormat(null, 3);
        } else if (TextUtils.equals(month, "四月")) {
            return getFormat(null, 4);
        } else if (TextUtils.equals(month, "五月")) {
            return getFormat(null, 5);
        } else if (TextUtils.equals(month, "六月")) {
            return getFormat(null, 6);
        } else if (TextUtils.equals(month, "七月")) {
            return getFormat(null, 7);
        } else if (TextUtils.equals(month, "八月")) {
            return getFormat(null, 8);
        } else if (TextUtils.equals(month, "九月")) {
            return getFormat(null, 9);
        } else if (TextUtils.equals(month, "十月")) {
            return getFormat(null, 10);
        } else if (TextUtils.equals(month, "十一月")) {
            return getFormat(null, 11);
        } else if (TextUtils.equals(month, "十二月")) {
            return getFormat(null, 12);
        }
        // Any input other than the twelve names gives null.
        return null;
    }

    /**
     * 数字或汉字转换成汉字
     */
    public static String getMonth3Number(String month) {
        // Converts in both directions. Two-digit strings "01" to "12" become Chinese names, and
        // Chinese names become unpadded numbers "1" to "12". Only the padded forms are matched, so
        // an input of "4" returns null.
        if (TextUtils.equals(month, "01")) {
            return "一月";
        } else if (TextUtils.equals(month, "02")) {
            return "二月";
        } else if (TextUtils.equals(month, "03")) {
            return "三月";
        } else if (TextUtils.equals(month, "04")) {
            return "四月";
        } else if (TextUtils.equals(month, "05")) {
            return "五月";
        } else if (TextUtils.equals(month, "06")) {
            return "六月";
        } else if (TextUtils.equals(month, "07")) {
            return "七月";
        } else if (TextUtils.equals(month, "08")) {
            return "八月";
        } else if (TextUtils.equals(month, "09")) {
            return "九月";
        } else if (TextUtils.equals(month, "10")) {
            return "十月";
        } else if (TextUtils.equals(month, "11")) {
            return "十一月";
        } else if (TextUtils.equals(month, "12")) {
            return "十二月";
        } else if (TextUtils.equals(month, "一月")) {
            return getFormat(null, 1);
        } else if (TextUtils.equals(month, "二月")) {
            return getFormat(null, 2);
        } else if (TextUtils.equals(month, "三月")) {
            return getFormat(null, 3);
        } else if (TextUtils.equals(month, "四月")) {
            return getFormat(null, 4);
        } else if (TextUtils.equals(month, "五月")) {
            return getFormat(null, 5);
        } else if (TextUtils.equals(month, "六月")) {
            return getFormat(null, 6);
        } else if (TextUtils.equals(month, "七月")) {
            return getFormat(null, 7);
        } else if (TextUtils.equals(month, "八月")) {
            return getFormat(null, 8);
        } else if (TextUtils.equals(month, "九月")) {
            return getFormat(null, 9);
        } else if (TextUtils.equals(month, "十月")) {
            return getFormat(null, 10);
        } else if (TextUtils.equals(month, "十一月")) {
            return getFormat(null, 11);
        } else if (TextUtils.equals(month, "十二月")) {
            return getFormat(null, 12);
        }
        // Reached for null, for numbers outside "01" to "12", and for any unpadded digit string.
        return null;
    }

    /**
     * Formats an int either with a String.format pattern or, when format is null, as a plain
     * decimal. For example, ("%02d", 3) gives "03" and (null, 3) gives "3".
     */
    public static String getFormat(String format, int value) {
        String str;
        // String.format uses the default locale, and a pattern that does not fit an int argument
        // throws an IllegalFormatException.
        if (format != null) {
            str = String.format(format, value);
        } else {
            // A null pattern means no padding or other formatting, only the digits of the value
            // with a minus sign if negative.
            str = Integer.toString(value);
        }
        return str;
    }
}

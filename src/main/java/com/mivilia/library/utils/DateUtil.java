/*
 * Formats and parses dates with SimpleDateFormat in the default locale and time zone; both parsers
 * end in getFormatDateLongTime3, which trims its input and parses strictly.
 */
package com.mivilia.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串互转 (默认时区). 空日期格式化为 "", 无法解析的字符串得 null.
 */
public class DateUtil {

    /** 按 pattern 格式化日期, 如 getDateTimeFormat("yyyy-MM-dd", date) */
    public static String getDateTimeFormat(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        // A new SimpleDateFormat for each call, because one shared instance is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** 同 getDateTimeFormat, 参数顺序为 (日期, 格式) */
    public static String getDateString(Date date, String pattern) {
        return getDateTimeFormat(pattern, date);
    }

    /** 解析 "yyyy-MM-dd" 为当天 00:00 */
    public static Date getFormatDateLongTime2(String date) {
        return getFormatDateLongTime3("yyyy-MM-dd", date);
    }

    /** 按 pattern 解析字符串, 如 getFormatDateLongTime3("yyyy.MM", "2024.03") */
    public static Date getFormatDateLongTime3(String pattern, String date) {
        // Null, empty or whitespace-only input answers null before any parsing.
        if (date == null || date.trim().length() == 0) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Strict parsing: "2024-02-30" fails and yields null instead of rolling over to 1 March.
        format.setLenient(false);
        try {
            // Trimmed first, so " 2024-03-05 " parses the same as "2024-03-05".
            return format.parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}

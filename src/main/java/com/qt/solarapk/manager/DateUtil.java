/*
 * Cuts server time strings into short chart labels and formats dates in the Chinese locale. Labels
 * are taken by character position, not by parsing, so they depend on the "yyyy-MM-dd HH:mm:ss" and
 * "yyyy-MM-dd" shapes. Each formatting call builds a new SimpleDateFormat.
 */
package com.qt.solarapk.manager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期字符串与图表标签
 */
public final class DateUtil {

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    // "yyyy-MM-dd HH:mm:ss" 的时刻部分；无日期部分时原样返回
    private static String timeOfDay(String time) {
        if (time == null) {
            return "";
        }
        int space = time.indexOf(' ');
        // The string is split at the first space, so text with a space before "08:30:00" yields
        // "08:30:00".
        return space < 0 ? time : time.substring(space + 1);
    }

    /**
     * 曲线横轴标签：时刻 "yyyy-MM-dd HH:mm:ss" 取 "HH:mm"（日曲线），日期 "yyyy-MM-dd" 取 "MM-dd"（七日曲线）
     */
    public static String formatDate(String time) {
        // A ten-character string with no space is taken as a date. substring(5) drops the
        // four-digit year and its dash, which leaves "MM-dd".
        if (time != null && time.indexOf(' ') < 0 && time.length() == 10) {
            return time.substring(5);
        }
        String clock = timeOfDay(time);
        // A clock such as "08:30:00" is cut to its first five characters, "08:30". A null input
        // has already become "" and is returned as is.
        return clock.length() > 5 ? clock.substring(0, 5) : clock;
    }

    /**
     * 逆变器参数曲线横轴标签 "HH:mm:ss"
     */
    public static String formatTime(String time) {
        return timeOfDay(time);
    }

    /**
     * 解析 "y-M-d"
     */
    public static Date parseDate(String date) {
        try {
            // The single-letter pattern accepts months and days of one or two digits. Text that
            // does not parse returns null.
            return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatDate(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String getToday() {
        return format(new Date(), "yyyy-MM-dd");
    }

    public static String getCurrentMonth() {
        return format(new Date(), "yyyy-MM");
    }

    public static String getCurrentYear() {
        return format(new Date(), "yyyy");
    }

    /**
     * 月视图横轴标签：日期 "yyyy-MM-dd" 中的日 "dd"
     */
    public static String formatDayLabel(String time) {
        // Characters 8 and 9 of "yyyy-MM-dd" are the day. Shorter text, or null, is returned
        // unchanged.
        return time != null && time.length() >= 10 ? time.substring(8, 10) : time;
    }

    /**
     * 电站列表每行显示的日期
     */
    public static String getDateText() {
        return "日期 " + getToday();
    }
}

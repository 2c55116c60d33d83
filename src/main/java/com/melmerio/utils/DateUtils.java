/*
 * Formats and parses dates with SimpleDateFormat, building a new formatter on each call. Parse
 * failures do not propagate: parse and the three-argument format print the stack trace and fall
 * back to the current time.
 */
package com.melmerio.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public final class DateUtils {

    /**
     * 按指定格式获取当前时间
     * @param pattern
     * @return
     */
    public static String getCurDate( String pattern) {

        // The Chinese locale fixes language-dependent fields such as month and weekday names,
        // whatever the JVM default locale is.
        SimpleDateFormat sFormat = new SimpleDateFormat(pattern,Locale.CHINESE);
        Date tempDate = new Date(System.currentTimeMillis());
        String curDate = sFormat.format(tempDate);

        return curDate;
    }

//    对当前时间添加天数，正数为顺排，负数为逆排
    public static String addCurDate( String pattern ,int days){
        Date date = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        SimpleDateFormat sdf2 = sdf;
        String curDate = sdf.format(new Date(System.currentTimeMillis()));

        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across month and year boundaries, so days -1 on March 1 gives the
        // last day of February.
        calendar.add(Calendar.DATE,days);
        curDate = sdf2.format(calendar.getTime());
        return curDate;
    }

    /**
     * 对日期进行格式化，日期为null时返回null
     */
    public static String format(Date date, String pattern) {
        if (date == null){
            return null;
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 以指定格式将字符串 转出日期类型，解析失败时返回当前时间
     */
    public static Date parse(String dateStr, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // An empty pattern swaps in a formatter with the default pattern for the default locale.
        if (pattern == null || "".equals(pattern)){
            sdf = new SimpleDateFormat();
        }

        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
            // Unparseable text yields the current time instead of an error, so callers can't tell
            // a failed parse from "now".
            date = new Date();
        }
        return date;
    }

    /**
     * 将原格式的字符串转为新格式的字符串
     * @param dateStr
     * @param oldPattern
     * @param newPattern
     * @return
     */
    public static String format(String dateStr,String oldPattern ,String newPattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(oldPattern);
        if (oldPattern == null || "".equals(oldPattern)){
            sdf = new SimpleDateFormat();
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat(newPattern);

        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
            // As in parse, a failed parse leads to the current time being formatted in newPattern.
            date = new Date();
        }

        return sdf2.format(date);
    }


}

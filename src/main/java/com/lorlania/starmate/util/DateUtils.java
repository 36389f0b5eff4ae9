/*
 * Converts epoch timestamps to display strings, and computes day, week and month boundaries as
 * epoch seconds, using the default time zone and locale. Some methods take seconds and others
 * milliseconds, as their comments note, and several return Chinese labels. Each formatter makes
 * its own SimpleDateFormat per call, so no instance is shared between threads. The yesterday,
 * tomorrow and last-week boundaries are fixed second offsets from todayStartTime, todayEndTime and
 * the this-week methods.
 */
package com.lorlania.starmate.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Date pattern for the RFC 1036 format.
     */
    public static final String PATTERN_RFC1036 = "EEEE, dd-MMM-yy HH:mm:ss zzz";
    /** Date format pattern in RFC 1123 format. */
    public static final String PATTERN_RFC1123 = "EEE, dd MMM yyyy HH:mm:ss zzz";
    /** Date format pattern in ANSI C `asctime()` format. */
    public static final String PATTERN_ASCTIME = "EEE MMM d HH:mm:ss yyyy";
    /**
     * 86,400,000 milliseconds; the product fits in int before it is widened to long.
     */
    public static final long ONE_DAY = 1000 * 60 * 60 * 24;
    private static final int SECONDS_OF_ONE_DAY = 60 * 60 * 24;

    public static String getWeekOfDate(long dateLong) {
        Date date = new Date(dateLong);
        return getWeekOfDate(date);
    }

    /**
     * 获得日期的星期值.
     *
     * @param dt
     * @return
     */
    public static String getWeekOfDate(Date dt) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekDays,
        // which starts at Sunday; the clamp keeps the index from going negative.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    //毫秒时间戳转化为时间
    public static String formatDate(long timestamp, String pattern) {
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    //秒级时间戳转化为时间
    public static String formatDate(String timestamp, String pattern) {
        // Seconds are scaled to milliseconds, e.g. "1700000000" becomes 1700000000000; a null or
        // non-numeric string throws NumberFormatException.
        long time = Long.parseLong(timestamp) * 1000;
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    //秒级时间戳转化为时间
    public static String formatDate(String timeStamp) {
        long time = Long.parseLong(timeStamp) * 1000;
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

        return sdf.format(date);

    }

    //毫秒时间戳转化为时间
    public static String formatDateStyleTwo(String timeStamp) {
        // Unlike the other String overloads, this value is already in milliseconds and is not
        // scaled.
        long time = Long.parseLong(timeStamp);
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        return sdf.format(date);

    }

    public static long format(String sDate) {
        return format(sDate, "yyyy-MM-dd");
    }

    /**
     * Returns 0 when parsing fails and also for any other Throwable, such as a null input or a bad
     * pattern.
     */
    public static long format(String sDate, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            return sdf.parse(sDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;

        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * 秒级时间戳转化为年月日和星期
     *
     * @param ss 秒
     * @return
     */
    public static String getDateFromMiliSec(String ss) {
        long ms = Long.parseLong(ss) * 1000;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        // %1$tY, %1$tm and %1$td format the same Calendar argument as year and two-digit month and
        // day; %1$tA adds the full weekday name in the default locale.
        String dateBegin = String.format(
                "%1$tY年%1$tm月%1$td日" + "  %1$tA", c);// 星期
        return dateBegin;
    }

    /**
     * 秒级时间戳转化为今天、昨天或日期的显示
     *
     * @param ss 秒
     * @return
     */
    public static String getDateFromMiliSec2(String ss) {
        // Decides by elapsed time and then checks only the two-digit day of month. Example, with
        // now at 10:00 on the 15th: 20:00 on the 14th is 14 h back, and its day differs, so the
        // result is "昨天 20:00". 09:00 on the 14th is 25 h back and matches yesterday's day, so it
        // is also "昨天". 23:00 on the 13th is 35 h back and does not match, so it prints as
        // yy/MM/dd.
        long ms = Long.parseLong(ss) * 1000;
        Date date = new Date(ms);

        long curMs = System.currentTimeMillis();
        SimpleDateFormat currentSdf = new SimpleDateFormat("dd");
        String curDD = currentSdf.format(new Date(curMs));
        String preDD = currentSdf.format(new Date(curMs - ONE_DAY));
        String result;

        // A future timestamp makes this negative, so it falls through to the date-only branch.
        long iAbs = curMs - ms;

        // today
        if (iAbs >= 0 && iAbs < ONE_DAY) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            if (curDD.equals(currentSdf.format(date)))
                result = "今天" + " " + sdf.format(date);
            else
                result = "昨天" + " " + sdf.format(date);
        }
        // yesterday
        else if (iAbs >= ONE_DAY && iAbs < 2 * ONE_DAY) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            if (preDD.equals(currentSdf.format(date)))
                result = "昨天" + " " + sdf.format(date);
            else { // over 2 days
                sdf = new SimpleDateFormat("yy/MM/dd");
                result = sdf.format(date);
            }
        } else { // over 2 days
            SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd");
            result = sdf.format(date);
        }

        return result;
    }


    public static String getTimeGapStr(long timeGap) {
        // Input is in milliseconds; each unit is what remains after the larger units are removed,
        // and zero units are left out. Example: 90061000 gives 1 day, 1 h, 1 min, 1 s, so the
        // result is "1天1小时1分1秒". 3600000 gives "1小时", and 500 leaves every unit at zero, so it
        // returns "0秒".
        if (timeGap <= 0) return "0秒";
        long day = timeGap / (24 * 3600 * 1000);
        long hour = timeGap / (3600 * 1000) - day * 24;
        long min = timeGap / (60 * 1000) - day * 24 * 60 - hour * 60;
        long s = timeGap / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        String temp = "";
        if (day > 0) temp += day + "天";
        if (hour > 0) temp += hour + "小时";
        if (min > 0) temp += min + "分";
        if (s > 0) temp += s + "秒";
        if (TextUtils.isEmpty(temp)) {
            return "0秒";
        }
        return temp;
    }

    //格式化预约起止时间
    public static String formatYuyue(Date d) {
        String resultStr;

        long dstTime = d.getTime();
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String curDD = sdf.format(new Date(currentTime));

        // A time already in the past returns an empty string.
        long iAbs = dstTime - currentTime;
        if (iAbs < 0) {
            return "";
        }

        // today
        if (iAbs >= 0 && iAbs < ONE_DAY) {
            // Within 24 h ahead, the same day of month means today; otherwise the time has passed
            // midnight, so it is tomorrow.
            if (curDD.equals(sdf.format(d)))
                resultStr = new SimpleDateFormat("MM月dd日 （今天） HH点").format(d);
            else
                resultStr = new SimpleDateFormat("MM月dd日 （明天） HH点").format(d);
        }
        // 明天
        else if (iAbs >= ONE_DAY && iAbs < 2 * ONE_DAY) {
            // Compares day-of-month numbers, e.g. now at 10:00 on the 15th and a target at 09:00
            // on the 17th is 47 h ahead; 17 is not 15 + 1, so the label is 后天.
            if (Integer.parseInt(curDD) == Integer.parseInt(sdf.format(d)) - 1)
                resultStr = new SimpleDateFormat("MM月dd日 （明天） HH点").format(d);
            else
                resultStr = new SimpleDateFormat("MM月dd日 （后天） HH点").format(d);
        } else { // over 2 days
            if (Integer.parseInt(curDD) == Integer.parseInt(sdf.format(d)) - 2)
                resultStr = new SimpleDateFormat("MM月dd日 （后天） HH点").format(d);
            else
                resultStr = new SimpleDateFormat("MM月dd日 （" + getWeekOfDate(d) + "） HH点").format(d);
        }

        return resultStr;
    }

    public static String dateFormat(long timestamp, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(timestamp));
    }

    /**
     * 今天开始时间
     *
     * @return
     */
    public static long todayStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        // The 1 ms set here is dropped by the division by 1000, so the result is the epoch second
        // of local midnight.
        calendar.set(Calendar.MILLISECOND, 1);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 今天结束时间
     *
     * @return
     */
    public static long todayEndTime() {
        // Start plus 86399 seconds gives 23:59:59 of the same day.
        return todayStartTime() + SECONDS_OF_ONE_DAY - 1;
    }

    public static long yesterdayEndTime() {
        return todayEndTime() - SECONDS_OF_ONE_DAY;
    }

    public static long yesterdayStartTime() {
        return todayStartTime() - SECONDS_OF_ONE_DAY;
    }

    /**
     * 明天的开始时间
     *
     * @return
     */
    public static long tomorrowStartTime() {
        return todayStartTime() + SECONDS_OF_ONE_DAY;
    }

    public static long tomorrowEndTime() {
        return todayEndTime() + SECONDS_OF_ONE_DAY;
    }

    /**
     * 本周开始时间, 从周一开始
     *
     * @return
     */
    public static long thisWeekStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 1);
        // Sunday gives 0 here and is remapped to 7, so Monday through Sunday become 1..7. Adding 1
        // - d days moves back to Monday, e.g. Wednesday (DAY_OF_WEEK 4, so d = 3) moves back 2
        // days, and Sunday moves back 6.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        dayOfWeek = dayOfWeek == 0 ? 7 : dayOfWeek;
        calendar.add(Calendar.DATE, -(dayOfWeek) + 1);
        return calendar.getTimeInMillis() / 1000;
    }

    public static long thisWeekEndTimeToday() {
        return todayEndTime();
    }
    /**
     * 本周结束时间,从周日结束
     * 周日不用调整时间
     * @return
     */
    public static long thisWeekEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.MILLISECOND, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        dayOfWeek = dayOfWeek == 0 ? 7 : dayOfWeek;
        // Adding 7 - d days moves forward to Sunday; on a Sunday it adds 0.
        calendar.add(Calendar.DATE, -(dayOfWeek) + 7);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 上周开始时间，开始时间减7天
     *
     * @return
     */
    public static long lastWeekStartTime() {
        // 7 × 86400 = 604800 seconds earlier than this week's start.
        return thisWeekStartTime() - SECONDS_OF_ONE_DAY * 7;
    }

    /**
     * 上周结束时间, 结束时间减7天
     *
     * @return
     */
    public static long lastWeekEndTime() {
        return thisWeekEndTime() - SECONDS_OF_ONE_DAY * 7;
    }

    /**
     * 本月开始时间
     *
     * @return
     */
    public static long thisMonthStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 1);
        // Adding 0 months leaves the date unchanged; setting DAY_OF_MONTH to 1 moves it to the
        // first of the current month.
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 本月结束时间
     *
     * @return
     */
    public static long thisMonthEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.MILLISECOND, 1);
        calendar.add(Calendar.MONTH, 0);
        // getActualMaximum gives the length of the current month, e.g. 29 for February in a leap
        // year.
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, max);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 上月开始时间
     *
     * @return
     */
    public static long lastMonthStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 1);
        // Calendar.add clamps the day, so March 31 becomes the last day of February before the day
        // is set to 1.
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 上月结束时间
     *
     * @return
     */
    public static long lastMonthEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.MILLISECOND, 1);
        calendar.add(Calendar.MONTH, -1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, max);
        return calendar.getTimeInMillis() / 1000;
    }

    public static String handleTime(String time, String pattern) {
        // null or "" is returned unchanged. A positive number is read as seconds and formatted,
        // zero or a negative number becomes "", and a non-numeric string such as "abc" is returned
        // as it is because the parse error is swallowed.
        if (TextUtils.isEmpty(time)) return time;
        try {
            long t = Long.parseLong(time);
            if (t > 0) {
                time = dateFormat(t * 1000, pattern);
            } else {
                time = "";
            }
        } catch (Exception ignored) {

        }
        return time;
    }
}

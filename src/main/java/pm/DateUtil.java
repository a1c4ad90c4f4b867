/*
 * Formats, parses and compares times using SimpleDateFormat patterns kept as constants, and does
 * calendar arithmetic, all in the device's default time zone unless a zone is set explicitly. Each
 * formatting or parsing call creates its own formatter, so no formatter is shared between calls or
 * threads. The difference methods chain: diffMinutes builds on diffHoursWithDays, which builds on
 * daysBetween. All three therefore count calendar-field boundaries rather than elapsed
 * milliseconds. Parse failures are printed or ignored and turned into fallback values such as 0,
 * -2 or an open bound instead of being thrown. Many later members are aliases that delegate to
 * these core methods.
 */
package pm;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期时间类，系统常用
 *
 */
@SuppressWarnings("all")
public class DateUtil {
    /**
     * These patterns are shared by the formatting and parsing methods. HH is the 24-hour field, so
     * FULL_DATETIME_FORMAT renders an afternoon time as 13:05:00 rather than 01:05:00.
     */
    public final static String MINUTE_DATETIME_FORMAT = "yyyy-MM-dd HH:mm";
    public final static String FULL_DATETIME_FORMAT   = "yyyy-MM-dd HH:mm:ss";
    public final static String MONTH_FORMAT = "yyyy-MM";
    public final static String DATE_FORMAT = "yyyy-MM-dd";
    public final static String MONTH_DAY_FORMAT = "MM/dd";
    public final static String TIME_FORMAT = "HH:mm:ss";
    public final static String SHORT_TIME_FORMAT = "HH:mm";

    /**
     * 距给定时间是否已超过 24 小时
     */
    public static boolean isOverOneDay(long millis) {
        // A millis in the future makes elapsed negative, so the result is false. Exactly 24 hours
        // elapsed is also false because the test is strict.
        long elapsed = System.currentTimeMillis() - millis;
        // Compares elapsed milliseconds against a full 24 hours.
        return elapsed > 24L * 60 * 60 * 1000;
    }
    /**
     * Whether now lies between two "yyyy-MM-dd HH:mm:ss" times. A bound that is empty or can't
     * be read leaves that side open.
     */
    public static boolean isInPeriod(String startTime, String endTime) {
        long now = System.currentTimeMillis();
        // The bounds are read in the default time zone, so the same strings mark different
        // instants on devices set to different zones.
        SimpleDateFormat format = new SimpleDateFormat(FULL_DATETIME_FORMAT);
        try {
            // Both comparisons are strict, so a now equal to either bound still counts as inside
            // the period.
            if (startTime != null && !startTime.isEmpty() && now < format.parse(startTime).getTime()) {
                return false;
            }
        } catch (ParseException ignored) {
        }
        try {
            if (endTime != null && !endTime.isEmpty() && now > format.parse(endTime).getTime()) {
                return false;
            }
        } catch (ParseException ignored) {
        }
        return true;
    }

    /**
     * 当前时间毫秒
     */
    public static long currentMillis() {
        return System.currentTimeMillis();
    }
    /**
     * 日期转时间戳
     */
    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * Seconds are dropped, not rounded, by the minute pattern.
     */
    public static String nowMinute() {
        return formatMinute(new Date());
    }

    public static String nowTime() {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
        return format.format(new Date());
    }

    public static String nowDateTime() {
        return formatDateTime(new Date());
    }

    public static String nowDate() {
        return formatDate(new Date());
    }

    public static String formatMinute(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(MINUTE_DATETIME_FORMAT);
        return format.format(date);
    }

    /**
     * 格式化日期
     *
     * @param date 日期参数
     * @return 日期字符串
     */
    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        return format.format(date);
    }

    /**
     * 格式化时间表
     *
     */
    public static String formatShortTime() {
        SimpleDateFormat format = new SimpleDateFormat(SHORT_TIME_FORMAT);
        return format.format(new Date());
    }

    /**
     * 格式化日期时间
     *
     * @param date 日期参数
     * @return 日期时间字符串
     */
    public static String formatDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(FULL_DATETIME_FORMAT);
        return format.format(date);
    }

    /**
     * 日期算术运算
     *
     * @param date 日期
     * @param days 天数
     * @return 天数相加、相减后的日期对象
     */
    public static Date addDays(Date date, int days) {
        // A negative days moves backwards. Calendar.add carries across month and year ends, so
        // adding 1 to the last day of a month gives the first day of the next month.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(date);
            calendar.add(Calendar.DATE, days);
        } catch (Exception e) {
            // If setTime throws, the calendar still holds the moment it was created with, so the
            // current time is returned instead of a shifted date; addSevenDays and addHours behave
            // the same way.
            e.printStackTrace();
        }
        return calendar.getTime();
    }
    /**
     * 日期算术运算
     *
     * @return 加七天后的时间对象
     */
    public static Date addSevenDays(Date date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(date);
            // Equivalent to addDays(date, 7).
            calendar.add(Calendar.DATE, 7);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar.getTime();
    }
    /**
     * 小时算术运算
     *
     * @param date 日期
     * @param hours 小时数
     * @return 小时数相加、相减后的日期对象
     */
    public static Date addHours(Date date, int hours) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(date);
            // Adding to HOUR shifts the time by whole hours and carries into the day and month;
            // negative values go back.
            calendar.add(Calendar.HOUR, hours);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar.getTime();
    }
    /**
     * 比较两个的日期间隔天数
     * @param milles 日期
     * @param otherMilles 日期
     * @return 天数差
     */
    public static int daysBetween(long milles, long otherMilles) {
        // The result is the calendar-day distance from otherMilles to milles in the default zone.
        // It is positive when milles falls on a later day regardless of clock time, so 23:59 and
        // 00:01 of the next day are 1 apart.
        Calendar calmilles = Calendar.getInstance();
        calmilles.setTimeInMillis(milles);
        Calendar calotherMilles = Calendar.getInstance();
        calotherMilles.setTimeInMillis(otherMilles);
        int y2 = calmilles.get(Calendar.YEAR);
        int y1 = calotherMilles.get(Calendar.YEAR);
        int d2 = calmilles.get(Calendar.DAY_OF_YEAR);
        int d1 = calotherMilles.get(Calendar.DAY_OF_YEAR);
        int days = 0;
        int c = y2 - y1;
        // Here milles lies in an earlier year, so each year's length, starting from milles's year,
        // is subtracted. For example, day 365 of a 365-day year against day 1 of the next year
        // gives 365 - 1 - 365 = -1.
        if(c < 0){
            days = d2 - d1;
            Calendar year = (Calendar) calmilles.clone();
            for (int i = 0; i < -c; i++) {
                // getActualMaximum of DAY_OF_YEAR is 366 in leap years, which keeps the count
                // exact across them.
                days -= year.getActualMaximum(Calendar.DAY_OF_YEAR);
                year.add(Calendar.YEAR, 1);
            }
        }else if(c > 0){
            // Across year boundaries each earlier year's length is added. For example, 2 January
            // against 31 December of a 365-day year gives 2 - 365 + 365 = 2.
            days = d2 - d1;
            Calendar year = (Calendar) calotherMilles.clone();
            for (int i = 0; i < c; i++) {
                days += year.getActualMaximum(Calendar.DAY_OF_YEAR);
                year.add(Calendar.YEAR, 1);
            }
        }else{
            // Within the same year the result is the plain difference of day-of-year numbers.
            days = d2 - d1;
        }
        return days;
    }
    /**
     * 比较两个时间间隔分钟数
     * @param milles 日期
     * @param otherMilles 日期
     * @return 分钟数差
     */
    public static int diffMinutes(long milles, long otherMilles) {
        // Minutes are counted as the minute-of-hour difference plus 60 times the hour difference,
        // so seconds are ignored. For example, 10:50 against 11:10 on the same day gives (50 - 10)
        // + (-1 × 60) = -20.
        Calendar calmilles = Calendar.getInstance();
        calmilles.setTimeInMillis(milles);
        Calendar calotherMilles = Calendar.getInstance();
        calotherMilles.setTimeInMillis(otherMilles);
        int y2 = calmilles.get(Calendar.MINUTE);
        int y1 = calotherMilles.get(Calendar.MINUTE);
        return y2 - y1 + (diffHoursWithDays(milles, otherMilles) * 60);
    }
    /**
     * 比较两个小时间隔时数
     * @param milles 日期
     * @param otherMilles 日期
     * @return 时数差
     */
    public static int diffHoursWithDays(long milles, long otherMilles) {
        // The result is the hour-of-day difference plus 24 per calendar day from daysBetween. For
        // example, 01:00 against 23:00 of the previous day gives (1 - 23) + 1 × 24 = 2.
        Calendar calmilles = Calendar.getInstance();
        calmilles.setTimeInMillis(milles);
        Calendar calotherMilles = Calendar.getInstance();
        calotherMilles.setTimeInMillis(otherMilles);
        int y2 = calmilles.get(Calendar.HOUR_OF_DAY);
        int y1 = calotherMilles.get(Calendar.HOUR_OF_DAY);
        return y2 - y1 + (daysBetween(milles, otherMilles) * 24);
    }
    /**
     * 比较今天
     * @param millis ：时间戳
     * @return true：是今天
     */
    public static boolean isSameDay(long millis) {
        // The comparison is with today's year, month and day in the default zone, so the answer
        // changes at local midnight, not 24 hours after millis.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * 比较两个时间戳的先后
     * @param milles 日期
     * @param otherMilles 日期
     * @return 1：较晚，-1：较早，0：相等
     */
    public static int compareMillis(long milles, long otherMilles) {
        // Only the sign is returned, so the long difference is never narrowed to int.
        int f = 0;
        if (milles > otherMilles) f = 1;
        if (milles < otherMilles) f = -1;
        return f;
    }
    /**
     * 比较两个日期的先后
     * @param date 日期
     * @param otherDate 日期
     * @return 1：较晚，-1：较早，0：相等，-2：日期无效
     */
    public static int compareDates(Date date, Date otherDate) {
        try {
            // A null date makes getTime throw, and the catch turns that into -2, which is distinct
            // from the three ordering results.
            return compareMillis(date.getTime(), otherDate.getTime());
        } catch (Exception e) {
            return -2;
        }
    }
    /**
     * 比较两个日期时间字符串的先后
     * @param text 日期字符
     * @param otherText 日期字符
     * @return 比较结果
     */
    public static int compareDateTimeStrings(String text, String otherText) {
        Date date = null;
        Date otherDate = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(FULL_DATETIME_FORMAT);
            SimpleDateFormat otherFormat = new SimpleDateFormat(FULL_DATETIME_FORMAT);
            // If the first parse fails, the second is skipped. Any date left null reaches
            // compareDates and yields -2.
            date = format.parse(text);
            otherDate = otherFormat.parse(otherText);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return compareDates(date, otherDate);
    }
    /**
     * 获取今天日期的 yyyyMMdd 整数形式
     * @return 日期整数
     */
    public static int todayAsInt() {
        int today = 0;
        // The digits run year, month, day, so a later date always gives a larger int, and eight
        // digits fit in an int.
        String text = DateFormat.format("yyyyMMdd", new Date()).toString();
        today = Integer.parseInt(text);
        return today;
    }
    /**
     * 判断闰年
     * @param year ：年份
     * @return true：是闰年
     */
    public static boolean isLeapYear(int year) {
        // This is the Gregorian rule: every fourth year is a leap year, except century years not
        // divisible by 400.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * 获得指定格式的日期
     *
     * @param millis 时间毫秒
     * @return 格式化后的时间
     */
    public static String formatMinuteMillis(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(MINUTE_DATETIME_FORMAT);
        // millis counts from the epoch, and the text is rendered in the default time zone.
        Date date = new Date(millis);
        return format.format(date);
    }

    public static String formatDateTimeMillis(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(FULL_DATETIME_FORMAT);
        Date date = new Date(millis);
        return format.format(date);
    }

    public static String formatDateMillis(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        Date date = new Date(millis);
        return format.format(date);
    }

    public static String formatTimeMillis(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
        Date date = new Date(millis);
        return format.format(date);
    }
    /**
     * 字符串解析成时间戳
     *
     * @param text 日期参数
     * @return 时间戳
     */
    public static long parseDateTime(String text) {
        // Returns 0 on failure, which cannot be told apart from the epoch itself.
        long millis = 0;
        SimpleDateFormat format = new SimpleDateFormat(FULL_DATETIME_FORMAT);
        try {
            Date date = format.parse(text);
            millis = toMillis(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }
    /**
     * 字符串解析北京时间成时间戳
     *
     * @param text 日期参数
     * @return 时间戳
     */
    public static long parseDateTimeShanghai(String text) {
        long millis = 0;
        SimpleDateFormat format = new SimpleDateFormat(FULL_DATETIME_FORMAT);
        try {
            // Fixing the zone makes the result independent of the device zone. Asia/Shanghai is
            // UTC+8 with no daylight saving, so text read as 08:00:00 there is 00:00 UTC.
            format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            Date date = format.parse(text);
            millis = toMillis(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * 将秒数格式化为时长
     *
     * @param duration 时长秒数
     * @param value    是否包含天数
     * @return 格式化后的时间
     */
    public static String formatDuration(long duration, boolean value) {
        // duration is in seconds. With value true, 90061 gives day 1, hour 1, min 1 and sec 1, so
        // "01:01:01:01". With value false no days are taken out and hours are not wrapped, so the
        // same input gives "25:01:01".
        long day = 0;
        if (value)
            day = duration/60/60/24;
        long hour = (duration - 24 * 60 * 60 * day) / 60 / 60;
        long min = (duration - 60 * 60 * hour - 24 * 60 * 60 * day) / 60;
        long sec = duration - 60 * 60 * hour - 60 * min - 24 * 60 * 60 * day;
        // Padding only adds a leading zero below 10, so 100 hours show as "100".
        String strDay = (day < 10) ? "0" + day : day + "";
        String strHour = (hour < 10) ? "0" + hour : hour + "";
        String strMin = (min < 10) ? "0" + min : min + "";
        String strSec = (sec < 10) ? "0" + sec : sec + "";
        return (value) ? (strDay + ":" + strHour + ":" +  strMin + ":" + strSec) : (strHour + ":" +  strMin + ":" + strSec);
    }
    /**
     * 格式输出
     * @param aarg ：参数
     */
    public static void main(String[] aarg) {
        // Prints 1, since the first time is one second later.
        System.out.println(compareDateTimeStrings("2012-12-01 12:12:12", "2012-12-01 12:12:11"));
        System.out.println(formatDateMillis(currentMillis()));
        System.out.println(formatDateTimeMillis(currentMillis()));
        System.out.println(formatMinuteMillis(currentMillis()));
        System.out.println(toMillis(new Date()));
        System.out.println(parseDateTime("2012-12-01 12:12:12"));
    }

    /** 当前时间毫秒 */
    public static long now() {
        return currentMillis();
    }

    public static long currentTime() {
        return currentMillis();
    }

    /** 当前时间毫秒加上偏移，使同一时刻的多个事件保持先后 */
    public static long timeWithOffset(int offsetMillis) {
        // The int offset is widened to long before adding, and a negative offset gives an earlier
        // time.
        return currentMillis() + offsetMillis;
    }

    public static long timeOf(int offsetMillis) {
        return timeWithOffset(offsetMillis);
    }

    public static long currentTimeOf(int offsetMillis) {
        return timeWithOffset(offsetMillis);
    }

    public static String formatDate(long millis, String pattern) {
        // pattern must be a valid SimpleDateFormat pattern, or the constructor throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** 距给定时间是否已超过一天 */
    public static boolean isExpired(long millis) {
        // Delegates to isOverOneDay, so the same strict 24-hour test applies.
        return isOverOneDay(millis);
    }

    public static long parseTime(String text) {
        // Returns 0 when the text does not follow "yyyy-MM-dd HH:mm:ss".
        return parseDateTime(text);
    }

    public static String todayDate() {
        return nowDate();
    }
}

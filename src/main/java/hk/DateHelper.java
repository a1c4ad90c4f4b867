/*
 * Date helpers that read year, month and day from fixed character positions of yyyy-MM-dd strings
 * and compare them with the current local date. They also check a stored registration date for the
 * current account. isPast and isInRange format the current time with the same pattern, so both
 * sides are read by getYear, getMonth and getDay. The time of day is never compared.
 */
package hk;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.LOG;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class DateHelper {
    /**
     * 获取日
     */
    public static int getDay(String strDate) {
        // Reads characters 8 and 9; a leading zero parses fine, a string shorter than 10 chars
        // throws StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        return Integer.valueOf(strDate.substring(8, 10));
    }

    /**
     * 依次比较当前系统时间与strDate的年、月、日，任一项当前值较大即返回true
     *
     * @param strDate yyyy-MM-dd HH:mm:ss
     */
    public static boolean isPast(String strDate) {
        long systemTime = System.currentTimeMillis();// 获取系统当前时间
        String str = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        String formattedDate = sdf.format(new Date(systemTime));
        int systemYear = getYear(formattedDate);// 当前系统年
        int systemMonth = getMonth(formattedDate);// 当前系统月
        int systemDay = getDay(formattedDate);// 当前系统日
        int strYear = getYear(strDate);
        int strMonth = getMonth(strDate);
        int strDay = getDay(strDate);
        if (systemYear > strYear) {
            return true;
        }
        if (systemYear < strYear) {
            return false;
        }
        if (systemMonth > strMonth) {
            return true;
        }
        if (systemMonth < strMonth) {
            return false;
        }
        // In the same year and month, this is true only when today's day is later, so a date of
        // today is not past.
        return systemDay > strDay;
    }

    public static String formatTime(long time, String formate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            Date date = calendar.getTime();
            return sdf.format(date);
        } catch (Exception e) {

        }
        // An invalid or null pattern is caught and gives an empty string.
        return "";
    }

    /**
     * 是否是注册后七天内的用户
     */
    public static boolean isNewUserWithinWeek() {
        if (SPHelperTemp.getInstance().getBoolean("key_is_new_user", false)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String today = sdf.format(new Date());
            // The registration date is stored per user name, so a different logged-in account
            // reads a different key.
            String userRegisterDate = SPHelperTemp.getInstance().getString("key_is_new_user_register_date_" + Account.getInstance().getUserName(), "");
            LOG.I("AdLogTemp", "isNewUserToday() !DateUtils.isNewUserToday(): " + Account.getInstance().getUserName() + " userRegisterDate " + userRegisterDate + " today " + today);

            if (TextUtils.isEmpty(userRegisterDate)) {
                return false;
            }
            try {
                Date date1 = sdf.parse(today);
                Objects.requireNonNull(date1);
                long time1 = date1.getTime();
                Date date2 = sdf.parse(userRegisterDate);
                Objects.requireNonNull(date2);
                long time2 = date2.getTime();
                // Both dates parse to local midnight, and the day count is truncated. Days 0 to 6
                // after registration return true, and a registration date later than today gives a
                // negative value and also true.
                return (time1 - time2) / (24 * 60 * 60 * 1000) < 7;
            } catch (ParseException | NullPointerException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 是否是当天注册的用户
     */
    public static boolean isNewUserRegisteredToday() {
        if (SPHelperTemp.getInstance().getBoolean("key_is_new_user", false)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String today = sdf.format(new Date());
            String userRegisterDate = SPHelperTemp.getInstance().getString("key_is_new_user_register_date_" + Account.getInstance().getUserName(), "");
            LOG.I("AdLogTemp", "isNewUserToday() !DateUtils.isNewUserToday(): " + Account.getInstance().getUserName() + " userRegisterDate " + userRegisterDate + " today " + today);
            // Plain string comparison, so the stored date must be in exactly the yyyy-MM-dd form
            // to match.
            return today.equals(userRegisterDate);
        }
        return false;
    }

    /**
     * 获取年
     */
    public static int getYear(String strDate) {
        // Reads characters 0 to 3 of the date string.
        return Integer.valueOf(strDate.substring(0, 4));
    }

    /**
     * 获取月
     */
    public static int getMonth(String strDate) {
        // Reads characters 5 and 6.
        return Integer.valueOf(strDate.substring(5, 7));
    }

    /**
     * 当前是否在某时间段内
     */
    public static boolean isInRange(String strDateBegin, String strDateEnd) {
        // 获取系统当前时间
        long systemTime = System.currentTimeMillis();
        String str = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        String formattedDate = sdf.format(new Date(systemTime));
        // 当前系统年
        int systemYear = getYear(formattedDate);
        // 当前系统月
        int systemMonth = getMonth(formattedDate);
        // 当前系统日
        int systemDay = getDay(formattedDate);
        // 开始年
        int strYearBegin = getYear(strDateBegin);
        // 开始月
        int strMonthBegin = getMonth(strDateBegin);
        // 开始日
        int strDayBegin = getDay(strDateBegin);
        // 结束年
        int strYearEnd = getYear(strDateEnd);
        // 结束月
        int strMonthEnd = getMonth(strDateEnd);
        // 结束日
        int strDayEnd = getDay(strDateEnd);

        // A current year before the begin year or after the end year is out of range.
        if (systemYear < strYearBegin || systemYear > strYearEnd) {
            return false;
        }

        if (systemYear == strYearEnd) {
            // In the end year, the current month must not pass the end month, and must reach the
            // begin month unless the begin year is earlier.
            if ((systemYear > strYearBegin || systemMonth >= strMonthBegin) && systemMonth <= strMonthEnd) {
                if (systemMonth == strMonthEnd) {
                    // In the end month the day bound is checked the same way; both the begin and
                    // end days count as inside.
                    if ((systemYear > strYearBegin || systemMonth > strMonthBegin || systemDay >= strDayBegin) && systemDay <= strDayEnd) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            // Any current year from the begin year up to the year before the end year returns true
            // here, with no month or day check.
            return true;
        }
    }
}

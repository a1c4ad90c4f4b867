/*
 * Keeps a rolling list of rewarded-video watch times in SPHelperTemp as a JSON array of
 * "yyyy-MM-dd HH:mm:ss" stamps, alongside a separate hour counter and a last-seen day.
 * saveRewardedTime appends a stamp after trimming the oldest ones down to the cap stored under
 * "key_show_rewarded_video_hour_count", while removeFirstTime and clearCountDownDay shrink or
 * empty the list. canShowRewardedAd, isInCooldown and getRemainingTime all read the list back
 * through getRewardedTimes and measure it against a one-hour window that starts at the oldest
 * stamp.
 */
package cn;

import android.util.Log;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.tools.LOG;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.Gson;

public class RewardedAdUtil {

    /**
     * Key of the JSON list of watch stamps, oldest first; an empty value means no entries.
     */
    public static final String KEY_START_COUNT_DOWN_TIMER_DAY = "key_is_start_count_down_timer_day";
    public static final String KEY_COUNT_DOWN_TIME = "key_count_down_time";
    public static final String TAG = "RewardedAdUtil";


    /**
     * The empty string is read back by Gson as null, so the checks below then treat the history as
     * empty.
     */
    public static void clearCountDownDay() {
        SPHelperTemp.getInstance().setString(KEY_START_COUNT_DOWN_TIMER_DAY, "");
    }

    public static long calcRemainingTime(String firstTime, String endtime, long remainTime) {
        // Returns remainTime minus the time elapsed since firstTime, at whole-second precision.
        // Example: remainTime 3,600,000, firstTime 10:00:00 and now 10:20:00 give 3,600,000 -
        // 1,200,000 = 2,400,000 ms; the result goes negative once more than remainTime has passed,
        // and an unparseable firstTime gives 0.
        long outTime = remainTime;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式

        String currentDate = df.format(new Date());

        try {
            long date = df.parse(currentDate).getTime() - df.parse(firstTime).getTime();//初次
            outTime = outTime - date;

        } catch (ParseException e) {
            e.printStackTrace();
            outTime = 0;
        }

        return outTime;
    }


    /**
     * The local list later overwrites the whole stored value, so it must mirror what
     * removeFirstTime does to storage. With a cap of 3 and stored [a,b,c], the loop drops a and
     * the result is [b,c,time]; with a cap of 0 or below every old stamp is dropped and only time
     * is kept.
     */
    public static void saveRewardedTime(String time) {
        LOG.error("ReadRewardedVideoDialog saveRewardedTime");
        List<String> list = new ArrayList<>();
        if (getRewardedTimes() != null) {
            list.addAll(getRewardedTimes());
        }
        int myadCount = SPHelperTemp.getInstance().getInt("key_show_rewarded_video_hour_count", 0);
        // At or above the cap, the oldest entries are dropped before the append, so a list that
        // is full stays no larger than the cap.
        while (list.size() >= myadCount && list.size() > 0) {
            removeFirstTime();
            // keep the local copy in step, it overwrites the stored list below
            if (list.size() > 0) {
                list.remove(0);
            }
        }
        if (list.size() > 0) {
            LOG.E("ReadRewardedVideoDialog saveRewardedTime", "first: " + list.get(0));
        }
        list.add(time);
        String str = new Gson().toJson(list);
        SPHelperTemp.getInstance().setString(KEY_START_COUNT_DOWN_TIMER_DAY, str);
    }

    /*获取 看视频时间*/
    public static ArrayList<String> getRewardedTimes() {
        String str = SPHelperTemp.getInstance().getString(KEY_START_COUNT_DOWN_TIMER_DAY, "");
        LOG.E("ReadRewardedVideoDialog", "str: " + str);
        // Gson yields null for the empty default, so callers must handle a null list as well as an
        // empty one.
        ArrayList<String> arrayList = new Gson().fromJson(str, new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType());
        return arrayList;
    }

    /*存储 视频次数*/
    public static void saveRewardedHour(int rewardedHour) {
        // Stored under its own key, separate from the stamp list; getRewardedHour reads it with 0
        // as default and resetRewardedHour sets it back to 0.
        SPHelperTemp.getInstance().setInt("key_hour_for_rewarded_video", rewardedHour);
    }

    /*判断是否过期*/
    public static boolean isExpired(String firstTime, long totalTime) {
        // True only when more than totalTime ms have passed since firstTime; an equal span or an
        // unparseable stamp gives false.
        boolean outTime = false;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式

        // Formatting and then parsing the current time drops its milliseconds, so the difference
        // is in whole seconds like the stored stamps.
        String currentDate = df.format(new Date());

        try {
            long date = df.parse(currentDate).getTime() - df.parse(firstTime).getTime();//初次
            if (date > totalTime) {
                outTime = true;
            } else {
                outTime = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outTime;
    }

    /*能否展视频*/
    public static boolean canShowRewardedAd(int mAdWahtchVideoSize) {
        // One hour in milliseconds, the same window that isInCooldown and getRemainingTime use.
        long totaltime = 1000 * 60 * 60;
        ArrayList<String> list = getRewardedTimes();

        int mySize = 0;
        if (list != null) {
            mySize = list.size();
        }
        LOG.E(TAG, "count： " + mySize + "  ，mAdWahtchVideoSize：  " + mAdWahtchVideoSize);
        // Example: with mAdWahtchVideoSize 3 and stamps [10:00, 10:30, 10:50] checked at 10:55,
        // the size passes, the oldest is 55 min old and so not expired, and the 50 min span fits
        // in the hour, so the result is true; checked at 11:01 the oldest is past the hour and the
        // result is false. An empty list is false whatever mAdWahtchVideoSize is.
        if (mySize < mAdWahtchVideoSize || mySize == 0) {
            LOG.E(TAG, "看视频次数小于配置的次数");
            return false;
        } else {
            //初次是否超过1h
            if (isExpired(list.get(0), totaltime)) {

                return false;
            } else {
                return !isSpanExceeded(list.get(0), list.get(mySize - 1), totaltime);


            }
        }
    }

    /*初次时间与最后一次时间相差是否超过给定时长*/
    public static boolean isSpanExceeded(String first, String end, long myTime) {
        // True only when end is more than myTime ms after first; an unparseable stamp gives false.
        boolean outTime = false;

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式

        try {
            long date = df.parse(end).getTime() - df.parse(first).getTime();//初次
            if (date > myTime) {
                outTime = true;
            } else {
                outTime = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outTime;
    }

    /*拿到视频次数*/
    public static int getRewardedHour() {
        return SPHelperTemp.getInstance().getInt("key_hour_for_rewarded_video", 0);
    }

    /*展视频截至时间*/
    public static long getRemainingTime() {
        ArrayList<String> timeList = getRewardedTimes();
        int mySize = timeList == null ? 0 : timeList.size();
        if (mySize <= 0) {
            return 0;
        } else {
            // The window starts at the oldest stamp, so the result is one hour minus the time
            // since that watch.
            return calcRemainingTime(timeList.get(0), timeList.get(mySize - 1), 1000 * 60 * 60);
        }
    }

    /*删除第一个*/
    public static void removeFirstTime() {
        Log.e("ReadRewardedVideoDialog", "removeFristTime");
        // Reads and rewrites storage directly; when nothing is stored, Gson turns the null list
        // into the text "null", which getRewardedTimes still reads back as null.
        String str = SPHelperTemp.getInstance().getString(KEY_START_COUNT_DOWN_TIMER_DAY, "");
        LOG.E("ReadRewardedVideoDialog", "str: " + str);
        ArrayList<String> arrayList = new Gson().fromJson(str, new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType());
        if (arrayList != null && arrayList.size() > 0) {

            arrayList.remove(0);
        }


        String string = new Gson().toJson(arrayList);
        SPHelperTemp.getInstance().setString(KEY_START_COUNT_DOWN_TIMER_DAY, string);
    }

    /*重置*/
    public static void resetRewardedHour() {
        SPHelperTemp.getInstance().setInt("key_hour_for_rewarded_video", 0);
    }

    /*是否是当天*/
    public static boolean checkAndMarkToday() {
        // Returns false on the first call of a new calendar day and records that day, so later
        // calls the same day return true.
        boolean isCurrent = true;
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = time.format(new Date());

        String showDay = SPHelperTemp.getInstance().getString("key_is_today_for_rewarded_video", "");
        if (!currentDate.equals(showDay)) {
            isCurrent = false;
            SPHelperTemp.getInstance().setString("key_is_today_for_rewarded_video", time.format(new Date()));
        }
        return isCurrent;
    }

    /*是否在冷却期*/
    public static boolean isInCooldown() {
        ArrayList<String> list = getRewardedTimes();
        boolean result = false;
        if (list != null && list.size() > 0) {
           SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            int size = list.size();
            // Cooldown needs exactly the cap number of stamps and a first-to-last span under one
            // hour. Example: with a cap of 3 and stamps 10:00, 10:20, 10:40 the span is 40 min, so
            // the result is true; a parse failure leaves it false.
            int myadCount = SPHelperTemp.getInstance().getInt("key_show_rewarded_video_hour_count", 0);
            if (myadCount == size) {
                String first = list.get(0);
                String last = list.get(size - 1);
                try {
                    long start = df.parse(first).getTime();
                    long end = df.parse(last).getTime();
                    long time = end - start;
                    if (time < 1000 * 60 * 60) {
                        result = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}

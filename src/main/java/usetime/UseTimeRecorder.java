/*
 * Tracks foreground time and reports it. Lifecycle callbacks count started activities and set
 * startMillis on entering the foreground; when the count falls to zero they upload the elapsed
 * seconds. Sessions are appended per day to a Gson record stored in SPHelper under
 * "use_time_recoder", and a past day moves into history. The stored record is cleared only when a
 * report returns code 0.
 */
package usetime;

import xl.ReportService;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.UseTimeUploadBean;
import com.torbedor.iReader.task.TaskUtil;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import com.google.gson.Gson;

public class UseTimeRecorder {
    public static UseTimeRecorder instance;
    public int sessionCount = 0;
    public boolean changingConfig = false;
    public boolean started = false;
    public boolean resumed = false;
    public long startMillis;
    /**
     * One thread runs uploads one after another, so two flushes never report at once.
     */
    public Executor executor = Executors.newSingleThreadExecutor();

    public static UseTimeRecorder getInstance() {
        if (instance == null) {
            synchronized (UseTimeRecorder.class) {
                if (instance == null) {
                    instance = new UseTimeRecorder();
                }
            }
        }
        return instance;
    }

    public final boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // API 20 and up use isInteractive, older versions fall back to isScreenOn, and a
            // missing PowerManager counts as screen off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                return pm.isInteractive();
            }
            return pm.isScreenOn();
        }
        return false;
    }

    /**
     * Passing -1 makes saveUseTime measure up to now, so reading the record also appends and
     * stores a session.
     */
    public String getUseTimeRecord() {
        return saveUseTime(-1);
    }

    public void upload(final boolean resetStart) {

        // Measured on the caller's thread before queuing, so time spent waiting on the executor is
        // not counted; startMillis 10000 and now 95500 give 85 seconds.
        final long useTime = (SystemClock.uptimeMillis() - startMillis) / 1000;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The session is saved before reporting, so after a failed or non-zero report
                    // it stays in storage and is sent again with the next upload.
                    String useTimeList = saveUseTime((int) useTime);
                    ReportService service = new ReportService();
                    ResponseBody body = (ResponseBody) service.reportReadData(useTimeList, UUID.randomUUID().toString(), 1).execute().body();
                    if (body != null) {
                        JSONObject jsonObject = new JSONObject(body.string());
                        int code = jsonObject.optInt("code");
                        // Only code 0 clears the stored record; resetStart true also starts a new
                        // measuring period.
                        if (code == 0) {
                            SPHelper.getInstance().setString("use_time_recoder", "");
                            if (resetStart) {
                                startMillis = SystemClock.uptimeMillis();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        executor.execute(runnable);
    }

    public String saveUseTime(int useTime) {
        try {
            if (useTime < 0) {
                useTime = (int) ((SystemClock.uptimeMillis() - startMillis) / 1000);
            }
            String oldUseTime = SPHelper.getInstance().getString("use_time_recoder", "");
            Gson parser = new Gson();
            // An empty stored string makes Gson return null, which starts a fresh record.
            UseTimeUploadBean useTimeRecorder = parser.fromJson(oldUseTime, UseTimeUploadBean.class);
            if (useTimeRecorder == null) {
                useTimeRecorder = new UseTimeUploadBean();
            }
            if (useTimeRecorder.today == null) {
                useTimeRecorder.today = new UseTimeUploadBean.UseTime();
            }
            String date = TaskUtil.formatDate(new Date(TaskUtil.currentTimeStamp()));
            // A record for a different day moves into history and a new today starts; its day is
            // then set to the current date.
            if (!TextUtils.isEmpty(useTimeRecorder.today.day) && !date.equals(useTimeRecorder.today.day)) {
                useTimeRecorder.history.add(useTimeRecorder.today);
                useTimeRecorder.today = new UseTimeUploadBean.UseTime();
            }
            if (TextUtils.isEmpty(useTimeRecorder.today.day)) {
                useTimeRecorder.today.day = date;
            }
            useTimeRecorder.today.sessions.add(useTime);
            oldUseTime = parser.toJson(useTimeRecorder);
            SPHelper.getInstance().setString("use_time_recoder", oldUseTime);
            return oldUseTime;
        } catch (Throwable ignore) {

        }
        return null;
    }

    public void flush() {
        upload(false);
    }

    public void registerLifecycle(Application app) {
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The start time resets when no activity is counted, or when the app has not yet
                // reached a resumed state with the screen on.
                if (sessionCount == 0 || !resumed) {
                    //进入前台初始化
                    started = true;
                    startMillis = SystemClock.uptimeMillis();
                }
                // A stop during a configuration change skipped its decrement, so the matching
                // restart skips its increment and the count stays balanced.
                if (changingConfig) {
                    changingConfig = false;
                } else {
                    sessionCount++;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // resumed becomes true only after a start followed by a resume with the screen on;
                // started then clears, so later starts keep startMillis.
                if (started && isScreenOn(activity)) {
                    resumed = true;
                }
                if (resumed) {
                    started = false;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity.isChangingConfigurations()) {
                    changingConfig = true;
                } else {
                    sessionCount--;
                    // For example: A starts (count 1), A opens B (2), A stops (1), B stops (0);
                    // only then is resumed cleared and the elapsed time uploaded.
                    if (sessionCount == 0) {
                        //应用进入后台清空
                        resumed = false;
                        //进入后台上传
                        flush();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        app.registerActivityLifecycleCallbacks(callbacks);
    }
}

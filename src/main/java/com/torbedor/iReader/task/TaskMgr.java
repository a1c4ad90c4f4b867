/*
 * Collects reading records (per-book read time and feature flags) and sends them to servers.
 * Feature and read tasks go to TaskDBManager, or, while a batch upload is running, into in-memory
 * queues that finishUpload later saves to the database. addReadTask keeps a running daily total in
 * readTimeMap. Once that total reaches READ_TIME_THRESHOLD, it starts a retried activity report
 * via requestReport and, if no batch is in flight, a batch upload via startUpload. Separately,
 * reportReadTime measures uptime since reportStartTime, and uploadReadTime stores it, posts every
 * stored read-time row grouped by day, and clears them on a zero response code.
 */
package com.torbedor.iReader.task;

import xl.ReportService;

import android.database.Cursor;
import android.os.SystemClock;

import com.torbedor.iReader.DB.ReadTimeUploadBean;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import com.google.gson.Gson;

import taskdb.TaskDBManager;

import vm.HttpChannel;

import model.FeatureTask;
import model.ReadTask;

public class TaskMgr {

    public static final String READ_TIME_KEY = "read";// 阅读时长键
    /**
     * Compared in addReadTask with the largest total in readTimeMap; it is also sent as the amount
     * parameter of requestReport.
     */
    public static final int READ_TIME_THRESHOLD = 30; // 累计阅读时长上报阈值

    /**
     * Created lazily by getInstance under a lock on TaskMgr.class.
     */
    public static TaskMgr instance; // 实例对象

    /**
     * Filled only while running is true; finishUpload drains it into the database.
     */
    public Queue<ReadTask> readTaskQueue; // 阅读原子上报任务队列
    /**
     * Filled only while running is true; finishUpload drains it into the database.
     */
    public Queue<FeatureTask> featureTaskQueue; // 阅读特性上报任务队列
    public HttpChannel channel; // 上报接口
    /**
     * Retry counter for requestReport. addReadTask resets it to 0 each time the threshold is
     * reached, and onUploadResponse retries only while it is below 8.
     */
    public int reportCount; // 活动上报重试次数

    /**
     * Measured with SystemClock.uptimeMillis, so changes to the wall clock do not affect the
     * elapsed seconds computed in markReportTime and reportReadTime.
     */
    public long reportStartTime; // 阅读时长上报起始时间
    public Queue<ReadTask> readTimeQueue; // 阅读时长队列
    /**
     * The shown code uses only READ_TIME_KEY here. syncReadTime seeds it from the database, and
     * finishUpload clears it after a successful batch upload.
     */
    public HashMap<String, Integer> readTimeMap; // 累计阅读时长更新记录
    /**
     * True from the start of a batch upload until finishUpload; while set, new tasks are queued in
     * memory instead of written to the database.
     */
    public volatile boolean running; // 任务执行状态标识
    /**
     * Stops a second batch upload from starting; it is volatile so background runnables and
     * callers see the same value.
     */
    public volatile boolean uploading; // 上报执行状态标识
    /**
     * Every save, send and clear in uploadReadTime runs under this lock, so one call's clear
     * cannot remove rows that another call saved but has not sent yet.
     */
    private final Object readTimeLock = new Object(); // 阅读时长上报锁

    public TaskMgr() {
        reportCount = 0;
        readTaskQueue = new LinkedList<>();
        featureTaskQueue = new LinkedList<>();
        readTimeMap = new HashMap<>();
    }

    public static TaskMgr getInstance() {
        if (null == instance) {
            synchronized (TaskMgr.class) {
                if (null == instance) {
                    instance = new TaskMgr();
                }
            }
        }
        return instance;
    }

    /************************************************************
     * <p>
     * 特性上报接口
     * </p>
     * 
     * @param featureId 特性编号
     ***********************************************************/
    public void addFeatureTask(int featureId) {
        // The task gets one slot per feature column in TaskDBManager.
        FeatureTask task = new FeatureTask(new Date(TaskUtil.currentTimeStamp()), TaskDBManager.FEATURE_COLUMNS.length);
        try {
            // Ids outside 1..28 throw here; the exception is logged and the task is dropped.
            TaskUtil.validateFeatureId(featureId);
            int index = TaskUtil.resolveFeatureIndex(featureId);
            task.setFeatureBit(index, featureId);
            // The current running flag is passed as queued; dispatchTask checks running again
            // under the lock.
            dispatchTask(task, isRunning());
        } catch (IllegalArgumentException e) {
            LOG.E("LOG", e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            LOG.E("LOG", e.getMessage());
        }
    }

    /************************************************************
     * <p>
     * 阅读时长计时接口
     * </p>
     *
     ***********************************************************/
    public void markReportTime() {
        // Elapsed whole seconds, for example 125000 ms since the mark gives 125.
        int seconds = (int) (SystemClock.uptimeMillis() - reportStartTime) / 1000;
        // Under a minute the old mark stays, so the elapsed time keeps growing from the earlier
        // start (for example, 40 s now and 70 s on a later call).
        if (seconds < 60) {
            return;
        }
        reportStartTime = SystemClock.uptimeMillis();
    }

    /************************************************************
     * <p>
     * 阅读时长上报接口
     * </p>
     *
     * @param b 书籍对象
     ***********************************************************/
    public void reportReadTime(BookItem b) {
        if (b == null) {
            return;
        }
        // No minimum applies here, so even 0 seconds is stored and sent.
        int seconds = (int) (SystemClock.uptimeMillis() - reportStartTime) / 1000;

        LOG.I("reportTime", seconds + "");

        ReadTask task = new ReadTask(new Date(TaskUtil.currentTimeStamp()), b.mName, b.mFile);
        task.setBookId(b.mBookID);
        task.setReadTime(seconds);
        uploadReadTime(task);
        // Reset after the upload is handed off, so the next call measures only time read after
        // this point.
        reportStartTime = SystemClock.uptimeMillis();
    }

    /**
     * In the background and under readTimeLock, stores the task, reads back every stored read-time
     * row, and groups them by their date string. Today's group goes in today and every other day
     * goes in history. The result is serialized with Gson and sent through ReportService. Stored
     * rows are cleared only when the reply's code is 0; a failed send or a non-zero code keeps
     * them stored for the next call.
     */
    public final void uploadReadTime(final ReadTask task) {
        APP.runInBackground(new Runnable() {
            public static void showUnreportedTime(int seconds) {
                APP.showToast("\u4eca\u65e5\u7d2f\u8ba1\u672a\u4e0a\u62a5\u65f6\u957f" + seconds);
            }

            @Override
            public void run() {
                synchronized (readTimeLock) {
                    Cursor cursor = null;
                    try {
                        TaskDBManager.getInstance().saveReadTimeTask(task);
                        cursor = TaskDBManager.getInstance().queryReadTimeTasks();
                        // On an empty cursor, moveToFirst leaves isAfterLast true, so the loop is
                        // skipped and an empty bean is sent.
                        cursor.moveToFirst();
                        Gson sendRequest = new Gson();

                        ReadTimeUploadBean bean = new ReadTimeUploadBean(); // 上传的json

                        Map<String, ReadTimeUploadBean.ReportBean> maps = new HashMap<String, ReadTimeUploadBean.ReportBean>();// <日期,阅读数据>
                        while (!cursor.isAfterLast()) {
                            String day = cursor.getString(cursor.getColumnIndex("date"));
                            String bookId = cursor.getString(cursor.getColumnIndex("bookid"));
                            String bookname = cursor.getString(cursor.getColumnIndex("bookname"));
                            String time = cursor.getString(cursor.getColumnIndex("readtime"));

                            ReadTimeUploadBean.BookBean bookBean = new ReadTimeUploadBean.BookBean();
                            // A non-numeric bookid or readtime throws NumberFormatException; the
                            // outer catch then abandons the whole upload and nothing is cleared.
                            bookBean.setBookID(Integer.parseInt(bookId));
                            bookBean.setBookname(bookname);
                            bookBean.setTime(Integer.parseInt(time));
                            // Example: two rows for day D1 and one for D2 give two ReportBeans,
                            // with D1 holding two books.
                            ReadTimeUploadBean.ReportBean bookReport = maps.get(day); // 获取该天的阅读数据

                            if (bookReport == null) {
                                bookReport = new ReadTimeUploadBean.ReportBean();
                                bookReport.setDay(day);
                                bookReport.addBook(bookBean);
                                maps.put(day, bookReport);
                            } else {
                                bookReport.addBook(bookBean);
                            }

                            cursor.moveToNext();
                        }
                        // 组json并上传
                        String today_ = TaskUtil.formatDate(new Date(TaskUtil.currentTimeStamp()));
                        Set<String> keys = maps.keySet();
                        for (String key : keys) {
                            // Today's key is built with the same formatDate pattern, so only a row
                            // stamped with today's date lands in today.
                            if (key.equals(today_)) {
                                bean.setToday(maps.get(key)); // 获取今日数据

                                for (ReadTimeUploadBean.BookBean todayBean : maps.get(key).getBook()) {
                                    todayBean.getTime();
                                }
                            } else {
                                bean.addHistory(maps.get(key));// 获取历史数据
                            }
                        }
                        String s = sendRequest.toJson(bean);
                        ReportService reportService = new ReportService();
                        ResponseBody responseBody = reportService
                                .reportReadData(s, UUID.randomUUID().toString(), 0).execute().body();
                        if (responseBody != null) {
                            String jsonStr = responseBody.string();
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            int code = jsonObject.optInt("code");
                            // optInt yields 0 when code is absent, so a reply without code also
                            // clears the stored rows.
                            if (code == 0) {
                                // 清空已上报的阅读时长记录
                                TaskDBManager.getInstance().clearReadTimeTasks();
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        // Runs on success and failure alike, so the cursor is always released.
                        Util.close(cursor);
                    }
                }

            }
        });

    }

    /**
     * Sends the book id and the fixed threshold amount; the reply goes to onUploadResponse with
     * the same bookId so a retry targets the same book.
     */
    public final void requestReport(final int bookId) {
        RequestUtil.onGetData(false, URL.URL_BOOKWORM_REPORT + "?book_id=" + bookId + "&amount="
                + READ_TIME_THRESHOLD, (success, i, o) -> onUploadResponse(bookId, success, i, o));
    }

    /**
     * Synchronized with finishUpload: a call made while finishUpload runs waits, then sees running
     * false and saves straight to the database instead of joining a drained queue.
     */
    public final synchronized void dispatchTask(FeatureTask task, boolean queued) {
        if (queued && running) {
            featureTaskQueue.add(task);
        } else {
            TaskDBManager.getInstance().saveFeatureTask(task);
        }
    }

    public final boolean isRunning() {
        return running;
    }

    public final boolean isUploading() {
        return uploading;
    }

    /**
     * The check here is unlocked and only skips needless work; the check under TaskMgr.this below
     * ensures two close calls start just one upload.
     */
    public void startUpload() {
        if (isUploading()) {
            return;
        }
        APP.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (TaskMgr.this) {
                        if (isUploading()) {
                            return;
                        }
                        uploading = true;
                        running = true;

                    }
                    // If building or sending throws, the catch runs finishUpload(false), which
                    // resets both flags and saves the queued tasks.
                    Map<String, String> map = TaskUtil.buildUploadParams();
                    channel = new HttpChannel((source, i, o) -> onResponse(source, i, o));
                    channel.sendWithParams(URL.buildUrl(URL.URL_TASK_REPORT), map);
                } catch (Exception e) {
                    finishUpload(false);
                    e.printStackTrace();
                }
            }

            // Event 0 counts as failure, and event 5 carries the reply string judged by
            // isUploadSuccess. Other events are ignored, so the flags stay set until a 0 or 5
            // arrives.
            private void onResponse(HttpChannel source, int event, Object data) {
                switch (event) {
                    case 0:
                        finishUpload(false);
                        break;
                    case 5:
                        boolean success = TaskUtil.isUploadSuccess((String) data);
                        finishUpload(success);
                        break;
                }
            }
        });

    }

    public void addReadTask(String bookName, String bookPath, int bookId, int readTime) {
        ReadTask task = new ReadTask(new Date(TaskUtil.currentTimeStamp()), bookName, bookPath);
        task.setBookId(bookId);
        task.setReadTime(readTime);
        // Queued in memory during a batch upload; otherwise saved in the background.
        enqueueReport(task, isRunning());

        // 累计阅读时长上报逻辑
        int total = addReadTime(READ_TIME_KEY, readTime);
        if (total >= READ_TIME_THRESHOLD) {
            // 重置上报次数
            reportCount = 0;
            // 请求活动阅读时长上报
            requestReport(task.getBookId());
        }

        // 当前无日志批量上报任务执行，且累计阅读时长已达到上报设置值
        if (!isUploading() && total >= READ_TIME_THRESHOLD) {
            // startUpload checks uploading again inside its runnable, so a racing call here still
            // starts only one upload.
            startUpload();
        }
    }

    public final synchronized void enqueueReport(ReadTask task, boolean queued) {
        if (queued && running) {
            readTaskQueue.add(task);
        } else {
            // The database write runs off the calling thread, so the caller does not wait for it.
            APP.runInBackground(() -> saveReport(task));
        }
    }

    public static void saveReport(ReadTask t) {
        TaskDBManager.getInstance().saveReadTask(t);
    }

    /**
     * On success, clears all task tables and the in-memory total. It always clears running before
     * draining, so each re-dispatched task is saved to the database rather than queued again.
     * uploading is reset last, so startUpload refuses to begin while the queues are still being
     * drained.
     */
    public final synchronized void finishUpload(boolean bySuccess) {
        try {
            // 批量网络上报之后，数据库操作
            if (bySuccess) {
                // 阅读行为日志：日志清空
                TaskDBManager.getInstance().clearTables();

                // 重置累计阅读时长
                readTimeMap.clear();
            }
            // 批量上报结束
            running = false;

            // 原子任务保存至数据库
            ReadTask task = null;
            // queued is false here, so enqueueReport hands each task to a background save.
            while ((task = readTaskQueue.poll()) != null) {
                enqueueReport(task, false);
            }
            // 特征任务保存至数据库
            FeatureTask dtask = null;
            while ((dtask = featureTaskQueue.poll()) != null) {
                dispatchTask(dtask, false);
            }

            // 上报执行状态标记复位
            uploading = false;
        } catch (Exception e) {
            BEvent.gaEvent("nativestore", "ReadTask", "exitException", null);
        }

    }

    /**
     * Retries when the request fails (event 0) or the reply has a non-zero code. reportCount++ < 8
     * passes for counts 0 to 7, so there are at most 8 retries after each reset, and a code of 0
     * stops retrying.
     */
    private void onUploadResponse(int bookId, boolean success, int event, Object data) {
        switch (event) {
            case 0:
                // 防止无限上报，最多上报8次，上报成功后不再重试。
                if (reportCount++ < 8) {
                    requestReport(bookId);
                }
                break;
            case 5:
                try {
                    // A reply that is not valid JSON is only printed; no retry follows.
                    JSONObject jsonObject = new JSONObject((String) data);
                    int code = jsonObject.optInt("code");
                    if (code != 0) {
                        if (reportCount++ < 8) {
                            requestReport(bookId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    public void syncReadTime() {
        // Overwrites the in-memory total with today's total from the database, so addReadTime
        // continues from the stored figure.
        int total = TaskDBManager.getInstance().getTodayReadTime();
        readTimeMap.put(READ_TIME_KEY, total);
    }

    /**
     * A missing key starts at 0, then readTime is added. The return value is the largest value in
     * the map, which is this key's total while READ_TIME_KEY is the only key, for example 25 + 7
     * returns 32.
     */
    public final int addReadTime(String key, int readTime) {
        Integer lastReadTime = readTimeMap.get(key);
        if (null == lastReadTime) {
            lastReadTime = 0;
        }
        lastReadTime += readTime;
        readTimeMap.put(key, lastReadTime);
        return Collections.max(readTimeMap.values()); // 返回今日累计时长最大值
    }
}

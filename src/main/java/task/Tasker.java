package task;

import android.text.TextUtils;

import com.torbedor.net.OnHttpEventListener;

import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

import vm.HttpChannel;

/**
 * One scheduled script. Route 0 dispatches it directly; route 1 first downloads its content from
 * the URL held in data.
 */
public class Tasker implements Runnable {

    public static final int ROUTE_RUN = 0;
    public static final int ROUTE_FETCH = 1;
    
    public int taskId;
    // 上次执行的时间
    public long lastRunTime;
    // 任务执行的间隔时间
    public long interval;
    
    public boolean enabled;

    public ReentrantLock taskLock;
    
    public String data;

    // 0：直接执行，1：先拉取数据再执行
    public int route;

    public String version;
    
    public Tasker(int taskId) {
        this.taskId = taskId;
    }

    public void executeTask() {
        
        // Checked before updatePreTime, which resets lastRunTime to now and would make the task
        // never due.
        boolean isIn = isDue();

        switch (route) {
        case ROUTE_RUN:
            // 分两步
            // 1 写文件
            updatePreTime();
            // 2 执行结果
            if (isIn) TaskDispatcher.getInstance().dispatchTask(taskId, (int) interval, version, TaskFileManager.getInstance().getTaskPath(String.valueOf(taskId)), data);
            break;
        case ROUTE_FETCH:
            fetchData();
            break;
        }

    }

    public ReentrantLock getLock() {
        return taskLock;
    }

    public void updatePreTime() {
        lastRunTime = System.currentTimeMillis();
        String content = toJsonString();
        TaskFileManager.getInstance().writeTask(String.valueOf(taskId), content);
    }
    
    /**
     * Interval is in seconds: with 600 the task is due once more than 600000 ms have passed and it
     * is enabled.
     */
    public boolean isDue() {
        return (System.currentTimeMillis() - lastRunTime) > (interval * 1000) && enabled;
    }
    
    /**
     * Returns "" if serialization fails; route is not written.
     */
    public String toJsonString() {
        try {
            JSONObject obj = new JSONObject();
            obj.put(TaskScheduler.KEY_TASK, taskId);
            obj.put(TaskScheduler.KEY_INTERVAL, interval);
            obj.put(TaskScheduler.KEY_VERSION, version);
            obj.put(TaskScheduler.KEY_PRE_TIME, lastRunTime);
            obj.put(TaskScheduler.KEY_FLAG, enabled ? "Y" : "N");
            obj.put(TaskScheduler.KEY_DATA, data);
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    public int getTaskId() {
        return taskId;
    }

    // 获取网络数据
    public final void fetchData() {
        // Here data must hold the URL; empty data fetches nothing.
        if (TextUtils.isEmpty(data)) return;
        String url = data;
        HttpChannel http = new HttpChannel();
        http.setListener(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel request, int ev, Object item) {
                if (ev == 5 && item != null) {
                    // The fetched body replaces the URL and route becomes ROUTE_RUN, so a later
                    // executeTask on this object dispatches directly.
                    data = (String) item;
                    route = ROUTE_RUN;
                    // Read before updatePreTime for the same reason as in executeTask.
                    boolean isIn = isDue();
                    updatePreTime();
                    if (isIn) TaskDispatcher.getInstance().dispatchTask(taskId, (int) interval, version, TaskFileManager.getInstance().getTaskPath(String.valueOf(taskId)), data);
                }

            }
        });

        http.fetch(url);
    }

    @Override
    public void run() {
        // Without a lock the task does not run at all; the lock keeps runs of the same task from
        // overlapping.
        if (taskLock != null) {
            taskLock.lock();
            executeTask();
            taskLock.unlock();
        }
    }

    public void setLock(ReentrantLock taskLock) {
        this.taskLock = taskLock;
    }
    
    public void setParams(long lastRunTime, long interval, boolean enabled, String version, String data, int route) {
        this.lastRunTime = lastRunTime;
        this.interval = interval;
        this.enabled = enabled;
        this.version = version;
        this.data = data;
        this.route = route;
    }
            
}

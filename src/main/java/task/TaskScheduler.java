package task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Owns the repeating alarm that broadcasts ACTION_MSG, the per-task locks and the route table.
 */
public class TaskScheduler {
    public static final String ACTION_MSG = "com.torbedor.iReader.msg";
    /**
     * 1000 * 60 * 10 = 600000 ms.
     */
    public static final int REPEAT_INTERVAL_MS = 1000 * 60 * 10;// 10分钟，定时任务频率
    
    @Deprecated
    public static final int ROUTE_ZERO = 0;
    @Deprecated
    public static final int ROUTE_ONE = 1;
    @Deprecated
    public static final int ROUTE_TWO = 2;
    @Deprecated
    public static final int ROUTE_THREE = 3;
    @Deprecated
    public static final int ROUTE_FOUR = 4;
    public static final int ROUTE_FIVE = 5;
    @Deprecated
    public static final int ROUTE_SIX = 6;
    public static final int ROUTE_SEVEN = 7;
    public static final int ROUTE_EIGHT = 8;
    public static final int ROUTE_NINE = 9;
    @Deprecated
    public static final int ROUTE_TEN = 10;
    @Deprecated
    public static final int ROUTE_ELEVEN = 11;
    @Deprecated
    public static final int ROUTE_TWELVE = 12;
    @Deprecated
    public static final int ROUTE_THIRTEEN = 13;
    @Deprecated
    public static final int ROUTE_FOURTEEN = 14;
    public static final int ROUTE_999 = 999;
    public static final int ROUTE_SEVENTEEN = 17;// 同步插件
    public static final int ROUTE_EIGHTEEN = 18;

    public static final String KEY_TASK = "task";
    public static final String KEY_VERSION = "version";
    public  static final String KEY_INTERVAL = "interval";
    public  static final String KEY_PRE_TIME = "preTime";
    public  static final String KEY_FLAG = "flag";
    public static final String KEY_DATA = "data";
    public static final String KEY_ROUTE = "route";

    public static final String KEY_MAA_SWITCH = "maaSwitch";

    public static final String KEY_SHELF_MSG_SWITCH = "shelfMsgSwitch";

    public final Context context;
    public String oldUser;
    // 让每个任务申请一个锁
    public final TaskLockManager lockManager;
    public final AlarmManager alarmManager;
    public final TaskCallback callback;
    public final PendingIntent pendingIntent;
    public final Map<Integer, Integer> routeMap;          // 路由表
    public final ArrayList<Integer> routeIds;             // 不能动态变化的功能路由
    
    public TaskScheduler(Context context, TaskCallback callback, String oldUser) {
        // Keeps the application context so the scheduler does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.lockManager = new TaskLockManager();
        this.routeMap = new HashMap<>();
        this.alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ACTION_MSG);
        // Android 12 and later reject a PendingIntent created without an explicit mutability flag.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        else pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        this.callback = callback;
        this.oldUser = oldUser;
        this.routeIds = new ArrayList<>();
        this.routeIds.add(ROUTE_SIX);
        TaskDispatcher.getInstance().setScheduler(this);
    }

    public void cancelAlarm() {
        // Cancels only alarms matching this PendingIntent, i.e. same action and request code 0.
        this.alarmManager.cancel(pendingIntent);
    }

    public void scheduleAlarm() {
        // RTC alarms do not wake the device. The first fires one second after scheduling, then
        // every ten minutes.
        this.alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 1000, REPEAT_INTERVAL_MS,
                this.pendingIntent);

    }

    /**
     * Later requests send "N" as oldUser.
     */
    public void clearOldUser(){
        oldUser = "N";
    }

    /**
     * Query for first run: every route with version 0, e.g. "tasks=0,1,…,18&versions=0,…". When
     * route 17 is listed, it adds the default plugin JSON.
     */
    public static String buildQuery(){
        int ids[] = allRoutes();

        StringBuilder caption = new StringBuilder();
        StringBuilder version = new StringBuilder();
        int size = ids == null ? 0 : ids.length;

        caption.append("tasks=");
        version.append("&versions=");

        boolean flag = false;

        for(int ii = 0; ii < size; ii++){
            if(ids[ii] == ROUTE_SEVENTEEN){
                flag = true;
            }
            caption.append(ids[ii]).append(",");
            version.append("0,");
        }

        JSONObject plugin = null;
        if(flag){
            plugin = PluginManager.getDefaultPluginJson();
        }

        if(size > 0){
            // Strips the trailing comma from both lists; version already starts with "&versions=".
            caption.deleteCharAt(caption.length() - 1);
            version.deleteCharAt(version.length() - 1);
            if(plugin != null){
                caption.append(version.toString()).append("&").append(KEY_DATA).append("=").append(plugin.toString());
            }else{
                caption.append(version.toString());
            }

            return caption.toString();
        }else{
            return "";
        }
    }

    /**
     * Includes deprecated routes; ROUTE_999 is never requested.
     */
    public static int[] allRoutes(){
        int[] ids = {ROUTE_ZERO, ROUTE_ONE, ROUTE_TWO, ROUTE_THREE, ROUTE_FOUR, ROUTE_FIVE, ROUTE_SIX, ROUTE_SEVEN,
                ROUTE_EIGHT, ROUTE_NINE, ROUTE_TEN, ROUTE_ELEVEN, ROUTE_TWELVE, ROUTE_THIRTEEN, ROUTE_FOURTEEN, ROUTE_SEVENTEEN,ROUTE_EIGHTEEN};
        return ids;
    }

    /**
     * Routes with no task file on disk; null instead of an empty array when none are missing.
     */
    public static Integer[] missingRoutes(){
        int ids[] = allRoutes();
        List<Integer> list = new ArrayList<>();
        for(int ii = 0; ii < ids.length; ii++){
            if(!FILE.isExist(TaskFileManager.getInstance().getTaskPath(String.valueOf(ids[ii])))){
                list.add(ids[ii]);
            }
        }

        if(list.isEmpty()) return null;
        Integer[] temp = new Integer[list.size()];
        list.toArray(temp);
        return temp;
    }
}

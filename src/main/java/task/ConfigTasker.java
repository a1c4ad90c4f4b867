package task;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vm.HttpChannel;
import net.ServerTime;
import pm.StringUtil;

/**
 * Asks the server which task scripts to refresh. It reports local versions of due and missing
 * tasks, then runs every task the reply returns.
 */
public class ConfigTasker extends Tasker {

    /**
     * Sent unchanged as the oldUser request parameter.
     */
    public String oldUser;

    public ConfigTasker(int id, String oldUser) {
        super(id);
        this.oldUser = oldUser;
        enabled = true;
    }

    /**
     * Event 5 carries the response body as a String and event 10 the header map; other events are
     * ignored.
     */
    private void handleResponse(HttpChannel request, int ev, Object item){
        // 返回数据
        if(ev == 5){
            try{
                String data = (String) item;
                JSONObject json = new JSONObject(data);
                JSONObject head = json.getJSONObject("body");
                JSONArray list = head.optJSONArray("data");

                // A reply without a data array runs nothing.
                int count = list == null ? 0 : list.length();
                for (int ii = 0; ii < count; ii++) {
                    JSONObject it = list.getJSONObject(ii);
                    // parseTask returns null when the version matches the stored copy, so only new
                    // or changed tasks are dispatched.
                    Tasker one = parseTask(it);
                    if (one != null) {
                        TaskDispatcher.getInstance().runTask(one);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        // 响应头，含服务器时间
        }else if(ev == 10){
            Map header = (Map) item;
            if(header != null && !header.isEmpty()){
                String time = (String) header.get("date");
                if(!StringUtil.isBlank(time)){
                    try{
                        // A date that fails to parse is logged and leaves the previous offset
                        // untouched.
                        Date date = new Date(time);
                        long millis = date.getTime();
                        // Stored as server time minus local time; a server date 5 s ahead of the
                        // device gives 5000.
                        ServerTime.lastCheckTime = millis - System.currentTimeMillis();
                        SPHelperTemp.getInstance().setLong("ServerDateLen", ServerTime.lastCheckTime);
                        LOG.I("LOG", "time:" + millis);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Turns the query from buildTaskIds back into POST parameters; "tasks=5,7&versions=a,0" gives
     * tasks "5,7" and versions "a,0".
     */
    @Override
    public void executeTask() {
        try {
            String ids = buildTaskIds();
            // Nothing to report means no request is made.
            if (StringUtil.isBlank(ids)) return;
            Map<String, String> col = new HashMap<>();
            String[] arr = ids.split("&");
            int size = arr.length;
            if (size > 0) {
                for (int ii = 0; ii < size; ii++) {
                    String it = arr[ii];
                    String[] in = it.split("=");
                    // Pairs without a value, such as "k=", are dropped, so that parameter is sent
                    // as null.
                    if (in.length > 1) {
                        col.put(in[0], in[1]);
                    }
                }
            }

            Map<String, String> param = new HashMap<>();
            param.put("tasks", col.get("tasks"));
            param.put("versions", col.get("versions"));
            param.put(TaskScheduler.KEY_DATA, col.get(TaskScheduler.KEY_DATA));
            param.put("oldUser", oldUser);
            param.put("package", APP.getPackageName());

            RequestUtil.onPostData("https://api.bookserver.example/common/task/configure", param, (request, ev, item) ->
                    handleResponse(request, ev, item));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the query in priority order: a pending refresh list wins, then every route when no
     * task file exists, else only due tasks plus routes without a file.
     */
    public final String buildTaskIds() {
        List<File> files = TaskFileManager.getInstance().listTaskFiles();
        int count = files == null ? 0 : files.size();

        String forceQuery = buildRefreshQuery();
        if(!StringUtil.isBlank(forceQuery)){
            LOG.I("LOG", "force:" + forceQuery);
            return forceQuery;
        }

        // first
        if (count == 0) {
            // No task file yet, so every route is reported with version 0.
            LOG.I("LOG", "initTaskIds");
            return TaskScheduler.buildQuery();
        }

        StringBuilder sb0 = new StringBuilder();
        StringBuilder sb1 = new StringBuilder();

        for (int ii = 0; ii < count; ii++) {
            File item = files.get(ii);
            String name = item.getName();
            // File names carry the task id after the first underscore; names without one are
            // skipped.
            String[] ext = name.split("_");
            if (ext.length < 2) continue;

            String old = TaskFileManager.getInstance().readTask(ext[1]);
            String[] pair = parseTaskPair(old);
            // parseTaskPair yields a pair only for enabled tasks past their interval.
            if (pair != null && pair.length > 1) {
                sb0.append(pair[0]).append(",");
                // Ids and versions must stay aligned index for index, so a blank version is sent
                // as 0 rather than omitted.
                String value = StringUtil.isBlank(pair[1]) ? "0" : pair[1];
                sb1.append(value).append(",");
            }
        }

        // Routes whose file is absent are requested with version 0, as on first run.
        Integer ids[] = TaskScheduler.missingRoutes();
        count = ids == null ? 0 : ids.length;
        for (int ii = 0; ii < count; ii++) {
            sb0.append(ids[ii]).append(",");
            sb1.append("0").append(",");
        }

        int len0 = sb0.length();
        int len1 = sb1.length();

        // No due or missing task gives an empty query.
        if (len0 == 0 || len1 == 0) return "";

        // Drops the trailing comma.
        sb0.deleteCharAt(len0 - 1);
        sb1.deleteCharAt(len1 - 1);

        String plugin = null;

        // Any failure here only drops the plugin data; the task query is still returned.
        try{
            // Plugin versions are attached only when route 17 is part of the request.
            if(sb0.indexOf(String.valueOf(TaskScheduler.ROUTE_SEVENTEEN)) >= 0){
                Map<String, Double> map = new HashMap<>();
                HashMap<String, Double> local = PluginManager.getInstalledPlugin();
                HashMap<String, Double> assets = PluginManager.getDefaultPlugin();
                if(assets != null){
                    map.putAll(assets);
                }
                // Only ids among the defaults are reported. An installed copy replaces the version
                // only when higher, e.g. default 1.2 and installed 1.5 gives 1.5.
                if(local != null){
                    for(String key : local.keySet()){
                        // 取较高的插件版本
                        if(map.containsKey(key)){

                            Double max = map.get(key);
                            Double temp = local.get(key);
                            if(max != null && temp != null && max < temp){
                                map.put(key, local.get(key));
                            }
                        }
                    }
                }
                JSONObject head = new JSONObject();
                JSONArray array = new JSONArray();
                Set<String> col = map.keySet();
                for(String key : col){

                    JSONObject object = new JSONObject();
                    try {
                        object.put("id", key);
                        object.put("version", map.get(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    array.put(object);
                }
                head.put(String.valueOf(TaskScheduler.ROUTE_SEVENTEEN), array);

                plugin = head.toString();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return buildQuery(sb0.toString(), sb1.toString(), plugin);
    }

    /**
     * Turns one reply entry into a runnable Tasker, or null when it should not run.
     */
    public final Tasker parseTask(JSONObject in) {
        if (in == null) return null;

        try {
            int task = in.optInt("task", 0);
            int delay = in.optInt("interval", 0);
            String version = in.optString("version", "");
            // A missing flag means disabled; a missing task id means 0.
            String flag = in.optString("flag", "N");
            boolean enable = flag.equalsIgnoreCase("Y");
            long preTime = in.optLong("preTime", 0);
            String param = in.optString("data", "");
            int route = in.optInt("route", 0);
            String old = TaskFileManager.getInstance().readTask(String.valueOf(task));
            if (!StringUtil.isBlank(old)) {
                JSONObject local = new JSONObject(old);
                String oldVersion = local.optString("version", "");
                String oldParam = local.optString("data", "");

                LOG.I("LOG", "TaskId:" + task + " Version:" + oldVersion + " equalsIgnoreCase:" + oldVersion.equalsIgnoreCase(version));

                // Same version keeps the script on disk, refreshes its run time and passes on only
                // the parameters; returning null prevents a second run.
                if (oldVersion.equalsIgnoreCase(version)) {
                    //相同版本不用下载，更新任务执行时间
                    TaskFileManager.getInstance().updateTaskPreTime(String.valueOf(task));

                    //新老版本相同说明文件没有修改不需要重新启动，在TaskDispatcher类对参数进行更新
                    TaskDispatcher.getInstance().updateTask(task, version, TaskFileManager.getInstance().getTaskPath(String.valueOf(task)), oldParam, param);

                    return null;
                }
            }

            Tasker item = new Tasker(task);
            item.setParams(preTime, delay, enable, version, param, route);
            return item;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns {id, version} for an enabled task whose interval, in seconds, has elapsed since
     * preTime; otherwise null, including on any parse error.
     */
    public final String[] parseTaskPair(String content) {
        String[] ids = null;

        try {
            JSONObject obj = new JSONObject(content);
            int id = obj.getInt("task");
            String version = obj.getString("version");
            long interval = obj.getLong("interval");
            // A missing preTime counts as run just now, so the task is not yet due.
            long lastStart = obj.optLong("preTime", System.currentTimeMillis());
            String flag = obj.getString("flag");

            long now = System.currentTimeMillis();
            // Interval 600 with preTime 11 minutes ago gives 660000 > 600000, so due; a zero or
            // negative interval never is.
            if (interval > 0 && (now - lastStart) > (interval * 1000)) {
                //启用的任务且已过执行周期
                if (flag.equalsIgnoreCase("y")) {
                    ids = new String[]{String.valueOf(id), version};
                }
            }

        } catch (Exception ignored) {
        }

        return ids;
    }

    /**
     * Reads a pending refresh list from preferences; a missing id or ver is sent as 0.
     */
    public final String buildRefreshQuery(){
        String data = SPHelperTemp.getInstance().getString("push_refresh_pull", "");

        try{
            if(StringUtil.isNullWord(data)) return "";

            JSONObject json = new JSONObject(data);
            JSONArray arr = json.optJSONArray("refresh");
            int size = arr == null ? 0 : arr.length();

            StringBuilder sb0 = new StringBuilder();
            StringBuilder sb1 = new StringBuilder();
            for(int ii = 0; ii < size; ii++){
                JSONObject it = arr.getJSONObject(ii);
                String id = it.optString("id", "0");
                String ver = it.optString("ver", "0");

                sb0.append(id).append(",");
                sb1.append(ver).append(",");
            }

            if(sb0.length() == 0 || sb1.length() == 0) return "";

            sb0.deleteCharAt(sb0.length() - 1);
            sb1.deleteCharAt(sb1.length() - 1);

            return buildQuery(sb0.toString(), sb1.toString(), null);
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Joins into "tasks=…&versions=…" and adds the data pair only when data is non-empty; a blank
     * task or version list gives "".
     */
    public final String buildQuery(String task, String version, String data) {
        if (StringUtil.isBlank(task) || StringUtil.isBlank(version)) return "";

        StringBuilder sb = new StringBuilder();
        sb.append("tasks=").append(task);
        sb.append("&versions=").append(version);
        if(!TextUtils.isEmpty(data)){
            sb.append("&").append(TaskScheduler.KEY_DATA).append("=").append(data);
        }
        return sb.toString();
    }

}

package task;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one file per scheduled task, "task_" + id in the task folder, holding the task's JSON as
 * Tasker.toJsonString writes it.
 */
public class TaskFileManager {
    public static final String FILE_PREFIX = "task_";

    private static final TaskFileManager INSTANCE = new TaskFileManager();

    public static TaskFileManager getInstance() {
        return INSTANCE;
    }

    public String getTaskPath(String taskId) {
        return PATH.getTaskDir() + FILE_PREFIX + taskId;
    }

    /** The stored JSON, or null when the task has no file. */
    public String readTask(String taskId) {
        String path = getTaskPath(taskId);
        return FILE.isExist(path) ? FILE.read(path) : null;
    }

    public void writeTask(String taskId, String content) {
        FILE.createDir(PATH.getTaskDir());
        try {
            FILE.writeFile(content.getBytes("UTF-8"), getTaskPath(taskId));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public List<File> listTaskFiles() {
        List<File> list = new ArrayList<>();
        File[] files = new File(PATH.getTaskDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().startsWith(FILE_PREFIX))
                    list.add(file);
            }
        }
        return list;
    }

    /** Sets the stored task's last run time to now. */
    public void updateTaskPreTime(String taskId) {
        String old = readTask(taskId);
        if (old == null || old.length() == 0)
            return;
        try {
            JSONObject json = new JSONObject(old);
            json.put(TaskScheduler.KEY_PRE_TIME, System.currentTimeMillis());
            writeTask(taskId, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

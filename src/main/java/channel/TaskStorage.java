/*
 * Stores one JSON record per task as a compressed UTF-8 file in the task directory, named by the
 * MD5 prefix of the app key, the user key and the task id. writeFile compresses and replaces a
 * file, and readFile decompresses it back, deleting files that fail to decode. updateTaskData and
 * updateTaskPreTime read a record, rebuild it with the fields task, interval, version, preTime,
 * flag and data, and write it back. clearOldFiles deletes this app's files that belong to other
 * user keys. Every method except deleteFile is synchronized on the singleton, so reads and writes
 * do not interleave.
 */
package channel;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class TaskStorage {

    public static TaskStorage instance;

    public static TaskStorage getInstance() {
        if (instance == null) {
            synchronized (TaskStorage.class) {
                if (instance == null) {
                    instance = new TaskStorage();
                }
            }
        }
        return instance;
    }

    /**
     * Computed once when the class loads, so later calls never recompute the app key hash.
     */
    public static final String prefix = buildPrefix();

    /**
     * A user "bob" with customer id C yields "bob&C"; a blank user name yields "&C".
     */
    public static String getUserKey() {
        StringBuilder builder = new StringBuilder();
        Account mAccount = Account.getInstance();
        String userName = mAccount.getUserName();
        userName = common.TextUtil.isBlank(userName) ? "" : userName;
        builder.append(userName);
        builder.append("&");
        builder.append(Device.CUSTOMER_ID);
        return builder.toString();
    }

    public static String buildPrefix() {
        return MD5.getMD5(common.AppUtil.getAppKey(APP.getAppContext()));
    }

    /**
     * The name is appended straight to the task directory string with no separator added.
     */
    public String getFilePath(String taskId) {
        final String fileName = prefix + getUserKey() + "_" + taskId;
        return PATH.getTaskDir() + fileName;
    }

    /**
     * A blank result returns early, so an existing record is kept and no empty file is written.
     */
    public synchronized void writeFile(String taskId, String result) {
        if (common.TextUtil.isBlank(result)) {
            return;
        }
        String key = getFilePath(taskId);
        File file = new File(key);
        BufferedOutputStream output = null;
        try {
            // Compressing before deleting means a compression failure leaves the old file
            // untouched.
            byte[] bytes = em.ZipUtils.compress(result.getBytes("UTF-8"));
            if (file.exists()) {
                file.delete();
            }
            // If the file cannot be created, the write is skipped without notice.
            if (!file.createNewFile()) {
                return;
            }
            output = new BufferedOutputStream(new FileOutputStream(file));
            output.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is removed so readFile never sees truncated data.
            if (file.exists()) {
                file.delete();
            }
        } finally {
            FILE.close(output);
        }
    }

    /**
     * Returns true when no file exists; unlike the other methods it is not synchronized.
     */
    public boolean deleteFile(String taskId) {
        String key = getInstance().getFilePath(taskId);
        File file = new File(key);
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }

    /**
     * Returns the current user's files, or null when the directory is missing or cannot be listed.
     * The filter only collects other users' files, and they are deleted after listing finishes;
     * files without this app's prefix are left alone.
     */
    public synchronized List<File> clearOldFiles() {
        File dir = new File(PATH.getTaskDir());
        String userKey = getUserKey();
        final List<File> clear = new ArrayList<>();
        if (dir.exists()) {
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    if (common.TextUtil.isBlank(filename)) {
                        return false;
                    }
                    // Names without the app prefix belong to something else and are neither
                    // returned nor deleted.
                    if (!filename.startsWith(getPrefix())) {
                        return false;
                    }

                    if (filename.startsWith(getPrefix() + userKey)) {
                        return true;
                    }

                    // task files of another user are collected for deletion
                    File file = new File(dir.getAbsolutePath() + File.separator + filename);
                    clear.add(file);
                    return false;
                }
            });

            for (File file : clear) {
                if (file.exists()) {
                    file.delete();
                }
            }
            clear.clear();
            return files != null ? Arrays.asList(files) : null;
        }
        return null;
    }

    /**
     * Replaces only the data field; a missing file or a record lacking task, version, interval or
     * flag leaves the file unchanged. A missing preTime becomes the current time.
     */
    public synchronized void updateTaskData(String taskId, String msg) {
        String content = readFile(taskId);
        if (common.TextUtil.isBlank(content)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(content);
            int task = object.getInt("task");
            String version = object.getString("version");
            long interval = object.getLong("interval");
            long pretime = object.optLong("preTime", System.currentTimeMillis());
            String flag = object.getString("flag");
            JSONObject target = new JSONObject();
            target.put("task", task);
            target.put("interval", interval);
            target.put("version", version);
            target.put("preTime", pretime);
            target.put("flag", flag);
            target.put("data", msg);
            writeFile(taskId, target.toString());
        } catch (Exception ignore) {
        }
    }

    /**
     * Resets preTime to now and keeps the other fields; a record without data is left as is.
     */
    public synchronized void updateTaskPreTime(String taskId) {
        String content = readFile(taskId);
        if (common.TextUtil.isBlank(content)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(content);
            int task = object.getInt("task");
            String version = object.getString("version");
            long interval = object.getLong("interval");
            String flag = object.getString("flag");
            String data = object.getString("data");

            JSONObject target = new JSONObject();
            target.put("task", task);
            target.put("interval", interval);
            target.put("version", version);
            target.put("preTime", System.currentTimeMillis());
            target.put("flag", flag);
            target.put("data", data);
            writeFile(taskId, target.toString());
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns "" for a missing, empty or undecodable file, and deletes the file when reading or
     * decompression fails.
     */
    public synchronized String readFile(String taskId) {
        String key = getFilePath(taskId);
        BufferedInputStream input = null;
        File file = new File(key);
        ByteArrayOutputStream outputStream = null;
        String content = "";
        try {
            if (!file.exists()) {
                return content;
            }
            int BUF_SIZE = 4096;
            byte[] buffer = new byte[BUF_SIZE];
            input = new BufferedInputStream(new FileInputStream(file));
            outputStream = new ByteArrayOutputStream();
            while (true) {
                int len = input.read(buffer, 0, BUF_SIZE);
                // read returns -1 at end of stream, which ends the loop.
                if (len <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, len);
            }
            // An empty file skips decompression and yields "".
            if (outputStream.size() > 0) {
                buffer = em.ZipUtils.decompress(outputStream.toByteArray());
                content = new String(buffer, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (file.exists()) {
                file.delete();
            }
            content = "";
        } finally {
            FILE.close(input);
            FILE.close(outputStream);
        }
        return content;
    }

    /**
     * Returns the record's data field, or "" when the file or the field is absent or the JSON is
     * invalid.
     */
    public synchronized String getData(String taskId) {
        String text = readFile(taskId);
        if (common.TextUtil.isBlank(text)) {
            return "";
        }
        try {
            JSONObject object = new JSONObject(text);
            return object.optString("data", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPrefix() {
        return prefix;
    }
}

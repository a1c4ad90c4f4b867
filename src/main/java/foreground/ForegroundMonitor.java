/*
 * Tracks which app processes are alive and in the foreground through a shared preferences map from
 * process name to "pid,flag". hasActiveProcess reports true when the tracker says this process is
 * in the foreground or any stored entry carries the true flag. purgeDeadProcesses, run by
 * PurgeTask, drops entries whose process is gone. The constructor does not set prefs or tracker,
 * so both must be assigned before either method is called.
 */
package foreground;

import android.content.SharedPreferences;
import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import reader.task.ApmContext;

public class ForegroundMonitor {
    public SharedPreferences prefs;
    public AtomicBoolean running = new AtomicBoolean(false);
    public lifecycle.ActivityTracker tracker;
    public storage.Store store;
    public StoreHelper helper;
    public NovelTracker novelTracker;

    public static final class Holder {
        public static final ForegroundMonitor INSTANCE = new ForegroundMonitor();
    }

    public ForegroundMonitor() {
        try {
            // If opening the native store fails, the error is swallowed, store stays null, and the
            // helper and novel tracker are built around null.
            store = natives.NativeBridge.openStore(ApmContext.getContext());
        } catch (Throwable e) {
        }
        helper = new StoreHelper(store);
        novelTracker = new NovelTracker(helper, store);
    }

    // Removes entries whose pid is gone or whose /proc stat no longer matches the stored key.
    public final void purgeDeadProcesses() {
        Map<String, ?> all = prefs.getAll();
        if (all != null) {
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                try {
                    String key = entry.getKey();
                    Object obj = entry.getValue();
                    // A malformed entry, such as a non-string value or one without a comma, throws
                    // and is skipped by the outer catch, so one bad entry does not stop the purge.
                    String pid = ((String) obj).split(",")[0];
                    File stat = new File("/proc/" + pid + "/stat");
                    String currentVal = "";
                    BufferedReader creader = null;
                    // Reading the first line of /proc/<pid>/stat fails once that process has
                    // exited, and the empty result then removes the entry.
                    try {
                        creader = new BufferedReader(new FileReader(stat.getPath()), 100);
                        currentVal = creader.readLine();
                    } catch (Throwable e) {
                        currentVal = "";
                    } finally {
                        if (creader != null) {
                            creader.close();
                        }
                    }
                    if (currentVal.isEmpty()) {
                        prefs.edit().remove(key).apply();
                        continue;
                    }
                    // The second stat field is the process name in parentheses: for "1234
                    // (app:svc) S ..." stats becomes "app:svc", and an entry whose key does not
                    // end with it belongs to a reused pid and is removed.
                    String stats = currentVal.split(" ")[1];
                    stats = stats.substring(1, stats.length() - 1);
                    if (!key.endsWith(stats)) {
                        prefs.edit().remove(key).apply();
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public boolean hasActiveProcess() {
        if (tracker.isForeground()) {
            // Refreshes this process's own entry with its current pid before returning true.
            prefs.edit().putString(util.ProcessUtils.getProcessName(), Process.myPid() + "," + tracker.isForeground()).apply();
            return true;
        }
        boolean found = false;
        Map<String, ?> all = prefs.getAll();
        if (all != null) {
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                try {
                    Object obj = entry.getValue();
                    String[] vals = ((String) obj).split(",");
                    // found is overwritten for each entry, and the loop stops at the first entry
                    // whose flag is "true"; entries that throw are skipped.
                    found = vals[1].equals("true");
                    if (found) {
                        break;
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        // Any stored process flagged as foreground counts as active.
        if (!found && !tracker.isForeground()) {
            return false;
        }
        return true;
    }
}

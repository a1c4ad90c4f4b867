/*
 * Runnable that deletes the memory dump cache once the last recorded dump is more than 72 hours
 * old.
 */
package memory;

import memorydump.MemoryDumpManager;
import memorylog.MemoryLog;

public class DumpCleanupTask implements Runnable {
    private static final long ONE_HOUR = 60L * 60 * 1000;

    public DumpCleanupTask(CacheHolder cacheHolder) {
    }

    @Override
    public void run() {
        try {
            // A stored value of 0 means no dump was recorded, and in that case nothing is deleted.
            long lastCleanupTime = MemoryDumpManager.getInstance().getPreferences()
                    .getLong("lastDumpTime", 0);
            // Drop the cache once the last dump is older than 72 hours
            if (lastCleanupTime != 0 && System.currentTimeMillis() - lastCleanupTime > ONE_HOUR * 72) {
                MemoryDumpManager.getInstance().deleteCache();
                MemoryLog.log("memorywidget is deleteCache");
            }
        } catch (Throwable e) {
            // Every failure is printed and swallowed, so run never throws.
            e.printStackTrace();
        }
    }
}

package monitor;

import android.os.SystemClock;

import com.torbedor.iReader.tools.LOG;

/**
 * Times the store's page loads: start() marks when a page asks for its data, onDataLoaded() when
 * the data reached the list, and the time between them is kept and logged.
 */
public class PageLoadMonitor {
    private static final String TAG = "PageLoadMonitor";
    private static final PageLoadMonitor INSTANCE = new PageLoadMonitor();

    private long startTime = SystemClock.elapsedRealtime();
    private long lastLoadTime = -1;
    private int loadCount;

    public static PageLoadMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public synchronized void onDataLoaded() {
        lastLoadTime = SystemClock.elapsedRealtime() - startTime;
        loadCount++;
        LOG.I(TAG, "page data loaded in " + lastLoadTime + " ms (load " + loadCount + ")");
    }

    /** Milliseconds from the last start() to the last load, or -1 before any load. */
    public synchronized long getLastLoadTime() {
        return lastLoadTime;
    }

    public synchronized int getLoadCount() {
        return loadCount;
    }
}

/*
 * Runs as a background writer that takes log entries from the shared LogQueue, joins up to fifty
 * messages per batch, and appends them as UTF-8 bytes through a byte-mapping stream to numbered
 * files in the log directory. Before each batch it picks the target: the highest-numbered file
 * while it stays under the size limit, otherwise a new file numbered one higher, deleting the
 * oldest once enough files exist. Another thread can call requestDrain to have everything queued
 * written out, waiting on lock until the writer notifies after writing.
 */
package um;

import monitor.LogEntry;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

public class LogMonitor extends Thread {
    /**
     * 204800 bytes; a file at or above this size is no longer appended to.
     */
    public static final int MAX_FILE_SIZE = 200 * 1024;
    /**
     * Deleting the oldest file starts once at least this many numbered files exist.
     */
    public static final int PURGE_FILE_COUNT = 5;
    public static final int FLUSH_LIMIT = 10 * 1000;
    public static final int MAX_LINES_PER_DRAIN = 50;


    public StringBuilder buffer = new StringBuilder();
    public LogEntry current;
    public boolean stopped;
    public volatile boolean drainRequested;
    /**
     * Set by collectLines when it serves a drain request and cleared by writeBytes, which then
     * wakes the thread waiting in requestDrain.
     */
    public volatile boolean drainDone;
    public String currentPath;
    public OutputStream stream;
    public final Object lock = new Object();

    public class FileScan {
        public int minIndex = -1;
        public int maxIndex = -1;
        public int fileCount;
        public String oldestPath;
        public String latestPath;
    }

    public LogMonitor() {
        setName("Thread_Monitor");
    }

    // wakes the writer with an empty entry and waits until the queue has been written out
    public void requestDrain() {
        drainRequested = true;
        try {
            LogQueue.getInstance().enqueue(new LogEntry(1, null));
            synchronized (lock) {
                // Bounded wait, so the caller returns after at most five seconds even if no notify
                // arrives.
                lock.wait(5 * 1000);
            }
        } catch (Exception ex) {
        }
    }

    public final String collectLines() {
        buffer.delete(0, buffer.length());
        try {
            // take blocks until an entry arrives, so a batch ends only after fifty non-empty
            // messages or a drain request; stopped is checked only between takes.
            for (int i = 0; (!stopped) && (i < MAX_LINES_PER_DRAIN); ) {
                current = LogQueue.getInstance().take();
                if (current != null && !TextUtils.isEmpty(current.message)) {
                    buffer.append(current.message).append("\r\n");
                    i++;
                }
                // A drain moves the whole remaining queue into this batch at once, without the
                // fifty-line limit.
                if (drainRequested) {
                    drainRequested = false;
                    drainDone = true;
                    List<LogEntry> list = new LinkedList<LogEntry>();
                    LogQueue.getInstance().drainTo(list);
                    for (LogEntry next : list) {
                        if (next != null && !TextUtils.isEmpty(next.message)) {
                            buffer.append(next.message).append("\r\n");
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
        }
        return buffer.toString();
    }

    public void idle() {
    }

    public final void writeBytes(OutputStream output, byte[] content) {
        if (output != null && content != null) {
            try {
                output.write(content);
                output.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Notifying after the write and flush means the waiter in requestDrain resumes only once
        // the drained batch has been passed to the file stream.
        if (drainDone) {
            drainDone = false;
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    // log files are named by a number; finds the lowest and highest of them
    public final FileScan scanFiles(String root) {
        int index = -1;
        File dir = new File(root);
        FileScan scan = new FileScan();
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.isFile();
                }
            });
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    try {
                        String name = files[i].getName();
                        // Names that are not integers throw and are skipped, so they are neither
                        // counted nor chosen; files "3", "7" and "notes" give minIndex 3, maxIndex
                        // 7 and fileCount 2.
                        index = Integer.parseInt(name);
                        scan.fileCount += 1;
                        if (index > scan.maxIndex) {
                            scan.maxIndex = index;
                            // root must end with a separator for these paths to point inside it.
                            scan.latestPath = root + name;
                        }
                        if (index < scan.minIndex || scan.minIndex == -1) {
                            scan.minIndex = index;
                            scan.oldestPath = root + name;
                        }

                    } catch (Exception e) {
                    }
                }
            }
        }
        return scan;
    }

    public final OutputStream openLogStream() {
        String root = PATH.getMtDir();
        FileScan scan = scanFiles(root);
        File logFile;
        int latestFileSize = (int) FILE.getSize(scan.latestPath);

        // At most one oldest file is removed per call, and only when the latest file is over the
        // limit.
        if (latestFileSize > MAX_FILE_SIZE) {
            if (scan.fileCount >= PURGE_FILE_COUNT) {
                FILE.delete(scan.oldestPath);
            }
        }
        // Example: latest "7" at 210000 bytes gives a new file "8"; with no numbered files
        // maxIndex is -1 and the first file is "0".
        boolean useLatest = !TextUtils.isEmpty(scan.latestPath) && latestFileSize < MAX_FILE_SIZE;
        String filename;
        if (useLatest == false) {
            filename = root + (scan.maxIndex + 1);
        } else {
            filename = scan.latestPath;
        }
        try {
            // This runs for every batch, so the open stream is reused until the chosen path
            // changes.
            if (stream != null && filename.equals(currentPath)) {
                return stream;
            } else {
                logFile = new File(filename);
                if (!logFile.exists()) {
                    boolean result = logFile.createNewFile();
                    if (!result) {
                        throw new IOException();
                    }
                }
                LOG.I("LOG", "LogFile:" + filename);
                currentPath = filename;
                // Append mode lets a restart continue writing into an existing file.
                BufferedOutputStream writer = new BufferedOutputStream(new FileOutputStream(logFile, true));
                return stream = writer;
            }
        } catch (Exception e) {
        }
        // On failure this returns null; the MappedOutputStream constructor then throws and run
        // drops that batch.
        return null;
    }


    @Override
    public void run() {
        while (!stopped) {
            String string = collectLines();
            // An empty batch is skipped without opening any file.
            if (TextUtils.isEmpty(string)) {
                continue;
            }
            try {
                byte[] bytes = string.getBytes("utf-8");
                OutputStream os = openLogStream();
                writeBytes(new MappedOutputStream(os), bytes);
            } catch (Exception e) {
            }
        }
    }
}

/*
 * Buffers StatRecord entries in memory, appends them as JSON lines to a per-session log file, and
 * starts uploads of those files. addRecord and addAndFlush stamp each record with the running
 * sequence number, queue it, and schedule a background flush. flush writes once five records are
 * pending, or whenever it is forced. The session id is the timestamp string made when the recorder
 * is created, and both the file name and every record carry it. StatConfig must be initialised
 * first: an empty logPath drops records, and an empty uniqueId keeps them pending.
 */
package statistics;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import upload.UploadJob;
import util.FileUtils;

public final class StatRecorder {

    public String timestamp = StatUtil.timestamp();
    public int sequence;
    public static StatRecorder instance;
    public final ArrayList<StatRecord> pending = new ArrayList<StatRecord>();
    /**
     * Once the log file exceeds 5120 bytes, flush renames it with the current sequence as a suffix
     * and starts a fresh file.
     */
    public static final int MAX_FILE_BYTES = 5 * 1024;

    /**
     * Lazily creates the single instance under the class lock. The lock is taken only while no
     * instance has been seen.
     */
    public static StatRecorder getInstance() {
        StatRecorder temp = instance;
        if (temp == null) {
            synchronized (StatRecorder.class) {
                if (instance == null) {
                    instance = new StatRecorder();
                }
                return instance;
            }
        }
        return temp;
    }

    private void flush(boolean force) {
        synchronized (pending) {
            int pendingSize = pending == null ? 0 : pending.size();
            // Example: four pending records without force wait in memory. The fifth record, or any
            // forced call, writes them all.
            if (pendingSize < 5 && !force) {
                return;
            }

            try {

                // Returning here keeps the records queued for a later flush.
                if (FileUtils.isEmpty(StatConfig.uniqueId)) {
                    return;
                }

                String tempFile = StatUtil.buildBasePath(StatConfig.logPath, StatConfig.uniqueId, timestamp);
                File file = new File(tempFile);
                if (!file.exists()) {
                    file.createNewFile();
                }
                if (file.length() > MAX_FILE_BYTES) {

                    // Example: with sequence 12, "/logs/u1_ts" becomes "/logs/u1_ts_12".
                    FILE.rename(tempFile, tempFile + "_" + sequence);
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file, true);
                PrintWriter pw = new PrintWriter(fos);
                for (int i = 0; i < pendingSize; ++i) {

                    // The recorder's timestamp is passed as the session id, which matches the file
                    // name.
                    pw.println(pending.get(i).toJson(timestamp));
                }
                pw.close();
                fos.close();
                // The queue is cleared only after a write that throws nothing; if an exception
                // occurs, the records stay queued.
                pending.clear();
            } catch (Exception e) {
                // Silent
            }
        }
    }

    public String getTimestamp(){
    	return timestamp;
    }

    public void flushAsync(final boolean isForce) {
        StatRecorder self = this;
        APP.runInBackground(() -> self.flush(isForce));
    }

    public synchronized int nextSequence() {
        return ++sequence;
    }

    public synchronized void addAndFlush(StatRecord base, boolean isCommit) {
        if (FileUtils.isEmpty(StatConfig.logPath)) {
            return;
        }
        if (base == null) {
            return;
        }
        // The record gets the sequence value before the increment, so numbering starts at 0. With
        // isCommit true, the flush writes even when fewer than five records are pending.
        base.serialNumber = this.sequence;
        this.pending.add(base);
        this.nextSequence();
        this.flushAsync(isCommit);
    }

    public synchronized void addRecord(StatRecord base) {
        if (FileUtils.isEmpty(StatConfig.logPath)){
            return;
        }

        if (base == null){
            return;
        }

        base.serialNumber = this.sequence;
        this.pending.add(base);
        this.nextSequence();
        this.flushAsync(false);
    }

    /**
     * Passes the timestamp as the session id and the current sequence, the count of records
     * numbered so far, as the serial number. The zip path ends in IZ_SUFFIX, so the uploader's
     * listFiles skips it.
     */
    public void upload(String url, long msgSize, int reserveDays, int uploadSpaceTime) {
        BehaviorLogUploader uploadBehaviorLog = new BehaviorLogUploader();
        uploadBehaviorLog.configure(StatConfig.uniqueId, timestamp, String.valueOf(sequence),
                StatConfig.logPath, url, msgSize, reserveDays, uploadSpaceTime,
                StatConfig.logPath + StatConfig.uniqueId + BehaviorLogUploader.IZ_SUFFIX);
        new UploadJob(uploadBehaviorLog);
    }
}

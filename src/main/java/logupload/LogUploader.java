/*
 * Collects log files chosen by a subclass, zips them in batches and posts each archive. submit
 * runs load, which fills files from listFiles, then cleanOldFiles, then repeats packFiles and
 * upload until the list empties or stops shrinking. files is shared state: cleanOldFiles and
 * packFiles both remove entries, and packFiles takes a batch off whether or not its upload
 * succeeds. setup resets maxSize to 0, and with 0 packFiles takes only leading zero-length files,
 * so maxSize must be set after setup.
 */
package logupload;

import android.text.format.DateFormat;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import util.FileUtils;

public abstract class LogUploader {

    public long msgSize;//日志的大小
    public int sleepTime;//多个文件的情况下，在上传的间隔
    public String url;//上传的url
    public int reserveDays;
    public String topic;
    public String dstZipPath;
    public List<File> files;
    public long maxSize;
    /** Bytes of the files listFiles has taken so far. */
    public long totalSize;

    public void setup(String topic, String url, long msgSize, int uploadSpaceTime, String dstZipPath, int reserveDays) {
        this.url = url;
        this.msgSize = msgSize;
        this.sleepTime = uploadSpaceTime;
        this.maxSize = 0;
        this.dstZipPath = dstZipPath;
        this.reserveDays = reserveDays;
        this.topic = topic;
    }

    public abstract List<File> listFiles();

    /**
     * Reads the whole archive into memory in 4096-byte chunks and posts it only if it exists, is
     * non-empty and FileUtils.isNetworkUnavailable reports the network usable; on status 200 it
     * deletes the archive and, when files remain, sleeps sleepTime milliseconds before the next
     * batch. Exceptions are printed and swallowed.
     */
    public final void upload(String dstZipPath) {
        BufferedInputStream fis = null;
        try {
            File zipFile = new File(dstZipPath);
            if (!zipFile.exists()) {
                return;
            }

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            fis = new BufferedInputStream(new FileInputStream(zipFile));
            byte[] arrByte = new byte[4096];
            int nRead;
            while ((nRead = fis.read(arrByte, 0, arrByte.length)) > 0) {
                bos.write(arrByte, 0, nRead);
            }

            if (bos.size() > 0) {
                boolean unKnownOrNoNetwork = FileUtils.isNetworkUnavailable(url);
                if(!unKnownOrNoNetwork){
                    int httpStatusCode = new LogPoster().post(topic, url, bos.toByteArray());
                    if (httpStatusCode == 200) {
                        if (zipFile.exists() || zipFile.length() <= 0) {
                            zipFile.delete();
                        }
                        if (files != null && !files.isEmpty()) {
                            Thread.sleep(sleepTime);
                        }
                    }
                }
            }
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void cleanOldFiles() {
        int size = files == null ? 0 : files.size();
        // reserveDays of 0 or less keeps every file; with reserveDays 7, a file last modified
        // seven or more calendar days ago is deleted and one from six days ago is kept.
        if (reserveDays > 0 && size != 0) {
            Calendar cutoff = Calendar.getInstance();
            cutoff.add(Calendar.DAY_OF_MONTH, -reserveDays);
            int cutoffDay = toDayInt(cutoff.getTimeInMillis());
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                File file = files.get(i);
                // Compares yyyyMMdd integers, so a file qualifies once its day value is at or
                // before the day reserveDays before today.
                if (toDayInt(file.lastModified()) <= cutoffDay && file.exists()) {
                    file.delete();
                    fileList.add(file);
                }
            }

            // Removing after the indexed loop keeps its indexes valid; an entry leaves the list
            // even when its delete returned false.
            int listSize = fileList.size();
            for (int i = 0; i < listSize; i++) {
                File file = fileList.get(i);
                files.remove(file);
            }
        }
    }

    /**
     * If listFiles throws, files keeps its previous value.
     */
    public void load() {
        totalSize = 0;
        try {
            files = listFiles();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the files, drops the expired ones, then packs and uploads the rest, one archive of
     * at most maxSize bytes at a time, until none is left or the next file doesn't fit.
     */
    public void submit() {
        load();
        cleanOldFiles();
        while (files != null && !files.isEmpty()) {
            int before = files.size();
            packFiles(dstZipPath);
            upload(dstZipPath);
            // Stops when a round took nothing, for example when the first file alone exceeds
            // maxSize, since the same list would otherwise be retried forever.
            if (files.size() == before) {
                break;
            }
        }
    }

    /**
     * The yyyyMMdd number grows with the date, because year, month and day fill descending digit
     * positions, so plain int comparison orders days.
     */
    public final int toDayInt(long lastModified) {
        // YYYYMMDD
        String dayStr = DateFormat.format("yyyyMMdd", new Date(lastModified)).toString();
        return Integer.parseInt(dayStr);
    }

    public final int todayInt() {
        // YYYYMMDD
        String todayStr = DateFormat.format("yyyyMMdd", new Date()).toString();
        return Integer.parseInt(todayStr);
    }

    public final void packFiles(String dstFileName) {

        try {
            int size = files == null ? 0 : files.size();
            if (size == 0) {
                return;
            }

            List<File> fileList = new ArrayList<>();
            long curSize = 0;
            List<File> lockedFileList = new ArrayList<>();
            // Takes the longest leading run whose total fits maxSize: with maxSize 100 and files
            // of 40, 50 and 30 bytes, 40+50 = 90 fits and 120 does not, so the third waits for the
            // next round.
            for (int i = 0; i < size; i++) {
                File file = files.get(i);
                curSize += file.length();

                if (curSize <= maxSize) {
                    fileList.add(file);
                    lockedFileList.add(file);
                } else {
                    break;
                }
            }

            for (int i = 0, len = lockedFileList.size(); i < len; i++) {
                File file = lockedFileList.get(i);
                files.remove(file);
            }

            if (fileList.size() == 0) {
                return;
            }
            File dstFile = new File(dstFileName);
            // A leftover archive, such as one whose upload failed, is removed so the zip holds
            // only this batch.
            if (dstFile.exists()) {
                dstFile.delete();
            }
            FileUtils.zip(fileList, dstFileName);
            new File(dstFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

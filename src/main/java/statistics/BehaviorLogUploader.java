/*
 * Selects and prepares one device's behaviour log files for upload through the LogUploader base
 * class. configure hands the upload settings to the base class and keeps the ids and the log
 * directory. submit renames the session's working log to a numbered file and then calls the base
 * submit. listFiles builds the list of files to send.
 */
package statistics;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import logupload.LogUploader;
import util.FileUtils;

public class BehaviorLogUploader extends LogUploader {

    /**
     * listFiles skips paths ending in this suffix. StatRecorder names the upload archive with it,
     * so the archive is never listed as a log.
     */
    public static final String IZ_SUFFIX = ".iz";
    public String deviceUnique;
    public String serialNumber;
    public String logRootPath;
    public String sessionId;

    /**
     * Accepts readable, non-empty files that do not end in IZ_SUFFIX, while the cumulative size
     * stays under msgSize. Returns null when the root path is missing.
     */
    @Override
    public List<File> listFiles() {
        File refineLogFiles = new File(logRootPath);
        if (!refineLogFiles.exists()) {
            return null;
        }
        final List<File> files = new ArrayList<File>();
        // The array returned here is ignored. The filter fills files as a side effect, in the file
        // system's listing order.
        refineLogFiles.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.length() <= 0) {
                    return false;
                }
                // totalSize lives in the base class and carries over between accepted files.
                // Example with msgSize 100, starting from 0: files of 40, 50, 30 and 5 bytes give
                // a total of 40, then 90. The 30-byte file is refused because 120 is not below
                // 100, and the 5-byte file then brings the total to 95.
                final long size = totalSize + pathname.length();
                final long fileSize = pathname.length();
                // Besides the documented checks, the name must also start with deviceUnique.
                if (pathname.getName().startsWith(deviceUnique)
                        && (pathname.canRead()) && fileSize > 0
                        && size < msgSize
                        && !pathname.getAbsolutePath().endsWith(IZ_SUFFIX)) {
                    totalSize = size;
                    files.add(pathname);
                    return true;
                }
                return false;
            }
        });
        return files;
    }

    public void configure(String deviceUniqueProperty, String sessionId,
                          String serialnumber, String logRootPath, String url, long msgSize, int reserveDays,
                          int uploadSpaceTime, String dstZIPPath) {
        super.setup("android.ireader.user.behavior", url, msgSize, uploadSpaceTime, dstZIPPath, reserveDays);
        this.deviceUnique = deviceUniqueProperty;
        this.logRootPath = logRootPath;
        this.serialNumber = serialnumber;
        this.sessionId = sessionId;

    }

    /**
     * 提交前将当前日志文件复制为带序号的文件并删除原文件.
     */
    public final void moveLogsToUpload() {
        try {
            // Example: root "/logs/", device "u1", session "s1" and serial "7" copy "/logs/u1_s1"
            // to "/logs/u1_s1_7" and then delete the source. Any exception is swallowed, and the
            // working file is left where it was.
            String tempFile = StatUtil.buildBasePath(logRootPath,
                    deviceUnique, sessionId);
            String newPathname = StatUtil.buildFullPath(logRootPath,
                    deviceUnique, sessionId, serialNumber);
            File file = new File(tempFile);
            File newFile = new File(newPathname);
            if (file.exists()) {
                FileUtils.copyFile(file, newFile);
                file.delete();
            }
        } catch (Exception e) {
            // do nothing here
        }

    }

    @Override
    public void submit() {
        moveLogsToUpload();
        super.submit();
    }
}

/*
 * Gathers one device's static data files for upload through LogUploader. configure passes the
 * upload settings to the base class under a fixed tag and stores the directory and device id.
 * listFiles then selects which files in that directory to send, within the size limit held by the
 * base class.
 */
package statistics;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import logupload.LogUploader;

public class StaticDataUploader extends LogUploader {

    public static final String SDIZ_SUFFIX = ".sdiz";
    public String logRootPath;
    public String deviceUnique;

    /**
     * Picks readable, non-empty files named "sdfile_" plus the device id that do not end in
     * SDIZ_SUFFIX, while the running size stays under msgSize. Returns null when the root path
     * is missing.
     */
    @Override
    public List<File> listFiles() {
        File sdfiles = new File(logRootPath);
        if (!sdfiles.exists()) {
            return null;
        }
        final List<File> files = new ArrayList<File>();
        final String prefix = "sdfile_" + deviceUnique;
        // The returned array is ignored; the result comes from the filter adding to files as a
        // side effect.
        sdfiles.listFiles(new FileFilter() {

            @Override
            public boolean accept(File pathname) {
                if (pathname.length() <= 0) {
                    return false;
                }
                // totalSize comes from the base class and grows with each accepted file. A file
                // that would bring it to msgSize or more is refused, yet a smaller file listed
                // later can still fit.
                final long size = totalSize + pathname.length();
                final long fileSize = pathname.length();
                if ((pathname.getName().startsWith(prefix))
                        && (pathname.canRead()) && fileSize > 0
                        && size < msgSize
                        && !pathname.getAbsolutePath().endsWith(SDIZ_SUFFIX)) {
                    totalSize = size;
                    files.add(pathname);
                    return true;
                }
                return false;
            }
        });
        return files;
    }

    public void configure(String deviceUniqueProperty, String sessionId, String logRootPath,
                          String url, long msgSize, int reserveDays,
                          int uploadSpaceTime, String dstZIPPath
    ) {

        // setup takes uploadSpaceTime and dstZIPPath before reserveDays, unlike this method's
        // parameter order.
        super.setup("android.ireader.user.static", url, msgSize, uploadSpaceTime, dstZIPPath, reserveDays);
        this.logRootPath = logRootPath;
        this.deviceUnique = deviceUniqueProperty;
    }
}

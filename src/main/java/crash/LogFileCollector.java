/*
 * Picks readable, non-empty log files from the logs directory while keeping their combined size
 * under the limit held by the parent collector.
 */
package crash;

import com.torbedor.iReader.app.PATH;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * 日志文件搜集
 */
public class LogFileCollector extends collector.FileCollector {
    public static final String TEMP_SUFFIX = ".cshiz";
    @Override
    public List<File> collectFiles() {
        // A missing directory gives null, but a directory with nothing eligible gives an empty
        // list, so callers must handle both.
        File logDir = new File(PATH.getLogsDir());
        if(!logDir.exists())
            return null;
        final List<File> files = new ArrayList<File>();
        // The array listFiles returns is ignored; the filter itself fills files and advances
        // collectedLength.
        logDir.listFiles(new FileFilter() {

            @Override
            public boolean accept(File pathname) {
                if(pathname == null)
                    return false;
                long passFileLength = pathname.length();
                if(passFileLength <= 0)
                    return false;
                // 累计大小须小于上限
                long totalLength = collectedLength + passFileLength;
                // Files are judged in listing order, so a file that is too large is skipped while
                // a later, smaller one may still fit: with maxLength 100 and 60 collected, a
                // 50-byte file (total 110) is skipped, then a 30-byte one (total 90) is taken.
                if((pathname.getName().endsWith(CrashLogConfig.LOG_SUFFIX)) && pathname.canRead() && totalLength < maxLength && !pathname.getAbsolutePath().endsWith(TEMP_SUFFIX)) {
                    collectedLength = totalLength;
                    files.add(pathname);
                    return true;
                }
                return false;
            }
        });
        return files;
    }
}

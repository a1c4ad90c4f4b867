package crashlog;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes each crash's stack trace to its own file in logDir, named by the crash time.
 */
public class CrashLogger {

    /** The directory crash files go to; nothing is written until it is set. */
    public static String logDir;

    public static void writeCrash(Context context, Throwable ex) throws Exception {
        if (logDir == null || ex == null) {
            return;
        }
        File dir = new File(logDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, "crash_" + System.currentTimeMillis() + ".log");
        PrintWriter writer = new PrintWriter(new FileWriter(file));
        try {
            ex.printStackTrace(writer);
        } finally {
            writer.close();
        }
    }
}

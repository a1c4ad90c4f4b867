/*
 * Shared monitor constants: integer log type codes, an empty string, two config file locations and
 * a thread name.
 */
package monitor;

public class MonitorConstants {
    public static final int LOG_TYPE_NONE = 0;
    public static final int LOG_TYPE_INFO = 1;
    public static final int LOG_TYPE_ERROR = 2;

    public static final String EMPTY = "";
    public static final String CONFIG_FILE_NAME = "inner_monitor_config.txt";
    public static final String CONFIG_PATH = "/sdcard/monitor.conf";

    public static final String THREAD_NAME = "Thread_MonitorUpload";
}

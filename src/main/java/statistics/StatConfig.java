/*
 * Holds static statistics settings set by init. StatRecorder reads uniqueId and logPath when it
 * writes and uploads log files.
 */
package statistics;

public class StatConfig {

    public static String uniqueId;
    public static String logPath;
    public static String clientVersion;

    /**
     * 初始化统计配置
     */
    public static void init(String unique, String behaviorLogPath, String clientVersion) {
        StatConfig.uniqueId = unique;
        StatConfig.logPath = behaviorLogPath;
        StatConfig.clientVersion = clientVersion;
    }

}

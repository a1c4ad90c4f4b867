/*
 * Mutable record of one timed entry keyed by tag, holding wall, thread and CPU times, stack
 * traces, text and JSON payloads.
 */
package trace;

import org.json.JSONObject;

public class MethodInfo {
    public String tag;
    public boolean completed = false;

    /**
     * The constructor always replaces wallTime, so only endWallTime keeps this -1 until assigned.
     */
    public long wallTime = -1;
    public long endWallTime = -1;
    public long threadTime;

    public StackTraceElement[] stackTrace;
    public StackTraceElement[] lastStackTrace;

    public long cpuStartTime;
    public long cpuEndTime;

    public String threadName;
    public String message;

    public String detailText;

    public JSONObject infoJson;
    public JSONObject stackJson;
    public JSONObject timeJson;
    public JSONObject extraJson;

    public MethodInfo(long wall, String tag) {
        this.wallTime = wall;
        this.tag = tag;
    }

    /**
     * Shallow copy: both stack trace arrays and all four JSONObjects are the same instances as
     * here, so changing their contents shows through both objects; scalars and immutable Strings
     * are independent.
     */
    public MethodInfo copy() {
        MethodInfo methodInfo = new MethodInfo(wallTime, tag);
        methodInfo.endWallTime = endWallTime;
        methodInfo.threadTime = threadTime;
        methodInfo.completed = completed;

        methodInfo.cpuStartTime = cpuStartTime;
        methodInfo.cpuEndTime = cpuEndTime;

        methodInfo.stackTrace = stackTrace;
        methodInfo.lastStackTrace = lastStackTrace;

        methodInfo.message = message;
        methodInfo.threadName = threadName;
        methodInfo.detailText = detailText;

        methodInfo.infoJson = infoJson;
        methodInfo.stackJson = stackJson;
        methodInfo.timeJson = timeJson;
        methodInfo.extraJson = extraJson;

        return methodInfo;
    }

}

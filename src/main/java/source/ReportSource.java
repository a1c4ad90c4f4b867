/*
 * Describes a source that collects string entries for a time range, JSON arguments and a log type,
 * and exposes its Reporter.
 */
package source;

import java.util.List;

import org.json.JSONObject;

import report.Reporter;

public interface ReportSource {

    public List<String> collect(long start, long end, JSONObject argumentJSON, String logType);

    public Reporter getReporter();
}

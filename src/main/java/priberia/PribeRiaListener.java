/*
 * Logs each upload result as JSON and passes it to an optional callback, holding back an early
 * failure by using a counter stored in an array that the caller supplies.
 */
package priberia;

import com.bytedance.apm.alog.IALogActiveUploadCallback;

import org.json.JSONObject;

import alogreport.ALogReport;
import alogupload.ALogUploader;
import reader.task.ErrorReporter;

public class PribeRiaListener implements ALogUploader.ResultCallback {

    public final int[] counts;
    public final IALogActiveUploadCallback callback;

    public PribeRiaListener(int[] counts, IALogActiveUploadCallback callback) {
        this.counts = counts;
        this.callback = callback;
    }

    @Override
    public void onReport(boolean success, int code, Exception exception, JSONObject json) {
        JSONObject resultJson = ALogReport.buildResult(success, code, exception, json);
        ALogReport.log(resultJson.toString());
        // counts[0] counts every report, successful or not: a first report that fails (count 1) is
        // dropped, a failure at count 2 or later is forwarded, and successes always pass.
        counts[0]++;
        // A failed attempt is only forwarded once it has happened twice
        if (!success && counts[0] < 2) {
            return;
        }

        if (this.callback != null) {
            this.callback.onCallback(success, resultJson);
        }
        if (exception != null) {
            ((ErrorReporter.Delegate) null).reporter.report(exception, "apm_event_stats_alog_fail");
        }
    }
}

/*
 * Wraps a report's type, name and JSON payload as a Runnable; each run builds a new ReportData
 * with a null fourth argument and passes it to the dispatcher singleton.
 */
package reporting;

import reportdata.ReportData;

import org.json.JSONObject;

/**
 * Hands a report to the dispatcher when run.
 */
public class ReportTask implements Runnable {
    public final String type;
    public final String name;
    public final JSONObject payload;

    public ReportTask(String type, String name, JSONObject payload) {
        this.type = type;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public void run() {
        // A fresh ReportData is made per run, so running the task twice dispatches twice.
        dispatch.ReportDispatcher
                .getInstance()
                .dispatch(new ReportData(type, name, payload, null));
    }
}

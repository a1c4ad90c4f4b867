package reader.task;

import android.util.Log;

/**
 * Reports the monitor's own failures to the log under their event names.
 */
public class ErrorReporter {

    private static final String TAG = "APM";

    public void report(String event) {
        Log.w(TAG, event);
    }

    public void report(Throwable e, String event) {
        Log.w(TAG, event, e);
    }

    /** The shared reporter. */
    public static class Holder {
        public static final ErrorReporter reporter = new ErrorReporter();
    }

    /** The shared reporter, for callers that report through a delegate. */
    public static class Delegate {
        public static final ErrorReporter reporter = Holder.reporter;
    }
}

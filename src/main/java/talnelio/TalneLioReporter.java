/*
 * Drains queued per-page lifecycle traces from the newest end and turns each one into a
 * page_load_trace event handed to ReportManager. flush stops as soon as the newest trace has
 * neither a view-show nor a window-focus time, lacks a create or resume stamp, or page monitoring
 * is disabled in the init config. Traces whose load duration falls outside 0..maxDurationMs are
 * removed and skipped. shownPageNames persists across flushes, so a page name's first report gets
 * launch_mode 1 and later ones get 2. Any exception ends the flush.
 */
package talnelio;

import android.util.Log;

import com.bytedance.apm.insight.ApmInsightInitConfig;

import java.util.HashSet;
import java.util.concurrent.ConcurrentLinkedDeque;

import org.json.JSONArray;
import org.json.JSONObject;

import core.ApmConfigProvider;
import reader.task.ApmContext;
import reader.task.ErrorReporter;
import logging.LogFormatter;
import model.TraceEvent;
import report.ReportManager;

public class TalneLioReporter {

    /**
     * This class never removes names, so a page counts as seen for the rest of the process; 32 is
     * only the starting capacity.
     */
    public static final HashSet<String> shownPageNames = new HashSet<>(32);
    public static final ConcurrentLinkedDeque<TalneLio> pageTraces = new ConcurrentLinkedDeque<>();
    /**
     * Upper bound on create-to-shown time: 10 * 1000L = 10000 ms.
     */
    public static long maxDurationMs = 10 * 1000L;

    public static void flush() {
        try {
            // Caps the loop at the size seen on entry, so it ends even if traces keep arriving.
            int size = pageTraces.size();
            for (int i = 0; i < size; ++i) {
                // Works from the tail, so the most recently added trace is handled first.
                TalneLio traceEntity = pageTraces.peekLast();
                if (traceEntity == null) {
                    break;
                }
                // the newest page has not been shown yet
                if (!(traceEntity.viewShowTs != 0 || traceEntity.windowFocusTs != 0)) {
                    break;
                }

                // Removed before validation, so incomplete or out-of-range traces are dropped
                // rather than retried.
                pageTraces.removeLastOccurrence(traceEntity);
                // Zero means unset, so all four onCreate/onResume stamps must be recorded.
                boolean isComplete = (traceEntity.createStartTs > 0
                        && traceEntity.createEndTs > 0
                        && traceEntity.resumeStartTs > 0
                        && traceEntity.resumeEndTs > 0);
                if (!isComplete) {
                    if (ApmContext.isDebug()) {
                        ((ErrorReporter.Holder) null).reporter.report("apm_autopage");
                    }
                    break;
                }

                // page_load_trace
                JSONObject jsonObject = new JSONObject();

                JSONArray subSpans = new JSONArray();
                JSONObject onCreate = new JSONObject();
                onCreate.put("name", "onCreate");
                onCreate.put("start", traceEntity.createStartTs);
                onCreate.put("end", traceEntity.createEndTs);

                JSONObject onResume = new JSONObject();
                onResume.put("name", "onResume");
                onResume.put("start", traceEntity.resumeStartTs);
                onResume.put("end", traceEntity.resumeEndTs);

                JSONObject onFocus = new JSONObject();
                onFocus.put("name", "onWindowFocusChanged");
                onFocus.put("start", traceEntity.windowFocusTs);

                subSpans.put(onCreate);
                subSpans.put(onResume);
                subSpans.put(onFocus);
                // The viewShow sub-span appears only when a view-show time exists, while the focus
                // span is always added, even with start 0.
                if (traceEntity.viewShowTs > 0) {
                    JSONObject onViewShow = new JSONObject();
                    onViewShow.put("name", "viewShow");
                    onViewShow.put("start", traceEntity.viewShowTs);
                    subSpans.put(onViewShow);
                }

                JSONObject pageLoadSpan = new JSONObject();
                pageLoadSpan.put("name", "page_load_stats");
                pageLoadSpan.put("page_type", "activity");
                pageLoadSpan.put("start", traceEntity.createStartTs);
                // The end time prefers viewShowTs over windowFocusTs. For example, a create start
                // of 1000 and a view show of 3500 give 2500 ms, which is kept; a view show of
                // 12000 gives 11000 ms, which exceeds 10000 and is skipped.
                if (traceEntity.viewShowTs > 0) {
                    pageLoadSpan.put("end", traceEntity.viewShowTs);
                    long pageLoadDuration = traceEntity.viewShowTs - traceEntity.createStartTs;
                    if (pageLoadDuration < 0 || pageLoadDuration > maxDurationMs) {
                        continue;
                    }
                } else {
                    pageLoadSpan.put("end", traceEntity.windowFocusTs);
                    long pageLoadDuration = traceEntity.windowFocusTs - traceEntity.createStartTs;
                    if (pageLoadDuration < 0 || pageLoadDuration > maxDurationMs) {
                        continue;
                    }
                }

                pageLoadSpan.put("spans", subSpans);

                // The name is recorded as seen even if monitoring turns out to be disabled below.
                int stat_type;
                if (shownPageNames.contains(traceEntity.pageName)) {
                    stat_type = 2;
                } else {
                    stat_type = 1;
                    shownPageNames.add(traceEntity.pageName);
                }
                pageLoadSpan.put("launch_mode", stat_type);
                pageLoadSpan.put("collect_from", 1);
                pageLoadSpan.put("page_name", traceEntity.pageName);
                jsonObject.put("trace", pageLoadSpan);
                if (ApmContext.isDebug()) {
                    Log.d("ApmInsight", LogFormatter.format(new String[]{"Receive:PageData"}));
                }

                ApmInsightInitConfig config = ApmConfigProvider.getInstance().initConfig;
                // A null config does not block reporting; only an explicit disable stops the loop,
                // and by then this trace has already been removed.
                if (config != null && !config.enablePageMonitor()) {
                    break;
                }
                ReportManager.instance.handler.handle(new TraceEvent("page_load_trace", null, null, jsonObject));
            }
        } catch (Exception e) {
            if (ApmContext.isDebug()) {
                e.printStackTrace();
            }
        }
    }
}

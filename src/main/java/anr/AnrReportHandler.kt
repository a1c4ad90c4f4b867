/*
 * Uploads cached ANR reports and starts ANR monitoring, at most once per process. start() claims
 * the sending flag and, when auto logging is on, runs uploadAnrReports(). That method loads the
 * report files, keeps the valid ones, sorts them with compareReports and sends up to MAX_REPORTS
 * of them under "anr_reports". The server reply comes back through onUploadResponse, which clears
 * the reports on success. Every method returns early while CrashShieldHandler flags this object,
 * and passes any Throwable to CrashShieldHandler.handleThrowable instead of throwing it.
 */
package anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import crashshield.CrashShieldHandler
import instrument.ReportData
import instrument.ReportUtils
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import policy.DataPolicy
import sdk.AppConfig
import sdk.ServerResponse
import java.util.concurrent.atomic.AtomicBoolean

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReportHandler {
    /**
     * Caps how many of the sorted reports go into one request.
     */
    private const val MAX_REPORTS = 5
    /**
     * Only start() sets this, and nothing here clears it, so every start() after the first returns
     * early.
     */
    private val sending = AtomicBoolean(false)

    @JvmStatic
    @VisibleForTesting
    fun uploadAnrReports() {
        if (CrashShieldHandler.isObjectCrashing(AnrReportHandler::class.java)) return
        try {
            // Nothing is read or sent while data processing is restricted.
            if (DataPolicy.isProcessingRestricted()) {
                return
            }

            val reports = ReportUtils.listAnrReportFiles().map { ReportData.Loader.fromFile(it) }.filter { it.isValid() }
            val sortedReports = reports.sortedWith { o1, o2 -> compareReports(o1, o2) }
            val allParams = JSONArray()
            // Takes the first MAX_REPORTS after sorting. With 8 valid reports the range is 0 until
            // 5, so indices 0 to 4 are sent; with 2 reports it is 0 until 2.
            val indices = 0 until minOf(sortedReports.size, MAX_REPORTS)

            for (i in indices) {
                allParams.put(sortedReports[i])
            }

            ReportUtils.sendReports("anr_reports", allParams) { response: ServerResponse -> onUploadResponse(sortedReports, response) }
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, AnrReportHandler::class.java)
        }
    }

    /**
     * Returns 0, treating the two reports as equal, when the comparison is blocked or throws, so a
     * bad report cannot abort the sort.
     */
    private fun compareReports(report1: ReportData, report2: ReportData): Int {
        if (CrashShieldHandler.isObjectCrashing(AnrReportHandler::class.java)) return 0
        try {
            return report1.compareTo(report2)
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, AnrReportHandler::class.java)
            return 0
        }
    }

    private fun onUploadResponse(sortedReports: List<ReportData>, response: ServerResponse) {
        if (CrashShieldHandler.isObjectCrashing(AnrReportHandler::class.java)) return
        try {
            // Success, delete cached reports
            if (response.getError() == null) {
                try {
                    // getBoolean throws JSONException when "success" is missing or not a boolean;
                    // that exception is ignored. In that case, and for a null body or false, the
                    // reports stay cached for a later upload.
                    if (response.getJsonObject()?.getBoolean("success") == true) {
                        sortedReports.forEach { it.clear() }
                    }
                } catch (e: JSONException) {
                }
            }
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, AnrReportHandler::class.java)
        }
    }

    @Synchronized
    @JvmStatic
    fun start() {
        if (CrashShieldHandler.isObjectCrashing(AnrReportHandler::class.java)) return
        try {
            // getAndSet checks and claims the flag in one atomic step, and @Synchronized also
            // serialises callers of start().
            if (sending.getAndSet(true)) {
                return
            }

            if (AppConfig.isAutoLogEnabled()) {
                uploadAnrReports()
            }
            // The monitor starts even when auto logging is off; only the upload depends on that
            // setting.
            AnrMonitor.start()
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, AnrReportHandler::class.java)
        }
    }
}

/*
 * Records throwables behind a global switch that is off by default until enable is called. When
 * enabled, record keeps the object in a weakly keyed set that isTracked can query. In debug
 * configuration it also analyzes the throwable and saves a crash report, then passes the throwable
 * to rethrowOnMain. clearTracked and clearAll empty the set.
 */
package crash

import android.os.Handler
import android.os.Looper

import androidx.annotation.VisibleForTesting

import report.CrashReport
import report.CrashAnalyzer

import config.AppConfig

import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    @JvmStatic
    @VisibleForTesting
    fun reset() {
        // Only the flag is reset; tracked objects remain in the set.
        enabled = false
    }

    @JvmField
    var enabled = false

    @JvmField
    val trackedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun record(throwable: Throwable?, obj: Any) {
        if (!enabled) return

        trackedObjects.add(obj)
        if (AppConfig.isDebug()) {
            CrashAnalyzer.analyze(throwable)
            CrashReport.Builder
                .build(throwable, CrashReport.Type.CrashShield).save()
        }
        rethrowOnMain(throwable)
    }

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun clearTracked() {
        trackedObjects.clear()
    }

    @JvmStatic
    fun clearAll() {
        clearTracked()
    }

    // Intentionally does nothing.
    @JvmStatic
    fun release(obj: Any?) {
    }

    @JvmStatic
    fun isTracked(obj: Any): Boolean {
        return trackedObjects.contains(obj)
    }
     @JvmStatic
     @VisibleForTesting
     fun  isCrashEnabled():Boolean{
        return false
    }
    @JvmStatic
    @VisibleForTesting
    fun rethrowOnMain(throwable: Throwable?) {
        if (isCrashEnabled()) {
            // Throwing inside a runnable posted to the main looper raises the exception on the
            // main thread, outside the caller's stack.
            Handler(Looper.getMainLooper()).post{
                throw RuntimeException(throwable)
            }
        }
    }
}

/*
 * Writes ad debug logs only in the dev flavour, which is checked once when the object loads. error
 * and log differ in level and in bracketing the id or the tag. report also sends the message as a
 * tech event.
 */
package ads

import bq.TechEventTracker
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util

/**
 * 广告调试工具
 */
object AdLog {
    const val TAG = "ZyMaxAd"

    @JvmField
    val isDevFlavour = Util.isDevFlavour()

    fun error(unitId: String?, msg: String?) {
        if (isDevFlavour) {
            LOG.E(TAG, "($unitId) $msg")
        }
    }

    /** Logs a message of the ad flow named by tag (placement or ad type). */
    fun log(tag: String?, msg: String?) {
        if (isDevFlavour) {
            LOG.I(TAG, "[$tag] $msg")
        }
    }

    fun d(tag: String?, msg: String?) = log(tag, msg)

    fun report(unitId: String?, msg: String?) {
        if (isDevFlavour) {
            LOG.I(TAG, "($unitId) $msg")
            TechEventTracker.trackInfo("log", TAG, hashMapOf("manager" to "$msg"))
        }
    }
}

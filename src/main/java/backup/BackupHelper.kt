package backup

import router.UrlRouter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The store's link jumps: a link (a "native://" page or a web page) opened for a source, and the
 * new-user recharge tag, kept as the last one used and opened.
 */
object BackupHelper {
    /** Cleared by a page that opens a link itself (the new-user block's trial read). */
    @JvmField
    val enabled = AtomicBoolean(true)

    @JvmStatic
    var rechargeTag: String? = null
        private set

    @JvmStatic
    fun openUrl(url: String?, source: String?) {
        UrlRouter.openUrl(url, source)
    }

    @JvmStatic
    fun saveRechargeTag(tag: String?, source: String?) {
        rechargeTag = tag
        UrlRouter.openUrl(tag, source)
    }
}

package banner

import com.torbedor.iReader.tools.LOG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import so.FloatViewAndBannerRepository
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps today's floating-view and banner items (FloatViewAndBannerRepository's cache, which the
 * shelf and the other pages read) up to date. The home page refreshes it when it is created.
 */
object BannerHelper {
    /** Set while a refresh runs; the home page resets it when it is destroyed. */
    var loading = AtomicBoolean(false)

    /** When set, a refresh starts from the server's items alone, dropping today's cache first. */
    var wooEnabled = false

    /** One refresh at a time; a call made while one runs returns at once. */
    fun refresh() {
        if (!loading.compareAndSet(false, true)) {
            return
        }
        val flag = loading
        CoroutineScope(Dispatchers.IO).launch {
            try {
                FloatViewAndBannerRepository().loadData(wooEnabled)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                flag.set(false)
            }
        }
    }
}

package router

import com.torbedor.iReader.Entrance
import flavor.DeepLinkHandler

/**
 * Opens a link that a page or an ad carries: the app's own "native://" links (also when a web
 * address carries one) through DeepLinkHandler, other web links in the app's web page.
 * source names where the link came from.
 */
object UrlRouter {
    @JvmStatic
    fun openUrl(url: String?, source: String?) {
        if (url.isNullOrBlank()) return
        if (DeepLinkHandler.canHandle(url)) {
            DeepLinkHandler.handle(url, source ?: "")
        } else if (url.startsWith("http", ignoreCase = true)) {
            Entrance.Online.openUrl(url, -1, "")
        }
    }
}

package applink

import android.net.Uri
import com.torbedor.iReader.app.URL
import flavor.DeepLinkHandler

/**
 * Web links into the app (app links): those that carry one of the app's own links are opened
 * through DeepLinkHandler.
 */
class AppLinkManager {
    companion object {
        /** The test web host; IntentRouter tracks its links before handing them here. */
        val host: String = Uri.parse(URL.HOST_ABS_DEBUG).host ?: ""

        /** isDefer marks a link that the install brought in. */
        fun handleLink(url: String?, isDefer: Boolean) {
            DeepLinkHandler.handleDeepLink(url, isDefer)
        }
    }
}

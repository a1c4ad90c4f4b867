package flavor

import android.net.Uri
import android.os.Bundle
import bookopen.BookOpener
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import webjump.UrlInterceptor

/**
 * Opens the app's own links ("native://...") that a launch brings in: deep links, deferred deep
 * links and links found on the clipboard. A link may also come wrapped in a web address, with the
 * native link as its query ("https://host/path?native://trialread?id=1").
 */
object DeepLinkHandler {
    private const val TAG = "DeepLinkHandler"
    private const val KEY_LAST_LINK = "key_deeplink_last_handled"
    private const val KEY_PENDING_LINK = "key_deeplink_pending"

    /** Keeps a link found before it is handled; handling it clears it again. */
    fun savePendingLink(link: String?) {
        SPHelperTemp.getInstance().setString(KEY_PENDING_LINK, link)
    }

    fun getPendingLink(): String? = SPHelperTemp.getInstance().getString(KEY_PENDING_LINK, null)

    /** False for a blank link and for the link handled last (case ignored). */
    fun isNewUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        return !url.equals(SPHelperTemp.getInstance().getString(KEY_LAST_LINK, ""), ignoreCase = true)
    }

    /** True when the link carries one of the app's own links. */
    fun canHandle(url: String?): Boolean = nativeUrlOf(url) != null

    /** Handles a link at once, whatever was handled before; source names where it came from. */
    fun handle(url: String?, source: String) {
        open(url, source)
    }

    /**
     * Handles the link unless no screen is up yet, in which case it is kept as the pending link.
     * isDefer marks a deferred link (one that the install brought in).
     */
    @JvmOverloads
    fun handleDeepLink(url: String?, isDefer: Boolean, fromClipboard: Boolean = false) {
        if (url.isNullOrBlank()) return
        if (APP.getCurrActivity() == null) {
            savePendingLink(url)
            return
        }
        val source = when {
            fromClipboard -> "clipboard"
            isDefer -> "deferred"
            else -> "deeplink"
        }
        open(url, source)
    }

    private fun open(url: String?, source: String) {
        val nativeUrl = nativeUrlOf(url) ?: return
        SPHelperTemp.getInstance().setString(KEY_LAST_LINK, url)
        savePendingLink(null)
        LOG.I(TAG, "open $nativeUrl from $source")
        if (UrlInterceptor.shouldIntercept(nativeUrl, source)) return
        val uri = Uri.parse(nativeUrl)
        if (uri.host == "trialread") {
            val bookId = uri.getQueryParameter("id")
            if (bookId.isNullOrBlank()) return
            val chapId = Util.parseInt(uri.getQueryParameter("chapterid"))
            // "fromDeepLink" makes the opener report the open as a deep-link one.
            BookOpener.getInstance().openBookInternal(bookId, chapId, 0, true, null, "fromDeepLink", url, null)
        } else if (uri.host == "bookstore") {
            HomeActivity.openStore()
        } else if (uri.host == "rewards") {
            HomeActivity.openHomeWithKey("openNewWelfare")
        } else if (uri.host == "ranking") {
            // The rank page (type 20) of its own, on the link's category and ranking type.
            val args = Bundle()
            args.putString("categoryId", uri.getQueryParameter("categoryId"))
            args.putString("rankingType", uri.getQueryParameter("rankingType"))
            args.putBoolean("show_back_icon", true)
            BookStoreFragmentManager.getInstance().startFragment(20, args)
        }
    }

    /** The native link itself, or the native link carried as the query of a web address. */
    private fun nativeUrlOf(url: String?): String? {
        if (url.isNullOrBlank()) return null
        if (url.startsWith("native://")) return url
        val q = url.indexOf('?')
        if (q >= 0 && q + 1 < url.length) {
            val query = url.substring(q + 1)
            if (query.startsWith("native://")) return query
        }
        return null
    }
}

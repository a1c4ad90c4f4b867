/*
 * Turns incoming and deferred deep links into in-app navigation. parseDeepLink reads the link from
 * the launching Intent, while handleDeferredDeepLink starts the Facebook SDK and polls for a
 * deferred app link on an IO coroutine before switching to the main thread. Both paths apply one
 * rule: a link containing "native" that DeepLinkHandler accepts is saved through DeferredSource
 * with the tag "fb_dp", dispatched, and reported in the background through reportSource.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.deeplink.DeferredSource
import applink.DeferredAppLink
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.RequestUtil
import com.facebook.FacebookSdk
import flavor.DeepLinkHandler
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import link.LinkParser
import state.SessionState

object FbDeepLinkHelper {

    private const val TAG = "FBDeepLinkHelper"

    /**
     * Builds the update request with both values as query parameters and ignores whatever
     * RequestUtil.getJson returns.
     */
    private fun reportMediaSource(mediaSource: String, afStatus: String) {
        val toPresent = "https://api.service.example/user/ext/update?source=${mediaSource}&af_status=$afStatus"
        RequestUtil.getJson(toPresent, null)
    }

    private fun recordSource(url: String, fromType: String) {
        DeferredSource.save(url, fromType)
    }

    /**
     * @param intent 进入此页面的 Intent
     */
    fun parseDeepLink(homeActivity: HomeActivity?, intent: Intent?) {
        if (homeActivity == null || intent == null) {
            return
        }
        // Any non-empty link turns SessionState off, even one that is not dispatched below.
        val data: Uri? = LinkParser.getUri(homeActivity, intent)
        LOG.E("detail", "parseDeepLink $data")
        if (data != null && !TextUtils.isEmpty(data.toString())) {
            SessionState.setActive(false)
        }
        // Only links containing "native" that DeepLinkHandler accepts are recorded, dispatched
        // (false here, true on the deferred path) and reported.
        if (data != null && data.toString().contains("native") && DeepLinkHandler.canHandle(data.toString())) {
            recordSource(data.toString(), "fb_dp");
            DeepLinkHandler.handleDeepLink(data.toString(), false)
            reportSource("fb", AfStatus.current())
        }
    }

    fun handleDeferredDeepLink(activity: HomeActivity) {
        // The SDK is enabled and initialized, with tracking switched off, before the coroutine
        // fetches.
        FacebookSdk.setInitEnabled(true)
        FacebookSdk.initialize()
        FacebookSdk.setTrackingEnabled(false)
        // Fetching runs off the main thread in the activity's lifecycleScope, so it is cancelled
        // when the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            var ddlCount = 0
            val maxCount = 3
            var deferredDeepLink = getDeferredDeepLink()
            LOG.E(TAG, "第【${ddlCount}】次获取 DeferDeepLink, 结果： ${deferredDeepLink?.getTargetUri()}")
            // One fetch plus at most maxCount - 1 = 2 retries makes three fetches in all. ddlCount
            // counts only the retries, so the logs read 0, 1, 2, and a non-null target stops the
            // loop early.
            while (deferredDeepLink?.getTargetUri() == null && ddlCount < maxCount - 1) {
                deferredDeepLink = getDeferredDeepLink()
                ddlCount++
                LOG.E(TAG, "第【${ddlCount}】次获取 DeferDeepLink, 结果： ${deferredDeepLink?.getTargetUri()}")
            }
            // If every fetch returns no target, SessionState is left as it was.
            if (deferredDeepLink?.getTargetUri() != null) {
                // Dispatch happens on the main thread, and SessionState is turned off for any
                // target found, even one that is not dispatched.
                withContext(Dispatchers.Main) {
                    val deepLinkStr = deferredDeepLink?.getTargetUri().toString()
                    if (deepLinkStr.contains("native") && DeepLinkHandler.canHandle(deepLinkStr.toString())) {
                        recordSource(deepLinkStr.toString(), "fb_dp");
                        DeepLinkHandler.handleDeepLink(deepLinkStr, true)
                        reportSource("fb", AfStatus.current())
                    }
                    SessionState.setActive(false)
                }
            }
        }
    }

    fun reportSource(mediaSource: String, afStatus: String) {
        // The network call runs through APP.execute, not on the caller's thread.
        APP.execute {
            reportMediaSource(mediaSource, afStatus)
        }
    }

    /**
     * Suspends until the callback delivers a link, which may be null. A fetch that throws also
     * yields null, which the retry loop treats as no result.
     */
    private suspend fun getDeferredDeepLink(): DeferredAppLink? = suspendCoroutine {
        try {
            DeferredAppLink.fetch(APP.getAppContext(), object : DeferredAppLink.Callback {
                override fun onFetched(deferDeepLink: DeferredAppLink?) {
                    it.resume(deferDeepLink)
                }
            })
        } catch (e: Exception) {
            // 依然要解除阻塞，否则会一直等待结果
            it.resume(null)
        }
    }

}

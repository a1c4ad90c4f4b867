/*
 * Fetches an open-screen ad's images ahead of time so they are cached before the ad is shown.
 * preload picks which URLs to fetch, and preloadImage starts a background IO coroutine for each
 * non-null URL.
 */
package bn

import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.read.kt.model.AdOpenScreeConfigModelV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import splash.SplashAdManager

object AdImagePreloader {

    fun preloadImage(url: String?) {
        if (url != null) {
            // Fetch the image in a coroutine so it is cached before it is shown
            CoroutineScope(Dispatchers.IO).launch {
                // The download path is derived from the URL's hash, and the third argument is
                // null.
                VolleyLoader.getInstance().get(
                    url, FileDownloadConfig.getDownloadFullIconPathHashCode(url),
                    null, 960, 1_300
                )
            }
        }
    }

    fun preload(data: AdOpenScreeConfigModelV2?) {
        data?.run {
            preloadImage(imgUrl)
            // The book image is fetched only for ads that SplashAdManager does not treat as
            // operation ads.
            if (!SplashAdManager.isOperationAd(this)) {
                preloadImage(bookImgUrl)
            }
        }
    }
}

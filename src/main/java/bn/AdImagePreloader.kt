package bn

import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.read.kt.model.AdOpenScreeConfigModelV2
import ms.hello_2
import ms.i_2
import ms.interface__2

object AdImagePreloader {

    fun preloadImage(url: String?) {
        // Null URLs are skipped, so nothing is requested for them.
        if (url != null) {
            // Fetch the image in a coroutine so it is cached before it is shown
            hello_2.story(interface__2.IReader(i_2.story())) {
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
            // imgUrl is always preloaded, but the book cover is fetched only for non-operation
            // ads.
            if (!SplashAdHelper.isOperationAd(this)) {
                preloadImage(bookImgUrl)
            }
        }
    }
}

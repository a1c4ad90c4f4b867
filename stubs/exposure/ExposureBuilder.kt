// Stand-in for the view-exposure tracking SDK (the library behind com.wh.stat.R), which no
// registry serves. It keeps the settings statistic.ExposureTracker gives it; build() starts no
// tracking, so the callbacks are never called.
package exposure

import android.content.Context
import pages.PagePaths

class ExposureBuilder(val context: Context) {
    var markViewTagId = 0
    var changeExposureTime = 0L
    var exposureMode = 0
    var deleteRepeat = false
    var exposureTime = false
    var exposureEvent = false
    var exposurePages: PagePaths? = null
    var adminWhiteList: String? = null
    var viewChangeListener: ((Boolean) -> Unit)? = null
    var callback: ((List<Any>) -> Unit)? = null

    fun markViewTagId(id: Int) = apply { markViewTagId = id }
    fun changeExposureTime(time: Long) = apply { changeExposureTime = time }
    fun exposureMode(mode: Int) = apply { exposureMode = mode }
    fun deleteRepeat(delete: Boolean) = apply { deleteRepeat = delete }
    fun exposureTime(enabled: Boolean) = apply { exposureTime = enabled }
    fun exposureEvent(enabled: Boolean) = apply { exposureEvent = enabled }
    fun exposurePages(pages: PagePaths) = apply { exposurePages = pages }
    fun adminWhiteList(prefix: String) = apply { adminWhiteList = prefix }
    fun viewChangeListener(listener: (Boolean) -> Unit) = apply { viewChangeListener = listener }
    fun withCallback(listener: (List<Any>) -> Unit) = apply { callback = listener }
    fun build() {}
}

/*
 * Base class for a fee overlay drawn over an activity's decor view. Fee details arrive through
 * bindFeeInfo or bindFeeInfoAt, and both end in applyFeeInfo, which stores null-defaulted values
 * in the fields. Helpers derive a chapter index, a display name and a numeric book id from those
 * fields. Any view assigned to overlayView is tagged with windowTag so removeExistingOverlay can
 * find it under rootView, and removal runs on the UI thread. start marks the overlay as started,
 * notifies CartoonManager on cartoon screens and returns shouldShowFee, which subclasses override
 * along with the other empty hooks.
 */
package uq

import android.app.Activity
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.cartoon.ui.ActivityCartoon
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.ui.view.FeeShowAnimView
import com.torbedor.iReader.tools.Util
import java.io.File
import pm.StringUtil
import qh.CartoonManager
import retrofit2.Call

abstract class FeeOverlay(var activity: Activity?) {
    @JvmField
    protected val windowTag = "mCurrWindow"
    val fadeInAnim: AlphaAnimation = AlphaAnimation(0f, 1f)
    val fadeOutAnim: AlphaAnimation = AlphaAnimation(1f, 0f)
    var bookId: String = ""
    var feeType: Int = 0
    var filePath: String = ""
    var chapterId: String = "0"
    var chapterName: String = ""
    var bookType: Int = 0
    var fileName: String? = null

    var rootView: ViewGroup? = null
    var overlayView: View? = null
        set(value) {
            field = value
            // Tagging every assigned view lets removeExistingOverlay find it under rootView by its
            // tag alone.
            value?.tag = windowTag
        }
    var contentView: View? = null
    var animView: FeeShowAnimView? = null
    var feeCall: Call<Result<FeeResultBean>>? = null
    var listener: FeeOverlayListener? = null
    var isStarted: Boolean = false
    var isDismissed: Boolean = false

    init {
        // A null activity or window leaves rootView unset until attachActivity supplies a live
        // activity.
        this.rootView = activity?.window?.decorView as? ViewGroup
        fadeInAnim.duration = 250
        fadeOutAnim.duration = 150
    }

    fun getChapterIndex(): Int {
        // Converts the one-based chapterId to a zero-based index: "5" gives 4, the default "0"
        // gives -1, and any negative value gives 0.
        var index: Int = Util.parseInt(chapterId)
        if (index < 0) {
            index = 0
        } else {
            index -= 1
        }
        return index
    }

    open fun bindFeeInfo(
        bookId: String?, feeType: Int, fileName: String?,
        chapterId: String?,
        chapterName: String?,
        bookType: Int,
        fileNameForBatch: String?,
        prePageInfo: String?
    ) {
        // The base implementation does not use fileNameForBatch or prePageInfo.
        applyFeeInfo(bookId, feeType, fileName, chapterId, chapterName, bookType)
    }

    open fun bindFeeInfoAt(
        bookId: String?, feeType: Int, fileName: String?,
        chapterId: String?,
        chapterName: String?,
        bookType: Int,
        prePageInfo: String?
    ) {
        bindFeeInfo(
            bookId, feeType, fileName, chapterId, chapterName,
            bookType, "", prePageInfo
        )
    }

    open fun shouldShowFee(): Boolean {
        return false
    }

    fun displayName(): String {
        var name: String = filePath
        if (StringUtil.isNullWord(name)) {
            name = fileName ?: ""
        }
        // keep only the last path segment
        if (StringUtil.isNotNullOrNullWord(name)) {
            val separator = File.separator
            // Only absolute paths that do not end in a separator are trimmed: "/books/a.txt"
            // becomes "a.txt", while "books/a.txt" is returned unchanged.
            if (name.startsWith(separator) && !name.endsWith(separator)) {
                name = name.substring(name.lastIndexOf(File.separatorChar) + 1)
            }
        }
        return name
    }

    fun bookIdAsInt(): Int {
        return try {
            // An empty or non-numeric bookId gives 0.
            bookId.toInt()
        } catch (err: Exception) {
            0
        }
    }

    open fun removeExistingOverlay() {
        rootView?.findViewWithTag<View>(windowTag)?.let { stale ->
            if (stale.parent == null || stale.parent is ViewGroup) {
                (stale.parent as? ViewGroup)?.removeView(stale)
            }
        }
    }

    open fun applyFeeInfo(
        bookId: String?, feeType: Int?, fileName: String?,
        chapterId: String?,
        chapterName: String?,
        bookType: Int?
    ) {
        this.bookId = bookId ?: ""
        this.feeType = feeType ?: 0
        // The fileName argument is stored in filePath. The fileName field is left untouched and
        // serves only as displayName's fallback.
        this.filePath = fileName ?: ""
        this.chapterId = chapterId ?: "0"
        this.chapterName = chapterName ?: ""
        this.bookType = bookType ?: 0
    }

    open fun attachActivity(activity: Activity?) {
        this.activity = activity
        if (activity != null) {
            // A null activity keeps the previous rootView.
            this.rootView = activity.window.decorView as ViewGroup
        }
    }

    open fun handleMessage(msg: Message) {
    }

    open fun onRelease() {
    }

    open fun onReset() {
    }

    open fun removeOverlayDelayed() {
        // shouldShowFee is posted to the UI thread only while the overlay is attached, and nothing
        // is removed here.
        if (overlayView?.parent != null) {
            APP.runOnUiThread {
                invokeSuperRead()
            }
        }
    }

    fun removeOverlayLater() {
        APP.runOnUiThread {
            removeOverlayView()
        }
    }

    private fun removeOverlayView() {
        if (overlayView?.parent != null && rootView != null) {
            // A fade-in still pending would keep the removed overlay drawn until it ends.
            overlayView?.clearAnimation()
            rootView?.removeView(overlayView)
            overlayView = null
        }
    }

    fun onHide() {
    }

    private fun invokeSuperRead() {
        shouldShowFee()
    }

    open fun start(): Boolean {
        isStarted = true
        // isStarted is set before the cartoon check and shouldShowFee, so overrides of
        // shouldShowFee already see it as true.
        if (APP.getCurrActivity() is ActivityCartoon) {
            CartoonManager.getInstance().onFeeShow()
        }
        return shouldShowFee()
    }
}

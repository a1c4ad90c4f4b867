/*
 * Shared base for popups shown through a `PopupWindowHelper`. Subclasses supply `contentView` and
 * `bindData`, and `show` binds the data, attaches the view, displays it and reports an exposure to
 * three analytics channels. The analytics fields are open nullable properties read by `show` and
 * the click helpers, so `bindData` must fill them before they are reported. Dismiss handling is
 * attached with `withDismissListener`, which chains the caller's listener, the subclass hook and
 * an event post.
 */
package popup

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.deeplink.AnalyticsHelper
import events.EventHelper
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventStartRewardGuideCountDown
import com.torbedor.read.kt.statistic.model.PopupWindowEventModel
import bq.EventTracker

/**
 * Base popup functionality
 */
abstract class PopupBase(val host: PopupWindowHelper) {
    open var windowType: String? = ""
    open var frameId: Int? = 0
    open var windowName: String? = ""
    open var position: String? = ""
    open var pageArriveKey: String? = ""
    open var tip: String? = ""
    /**
     * `show` fails with `UninitializedPropertyAccessException` if a subclass never assigns this.
     */
    open lateinit var contentView: View

    /**
     * On dismiss, the caller's listener runs first, then the subclass `onDismiss` hook, then a
     * reward-guide countdown event is posted. Returns this for chaining.
     */
    fun withDismissListener(listener: PopupWindow.OnDismissListener?): PopupBase {
        host.setOnDismissListener {
            listener?.onDismiss()
            onDismiss()
            EventHelper.post(EventStartRewardGuideCountDown())
        }
        return this
    }

    open fun onDismiss() {}

    open fun show() {
        bindData()
        host.setContentView(contentView)
        // In `HomeActivity` the popup anchors on the fragment container; elsewhere null is passed
        // and the host picks the anchor.
        if (host.hostActivity() is HomeActivity) {
            val root = (host.hostActivity() as HomeActivity).findViewById<ViewGroup>(R.id.fragment_container)
            host.show(root)
        } else {
            host.show(null)
        }
        // A null `frameId` passes null here, while the later calls use `toString()` and report the
        // text "null".
        BEvent.firebaseEvent("pop_up_click", "pop_up_show", frameId?.toString())
        AnalyticsHelper.trackPairs("pop_up_expose", "position", HomeActivity.currentTabTitle(), "type", windowType.toString(),
            "frame_id", frameId.toString(), "name", windowName.orEmpty())

        PopupWindowEventModel().apply {
            window_name = windowName.orEmpty()
            window_type = windowType.orEmpty()
            window_config_id = frameId.toString()
            page_key = frameId.toString()
            page_arrive_key = pageArriveKey ?: "none"
            EventTracker.trackEvent(this)
        }
    }

    /**
     * The end event is sent before dismissing, and the close button label is tracked after.
     */
    fun dismissByClose() {
        BEvent.firebaseEvent("pop_up_click", "pop_up_end", frameId?.toString())
        host.dismiss()
        trackButtonClick("关闭")
    }

    fun trackCompleteClick() {
        BEvent.firebaseEvent("pop_up_click", "pop_up_click", frameId?.toString())
        trackButtonClick("完成")
    }

    /**
     * A null `position`, `windowName` or `tip` becomes empty, while a null `windowType` is sent as
     * "null".
     */
    fun trackButtonClick(buttonName: String) {
        AnalyticsHelper.trackPairs("pop_up_click", "position", position.orEmpty(), "type", windowType.toString(),
            "frame_id", frameId.toString(), "name", windowName.orEmpty(), "tip", tip.orEmpty(), "button_click", buttonName)
    }

    abstract fun bindData()
}

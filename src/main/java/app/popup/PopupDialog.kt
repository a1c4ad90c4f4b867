/*
 * Full-screen popup built from SigninNotLayoutBinding; its confirm button opens the recharge flow
 * tagged "resign". The constructor inflates the view, sets up the window and wires the clicks
 * through bindViews. bindViews also records the show event, so that event is logged when the popup
 * is built, not when showAtLocation runs. Each click goes to a static handler in the companion
 * object. The handler logs a click event, calls the Listener if one is set, then dismisses.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.databinding.SigninNotLayoutBinding
import com.torbedor.read.kt.statistic.model.NotReSignClickEventModel
import com.torbedor.read.kt.statistic.model.NotReSignShowEventModel
import hk.RechargeLauncher
import bq.EventTracker

class PopupDialog(context: Activity) : BasePopupWindow() {
    val viewBinding: SigninNotLayoutBinding
    var hostActivity: Activity
    /**
     * Optional; while it is null, clicks only log and dismiss.
     */
    private var listener: Listener? = null
    /**
     * init sets this to true. setFollowing and setFollowingFlag both write it, and isFollowing
     * reads it.
     */
    private var following = false

    val isFollowing: Boolean
        get() = following

    init {
        hostActivity = context
        viewBinding = SigninNotLayoutBinding.inflate(hostActivity.layoutInflater, null, false)

        // The popup fills the screen, takes focus and lets outside touches dismiss it; with
        // clipping off the window may extend past the screen edges.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(viewBinding.root)
        setFocusable(true)
        setOutsideTouchable(true)
        setClippingEnabled(false)
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        // Must run after viewBinding is assigned, because the click lambdas and the show event
        // rely on it.
        bindViews(hostActivity)
        setFollowing(true)
    }

    fun setListener(onClickListener: Listener?) {
        this.listener = onClickListener
    }

    fun setFollowing(follow: Boolean) {
        this.following = follow
    }

    fun setFollowingFlag(flag: Boolean) {
        this.following = flag
    }

    fun bindViews(context: Context) {
        viewBinding.layout.setOnClickListener { v: View -> onCancelClick(this, v) }
        // The empty handler makes the content area consume taps, so they stop there and do not
        // reach the outer layout's cancel handler.
        viewBinding.rewardedLayout.setOnClickListener { v: View -> onEmptyClick(v) }
        viewBinding.imageClose.setOnClickListener { v: View -> onCloseClick(this, v) }
        viewBinding.btnNotCheckin.setOnClickListener { v: View -> onSureClick(this, v) }
        EventTracker.trackEvent(NotReSignShowEventModel())
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    interface Listener {
        fun onClose()

        fun onConfirm()
    }

    companion object {
        private fun onEmptyClick(v: View) {
        }

        /**
         * Taps on the outer layout and on the close icon log the same "close" event and call
         * onClose.
         */
        private fun onCancelClick(self: PopupDialog, v: View) {
            EventTracker.trackEvent(NotReSignClickEventModel("close"))
            if (null != self.listener) {
                self.listener!!.onClose()
            }
            // The listener runs before dismiss, so the popup is still showing while it runs.
            self.dismiss()
        }

        private fun onSureClick(self: PopupDialog, v: View) {
            EventTracker.trackEvent(NotReSignClickEventModel("sure"))
            // Uses the application context, so the launch does not depend on hostActivity.
            RechargeLauncher.launch(APP.getAppContext(), "resign")
            if (null != self.listener) {
                self.listener!!.onConfirm()
            }
            self.dismiss()
        }

        private fun onCloseClick(self: PopupDialog, v: View) {
            EventTracker.trackEvent(NotReSignClickEventModel("close"))
            if (null != self.listener) {
                self.listener!!.onClose()
            }
            self.dismiss()
        }
    }
}

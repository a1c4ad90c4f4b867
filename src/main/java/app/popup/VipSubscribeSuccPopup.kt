/*
 * Full-screen popup built from DialogVipSubscribeSuccBinding, with a confirm button, a close icon
 * and an outer layout that can be tapped. The constructor inflates the view, sets up the window
 * and wires the clicks through bindClicks. Only the confirm path calls the Listener, through
 * onConfirm, before dismissing. The close icon and the outer layout just dismiss and never call
 * the listener.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.databinding.DialogVipSubscribeSuccBinding

class VipSubscribeSuccPopup(context: Activity) : BasePopupWindow() {
    val viewBinding: DialogVipSubscribeSuccBinding
    var hostActivity: Activity
        /**
         * Outside code can change this only through setActivity.
         */
        private set
    private var listener: Listener? = null
    /**
     * init sets this to true through setFollowingFlag. setFollow writes the same field, and
     * isFollowed reads it.
     */
    private var followed = false

    val isFollowed: Boolean
        get() = followed

    init {
        hostActivity = context

        // Inflated with the Activity's layout inflater and no parent; the window then sizes it
        // through the MATCH_PARENT settings below.
        viewBinding = DialogVipSubscribeSuccBinding.inflate(hostActivity.layoutInflater, null, false)

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(viewBinding.root)
        setFocusable(true)
        setOutsideTouchable(true)
        setClippingEnabled(false)
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        // Must run after viewBinding is assigned, because the click lambdas read it.
        bindClicks(hostActivity)
        setFollowingFlag(true)
    }

    fun setListener(onClickListener: Listener?) {
        this.listener = onClickListener
    }

    fun setFollow(follow: Boolean) {
        this.followed = follow
    }

    fun setFollowingFlag(flag: Boolean) {
        this.followed = flag
    }

    fun setActivity(activity: Activity) {
        // Replaces only the stored Activity; the view stays the one inflated from the first
        // Activity's inflater.
        this.hostActivity = activity
    }

    fun bindClicks(context: Context) {
        viewBinding.tvBtn.setOnClickListener { v: View ->
            onConfirmClick(
                this,
                v
            )
        }
        viewBinding.ivClose.setOnClickListener { v: View -> onCloseClick(this, v) }
        // Tapping the outer layout dismisses the popup without notifying the listener.
        viewBinding.layout.setOnClickListener { v: View -> onBackClick(this, v) }
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    interface Listener {
        fun onConfirm()

        fun onCancel()
    }

    companion object {
        private fun onConfirmClick(self: VipSubscribeSuccPopup, v: View) {
            if (null != self.listener) {
                self.listener!!.onConfirm()
            }
            self.dismiss()
        }

        private fun onCloseClick(self: VipSubscribeSuccPopup, v: View) {
            self.dismiss()
        }

        private fun onBackClick(self: VipSubscribeSuccPopup, v: View) {
            self.dismiss()
        }
    }
}

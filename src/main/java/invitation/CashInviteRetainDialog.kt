/*
 * Shows a full-screen popup over the TXT reader with the inviter's prize amount, and opens the
 * inviter's link when the claim button is pressed. A JSON record with a date and a version is kept
 * in SPHelperTemp under RECORD_KEY. Construction normalises that record through loadRecord, each
 * showAtLocation stamps today's date through refreshDate, and isRetainedToday lets callers ask
 * whether it was already shown today. The linkOpened flag, reset on each show, keeps
 * dismissListener from getting onDismiss after the close or confirm path has already reported.
 */
package invitation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import util.Throttle
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogCashInvitationRetainBinding
import com.torbedor.read.kt.model.Inviter
import com.torbedor.read.kt.statistic.model.ClickCashInviteRetainDialogEvent
import com.torbedor.read.kt.statistic.model.ShowCashInviteRetainDialogEvent
import org.json.JSONObject
import bq.EventTracker
import pm.StringUtil

/**
 * 提现邀请挽留弹框
 * 点击按钮后打开邀请链接
 */
class CashInviteRetainDialog(private var activity: Activity_BookBrowser_TXT, private var inviter: Inviter?) : BasePopupWindow() {

    /**
     * onConfirm follows the claim button; onDismiss covers the close button and any other
     * dismissal.
     */
    interface DialogActionListener {
        fun onConfirm()
        fun onDismiss()
    }

    companion object {
        const val RECORD_KEY = "record_invitation_retain"
        const val DATE_KEY = "date"

        const val VERSION_KEY = "version"

        /**
         * isRetainedToday rejects records whose version differs, and loadRecord resets records
         * whose version is lower.
         */
        const val currentVersion = 1

        // 本地记录的版本一致且日期为今天
        fun isRetainedToday(): Boolean {
            // An empty stored string means no record, so the answer is false; a stored string that
            // is not valid JSON makes the JSONObject constructor throw.
            val record = SPHelperTemp.getInstance().getString(RECORD_KEY, "")
            if (StringUtil.isNullWord(record)) return false
            val jsonObject = JSONObject(record)
            val version = jsonObject.optInt(VERSION_KEY)
            if (version != currentVersion) return false
            // A missing date reads as 0 through optInt before Util.isToday judges it.
            return Util.isToday(jsonObject.optInt(DATE_KEY, 0))
        }
    }


    // 本地记录：展示日期与版本
    private var record: JSONObject? = null
    private var dismissListener: DialogActionListener? = null
    val binding: DialogCashInvitationRetainBinding
    /**
     * Starts true; callers can clear it with setVisible so that showAtLocation skips the show
     * event.
     */
    var visibleState = false
    /**
     * Set by the close and confirm handlers so onDismissed does not report onDismiss a second
     * time.
     */
    private var linkOpened = false

    init {
        binding =
            DialogCashInvitationRetainBinding.inflate(LayoutInflater.from(activity), null, false)
        // Must run before any show, because refreshDate dereferences record with !!.
        loadRecord()
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        bindViews(activity)

        visibleState = true
    }

    fun setActivity(activity: Activity_BookBrowser_TXT) {
        this.activity = activity
    }

    fun getActivity(): Activity_BookBrowser_TXT {
        return this.activity
    }

    fun setDismissListener(listener: DialogActionListener?) {
        this.dismissListener = listener
    }

    fun setVisible(visible: Boolean) {
        visibleState = visible
    }

    fun trackShow() {
        inviter?.let {
            // Events are sent only for a non-null inviter and a live activity; actId is taken from
            // the link's query, or "none" if the link is blank or lacks it.
            if (!activity.isFinishing) {
                EventTracker.trackEvent(
                    ShowCashInviteRetainDialogEvent(
                        activity.bookId2.toString(),
                        String.format(
                            APP.getString(R.string.inviter_send_you_x_dollar),
                            it.prizeAmount.toString()
                        ),
                        if (StringUtil.isBlank(it.linkUrl)) "none" else Uri.parse(it.linkUrl).getQueryParameter("actId") ?: "none"
                    )
                )
            }
        }
    }

    fun trackClick(contentStr: String) {
        inviter?.let {
            if (!activity.isFinishing) {
                EventTracker.trackEvent(
                    ClickCashInviteRetainDialogEvent(
                        activity.bookId2.toString(), contentStr,
                        if (StringUtil.isBlank(it.linkUrl)) "none" else Uri.parse(it.linkUrl).getQueryParameter("actId") ?: "none"
                    )
                )
            }
        }
    }

    // 点击内容区域外时关闭
    private fun onOutsideTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // A down event beyond clDialogContent's left, top, right or bottom bounds dismisses
            // the popup and consumes the event.
            if (event.y < binding.clDialogContent.top || event.y > binding.clDialogContent.bottom ||
                event.x < binding.clDialogContent.left || event.x > binding.clDialogContent.right
            ) {
                dismiss()
                return true
            }
        }
        return false
    }

    private fun onCloseClick(v: View) {
        if (Util.doubleClickFilter(0L)) return
        // Reports onDismiss directly, then sets the flag so onDismissed stays silent.
        dismissListener?.onDismiss()
        linkOpened = true
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        if (Throttle.isFastClick()) return
        trackClick("sure")
        Online.openUrl(
            APP.getCurrActivity(),
            inviter!!.linkUrl,
            -1,
            "",
            false
        )
        // The flag is set before dismiss so onDismissed skips onDismiss; onConfirm then fires
        // after the popup is gone.
        linkOpened = true
        dismiss()
        dismissListener?.onConfirm()
    }

    private fun onDismissed() {
        if (!linkOpened) dismissListener?.onDismiss()
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Resets per show, so an earlier confirm does not suppress onDismiss the next time.
        linkOpened = false

        refreshDate()
        if (visibleState) {
            trackShow()
        }
    }

    fun refreshDate() {
        // Writes only when the stored date is not today, which makes isRetainedToday true for the
        // rest of the day.
        if (!Util.isToday(record!!.optInt(DATE_KEY, 0))) {
            record!!.put(DATE_KEY, Util.getCurrDate())
            SPHelperTemp.getInstance().setString(RECORD_KEY, record?.toString() ?: "")
        }
    }

    /**
     * Example: a stored version of 0 or none becomes date 0, version 1. Version 1 with yesterday's
     * date gets date 0. A version of currentVersion or higher with today's date is kept. Changes
     * stay in memory until refreshDate saves them.
     */
    fun loadRecord() {
        val recordStr = SPHelperTemp.getInstance().getString(RECORD_KEY, "")
        record = if (StringUtil.isNullWord(recordStr)) JSONObject() else JSONObject(recordStr)
        if (record!!.optInt(VERSION_KEY) < currentVersion) {
            record!!.put(DATE_KEY, 0)
            record!!.put(VERSION_KEY, 1)
        } else {
            if (!Util.isToday(record!!.optInt(DATE_KEY, 0))) {
                record!!.put(DATE_KEY, 0)
                record!!.put(VERSION_KEY, 1)
            }

        }
    }

    fun bindViews(context: Context?) {
        // With no inviter, the text, all listeners and the dismiss hook are left unset, so
        // dismissListener is never called.
        if (inviter == null) return
        binding.tvCashInvitationDesc.text =
            String.format(
                APP.getString(R.string.inviter_send_you_x_dollar),
                inviter?.prizeAmount.toString()
            )
        binding.dialogRootView.setOnTouchListener { v, event -> onOutsideTouch(v, event) }
        binding.ivDialogClose.setOnClickListener { onCloseClick(it) }
        binding.btnClaim.setOnClickListener { onConfirmClick(it) }
        setOnDismissListener { onDismissed() }
    }
}

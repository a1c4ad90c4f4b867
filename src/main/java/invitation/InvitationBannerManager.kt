/*
 * Fetches the common activity info through Retrofit and keeps an invitation banner in parentView
 * in step with the invitation entry it returns. Building the manager starts the first fetch. Each
 * usable response removes an attached banner when the activity changed, creates a banner if none
 * exists, stores the inviter's prize amount and binds the entry. Failures, empty bodies and a
 * missing entry hide the banner. The listener passed to setListener is kept so it can be attached
 * to banners created by later responses.
 */
package invitation

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import app.api.ActivityRepository

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ActivityCommonInfo
import com.torbedor.read.kt.model.InvitationEntry

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tj.BaseBanner
import tj.BannerCallback
import widget.InvitationBanner

/**
 * 邀请活动横幅,负责拉取活动信息并在父布局中展示横幅
 */
class InvitationBannerManager(var context: Context, var parentView: ViewGroup, var fromPage: Int) {
    /**
     * Null until the first usable response, and set back to null only when an activity change
     * removes an attached banner.
     */
    private var banner: BaseBanner<InvitationEntry>? = null
    /**
     * Holds the entry from the last response for comparison with the next one; it is overwritten
     * even when the new entry is null.
     */
    private var currentEntry: InvitationEntry? = null
    private var viewListener: BannerCallback.Listener? = null
    /**
     * Stays 0 until a response carrying an entry arrives.
     */
    var prizeAmount = 0

    init {
        // The init() body is empty, so construction amounts to starting the fetch.
        init()
        fetchInvitation()
    }

    fun init() {
    }

    fun release() {
        banner?.onRelease()
    }

    fun fetchInvitation() {
        ActivityRepository().getActivityCommonInfo().enqueue(object : Callback<Result<ActivityCommonInfo>> {
            override fun onResponse(
                call: Call<Result<ActivityCommonInfo>>,
                response: Response<Result<ActivityCommonInfo>>
            ) {
                // 仅在页面仍然有效时处理结果
                if (context !is Activity || (context as Activity).isFinishing) {
                    return
                }
                val result = response.body()
                if (result == null || result.body == null) {
                    hidePopup()
                    return
                }
                val commonInfo = result.body
                var invitationEntry = commonInfo?.invitationEntry
                // 判断邀请活动是否发生变化
                var isSameAct: Boolean = invitationEntry?.isSameAct(currentEntry) ?: false
                currentEntry = invitationEntry
                if (invitationEntry == null) {
                    hidePopup()
                    return
                }
                // 活动变化时处理
                if (!isSameAct) {
                    // Only a banner whose view is attached is removed and cleared; a detached
                    // banner is kept and just rebound below.
                    if (banner?.getView()?.isAttachedToWindow == true && parentView != null) {
                        parentView.removeView(banner?.getView())
                        banner = null
                    }

                }
                // 初始化
                if (banner == null) {
                    banner = InvitationBanner.create(context, parentView, fromPage, commonInfo?.invitationEntry)
                    banner?.show()
                    // Attaches the stored listener, so a listener set before the first response
                    // still reaches the new banner.
                    banner?.attachListener(viewListener)
                }
                // The !! throws a NullPointerException when the entry has no inviter.
                prizeAmount = invitationEntry.inviter!!.prizeAmount
                bindEntry(invitationEntry)
            }

            override fun onFailure(call: Call<Result<ActivityCommonInfo>>, t: Throwable) {
                hidePopup()
            }
        })
    }

    fun hidePopup() {
        banner?.hide()
    }

    fun setListener(listener: BannerCallback.Listener?) {
        this.viewListener = listener
        // If no banner exists yet, the listener is only stored and is attached when a banner is
        // created.
        banner?.attachListener(listener)
    }

    fun getPrizeAmountText(): String {
        return prizeAmount.toString()
    }

    fun isPopupShowing(): Boolean {
        return banner?.isShowing() == true
    }

    fun close() {
        banner?.close()
    }

    fun bindEntry(invitationEntry: InvitationEntry) {
        banner?.bindData(invitationEntry)
    }

    fun <BH : BaseBanner<InvitationEntry>?> bannerAs(): BH? {
        // The cast is unchecked, so a wrong BH only fails with a ClassCastException where the
        // caller uses the result.
        return banner as BH?
    }

    fun bannerData(): InvitationEntry? {
        // Null until a banner has been created.
        return banner?.getData()
    }

    companion object {
        const val STATE_DEFAULT = 0
        const val STATE_ONE = 1
        const val STATE_TWO = 2
    }
}

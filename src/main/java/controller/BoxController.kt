/*
 * Drives the reward-box widget at the bottom of the reader page. fetchBox asks BoxRepository for
 * the activity and passes the result to handleActivityBody on the UI thread. That method binds the
 * first item, either directly or after inflating a ViewStub. bindBoxItem then sets the progress,
 * level, reset timers and box image. A click either opens a popup or claims the reward. Successful
 * claims, bonus collection, successful progress reports and reset countdowns all end in reloadBox.
 * currentBoxId, previousBoxId and openedBoxId are shared by binding, claiming and the bonus
 * request.
 */
package controller

import app.deeplink.AnalyticsHelper
import android.animation.Animator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import base.ReaderController
import click.ClickUtil
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Core.RenderConfig
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BoxProgressLayoutBinding
import com.torbedor.read.databinding.BrowserTxtBinding
import com.torbedor.read.kt.opt.activity.model.OptActivityBody
import com.torbedor.read.kt.opt.activity.model.OptActivityItemBean
import com.torbedor.read.kt.opt.activity.model.OptActivityPopupBean
import com.torbedor.read.kt.opt.activity.model.OptActivityRewardBody
import com.torbedor.read.kt.view.AnimBoxImageView
import common.CommonUtil
import dialog.RewardDialog
import repository.BoxRepository
import em.ScreenTypeUtil

/**
 * 阅读页底部宝箱控制器：拉取活动宝箱数据，展示宝箱进度与等级，处理领取、弹窗和重置提示。
 */
class BoxController(activity: Activity_BookBrowser_TXT, viewBinding: BrowserTxtBinding) :
    ReaderController(activity, viewBinding) {

    /**
     * Set by hide() and read by bindBoxItem, so later rebinds keep the view hidden; nothing here
     * sets it back to false.
     */
    var hidden: Boolean = false
    /**
     * Id of the stage box bound last: it is the level text and the id sent on claim and popup, and
     * a change fires an expose event.
     */
    private var currentBoxId = 0
    private var boxBinding: BoxProgressLayoutBinding? = null
    /**
     * Blocks overlapping loadBox reports; it is cleared both in the error callback and after the
     * request returns.
     */
    @Volatile
    private var loading: Boolean = false
    /**
     * Copied from currentBoxId at claim time, so collectBonus still targets the claimed box after
     * reloadBox binds a new stage.
     */
    private var previousBoxId = 0
    /**
     * Box id whose open animation has finished or which was just claimed; when it matches,
     * rebinding shows the dot without replaying the animation.
     */
    private var openedBoxId = 0
    private val repository = BoxRepository()
    /**
     * Taken from the activity; when null, the reset and tip timers are never posted.
     */
    private val handler: Handler? = readActivity.mHandler
    private var activityId = 0
    /** 已成功上报的 key（"${activityId}_${bookId}"），用于跳过相同参数的重复请求 */
    @Volatile
    private var loadedKey: String = ""

    /**
     * Kept as fields so removeCallbacks can cancel earlier posts of the same instance before new
     * ones are queued.
     */
    private val refreshRunnable = Runnable { reloadBox() }
    private val showRunnable = Runnable { showBoxView() }

    override fun initViews() {
        // Drops any pending reset refetch left from an earlier bind.
        handler?.removeCallbacks(refreshRunnable)
    }

    /**
     * 上报进度，成功后刷新宝箱。
     * 请求进行中或相同 key 已成功时直接跳过。
     */
    fun loadBox(activityId: Int, bookId: Int) {
        // For example, activity 12 and book 345 give "12_345".
        val key = "${activityId}_${bookId}"
        // loadedKey is set only after a successful report, so a failed report is retried when the
        // same pair is passed again.
        if (loading || loadedKey == key) return
        loading = true
        CommonUtil
            .launchCatching(
                readActivity.lifecycleScope,
                { loading = false },
            ) {
                val result = repository.reportProgress(activityId, bookId)
                // Cleared before the lifecycle check so a finishing activity does not leave the
                // flag stuck at true.
                loading = false
                if (readActivity.isFinishing || readActivity.isDestroyed) return@launchCatching
                if (result.isOk()) {
                    loadedKey = key
                    reloadBox()
                }
            }
    }

    private fun bindBoxView(
        ivBox: AnimBoxImageView,
        vDot: View,
        item: OptActivityItemBean,
        progress: Float,
        boxId: Int
    ) {
        // The top margin is doubled on large screens.
        ivBox.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = CommonUtil.dp2px(if (ScreenTypeUtil.isLargeScreen()) 30 else 15)
        }
        // Progress below 1 means the box cannot be claimed yet, so no dot is shown.
        if (progress < 1f) {
            vDot.isVisible = false
        } else {
            if (openedBoxId != boxId) {
                // 可领取宝箱首次出现时先播放动画，动画结束后再显示红点
                vDot.isVisible = false
                // When playOpenAnim returns null, no listener is attached and openedBoxId is not
                // updated, so a later bind tries the animation again.
                ivBox.playOpenAnim()?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        vDot.isVisible = true
                        openedBoxId = boxId
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}
                })
            } else {
                vDot.isVisible = true
            }
        }
        // The listener captures this bind's progress and item; every rebind replaces it.
        ivBox.setOnClickListener { onBoxClick(progress, item, it) }
    }

    override fun getType(): Int = 4

    /** 刷新宝箱配色 */
    override fun refresh() {
        applyTheme()
    }

    /** 绑定宝箱数据：视图已创建时直接更新，否则先 inflate ViewStub。 */
    private fun bindBox(item: OptActivityItemBean) {
        boxBinding?.let {
            bindBoxItem(it, item)
        } ?: run {
            // First bind: the stub is inflated, and the work continues in onBoxInflated.
            val stub = viewBinding.boxStub
            stub.setOnInflateListener { _, inflated ->
                onBoxInflated(item, stub, inflated)
            }
            // A ViewStub loses its parent once it is inflated, so this check keeps inflate from
            // running a second time.
            if (boxBinding == null && stub.parent != null) {
                stub.inflate()
            }
        }
    }

    /**
     * 处理活动数据：记录活动 id，无宝箱时隐藏视图，否则绑定第一个宝箱。
     */
    private fun handleActivityBody(body: OptActivityBody) {
        // Skips UI work when the response arrives after the activity is closing.
        if (readActivity.isFinishing || readActivity.isDestroyed) return
        activityId = body.id
        val boxList = body.itemList
        // An empty list hides an existing view but keeps the binding for later reuse.
        if (boxList.isNullOrEmpty()) {
            boxBinding?.root?.isVisible = false
            return
        }
        bindBox(body.itemList[0])
    }

    private var rewardDialog: RewardDialog? = null

    /** 展示奖励弹窗。 */
    private fun showRewardDialog(rewards: OptActivityRewardBody, boxId: Int) {
        // Kept in a field so collectBonus can dismiss it after the bonus is granted.
        rewardDialog = RewardDialog(readActivity, this, boxId).apply {
            bindReward(rewards)
        }
    }

    private fun pickColor(renderConfig: RenderConfig): Int {
        // With a background image, a cached image colour of 0 starts a calculation and falls back
        // to the plain background colour this time.
        var color = renderConfig.getBgColor()
        if (renderConfig.isUseBgImg()) {
            val customColor = readActivity.mReaderHelper.getImageBgColor()
            if (customColor != 0) {
                color = customColor
            } else {
                readActivity.mReaderHelper.calcImageBgColor()
            }
        }
        return color
    }

    override fun loadData() {
        fetchBox()
    }

    /** 领取当前阶段宝箱奖励。 */
    private fun claimBox(b: OptActivityItemBean) {
        // Saved before the request, because the reload that follows a successful claim moves
        // currentBoxId to the next stage.
        previousBoxId = currentBoxId
        CommonUtil.launchSafe(readActivity.lifecycleScope) {
            val rewards = repository.claimReward(
                activityId.toString(), b.itemKey, currentBoxId.toString()
            )
            if (rewards.isOk() && rewards.body != null) {
                // The dialog is posted to the UI thread, while openedBoxId is set before the
                // refetch is requested.
                APP.runOnUiThread { showRewardDialog(rewards.body!!, currentBoxId) }
                openedBoxId = currentBoxId
                // 领取后刷新宝箱
                reloadBox()
            } else {
                APP.showToast(R.string.claim_failed)
            }
        }
    }

    private fun applyTheme() {
        boxBinding?.let { binding ->
            val renderConfig = readActivity.configChanger.getRenderConfig()
            val bgColor = pickColor(renderConfig)
            // An ARGB int such as 0xFFF5F5F5 becomes "fff5f5f5"; the alpha helper then changes
            // that string, and a "#" prefix is added for parseColor.
            val sColor = Integer.toHexString(bgColor)
            val tColor = renderConfig.getFontColor()
            val tsColor = Integer.toHexString(tColor)
            val lightColor = Color.parseColor("#" + Util.colorChangeAlpha(sColor, "77"))
            val shadowColor = Color.parseColor("#" + Util.colorChangeAlpha(tsColor, "1A"))
            val dotColor = Color.parseColor("#" + Util.colorChangeAlpha(tsColor, "4D"))
            // The box image is tinted with the alpha-changed background colour; the progress bar,
            // dot and tip use alpha variants of the font colour.
            binding.ivBox.setColorFilter(lightColor)
            (binding.vDot.background as GradientDrawable).setStroke(
                APP.getResources().getDimensionPixelOffset(R.dimen.dp_1_5),
                bgColor
            )
            binding.tvLevel.setTextColor(tColor)
            (binding.tvLevel.background as GradientDrawable).setColor(ColorStateList.valueOf(bgColor))
            binding.progressView.setColorBg(shadowColor)
            binding.progressView.setColorProgress(dotColor)
            binding.tvResetTips.setTextColor(dotColor)
        }
    }

    /** 重新拉取宝箱，复用 [fetchBox] 的请求链路。 */
    private fun reloadBox() {
        // Passes isFirst = true, so a reload never registers event_ids again.
        fetchBox(isFirst = true)
    }

    /** 按当前 bookId 拉取宝箱数据。bookId 无效时直接忽略。
     *
     * @param isFirst 为 false 时上报活动 id；请求失败时上报曝光失败事件
     */
    @JvmOverloads
    fun fetchBox(isFirst: Boolean = false) {
        // A missing book item yields 0, and then nothing is fetched.
        val bookId = readActivity.bookReader?.bookItem?.mBookID ?: 0
        if (bookId <= 0) return
        CommonUtil.launchSafe(readActivity.lifecycleScope) {
            val body = repository.fetchActivity()
            if (body.isOk()) {
                body.body?.let { box ->
                    APP.runOnUiThread {
                        handleActivityBody(box)
                    }
                    // Only a call with isFirst false, such as the one from loadData, registers the
                    // activity id.
                    if (!isFirst) {
                        AnalyticsHelper.registerSuperArray(
                            "event_ids",
                            listOf(box.id.toString())
                        )
                    }
                }
            } else {
                // A failed fetch is reported as an abnormal exposure together with the response
                // code.
                AnalyticsHelper.trackPairs(
                    "event_box_expose",
                    "is_normal_expose", false,
                    "error_code", body.code
                )
            }
        }
    }

    override fun hideView() {
        hide()
    }

    fun hide() {
        hidden = true
        boxBinding?.root?.isVisible = false
        boxBinding?.root?.isVisible = false
    }

    /** 领取额外奖励，成功后关闭奖励弹窗并刷新宝箱。 */
    fun collectBonus() {
        CommonUtil.launchSafe(readActivity.lifecycleScope) {
            // Sends the box saved by the last claimBox call, not the current stage.
            val body = repository.claimBonus(activityId.toString(), previousBoxId.toString())
            // The dismiss is posted to the UI thread, and a toast is shown on both outcomes.
            val messageStringRes = if (body.isOk()) {
                APP.runOnUiThread { rewardDialog?.dismiss() }
                reloadBox()
                R.string.get_2_bonus_success_tips
            } else {
                R.string.claim_failed
            }
            APP.showToast(messageStringRes)
        }
    }

    private fun showBoxView() {
        // Runs from showRunnable to reveal the reset tip once the countdown reaches the threshold.
        boxBinding?.tvResetTips?.isVisible = true
    }

    /** 宝箱点击：进度未满时展示活动弹窗，否则领取宝箱。 */
    private fun onBoxClick(progress: Float, item: OptActivityItemBean, view: View) {
        // Rapid repeat taps are ignored before any speech is stopped or any request is made.
        if (ClickUtil.isFastClick()) return
        readActivity?.stopTts()
        if (progress < 1f) {
            showPopup(item.popup)
        } else {
            claimBox(item)
        }
    }

    private fun onBoxInflated(
        item: OptActivityItemBean,
        stub: ViewStub,
        inflated: View
    ) {
        // Stored before binding so later bindBox calls take the direct path.
        boxBinding = BoxProgressLayoutBinding.bind(inflated)
        bindBoxItem(boxBinding!!, item)
        // Colours are applied here on first inflation; later theme changes reach the view through
        // refresh().
        applyTheme()
    }

    /** 展示活动说明弹窗。 */
    private fun showPopup(popup: OptActivityPopupBean?) {
        popup?.let {
            RewardDialog(readActivity, this, currentBoxId).bindPopup(it)
        }
    }

    private fun updateResetTips(tvResetTips: AppCompatTextView, item: OptActivityItemBean) {
        // The tip starts hidden on every bind and is shown only by the branches below.
        tvResetTips.isVisible = false
        // For example, a countdown of 5400 posts the tip after 3,600,000 ms and the refetch after
        // 5401 s.
        if (item.clearCountdown > 0) {
            //剩余时间不超过 1800 秒时直接显示重置提示
            if (item.clearCountdown <= 1800) {
                tvResetTips.isVisible = true
            } else { //否则等到剩余 1800 秒时再显示
                handler?.removeCallbacks(showRunnable)
                handler?.postDelayed(showRunnable, (item.clearCountdown - 1800L) * 1000)
            }
            //倒计时结束后重新拉取宝箱
            handler?.removeCallbacks(refreshRunnable)
            handler?.postDelayed(refreshRunnable, (item.clearCountdown + 1L) * 1000)
        }
    }

    /** 渲染宝箱进度、等级和重置提示。 */
    private fun bindBoxItem(boxBinding: BoxProgressLayoutBinding, item: OptActivityItemBean) {
        boxBinding.root.isVisible = !hidden
        // Without box data, only the visibility is updated.
        val box = item.box ?: return
        // The expose event fires only when the stage changes, so rebinding the same stage does not
        // report it again.
        if (currentBoxId != box.id) {
            AnalyticsHelper.trackPairs(
                "event_box_expose",
                "is_normal_expose", true,
                "error_code", 0,
                "box_stage", "Lv.${box.id}"
            )
        }
        currentBoxId = box.id
        // For example, 30 of 60 gives 0.5, and 60 of 60 gives 1.0, which makes the box claimable.
        val progress = box.userAmount.toFloat() / box.amount
        boxBinding.progressView.setProgress(progress)
        updateResetTips(boxBinding.tvResetTips, item)
        // The animation and dot logic uses realBoxId, while the level text and claim use box.id.
        bindBoxView(boxBinding.ivBox, boxBinding.vDot, item, progress, item.realBoxId)
        boxBinding.tvLevel.text = "Lv.$currentBoxId"
    }
}

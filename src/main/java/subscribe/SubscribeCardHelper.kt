/*
 * Themes an unsubscribe card from three parallel color palettes, remembers whether a card was
 * already shown today, animates a toast view in and out, and computes a delay until the next
 * midnight. All the palette lists are read at the same colorIndex, so one index gives one matching
 * set of shades. hasShownToday and saveShowDate share one preference key that holds a formatted
 * date string. debugMode switches both of them to a minute-level format and shortens
 * delayToNextDay to 65 seconds. showToast and animateOut share the animating flag, which lets only
 * one animation start at a time, and the container's tag holds the pending auto-hide task.
 */
package subscribe

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import bq.TechEventTracker

import app.util.ListUtil

import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribeToastViewBinding
import com.torbedor.read.databinding.UnsubscribeCardViewBinding
import com.torbedor.read.kt.subscribe.model.VipProductCashier

import pm.DateUtil

import java.util.Calendar
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import com.torbedor.iReader.tools.Util.dpToPx
import extensions.setDrawableStart

object SubscribeCardHelper {
    /**
     * 展示的文字&颜色总数量
     */
    private const val COLOR_COUNT = 3
    /**
     * Each palette has three entries, and position i in every list belongs to the same theme, so a
     * new theme needs an entry at the same position in every list, or applyTheme will index out of
     * range.
     */
    val rootColors = ListUtil.listOf(
        R.color.color_ffe1ea,
        R.color.color_dceaff,
        R.color.color_d7d7ff
    )
    val iconColors = ListUtil.listOf(
        R.color.color_fbced5,
        R.color.color_c6daff,
        R.color.color_ccc8ff
    )
    val crownColors = ListUtil.listOf(
        R.color.color_b25166,
        R.color.color_005c9d,
        R.color.color_4827c3
    )
    val accentColors = ListUtil.listOf(
        R.color.color_f7c4d1,
        R.color.color_b5dafe,
        R.color.color_c2baff
    )
    val titleColors = ListUtil.listOf(
        R.color.color_b25166,
        R.color.color_005c9d,
        R.color.color_4827c3
    )
    val starColors = ListUtil.listOf(
        R.color.color_d94e6c,
        R.color.color_189bf8,
        R.color.color_6f48ff
    )
    val textColors = ListUtil.listOf(
        R.color.color_7fd94e6c,
        R.color.color_77b7ea,
        R.color.color_a38fff
    )
    val buttonColors = ListUtil.listOf(
        R.color.color_d94e6c,
        R.color.color_189bf8,
        R.color.color_6f48ff
    )
    /**
     * colorIndex must be 0..2, because every list is indexed directly, and a null binding does
     * nothing. When setRootBack is false, the root is tinted white instead of the palette shade.
     * The span steps rewrite whatever text the views already hold, so the text should be set
     * before this call; blank labels are left as they are.
     */
    fun applyTheme(
        binding: UnsubscribeCardViewBinding?,
        colorIndex: Int = 0,
        setRootBack: Boolean
    ) {

        binding?.apply {
            root.setBackgroundTintList(
                ColorStateList.valueOf(
                    APP.getColor(
                        if (setRootBack) rootColors[colorIndex] else R.color.white
                    )
                )
            )
            backTexture.setImageTintList(
                ColorStateList.valueOf(
                    APP.getColor(
                        iconColors[colorIndex]
                    )
                )
            )


            // mutate() gives this copy its own state, so tinting it does not recolor other uses of
            // ic_crown.
            topVoucherTip.setDrawableStart(
                AppCompatResources.getDrawable(APP.getAppContext(), R.drawable.ic_crown)
                    ?.mutate()?.apply { setTint(APP.getColor(crownColors[colorIndex])) })

            flagImg.setImageTintList(
                ColorStateList.valueOf(
                    APP.getColor(
                        accentColors[colorIndex]
                    )
                )
            )
            topVoucherTip.setBackgroundTintList(
                ColorStateList.valueOf(
                    APP.getColor(
                        accentColors[colorIndex]
                    )
                )
            )
            topVoucherTip.setTextColor(APP.getColor(titleColors[colorIndex]))
            // The current label text and the size 18 go to getNumberInStrSizeSpan, and the label's
            // text is replaced by the result; a blank label is skipped so it stays empty.
            if (!topVoucherTip.text.isNullOrBlank()) {
                topVoucherTip.setText(
                    VipProductCashier.getNumberInStrSizeSpan(
                        topVoucherTip.text.toString(),
                        18
                    )
                )
            }

            val star = AppCompatResources.getDrawable(APP.getAppContext(), R.drawable.ic_subscribe_card_star)
            tipText1.setDrawableStart(
                star?.mutate()?.apply { setTint(APP.getColor(starColors[colorIndex])) })
            tipText2.setDrawableStart(
                star?.mutate()?.apply { setTint(APP.getColor(starColors[colorIndex])) })
            tipText3.setDrawableStart(
                star?.mutate()?.apply { setTint(APP.getColor(starColors[colorIndex])) })

            tipText1.setTextColor(APP.getColor(textColors[colorIndex]))
            tipText2.setTextColor(APP.getColor(textColors[colorIndex]))
            tipText3.setTextColor(APP.getColor(textColors[colorIndex]))

            // Each tip label's text is passed to getNumberInStrColorSpan with the same star color
            // used for its icon, which keeps highlighted text and icon in one shade.
            if (!tipText1.text.isNullOrBlank()) {
                tipText1.setText(
                    VipProductCashier.getNumberInStrColorSpan(
                        tipText1.text.toString(),
                        APP.getColor(starColors[colorIndex])
                    )
                )
            }
            if (!tipText2.text.isNullOrBlank()) {
                tipText2.setText(
                    VipProductCashier.getNumberInStrColorSpan(
                        tipText2.text.toString(),
                        APP.getColor(starColors[colorIndex])
                    )
                )
            }
            if (!tipText3.text.isNullOrBlank()) {
                tipText3.setText(
                    VipProductCashier.getNumberInStrColorSpan(
                        tipText3.text.toString(),
                        APP.getColor(starColors[colorIndex])
                    )
                )
            }

            subscribeBtn.setBackgroundTintList(
                ColorStateList.valueOf(
                    APP.getColor(
                        buttonColors[colorIndex]
                    )
                )
            )
            subscribeBtn.setTextColor(APP.getColor(R.color.white))
        }
    }
    private const val SHOW_DATE_KEY = "subscribe_right_receive_show_date"
    /**
     * 是否为调试模式
     */
    private var debugMode = false
    /**
     * 是否今天已经展示过
     *  @return true 今天已展示过, false 今天没有展示过
     *  debugMode为true时展示过期,即没有展示过
     */
    fun hasShownToday(): Boolean {
        // The stored value is what saveShowDate wrote, or "" if nothing was saved. A match with
        // the current formatted date means the card was shown today, so a value saved on an
        // earlier day never matches.
        val show = SPHelperTemp.getInstance().getString(SHOW_DATE_KEY, "")
        var curDate = DateUtil.formatDate(System.currentTimeMillis(), "yyyyMMdd")
        // In debug mode this returns false before any comparison, so the card counts as not shown
        // on every call.
        if (debugMode) {
            curDate = DateUtil.formatDate(System.currentTimeMillis(), "yyyyMMdd hh:mm")
        }
        if (debugMode) {
            return false
        }
        // The comparison and the tracking event use the same two strings, sent as cd and sd, so
        // the event records exactly what matched.
        if (curDate == show) {
            val params = HashMap<String, String>()
            params["cd"] = curDate
            params["sd"] = show
            TechEventTracker.trackInfo("vip", "vip_right_has_show", params)
            return true
        }
        return false
    }

    /**
     * 保存展示时间
     */
    fun saveShowDate() {
        // This must use the same pattern as hasShownToday; otherwise the stored string could never
        // equal the current one, and the card would appear on every check.
        var saveDate = DateUtil.formatDate(System.currentTimeMillis(), "yyyyMMdd")
        if (debugMode) {
            saveDate = DateUtil.formatDate(System.currentTimeMillis(), "yyyyMMdd hh:mm")
        }
        SPHelperTemp.getInstance().setString(SHOW_DATE_KEY, saveDate)
        val params = HashMap<String, String>()
        params["d"] = saveDate
        TechEventTracker.trackInfo("vip", "vip_right_showed", params)
    }

    /**
     * This is true while an entry or exit animation runs. It is cleared by the end listeners and
     * by the click handler.
     */
    val animating: AtomicBoolean = AtomicBoolean(false)

    /**
     * 展示 toast
     */
    fun showToast(view: ViewGroup, toastStr: String?) {


        // Null or blank text returns before the flag is touched, so it cannot block a later toast.
        if (toastStr.isNullOrBlank()) return

        // When an animation is already running, the whole call is ignored, including the new text.
        if (animating.compareAndSet(false, true)) {
            // The toast layout is inflated into the container only while the container is empty,
            // so later calls reuse the same child. The lookup below depends on that layout
            // containing toast_test_id.
            if (view.childCount <= 0) {
                SubscribeToastViewBinding.inflate(
                    LayoutInflater.from(view.context),
                    view,
                    true
                )
            }

            view.findViewById<TextView>(R.id.toast_test_id).text = toastStr
            view.visibility = View.VISIBLE

            val set = AnimatorSet()
            // The view starts 30 dp below its resting place and slides up while fading in, both
            // over the set's 300 ms.
            val animVertical =
                ObjectAnimator.ofFloat(view, "translationY", dpToPx(30).toFloat(), 0f)

            val animAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

            animAlpha.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                // Before a new hide task is posted, any earlier one stored in the tag under
                // toast_test_id is removed. This means the view hides 10 seconds after the most
                // recent show, not after an older one.
                override fun onAnimationEnd(animator: Animator) {
                    animating.set(false)

                    (view.getTag(R.id.toast_test_id) as? Runnable)?.let { view.removeCallbacks(it) }
                    val outTask = Runnable { animateOut(view) }
                    view.setTag(R.id.toast_test_id, outTask)
                    view.postDelayed(outTask, TimeUnit.SECONDS.toMillis(10))
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
            set.play(animVertical).with(animAlpha)
            set.duration = 300
            set.start()

            // A tap during the entry animation clears the flag, cancels the set and hides the view
            // at once. A tap after that clears the flag and starts the exit. Each accepted
            // showToast call replaces this handler, so it always refers to the newest set.
            view.setOnClickListener {
                if (animating.get()) {
                    animating.set(false)

                    set.cancel()
                    view.visibility = View.GONE
                } else {
                    // The flag is cleared first so that the compareAndSet in animateOut succeeds.
                    animating.set(false)
                    animateOut(it)
                }
            }
        }
    }

    /**
     * This runs only when no animation holds the flag. If the 10-second task fires while an entry
     * animation is running, the exit is skipped. The view slides 30 dp down and fades out over 300
     * ms, then it is set to GONE and the flag is released.
     */
    private fun animateOut(view: View) {
        if (animating.compareAndSet(false, true)) {
            val set = AnimatorSet()
            val animVertical =
                ObjectAnimator.ofFloat(view, "translationY", 0f, dpToPx(30).toFloat())
            val animAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)

            animAlpha.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    animating.set(false)
                    view.visibility = View.GONE
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })

            set.play(animVertical).with(animAlpha)
            set.duration = 300
            set.start()
        }
    }

    /**
     * 距离下一个零点的毫秒数（附加少量随机秒数偏移）
     */
    fun delayToNextDay(): Long {
        // Hour, minute and second come from the default-zone Calendar, so "midnight" is local
        // midnight.
        val calendar = Calendar.getInstance()
        val curH = TimeUnit.HOURS.toMillis(calendar.get(Calendar.HOUR_OF_DAY).toLong())
        val curM = TimeUnit.MINUTES.toMillis(calendar.get(Calendar.MINUTE).toLong())
        val curS = TimeUnit.SECONDS.toMillis(calendar.get(Calendar.SECOND).toLong())
        // Offset is nextInt(20) seconds, so it ranges 0..+19 s. The
        // current second's milliseconds are not subtracted. Example at 23:59:50: 86,400,000 −
        // 82,800,000 − 3,540,000 − 50,000 = 10,000 ms, then 0..19 s is added.
        val remain = TimeUnit.DAYS.toMillis(1) - curH - curM - curS + TimeUnit.SECONDS.toMillis(
            Random(System.currentTimeMillis()).nextInt(20).toLong()
        )
        // Debug mode ignores the computed value and always waits 65 seconds.
        return if (debugMode) TimeUnit.SECONDS.toMillis(65) else remain
    }
}

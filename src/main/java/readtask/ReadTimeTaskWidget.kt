/*
 * Shows a reading-time task card in the TXT reader, with a step icon, a progress bar and a "read
 * mm:ss" countdown driven by an Android CountDownTimer. bindInfo or setReadTask stores the task,
 * takes the remaining seconds from it and starts a TaskTimer. The timer's half-second ticks come
 * back through the companion into updateCountDown, and its onFinish marks the task finished. pause
 * and resume toggle countingEnabled and cancel or rebuild the timer from the last stored seconds,
 * so counting carries on where it stopped; it never starts when the reader was entered from book
 * detail.
 */
package readtask

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import bq.EventTracker

import com.safedk.android.utils.Logger
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BrowserTxtBinding
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import com.torbedor.read.kt.statistic.model.ClickReadTaskContent
import com.torbedor.read.kt.statistic.model.EnterBookDetailEventModel
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.GetReadTaskContent

import uikit.DisplayUtil
import uikit.ViewShape

import helper.ClickUtil
import helper.ColorUtil

import readwidget.BaseReadWidget

class ReadTimeTaskWidget(activity: Activity_BookBrowser_TXT, binding: BrowserTxtBinding) :
    BaseReadWidget(activity, binding) {

    /**
     * The one running countdown: startCountDown replaces it and cancelTimer nulls it.
     */
    var timer: TaskTimer? = null
    @JvmField
    var readTask: ReadTimeTask? = null // 当前阅读任务
    /**
     * Remaining seconds, taken from the task and overwritten on every tick; resume and showPopup
     * read it.
     */
    var countDownSeconds = 0
    /**
     * Cleared by pause so that ticks still queued after the timer is cancelled are ignored in
     * TaskTimer.onTick.
     */
    @JvmField
    var countingEnabled = true

    init {
        // The listener goes through the companion's static handler, which does the fast-click
        // check and the tracking.
        binding.readTime.root.setOnClickListener { v -> onReadTaskClick(this, v) }
    }

    override fun bindInfo(info: TaskInfo) {
        val data = info.data
        // Any other payload is ignored, so the card stays in its current state.
        if (data is ReadTimeTask) {
            setReadTask(data)
            binding.readTime.root.visibility = View.VISIBLE
            reportTaskStart()
            applyTheme()
        }
    }

    override fun destroy() {
        cancelTimer()
    }

    override fun resume() {
        // Restarts the timer from the stored seconds rather than from the task, so time already
        // read is kept.
        if (!activity.entrance.isBookDetail() && !activity.isReadingPaused) {
            countingEnabled = true
            startCountDown()
            reportTaskStart()
        }
    }

    override fun pause() {
        countingEnabled = false
        cancelTimer()
    }

    override fun hide() {
        binding.readTime.root.visibility = View.GONE
        timer?.cancel()
    }

    override fun refresh() {
        applyTheme()
        binding.readTime.root.postInvalidate()
    }

    fun applyTheme() {
        val readTime = binding.readTime
        ViewShape.setCornerRadius(
            readTime.root,
            DisplayUtil.dp2px(18)
        )
        readTime.stepIcon.setImageDrawable(getStepDrawable())
        readTime.readProgress.setColorBg(APP.getAppColor(R.color.color_40FFB933))
        readTime.readProgress.setColorProgress(APP.getAppColor(R.color.color_D8FFB933))
        readTime.countDownTimeStartA.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.8f))
        readTime.countDownTimeEndA.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.8f))

        // At night the progress bar gets a mask made from the reader's font color as hex text with
        // the alpha "50"; by day the mask is removed.
        if (isNightMode()) {
            var color = ColorUtil.withAlpha(
                Integer.toHexString(
                    ConfigMgr.getInstance().getReadConfig().fontColor
                ), "50"
            )
            readTime.readProgress.setColorMask(color)
        } else {
            readTime.readProgress.clearColorMask()
        }
    }

    fun updateCountDown(seconds: Int) {
        // Only shows the card and never hides it, so a tick reaching zero leaves it visible.
        if (seconds > 0 && binding.readTime.root.visibility != View.VISIBLE) {
            binding.readTime.root.visibility = View.VISIBLE
        }
        countDownSeconds = seconds
        // Without a task there is no configured total to measure progress against, so only the
        // seconds are stored.
        readTask?.let {
            updateProgress(seconds)
            updateCountDownText(seconds)
        }
    }

    fun updateProgress(seconds: Int) {
        readTask?.let {
            // Progress is the elapsed share, for example a 600 s task with 450 s left gives (600 -
            // 450) / 600 = 0.25.
            binding.readTime.readProgress.setProgress((it.readTimeConfigSec - seconds).toFloat() / it.readTimeConfigSec)
        }
    }

    fun updateCountDownText(countDown: Int) {
        val task = readTask ?: return
        // For example, 125 seconds gives minutes 2 and seconds 5, so the text shows "02:05".
        val seconds = countDown % 60
        val minutes = countDown / 60L
        val time = String.format(
            "%02d:%02d", minutes, seconds
        )
        var hint = APP.getString(R.string.read_time_task_read) + " " + time
        // 文字过长时换用另一个文本控件显示
        if (binding.readTime.countDownTimeStartA.paint.measureText(hint) > DisplayUtil.dp2px(50) - 1) {
            binding.readTime.countDownTimeEndA.visibility = View.VISIBLE
            binding.readTime.countDownTimeEndA.text = hint
            binding.readTime.countDownTimeStartA.visibility = View.GONE
            binding.readTime.countDownTimeStartA.text = ""
        } else {
            binding.readTime.countDownTimeStartA.visibility = View.VISIBLE
            binding.readTime.countDownTimeStartA.text = hint
            binding.readTime.countDownTimeEndA.visibility = View.GONE
            binding.readTime.countDownTimeEndA.text = ""
        }

        binding.readTime.readProgress.setProgress((task.readTimeConfigSec - countDown).toFloat() / task.readTimeConfigSec)
    }

    fun setCountDown(secs: Int) {
        countDownSeconds = secs
    }

    override fun type() = 1

    fun getCountDown() = countDownSeconds

    fun setReadTask(task: ReadTimeTask?) {
        readTask = task
        // Stops the old task's timer before the new seconds are set, so it cannot keep ticking
        // with stale values.
        timer?.cancel()
        if (binding.readTime.root.visibility != View.VISIBLE) binding.readTime.root.visibility =
            View.VISIBLE
        // A null task leaves 0 seconds.
        countDownSeconds = task?.countDown ?: 0
        refresh()
        // When counting is off or the reader was entered from book detail, the current state is
        // drawn without a timer.
        if (countingEnabled && !activity.entrance.isBookDetail()) {
            startCountDown()
        } else {
            updateProgress(countDownSeconds)
            updateCountDownText(countDownSeconds)
        }
    }

    fun isCountingEnabled() = countingEnabled

    fun setCountingEnabled(enable: Boolean) {
        countingEnabled = enable
    }

    override fun showPopup(): Boolean {
        val task = readTask ?: return false
        val manager = PopupLimiter
        // Returns false with no task or when the limiter blocks; a show is recorded before the
        // popup opens and is given the current remaining seconds.
        return if (!manager.isBlocked()) {
            manager.recordShow()
            val popup = ReadTaskPopup(activity, getCountDown(), task)
            val compositeTag = if (activity.entrance.isBookDetail()) {
                EnterBookDetailPage.s_page_arrive_key
            } else {
                EnterReadPage.s_page_arrive_key
            }
            popup.setSourceTag(compositeTag)
            popup.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
            true
        } else {
            false
        }
    }

    fun getStepDrawable(): Drawable? {
        // Steps 1 to 3 have their own icons; any other step, or no task, uses the step-4 icon.
        var drawableId = when (readTask?.step) {
            1 -> R.drawable.ic_readtime_task_step_1
            2 -> R.drawable.ic_readtime_task_step_2
            3 -> R.drawable.ic_readtime_task_step_3
            else -> R.drawable.readtime_task_step_4
        }
        // 低版本使用另一套图标
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            drawableId = when (readTask?.step) {
                1 -> R.drawable.readtime_task_step_1
                2 -> R.drawable.readtime_task_step_2
                3 -> R.drawable.readtime_task_step_3
                else -> R.drawable.readtime_task_step_4
            }
        }
        // mutate() keeps the night-mode alpha change off other users of the same drawable
        // resource.
        val drawable = ContextCompat.getDrawable(activity, drawableId)?.mutate()
        if (isNightMode() && drawable != null) {
            // Half-transparent icon in night mode.
            drawable.alpha = 127
        }
        return drawable
    }

    fun startCountDown() {
        // Cancelling first ensures a single timer, for example 90 s becomes 90000 ms ticking every
        // 500 ms; a zero countdown finishes right away and marks the task finished.
        cancelTimer()
        timer = TaskTimer(this, countDownSeconds * 1_000L, 500L)
        timer?.start()
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    fun finishTask() {
        // Marks the task done and deactivates the activity's task view; the card itself stays
        // shown.
        readTask?.setFinished(true)
        activity.readTaskView.setActive(false)
    }

    fun reportTaskStart() {
        readTask?.let {
            // The event is tagged with the book-detail or reading-page key, depending on how the
            // reader was entered; it is sent on bind and on every resume.
            val compositeTag = if (activity.entrance.isBookDetail()) {
                EnterBookDetailPage.s_page_arrive_key
            } else {
                EnterReadPage.s_page_arrive_key
            }
            EventTracker.trackEvent(
                GetReadTaskContent(activity.bookId.toString(), it, compositeTag)
            )
        }
    }

    companion object {
        @JvmStatic
        fun safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity:Activity,intent:Intent?){
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            // Does nothing for a null intent; otherwise it logs and starts the activity.
            if(intent == null) return; activity.startActivity(intent)
        }

        @JvmStatic
        fun onTimerFinished(widget: ReadTimeTaskWidget) = with(widget) {
            finishTask()
        }

        @JvmStatic
        fun onReadTaskClick(it: ReadTimeTaskWidget, v: View) {
            with(it) {
                // Repeated fast taps are dropped before any tracking or navigation.
                if (ClickUtil.isFastClick()) return
                readTask?.let {
                    val compositeTag = if (activity.entrance.isBookDetail()) {
                        EnterBookDetailPage.s_page_arrive_key
                    } else {
                        EnterReadPage.s_page_arrive_key
                    }
                    EventTracker.trackEvent(
                        ClickReadTaskContent(activity.bookId.toString(), it, compositeTag)
                    )
                }
                // Speech is stopped before the welfare screen opens with a slide-left transition.
                activity?.stopTts()
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity,Intent(
                    activity,
                    ActivityWelfare::class.java
                ))
                Util.overridePendingTransition(
                    activity,
                    R.anim.push_left_in, R.anim.push_left_out
                )
            }
        }
        @JvmStatic
        fun onTimerTick(it: ReadTimeTaskWidget, m: Int) = with(it) {
            updateCountDown(m)
        }

    }

    class TaskTimer(val task: ReadTimeTaskWidget, mills: Long, interval: Long) :
        CountDownTimer(mills, interval) {
        override fun onFinish() {
            onTimerFinished(task)
        }

        override fun onTick(millsUnTilFinishied: Long) {
            // 暂停计时期间不更新倒计时
            if (task.isCountingEnabled()) onTimerTick(task,(millsUnTilFinishied / 1000).toInt())
        }
    }
}

/*
 * Countdown that shows hours, minutes and seconds in a filled box, with an outlined day box in
 * front once more than three days remain. startCountDown takes seconds and runs a CountDownTimer
 * with 1 s ticks, feeding each remaining millisecond value to updateTime. updateTime splits that
 * value into parts, rebuilds the box geometry only when the size can change, and invalidates.
 * onDraw lays the pieces out by translating the canvas, and onMeasure sizes the view from the same
 * rectangles. Hiding or detaching cancels the timer; a detach that interrupted a visible run is
 * resumed on reattach.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import pm.StringUtil
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import android.os.CountDownTimer

class CountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var countDownTimer: CountDownTimer? = null
    private var dayText: String = ""
    private var timeParts: Array<String>? = null
    /**
     * Holds the day count from the last update, not milliseconds; it is compared against 3 to
     * notice the day box appearing or vanishing.
     */
    private var lastMillis: Long = 0
    private var leftMillis: Long = 0
    private var stoppedOnDetach = false

    private val dayRect = RectF()
    private val timeRect = RectF()

    private var dayWidth = 0f
    private var digitWidth = 0f
    private var colonWidth = 0f

    private var textHeight = 0f
    private var textBaseline = 0f
    private var descent = 0f

    // 统一边距
    private var cornerRadius = 0f
    private var horizontalPadding = 0f
    private var verticalPadding = 0f
    private var gap = 0f
    private var borderWidth = 0f

    private val dayBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dayTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val timeBgPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val digitPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val colonPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    var onTickListener: OnTickListener? = null

    init {

        initPaints()
    }

    fun updateTime(millis: Long) {
        leftMillis = millis
        try {
            // 快速出口
            if (millis <= 0) {
                visibility = GONE
                countDownTimer?.cancel()
                return
            }

            // 计算时间
            val totalSeconds = millis / 1000
            val days = millis / (1000 * 60 * 60 * 24)

            // Above 3 days, hours wrap within the day; up to that they run past 24, e.g. 2 days
            // 5 h → 53. All constants fit in Int.
            val hours = if (days > 3) {
                (millis % (24 * 3600 * 1000)) / (1000 * 3600)
            } else {
                millis / (1000 * 3600)
            }

            // Minutes come from the remainder within the hour: 191,229,000 ms (2 d 5 h 7 min 9 s)
            // leaves 429,000 ms, which gives 7.
            val minutes = (millis % (24 * 3600 * 1000) % (3600 * 1000)) / (1000 * 60)
            val seconds = totalSeconds % 60

            // 预计算day文本
            dayText =
                if (days > 3) context.getString(R.string.label_days, days) else ""

            // 格式化时间
            val h = if (hours < 10) "0$hours" else hours.toString()
            val m = if (minutes < 10) "0$minutes" else minutes.toString()
            val s = if (seconds < 10) "0$seconds" else seconds.toString()

            // 只在尺寸可能变化时重新测量
            val needRemeasure = height <= 0 || ((lastMillis > 3) != (days > 3))

            if (needRemeasure) {
                // 计算day矩形
                if (days > 3) {
                    dayWidth = dayTextPaint.measureText(dayText)
                    val fm = dayTextPaint.fontMetrics
                    val dayTextHeight = fm.bottom - fm.top
                    // The extra cornerRadius in the width lets the day box reach under the start
                    // of the time box, so the two join.
                    dayRect.set(
                        borderWidth,
                        borderWidth,
                        borderWidth + dayWidth + horizontalPadding * 2 + cornerRadius,
                        borderWidth + dayTextHeight + verticalPadding * 2
                    )
                } else {
                    dayRect.setEmpty()
                }

                // 计算时间矩形
                digitWidth = digitPaint.measureText(h)
                val digitFm = digitPaint.fontMetrics
                textHeight = digitFm.bottom - digitFm.top
                descent = digitFm.bottom
                colonWidth = colonPaint.measureText(":")

                // Width covers three digit fields, two colons, padding at both ends and a gap on
                // either side of each colon, matching the steps onDraw translates by.
                timeRect.set(
                    0f,
                    borderWidth / 2,
                    digitWidth * 3 + colonWidth * 2 + horizontalPadding * 2 + gap * 4,
                    borderWidth * 1.5f + textHeight + verticalPadding * 2
                )
                //居中
                textBaseline = timeRect.centerY() + textHeight / 2 - descent
                requestLayout()
            }

            lastMillis = days
            timeParts = arrayOf(h, m, s)
            invalidate()

        } catch (e: Exception) {
            // On failure only the time box is dropped; the day text, if set, is still drawn.
            timeParts = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        // 绘制天数
        if (StringUtil.isNotNullOrNullWord(dayText)) {
            canvas.drawRoundRect(dayRect, cornerRadius, cornerRadius, dayBorderPaint)
            canvas.drawText(dayText, horizontalPadding, textBaseline, dayTextPaint)
            // Moves the origin to where the time box starts, which is inside the day box's extra
            // corner width.
            canvas.translate(dayRect.width() - cornerRadius, 0f)
        }

        // 绘制时间
        timeParts?.let { parts ->
            if (parts.size == 3) {
                // The time rect is drawn at the translated origin, and each translate steps past a
                // field and its gap, so later drawText calls use x = 0.
                canvas.drawRoundRect(timeRect, cornerRadius, cornerRadius, timeBgPaint)
                canvas.drawText(parts[0], horizontalPadding, textBaseline, digitPaint)
                canvas.translate(horizontalPadding + digitWidth + gap, 0f)
                canvas.drawText(":", 0f, textBaseline, colonPaint)
                canvas.translate(gap + colonWidth, 0f)
                canvas.drawText(parts[1], 0f, textBaseline, digitPaint)
                canvas.translate(digitWidth + gap, 0f)
                canvas.drawText(":", 0f, textBaseline, colonPaint)
                canvas.translate(gap + colonWidth, 0f)
                canvas.drawText(parts[2], 0f, textBaseline, digitPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Parent specs are ignored; size comes from both rects plus corner and border slack, so
        // before the first updateTime only that slack remains.
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(
                (dayRect.width() + timeRect.width() + cornerRadius + borderWidth * 2).toInt(),
                MeasureSpec.EXACTLY
            ), MeasureSpec.makeMeasureSpec(
                (timeRect.height() + cornerRadius + borderWidth * 2).toInt(),
                MeasureSpec.EXACTLY
            )
        )
    }

    private fun initPaints() {
        // 统一边距配置
        gap = Util.dipToPixel(context, 3).toFloat()
        horizontalPadding = Util.dipToPixel(context, 5).toFloat()
        verticalPadding = gap
        borderWidth = Util.dipToPixel(context, 1).toFloat()
        cornerRadius = gap

        val color =
            Color.parseColor("#FFF96A6A")
        val textSize = Util.sp2px(context, 12f).toFloat()

        dayBorderPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
            this.color = color
        }

        dayTextPaint.apply {
            this.textSize = textSize
            this.color = color
            isFakeBoldText = true
        }

        timeBgPaint.apply {
            this.color = color
        }

        digitPaint.apply {
            this.textSize = textSize
            this.color = Color.WHITE
            isFakeBoldText = true
        }

        colonPaint.apply {
            this.textSize = Util.sp2px(context, 10f).toFloat()
            this.color = Color.WHITE
            isFakeBoldText = true
        }
    }

    /**
     * time is in seconds; a value of 0 or less never shows the view, since the first updateTime
     * hides it and cancels the timer.
     */
    fun startCountDown(time: Long) {
        countDownTimer?.cancel()
        if (time > 0) {
            visibility = VISIBLE
        }

        val end = time * 1000
        countDownTimer = object : CountDownTimer(end, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateTime(millisUntilFinished)
                // Listeners get the fixed tick length, not the time left.
                onTickListener?.onTick(1000)
            }

            override fun onFinish() {
                updateTime(0)
                onTickListener?.onFinish()
            }
        }
        countDownTimer?.start()
        updateTime(end)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A countdown stopped on detach goes on from what was left.
        if (stoppedOnDetach) {
            stoppedOnDetach = false
            // Remaining ms are rounded up to whole seconds, e.g. 4,200 ms resumes as 5 s.
            startCountDown((leftMillis + 999) / 1000)
        }
    }

    override fun onDetachedFromWindow() {
        // A resume is recorded only if a timer existed, the view was visible and time remained.
        stoppedOnDetach = countDownTimer != null && visibility == VISIBLE && leftMillis > 0
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Any hide, including updateTime's at zero, stops the timer; showing the view again does
        // not restart it.
        if (visibility != VISIBLE) {
            countDownTimer?.cancel()
        }
    }

    interface OnTickListener {
        fun onTick(interval: Long)

        fun onFinish()
    }
}

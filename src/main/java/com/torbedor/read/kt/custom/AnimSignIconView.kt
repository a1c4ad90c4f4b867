/*
 * Draws a 34dp coin icon from three stacked drawables, and only the coin moves, by coinTop pixels.
 * An ObjectAnimator sets that offset through setAnimTop, which redraws the view. After a run ends,
 * the listener replays it once unless stopRequested is set. Both start and stop raise that flag to
 * end a run without a replay.
 */
package com.torbedor.read.kt.custom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.torbedor.read.R
import com.torbedor.iReader.tools.Util

class AnimSignIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val bgDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_sign_anim_bg)
    private val coinDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_sign_anim_coin)
    private val coverDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_sign_anim_cover)
    var iconScale = 1.0f
    /**
     * Coin offset in pixels from its resting place; 0 is at rest.
     */
    @Keep
    var coinTop = 0

    private val iconSize = Util.dp(34)
    private val coinSize = Util.dp(24)

    private val paddingTop = Util.dp(10)
    private val paddingLeft =Util.dp(5)

    private var animator : ObjectAnimator? = null

    /**
     * Keeps the end listener from replaying; each initAnimator call resets it to false.
     */
    private var stopRequested = false
    init {
        setPadding(0,paddingTop,0,0)
    }

    private fun initAnimator() {
        stopRequested = false
        if (animator == null) {
            // Keyframes in dp, evenly spaced over 1250 ms: up 9, down to 12 below rest, then -3,
            // 1, -1 and back to 0. Each start, the replay included, first waits one second.
            val anim = ObjectAnimator.ofInt(this, "animTop", Util.dp(0), Util.dp(-9), Util.dp(12), Util.dp(-3), Util.dp(1), Util.dp(-1), Util.dp(0))
            anim.duration = 1250
            anim.interpolator = LinearInterpolator()
            anim.startDelay = 1000

            animator = anim

            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Plays the bounce once more, then stops.
                    if (!stopRequested) {
                        animator?.start()
                        stopRequested = true
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
        }
    }

    fun startAnimation() {
        if (visibility != VISIBLE) return
        initAnimator()
        animator?.let {
            if (it.isRunning) {
                // Raised before end() so that ending this run does not queue a replay.
                stopRequested = true
                it.end()
            }
            it.start()
        }
    }

    fun stopAnimation() {
        if (visibility != VISIBLE) return
        stopRequested = true
        animator?.let {
            // isStarted also covers the start delay, so a pending run is ended too.
            if (it.isStarted) it.end()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bgDrawable?.draw(canvas)
        // At a coinTop of 12dp the coin spans 22dp to 46dp, past the 34dp view height.
        coinDrawable?.setBounds(paddingLeft, coinTop+paddingTop, paddingLeft+coinSize, coinTop+coinSize+paddingTop)
        coinDrawable?.draw(canvas)
        coverDrawable?.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Parent specs are ignored, and all three drawables rest on one 24dp square at 5dp left
        // and 10dp top.
        super.onMeasure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY))
        bgDrawable?.setBounds(paddingLeft, paddingTop, paddingLeft+coinSize, coinSize+paddingTop)
        coinDrawable?.setBounds(paddingLeft, paddingTop, paddingLeft+coinSize, coinSize+paddingTop)
        coverDrawable?.setBounds(paddingLeft, paddingTop, paddingLeft+coinSize, coinSize+paddingTop)
    }

    /**
     * Setter found by reflection for the animator's animTop property.
     */
    @Keep
    fun setAnimTop(top : Int) {
        coinTop = top
        invalidate()
    }
}

/*
 * Image view that wiggles itself by animating its rotation property, started on demand through
 * startRotation, which builds one animator lazily and reuses it on later calls.
 */
package com.torbedor.read.kt.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

class AnimBoxImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0) : AppCompatImageView(context,attrs,defStyleAttr){
    private var animator: ObjectAnimator? = null

    fun startRotation():Animator?{
        if (visibility != View.VISIBLE || !isAttachedToWindow || parent==null) return null
        ensureAnimator()
        // A wiggle that is already running is handed back as is, not restarted.
        if (animator?.isRunning == true) return animator
        animator?.start()
        return animator
    }
    private fun ensureAnimator(){
        if (null == animator){
            // Keyframes 0, 10, 0, -10, 0 degrees over 360 ms; with repeatCount 3 the wiggle plays
            // four times, about 1.44 s in all.
            animator =  ObjectAnimator.ofFloat(this,"rotation",0f,10f,0f,-10f,0f).setDuration(360)
            animator?.interpolator =LinearInterpolator()
            animator?.repeatCount = 3
        }
    }
}

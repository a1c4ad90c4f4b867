package promo

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/**
 * Fades a view between two alpha values over the given time; the listener hears the start and
 * the end.
 */
object ViewAnimator {
    @JvmStatic
    fun fadeView(view: View?, fromAlpha: Float, toAlpha: Float, durationMillis: Long, listener: Animation.AnimationListener?) {
        if (view == null) return
        val animation = AlphaAnimation(fromAlpha, toAlpha)
        animation.duration = durationMillis
        animation.setAnimationListener(listener)
        view.startAnimation(animation)
    }
}

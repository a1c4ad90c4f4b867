/*
 * Interpolates between two packed ARGB colors for Android animators. Each RGB channel is unpacked
 * to [0,1], raised to the power 2.2, interpolated by fraction, then raised to 1/2.2 and repacked;
 * alpha is interpolated directly. The companion exposes one shared instance under several accessor
 * names, and create() returns a new one. The evaluator has no fields, so the shared instance
 * carries no state between calls.
 */
package animation

import android.animation.TypeEvaluator
import kotlin.math.pow

class ColorEvaluator : TypeEvaluator<Int> {

    companion object {

        @JvmField
        val INSTANCE = ColorEvaluator()

        @JvmStatic
        fun instance() = INSTANCE

        @JvmStatic
        fun getInstance() = INSTANCE

        @JvmStatic
        fun create() = ColorEvaluator()
    }

    /**
     * Worked example: at fraction 0.5 with red going from 0 to 255, the linear value is 0.5, and
     * 0.5^(1/2.2)·255 rounds to 186, not the plain midpoint 128.
     */
    override fun evaluate(fraction: Float, startValue: Int?, endValue: Int?): Int {
        val start = startValue as Int
        val end = endValue as Int

        val startA = ((start shr 24 and 0xff) / 255.0f)
        var startR = ((start shr 16 and 0xff) / 255.0f)
        var startG = ((start shr 8 and 0xff) / 255.0f)
        var startB = ((start and 0xff) / 255.0f)

        val endA = ((end shr 24 and 0xff) / 255.0f)
        var endR = ((end shr 16 and 0xff) / 255.0f)
        var endG = ((end shr 8 and 0xff) / 255.0f)
        var endB = ((end and 0xff) / 255.0f)

        // convert from sRGB to linear
        startR = startR.toDouble().pow(2.2).toFloat()
        startG = startG.toDouble().pow(2.2).toFloat()
        startB = startB.toDouble().pow(2.2).toFloat()

        endR = endR.toDouble().pow(2.2).toFloat()
        endG = endG.toDouble().pow(2.2).toFloat()
        endB = endB.toDouble().pow(2.2).toFloat()

        // compute the interpolated color in linear space
        val a = startA + fraction * (endA - startA)
        var r = startR + fraction * (endR - startR)
        var g = startG + fraction * (endG - startG)
        var b = startB + fraction * (endB - startB)

        // convert back to sRGB in the [0..255] range
        r = r.toDouble().pow(1.0 / 2.2).toFloat() * 255.0f
        g = g.toDouble().pow(1.0 / 2.2).toFloat() * 255.0f
        b = b.toDouble().pow(1.0 / 2.2).toFloat() * 255.0f

        // Each channel is rounded back to 0..255 and shifted into its byte. An alpha of 128 or
        // more sets the sign bit, giving the usual negative ARGB Int.
        return Math.round(a * 255.0f) shl 24 or
                (Math.round(r) shl 16) or
                (Math.round(g) shl 8) or
                Math.round(b)
    }
}

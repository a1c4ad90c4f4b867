/*
 * Extension properties read a TextView's compound drawables by slot. Left and right come from the
 * absolute array, while start, top, end and bottom come from the relative array. Each setter
 * replaces one slot and passes the view's other three current drawables back in, so those keep
 * their drawables. The WithIntrinsicBounds calls size every drawable to its intrinsic bounds.
 */
package extensions

import android.graphics.drawable.Drawable
import android.widget.TextView

// Relative compound drawables in the order start, top, end, bottom.
private fun TextView.drawables(): Array<Drawable?> = compoundDrawablesRelative

@Suppress("DEPRECATION")
@Deprecated("Consider replace with drawableEnd to better support right-to-left Layout",
        ReplaceWith("drawableEnd"))
public val TextView.drawableRight: Drawable?
    get() = compoundDrawables[2]

@Suppress("DEPRECATION")
@Deprecated("Consider replace with drawableStart to better support right-to-left Layout",
        ReplaceWith("drawableStart"))
public val TextView.drawableLeft: Drawable?
    get() = compoundDrawables[0]

public val TextView.drawableStart: Drawable?
    get() = drawables()[0]

public val TextView.drawableTop: Drawable?
    get() = drawables()[1]

public val TextView.drawableEnd: Drawable?
    get() = drawables()[2]

public val TextView.drawableBottom: Drawable?
    get() = drawables()[3]

public fun TextView.setDrawablesRelative(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?): Unit =
        setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)

/**
 * Left is read from the absolute array, and top and bottom from the relative one. Top and bottom
 * sit at the same indices in both arrays, so only the right slot changes.
 */
public fun TextView.setDrawableRight(value: Drawable?) =
        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, value, drawableBottom)

public fun TextView.setDrawableLeft(value: Drawable?) =
        setCompoundDrawablesWithIntrinsicBounds(value, drawableTop, drawableRight, drawableBottom)

public fun TextView.setDrawableStart(start: Drawable?) =
        setDrawablesRelative(start, drawableTop, drawableEnd, drawableBottom)

public fun TextView.setDrawableEnd(end: Drawable?) =
        setDrawablesRelative(drawableStart, drawableTop, end, drawableBottom)

public fun TextView.setDrawableTop(top: Drawable?) =
        setDrawablesRelative(drawableStart, top, drawableEnd, drawableBottom)

public fun TextView.setDrawableBottom(bottom: Drawable?) =
        setDrawablesRelative(drawableStart, drawableTop, drawableEnd, bottom)

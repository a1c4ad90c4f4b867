/*
 * Immutable list row holding an id, an optional leading icon and text.
 */
package uq

import android.graphics.drawable.Drawable

data class ListItem(
    val itemId: Long,
    val LeftIcon: Drawable?,
    val text: String,
)

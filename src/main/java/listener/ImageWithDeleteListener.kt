package listener

import android.view.View

/**
 * Clicks on an ImageWithDelete: the image itself, or its delete icon.
 */
interface ImageWithDeleteListener {
    fun onImageClick(view: View)

    fun onDeleteClick(view: View)
}

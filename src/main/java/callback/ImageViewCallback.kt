/*
 * Declares callbacks that receive an ImageView for two separate events.
 */
package callback

import android.widget.ImageView

interface ImageViewCallback {
    fun onImageView(imageview: ImageView)
    fun onDeleteView(delView: ImageView)

}

package banner

import android.view.View
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete
import listener.ImageWithDeleteListener

/**
 * Banner items of BannerLayout's delete style: an item the user closes with its delete icon stays
 * hidden while the app runs.
 */
object BannerDeleteHelper {
    private val closed = HashSet<String>()

    fun showBannerAt(mode: Int, view: ImageWithDelete, position: Int) {
        val key = "$mode:$position"
        view.visibility = if (closed.contains(key)) View.GONE else View.VISIBLE
        view.mListener = object : ImageWithDeleteListener {
            override fun onImageClick(v: View) {}

            override fun onDeleteClick(v: View) {
                closed.add(key)
                view.visibility = View.GONE
            }
        }
    }
}

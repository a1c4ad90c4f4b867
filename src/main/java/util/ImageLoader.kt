/*
 * Starts Glide image loads into an ImageView, choosing which Activity, Fragment or Context owns
 * each request so that Glide ties the load to that owner's lifecycle. Overloads that take a
 * nullable url replace null with an empty string and forward to the non-null versions. The cover
 * overload hands off to hk.ImageLoader instead of Glide.
 */
package util

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowBookCoverImageView
import com.torbedor.read.R

object ImageLoader {
    /**
     * Uses whatever APP reports as the current activity; when there is none, nothing is loaded and
     * the view keeps its old content.
     */
    fun load(imageView: ImageView, url: String) {
        var currActivity = APP.getCurrActivity()
        if (currActivity != null) {
            loadActivity(imageView, url, currActivity)
        }
    }

    fun loadSized(imageView: ImageView, url: String, context: Context, width: Int, height: Int) {
        // override makes Glide decode at width by height pixels rather than at the view's measured
        // size.
        Glide.with(context).load(url).override(width, height).into(imageView)
    }

    fun loadFragment(imageView: ImageView, url: String, fragment: Fragment) {
        Glide.with(fragment).load(url).into(imageView)
    }

    fun loadFragmentSized(imageView: ImageView, url: String, fragment: Fragment, width: Int, height: Int) {
        Glide.with(fragment).load(url).override(width, height).into(imageView)
    }

    fun loadPlaceholder(imageView: ImageView, url: String, activity: Context?, placeholderResId: Int) {
        // A null activity falls back to the application context, so the load is not bound to any
        // screen's lifecycle.
        Glide.with(activity ?: APP.getAppContext()).load(url).placeholder(placeholderResId).into(imageView)
    }

    fun loadActivity(imageView: ImageView, url: String, activity: Activity) {
        Glide.with(activity).load(url).into(imageView)
    }

    fun loadDefault(imageView: ImageView, url: String, activity: Context?, setDefaultImage: Boolean) {
        val request = Glide.with(activity ?: APP.getAppContext()).load(url)
        if (setDefaultImage) {
            request.placeholder(R.drawable.img_store_default_custom)
        }
        request.into(imageView)
    }

    fun loadImage(imageView: ImageView, url: String?) = load(imageView, url ?: "")

    /** A book cover is not an ImageView; it loads through hk.ImageLoader's cover cache. */
    fun loadImage(cover: ShadowBookCoverImageView, url: String?) = hk.ImageLoader.displayBookCover(cover, url)

    fun load(imageView: ImageView, url: String?, activity: Activity) = loadActivity(imageView, url ?: "", activity)

    fun loadWithPlaceholder(imageView: ImageView, url: String?, activity: Context?, placeholderResId: Int) =
        loadPlaceholder(imageView, url ?: "", activity, placeholderResId)
}

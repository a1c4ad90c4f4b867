package helper

import android.widget.ImageView
import hk.ImageLoader

/** Loads url into this view; with isSetPlaceholder, defaultRes (or the store default when 0) shows meanwhile. */
fun ImageView.imageLoader(url: String?, defaultRes: Int, isSetPlaceholder: Boolean) {
    ImageLoader.displayImageInternal(this, url, defaultRes, isSetPlaceholder)
}

/** Loads a book's cover, keyed by its book id, like imageLoader. */
fun ImageView.loadBookCover(url: String?, defaultRes: Int, isSetPlaceholder: Boolean, bookId: String?) {
    ImageLoader.loadWithGlide(this, url, defaultRes, isSetPlaceholder, bookId ?: "")
}

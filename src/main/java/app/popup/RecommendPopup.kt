package app.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import bookopen.BookOpener
import com.bumptech.glide.Glide
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.databinding.DialogHomePageRecommendBinding

/**
 * Full-screen popup recommending one book on the home page. "Start reading" opens the book; the
 * close button and a tap outside the card dismiss it as a cancel.
 */
class RecommendPopup(activity: Activity, book: RecommendBook?) : BasePopupWindow() {
    interface Listener {
        fun onCancel()

        fun onConfirm()
    }

    val viewBinding: DialogHomePageRecommendBinding =
        DialogHomePageRecommendBinding.inflate(activity.layoutInflater, null, false)
    private var listener: Listener? = null

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = viewBinding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        book?.let {
            viewBinding.tvTitle.text = it.recommendTitle
            viewBinding.tvName.text = it.bookName
            viewBinding.bookText.text = it.recommendContent
            if (!it.pic.isNullOrEmpty()) {
                Glide.with(activity).load(it.pic).into(viewBinding.bookImage)
            }
        }
        viewBinding.btnStartReaqding.setOnClickListener {
            listener?.onConfirm()
            dismiss()
            book?.let { BookOpener.getInstance().openBookDefault(it.bookId, it.bookName, 0, null) }
        }
        viewBinding.imageClose.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        viewBinding.layout.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}

package popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.lifecycle.LifecycleOwner
import bookopen.BookOpener
import com.torbedor.read.databinding.PopupExitStayRecommondBookBinding
import com.torbedor.read.databinding.PopupRecommondListBookItemBinding
import com.torbedor.read.kt.model.PopupListConfig
import com.torbedor.read.kt.model.RecommendByBooKItem
import hk.ImageLoader

/**
 * Reader exit-stay popup, style 2 (template 14): the books the view model recommended for this
 * book. Tapping one adds it to the shelf; refresh asks for another recommendation.
 */
class RecommendPopup(popup: PopupWindowHelper, val bookId: String, val config: PopupListConfig, arrivePage: String) : PopupBase(popup) {
    companion object {
        private const val MIN_COUNT = 1

        /** The fewest recommended books the popup is shown with. */
        @JvmStatic
        fun minCount(): Int = MIN_COUNT
    }

    private val books = ArrayList<RecommendByBooKItem>()

    private val adapter = object : BaseAdapter() {
        override fun getCount() = books.size

        override fun getItem(position: Int) = books[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = PopupRecommondListBookItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val book = books[position]
            item.tvName.text = book.display_book_name
            item.tvDesc.text = book.tag
            ImageLoader.load(item.ivCover, book.pic_url)
            return item.root
        }
    }

    init {
        pageArriveKey = arrivePage
        val binding = PopupExitStayRecommondBookBinding.inflate(LayoutInflater.from(popup.hostActivity()), null, false)
        contentView = binding.root
        binding.titleTxt.text = config.title
        popup.viewModel?.recommend?.value?.data?.let { books.addAll(it) }
        binding.recommondBookListId.adapter = adapter
        binding.recommondBookListId.setOnItemClickListener { _, _, position, _ -> onBookClick(books[position]) }
        binding.recommondCloseId.setOnClickListener { dismissByClose() }
        binding.recommondRefreshId.setOnClickListener { refresh(popup) }
    }

    private fun onBookClick(book: RecommendByBooKItem) {
        tip = book.book_id.toString()
        BookOpener.getInstance().addToShelfWithLoading(book.book_id.toString(), book.display_book_name, book.book_type, 0, pageArriveKey)
        trackCompleteClick()
        host.dismiss()
    }

    private fun refresh(popup: PopupWindowHelper) {
        val owner = popup.hostActivity() as? LifecycleOwner ?: return
        popup.viewModel?.recommend?.removeObservers(owner)
        popup.viewModel?.loadRecommend(bookId, 1)?.observe(owner) { body ->
            val list = body?.data
            if (!list.isNullOrEmpty()) {
                books.clear()
                books.addAll(list)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun bindData() {
        windowType = config.popType.toString()
        frameId = config.popId
        windowName = config.title
        position = "阅读器"
        tip = ""
    }
}

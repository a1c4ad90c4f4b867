package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.torbedor.read.databinding.PopupRecommondListBookItemBinding
import com.torbedor.read.kt.model.GiftInfo
import com.torbedor.read.kt.read.recommond.RecommondPopup
import hk.ImageLoader

/**
 * The recommended-book list of RecommondPopup: shows a page of pageSize books at a time; refresh
 * moves to the next page, wrapping round to the first.
 */
class RecommondListAdapter(val popup: RecommondPopup) : BaseAdapter() {
    private var pageSize = 0
    private var start = 0
    private var all: List<GiftInfo> = emptyList()
    private val shown = ArrayList<GiftInfo>()

    fun bind(pageSize: Int, list: List<GiftInfo>?) {
        this.pageSize = pageSize
        all = list ?: emptyList()
        start = 0
        fill()
    }

    fun refresh() {
        if (all.isEmpty()) return
        start = (start + pageSize) % all.size
        fill()
    }

    private fun fill() {
        shown.clear()
        for (i in 0 until minOf(pageSize, all.size)) {
            shown.add(all[(start + i) % all.size])
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = shown.size

    override fun getItem(position: Int): GiftInfo? = shown.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = PopupRecommondListBookItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val item = shown[position]
        binding.tvName.text = item.book_full_name
        binding.tvDesc.text = item.content
        ImageLoader.load(binding.ivCover, item.img_url)
        return binding.root
    }
}

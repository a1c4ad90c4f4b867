/*
 * Shows one fixed-size page of gifts taken from a longer list and cycles through the pages.
 * setData stores the list and page size, nextPage advances pageIndex and refreshes, and getItem
 * maps each slot to an absolute list index. Slots with no gift are made invisible.
 */
package up

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.GiftInfo
import com.torbedor.read.kt.read.recommond.RecommondPopup
import util.ImageLoader

class RecommondGiftAdapter(val popup: RecommondPopup) : BaseAdapter() {
    var pageIndex: Int = 0
    var giftList: MutableList<GiftInfo>? = null
    var pageSize: Int = 0

    override fun getItem(position: Int): GiftInfo? {
        // A slot maps to an absolute index: pageIndex 1, pageSize 3 and position 2 give 5. An
        // index past the end of the list yields null.
        val giftPos: Int = pageIndex * pageSize + position
        return giftList?.run {
            if (size > giftPos) {
                get(giftPos)
            } else {
                null
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        // The count is the page size, not the list size, so before setData succeeds it is 0 and
        // nothing is shown.
        return pageSize
    }

    override fun getView(position: Int, v: View?, parent: ViewGroup?): View {
        val convertView = v ?: View.inflate(
            APP.getAppContext(), R.layout.popup_recommond_list_book_item, null
        )
        getItem(position)?.let {
            convertView.visibility = View.VISIBLE
            ImageLoader.loadImage(
                convertView.findViewById<ImageView>(R.id.iv_cover),
                it.img_url
            )
            // show only the title between the book-title brackets
            convertView.findViewById<TextView>(R.id.tv_name).text =
                it.book_full_name?.substringAfter("\u300a")?.substringBefore("\u300b")
            convertView.findViewById<TextView>(R.id.tv_desc).text = it.btn_content
            convertView
        } ?: let {
            convertView.visibility = View.INVISIBLE
        }
        return convertView
    }

    fun nextPage() {
        if (pageSize > 0) {
            giftList?.let {
                if (!it.isNullOrEmpty()) {
                    // Wraps modulo the page count: with 6 gifts and pageSize 3, pageIndex cycles 0, 1, 0.
                    pageIndex = (pageIndex + 1) % ((it.size + pageSize - 1) / pageSize)
                    this.notifyDataSetChanged()
                }
            }
        }
    }

    fun setData(showCount: Int, listdata: MutableList<GiftInfo>?) {
        // The data is rejected unless the list size is a nonzero multiple of showCount, and the
        // previous state is kept. With 6 gifts, a showCount of 4 is ignored, while a showCount of
        // 3 gives two pages.
        if (showCount != 0 && listdata.isNullOrEmpty().not() && listdata!!.size % showCount == 0) {
            pageSize = showCount
            giftList = listdata
            pageIndex = 0
        }
    }
}

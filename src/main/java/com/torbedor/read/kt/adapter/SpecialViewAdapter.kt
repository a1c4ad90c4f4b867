/*
 * Binds a paged list of topic books, each row styled by the item's giftType, with a closing footer
 * row. PagingDataAdapter feeds ListItem values through diffCallback. Each Book row goes to
 * bindItem, which resets the optional views, fills the branch for its gift type and attaches click
 * and exposure tracking. Row clicks and buttons lead to the companion handlers. These open the
 * book or ask SpecialItemsRepository to claim a gift, and they log analytics under the adapter's
 * subjectId and subjectName. The claim result is written back into the bound SpecialItem, so
 * rebinding shows the new state.
 */
package com.torbedor.read.kt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import tracker.ExposeTracker

import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView
import com.torbedor.read.R
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.repository.SpecialItemsRepository
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.view.CountDownView

import bean.SpecialItem

import hk.ImageLoader

import app.deeplink.AnalyticsHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import bookopen.BookOpener

import paging.ListItem

/**
 * 专题详情列表
 */
class SpecialViewAdapter(private val subjectName: String, private val subjectId: Int, private val context: Context
) : PagingDataAdapter<ListItem, BaseRVHolder>(
    diffCallback
) {

    companion object {

        /**
         * Lets paging match old and new lists: Book rows are matched by bookId, and any two Footer
         * rows count as the same row.
         */
        val diffCallback: DiffUtil.ItemCallback<ListItem> = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                // bookId is compared with compareTo rather than equality, so two ids that compare
                // as 0 mark the same book. A Book is never matched with a Footer.
                return (oldItem is ListItem.Book && newItem is ListItem.Book
                        && oldItem.book.bookId.compareTo(newItem.book.bookId) == 0) ||
                        (oldItem is ListItem.Footer && newItem is ListItem.Footer)
            }

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                // Relies on ListItem equality, so a row is redrawn only when its wrapped data no
                // longer equals the old value.
                return oldItem == newItem
            }
        }

        /**
         * Row tap handler: it logs a Firebase topic_click event with the gift type, opens the book
         * under a bracketed title with the subjectId as origin, and sends topic_details_click and
         * book_click analytics.
         */
        @JvmStatic
        private fun onTopicClick(
            item: SpecialItem,
            adapter: SpecialViewAdapter,
            reader: SpecialItem,
            it: View
        ) {
            BEvent.firebaseEvent("topic_click", hashMapOf(
                "type" to "topic_click",
                "bookname" to item.bookName,
                "celltype" to item.giftType.toString()
            ))
            BookOpener.getInstance().openBookDefault(
                item.bookId, adapter.wrapTitle(item.bookName), reader.bookType, FromPageParam(
                    "none",
                    "none",
                    "${adapter.subjectId}"
                )
            )
            AnalyticsHelper.trackPairs(
                "topic_details_click",
                "topic_id", "${adapter.subjectId}",
                "topic_name", adapter.subjectName
            )
            AnalyticsHelper.trackPairs(
                "book_click",
                "first_page", "福利",
                "second_page", "专题功能",
                "module_name", adapter.subjectName,
                "module_id", "${adapter.subjectId}",
                "book_id", item.bookId,
                "book_name", item.bookName
            )
        }

        /**
         * Same as onTopicClick but without the book_click event; the "Read" button of giftType 1
         * calls it.
         */
        @JvmStatic
        private fun onTopicBookClick(
            item: SpecialItem,
            adapter: SpecialViewAdapter,
            reader: SpecialItem,
            it: View
        ) {
            BEvent.firebaseEvent("topic_click", hashMapOf(
                "type" to "topic_click",
                "bookname" to item.bookName,
                "celltype" to item.giftType.toString()
            ))
            BookOpener.getInstance().openBookDefault(
                item.bookId,
                adapter.wrapTitle(item.bookName),
                reader.bookType,
                FromPageParam(
                    "none",
                    "none",
                    "${adapter.subjectId}"
                )
            )
            AnalyticsHelper.trackPairs(
                "topic_details_click",
                "topic_id", "${adapter.subjectId}",
                "topic_name", adapter.subjectName
            )
        }

        /**
         * Claims the free-read gift for this book in this subject. The request is async, and
         * topic_details_click is sent right after enqueueing, whatever the outcome turns out to
         * be.
         */
        @JvmStatic
        private fun onReceiveClick(
            adapter: SpecialViewAdapter,
            item: SpecialItem,
            reader: SpecialItem,
            btn_receive: MaterialButton,
            it: View
        ) {
            SpecialItemsRepository().receiveGift(
                adapter.subjectId, item.bookId
            ).enqueue(object : Callback<Result<SuccessfulInt>> {
                override fun onResponse(
                    call: Call<Result<SuccessfulInt>>,
                    response: Response<Result<SuccessfulInt>>
                ) {
                    // HTTP success alone is not enough: the body's isOk must also be true. A null
                    // body falls to the else branch and toasts a null message.
                    if (response.isSuccessful) {
                        if (response.body()?.isOk() == true) {
                            // Marks the item as claimed, so any later bindItem for it shows a
                            // disabled "received" button.
                            reader.clickable = 0
                            // The holder may have been recycled for another item while the request
                            // ran, so the button is changed only if its tag still holds this exact
                            // item.
                            if (btn_receive.getTag(R.id.btn_receive_id) === reader) {
                                btn_receive.isEnabled = false
                                btn_receive.text = adapter.context.resources.getString(R.string.received)
                            }
                        } else {
                            // The server rejected the claim, so its own message is shown.
                            APP.showToast(response.body()?.msg)
                        }
                    } else {
                        APP.showToast(adapter.context.resources.getString(R.string.receive_failed_please_try_again))
                    }
                }

                // Network or conversion failure gets the same generic retry toast as a non-2xx
                // response.
                override fun onFailure(call: Call<Result<SuccessfulInt>>, t: Throwable) {
                    APP.showToast(adapter.context.resources.getString(R.string.receive_failed_please_try_again))
                }
            })
            AnalyticsHelper.trackPairs(
                "topic_details_click",
                "topic_id", "${adapter.subjectId}",
                "topic_name", adapter.subjectName
            )
        }
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // Only Book rows carry data; the footer layout is static, so it needs no binding.
        when (val item = getItem(position)) {
            is ListItem.Book -> bindItem(
                holder,
                item.book
            )

            is ListItem.Footer -> {
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the layout resource id itself, so onCreateViewHolder can inflate it
        // directly.
        return when (getItem(position)) {
            is ListItem.Book -> R.layout.special_detail_item

            is ListItem.Footer -> R.layout.page_nomore_data_footer_view_item

            else -> -1
        }
    }

    /**
     * viewType is a layout id from getItemViewType. Inflation uses APP.getCurrentContext() rather
     * than parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return BaseRVHolder.getRecyclerHolder(
            APP.getCurrentContext(), LayoutInflater.from(APP.getCurrentContext())
                .inflate(viewType, parent, false)
        )
    }

    /**
     * Puts the name inside 《》 without doubling brackets already there, for example "Foo" gives
     * "《Foo》", "《Foo" gives "《Foo》" and "《Foo》" stays the same. An empty name gives "《》".
     */
    fun wrapTitle(bookName: String): String {
        val tags = StringBuilder()
        val bookTagL = "《"
        val bookTagR = "》"

        if (!bookName.startsWith(bookTagL)) {
            tags.append(bookTagL)
        }
        tags.append(bookName)
        if (!bookName.endsWith(bookTagR)) {
            tags.append(bookTagR)
        }
        return tags.toString()
    }

    /**
     * Fills one recycled row from the SpecialItem. A null item skips all binding.
     */
    fun bindItem(holder: BaseRVHolder, it: SpecialItem?) {
        val cover = holder.getView(R.id.image_view_id) as ImageView
        val title = holder.getView(R.id.title_id) as TextView
        val des = holder.getView(R.id.des_id) as TextView
        val tv_left_hint = holder.getView(R.id.text_left_button_id) as TextView
        val tv_hours = holder.getView(R.id.tv_store_item_active_time) as CountDownView
        val btn_receive = holder.getView(R.id.btn_receive_id) as MaterialButton
        val root = holder.getView(R.id.root_id) as ConstraintLayout
        val scrollable = holder.getView(R.id.tags_horizontal_scrollview) as ZYHorizontalScrollView
        // Resolved once per bind and shared by the hint label of every branch except the tags
        // branch.
        val cl_title_tvAppearanceSpan = ContextCompat.getColor(context, R.color.md_text_color)
        it?.let { reader ->
            root.setOnClickListener { _ ->
                onTopicClick(reader, this, reader, root) }
            ImageLoader.load(
                cover,
                reader.picUrl,
                R.drawable.book_detail_def_cover
            )
            title.text = reader.bookName
            des.text = reader.content
            // Every optional view starts hidden because holders are reused, and each giftType
            // branch shows only what it needs. A giftType outside 0–6 leaves cover, title and
            // description alone.
            tv_hours.visibility = View.GONE
            tv_left_hint.visibility = View.GONE
            btn_receive.visibility = View.GONE
            scrollable.visibility = View.GONE
            // Tagging the button with its item lets onReceiveClick check, after its async reply,
            // that the button still belongs to the same item.
            btn_receive.setTag(R.id.btn_receive_id, reader)
            // Branches by the gift type. 0 shows tag chips, 1 a discount with a Read button, 2–5 a
            // label with a countdown, and 6 a claim button.
            when (reader.giftType) {
                // tags
                0 -> {
                    tv_left_hint.text = "TAGS"
                    tv_left_hint.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.font_black
                        )
                    )
                    scrollable.isHorizontalScrollBarEnabled = false
                    scrollable.isVerticalScrollBarEnabled = false

                    val contentContainer = LinearLayout(context)
                    contentContainer.layoutParams =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    contentContainer.orientation = LinearLayout.HORIZONTAL
                    // Clears the chips from any earlier bind so they don't pile up on a reused
                    // row.
                    scrollable.removeAllViews()
                    scrollable.addView(contentContainer)

                    // Tags are comma-separated, and blank entries are skipped, so "a,,b" gives two
                    // chips. A null tag string gives none.
                    val tags = reader.tag?.split(",")
                    tags?.onEach {
                        if (it.isBlank())
                            return@onEach
                        val tv = LayoutInflater.from(context).inflate(
                            R.layout.special_item_tag_hor_scrollable_hor_item,
                            null,
                            false
                        )
                        tv.findViewById<TextView>(R.id.tv_tag).text = it
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.marginStart = context.resources.getDimension(R.dimen.dp_10).toInt()
                        contentContainer.addView(tv, params)
                    }
                    // The tag row and its "TAGS" label appear only if at least one chip was added.
                    if (contentContainer.childCount > 0) {
                        scrollable.visibility = View.VISIBLE
                        tv_left_hint.visibility = View.VISIBLE
                    }
                }
                // bulk discount
                1 -> {
                    val format = context.resources.getString(R.string.bulk_discount_off)
                    // giftAmount is a fraction turned into a whole percentage, for example 0.25
                    // gives 25 in the bulk_discount_off format.
                    val label = String.format(format, (reader.giftAmount * 100).toInt())
                    tv_left_hint.text = label
                    tv_left_hint.visibility = View.VISIBLE
                    tv_left_hint.setTextColor(cl_title_tvAppearanceSpan)
                    btn_receive.text = context.resources.getString(R.string.read)
                    btn_receive.visibility = View.VISIBLE
                    // The Read button is enabled only when clickable is exactly 1.
                    btn_receive.isEnabled = reader.clickable == 1
                    btn_receive.setOnClickListener { view -> onTopicBookClick(reader, this, reader, view) }
                }
                // limited free chapters
                2 -> {
                    val format = context.resources.getString(R.string.chapters_limited_free_per)
                    // Here giftAmount is a count, not a fraction, so it is truncated, for example
                    // 5.0 gives 5.
                    val label = String.format(format, reader.giftAmount.toInt())
                    tv_left_hint.text = label
                    tv_left_hint.visibility = View.VISIBLE
                    tv_left_hint.setTextColor(cl_title_tvAppearanceSpan)
                    tv_hours.visibility = View.VISIBLE
                    // A null countDown starts the timer at 0L.
                    tv_hours.startCountDown(reader.countDown?.toLong() ?: 0L)
                }
                // limited free, 100%
                3 -> {
                    tv_left_hint.text =
                        context.resources.getString(R.string.limited_free_100_per)
                    tv_left_hint.visibility = View.VISIBLE
                    tv_left_hint.setTextColor(cl_title_tvAppearanceSpan)
                    tv_hours.visibility = View.VISIBLE
                    tv_hours.startCountDown(reader.countDown?.toLong() ?: 0L)
                }
                // limited discount
                4 -> {
                    val format = context.resources.getString(R.string.limited_off_per)
                    val label = String.format(format, (reader.giftAmount * 100).toInt())
                    tv_left_hint.text = label
                    tv_left_hint.visibility = View.VISIBLE
                    tv_left_hint.setTextColor(cl_title_tvAppearanceSpan)
                    tv_hours.visibility = View.VISIBLE
                    tv_hours.startCountDown(reader.countDown?.toLong() ?: 0L)
                }
                // limited time offer
                5 -> {
                    tv_left_hint.text =
                        context.resources.getString(R.string.limited_time_offer)
                    tv_left_hint.visibility = View.VISIBLE
                    tv_left_hint.setTextColor(cl_title_tvAppearanceSpan)
                    tv_hours.visibility = View.VISIBLE
                    tv_hours.startCountDown(reader.countDown?.toLong() ?: 0L)
                }
                // free read, to be received
                6 -> {
                    tv_left_hint.text =
                        context.resources.getString(R.string.free_read_100_per)
                    tv_left_hint.visibility = View.VISIBLE
                    tv_left_hint.setTextColor(cl_title_tvAppearanceSpan)
                    btn_receive.visibility = View.VISIBLE
                    // The button is enabled only when clickable is 1, and its text follows:
                    // "receive" while claimable, "received" once claimed, including after
                    // onReceiveClick has set clickable to 0.
                    btn_receive.isEnabled = reader.clickable == 1
                    if (btn_receive.isEnabled) {
                        btn_receive.text = context.resources.getString(R.string.receive)
                    } else {
                        btn_receive.text = context.resources.getString(R.string.received)
                    }
                    // btn_receive goes to the handler too, so it can update the button's state
                    // when the request finishes.
                    btn_receive.setOnClickListener { view -> onReceiveClick(this, reader, reader, btn_receive, view) }
                }
            }
            // Exposure tracking is set up on every bind with the same fixed page labels as the
            // book_click event, so both events can be joined by module and book.
            ExposeTracker.setExposeEvent(holder.itemView, "book_expose")
            ExposeTracker.setExposeParams(
                holder.itemView,
                "first_page", "福利",
                "second_page", "专题功能",
                "module_name", subjectName,
                "module_id", "${subjectId}",
                "book_id", reader.bookId,
                "book_name", reader.bookName
            )
        }
    }
}

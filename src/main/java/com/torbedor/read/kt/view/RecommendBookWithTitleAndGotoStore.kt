/*
 * Shows a titled grid of books recommended for an author, with a store button that starts hidden.
 * initViews builds the binding that every other method reads, so each constructor calls it first.
 * It also registers a one-shot pre-draw listener that shortens the title to two lines once the
 * title has a text layout. setData fills the title from the author name, attaches a fresh
 * RecommendAdapter and installs an item click handler that opens the tapped book and logs two
 * analytics events. The adapter inflates a new cell for each position and aligns each cell by its
 * column in rows of three.
 */
package com.torbedor.read.kt.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.google.android.material.imageview.ShapeableImageView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.RecommendBookOnAuthorbookBinding
import com.torbedor.read.kt.model.RecommendItemOnAuthorBook
import com.torbedor.read.kt.model.RecommendItemV2

import hk.ImageLoader

import launcher.BookOpenChecker

import pm.StringUtil

import app.deeplink.AnalyticsHelper

class RecommendBookWithTitleAndGotoStore : FrameLayout {
    /**
     * Before measurement the width is 0, so the check stops there and never reads the text layout.
     */
    private fun isLaidOutWithTwoLines(textView: TextView): Boolean {
        return textView.width > 0 && textView.layout.lineCount >= 2
    }
    /**
     * Assigned in initViews, which every constructor calls; reading it earlier throws because it
     * is lateinit.
     */
    private lateinit var binding: RecommendBookOnAuthorbookBinding

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews(context)
    }

    /**
     * A new adapter is created on each call, so earlier items are dropped. The click handler
     * indexes data.data with !!, so a null list throws on click.
     */
    fun setData(data: RecommendItemOnAuthorBook) {
        val adapter = RecommendAdapter()
        setTitleText(data.author_name)
        binding.recommendBookGridView.apply {
            this.adapter = adapter
            setItemClickListener(AdapterView.OnItemClickListener{ parent, view, position, id ->
                val bean: RecommendItemV2 = data.data!![position]
                // The trailing lambda handed to openBook builds a bundle with the book id, display
                // name and cover URL, then starts fragment 1 through BookStoreFragmentManager.
                BookOpenChecker.openBook(
                    bean.display_book_name,
                    bean.book_type,
                    bean.book_id.toString()
                ) {
                    val bundle = Bundle()
                    bundle.putString("mBookId", bean.book_id.toString())
                    bundle.putString("TITLE_NAME", bean.display_book_name)
                    bundle.putString(BookDetailFragment.coverPathKey, bean.pic_url)
                    BookStoreFragmentManager.getInstance().startFragment(1, bundle)
                }
                // Both analytics events run after openBook returns, on every item click.
                BEvent.firebaseEvent(
                    "checkin_click",
                    "like",
                    bean.book_id.toString(),
                    bean.display_book_name
                )
                AnalyticsHelper.trackEvent("writer_recommend_click", "button_type","推荐书", "book_id", bean.book_id, "book_name", bean.display_book_name)
            })
        }
        // The items are set after the adapter is attached, so notifyDataSetChanged makes the grid
        // query getCount again.
        adapter.setBeans(data.data)
        adapter.notifyDataSetChanged()
    }

    fun setTitleText(author: String) {
        // The resource is a format string, and the author name fills its argument.
        binding.title.text = String.format(resources.getString(R.string.fans_of_author_also_like), author)
    }

    private fun trimToTwoLines(textView: TextView) {
        if (!isLaidOutWithTwoLines(textView)) {
            return
        }
        val suffix = resources.getString(R.string.also_like)
        val layout = textView.layout



        val source = textView.text

        val builder = StringBuilder(source.subSequence(layout.getLineStart(0), layout.getLineEnd(0)))
        if(layout.lineCount >= 2) {
            if (layout.getLineEnd(1) - layout.getLineStart(1) <= suffix.length) {
                builder.append(suffix)
            } else {
                builder.append(source.subSequence(layout.getLineStart(1), layout.getLineEnd(1) - suffix.length - 1))
                builder.append(suffix)
            }
        }
        textView.text = builder.toString()
    }


    private fun initViews(context: Context) {
        // The view is inflated without being attached so that addView below can attach it with
        // match-parent width and wrap-content height.
        binding = RecommendBookOnAuthorbookBinding.inflate(LayoutInflater.from(context), this, false)
        binding.recommendBookGridView.setGridViewMode(1)
        // The column alignment in getView uses position % 3, which matches this fixed count of 3.
        binding.recommendBookGridView.setFixedLineCount(3)
        binding.recommendBookGridView.setMinSpacingY(Util.dipToPixel(context, 10))
        binding.goToBookstore.setOnClickListener {
            AnalyticsHelper.trackEvent("writer_recommend_click", "button_type", "书城按钮")
            HomeActivity.openStore()
        }
        // The click listener is wired, but the button starts as GONE.
        binding.goToBookstore.visibility = View.GONE
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first, so the trim runs once, at the first draw
                // after layout. If the title then has fewer than two lines, trimToTwoLines leaves
                // it unchanged.
                viewTreeObserver.removeOnPreDrawListener(this)
                trimToTwoLines(binding.title)
                return true
            }
        })
    }


    inner class RecommendAdapter : BaseAdapter() {
        private var items: List<RecommendItemV2>? = null

        fun setBeans(beans: List<RecommendItemV2>?) {
            items = beans
        }

        override fun getCount(): Int {
            // A null list yields 0 cells.
            return if (items == null) 0 else items!!.size
        }

        /**
         * getItem and getItemId return null and 0 for every position, so callers must read the
         * bean list directly, as the click handler does.
         */
        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * childView is ignored and a new cell is inflated on every call, which is why the
         * ViewHolder lint warning is suppressed.
         */
        @SuppressLint("ViewHolder")
        override fun getView(position: Int, childView: View?, parent: ViewGroup): View {
            val item: RecommendItemV2 = items!![position]
            val view = View.inflate(parent.context, R.layout.sign_guess_like_book_item, null)
            val iv_book: ShapeableImageView = view.findViewById(R.id.iv_sign_book)
            val tv_book = view.findViewById<TextView>(R.id.tv_sign_book)
            ImageLoader.load(iv_book, item.pic_url)
            tv_book.text = StringUtil.formatBookName(item.display_book_name)
            val contentView = view.findViewById<View>(R.id.content)
            val layoutParams = contentView.layoutParams as FrameLayout.LayoutParams
            // Positions 0, 3, 6 go to START and 2, 5, 8 go to END. Positions 1, 4, 7 keep the
            // gravity set in the layout file.
            if (position % 3 == 0) {
                layoutParams.gravity = Gravity.START
                contentView.layoutParams = layoutParams
            } else if (position % 3 == 2) {
                layoutParams.gravity = Gravity.END
                contentView.layoutParams = layoutParams
            }
            return view
        }
    }
}

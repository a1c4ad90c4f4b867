/*
 * Shows an empty or load-failed state: an image, a tip line, an optional button and, on request, a
 * row of up to three recommended books fetched from the server. The layout is inflated once in the
 * constructor. Each show method rewrites the same child views, so the last call decides what is
 * visible. showNoData can start loadRecommend, whose asynchronous callback feeds
 * showRecommendBooks. That method fills the constraint layout and reveals it with its title, and
 * showLoadFailed hides both again.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.api.AuthorBookApi
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.R
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.RecommendItemV2
import com.torbedor.read.kt.statistic.model.FromPageParam
import util.ImageLoader
import bookopen.BookOpener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    var image: Drawable? = null
    var text: String = ""
    var onclickListener: OnClickListener? = null
    var buttonTxt: String = ""
    /**
     * Container for the recommended book views, looked up in init. It is null when the inflated
     * layout has no view with that id, and then showRecommendBooks returns at once.
     */
    var constrainLayout: ConstraintLayout? = null
    var title: TextView? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Inflates the layout as children of this view, so every findViewById call in this class
        // searches it.
        inflate(context, R.layout.no_data_error_layout, this)
        constrainLayout = findViewById(R.id.recommend_book_id)
        title = findViewById(R.id.recommend_title_id)

    }

    fun loadRecommend() {
        // Both query arguments are empty strings. Only a response whose body is present and
        // reports isOk reaches showRecommendBooks. An HTTP error, a null body or a network failure
        // leaves the recommendation area as it was.
        AuthorBookApi().getRecommendBookV2("", "").enqueue(object : Callback<Result<AuthorBookData>> {
            override fun onResponse(
                call: Call<Result<AuthorBookData>>, response: Response<Result<AuthorBookData>>
            ) {
                response.body()?.takeIf { it.isOk() }?.let {
                    showRecommendBooks(it.body.recommend_books)
                }
            }

            override fun onFailure(call: Call<Result<AuthorBookData>>, t: Throwable) {
            }
        })
    }

    /**
     * Looked up on every access rather than cached; it is the same btn_id view that the show
     * methods fetch directly.
     */
    val button: Button
        get() = findViewById<Button>(R.id.btn_id)

    fun setOnButtonClickListener(listener: OnClickListener?) {
        button.setOnClickListener(listener)
    }

    /** The button's listener, under the name the category screen's retry uses. */
    fun setOnRetryClickListener(listener: OnClickListener?) = setOnButtonClickListener(listener)

    fun showNoData(
        imageDrawable: Drawable,
        tip: String,
        topMarR: Float = 1.0f,
        btnTxt: String? = null,
        showRecommend: Boolean = false,
        listener: OnClickListener? = null
    ) {
        val topMargin = findViewById<View>(R.id.top_margin)
        // The weight of the spacer above the image sets how far down the content sits, and
        // showLoadFailed uses 0.66 here. The cast requires the spacer's parent to be a
        // LinearLayoutCompat.
        val topPara = topMargin.layoutParams as LayoutParams
        topPara.weight = topMarR
        findViewById<ImageView>(R.id.image).setImageDrawable(imageDrawable)
        findViewById<TextView>(R.id.text_tip_id).text = tip
        // The button stays visible only when both a text and a listener are given
        btnTxt?.let {
            findViewById<Button>(R.id.btn_id).text = btnTxt
            findViewById<Button>(R.id.btn_id).visibility = View.VISIBLE
            // A null listener leaves the button with whatever listener it had before, for example
            // one set by showLoadFailed or setOnButtonClickListener.
            listener?.let {
                button.setOnClickListener(listener)
            }
        } ?: run {
            findViewById<Button>(R.id.btn_id).visibility = View.GONE
        }

        // The fetch is asynchronous, so the books appear after this method returns, and only if
        // the request succeeds.
        if (showRecommend) {
            loadRecommend()
        }
    }

    /** showNoData under the name the top-up card list uses. */
    fun showEmpty(
        imageDrawable: Drawable,
        tip: String,
        topMarR: Float = 1.0f,
        btnTxt: String? = null,
        showRecommend: Boolean = false,
        listener: OnClickListener? = null
    ) = showNoData(imageDrawable, tip, topMarR, btnTxt, showRecommend, listener)

    /** The load-failed view whose button retries, as the top-up card list shows it. */
    fun setRetryListener(listener: OnClickListener?) = showLoadFailed(listener)

    fun showRecommendBooks(recommend_books: List<RecommendItemV2>?) {
        if (constrainLayout == null || recommend_books == null) {
            return
        }
        // Removes the book views added by an earlier call, found through the ids the flow still
        // references, so repeated loads don't stack up duplicates.
        constrainLayout?.findViewById<Flow>(R.id.flow_group)?.referencedIds?.forEach { oldId ->
            constrainLayout?.findViewById<View>(oldId)?.let { constrainLayout?.removeView(it) }
        }
        // With an empty list the loop body never runs and the flow gets no ids, yet the area and
        // its title are still made visible.
        val ids = IntArray(recommend_books.size)
        for (i in 0..recommend_books.size - 1) {
            // Inflated without a parent and given a generated id so that the flow can reference
            // it.
            val root = inflate(context, R.layout.single_book_item, null)
            root.id = View.generateViewId()
            ids[i] = root.id
            constrainLayout?.addView(root)
            ImageLoader.load(root.findViewById<ImageView>(R.id.search_result_book_item_view__icon),
                recommend_books.get(i).pic_url)
            root.findViewById<TextView>(R.id.book_name).text =
                recommend_books.get(i).display_book_name
            // The lambda captures i, so each book view opens its own book.
            root.setOnClickListener {
                BookOpener.getInstance().openBook(
                    recommend_books[i].book_id.toString(),
                    recommend_books[i].display_book_name,
                    recommend_books[i].book_type,
                    0,
                    FromPageParam(
                        "none",
                        "none",
                        recommend_books[i].book_id.toString()
                    )
                )
            }
            // At most three books are shown
            if (i >= 2) {
                break
            }
        }

        val flow_group = constrainLayout?.findViewById<Flow>(R.id.flow_group)
        // Pointing the flow at the new ids is what arranges the added views, so this has to follow
        // the addView calls.
        flow_group?.setReferencedIds(ids)
        constrainLayout?.visibility = VISIBLE
        title?.visibility = View.VISIBLE
    }

    /**
     * The tip and button text are always replaced, but the button is shown only when a listener is
     * given. Any recommendation row shown earlier is hidden.
     */
    fun showLoadFailed(listener: OnClickListener? = null) {
        val topMargin = findViewById<View>(R.id.top_margin)
        val topPara = topMargin.layoutParams as LayoutParams
        topPara.weight = 0.66f
        val drawable = ContextCompat.getDrawable(context, R.drawable.default_icon_no_net)
        findViewById<ImageView>(R.id.image).setImageDrawable(drawable)
        findViewById<TextView>(R.id.text_tip_id).text =
            resources.getString(R.string.loading_failed)
        findViewById<Button>(R.id.btn_id).text =
            resources.getString(R.string.tap_to_reload)
        listener?.let {
            findViewById<Button>(R.id.btn_id).visibility = View.VISIBLE
            button.setOnClickListener(listener)
        } ?: run {
            findViewById<Button>(R.id.btn_id).visibility = View.GONE
        }
        constrainLayout?.visibility = View.GONE
        title?.visibility = View.GONE
    }
}

/*
 * Holds one recommended book fetched for the end of a book, and a single layout that shows it.
 * loadRecommendBook fills in the book asynchronously. getRecommendLayout must run first, because
 * the styling setters, showRecommend and refreshRecommendBook only act on the layout through safe
 * calls and do nothing while it is absent.
 */
package recommend

import android.view.View
import app.api.RecommendBookApi
import bq.EventTracker
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Config.ConfigChanger
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.kt.read.forcerecommend.BookEndForceRecommendLayout
import com.torbedor.read.kt.statistic.model.ClickNewBookLatpageEventModel
import com.torbedor.read.kt.statistic.model.EnterBookNewLastpageEventModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookEndRecommendManager {

    /**
     * Set only by a response that carries a book. While it is null, the report methods skip
     * tracking and showRecommend hides the layout.
     */
    private var recommendBook: RecommendBook? = null

    @JvmField
    var flag = false

    private var recommendLayout: BookEndForceRecommendLayout? = null

    private var bookBrowser: Activity_BookBrowser_TXT? = null

    fun hasRecommendBook() = recommendBook != null

    fun setTextSize(textSize: Int) {
        recommendLayout?.setTextSize(textSize)
    }

    fun reportEnterLastpage() {
        if (recommendBook != null) {
            EventTracker.trackEvent(EnterBookNewLastpageEventModel(recommendBook!!.bookId))
        }
    }

    fun reportClickLastpage() {
        if (recommendBook != null) {
            EventTracker.trackEvent(ClickNewBookLatpageEventModel(recommendBook!!.bookId, "back"))
        }
    }

    fun setLineSpace(lineSpace: Float) {
        recommendLayout?.setLineSpace(lineSpace)
    }

    fun setTypeface(fontName: String) {
        recommendLayout?.setTypeFace(fontName)
    }

    fun showRecommend(isBookEnd: Boolean, configChanger: ConfigChanger) {
        if (recommendBook != null) {
            // The layout is made visible before binding, and isBookEnd and configChanger are
            // passed to it unchanged.
            recommendLayout?.visibility = View.VISIBLE
            recommendLayout?.bindRecommendBook(isBookEnd, recommendBook!!, configChanger)
        } else{
            // Nothing to recommend, so the layout stays hidden
            recommendLayout?.visibility = View.GONE
        }
    }

    fun refreshRecommendBook() {
        // Needs a loaded book: unlike showRecommend, this asserts that recommendBook is non-null.
        recommendLayout?.updateRecommendBook(recommendBook!!)
    }

    fun loadRecommendBook(bookId: Int, callback: (RecommendBook) -> Unit) {
        // Requests the given book id with a fixed argument of 1. The callback runs only when the
        // response body holds a non-null book. A missing body or a failed call leaves
        // recommendBook unchanged and never calls the callback.
        RecommendBookApi().getRecommendBook(bookId, 1).enqueue(object : Callback<Result<RecommendBook>> {
            override fun onResponse(call: Call<Result<RecommendBook>>, response: Response<Result<RecommendBook>>) {
                if (response.body()?.body != null) {
                    recommendBook = response.body()!!.body
                    callback.invoke(recommendBook!!)
                }
            }

            override fun onFailure(call: Call<Result<RecommendBook>>, t: Throwable) {
            }

        })
    }

    fun getRecommendLayout(activity: Activity_BookBrowser_TXT): BookEndForceRecommendLayout {
        bookBrowser = activity
        // Creates the layout once and reuses it on later calls, even for a different activity,
        // though bookBrowser is overwritten on every call.
        if (recommendLayout == null) {
            recommendLayout = activity.let { BookEndForceRecommendLayout(it) }
        }
        return recommendLayout!!
    }

    fun release() {
    }

    fun setTextColor(textColor: Int) {
        recommendLayout?.setTextColor(textColor)
    }

    fun setIndent(indent: Float) {
        recommendLayout?.setIndent(indent)
    }

    fun isAttachedToWindow(): Boolean {
        // Returns false when no layout has been created yet.
        return recommendLayout?.isAttachedToWindow ?: false
    }
}

/*
 * Shows one recommended book as a CommonItemView and opens it on request. bind fills the names,
 * description, rating and hot count, then sets the cover. It uses a live cached bitmap if present,
 * else loads through Volley. The cover URL is kept as a view tag so a late response can't land on
 * a reused row. It also marks the row for exposure tracking. navigateToBook builds the detail-page
 * bundle and hands the open to BookOpenChecker. It then logs a Firebase event and an analytics
 * event for the click.
 */
package com.torbedor.read.kt.bookdetail.adapter.viewholder

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import statistic.ExposureTracker
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommend
import com.torbedor.read.kt.model.FromPage
import app.deeplink.AnalyticsHelper
import launcher.BookOpenChecker
import BitmapCache.BitmapUtil
import com.torbedor.iReader.tools.Util

class ItemTrendListHolder(val context: Context, val fragment: BookDetailItemFragment, view: CommonItemView) : BaseRVHolder(context, view) {

    /**
     * The bundle is built first but used only inside the callback given to openBookDetail, so the
     * fragment starts only when that callback runs.
     */
    fun navigateToBook(d: BookModelItemRecommend) {
        fragment.itemViewModel.run {
            val detail = bookDetail
            val bundle = Bundle()
            bundle.putString("mBookId", d.bookId)
            bundle.putString("mInfoId", infoId)
            bundle.putString("mInfoType", infoType)
            // With no bookDetail, detail?.id.toString() yields the string "null", as in the events
            // below.
            bundle.putSerializable("FROM_PAGE_INFO", FromPage("detail", "",
                detail?.id.toString()))
            AnalyticsHelper.setPageName(
                "书籍详情页面_相关推荐")
            BookOpenChecker.openBookDetail(d.bookName, d.type, d.bookId) {
                BookStoreFragmentManager.getInstance().startFragment(1, bundle)
            }
            BEvent.firebaseEvent("book_detail_click",
                hashMapOf(
                "type" to "like",
                "id" to detail?.id.toString(),
                "name"
                                to detail?.name.toString(),
                "clickid"
                                to d.bookId,
                "clickname"
                                to d.bookName
            )
            )
            AnalyticsHelper.trackPairs("book_click",
                "first_page", "书籍详情页",
                "second_page", "相关推荐",
                "module_name", detail?.name.toString(),
                "module_id", detail?.id.toString(),
                "book_id", d.bookId,
                "book_name", d.bookName
            )
        }
    }

    /**
     * Reads bookDetail from the fragment argument, not the constructor's, and attaches exposure
     * data to holder.itemView.
     */
    fun bind(holder: BaseRVHolder, d: BookModelItemRecommend, fragment: BookDetailItemFragment) {
        val detail = fragment.itemViewModel.bookDetail
        val itemView = this.itemView as CommonItemView
        itemView.apply {
            setBookID(d.bookId)
            setAuthorNameText(d.author ?: "")
            setBookNameText(d.bookName)
            setBookDescriptionText(d.desc ?: "")
            setIsShowCover(true)
            // The score is halved for the rating, so 8 becomes 4.
            setRatingNum(d.score / 2)
            // The hot badge shows only when hotCount is non-empty and not "0".
            setShowHot(!d.hotCount.isNullOrEmpty() && d.hotCount != "0")
            setHotCount(d.hotCount)
        }

        AnalyticsHelper.trackPairs("book_module", "book_id", d.bookId, "book_name", d.bookName)

        val hashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(d.coverUrl)
        val cachedBitmap = VolleyLoader.getInstance().getCachedBitmap(hashCode)
        // The tag is set before any load so the response can check that the row still shows this
        // URL.
        itemView.setTag(R.id.store_volley_image_tag, d.coverUrl)
        // A null or recycled cached bitmap falls through to a network load.
        if (cachedBitmap?.isRecycled == false) {
            itemView.setCoverNoAnimation(cachedBitmap)
        } else {
            // Clears any cover left from the row's earlier book while the load runs.
            itemView.resetCover()
            VolleyLoader.getInstance().get(d.coverUrl, hashCode, object : ImageListener {
                override fun onResponse(response: ImageContainer, isImmediate: Boolean) {
                    // If the row was rebound meanwhile, its tag holds the new URL,
                    // response.requestUrl no longer matches and the bitmap is dropped.
                    if (!BitmapUtil.isNullOrRecycled(response.bitmap) && itemView.getTag(R.id.store_volley_image_tag) != null && itemView.getTag(R.id.store_volley_image_tag) == response.requestUrl) {
                        itemView.setCover(response.bitmap)
                    }
                }

                // Errors are ignored, so the cover stays reset.
                override fun onErrorResponse(error: ErrorVolley) {}
            })
        }

        ExposureTracker.markView(holder.itemView, "book_expose")
        ExposureTracker.setProperties(holder.itemView,
            "first_page", "书籍详情页",
            "second_page",
            "相关推荐",
            "module_name", detail?.name.toString(),
            "module_id", detail?.id.toString(),
            "book_id", d.bookId,
            "book_name", d.bookName
        )
    }

    companion object {
        /**
         * Builds the row in code with a 10dp start margin and a 15dp end margin.
         */
        fun create(context: Context, fragment: BookDetailItemFragment): ItemTrendListHolder {
            return ItemTrendListHolder(context,
                fragment,
                CommonItemView(context).apply {
                    setBackgroundResource(R.drawable.bg_store_common_item)
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                        .apply {
                            marginStart = Util.dp(10)
                            marginEnd = Util.dp(15)
                        }
                })
        }
    }
}

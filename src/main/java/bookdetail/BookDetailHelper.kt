/*
 * Binds the reader activity to book-detail data and to the detail views shown inside the reader.
 * The constructor registers an observer on BookDetailVM before any load is requested, so every
 * result of loadBookDetailBody arrives in onBookDetailLoaded. That method caches the body in
 * bookBody and pushes it into detailView. The ensure methods build a portrait or landscape view
 * that matches the current screen direction and seed it from bookBody. The class also decides
 * whether the between-page ad for the detail entry is present and marks a book as added to the
 * shelf once a stored page or chapter threshold is reached. Its companion routes book-open
 * requests either to BookOpener or to a fallback that the caller supplies.
 */
package bookdetail

import androidx.lifecycle.ViewModelProvider
import bookopen.BookOpener
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventBookDetailLoad
import com.torbedor.read.kt.model.OpenBookModel
import com.torbedor.read.kt.read.detail.BookDetailVM
import com.torbedor.read.kt.read.detail.BookDetailViewInRead
import com.torbedor.read.kt.read.detail.BookDetailViewInReadLandscape
import com.torbedor.read.kt.read.detail.BookDetailViewInReadPortrait
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import events.EventHelper
import java.util.concurrent.atomic.AtomicBoolean
import app.log.ToastUtil
import bq.TechEventTracker

class BookDetailHelper(activity: Activity_BookBrowser_TXT) {
    val activity = activity
    var viewModel: BookDetailVM
    /**
     * This is the only view that onBookDetailLoaded updates, and it is rebuilt whenever the screen
     * direction changes.
     */
    private var detailView: BookDetailViewInRead? = null
    /**
     * This view is filled only from the cached bookBody and never by a fresh load result.
     */
    private var pathDetailView: BookDetailViewInRead? = null
    var bookBody: BookDetailBodyInRead? = null
    private var loaded = false
    /**
     * markPending sets this flag to hold back shouldShowBetweenPageAd, and nothing in this class
     * sets it back to false.
     */
    var pendingFlag: AtomicBoolean
    var currentAd: JNIAdItem? = null
    init {
        // The observer is registered before the load below, so a load started in this init still
        // reaches onBookDetailLoaded.
        viewModel = ViewModelProvider(activity).get(BookDetailVM::class.java)
        viewModel.liveData().observe(activity) { body ->
            onBookDetailLoaded(body)
        }

        // A body the activity already holds is reused; a network load is requested only when it is
        // absent or of another type.
        bookBody = activity.bookDetail as? BookDetailBodyInRead
        if (bookBody == null) {
            loadBookDetailBody()
        }
        pendingFlag = AtomicBoolean(false)
    }

    private fun onBookDetailLoaded(body: BookDetailBodyInRead?) {
        // The view receives the body even when it is null, together with a callback that requests
        // it again; only a non-null body replaces the cache and posts EventBookDetailLoad(true).
        detailView?.updateBookDetail(body) { loadBookDetailBody() }


        if (body != null) {
            bookBody = body
            EventHelper.post(EventBookDetailLoad(true))
        }
    }

    fun reloadDetailBody() {
        detailView?.reload()
    }

    private fun loadBookDetailBody() {
        // bookId2 is tried first, and its string "0" means unset, so the bundle id is used
        // instead. For example, bookId2 0 with bundle id "123" loads "123"; if both are "0", no
        // request is made.
        var bookIdStr = activity.bookId2.toString()
        if (bookIdStr == "0") {
            bookIdStr = activity.bookIDFromBundle

        }
        if (bookIdStr != "0") {
            viewModel.loadBookDetail(bookIdStr)
        }

    }

    fun createDetailView(isPortrait: Boolean): BookDetailViewInRead? {
        return if (isPortrait) {
            BookDetailViewInReadPortrait(activity)
        } else {
            BookDetailViewInReadLandscape(activity)
        }
    }

    fun hasBetweenPageAd(): Boolean {
        if (activity?.layoutCore == null) return false

        // If there is no detail entry, there is no such ad, whatever the page list holds.
        if (!shouldShowDetailEntry()) return false
        val ads = activity?.layoutCore?.curtPageAdList ?: return false
        // Only a between-page item whose id equals BETWEEN_PAGE_AD_ID counts, which is the type
        // and id that createBetweenPageAd sets; null entries are skipped.
        for (i in ads.indices) {
            val ad = ads[i] ?: continue

            if (ad.adType != JNIAdItem.JNIAdItemType.AD_ITEM_PAGE_BETWEEN_PAGE.value) continue

            if (ad.adId == BETWEEN_PAGE_AD_ID) return true
        }

        return false
    }

    fun markPending() {
        pendingFlag.set(true)

    }

    fun shouldShowDetailEntry(): Boolean {
        // True when the numeric id is non-zero or the bundle id is not "0".
        return BookDetailConfig.isEnabled() && (activity.bookId2 != 0 || "0" != activity.bookIDFromBundle)
    }

    fun ensureDetailView(): BookDetailViewInRead? {
        // Screen direction 1 is treated as landscape
        val isPortrait =
            ConfigMgr.getInstance().readConfig.mScreenDirection != 1

        // The view is rebuilt when its orientation no longer matches, so a rotated screen never
        // reuses the old layout; the new view starts empty and is seeded below.
        if (detailView == null) {
            detailView = createDetailView(isPortrait)
        } else if (isPortrait != detailView?.isPortrait()) {
            detailView = createDetailView(isPortrait)
        }

        // An empty view gets the cached body. If there is none, a load starts, and its result
        // reaches this view through onBookDetailLoaded.
        if (detailView?.getBookDetailBody() == null) {
            val body = bookBody
            if (body != null) {
                detailView?.updateBookDetail(body) { loadBookDetailBody() }
            } else {
                loadBookDetailBody()
            }
        }
        return detailView
    }

    fun ensurePathDetailView(): BookDetailViewInRead? {
        val isPortrait =
            ConfigMgr.getInstance().readConfig.mScreenDirection != 1

        if (pathDetailView == null) {
            pathDetailView = createDetailView(isPortrait)

            LOG.E("bookdetail", " getBookDetailViewForMainPage ${pathDetailView == null} ")
        } else if (isPortrait != pathDetailView?.isPortrait()) {
            pathDetailView = createDetailView(isPortrait)
        }

        val view = pathDetailView
        val body = bookBody
        // Unlike ensureDetailView, no load is started here when bookBody is still null.
        if (view != null && view.getBookDetailBody() == null && body != null) {
            view.updateBookDetail(body) { loadBookDetailBody() }
        }
        return pathDetailView
    }

    // Helper to get cover URL
    fun getCoverUrl(): String {
        // Returns an empty string when no body or cover is cached.
        return bookBody?.book_detail?.cover ?: ""
    }

    // Helper to create ad item
    fun createBetweenPageAd(): JNIAdItem? {
        val ad = JNIAdItem()
        // Each call replaces currentAd with the new item.
        currentAd = ad
        ad.adId = BETWEEN_PAGE_AD_ID
        ad.adType = JNIAdItem.JNIAdItemType.AD_ITEM_PAGE_BETWEEN_PAGE.value
        return ad
    }
    /**
     * Acts only while mAddToShelf is 1, then sets it to 0 and saves it, so the toast shows once
     * per book. A positive chapter value takes precedence: with a chapter value of 3, chapterIndex
     * 2 gives 3 >= 3 and adds the book. A chapter value of 0 switches to the page value, compared
     * the same way; if that is 0 too, any page index of 0 or more passes. A negative chapter value
     * matches neither branch.
     */
    fun checkAddToShelf(bookItem: BookItem?, pageIndex: Int, chapterIndex: Int) {
        val b = bookItem ?: return
        if (b.mAddToShelf != 1) return

        if (BookDetailConfig.addToShelfChapterAb() > 0) {
            if (chapterIndex + 1 >= BookDetailConfig.addToShelfChapterAb()) {
                b.mAddToShelf = 0
                DBAdapter.getInstance().updateBookAddShelf(b)
                refreshDetailViews()
                ToastUtil.show(APP.getString(R.string.toast_book_added))
            }
        } else if (BookDetailConfig.addToShelfChapterAb() == 0) {
            if (pageIndex + 1 >= BookDetailConfig.addToShelfPageAb()) {
                b.mAddToShelf = 0
                DBAdapter.getInstance().updateBookAddShelf(b)
                refreshDetailViews()
                ToastUtil.show(APP.getString(R.string.toast_book_added))
            }
        }
    }

    fun refreshDetailViews() {
        // Portrait views are fully rebound, including the add-to-shelf button and margins, while
        // landscape views only refresh their text color.
        detailView?.let {
            if (it is BookDetailViewInReadPortrait) {
                it.needRelayout = true
                it.refreshTextColor()
                it.bindAddToShelfButton()
                it.updateMargins()
            } else if (it is BookDetailViewInReadLandscape) {
                it.refreshTextColor()
            }
        }
        pathDetailView?.let {
            // The path view is refreshed only while it is attached to a parent.
            if (it.parent != null) {
                it.refreshTextColor()
            }
        }
    }

    fun shouldShowBetweenPageAd() : Boolean {
       // Requires the ad to be present and no pending mark from markPending.
       return hasBetweenPageAd() && !pendingFlag.get()
    }

    companion object {
        const val BETWEEN_PAGE_AD_ID = 0x04000000
        const val INVALID_FILE_PATH = "invalid_file_path"

        /**
         * True only when both stored values are 0, which is also the result when they were never
         * saved.
         */
        fun isAbTestOff(): Boolean {
            val page = BookDetailConfig.addToShelfPageAb()
            val chapter = BookDetailConfig.addToShelfChapterAb()
            return page == 0 && chapter == 0
        }

        fun openBookByName(
            name: String?,
            bookIdStr: String?,
            goToOriginalFun: () -> Unit
        ) {
            // A null id becomes "0", which openBookDetail treats as no id; bookType -1 never
            // equals 2, so the type never blocks the detail path here.
            val bookId = bookIdStr ?: "0"
            val openBookModel = OpenBookModel(bookId)
            openBookModel.bookType = -1
            openBookModel.fullName = name
            openBookDetail(openBookModel, goToOriginalFun)
        }

        fun openBookByType(
            name: String?,
            bookType: Int,
            bookIdStr: String?,
            goToOriginalFun: () -> Unit
        ) {
            val bookId = bookIdStr ?: "0"
            val openBookModel = OpenBookModel(bookId)
            openBookModel.bookType = bookType
            openBookModel.fullName = name
            openBookDetail(openBookModel, goToOriginalFun)
        }

        /** The companion itself, for callers that reach these through an instance. */
        val instance get() = this

        /** openBookByType under the names its callers use; the id may be a number or a string. */
        fun openBook(name: String?, bookType: Int, bookId: Any?, goToOriginalFun: () -> Unit) =
            openBookByType(name, bookType, bookId?.toString(), goToOriginalFun)

        /**
         * Forwards exactly as openBook does.
         */
        fun open(name: String?, bookType: Int, bookId: Any?, goToOriginalFun: () -> Unit) =
            openBookByType(name, bookType, bookId?.toString(), goToOriginalFun)

        /**
         * Forwards exactly as openBook does.
         */
        fun launch(name: String?, bookType: Int, bookId: Any?, goToOriginalFun: () -> Unit) =
            openBookByType(name, bookType, bookId?.toString(), goToOriginalFun)

        /**
         * The detail path needs a non-blank id other than "0" and a bookType other than 2. It
         * first tries BookOpener.openBookFromLocal and loads the detail through BookOpener only
         * when that returns false. In every other case it logs a tracking event with the reason
         * flags and calls goToOriginalFun. For example, a null id arrives here as "0" and reports
         * bookIdIsNullOrBlank "true".
         */
        fun openBookDetail(openBookModel: OpenBookModel, goToOriginalFun: () -> Unit) {
            if (!openBookModel.bookId.isNullOrBlank() && openBookModel.bookId != "0" && openBookModel.bookType != 2) {
                if (BookDetailConfig.isEnabled()) {
                    LOG.E("detail", "goToNewBookDetail")
                    LOG.I("openBook", "goToNewBookDetail")
                    openBookModel.isOpenBook = true
                    TechEventTracker.trackInfo("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal", null)
                    val isLocal = BookOpener.getInstance().openBookFromLocal(openBookModel)
                    if (!isLocal) {
                        // isLocal is false here, so isOpenBook stays true.
                        openBookModel.isOpenBook = !isLocal
                        TechEventTracker.trackInfo("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail", null)
                        BookOpener.getInstance().loadBookDetail(
                            openBookModel, false
                        )
                    }
                    return
                }
            }
            TechEventTracker.trackInfo(
                "app", "GA4F_parseNativeUrl_branch2_goToOriginalFun", hashMapOf(
                    "bookIdIsNullOrBlank" to
                        (openBookModel.bookId.isNullOrBlank() || openBookModel.bookId == "0").toString(),
                    "bookType" to openBookModel.bookType.toString(),
                    "showBookDetail" to BookDetailConfig.isEnabled().toString()
                )
            )

            goToOriginalFun()
        }

    }
}

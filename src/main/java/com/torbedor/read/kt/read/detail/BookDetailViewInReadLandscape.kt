/*
 * Shows a book detail panel for landscape, with a cover image and the book name in an inflated
 * ReaderBookDetailLandBinding. While the view is built, initView inflates the layout and fills it
 * from the activity's bookReader. Later, updateBookDetail replaces that content with the fetched
 * detail body. Each name goes through core.convertStrFanJian, with the mode chosen from
 * readConfig.mLanguage. refreshTextColor recolours the name from the current render config.
 */
package com.torbedor.read.kt.read.detail

import android.util.AttributeSet
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.databinding.ReaderBookDetailLandBinding
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import hk.ImageLoader
import pm.StringUtil

/**
 * 书籍详情界面
 */
class BookDetailViewInReadLandscape @JvmOverloads constructor(
    context: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BookDetailViewInRead(context, attrs, defStyleAttr) {
    /**
     * Assigned in initView, which runs from the base class's init block, so binding is set before
     * construction returns.
     */
    lateinit var binding: ReaderBookDetailLandBinding

    /**
     * Only tvBookName gets the render config's font colour; no view here uses the resolveBookId
     * value.
     */
    override fun refreshTextColor() {
        val renderConfig = activityTxt.configChanger.getRenderConfig()
        val bookId = resolveBookId(activityTxt, renderConfig)
        Integer.toHexString(bookId)
        val bookDetailTextColor = renderConfig.getFontColor()
        Integer.toHexString(bookDetailTextColor)
        binding.tvBookName.setTextColor(bookDetailTextColor)

    }

    /**
     * Does nothing when the body or its book_detail is null, which leaves whatever bindReaderBook
     * showed.
     */
    fun bindBookDetail(reloadBookDetailBody: () -> Unit) {
        val binding = binding
        val bookDetail = bookDetail
        val detail = bookDetail?.book_detail
        if (detail != null) {
            ImageLoader.load(binding.ivCover, URL.buildUrl(detail.cover))

            var name = StringUtil.emptyIfNull(detail.name) ?: ""

            // Uses mode 1 when mLanguage is true and mode 2 otherwise; bindReaderBook and
            // refreshBookName make the same choice.
            if (ConfigMgr.getInstance().readConfig.mLanguage) {
                name = core.convertStrFanJian(name, 1)
            } else {
                name = core.convertStrFanJian(name, 2)
            }
            binding.tvBookName.text = name
        }
    }

    /**
     * Builds the cover URL from bookItem.mBookID and takes the name from mName, where null becomes
     * an empty string. Nothing changes when bookReader is null.
     */
    fun bindReaderBook() {
        val binding = binding
        val reader = activityTxt.bookReader
        if (reader != null) {
            ImageLoader.load(
                binding.ivCover,
                URL.buildUrl("https://api.bookcloud.example/store/book/cover_pic?book_id=" + reader.bookItem.mBookID)
            )

            var name = reader.bookItem.mName
            if (name == null) {
                name = ""
            }

            if (ConfigMgr.getInstance().readConfig.mLanguage) {
                name = core.convertStrFanJian(name, 1)
            } else {
                name = core.convertStrFanJian(name, 2)
            }
            binding.tvBookName.text = name
        }
    }

    override fun initView() {
        // The layout is inflated with this view as its parent before bindReaderBook runs, because
        // that method writes into binding.
        binding = ReaderBookDetailLandBinding.inflate(activityTxt.layoutInflater, this)

        if (activityTxt.bookId2.toString() == "0") {
            activityTxt.bookIDFromBundle
        }

        bindReaderBook()
    }

    /**
     * Stores the body, then rebinds the cover and the name. A null body keeps the views that were
     * shown before.
     */
    override fun updateBookDetail(bookDetailBody: BookDetailBodyInRead?, reloadBookDetailBody: () -> Unit) {
        this.bookDetail = bookDetailBody
        bindBookDetail(reloadBookDetailBody)
    }

    /**
     * Rewrites only the name text, without reloading the cover. It does nothing until a detail
     * body has been set.
     */
    override fun refreshBookName() {
        super.refreshBookName()
        val bookDetail = bookDetail
        if (bookDetail != null) {
            val binding = binding

            var name = StringUtil.emptyIfNull(bookDetail.book_detail.name)

            name = if (ConfigMgr.getInstance().readConfig.mLanguage) {
                core.convertStrFanJian(name, 1)
            } else {
                core.convertStrFanJian(name, 2)
            }
            binding.tvBookName.text = name
        }
    }

    /**
     * Marked final, so no subclass can make this panel report portrait.
     */
    final override fun isPortrait(): Boolean = false

}

package com.torbedor.read.kt.read.detail

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible

import bq.EventTracker

import app.log.ToastUtil

import com.google.android.material.chip.Chip
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.BookDetailItemTagItemInReadBinding
import com.torbedor.read.databinding.ReaderBookDetailBinding
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import com.torbedor.read.kt.read.detail.model.BookRankInfo
import com.torbedor.read.kt.model.Tag
import com.torbedor.read.kt.statistic.model.ClickBookDetailButton
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage

import hk.ImageLoader
import hk.BookStoreNavigator

import router.UrlRouter

import widget.CommonDialog

import pm.StringUtil.formatBookName

import extensions.dpToPx
import extensions.drawableEnd
import extensions.drawableStart
import extensions.setDrawableEnd
import extensions.setDrawableStart

import helper.ColorUtil

/**
 * Reader-embedded detail panel; activityTxt, bookDetail and the reader hooks come from
 * BookDetailViewInRead.
 */
class BookDetailViewInReadPortrait : BookDetailViewInRead {

    /**
     * Assigned only in initView; any method that runs before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ReaderBookDetailBinding
    /**
     * Reader background color, cached by refreshTextColor and blended by applyBackgroundGradient;
     * it stays 0 until the first color refresh.
     */
    var bgColorInt = 0

    /**
     * Cover top margin that updateMargins picks: the ScrollH value for effect mode 3, the Normal
     * value otherwise.
     */
    var coverTopMarginScrollH = dpToPx(30)
    var coverTopMarginNormal = dpToPx(80)
    var copyRightBottomMarginScrollH = dpToPx(0)
    var copyRightBottomMarginNormal = dpToPx(20)

    constructor(context: Activity_BookBrowser_TXT) : this(context, null)
    constructor(context: Activity_BookBrowser_TXT, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors chain here, so activityTxt is always the hosting reader activity.
     */
    constructor(
        context: Activity_BookBrowser_TXT,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        activityTxt = context
    }

    fun updateMargins() {
        val topMargin: Int
        val bottomMargin: Int
        // effect mode 3 is the horizontal scroll mode
        if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode == 3) {
            topMargin = coverTopMarginScrollH
            bottomMargin = dpToPx(0)
        } else {
            topMargin = coverTopMarginNormal
            bottomMargin = dpToPx(20)
        }

        val cl = binding.ivCover.layoutParams as ConstraintLayout.LayoutParams
        // Writes a margin only when it differs, so repeated calls from onMeasure leave unchanged
        // params alone.
        if (cl.topMargin != topMargin) {
            (binding.ivCover.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin
        }

        val cl2 = binding.copyright.layoutParams as ConstraintLayout.LayoutParams
        if (cl2.bottomMargin != bottomMargin) {
            (binding.copyright.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                bottomMargin
        }
    }

    /**
     * Runs after super.onMeasure so that the measured sizes read by updateDescriptionExpand are
     * current; hideOverflowTags reads child positions from the previous layout pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateMargins()
        hideOverflowTags()
        updateDescriptionExpand()
    }

    override fun initView() {
        // Inflates the layout straight into this view, which is the root.
        binding = ReaderBookDetailBinding.inflate(activityTxt.layoutInflater, this)
        showLoadingState()
    }

    private fun showLoadingState() {
        binding.mdProgress.isVisible = true
        binding.rankIdRoot.isVisible = false
        binding.summaryGroup.isVisible = false
        binding.reviewGroup.isVisible = false
        binding.coverGroup.isVisible = false
    }

    /**
     * A null detail is a load failure: bindContent then shows the no-data view, and its retry
     * button calls reloadBookDetailBody.
     */
    override fun updateBookDetail(
        bookDetail: BookDetailBodyInRead?,
        reloadBookDetailBody: () -> Unit,
    ) {
        updateMargins()
        this.bookDetail = bookDetail
        bindContent(reloadBookDetailBody)
    }

    /**
     * Binds every section and then reveals the content groups; without a detail it hides them all
     * and shows the retry view.
     */
    private fun bindContent(reloadBookDetailBody: () -> Unit) {
        bookDetail?.let {
            with(binding) {
                ImageLoader.load(ivCover, it.book_detail.cover)
                // The mLanguage flag picks argument 1 or 2 for convertStrFanJian; refreshBookName
                // applies the same rule.
                tvBookName.text = core.convertStrFanJian(
                    formatBookName(it.book_detail.name),
                    if (ConfigMgr.getInstance().getReadConfig().mLanguage) 1 else 2
                )
                tvChapterTip.text = it.book_detail.chapterTip
                bindAuthor(it)
                bindRank(it)
                bindScore(it)
                bindPopularCount(it)
                bindTags(it.book_detail.tags)
                bindAddToShelfButton()

                bindCopyright(it)

                bindDescription(it)
                summaryGroup.isVisible = true
                reviewGroup.isVisible = true
                coverGroup.isVisible = true
                noDataView.isVisible = false
                mdProgress.isVisible = false
            }
        } ?: run {
            // Any exception from setting up the no-data view is caught and dropped, so binding
            // does not crash.
            runCatching {
                with(binding) {
                    mdProgress.isVisible = false
                    rankIdRoot.isVisible = false
                    summaryGroup.isVisible = false
                    reviewGroup.isVisible = false
                    coverGroup.isVisible = false
                    noDataView.isVisible = true
                    noDataView.button.background =
                        ContextCompat.getDrawable(activityTxt, R.drawable.no_data_btn_trans_bg)
                    noDataView.setOnRetryClickListener { reloadBookDetailBody.invoke() }
                }
            }
        }
        // Runs after both branches so that chips just added by bindTags and the new texts get the
        // current theme colors.
        refreshTextColor()
    }

    /**
     * 热度值加大
     */
    private fun bindPopularCount(bookDetail: BookDetailBodyInRead?) {
        with(binding) {
            bookDetail?.let {
                viewsCount.text = it.book_detail.popular_count
                // Without a ranking the rank block is hidden (see bindRank), and the popularity
                // text grows to 21sp and 12sp to fill that space.
                if (it.ranking == null) {
                    viewsCount.textSize = 21f
                    views.textSize = 12f
                }
            }
        }
    }

    /**
     * The expand control stays hidden here; updateDescriptionExpand shows it after measuring. The
     * arrow and the gradient both open the full summary dialog.
     */
    private fun bindDescription(bookDetail: BookDetailBodyInRead?) {
        with(binding) {
            bookDetail?.let {
                tvDescription.text = it.book_detail.description
                descriptionExpend.isVisible = false
                expendArrow.setOnClickListener(::onDescriptionClick)
                expendGra.setOnClickListener(::onDescriptionIconClick)
            }
        }
    }

    /**
     * Does nothing without a description. The dialog is capped at half this view's height and
     * scrolls its text, so a long summary stays inside it.
     */
    private fun showSummaryDialog() {
        bookDetail?.book_detail?.description?.let {
            val summaryDialog = CommonDialog(activityTxt)
            summaryDialog.setTitle(APP.getString(R.string.summary))
            summaryDialog.descView.gravity = Gravity.LEFT
            summaryDialog.descView.scrollBarStyle
            summaryDialog.descView.movementMethod = ScrollingMovementMethod()
            summaryDialog.setDescription(it)
            summaryDialog.setMaxHeight(height / 2)
            summaryDialog.setSingleButtonMode(true)
            summaryDialog.show()
        }
    }

    /**
     * Lays out the full description at the view's measured width. If the text is taller than the
     * space, maxLines becomes the number of whole lines that fit and the fade and expand controls
     * appear. Example: a measured height of 200px with a lineHeight of 48px gives maxLines 4.
     */
    private fun updateDescriptionExpand() {
        // Until the TextView has a height and a layout, the sizes are not reliable, so nothing is
        // changed.
        if (!(binding.tvDescription.measuredHeight > 0 && binding.tvDescription.layout != null)) {
            // measuredHeight  == 0  没有初始化好
            // layout为空 虽然会默认new一个 但是不要导致误判 这里直接return
            return
        }
        val description = binding.tvDescription ?: return
        // If not even one line fits, the description is hidden entirely.
        if (description.measuredHeight < description.lineHeight) {
            description.isVisible = false
            return
        }
        description.isVisible = true
        // API 23 and later use StaticLayout.Builder. Older versions use the constructor with
        // spacing multiplier 1, extra spacing 0 and padding included.
        val staticLayout = if (Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder
                .obtain(
                    this.bookDetail?.book_detail?.description ?: "",
                    0,
                    this.bookDetail?.book_detail?.description?.length ?: 0,
                    description.paint,
                    description.measuredWidth
                )
                .build()
        } else {
            StaticLayout(
                this.bookDetail?.book_detail?.description ?: "",
                description.paint,
                description.measuredWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1F,
                0F,
                true
            )
        }
        // Lines are counted by integer division, so a partial last line is dropped rather than
        // clipped.
        if (staticLayout.height > description.measuredHeight) {
            description.maxLines = description.measuredHeight / description.lineHeight
            with(binding) {
                descriptionExpend.isVisible = true
                applyBackgroundGradient()
            }
        } else {
            description.maxLines = Int.MAX_VALUE;
            binding.descriptionExpend.isVisible = false
        }
    }

    /**
     * Does nothing without a configChanger. The overlay is search_harf_transparent_bg in night
     * mode or for themes whose name contains "cheme5" or "cheme6", and color_33ffffff otherwise.
     * It is blended over bgColorInt, so refreshTextColor must have run for the fade to match the
     * page.
     */
    private fun applyBackgroundGradient() {
        if (activityTxt.configChanger == null) {
            return
        }
        val mEnableNight = ConfigMgr.getInstance().generalConfig.mEnableNight
        var skipColor = if (mEnableNight) {
            APP.getColor(R.color.search_harf_transparent_bg)
        } else {
            APP.getColor(R.color.color_33ffffff)
        }
        if (!mEnableNight) {
            if (ConfigMgr.getInstance().getReadConfig().mRead_Theme.mThemeName.contains("cheme5")) {
                skipColor = APP.getColor(R.color.search_harf_transparent_bg)
            } else if (ConfigMgr.getInstance().getReadConfig().mRead_Theme.mThemeName.contains("cheme6")) {
                skipColor = APP.getColor(R.color.search_harf_transparent_bg)
            }
        }
        val startColor = ColorUtil.blend(bgColorInt, skipColor)

        // Hands the hex of the blended color to withAlpha with "00", giving the end of the fade
        // from the solid start color.
        val endColor: Int = ColorUtil.withAlpha(
            "#" + Integer.toHexString(startColor), "00"
        )
        binding.expendArrow.setBackgroundColor(startColor)
        // Assumes the expendGra background in the layout is a GradientDrawable; any other drawable
        // throws ClassCastException.
        val gradient = binding.expendGra.background as GradientDrawable
        gradient.colors = intArrayOf(
            startColor,
            endColor
        )
    }

    private fun onDescriptionClick(view: View) {
        reportButtonClick("summary")
        showSummaryDialog()
    }

    /**
     * mAddToShelf == 0 counts as already on the shelf, the same value onAddShelfClick writes. A
     * null reader or book item gives false and shows the add button. A NullPointerException raised
     * while binding is caught and leaves the button as it is.
     */
    fun bindAddToShelfButton() {
        try {
            val isOnShelf = this.activityTxt.bookReader?.bookItem?.mAddToShelf == 0
            with(binding.addToBookshelf) {
                if (isOnShelf) {
                    // Runs the added-state lambda at once instead of keeping it as a listener.
                    createAddedToShelfAction(this, this@BookDetailViewInReadPortrait).invoke()
                } else {
                    setDrawableStart(ContextCompat.getDrawable(this@BookDetailViewInReadPortrait.activityTxt, R.drawable.add_to_bookshelf))
                    drawableStart?.setTint(APP.getColor(R.color.app_theme_color))
                    text = APP.getString(R.string.add_to_bookshelf)
                    setTextColor(APP.getColor(R.color.md_text_color))
                    setOnClickListener(::onAddShelfClick)
                }
            }
        } catch (_: NullPointerException) {

        }
    }

    /**
     * Without a ranking the score text grows, and the reviews block is anchored to the parent
     * start to take the place of the hidden rank block.
     */
    private fun bindScore(bookDetail: BookDetailBodyInRead?) {
        with(binding) {
            bookDetail?.let {
                if (it.ranking == null) {
                    score.textSize = 21f
                    reviewer.textSize = 12f
                    (reviewsIdRoot.layoutParams as ConstraintLayout.LayoutParams).startToStart =
                        ConstraintLayout.LayoutParams.PARENT_ID
                }

                score.text = it.book_detail.scoreStr
                reviewer.text = it.getReviewerCount()
                // Tapping the reviewer count opens the comment page for this book.
                reviewer.setOnClickListener { _ -> onCommentClick(it) }
            }
        }
    }

    /**
     * Estimates the row width before layout: it starts at 5dp and adds each tag's text width plus
     * 34dp, and adds a chip only while the total stays under the display width minus 5dp. The
     * total only grows, so only leading tags are kept. Example at 3x density on a 1080px screen,
     * with tags 200px wide: 15→317→619→921 fit, and the fourth makes 1223 and is dropped.
     */
    private fun bindTags(tags: List<Tag>?) {
        tags?.let {
            var flowIds = IntArray(it.size)
            var index = 0
            binding.flowTags.removeAllViews()
            var chipW = dpToPx(5).toFloat()
            tags.forEach {
                val tagBinding = BookDetailItemTagItemInReadBinding.inflate(
                    activityTxt.layoutInflater,
                    binding.flowTags,
                    false
                )
                tagBinding.root.text = it.name
                tagBinding.root.id = View.generateViewId()
                flowIds[index] = tagBinding.root.id
                index++
                chipW += (tagBinding.root.paint.measureText(it.name) + dpToPx(34))
                if (chipW < DeviceInfor.DisplayWidth() - dpToPx(5)) {
                    binding.flowTags.addView(tagBinding.root)
                    tagBinding.root.setOnClickListener { v -> onTagClick(v, it) }
                }
            }
        }
    }

    /**
     * Second pass after real layout: a chip whose right edge reaches the container width is made
     * INVISIBLE, so it keeps its slot but is not drawn. It is skipped before the container has
     * children or a width.
     */
    private fun hideOverflowTags() {
        if (binding.flowTags.childCount > 0 && binding.flowTags.width > 0) {
            for (i in 0 until binding.flowTags.childCount) {
                val child = binding.flowTags.getChildAt(i)
                if ((child.x + child.width) >= binding.flowTags.width)
                    child.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Tapping the author opens the author page, built from the first listed author.
     */
    private fun bindAuthor(bookDetail: BookDetailBodyInRead?) {
        with(binding) {
            bookDetail?.let {
                tvAuthor.text = it.book_detail.getAuthor()
                tvAuthor.setOnClickListener { _ -> onAuthorClick(bookDetail) }
            }
        }
    }

    /**
     * The rank block is shown only when ranking is non-null; both of its side icons are tinted
     * with the app theme color.
     */
    private fun bindRank(bookDetail: BookDetailBodyInRead?) {
        with(binding) {
            bookDetail?.let {
                if (it.ranking != null) {
                    rankIdRoot.isVisible = true
                    rankType.text = it.ranking.rankingTypeName
                    rankNum.text = it.ranking.getRankIndexStr()
                    rankType.drawableStart?.setTint(APP.getColor(R.color.app_theme_color))
                    rankType.drawableEnd?.setTint(APP.getColor(R.color.app_theme_color))
                    rankIdRoot.setOnClickListener { v -> onRankClick(it.ranking, v) }
                } else {
                    rankIdRoot.isVisible = false
                }
            }
        }
    }

    private fun bindCopyright(bookDetail: BookDetailBodyInRead?) {
        with(binding) {
            bookDetail?.let {
                if (it.book_detail.copyright_limited == 1) {
                    copyright.text = APP.getString(R.string.uncopyright_tip)
                } else {
                    copyright.text = APP.getString(R.string.copyright_tip_no_info)
                }
                copyright.setOnClickListener(::onCopyrightClick)
            }
        }
    }

    /**
     * Builds the palette from the render config font color with hex alpha suffixes: "14", "0C" for
     * faint fills, "66", "80", "99" for secondary text. "80" is about 50% opacity out of "FF". The
     * background is forced to alpha "FF" so the panel is opaque. Does nothing without a
     * configChanger.
     */
    override fun refreshTextColor() {
        if (activityTxt.configChanger == null) {
            return
        }
        val renderConfig = activityTxt.configChanger.renderConfig

        bgColorInt = resolveBookId(activityTxt, renderConfig)
        val a0hexStr = Integer.toHexString(bgColorInt)
        //文字色
        val txtColorInt = renderConfig.fontColor

        val colorhexStr = Integer.toHexString(txtColorInt)
        val color14 = ColorUtil.withAlpha(colorhexStr, "14")
        val color66 = ColorUtil.withAlpha(colorhexStr, "66")
        val color80 = ColorUtil.withAlpha(colorhexStr, "80")
        val color99 = ColorUtil.withAlpha(colorhexStr, "99")
        val color0c = ColorUtil.withAlpha(colorhexStr, "0C")
        val bgColor = ColorUtil.withAlpha(Integer.toHexString(bgColorInt), "FF")
        with(binding) {
            root.setBackgroundColor(bgColor)

            tvBookName.setTextColor(txtColorInt)

            tvAuthor.setTextColor(txtColorInt)
            tvChapterTip.setTextColor(color80)

            rankNum.setTextColor(color80)

            score.setTextColor(txtColorInt)
            reviewer.setTextColor(color80)

            viewsCount.setTextColor(txtColorInt)
            views.setTextColor(color80)

            tvSummary.setTextColor(txtColorInt)
            tvDescription.setTextColor(color99)

            copyright.setTextColor(color66)

            summaryDivider.setBackgroundColor(color0c)
        }

        // Only chips already in flowTags are colored, so this has to follow bindTags.
        applyTagColors(color14, txtColorInt)

        // The arrows take their tint from each view's current text colors, so these calls must
        // come after the setTextColor calls above.
        applyArrowIcon(binding.tvAuthor, R.drawable.icon_arrow_right_black)
        applyArrowIcon(binding.reviewer, R.drawable.icon_arrow_right_black)
        applyArrowIcon(binding.rankNum, R.drawable.icon_arrow_right_black)
        applyArrowIcon(binding.copyright, R.drawable.icon_arrow_right_black)

        // Same overlay choice as applyBackgroundGradient: search_harf_transparent_bg at night or
        // for the "cheme5"/"cheme6" themes, and color_33ffffff otherwise.
        val mEnableNight = ConfigMgr.getInstance().generalConfig.mEnableNight
        var bkSecondLevel = APP.getColor(R.color.color_33ffffff)
        if (!mEnableNight) {
            if (ConfigMgr.getInstance().getReadConfig().mRead_Theme.mThemeName
                    .contains("cheme5")
            ) {
                bkSecondLevel = APP.getColor(R.color.search_harf_transparent_bg)
            } else if (ConfigMgr.getInstance().getReadConfig().mRead_Theme.mThemeName
                    .contains("cheme6")
            ) {
                bkSecondLevel = APP.getColor(R.color.search_harf_transparent_bg)
            }
        } else {
            bkSecondLevel = APP.getColor(R.color.search_harf_transparent_bg)
        }
        binding.summaryLayer.setBackgroundColor(bkSecondLevel)
        binding.reviewLayer.setBackgroundColor(bkSecondLevel)

        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // users of the same resource.
        val descIcon = ContextCompat.getDrawable(
            activityTxt,
            R.drawable.expose_description_in_read
        )?.mutate()
        if (descIcon != null) {
            val wrapped = DrawableCompat.wrap(descIcon)
            wrapped.setTintList(ColorStateList.valueOf(txtColorInt))
            binding.expendArrow.setImageDrawable(wrapped)
        }
    }

    /**
     * Puts a mutated copy of the arrow at the end of the TextView, tinted with that view's text
     * color list.
     */
    private fun applyArrowIcon(textView: TextView, arrowIconRes: Int) {
        val arrow = ContextCompat.getDrawable(activityTxt, arrowIconRes)?.mutate()
        if (arrow != null) {
            val wrappedArrow: Drawable = DrawableCompat.wrap(arrow)
            wrappedArrow.setTintList(textView.textColors)
            textView.setDrawableEnd(wrappedArrow)
        }
    }

    //设置tag的字体以及背景
    private fun applyTagColors(colorBg: Int, colorTxt: Int) {
        for (i in 0 until binding.flowTags.childCount) {
            // Casts every child to Chip, so any other view type added to flowTags would throw
            // ClassCastException.
            val chip = binding.flowTags.getChildAt(i) as Chip
            chip.chipBackgroundColor = ColorStateList.valueOf(colorBg)
            chip.setTextColor(colorTxt)

        }
    }

    /**
     * Sends nothing when no detail is bound. Otherwise it sends the book id, the formatted full
     * name, the button key and the page arrive key.
     */
    private fun reportButtonClick(button: String) {
        bookDetail?.let {
            EventTracker.trackEvent(
                ClickBookDetailButton.getClickBookDetailButton(
                    it.book_detail.id,
                    formatBookName(it.book_detail.full_name),
                    button,
                    EnterBookDetailPage.s_page_arrive_key
                )
            )
        }
    }

    /**
     * Redoes the name conversion from bindContent so that a language switch takes effect without
     * rebinding.
     */
    override fun refreshBookName() {
        super.refreshBookName()
        bookDetail?.let {
            binding.tvBookName.text = formatBookName(it.book_detail.name).let { title ->
                if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
                    core.convertStrFanJian(title, 1)
                } else {
                    core.convertStrFanJian(title, 2)
                }
            }
        }

    }

    private fun showCopyrightDialog() {
        bookDetail?.book_detail?.let {
            val copyrightContent = if (it.copyright_limited == 1) {
                APP.getString(R.string.uncopyright_tip)
            } else {
                val copyRightTxt = activityTxt.layoutCore?.bookInfo?.mCopyright
                if (copyRightTxt.isNullOrBlank()) {
                    APP.getString(R.string.copyright_tip_no_info)
                } else {
                    String.format(APP.getString(R.string.copyright_tip), copyRightTxt)
                }
            }
            val copyrightDetailDialog = CommonDialog(activityTxt)
            copyrightDetailDialog.setTitle(APP.getString(R.string.copyright_notice))
            copyrightDetailDialog.setDescription(copyrightContent)
            copyrightDetailDialog.descView.gravity = Gravity.START
            copyrightDetailDialog.descView.movementMethod = ScrollingMovementMethod()
            copyrightDetailDialog.setSingleButtonMode(true)
            copyrightDetailDialog.show()
        }
    }

    private fun onTagClick(v: View, tag: Tag) {
        reportButtonClick("categoryTags")
        BookStoreNavigator.openTagDetail(tag.name, "")
    }

    /**
     * Marks the book as on the shelf, saves that through DBAdapter, shows a toast and switches the
     * button to the added state. It does nothing when there is no bookReader.
     */
    private fun onAddShelfClick(addToShelfButton: View) {
        reportButtonClick("addShelf")
        activityTxt?.bookReader?.let {
            it.bookItem.mAddToShelf = 0
            DBAdapter.getInstance().updateBookAddShelf(it.bookItem)
            ToastUtil.show(APP.getString(R.string.toast_book_added))
            createAddedToShelfAction(addToShelfButton as AppCompatTextView, this).invoke()
        }
    }

    /**
     * Opens fragment 18 with the first author's name, the book id and a source label. It needs at
     * least one author.
     */
    private fun onAuthorClick(bookDetail: BookDetailBodyInRead) {
        val fragmentManager = BookStoreFragmentManager.getInstance()
        val bundle = Bundle()
        reportButtonClick("author")
        bundle.putString("LABEL", bookDetail.book_detail.authors[0].name)
        bundle.putString("mBookId", bookDetail.book_detail.id)
        bundle.putString("source", "书籍详情页")
        fragmentManager.startFragment(
            18, bundle, true
        )
    }

    /**
     * Opens fragment 2, passing the book id as topicId.
     */
    private fun onCommentClick(bookDetail: BookDetailBodyInRead) {
        reportButtonClick("comment")
        val bundle = Bundle()
        bundle.putString("topicId", bookDetail.book_detail.id)
        BookStoreFragmentManager.getInstance()
            .startFragment(2, bundle)
    }

    /**
     * Opens the ranking page through the router with the rank's categoryId and rankingType as
     * query parameters.
     */
    private fun onRankClick(ranking: BookRankInfo, view: View) {
        reportButtonClick("rankLabel")
        UrlRouter.openUrl(
            "native://ranking?categoryId=${ranking.categoryId}&rankingType=${ranking.rankingType}",
            ""
        )
    }

    private fun onDescriptionIconClick(view: View) {
        reportButtonClick("summary")
        showSummaryDialog()
    }

    private fun onCopyrightClick(view: View) {
        reportButtonClick("copyright")
        showCopyrightDialog()
    }



    companion object {
        /**
         * Returns a lambda and does not run it; the callers invoke it right away. It clears the
         * icon and sets the added text. Only when a configChanger exists does it dim the text to
         * the font color at alpha "80" and remove the click listener.
         */
        private fun createAddedToShelfAction(
            addButton: AppCompatTextView,
            path: BookDetailViewInReadPortrait
        ): () -> Unit {
            return {
                addButton.setDrawableStart(null)
                addButton.text = APP.getString(R.string.added_to_bookshelf)
                path.activityTxt.configChanger?.let {
                    val alpha = "80"
                    val enableColor = it.renderConfig.fontColor
                    val hexStr = Integer.toHexString(enableColor)
                    val formatColor = ColorUtil.withAlpha(hexStr, alpha)
                    addButton.setTextColor(formatColor)
                    addButton.setOnClickListener(null)
                }
            }
        }
    }

}

/*
 * Shows an ad-unlock panel over a locked chapter in the text reader, sized to half the screen
 * height less 60 dp. Tapping the unlock button tracks a click, checks the network and asks a
 * ChapterUnlockAd to show an ad. setupAdUnlock creates that ad object at most once per view, and
 * only for a positive chapterId. Its callback ignores results whose placement key is not the
 * reader's current chapter number; results 2 and 4 start the chapter download and refresh the
 * chapter. Touches below the content area's top edge block page turning until the gesture ends.
 */
package com.torbedor.read.kt.read.order.view

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout

import bq.EventTracker

import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LayoutReaderAdUnlockBinding
import com.torbedor.read.kt.statistic.model.clickReadUnlockBlock
import com.torbedor.read.kt.statistic.model.getReadUnlockBlock

import kn.AdResultListener

import ln.ChapterUnlockAd
import ln.UnlockButtonHelper

import com.torbedor.iReader.tools.Util as DisplayUtil

import fee.FeeHelper as FeeHtmlHelper
import fee.ChapterFeeInfo as ReadOrder

import searchui.ViewUtil as ClickChecker
import reader.UiUtil as ColorParser

import tp.ReadFeeView

/**
 * Built from the reader activity, which supplies the inflater, chapter names, page-turn control
 * and the fee helper.
 */
@SuppressLint("ViewConstructor")
class FeeViewAdUnlock @JvmOverloads constructor(
    override val activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = null,
    override var chapterId: Int = 0,
    override var readOrder: ReadOrder? = null,
) : ConstraintLayout(
    activityTxt, attrs, defStyleAttr, defStyleRes
), ReadFeeView {

    /**
     * Inflated in init and attached to this view.
     */
    lateinit var binding: LayoutReaderAdUnlockBinding

    /**
     * Created by setupAdUnlock and stays null while chapterId is 0 or less, so the button click
     * and clear then do nothing with it.
     */
    var adUnlocker: ChapterUnlockAd? = null

    /**
     * Set by bindReaderOrder; startDownload and refreshView read the interface property readOrder,
     * not this one.
     */
    var readerOrder: ReadOrder? = null

    val viewModel = FeeViewModel<RechargeListBean>()

    /**
     * Read once from the activity at construction; startDownload goes through it.
     */
    var feeHtmlHelper: FeeHtmlHelper? = activityTxt.novelHelper

    init {
        binding = LayoutReaderAdUnlockBinding.inflate(
            activityTxt.layoutInflater,
            this,
            true
        )
        val adLayoutParams = binding.root.layoutParams as ConstraintLayout.LayoutParams
        adLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        // Height is (display height − dipToPixel(60)) / 2, e.g. a 2000 px display with 60 dp = 180
        // px gives 910 px.
        binding.viewContentBg.layoutParams.height = (DeviceInfor.DisplayHeight() - DisplayUtil.dipToPixel(60)) / 2

        binding.root.setOnClickListener {

        }
        binding.llBtnAdUnlock.setOnClickListener {
            // Repeated taps that isFastClick reports within 1000 ms return here, before tracking
            // and before any ad request.
            if (ClickChecker.isFastClick(1000L)) {
                return@setOnClickListener
            }

            val fromBlock = activityTxt.bookId2.toString()
            // The chapter name is looked up at chapterId − 1, the same offset onShowed uses.
            val pageTitle = activityTxt.getChapterName(this.chapterId - 1)

            // Tracking runs before the network check, so offline taps are counted too; the ready
            // flag is false when no unlocker exists.
            EventTracker.trackEvent(
                clickReadUnlockBlock(
                    fromBlock,
                    pageTitle,
                    this.chapterId.toString(),
                    adUnlocker?.hasReadyAd() ?: false
                )
            )

            // A net type of -1 is treated as offline: a toast is shown and no ad is requested.
            if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                APP.showToast(R.string.booklist_nonet_toast)
                return@setOnClickListener
            }

            adUnlocker?.showAd()
        }
        // Runs with the constructor's chapterId; if that is 0, no unlocker exists until
        // refreshView calls this again.
        setupAdUnlock()
        // setOnClickListener marks a view clickable, so clickability is switched off here for the
        // root and both masks afterwards.
        binding.root?.isClickable = false
        binding.viewMask0.isClickable = false
        binding.viewMask1.isClickable = false
        // Waits for the first layout so the button has its size before UnlockButtonHelper.setup;
        // the listener removes itself, so setup runs once.
        binding.llBtnAdUnlock.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.llBtnAdUnlock.viewTreeObserver.removeOnGlobalLayoutListener(this)
                UnlockButtonHelper.setup("\u7ae0\u8282\u89e3\u9501", binding.llBtnAdUnlock)
            }
        })
    }

    override fun onShowed(bookID: Int, chapterId: Int) {
        val pageToken = bookID.toString()
        val pageTitle = activityTxt.getChapterName(chapterId - 1)
        val buttonText = chapterId.toString()

        EventTracker.trackEvent(
            getReadUnlockBlock(
                pageToken,
                pageTitle,
                buttonText
            )
        )
    }

    /**
     * The unlocker is released but not set to null, so setupAdUnlock will not build a new one
     * afterwards.
     */
    override fun clear() {
        adUnlocker?.releaseAd()
    }

    /**
     * ACTION_DOWN below the top of viewContentBg, compared in screen coordinates through rawY,
     * stops the parent from intercepting and turns page turning off. UP, CANCEL and OUTSIDE
     * restore both. Every event still goes to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (getContainerViewY() < ev.rawY) {
                    setDisallowParentIntercept(true)
                    activityTxt.setPageTurnEnabled(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                setDisallowParentIntercept(false)
                activityTxt.setPageTurnEnabled(true)
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Stores the order, sets a shared-preference flag, passes the book id and order to the view
     * model, then repaints the colours.
     */
    fun bindReaderOrder(readerOrder: ReadOrder, bookId: Int) {

        this.readerOrder = readerOrder

        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", true)

        viewModel?.setReadType(bookId)
        viewModel?.setReaderOrder(readerOrder)
        applyThemeColors()
    }

    /**
     * Theme types 1 to 4 count as dark and all others as light. The night mask shows for a light
     * theme or when night mode is on; e.g. type 2 with night mode off hides it.
     */
    fun applyThemeColors() {
        activityTxt.configChanger.renderConfig
        val binding = binding

        val themeType = Util.getThemeTypeByPath(ConfigMgr.getInstance().readConfig.mRead_Theme.themePath)
        val isLightTheme = when (themeType) {
            1, 2, 3, 4 -> false
            else -> true
        }

        val mEnableNight = ConfigMgr.getInstance().generalConfig.mEnableNight

        val nightMask = binding.vMaskNight
        nightMask.visibility = if (isLightTheme || mEnableNight) {
            View.VISIBLE
        } else {
            View.GONE
        }


        val bgColorStr = Integer.toHexString(ConfigMgr.getInstance().readBackColor)
        ColorParser.parseColorWithAlpha(bgColorStr, "FF")

        // The background colour is parsed with alpha strings FF and 00, giving the two ends of the
        // fade.
        val colorStart = viewModel.parseColorWithAlpha(bgColorStr, "FF")
        val colorEnd = viewModel.parseColorWithAlpha(bgColorStr, "00")
        LOG.E("xxxxx", " bgColorStr: $bgColorStr" + " colorStart " + colorStart)
        binding.viewMask0.setBackgroundColor(colorStart)
        // viewMask1's background must be a GradientDrawable or this cast throws; it fades from the
        // page colour to transparent, and viewMask0 is filled with the page colour.
        val gradientDrawable = binding.viewMask1.background as GradientDrawable
        gradientDrawable.setColors(
            intArrayOf(
                colorStart,
                colorEnd
            )
        )

    }

    override fun getView(): View {
        return this
    }

    override fun getViewType(): Int {
        // Type code this panel reports through ReadFeeView.
        return 6
    }

    /**
     * Screen Y of the content area's top edge, the threshold used by dispatchTouchEvent.
     */
    private fun getContainerViewY(): Int {

        val location = IntArray(2)
        binding.viewContentBg.getLocationOnScreen(location)
        return location[1]
    }


    /**
     * Clears watchAd, then starts the ad download for chapterId only when a non-blank URL exists;
     * a null order or null download info returns with no download.
     */
    fun startDownload() {
        readOrder?.downloadInfo?.watchAd = false

        val downloadUrl = readOrder?.downloadInfo?.downloadInfo?.downloadUrl

        if (downloadUrl.isNullOrBlank()) {
            return
        }
        feeHtmlHelper?.startAdDownload(downloadUrl, chapterId)
    }

    /**
     * Does nothing for chapterId 0 or less, or when an unlocker already exists, so repeated
     * refreshView calls keep the first ad and callback.
     */
    fun setupAdUnlock() {
        if (chapterId <= 0)
            return

        if (adUnlocker == null) {
            adUnlocker = ChapterUnlockAd(chapterId).apply {

                setPlacement(activityTxt.bookId2.toString())

                setCallback(object : AdResultListener {
                    override fun onResult(resultType: Int, placementkey: String?, extParams: String?) {
                        LOG.E("applovin", " FeeAdUnlock resultType $resultType $placementkey chapterId ${this@FeeViewAdUnlock.chapterId}  curChapterId ${activityTxt.getCurrentChapterNumber()}")
                        // Results for other chapters are dropped: the key must equal the current
                        // chapter number as a string, e.g. "12" for chapter 12.
                        if (placementkey != activityTxt.getCurrentChapterNumber().toString()) {
                            return
                        }
                        when (resultType) {
                            // Result 2 also hides the progress dialog; 2 and 4 both download and
                            // refresh the chapter, and other result codes are ignored.
                            2 -> {
                                APP.hideProgressDialog()
                                startDownload()
                                activityTxt.refreshChapter(true)
                            }

                            4 -> {
                                startDownload()
                                activityTxt.refreshChapter(true)
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun refreshView() {
        applyThemeColors()
        // A null bookId becomes 0; a non-numeric bookId makes toInt throw. With an order present,
        // theme colours are applied twice.
        readOrder?.let { bindReaderOrder(it, bookId?.toInt() ?: 0) }
        setupAdUnlock()

    }

    /**
     * Has no effect while the view has no parent.
     */
    fun setDisallowParentIntercept(disallow: Boolean = false) {
        parent?.requestDisallowInterceptTouchEvent(disallow)
    }

}

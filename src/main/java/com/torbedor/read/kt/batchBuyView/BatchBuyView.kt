/*
 * Shows a batch chapter-purchase panel: it loads purchase options for a book through
 * BatchViewModel, draws each as a selectable item placed by a ConstraintLayout Flow, and shows the
 * price, original price, balances and coupon for the selected option. The caller sets
 * activityBase, calls bindObservers, then requestFeeInfo. The list observer runs onListLoaded,
 * which builds the items and selects a default. Selecting an item either binds its embedded price
 * template or requests a price, which arrives in onFeeResult. The action button goes through
 * onPurchaseClick; after a recharge, applyRechargeAndBuy asks for the price again and onFeeResult
 * finishes the purchase, with feeResult, selectedItemView and rechargeSuccess as the shared state.
 */
package com.torbedor.read.kt.batchBuyView

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import charge.AutoOrderHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BatchBuyItemViewBinding
import com.torbedor.read.databinding.BatchOrderViewBinding
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItem
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItemList
import com.torbedor.read.kt.batchBuyView.viewmodel.BatchViewModel
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.topup.dialog.RechargeDialog
import language.LanguageUtil as LocaleConfig
import fee.ChapterFeeInfo as ReaderOrder
import org.json.JSONArray
import stat.StatElement
import ui.CornerUtil

class BatchBuyView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * Inflated with this view as parent, so the layout's children are attached here at
     * construction and every later method can use them.
     */
    val binding =
        BatchOrderViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Must be assigned before bindObservers, clear, or a purchase that opens the recharge dialog,
     * because reading an unassigned lateinit property throws.
     */
    lateinit var activityBase: FragmentActivity
    /**
     * Set by applyRechargeAndBuy and cleared by onPurchaseClick; while true, onFeeResult finishes
     * the purchase on its own once no recharge is needed.
     */
    var rechargeSuccess: Boolean = false
    /**
     * Price of the option that is selected now; the action button ignores clicks while this is
     * null.
     */
    private var feeResult: FeeResultBean? = null
    /**
     * Root of the selected item view; its id is looked up in the Flow's referencedIds to find the
     * matching BatchBuyItem.
     */
    private var selectedItemView: View? = null


    /**
     * The third argument is false for a direct button press and true when onFeeResult continues a
     * purchase after a recharge.
     */
    var btnActionClick: ((FeeResultBean, BatchBuyItem, Boolean) -> Unit)? = null

    /**
     * The getter maps any value of zero or below to 1, so 0 and -5 both read as 1 while 7 stays 7.
     */
    var startChapterId = 1
        get() {
            return if (field <= 0) 1 else field
        }
    var bookId = "0"
    var fileName = ""
    /**
     * Receives either the code of a failed result or a fixed code when the data cannot be shown.
     */
    var dataError: ((Int) -> Unit)? = null

    /**
     * When false, filterBatchItems drops options through removeChapterCountOne, and populateItems
     * always honours an item's default-selection flag.
     */
    var allowOneChapterShow: Boolean = true

    private val viewModel = BatchViewModel()

    var pageType = "reading"

    /**
     * Both LiveData are observed with the activity as lifecycle owner, so the callbacks only run
     * while that activity is active.
     */
    fun bindObservers() {
        viewModel.batchList.observe(activityBase) { list ->
            onListLoaded(list)
        }
        viewModel.feeResult.observe(activityBase) { result ->
            onFeeResult(result)
        }
    }

    private fun unbindObservers() {
        viewModel.feeResult.removeObservers(activityBase)
        viewModel.batchList.removeObservers(activityBase)
    }

    /**
     * Missing fee_info yields 0 for the original price and both balances. With realPrice 50 and
     * originalPrice 80, the price reads "50" plus the coin label and a struck-through "80" is
     * shown; with originalPrice 50 the struck row is hidden.
     */
    private fun bindFeeInfo(feeResultBean: FeeResultBean) {
        val price = feeResultBean.realPrice

        val price2 = feeResultBean.fee_info?.originalPrice ?: 0;

        //价格
        if (price <= 0) {
            binding.priceValueText.text = APP.getString(R.string.free)
        } else {
            binding.priceValueText.text = String.format(
                LocaleConfig.locale,
                "%d %s",
                price,
                APP.getString(R.string.icoins)
            )
        }


        //原价
        if (price2 > price) {
            binding.tvDeletePrice.isVisible = true
            // The strike-through flag is ORed into the existing paint flags so the other flags
            // stay set.
            binding.tvDeletePrice.paint.flags = binding.tvDeletePrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvDeletePrice.text =
                String.format(
                    LocaleConfig.locale,
                    "%d %s",
                    price2,
                    APP.getString(R.string.icoins)
                )
        } else {
            binding.tvDeletePrice.isVisible = false
        }

        //书币余额
        val coinBalance = feeResultBean.fee_info?.coin_balance ?: 0;
        binding.coinBalanceText.text =
            String.format(
                LocaleConfig.locale,
                "%d %s",
                coinBalance,
                APP.getString(R.string.icoins)
            )

        //代币券余额
        val vouchersBalance = feeResultBean.fee_info?.vouchers_balance ?: 0
        binding.voucherBalanceText.text =
            String.format(
                LocaleConfig.locale,
                "%d %s",
                vouchersBalance,
                APP.getString(R.string.fee_vouchers)
            )

        //优惠券名称
        val couponText = feeResultBean.couponText
        // Null, empty and whitespace-only coupon text all hide the coupon row.
        if (couponText.isNullOrBlank()) {
            binding.tvCoupon.isVisible = false
        } else {
            binding.tvCoupon.isVisible = true
            binding.tvCoupon.text =
                APP.getString(com.torbedor.read.R.string.label_coupons) + feeResultBean.couponText
        }

    }

    /**
     * A null list shows the error state with retry; a list with no options also reports through
     * dataError; otherwise items are built and the selection callback picks the price source.
     */
    private fun onListLoaded(list: BatchBuyItemList?) {
        if (null == list) {
            updateState(true, true)
            return
        }

        if (list.discountInfo.isEmpty()) {
            //没有数据
            dataError?.invoke(100012)
            updateState(true, true)
            return
        }

        // The callback runs once for the default selection at the end of populateItems and again
        // on each tap, logging the choice each time.
        populateItems(filterBatchItems(list)) { item ->
            traceReadEvent(
                "read_choose_purchase_item",
                hashMapOf(
                    "b" to bookId,
                    "c" to startChapterId.toString(),
                    "i" to item?.id.toString()
                )
            )
            val feeInfo =
                item?.chapter_tpl

            if (null != feeInfo) {
                // An embedded template is used as the price straight away and hides the message
                // view with no request.
                feeResult = feeInfo
                binding.actionButton.text = APP.getString(
                    if (!feeInfo.isNeedRecharge()) R.string.btn_continue_read
                    else R.string.btn_fee_buy_coins
                )
                bindFeeInfo(feeInfo)
                updateState(false, false)
            } else {
                //没有价格模板时请求该选项的价格
                runCatching {
                    // runCatching discards any exception thrown by buyItem; a null item just
                    // returns inside buyItem.
                    buyItem(item)
                }
            }
        }
    }


    /**
     * A successful result with a body is stored, labels the action button and fills the price
     * rows. Any other result reports its code, or the fixed code when there is no result, and
     * shows the retry state.
     */
    private fun onFeeResult(result: Result<FeeResultBean>?) {
        if (null != result && result.isOk()) {
            val feeResultBean = result.body
            if (null == feeResultBean) {
                updateState(true, true)
                return
            }

            feeResult = feeResultBean

            binding.actionButton.text = APP.getString(
                if (!feeResultBean.isNeedRecharge()) R.string.btn_continue_read
                else R.string.btn_fee_buy_coins
            )
            bindFeeInfo(feeResultBean)
            // Continues only after applyRechargeAndBuy(true) and only when the new balance
            // suffices: it notifies with true, saves the auto-order choice and requests the
            // download for the selected chapter count with the coupon key.
            if (rechargeSuccess && !feeResultBean.isNeedRecharge()) {
                val batchBuyItem = getSelectedBatchBuyItem()
                if (null != batchBuyItem) {
                    btnActionClick?.invoke(feeResultBean, batchBuyItem, true)
                    //继续下载
                    AutoOrderHelper.setAutoOrder(
                        Util.parseInt(feeResultBean.fee_info.book_id),
                        isAutoBuyChecked()
                    )

                    viewModel.requestBatchDownloadInfo(
                        feeResultBean.fee_info.book_id,
                        feeResultBean.fee_info.start_chapter_id, batchBuyItem.chapterCount,
                        feeResultBean, feeResultBean.couponKey,fileName
                    )

                }
            } else if (!rechargeSuccess && feeResultBean.isFree()) {
                // Uses the raw list, not the filtered one, so a free price is reported through
                // dataError only when the book offers exactly one option.
                val value = viewModel.batchList.value
                if (null != value && value.discountInfo?.size == 1) {
                    dataError?.invoke(100012)
                }
            }
            // Every successful result hides the message view, including after the automatic
            // continuation.
            updateState(
                false,
                false
            )
        } else {
            dataError?.invoke(result?.code ?: 100012)
            updateState(true, true)
        }
    }

    /**
     * True gives the drawable with rounded top corners; false a flat colour, which init also uses.
     */
    fun setPriceInfoBack(iSCorTop: Boolean) {
        if (iSCorTop) {
            binding.container.setBackgroundResource(R.drawable.bg_rect_f6_corner_tl_tr_18dp)
        } else {
            binding.container.setBackgroundColor(
                APP.getColor(R.color.color_FFF6F6F6)
            )
        }

    }

    /**
     * Index 1 of the location array is the container's top edge in screen coordinates.
     */
    fun getContainerViewY(): Int {
        val location = IntArray(2)
        binding.container.getLocationOnScreen(location)
        return location[1]
    }

    fun clear() {
        // Removal is posted, so it runs on the UI thread after messages already queued for this
        // view.
        post { unbindObservers() }
    }

    /**
     * Asks for the price of item.chapterCount chapters starting at startChapterId; the answer
     * comes back through onFeeResult.
     */
    private fun buyItem(item: BatchBuyItem?) {
        if (item == null) {
            return
        }
        viewModel.requestFeeInfo(
            bookId,
            startChapterId.toString(),
            item.chapterCount
        )

        post {
            showLoading()
        }
    }

    private fun showLoading() {
        updateState(true, false)
    }

    private fun showLoadingDelayed() {
        updateState(true, false)
    }


    /**
     * Builds from the texts shown right now, so it reflects the last bound price; a null order
     * gives an empty array "[]". The price element joins the price label, value, struck price and,
     * only when visible, the coupon text.
     */
    fun buildStatisticsJson(readerOrder: ReaderOrder?): String {
        val jsonArray = JSONArray()

        if (null != readerOrder) {
            //价格描述
            val price =
                "${binding.priceText.text} ${binding.priceValueText.text} ${binding.tvDeletePrice.text} ${if (binding.tvCoupon.isVisible) binding.tvCoupon.text else ""}"
            jsonArray.put(
                StatElement.build(
                    price,
                    "1",
                    "none",
                    "none"
                )
            )

            jsonArray.put(
                StatElement.build(
                    binding.titleText.text.toString(),
                    "2",
                    "none",
                    "none"
                )
            )

            jsonArray.put(
                StatElement.build(
                    binding.actionButton.text.toString(),
                    "3",
                    "none",
                    "button"
                )
            )

            jsonArray.put(
                StatElement.build(
                    binding.autoBuyText.text.toString(),
                    "5",
                    "none",
                    "none"
                )
            )
        }

        return jsonArray.toString()
    }


    /**
     * Logs the click, notifies with false and clears rechargeSuccess. A free option or a
     * sufficient balance saves the auto-order choice and requests the download; otherwise the
     * recharge dialog opens.
     */
    private fun onPurchaseClick(feeResult: FeeResultBean, batchBuyItem: BatchBuyItem) {
        traceReadEvent(
            "read_purchase_click", hashMapOf(
                "b" to bookId,
                "c" to startChapterId.toString(),
                "i" to batchBuyItem.id.toString()
            )
        )
        btnActionClick?.invoke(feeResult, batchBuyItem, false)
        rechargeSuccess = false

        if (feeResult.isFree() || !feeResult.isNeedRecharge()) {
            AutoOrderHelper.setAutoOrder(
                Util.parseInt(feeResult.fee_info.book_id),
                isAutoBuyChecked()
            )

            viewModel.requestBatchDownloadInfo(
                feeResult.fee_info.book_id,
                feeResult.fee_info.start_chapter_id, batchBuyItem.chapterCount, feeResult,
                feeResult.couponKey,fileName
            )
        } else {
            RechargeDialog.show(
                activityBase,
                feeResult,
                fileName,
                pageType,
                "",
                null,
                "",
                0
            ) //自动打开弹框拉起充值
        }
    }

    /**
     * Does nothing before a list has loaded; otherwise it records whether chapters may now be
     * bought and asks for the price again so onFeeResult can continue.
     */
    fun applyRechargeAndBuy(canBuyChapter: Boolean) {
        val batchBuyItem = getSelectedBatchBuyItem()
        if (batchBuyItem != null) {
            rechargeSuccess = canBuyChapter
            buyItem(batchBuyItem)
        }
    }

    /**
     * item 的选中态 属于VIEW
     * @param itemBinding
     * @param selected
     * @param item
     */
    private fun onItemClick(
        itemBinding: BatchBuyItemViewBinding,
        selected: (item: BatchBuyItem?) -> Unit,
        item: BatchBuyItem
    ) {
        // Clears the old item's selected state before marking the new one, so exactly one item
        // shows as selected.
        selectedItemView?.isSelected = false
        itemBinding.root.isSelected = true
        selectedItemView = itemBinding.root
        selected.invoke(item)
    }

    /**
     * populateItems adds view ids to the Flow in list order, so an id's position matches the
     * filtered list. With ids [a, b, c] and b selected, the index is 1 and list[1] is returned; an
     * id not found gives index -1 and the first option.
     */
    private fun getSelectedBatchBuyItem(): BatchBuyItem? {
        val value = viewModel.batchList.value
        if (null == value) {
            return null
        }
        val list = filterBatchItems(value)
        //返回选中的item
        val index = binding.batchItemFlow.referencedIds.indexOfFirst { viewId ->
            viewId == selectedItemView?.id
        }

        return list[if (index >= 0 && index < list.size) index else 0]
    }

    /**
     * Filters on each call so item positions always agree with those used in populateItems.
     */
    private fun filterBatchItems(lists: BatchBuyItemList): List<BatchBuyItem> {
        if (!allowOneChapterShow) {
            return lists.removeChapterCountOne()
        }
        return lists.discountInfo
    }

    fun isAutoBuyChecked(): Boolean {
        return binding.autoBuyText.isSelected
    }

    /**
     * Removes every view the Flow references and then empties its ids, so rebuilding the list does
     * not stack old items.
     */
    private fun clearFlowViews(flow: Flow, layout: ConstraintLayout) {
        flow.referencedIds.forEach { id ->
            val view = layout.findViewById< View?>(id)
            if (null != view) {
                layout.removeView(view)
            }
        }
        flow.referencedIds = IntArray(0)
    }


    private fun updateState(isShow: Boolean, isError: Boolean) {
        // The message view is shown only when isShow is true. A retry listener is attached only
        // when isError is true.
        binding.chargeLoadingText.isVisible = isShow
        // Only a visible message gets new text; the loading or error text is chosen by isError.
        if (binding.chargeLoadingText.isVisible) {
            val errorText = APP.getString(
                if (isError) {
                    R.string.subscription_redeem_error_tips
                } else {
                    R.string.tip_loading
                }
            )
            binding.chargeLoadingText.text = errorText
            if (isError) {
                binding.chargeLoadingText.setOnClickListener {
                    onRetryClick(binding.chargeLoadingText)
                }
            }
        }
    }

    /**
     * Runs after the property initializers above it, so binding already exists; the panel starts
     * with a flat background and a hidden message view.
     */
    init {
        setPriceInfoBack(false)
        updateState(false, false)
    }

    /**
     * Resets the selection, removes old items, then inflates one view per option with a generated
     * id. Each view gets a default-selection check, labels and a click handler before being added.
     * It then registers the ids with the Flow, selects and reports the default, and wires the
     * action and auto-buy controls.
     */
    private fun populateItems(list: List<BatchBuyItem>, selected: (BatchBuyItem?) -> Unit) {
        val ids = IntArray(list.size)
        selectedItemView = null
        clearFlowViews(binding.batchItemFlow, this)
        list.forEachIndexed { index, item ->
            val itemBinding =
                BatchBuyItemViewBinding.inflate(LayoutInflater.from(context), this, false)
            itemBinding.root.id = View.generateViewId()
            ids[index] = itemBinding.root.id
            // The first item is the fallback selection when no option carries the default flag.
            if (null == selectedItemView) {
                selectedItemView = itemBinding.root
            }
            //默认选中
            if (item.isSelected == 1) {
                // A flagged item wins, except when one-chapter options are shown and the first
                // option has one chapter. With counts [1, 10, 50] and the flag on 10, the first
                // item stays selected.
                if (allowOneChapterShow) {
                    if (list[0].chapterCount == 1) {

                    } else {
                        selectedItemView = itemBinding.root
                    }
                } else {
                    selectedItemView = itemBinding.root
                }

            }

            if ("zh-tw" != LocaleConfig.currentLanguage()) {
                itemBinding.chapterTxt.text = if (item.chapterCount == 1) {
                    APP.getString(R.string.chapter_c)
                } else {
                    APP.getString(R.string.chapters)
                }
            }

            // The tag shows the percentage taken off: a discount of 0.8 gives (0.8 * 100).toInt()
            // = 80 and 100 - 80 = 20, so "20" fills the format.
            if (item.discount < 1) {
                itemBinding.tvTag.text = String.format(
                    LocaleConfig.locale,
                    APP.getString(R.string.fee_discount_s),
                    (100 - (item.discount * 100).toInt()).toString()
                )
                itemBinding.tvTag.isVisible = true
            } else {
                itemBinding.tvTag.isVisible = false
            }


            // es-es uses a 12sp "next N" label. zh-tw hides the unit view and appends the unit,
            // moving it to a second line with rounded corners when the count is above 9999.
            if ("es-es" == LocaleConfig.currentLanguage()) {
                itemBinding.nextChapterCount.text =
                    APP.getString(R.string.next) + " " + item.chapterCount
                itemBinding.nextChapterCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            } else if ("zh-tw" == LocaleConfig.currentLanguage()) {

                itemBinding.chapterTxt.isVisible = false

                if (item.chapterCount > 9999) {
                    itemBinding.nextChapterCount.text =
                        APP.getString(R.string.next) + item.chapterCount + "\n" + APP.getString(R.string.chapter_c)
                    itemBinding.nextChapterCount.setLines(2)

                    CornerUtil.applyCorner(
                        itemBinding.nextChapterCount,
                        Util.dp(15)
                    )
                } else {
                    itemBinding.nextChapterCount.text =
                        APP.getString(R.string.next) + item.chapterCount + APP.getString(R.string.chapter_c)
                    itemBinding.nextChapterCount.setLines(1)
                }
            } else {
                itemBinding.nextChapterCount.text =
                    APP.getString(R.string.next) + " " + item.chapterCount
                itemBinding.nextChapterCount.setLines(1)
            }

            // Only the read button, not the whole item, changes the selection.
            itemBinding.readButton.setOnClickListener {
                onItemClick(itemBinding, selected, item)
            }
            addView(itemBinding.root)
        }

        // Ids are stored in list order, which getSelectedBatchBuyItem relies on to map a view back
        // to its option.
        binding.batchItemFlow.referencedIds = ids

        // A non-empty list always leaves a selection here, so the callback gets the default option
        // at once.
        if (null != selectedItemView) {
            selectedItemView?.isSelected = true
            selected(getSelectedBatchBuyItem())
        }

        //购买时处理事件
        binding.actionButton.setOnClickListener {
            // Reads the field at click time, so a price that arrives after the items were built is
            // still used.
            val feeResult = this.feeResult
            if (null == feeResult) {
                return@setOnClickListener
            }
            val item = getSelectedBatchBuyItem()
            if (null == item) {
                return@setOnClickListener
            }

            onPurchaseClick(feeResult, item)
        }

        // Auto-buy is turned back on each time the list is rebuilt.
        binding.autoBuyText.isSelected = true
        binding.autoBuyText.setOnClickListener {
            onAutoBuyToggle()
        }
    }


    private fun onAutoBuyToggle() {
        binding.autoBuyText.isSelected = !binding.autoBuyText.isSelected
    }


    /**
     * Also serves retry. Loading is shown on a posted message while the list request starts; the
     * result arrives in onListLoaded through the observer.
     */
    fun requestFeeInfo() {
        post {
            showLoadingDelayed()
        }
        viewModel.loadBatchList(
            bookId,
            startChapterId.toString()
        )
    }

    private fun onRetryClick(textView: AppCompatTextView) {
        // Shows the loading text at once, before the posted state update from requestFeeInfo runs.
        textView.text = APP.getString(R.string.tip_loading)
        requestFeeInfo()
    }
}

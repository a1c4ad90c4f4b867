/*
 * Shows batch chapter-purchase options as a ConstraintLayout. bindBatchItems passes a list of
 * DiscountInfo to populateItems, which inflates one item view per entry, adds it to this layout,
 * lists its id in the Flow helper, picks an initial selection and reports it through a callback.
 * That callback logs a selection event, relabels the action button and fills the price, balance
 * and coupon fields from the item's FeeResultBean. The action button runs actionBuy, which either
 * requests a batch download through BatchViewModel or opens RechargeDialog. selectedView and
 * selectedInfo carry the current choice between item clicks, repopulation and the buy action.
 */
package com.torbedor.read.kt.batchBuyView

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import charge.AutoOrderHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BatchBuyItemViewBinding
import com.torbedor.read.databinding.BatchOrderViewBinding
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItem
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItemList
import com.torbedor.read.kt.batchBuyView.viewmodel.BatchViewModel
import com.torbedor.read.kt.read.models.DiscountInfo
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.topup.dialog.RechargeDialog
import language.LanguageUtil
import org.json.JSONArray
import stat.StatElement
import com.torbedor.iReader.tools.Util as ScreenUtil
import util.TextViewUtil

class BatchBuyViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This is lateinit, so reading it in actionBuy's recharge branch before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityBase: FragmentActivity

    /**
     * Inflating with this view as parent makes the layout's views direct children here;
     * populateItems later adds item views beside them.
     */
    val binding = BatchOrderViewBinding.inflate(LayoutInflater.from(context),this)

    /**
     * Only the purchase-click event uses this; download requests take the book id from the
     * selected item's fee info instead.
     */
    var bookId: String = "0"

    var pageType = "reading"

    /**
     * Passed both to the batch download request and to RechargeDialog.
     */
    var fileName = ""

    /**
     * The getter clamps stored values below 1, so 0 or -5 read as 1; it only feeds the
     * purchase-click event.
     */
    var startChapterId = 1
        get() = if (field <= 0) 1 else field

    /**
     * 是否允许显示只剩1章的价格描述
     * */
    var allowOneChapterShow = true

    private var viewModel = BatchViewModel()

    var isRechargeSuccess = false

    /**
     * Root of the item currently shown as selected; an item click clears it first so only one item
     * looks selected.
     */
    private var selectedView:View? = null

    /**
     * Item that actionBuy acts on; populateItems also uses it to keep the same batch chosen when
     * the list is rebound.
     */
    private var selectedInfo:DiscountInfo? = null

    /**
     * The second argument is false when the button is pressed and true when bindBatchItems buys
     * automatically.
     */
    var btnActionClick: ((DiscountInfo, isAutoBuy: Boolean) -> Unit)? = null

    /**
     * Invoked right before each batch download request, on both purchase paths.
     */
    var hasStartDownLoad: (() -> Unit)? = null


    init {
        // Starts with the flat background and with the status text hidden.
        setPriceInfoBack(false)
        showLoadingState(false)
    }

    /**
     * 价格信息区域在屏幕中的 Y坐标
     * */
    fun getContainerViewY():Int {
        // getLocationOnScreen fills [x, y], so index 1 is the top edge in screen pixels.
        val positionArray = IntArray(2)
        binding.priceInfoBack.getLocationOnScreen(positionArray)
        return positionArray[1]
    }

    /**
     * 上报用的View内容，返回 JSON 数组字符串
     * */
    fun getViewContents(): String {
        // The coupon text is appended only while it is visible, so a hidden coupon adds just a
        // trailing space.
        val topContent = binding.priceText.text.toString() + " " +
                binding.priceValueText.text.toString() + " " +
                        binding.deletePriceText.text.toString()+ " " +
                        (if (binding.couponText.isVisible) binding.couponText.text else "")

        val jsonArray = JSONArray()

        // Each element gets its text and a position string; the entries here use "1", "2", "3" and
        // "5".
        val contentObj1 = StatElement.build((topContent), "1", "none", "none")
        jsonArray.put(contentObj1)

        val contentObj2 = StatElement.build(binding.tvBalance.text.toString(), "2", "none", "none")
        jsonArray.put(contentObj2)

        val contentObj3 = StatElement.build(binding.btnAction.text.toString(), "3", "none", "button")
        jsonArray.put(contentObj3)

        val contentObj4 = StatElement.build(binding.tvAutoBuy.text.toString(), "5", "none", "none")
        jsonArray.put(contentObj4)


        return jsonArray.toString()
    }

    /**
     * 处理购买相关的事件  主要是购买按钮的点击
     */
    private fun actionBuy(){
        // Nothing happens, not even logging, when no item is selected.
        selectedInfo?.let {
            val map = HashMap<String, String>()
            map["b"] = bookId
            map["c"] = startChapterId.toString()
            map["i"] = it.id.toString()
            traceReadEvent("read_purchase_click", map)

            // The callback fires before the branch, so it runs whether or not recharge follows.
            btnActionClick?.invoke(it, false)
            // Free items, or items that need no recharge, store the auto-order choice from the
            // auto-buy toggle and download directly; all others open the recharge dialog.
            if (it.chapter_tpl.isFree || !it.chapter_tpl.isNeedRecharge) {
                // 无需充值，直接购买
                AutoOrderHelper.setAutoOrder(Util.parseInt(it.chapter_tpl.fee_info.book_id), isNovelSelected())
                hasStartDownLoad?.invoke()
                // The start chapter comes from the fee info, not from startChapterId, and the
                // count comes from the selected DiscountInfo.
                viewModel.requestBatchDownloadInfo(
                    it.chapter_tpl.fee_info.book_id,
                    it.chapter_tpl.fee_info.start_chapter_id,
                    it.chapterCount,
                    it.chapter_tpl,
                    it.chapter_tpl.couponKey,
                    fileName
                )

            } else {
                // 需要充值
                RechargeDialog.show(
                    activityBase,
                    it.chapter_tpl,
                    fileName,
                    pageType,
                    "",
                    null,
                    "",
                    0
                )
            }
        }
    }

    /**
     * 清理 Flow 引用的 View
     */
    private fun clearFlowViews(flow: Flow, constraintLayout: ConstraintLayout) {
        // Referenced ids with no matching child are skipped.
        flow.referencedIds.forEach { id ->
            constraintLayout.findViewById<View>(id)?.let {
                constraintLayout.removeView(it)
            }
        }
        // Resetting the ids keeps the Flow from pointing at views that were just removed.
        flow.referencedIds = IntArray(0) // 清空 Flow 的引用
    }

    /**
     * 获取小说是否被选择
     */
    fun isNovelSelected(): Boolean {
        return binding.tvAutoBuy.isSelected
    }

    /**
     * 填充 动态指定章节 批量购买项
     */
    private fun populateItems(list: List<DiscountInfo>, selected: (discountInfo: DiscountInfo)->Unit) {
        // Generated ids are collected in list order, so the Flow lays items out in the same order
        // as the list.
        val views = IntArray(list.size)
        // 沿用上次选择的同章节批量项
        selectedInfo?.let { current ->
            val selectedItem = list.firstOrNull { it.sameChapterBatchItem(current) }
            // When the earlier choice matches a new entry through sameChapterBatchItem, only that
            // entry is flagged; otherwise the list's own flags stay.
            selectedItem?.let {
                list.forEach { info -> info.isSelected = 0 }
                it.isSelected = 1
            }
        }

        val constraintLayout = binding.batchItemFlow
        // Old item views were added to this layout, not to the Flow, so this layout is the one
        // they are removed from.
        clearFlowViews(constraintLayout, this);


        var beSelectedView: View? = null
        var beSelectedDiscountInfo: DiscountInfo? = null
        for ((i, k) in list.withIndex()) {
            val itemView = BatchBuyItemViewBinding.inflate(LayoutInflater.from(context),this, false)
            itemView.root.id = View.generateViewId()
            views[i] = itemView.root.id

            // The first item is the fallback choice when no entry is flagged.
            if (beSelectedView == null) {
                beSelectedView = itemView.root
                beSelectedDiscountInfo = k
            }
            if (k.isSelected == 1) {  // 已经被选择的
                // If the first item covers exactly one chapter and that is allowed, flags are
                // ignored; for counts [1, 10, 50] with 50 flagged, the 1-chapter item stays
                // chosen.
                if (allowOneChapterShow && list[0].chapterCount == 1) {
                    // 允许显示单章且首项只剩一章时，保持默认选中
                } else {
                    beSelectedView = itemView.root
                    beSelectedDiscountInfo = k
                }
            }

            val isTraditionalChinese = "zh-tw" == LanguageUtil.getLanguage()
            if (!isTraditionalChinese) {
                // Traditional Chinese skips this label because it hides chapterTxt further down.
                itemView.chapterTxt.text = if (k.chapterCount == 1) APP.getString(R.string.chapter_c) else APP.getString(R.string.chapters)
            }



            // A discount below 1 shows a percentage-off tag: 0.8 gives 100 - 80 = "20"; toInt
            // truncates the product toward zero.
            if (k.discount < 1) {
                itemView.tvTag.text = String.format(
                    LanguageUtil.locale,
                    APP.getString(R.string.fee_discount_s),
                    (100 - (k.discount * 100).toInt()).toString()
                )
                itemView.tvTag.visibility = VISIBLE
            } else {
                itemView.tvTag.visibility = GONE
            }

            val isSpanish = "es-es" == LanguageUtil.getLanguage()
            if (isSpanish) {
                itemView.nextChapterCount.text = APP.getString(R.string.next) + " " + k.chapterCount
                itemView.nextChapterCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            } else if (isTraditionalChinese) {
                itemView.chapterTxt.visibility = GONE
                // Counts above 9999, five digits or more, go onto two lines with a fixed size of
                // 15dp converted to pixels.
                if (k.chapterCount > 9999) {

                    itemView.nextChapterCount.text = APP.getString(R.string.next) + k.chapterCount + "\n" +
                            APP.getString(R.string.chapter_c)
                    itemView.nextChapterCount.setLines(2)
                    TextViewUtil.applyTextSize(itemView.nextChapterCount, ScreenUtil.dpToPx(15))

                } else {
                    itemView.nextChapterCount.text = (APP.getString(R.string.next) + k.chapterCount +
                            APP.getString(R.string.chapter_c))
                    itemView.nextChapterCount.setLines(1)
                }
            } else {
                itemView.nextChapterCount.text = APP.getString(R.string.next) + " " + k.chapterCount
                itemView.nextChapterCount.setLines(1)

            }


            // A click changes only the visual and stored selection and calls the callback; it does
            // not touch the isSelected flags on the DiscountInfo entries.
            itemView.root.setOnClickListener {

                selectedView?.isSelected = false
                itemView.root.isSelected = true
                selectedView = itemView.root

                selectedInfo = k

                selected(k)
            }
            // Item views are children of this layout; the Flow only positions them through the
            // referenced ids.
            addView(itemView.root)


        }
        // Ids are assigned only after every view has been added.
        binding.batchItemFlow.referencedIds = views

        // The initial choice also triggers the callback once and switches the auto-buy toggle on
        // every time the list is populated.
        beSelectedView?.let { view ->
            beSelectedDiscountInfo?.let { info ->
                selectedView = view
                selectedView?.isSelected = true
                selectedInfo = info
                selected(info)
                binding.tvAutoBuy.isSelected = true
            }
        }


        // Both listeners are set again on each populate, replacing the earlier ones.
        binding.btnAction.setOnClickListener {
            actionBuy()
        }

        binding.tvAutoBuy.setOnClickListener {
            binding.tvAutoBuy.isSelected = !binding.tvAutoBuy.isSelected
        }
    }

    /**
     * 过滤 数据 根据是否需要剔除只剩一章
     */
    private fun BatchBuyItemList.getDiscountInfo(): List<BatchBuyItem> {
        // When single-chapter entries are not allowed, they are filtered out through
        // removeChapterCountOne.
        if (!allowOneChapterShow) {
            return this.removeChapterCountOne()
        }
        return discountInfo
    }

    /**
     * 更新余额等信息
     */
    private fun FeeResultBean.updateFeeViews() {
        // A real price of 0 or less shows the free label instead of a coin amount.
        val realPriceValue = realPrice
        val originPriceValue = fee_info?.originalPrice ?: 0
        // 更新价格
        binding.priceValueText.text =  if (realPriceValue<= 0) APP.getString(R.string.free) else String.format(
            LanguageUtil.locale,
            "%d %s",
            realPriceValue,
            APP.getString(R.string.icoins)
        )
        // A missing fee_info makes the original price 0, so the struck-through price stays hidden.
        if (originPriceValue > realPriceValue) {
            binding.deletePriceText.visibility = View.VISIBLE
            // OR-ing keeps the paint's existing flags while adding the strike-through.
            binding.deletePriceText.paint.flags = binding.deletePriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.deletePriceText.text =
                String.format(LanguageUtil.locale, "%d %s", originPriceValue, APP.getString(R.string.icoins))
        } else {
            binding.deletePriceText.visibility = View.GONE
        }
        // A missing fee_info shows a balance of 0.
        binding.coinBalanceText.text = String.format(
            LanguageUtil.locale,
            "%d %s",
            fee_info?.coin_balance ?: 0,
            APP.getString(R.string.icoins)
        )
        binding.voucherBalanceText.text = String.format(
            LanguageUtil.locale,
            "%d %s",
            fee_info?.vouchers_balance ?: 0,
            APP.getString(R.string.fee_vouchers)
        )
        // Null or blank coupon text hides the coupon line.
        if (this.couponText.isNullOrBlank()) {
            binding.couponText.visibility = View.GONE
        }else {
            binding.couponText.visibility = View.VISIBLE
            binding.couponText.text = APP.getString(R.string.label_coupons) + this.couponText
        }

    }

    /**
     * 展示加载状态/失败
     */
    fun showLoadingState(isError: Boolean, retryCb: (() -> Unit)? = null) {
        val statusText = binding.chargeLoadingText
        // Only an error shows the text; with isError false the text is hidden and the method
        // returns.
        statusText.visibility = if (isError) VISIBLE else GONE
        if (!(statusText.isVisible)) return
        statusText.text = APP.getString(if (isError)R.string.subscription_redeem_error_tips else R.string.tip_loading)
        if (isError) {
            // Tapping the error text switches it to the loading message and runs retryCb; it stays
            // visible until the next showLoadingState call.
            statusText.setOnClickListener {
                statusText.text = APP.getString(R.string.tip_loading)
                retryCb?.invoke()
            }
        }
    }

    /**
     * 绑定数据
     */
    fun bindBatchItems(batchItemList: List<DiscountInfo>?, autoBuy: Boolean = false) {
        // A null list leaves the current items and listeners unchanged.
        batchItemList?.let { list ->
            this.populateItems(list) { item: DiscountInfo ->
                val map = HashMap<String, String>()

                // A missing fee chain becomes the string "null" in the event map.
                map["b"] = item.chapter_tpl?.fee_info?.book_id.toString()
                map["c"] = item.chapter_tpl?.fee_info?.start_chapter_id.toString()
                map["i"] = item.id.toString()
                traceReadEvent("read_choose_purchase_item", map)

                binding.btnAction.text = APP.getString(if (!item.chapter_tpl.isNeedRecharge) R.string.btn_continue_read else R.string.btn_fee_buy_coins)
                item.chapter_tpl.updateFeeViews()

                // Because this lambda captures autoBuy, with autoBuy true every later item click
                // that needs no recharge also starts a download.
                if (autoBuy && !item.chapter_tpl.isNeedRecharge) {
                    this.selectedInfo?.let { info ->
                        this.btnActionClick?.invoke(item, true)
                        val feeBean = item.chapter_tpl
                        AutoOrderHelper.setAutoOrder(Util.parseInt(feeBean.fee_info.book_id), isNovelSelected())
                        hasStartDownLoad?.invoke()
                        // The chapter count is read from selectedInfo, which populateItems assigns
                        // before it invokes this callback.
                        viewModel.requestBatchDownloadInfo(
                            feeBean.fee_info.book_id,
                            feeBean.fee_info.start_chapter_id,
                            info.chapterCount,
                            feeBean,
                            feeBean.couponKey,
                            fileName
                        )
                    }
                }
            }
        }
    }

    /**
     * 设置价格信息区域 背景
     * @param isCornerTop 上面是否是圆角
     */
    fun setPriceInfoBack(isCornerTop: Boolean) {
        // The top-rounded drawable is used when isCornerTop is true; otherwise a plain light-gray
        // fill is set.
        if (isCornerTop) {
            binding.priceInfoBack.setBackgroundResource(R.drawable.bg_rect_f6_corner_tl_tr_18dp)
        } else {
            binding.priceInfoBack.setBackgroundColor(APP.getColor(R.color.color_FFF6F6F6))
        }
    }

    fun clear(){
    }
}

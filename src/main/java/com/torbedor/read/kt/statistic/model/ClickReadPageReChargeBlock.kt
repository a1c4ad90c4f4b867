/*
 * Reports a tap on the chapter-start repurchase button and, at construction, attaches the popup
 * content shown with it. An active retention prize takes priority; otherwise the first visible
 * item of type 16 from the float view and banner manager is used. Payment and recharge fields are
 * public and set by the caller.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

import pm.DateUtil
import banner.FloatViewAndBannerManager as FloatViewAndBannerRepository
import app.popup.PaymentManager

/**
 * 阅读器重新购买按钮点击上报
 */
class ClickReadPageReChargeBlock(
    book_id:String , book_name:String, book_type:String, tg:String
) : BaseReadModels(book_id,book_name,book_type,tg) {
    var is_auto_buy = false
    var icoins_price : String? = ""
    var icoins_balance : String? = ""
    var ivouchers_balance : String? = ""
    var pay_amount : String? = ""
    /**
     * The button field and the three "none" fields start with non-empty defaults, so they report a
     * value even if the caller never sets them.
     */
    var button : String? = "purchase"
    var recharge_sub_id : String? = ""
    var icoins_recharge : String? = ""
    var ivouchers_recharge : String? = ""
    var payment_method : String? = "none"
    var new_user_ivouchers : String? = "none"
    var top_up_card_ivouchers : String? = "none"
    var contentText : String? = null
    var contentID : String? = null
    var content : String? = null

    init {
        setEventName("click_Readpage_Recharge_Content")
        setPointId("649")
        setBlock("章首")
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
        val prize = PaymentManager.getInstance().getActivityPrizeInfo()?.receivePrize
        if (prize != null) { //优先级最高的弹窗活动为挽留弹窗
            // The text joins the retention label, the prize's recharge text and its countdown,
            // with countDownNum multiplied by 1000 before formatting; for example, 90 becomes
            // 90000.
            contentText = "${APP.getAppContext().resources.getString(R.string.retain_person_text)} ${prize.personRechargeText} (${
                Util.getCountdownTimeText(
                    prize.countDownNum * 1000
                )
            })"
            contentID = prize.activityId.toString()
            content = ContentParam.toJsonStr(ContentParam(contentText,0,contentID,"activity"))
        } else {
            // 16: type of the floating views / banners queried for the popup content
            val itemTemplate = FloatViewAndBannerRepository.getVisibleItemsTemplate17(16)
            // Requires a non-empty list whose first item has a title; otherwise contentText,
            // contentID and content all stay null.
            if (itemTemplate?.isNotEmpty() == true && itemTemplate[0].title != null) {
                contentText = "${FloatViewAndBannerRepository.getVisibleItemsTemplate17(16)?.get(0)!!.title} ${FloatViewAndBannerRepository.getVisibleItemsTemplate17(16)?.get(0)!!.sub_title}"
                contentID = itemTemplate[0].id.toString()
                content = ContentParam.toJsonStr(ContentParam(contentText,0,contentID,"popup"))
            }
        }
    }
}

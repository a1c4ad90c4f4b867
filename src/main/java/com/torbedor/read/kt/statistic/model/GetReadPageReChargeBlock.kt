/*
 * Builds the analytics event for the recharge block shown at a chapter's start, filling its
 * content from whichever promotion is available at construction. It first checks the payment
 * manager's activity prize. If there is none, it falls back to the first item returned by
 * getVisibleItemsTemplate17(16) on the float and banner manager. Either branch ends by storing a
 * ContentParam JSON string.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import app.popup.PaymentManager
import banner.FloatViewAndBannerManager as BookBottomFloatReport
import pm.DateUtil

class GetReadPageReChargeBlock(
    book_id: String,
    book_name: String,
    book_type: String,
    tg: String
) :
    BaseReadModels(book_id, book_name, book_type, tg) {


    /**
     * These three stay null unless one of the branches in init fills them.
     */
    var content: String? = null
    var contentID: String? = null
    var contentText: String? = null
    var is_auto_buy = false

    init {
        eventName = "get_Readpage_Recharge_Block"
        pointId = "646"
        block = "章首"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        val readBookInfo = PaymentManager.getInstance().activityPrizeInfo
        // Prize branch: the text joins the localized retain string, the prize's recharge text and
        // a countdown in brackets. countDownNum is multiplied by 1000 before formatting, so 90
        // becomes 90000.
        if (readBookInfo?.receivePrize != null) {
            contentText = APP.getAppContext()
                .resources.getString(R.string.retain_person_text) + " " + readBookInfo.receivePrize
                .personRechargeText + " (" + Util.getCountdownTimeText(readBookInfo.receivePrize.countDownNum * 1000) + ")"
            contentID = readBookInfo.receivePrize.activityId.toString()
            // Content is tagged "activity" with index 0 and the prize's activity id.
            content = ContentParam.toJsonStr(ContentParam(contentText, 0, contentID, "activity"))
        } else {
            val mAllReadBaseDialogFragment = BookBottomFloatReport

            val mNewNoAdConfig =
                mAllReadBaseDialogFragment.getVisibleItemsTemplate17(16)
            // If the list is null, is empty or its first title is null, content, contentID and
            // contentText all stay null.
            if (mNewNoAdConfig != null && mNewNoAdConfig.isNotEmpty() && mNewNoAdConfig[0].title != null) {
                // The list is fetched again for the title and the subtitle, and the content is
                // tagged "popup".
                val title = mAllReadBaseDialogFragment.getVisibleItemsTemplate17(16)?.get(0)!!.title
                contentText = title + " " + mAllReadBaseDialogFragment.getVisibleItemsTemplate17(16)?.get(0)!!.sub_title
                contentID = mNewNoAdConfig[0].id.toString()
                content = ContentParam.toJsonStr(ContentParam(contentText, 0, contentID, "popup"))
            }
        }
    }


}

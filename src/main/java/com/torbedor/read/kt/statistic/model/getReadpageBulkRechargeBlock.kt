/*
 * Builds the show event for the bulk-recharge block at the top of a reader chapter. It derives
 * page_key from an optional act id and picks a page name from two sources.
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils
import pm.DateUtil

class getReadpageBulkRechargeBlock(
    bookName: String?, bookId: String,
    pageName: String,
    actId: String
) : EventModel() {
    val block_id = "bulk_readpage_recharge"      //点击区域ID
    val block_type = "bulk_readpage_recharge"    // 点击区域类型

    init {
        eventName = "get_readpage_bulk_recharge_block"
        block = "章首"
        page_type = "reading"
        // A non-empty actId is prefixed, so actId "12" with bookId "88" gives "12_88"; an empty
        // actId leaves just the book id.
        if (!TextUtils.isEmpty(actId)) {
            page_key = "${actId}_${bookId}"
        } else {
            page_key = bookId
        }
        page = bookName ?: ""
        // A non-empty pageName wins over bookName; if bookName is null and pageName is empty, page
        // ends up as "".
        if(!TextUtils.isEmpty(pageName)){
            page = pageName
        }
        event_time = DateUtil.now().toString()
        page_arrive_key = if ("newbookdetail" == page_type) {
            EnterBookDetailPage.s_page_arrive_key
        } else
            EnterReadPage.s_page_arrive_key
    }
}

/*
 * Attaches exposure-tracking properties to views on the VIP page through ExposureTracker. Each
 * function marks the view with an event name, fills a flat array of alternating key and value
 * strings, and passes that array spread to setProperties. The two ranking functions derive block
 * and position fields from a rank list model and an optional ranking item. traceExposeGetVipBlock
 * copies those fields from prepared block, page and source parameter objects. All three read
 * EnterVipEventModel.s_page_arrive_key when they run, so they carry whatever key was last stored
 * there.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View

import statistic.ExposureTracker

import com.torbedor.read.kt.bookstore.model.BookStoreItemRank
import com.torbedor.read.kt.bookstore.model.BookStoreListModel

/**
 *  会员权益点击模块时的打点
 *
 * 页面类型：会员页
 *
 */
 fun GetVipPosition(
    view: View,
    pageEvent: PageEventParam?,
    bean: BookStoreListModel<BookStoreItemRank>,
    rankingBean: BookStoreItemRank?,
    position: Int
) {
    ExposureTracker.markView(view, "get_vip_position")
    // The 36 slots hold 18 key/value pairs: each even index is a key and the next odd index is its
    // value, so the size must grow with any added pair.
    val params = arrayOfNulls<String>(36)
    val mPageEvent = pageEvent
    // A missing event and a null page_key both become "none".
    val pageKey = if (mPageEvent?.page_key == null) "none" else mPageEvent.page_key
    params[0] = "page_type"
    params[1] = "vip"
    params[2] = "page"
    params[3] = "VIP"
    params[4] = "page_key"
    params[5] = pageKey
    params[6] = "page_number"
    // page_number arrives zero-based and is logged one-based, so a null event gives 0 + 1 = "1"
    // and a page_number of 2 gives "3".
    params[7] =
        ((mPageEvent?.page_number ?: 0) + 1).toString()

    params[8] = "block_id"
    params[9] = if(bean?.mRankID == null) "none" else (bean?.mRankID).toString()
    params[10] = "block_number"
    // The caller passes a zero-based position, so position 0 is logged as "1".
    params[11] = (position + 1).toString()
    params[12] = "block_type"
    // block_type falls back to "none" when StyleTypeToEventType maps the rank type to null.
    params[13] = if(StyleTypeToEventType(bean.mRankType) == null ) "none" else (StyleTypeToEventType(bean.mRankType)).toString()
    params[14] = "block"
    // block joins the block type and the ranking name with a dash: a type "rank" with name "Hot"
    // gives "rank-Hot", and a missing name gives "rank-none".
    params[15] = (StyleTypeToEventType(bean.mRankType) +  "-" +
            if(rankingBean?.rankingTypeName == null) "none" else (rankingBean.rankingTypeName).toString())

    params[16] = "position"
    params[17] = if (rankingBean?.rankingTypeName == null) "none" else rankingBean.rankingTypeName
    params[18] = "position_id"
    params[19] =  if (rankingBean?.rankingRuleId == null) "none" else rankingBean.rankingRuleId.toString()

    params[20] = "position_type"
    params[21] = "ranking"

    params[22] = "content"
    params[23] = ""

    //	上个页面信息
    params[24] = "pointId"
    // The point id is fixed, and the from_page fields are sent empty because this function takes
    // no source information.
    params[25] = "965"
    params[26] = "from_page"
    params[27] = ""
    params[28] = "from_page_type"
    params[29] = ""
    params[30] = "from_page_key"
    params[31] = ""
    params[32] = "page_arrive_key"
    params[33] = EnterVipEventModel.s_page_arrive_key
    params[34] = "log_version"
    params[35] = "1.0.1"

    // The array is spread into varargs, so setProperties receives the pairs in index order.
    ExposureTracker.setProperties(view, *params)

}

/**
 *  会员权益点击模块内容时的打点
 *
 * 页面类型：会员页
 *
 */
fun GetVipRankingPosition(
    view: View,
    pageEvent: PageEventParam?,
    bean: BookStoreListModel<BookStoreItemRank>,
    rankingBean: BookStoreItemRank?,
    position: Int
) {
    // Builds the same 36 properties as GetVipPosition, including pointId "965"; only the event
    // name marked on the view differs.
    ExposureTracker.markView(view, "get_vip_content")
    val params = arrayOfNulls<String>(36)
    val mPageEvent = pageEvent
    val pageKey = if (mPageEvent?.page_key == null) "none" else mPageEvent.page_key
    params[0] = "page_type"
    params[1] = "vip"
    params[2] = "page"
    params[3] = "VIP"
    params[4] = "page_key"
    params[5] = pageKey
    params[6] = "page_number"
    params[7] =
        ((mPageEvent?.page_number ?: 0) + 1).toString()

    params[8] = "block_id"
    params[9] = if(bean?.mRankID == null) "none" else (bean?.mRankID).toString()
    params[10] = "block_number"
    params[11] = (position + 1).toString()
    params[12] = "block_type"
    params[13] = if(StyleTypeToEventType(bean.mRankType) == null ) "none" else (StyleTypeToEventType(bean.mRankType)).toString()
    params[14] = "block"
    params[15] = (StyleTypeToEventType(bean.mRankType) +  "-" +
            if(rankingBean?.rankingTypeName == null) "none" else (rankingBean.rankingTypeName).toString())

    params[16] = "position"
    params[17] = if (rankingBean?.rankingTypeName == null) "none" else rankingBean.rankingTypeName
    params[18] = "position_id"
    params[19] =  if (rankingBean?.rankingRuleId == null) "none" else rankingBean.rankingRuleId.toString()

    params[20] = "position_type"
    params[21] = "ranking"

    params[22] = "content"
    params[23] = ""

    //	上个页面信息
    params[24] = "pointId"
    params[25] = "965"
    params[26] = "from_page"
    params[27] = ""
    params[28] = "from_page_type"
    params[29] = ""
    params[30] = "from_page_key"
    params[31] = ""
    params[32] = "page_arrive_key"
    params[33] = EnterVipEventModel.s_page_arrive_key
    params[34] = "log_version"
    params[35] = "1.0.1"

    ExposureTracker.setProperties(view, *params)

}

/**
 * 曝光打点
 *  @param blockEvent：  榜单公共块参数
 *  @param pageEvent: page 页面参数
 *  @param frompage： 来源参数
 *  @param position: 推荐位名称
 *  @param positionId 资源位Id
 *  @param positionType 资源位类型
 *
 */
 fun traceExposeGetVipBlock(
    view: View, pageEvent: PageEventParam?,
    blockEvent: BlockEventParam?, frompage: FromPageParam?,
    position: String? = "none", positionId: String? = "none",
    positionType: String? = "none"
) {
    // Uses the same event name as GetVipRankingPosition, but with a different property set and
    // pointId "966".
    ExposureTracker.markView(view, "get_vip_content")
    // Missing block or page parameters count as index 0, so both are logged as "1".
    val block_number: Int = blockEvent?.block_number ?: 0

    val page_number: Int = pageEvent?.page_number ?: 0

    // The 34 slots hold 17 key/value pairs. Missing page, block and source strings become empty
    // strings here, while the position fields fall back to "none".
    val params = arrayOfNulls<String>(34)

    params[0] = "page_type"
    params[1] = "vip"
    params[2] = "page"
    params[3] = "VIP"
    params[4] = "page_key"
    params[5] = pageEvent?.page_key ?: ""
    params[6] = "page_number"
    params[7] = (page_number + 1).toString()
    params[8] = "block_id"
    params[9] = blockEvent?.block_id ?: ""
    params[10] = "block_type"
    params[11] = blockEvent?.block_type ?: ""
    params[12] = "block"
    params[13] = blockEvent?.block ?: ""
    params[14] = "block_number"
    // block_number is zero-based, so a value of 4 is logged as "5".
    params[15] =
        (block_number + 1).toString()
    params[16] = "from_page"
    params[17] = frompage?.fromPage ?: ""
    params[18] = "from_page_type"
    params[19] = frompage?.fromPageType ?: ""
    params[20] = "from_page_key"
    params[21] = frompage?.fromPageKey ?: ""
    params[22] = "pointId"
    params[23] = "966"
    params[24] = "position"
    // The parameter defaults already give "none", and an explicit null argument is also turned
    // into "none" here.
    params[25] =  position ?: "none"
    params[26] = "position_id"
    params[27] = positionId ?: "none"
    params[28] = "position_type"
    params[29] =  positionType ?: "none"
    params[30] = "page_arrive_key"
    params[31] = EnterVipEventModel.s_page_arrive_key
    params[32] = "log_version"
    params[33] = "1.0.1"

    ExposureTracker.setProperties(view, *params)

}

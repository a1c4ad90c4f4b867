/*
 * Attaches exposure properties to views on the book-store page. Each tracker first marks the view
 * with its event name through ExposureTracker and then sets flat name/value pairs on that same
 * view, so markView comes before setProperties. Missing page or block data falls back to "none" or
 * an empty string, and zero-based indices are reported one-based. StyleTypeToEventType turns
 * section style strings into the block_type values both trackers send.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View

import statistic.ExposureTracker

import com.torbedor.read.kt.bookstore.model.BookStoreItemRank
import com.torbedor.read.kt.bookstore.model.BookStoreListModel

/**
 * Ranking-position exposure. page_number and position are shifted by one, so 0 and 2 report "1"
 * and "3". block joins the mapped type with the ranking name: mRankType "ranking" and name "Hot"
 * give "ranking-Hot", and a null rankingBean gives "ranking-none".
 */
fun GetFreqPosition(
    view: View,
    pageEvent: PageEventParam?,
    bean: BookStoreListModel<BookStoreItemRank>,
    rankingBean:BookStoreItemRank?,
    position: Int) {
    ExposureTracker.markView(view, "get_freq_position")
    ExposureTracker.setProperties(
        view,
        "page_type", "freq",
        "page", pageEvent?.page ?: "none",
        "page_key", pageEvent?.page_key ?: "none",
        "page_number", ((pageEvent?.page_number?.toInt() ?: 0) + 1).toString(),
        "block_id", bean.mRankID ?: "none",
        "block_number", (position + 1).toString(),
        "block_type", StyleTypeToEventType(bean.mRankType),
        "block", StyleTypeToEventType(bean.mRankType) + "-" + (rankingBean?.rankingTypeName ?: "none"),
        "position", (rankingBean?.rankingTypeName ?: "none"),
        "position_id",rankingBean?.rankingRuleId?.toString()?:"none",
        "position_type", "ranking",
        "content", "",
        "pointId", "965",
        "from_page", "",
        "from_page_type", "",
        "from_page_key", "",
        "page_arrive_key", "freq",
        "log_version", "1.0.1"
    )
}


/**
 * Most styles map to the same string, but the three SECTION_STYLE values and AD_STYLE_SMALL_IMG
 * get short names, and newUserSectionV2 becomes "flipBook". An unlisted or null style keeps the
 * starting "none".
 */
fun StyleTypeToEventType(styleType: String?): String {
    var styleType2 = "none"
    when (styleType) { //style_type
        "SECTION_STYLE_SINGLE_BOOK_HORIZON_ROW" -> {
            styleType2 = "oneBook"
        }
        "SECTION_STYLE_SINGLE_ROW_VERTICAL" -> {
            styleType2 = "oneLine"
        }
        "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW" -> {
            styleType2 = "moreLine"
        }
        "AD_STYLE_SMALL_IMG" -> {
            styleType2 = "ad"
        }
        "newUserSection" -> {
            styleType2 = "newUserSection"
        }
        "newUserSectionV2" -> {
            styleType2 = "flipBook"
        }

        "ranking" -> {
            styleType2 = "ranking"
        }
        "base_category" -> {
            styleType2 = "base_category"
        }
        "aggregate" -> {
            styleType2 = "aggregate"
        }
        "signIn" -> {
            styleType2 = "signIn"
        }
        "readTask" -> {
            styleType2 = "readTask"
        }
        "tag" -> {
            styleType2 = "tag"
        }
    }
    return styleType2
}

/**
 * Block exposure built from caller-supplied page, block and source-page data. Missing string
 * fields become empty strings, while the three position fields fall back to "none" both when left
 * out and when null is passed.
 */
fun traceExposeGetFreqBlock(
    view: View,
    pageEvent: PageEventParam?,
    blockEvent: BlockEventParam?,
    frompage: FromPageParam?,
    position :String? = "none",
    positionId:String? = "none",
    positionType:String? = "none",) {
    // Both values are zero-based in the params, so a missing block or page reports "1" after the
    // shift below.
    val block_number = blockEvent?.block_number ?: 0
    val InPageNumber = pageEvent?.page_number ?: 0

    ExposureTracker.markView(view, "get_freq_block")
    ExposureTracker.setProperties(view,
        "page_type", pageEvent?.page_type ?: "",
        "page", pageEvent?.page ?: "",
        "page_key", pageEvent?.page_key ?: "",
        "page_number", (InPageNumber + 1).toString(),
        "block_id", blockEvent?.block_id ?: "",
        "block_type", blockEvent?.block_type ?: "",
        "block", blockEvent?.block ?: "",
        "block_number", (block_number + 1).toString(),
        "from_page", frompage?.fromPage ?: "",
        "from_page_type", frompage?.fromPageType ?: "",
        "from_page_key", frompage?.fromPageKey ?: "",
        "pointId", "966",
        "position",position?:"none",
        "position_id",positionId?:"none",
        "position_type",positionType?:"none",
        "page_arrive_key", "freq",
        "log_version", "1.0.1")
}

/*
 * Holds one book's detail record and derives display text from its raw fields. It covers the
 * author list, the end of a running free or promo window, the discount rate, the base and current
 * price labels, the serial status, a tag array and the word count or file size. Each derived value
 * is a getter recomputed on every read from the constructor fields, app string resources and, for
 * the time window, the current clock. Nothing is cached, so results can change between reads.
 */
package com.torbedor.read.kt.model

import android.text.TextUtils
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.delayunlock.bean.DelayInfo
import org.json.JSONArray
import pm.StringUtil

data class BookDetail(
    val area: List<Any>,
    val attempt_file_size: Int,
    val authors: List<Author>?,
    val base_price: Int,
    val chapter_begin: Int,
    val chapter_count: Int,
    val chapter_price_unit: Int,
    val copyBelong: String,
    val copyright_code: String,
    val cover: String,
    val description: String,
    val fee_unit: Int,
    val file_size: Int,
    val full_name: String,
    var id: Int,
    val is_ad_free: Int,
    val is_complete: Boolean,
    val is_free: Boolean,
    val is_kr_forbid: Boolean,
    val is_left_start: Int,//该值=1表示章节左侧
    val is_vouchers: Int,
    val isbn: String,
    val lang: Int,
    val last_chapter_time: String,
    val name: String,
    val original_flag: Boolean,
    val pic_drama: Any,
    val porn: Int,
    val preview: List<Any>,
    val price: Double,
    val price_per_unit: Int,
    val promo_type: Int,
    val pub_price: Double,
    val pub_price_unit: String,
    val publisher: String,
    val put_away_date: String,
    val rel_book: RelBook,
    val score: Float,
    val tags: List<Tag>?,
    val type: Int,
    val vip_price: Int,
    val word_count: Int,
    val free_start_time: String,
    val free_end_time: String,
    val promo_start_time: String,
    val promo_end_time: String,
    val popular_count: String?,
    val comment: Comment?,
    val has_batch_discount: Int,
    var trial_content: String?,
    val copyright_limited: Int? = 0,
    val delay_info: DelayInfo? = null,//延迟解锁相关信息
) {

    /**
     * Joins author names with the default comma-and-space separator; a null author list gives an
     * empty string.
     */
    val authorString: String
        get() = authors?.joinToString { it.name } ?: ""

    val endTime: String
        get() {
            var endTimeStr = ""
            // A free book takes precedence; the promo window is only checked when is_free is false
            // and promo_type is nonzero.
            if (is_free) {
                val startTime = Util.dateStr2Long(free_start_time)
                val endMillis = Util.dateStr2Long(free_end_time)
                val currentTime = System.currentTimeMillis()
                // The range excludes both ends: with start 1000 and end 5000 ms, a current time of
                // 1000 or 5000 yields no end time, while 1001 through 4999 keep free_end_time.
                if (currentTime in startTime + 1 until endMillis) {
                    endTimeStr = free_end_time
                } else
                    endTimeStr = ""
            } else if (promo_type != 0) {
                val startTime = Util.dateStr2Long(promo_start_time)
                val endMillis = Util.dateStr2Long(promo_end_time)
                val currentTime = System.currentTimeMillis()
                if (currentTime in startTime + 1 until endMillis) {
                    endTimeStr = promo_end_time
                } else
                    endTimeStr = ""
            }
            // The end time is formatted into book_end_time only when StringUtil.isNullWord does
            // not flag it; otherwise the result is empty.
            return if (!StringUtil.isNullWord(endTimeStr))
                APP.getString(R.string.book_end_time, endTimeStr)
            else {
                ""
            }
        }

    val priceDiscountRate: Float //折扣率 默认1 不打折
        get() {
            val rate: Float
            // Ratio of current unit price to base price: price_per_unit 80 with base_price 100
            // gives 0.8. A zero current price gives 0, and a nonzero current price with a
            // non-positive base price gives 1.
            rate = if (price_per_unit == 0) {
                0f
            } else {
                if (base_price > 0) {
                    price_per_unit * 1f / base_price
                } else {
                    1f
                }
            }
            return rate
        }

    /**
     * 获取底价 标价信息
     */
    val priceInfo: Array<String>
        get() {

            // The suffix starts as the coin label. fee_unit 20 appends a per-unit label chosen by
            // type and chapter_price_unit, and any other chapter_price_unit keeps the plain coin
            // suffix.
            var priceInfo = " " + APP.getString(R.string.icoins)
            if (fee_unit == 10) {// icoins
                priceInfo = " " + APP.getString(R.string.icoins)
            } else if (fee_unit == 20) {
                if (type == 2) {
                    priceInfo = " " + APP.getString(R.string.icoins) + "/" + APP.getString(R.string.chapter_cartoon)
                } else {
                    if (chapter_price_unit == 0) {
                        priceInfo = " " + APP.getString(R.string.icoins) + "/" + APP.getString(R.string.book_detail_word_count_depict)
                    } else if (chapter_price_unit == 1) {
                        priceInfo = " " + APP.getString(R.string.icoins) + "/" + APP.getString(R.string.chapter_txt)
                    }
                }
            }
            var basePrice = if (base_price == 0) {
                APP.getString(R.string.free)
            } else {
                base_price.toString() + priceInfo
            }

            val curPrice = if (price_per_unit == 0) {
                APP.getString(R.string.free)
            } else {
                price_per_unit.toString() + priceInfo
            }
            // A base price lower than the current price is dropped, so base 50 with current 80
            // returns an empty first entry and the 80 label second.
            if (base_price < price_per_unit) {
                basePrice = ""
            }
            // The second entry is emptied when it equals the base label: base 100 and current 100
            // give only the base label, and both zero give the free label then empty.
            return arrayOf(basePrice, if (basePrice == curPrice) "" else curPrice)
        }

    val status: String
        get() {
            var status = ""
            // Types 0 and 2 run identical logic; type 1 and any other type leave the status empty.
            when (type) {
                0 -> status =
                    if (is_complete) APP.getString(R.string.book_status_completed) else if (!TextUtils.isEmpty(
                            last_chapter_time
                        )
                    ) BookDetailFragment.formatRelativeTime(
                        last_chapter_time,
                        APP.getResources()
                    ) else ""
                1 -> {
                }
                2 -> status =
                    if (is_complete) APP.getString(R.string.book_status_completed) else if (!TextUtils.isEmpty(
                            last_chapter_time
                        )
                    ) BookDetailFragment.formatRelativeTime(
                        last_chapter_time,
                        APP.getResources()
                    ) else ""
            }
            // Only a non-empty relative time for an unfinished book is wrapped in
            // book_status_info; the completed label is returned as is.
            if (!TextUtils.isEmpty(status) && !is_complete) status = String.format(
                APP.getString(R.string.book_status_info),
                status
            )

            return status
        }

    fun getTagsJsonArray(): JSONArray? {
        return if (tags != null)
            // Builds a JSON array of tag names only; null tags give null, and an empty list gives
            // an empty array.
            JSONArray(tags.map { it -> it.name })
        else null
    }

    val wordCount: String
        get() {
            var wordcount = ""
            when (type) {
                // The word count is shown in thousands using integer division, so 12,345 words
                // shows 12. Type 1 shows a formatted file size instead, and other types or
                // non-positive values give an empty string.
                0 -> wordcount =
                    if (word_count > 0) APP.getString(R.string.book_word_num) + word_count / 1000 + APP.getString(
                        R.string.book_detail_word_count_depict
                    ) else ""
                1 -> wordcount =
                    if (file_size > 0) APP.getString(R.string.book_file_size) + Util.fileSize2Str(
                        file_size.toLong()
                    ) else ""
            }
            return wordcount
        }
}

/*
 * Bundles the current chapter's fee result, preloaded chapter text keyed by chapter id, and batch
 * purchase info, and derives from them each chapter's preview state and whether the user's balance
 * covers the price.
 */
package com.torbedor.read.kt.read.models

import androidx.annotation.Keep
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean

/**
 * 阅读器中鉴权和购买界面的聚合数据实体
 */
@Keep
data class ReadFeePageAggregation(

    //当前章节鉴权结果
    val getChapterFeeTpl: FeeResultBean,

    // 预加载章节内容
    val preChapterContent: HashMap<String, String>,

    //章节批量购买信息
    val getBatchDiscountPortrait: BatchDiscountInfo?,
) {


    companion object {
        const val PREVIEW_STATUS_DEFAULT = 0

        const val PREVIEW_STATUS_ERROR = 1

        const val PREVIEW_STATUS_LOADING = 0

        const val PREVIEW_STATUS_VALID = 2
    }

    fun isFeeFullUnit(): Boolean {
        return getChapterFeeTpl.fee_info.fee_unit == 10
    }

    /**
     * A stored error marker gives ERROR, any other non-blank text gives VALID, and a missing or
     * blank entry gives LOADING.
     */
    fun previewStatus(chapterId: String): Int {
        return if (preChapterContent[chapterId] == "fee_preview_load_error") {
            PREVIEW_STATUS_ERROR
        } else if (!preChapterContent[chapterId].isNullOrBlank()) {
            PREVIEW_STATUS_VALID
        } else {
            PREVIEW_STATUS_LOADING
        }
    }

    fun isError(chapterId: String): Boolean {
        return preChapterContent[chapterId] == "fee_preview_load_error"
    }

    /**
     * 判断余额是否足够购买当前章节
     */
    fun isBalanceEnough(): Boolean {
        getChapterFeeTpl.fee_info?.also {
            var usePrice = it.price
            getChapterFeeTpl?.also {
                // Only the first voucher is applied: price 100 at discount 0.5 gives 50, rounded
                // down to a multiple of 6 as 48, which replaces the list price.
                if (!it.voucher_list.isNullOrEmpty()) {
                    val voucherBean = it.voucher_list!![0]

                    // 根据使用券的实际付费计算
                    val voucherPrice =
                        (it.fee_info.price * voucherBean.discount).toInt()
                    // 向下取整到6
                    usePrice = voucherPrice - voucherPrice % 6
                }
            }

            val coinBalance = it.coin_balance
            // The voucher balance counts toward payment only when vouchers are allowed, otherwise
            // coins alone are compared with the price.
            val couponBalance = if (it.is_vouchers_allowed) {
                it.vouchers_balance
            } else {
                0
            }
            return if (coinBalance + couponBalance >= usePrice) {
                true
            } else {
                false
            }
        }
        // Reached only when fee_info is null.
        return false

    }
}

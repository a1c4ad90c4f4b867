/*
 * Builds the fb_pay_success analytics event for a completed payment. EventModel is constructed
 * with the current page event from EventTracker, and init stamps the current time. The factory
 * getFbPaySuccess copies the order, fee, amount and trial values as given, and replaces each null
 * or blank book field with "none". The helpers getPurchaseType and getFreeTryInt turn raw inputs
 * into the integer codes that purchase_type and is_free_trial hold.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import bq.EventTracker

class FbPaySuccess : EventModel(EventTracker.getCurrentPageEvent()) {
    var order_id: String? = ""
    var fee_id: String? = ""
    var recharge_type: String? = ""
    var purchase_type = PURCHASE_TYPE_SUB
    var pay_amount: String? = ""
    var is_free_trial = 0
    var book_id: String? = ""
    var book_author: String? = ""
    var book_category: String? = ""
    var book_words: String? = ""

    companion object {
        fun getFbPaySuccess(
            orderId: String?,
            feeId: String,
            rechargeType: String,
            purchaseType: Int,
            payAmount: String,
            isFreeTrail: Int,
            bookId: String?,
            bookAuthor: String?,
            bookCategory: String?,
            bookWords: String?
        ): FbPaySuccess {
            // init has already run when apply executes, so event_time is the construction time,
            // not the time these fields are filled.
            return FbPaySuccess().apply {
                order_id = orderId
                fee_id = feeId
                recharge_type = rechargeType
                purchase_type = purchaseType
                pay_amount = payAmount
                is_free_trial = isFreeTrail
                // A book_id that is null, empty or whitespace such as "  " becomes "none". The
                // author, category and words fields below follow the same rule.
                book_id = if (bookId.isNullOrBlank()) {
                    "none"
                } else {
                    bookId
                }
                book_author = if (bookAuthor.isNullOrBlank()) {
                    "none"
                } else {
                    bookAuthor
                }
                book_category = if (bookCategory.isNullOrBlank()) {
                    "none"
                } else {
                    bookCategory
                }
                book_words = if (bookWords.isNullOrBlank()) {
                    "none"
                } else {
                    bookWords
                }
            }
        }

        const val PURCHASE_TYPE_SUB = 1
        const val PURCHASE_TYPE_PURCHASE = 2

        /**
         * Only the exact lowercase string "subs" gives PURCHASE_TYPE_SUB (1). Anything else, such
         * as "SUBS" or "", gives PURCHASE_TYPE_PURCHASE (2).
         */
        fun getPurchaseType(type: String): Int {
            return if ("subs" == type) {
                PURCHASE_TYPE_SUB
            } else {
                PURCHASE_TYPE_PURCHASE
            }
        }

        /**
         * Returns 1 for a free trial and 2 otherwise, so the field default of 0 never comes from
         * here.
         */
        fun getFreeTryInt(isFreeTry: Boolean): Int {
            return if (isFreeTry) {
                1
            } else {
                2
            }
        }

        const val SUB_TYPE_TRIAL = 1
        const val SUB_TYPE_SUBSCRIBE = 2
    }

    init {
        eventName = "fb_pay_success"
        this.event_time = DateUtil.currentTime().toString()
    }
}

/*
 * Data class for one task item whose computed properties each look up the first gift in gift_list
 * with type_id equal to TYPE_VOUCHER and expose one field of it, with a default when no such gift
 * is found.
 */
package com.torbedor.read.kt.model

data class TaskItemBean(
    val description: String,
    val display_name: String,
    val gift_list: List<Gift>?,
    val id: String,
    val op_info: OpInfo?,
    val status: Status?,
    val target_info: TargetInfo?,
    val show_type: String
) {

    /**
     * Gift type ids; only TYPE_VOUCHER is compared within this class.
     */
    companion object {
        const val TYPE_ICOIN = 284
        const val TYPE_VOUCHER = 9047//代金券
        const val TYPE_EXP = 530
        const val TYPE_INVITE_NEW = -1//邀请新人任务
        const val TYPE_INVITE_NEW_CASH = -2
    }

    /**
     * Empty string when gift_list is null or holds no voucher gift.
     */
    val iVouchers: String
        get() {
            return gift_list?.firstOrNull {
                it.type_id == TYPE_VOUCHER
            }?.amount ?: ""
        }
    val iVouchersInt: Int
        get() {
            // Falls back to 0 when no voucher gift exists or its amount is not an integer, e.g.
            // "12" gives 12 and "1.5" gives 0.
            return try {
                (gift_list?.firstOrNull {
                    it.type_id == TYPE_VOUCHER
                }?.amount ?: "0").toInt()
            } catch (e: Exception) {
                0
            }
        }
    val iVouchersPicUrl: String
        get() {
            return gift_list?.firstOrNull {
                it.type_id == TYPE_VOUCHER
            }?.pic_url ?: "https://"
        }
    /**
     * 0 when there is no voucher gift.
     */
    val giftId: Int
        get() {
            return gift_list?.firstOrNull {
                it.type_id == TYPE_VOUCHER
            }?.gift_id ?: 0
        }
}

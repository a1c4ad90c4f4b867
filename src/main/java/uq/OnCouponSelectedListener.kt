/*
 * Callback for a chosen coupon and its position; null marks a cancel.
 */
package uq

import com.torbedor.iReader.nativeBookStore.model.CouponBean

interface OnCouponSelectedListener {
    fun onCouponSelected(couponBean: CouponBean?, position: Int)
}

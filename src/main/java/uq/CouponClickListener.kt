/*
 * On click, registers a coupon-selection callback on the fee window, then opens the coupon list
 * screen with the coupons and the last chosen position, and logs a "coupon" order event.
 */
package uq

import android.content.Intent
import android.view.View
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon
import com.torbedor.iReader.nativeBookStore.model.CouponBean

class CouponClickListener(
    private val feeWindow: FeeWindow,
    private val coupons: ArrayList<CouponBean>?
) : View.OnClickListener {
    /**
     * Kept across clicks so the coupon screen reopens at the last selected entry; it starts at 0.
     */
    private var selectedPosition = 0
    override fun onClick(v: View) {
        feeWindow.setListener(object : OnCouponSelectedListener {
            override fun onCouponSelected(couponBean: CouponBean?, position: Int) {
                selectedPosition = position
                feeWindow.applyCoupon(couponBean)
                // A null coupon is logged as a cancel and any other coupon as a confirm.
                feeWindow.trackOrderEvent(if (couponBean != null) "coupon_confirm" else "coupon_cancel")
            }

        })
         val innerIntent2 = Intent(feeWindow.activity, ActivityCoupon::class.java)
        innerIntent2.putExtra("isFromFee", true)
        innerIntent2.putExtra("couponBeanList", coupons)
        innerIntent2.putExtra("selectedPosition", selectedPosition)
        feeWindow.activity?.let {
            it.startActivity(innerIntent2)
        }
        feeWindow.trackOrderEvent("coupon")
    }
}

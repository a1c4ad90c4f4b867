package uq

import android.app.Activity
import com.torbedor.iReader.nativeBookStore.model.CouponBean

/**
 * The fee overlay as BookOpenHelper drives it: closed by the back key or on request, released
 * with its owner, and told of the coupon picked on the coupon page.
 */
abstract class FeeController(activity: Activity?) : FeeOverlay(activity) {

    /** Hands the coupon chosen on the coupon page to the listener set by the coupon row. */
    inner class CouponHandler {
        fun applyCoupon(couponBean: CouponBean?, position: Int) {
            couponListener?.onCouponSelected(couponBean, position)
        }
    }

    private val couponHandler = CouponHandler()
    var couponListener: OnCouponSelectedListener? = null

    fun setListener(listener: OnCouponSelectedListener?) {
        couponListener = listener
    }

    fun getCouponHandler(): CouponHandler = couponHandler

    /** Removes the overlay; true when one was showing. */
    open fun close(): Boolean {
        if (overlayView?.parent == null) {
            return false
        }
        isDismissed = true
        feeCall?.cancel()
        removeOverlayLater()
        return true
    }

    open fun onHardKey() {
        close()
    }

    open fun notifyRelease() {
        onRelease()
    }

    open fun release() {
        close()
        couponListener = null
        onReset()
    }
}

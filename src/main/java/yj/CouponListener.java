/*
 * Receives coupon pages with refresh and hasMore flags, plus a busy state.
 */
package yj;

import com.torbedor.iReader.nativeBookStore.model.CouponBean;

import java.util.List;

public interface CouponListener {
    void setBusy(boolean busy);

    void showCoupons(boolean refresh, boolean hasMore, List<CouponBean> coupons);
}

package contract;

import com.torbedor.iReader.nativeBookStore.model.CouponBean;

import java.util.List;

public interface CouponView {
    void setBusy(boolean busy);

    void showCoupons(boolean refresh, boolean hasMore, List<CouponBean> coupons);
}

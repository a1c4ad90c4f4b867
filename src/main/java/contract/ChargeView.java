package contract;

import android.content.res.Resources;
import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.ChargeBean;

import java.util.List;

/**
 * The charge screens ChargePresenter works for: the charge activity and the recharge list pages.
 * Each overrides what it shows; the others do nothing.
 */
public interface ChargeView {
    void showChargeList(List<ChargeBean> list);

    /** Shows the refreshing state while the list loads. */
    void refresh();

    /** The list could not be loaded. */
    default void showLoadError() {
    }

    /** The load ended without a list. */
    default void onLoadFinished() {
    }

    /** endTime is the countdown in seconds, 0 when no offer runs. */
    default void updateActiveTime(long endTime, String startTime, String endDateTime) {
    }

    default void onOrderResult(long orderId, String orderNum, String vouchers) {
    }

    default View getContentView() {
        return null;
    }

    default View getTitleBarParent() {
        return null;
    }

    default Resources getHostResources() {
        return null;
    }

    default Resources provideResources() {
        return getHostResources();
    }

    default int getThemeColor() {
        return 0;
    }
}

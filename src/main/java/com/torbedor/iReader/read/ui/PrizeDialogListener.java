/*
 * Handles the coupon popup's buttons for PrizeCallback. Closing with isStop marks VIP as checked.
 * With finishActivity set, closing also clears the reward flag and finishes the reading activity,
 * while confirming only clears the flag.
 */
package com.torbedor.iReader.read.ui;

public class PrizeDialogListener implements CouponArrivalPopup.OnCouponArrivalListener {

    public final PrizeCallback callback;

    public PrizeDialogListener(final PrizeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClose(boolean isStop) {
        if (isStop) {
            Activity_BookBrowser_TXT.setVipChecked(callback.activity, true);
        }
        if (callback.finishActivity) {
            Activity_BookBrowser_TXT.setRewardShown(callback.activity, false);
            callback.activity.finish();
        }
    }

    @Override
    public void onConfirm() {
        if (callback.finishActivity) {
            Activity_BookBrowser_TXT.setRewardShown(callback.activity, false);
        }
    }
}

/*
 * Retrofit callback for the prize-info request made for an Activity_BookBrowser_TXT. A missing
 * response, body or inner body clears the reward-shown flag and stops. Otherwise it ends search
 * mode, resets the payment manager and records the task's countdown. When the countdown is
 * positive it shows the coupon popup, which is created once and reused. Each non-empty response
 * then starts the activity-and-prize request, handled by RetainCallback.
 */
package com.torbedor.iReader.read.ui;

import android.view.Gravity;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.PrizeInfoBean;
import com.torbedor.read.kt.model.Task;

import app.popup.PaymentManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.RetainApi;

public class PrizeCallback implements Callback<Result<PrizeInfoBean>> {

    public final Activity_BookBrowser_TXT activity;
    public final Task task;
    public final boolean finishActivity;

    public PrizeCallback(final Activity_BookBrowser_TXT activity, final Task task, final boolean finishActivity) {
        this.activity = activity;
        this.task = task;
        this.finishActivity = finishActivity;
    }

    @Override
    public void onFailure(Call<Result<PrizeInfoBean>> call, Throwable t) {
        // A network failure leaves no reward on screen, so the flag is cleared.
        Activity_BookBrowser_TXT.setRewardShown(activity, false);
    }

    @Override
    public void onResponse(Call<Result<PrizeInfoBean>> call, Response<Result<PrizeInfoBean>> response) {
        if (response == null || response.body() == null || response.body().body == null) {
            Activity_BookBrowser_TXT.setRewardShown(activity, false);
            return;
        }
        PrizeInfoBean body = response.body().body;
        Activity_BookBrowser_TXT.setSearchMode(activity, false);
        PaymentManager.getInstance().reset();
        // Recorded before the countdown check, so a countdown of 0 is still stored for the task.
        PaymentManager.markFirstPayment(task.getId(), body.getCountDownNum());
        if (body.getCountDownNum() > 0) {
            Activity_BookBrowser_TXT.setRewardShown(activity, true);
            // The popup and its listener are created only when none exists yet; later responses
            // reuse the same instance.
            if (Activity_BookBrowser_TXT.getReadingInfo(activity) == null) {
                Activity_BookBrowser_TXT.setReadingCallback(activity, new CouponArrivalPopup(activity, finishActivity, body));
                Activity_BookBrowser_TXT.getReadingInfo(activity).setListener(new PrizeDialogListener(PrizeCallback.this));
            }
            // Set again on every positive response, so a reused popup picks up the current
            // reward-showing state.
            Activity_BookBrowser_TXT.getReadingInfo(activity).setNeedsStatistic(Activity_BookBrowser_TXT.isRewardShowing(activity));
            // Skips showAtLocation when the popup is already visible, so it is never shown twice.
            if (!Activity_BookBrowser_TXT.getReadingInfo(activity).isShowing()) {
                Activity_BookBrowser_TXT.getReadingInfo(activity).showAtLocation(Activity_BookBrowser_TXT.getContentContainer(activity), Gravity.CENTER, 0, 0);
            }
        }
        // Runs for both zero and positive countdowns, but never on the early-return paths above.
        new RetainApi().getActivityAndPrize().enqueue(new RetainCallback(PrizeCallback.this));
    }
}

package app.popup;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.ActivityPrizeInfo;

import java.lang.ref.WeakReference;

import app.api.RetainApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The recharge retention activity: the prize the server offers for the current activity, the time
 * of the last retained recharge, and the countdown each task's first payment started.
 */
public class PaymentManager {

    private static final String KEY_RECHARGE_TIME = "key_retain_recharge_time";
    private static final String KEY_FIRST_PAYMENT = "key_retain_first_payment_";
    private static final String KEY_DIALOG_SHOWN = "key_retain_dialog_shown_";

    private static volatile PaymentManager instance;

    private volatile ActivityPrizeInfo activityPrizeInfo;
    private WeakReference<Activity> host;

    public static PaymentManager getInstance() {
        if (instance == null) {
            synchronized (PaymentManager.class) {
                if (instance == null) {
                    instance = new PaymentManager();
                }
            }
        }
        return instance;
    }

    /** The page that hosts the retention views. */
    public void attach(Activity activity) {
        host = new WeakReference<>(activity);
    }

    /** Asks the server for the current activity and its prize, and keeps the answer. */
    public void getActivityAndPrize() {
        new RetainApi().getActivityAndPrize().enqueue(new Callback<Result<ActivityPrizeInfo>>() {
            @Override
            public void onResponse(@NonNull Call<Result<ActivityPrizeInfo>> call, @NonNull Response<Result<ActivityPrizeInfo>> response) {
                Result<ActivityPrizeInfo> result = response.body();
                if (result != null && result.body != null) {
                    activityPrizeInfo = result.body;
                }
            }

            @Override
            public void onFailure(@NonNull Call<Result<ActivityPrizeInfo>> call, @NonNull Throwable t) {
            }
        });
    }

    public void refresh() {
        getActivityAndPrize();
    }

    public void checkRetain() {
        getActivityAndPrize();
    }

    /** Forgets the kept prize, so the next read shows none until the server answers again. */
    public void reset() {
        activityPrizeInfo = null;
    }

    /** The kept prize info; an empty one while the server has given none. */
    @NonNull
    public ActivityPrizeInfo getActivityPrizeInfo() {
        ActivityPrizeInfo info = activityPrizeInfo;
        return info != null ? info : new ActivityPrizeInfo(null, null);
    }

    public ActivityPrizeInfo getPrizeInfo() {
        return getActivityPrizeInfo();
    }

    /** The time of the last retained recharge, "yyyy-MM-dd HH:mm:ss", or "" when none. */
    public String getRetainData() {
        return SPHelper.getInstance().getString(KEY_RECHARGE_TIME, "");
    }

    public void setRechargeTime(String time) {
        SPHelper.getInstance().setString(KEY_RECHARGE_TIME, time == null ? "" : time);
    }

    public void saveRetainPayTime(String time) {
        setRechargeTime(time);
    }

    /** Starts the countdown of a task's first payment: countDownSeconds from now. */
    public static void markFirstPayment(int taskId, int countDownSeconds) {
        SPHelper.getInstance().setString(KEY_FIRST_PAYMENT + taskId,
                System.currentTimeMillis() + "," + countDownSeconds);
    }

    /** The seconds left of the task's countdown, 0 when it ran out or never started. */
    public static long getRetainSeconds(int taskId) {
        String value = SPHelper.getInstance().getString(KEY_FIRST_PAYMENT + taskId, "");
        String[] parts = value == null ? new String[0] : value.split(",");
        if (parts.length != 2) {
            return 0L;
        }
        try {
            long markedAt = Long.parseLong(parts[0]);
            long seconds = Long.parseLong(parts[1]);
            long left = seconds - (System.currentTimeMillis() - markedAt) / 1000L;
            return Math.max(left, 0L);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static void markRetentionDialogShown(int taskId) {
        SPHelper.getInstance().setBoolean(KEY_DIALOG_SHOWN + taskId, true);
    }
}

/*
 * Builds billing log messages with builder classes from the Play Billing internal package.
 * createLogEvent puts the BillingResult's reading() and IReader() values and the first int into a
 * result builder. It then attaches that to an event builder carrying the second int and returns
 * the built zzfb. createStatusEvent sets one int on a zzfe builder and returns the built zzff.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfh;
import com.google.android.gms.internal.play_billing.zzfj;

public final class PlayBillingMessages {

    public static zzfb createLogEvent(int i, int i2, BillingResult billingResult) {
        zzfa logEventBuilder = zzfb.class__3();
        zzfh resultBuilder = zzfj.catch__3();
        resultBuilder.sorry(billingResult.reading());
        resultBuilder.mynovel(billingResult.IReader());
        resultBuilder.hello(i);
        logEventBuilder.mynovel(resultBuilder);
        logEventBuilder.hello(i2);
        return (zzfb) logEventBuilder.book();
    }

    public static zzff createStatusEvent(int i) {
        zzfe statusEventBuilder = zzff.catch__3();
        statusEventBuilder.sorry(i);
        return (zzff) statusEventBuilder.book();
    }
}

/*
 * Broadcast receiver that ignores the incoming context and intent and, on every broadcast, passes
 * its stored zzary handler to the static zzary.read.
 */
package app.crypto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzary;

public final class AdBroadcastReceiver extends BroadcastReceiver {
    public final zzary handler;

    public AdBroadcastReceiver(zzary handler) {
        this.handler = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent's action and extras are never inspected, so any broadcast this receiver is
        // registered for leads to the same call.
        zzary.read(this.handler);
    }
}

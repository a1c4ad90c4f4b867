/*
 * Thread that, once started, sends its stored message through a new zzbzy built with null, keeping
 * that call off the starting thread.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzbzy;

public final class MessageThread extends Thread {
    public final String message;

    public MessageThread(zzbzm owner, String str) {
        this.message = str;
    }

    @Override
    public final void run() {
        new zzbzy(null).zza(this.message);
    }
}

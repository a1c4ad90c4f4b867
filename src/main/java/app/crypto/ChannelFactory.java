/*
 * Creates a single zzchy when the class loads, and getChannel returns that same instance on every
 * call.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzchy;

public final class ChannelFactory {

    public static final zzchy channel = new zzchy();

    public static zzchy getChannel() {
        return channel;
    }
}

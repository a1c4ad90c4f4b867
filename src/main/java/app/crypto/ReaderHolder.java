/*
 * Holds one zzfcc, created when the class loads; reader() returns that same shared instance on
 * every call.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfcc;

public final class ReaderHolder {
    public static final zzfcc reader = new zzfcc();

    public static zzfcc reader() {
        return reader;
    }
}

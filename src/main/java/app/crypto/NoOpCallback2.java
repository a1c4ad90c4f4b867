/*
 * Implements zzbb without declaring any members of its own.
 */
package app.crypto;

import com.google.android.gms.ads.internal.util.zzbb;

public final class NoOpCallback2 implements zzbb {
}

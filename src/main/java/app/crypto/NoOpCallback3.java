/*
 * Implements zzbb with an empty body, adding no state and no methods.
 */
package app.crypto;

import com.google.android.gms.ads.internal.util.zzbb;

public final class NoOpCallback3 implements zzbb {
}

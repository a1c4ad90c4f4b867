/*
 * Implements zzgoz and declares no members of its own.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgoz;

public final class EmptyHandler implements zzgoz {
}

/*
 * Implements zzgoz without declaring any members of its own.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgoz;

public final class NoOpCallback implements zzgoz {
}

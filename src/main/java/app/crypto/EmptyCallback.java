/*
 * A zzgpc implementation that declares no fields or methods of its own.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgpc;

public final class EmptyCallback implements zzgpc {
}

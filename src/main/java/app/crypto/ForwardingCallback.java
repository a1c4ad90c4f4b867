/*
 * zzfvn wrapper that calls zzcrt.read on its owner before handing each failure or result to the
 * wrapped delegate.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzcrt;
import com.google.android.gms.internal.ads.zzfvn;

public final class ForwardingCallback implements zzfvn {
	public final zzfvn delegate;
	public final zzcrt owner;
	public ForwardingCallback(zzcrt owner, zzfvn delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public final void zza(Throwable error) {
		// The owner is notified first on both paths, before the delegate sees the error or result.
		zzcrt.read(this.owner);
		this.delegate.zza(error);
	}

	@Override
	public final void zzb(Object object) {
		// The cast throws ClassCastException if the result is not a zzcrf.
		zzcrf response = (zzcrf) object;
		zzcrt.read(this.owner);
		this.delegate.zzb(response);
	}

}

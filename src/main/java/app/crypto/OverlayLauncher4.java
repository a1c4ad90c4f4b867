/*
 * Runnable that opens an ad overlay. When run, it calls zzt.zzi(), then passes
 * zzbqn.IReader(source), the stored AdOverlayInfoParcel and true to zzm.zza.
 */
package app.crypto;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbqn;

public final class OverlayLauncher4 implements Runnable {
	public final zzbqn source;
	public final AdOverlayInfoParcel parcel;

	public OverlayLauncher4(zzbqn source, AdOverlayInfoParcel parcel) {
		this.source = source;
		this.parcel = parcel;
	}

	@Override
	public final void run() {
		// The result of zzt.zzi() is discarded; the call is made before zzm.zza.
		zzt.zzi();
		zzm.zza(zzbqn.IReader(source), parcel, true);
	}

}

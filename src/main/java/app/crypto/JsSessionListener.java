/*
 * zzcap listener that takes a zzblf result, logs that a new JS Engine session is being obtained,
 * and passes result.zzj() to the engine's book method.
 */
package app.crypto;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzblf;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbmj;
import com.google.android.gms.internal.ads.zzcap;

public final class JsSessionListener implements zzcap {
	public final zzbme engine;

	/**
	 * The zzbmj argument is not stored.
	 */
	public JsSessionListener(zzbmj unused, zzbme engine) {
		this.engine = engine;
	}

	@Override
	public final void zza(Object result) {
		zzblf resultObject = (zzblf) result;
		zze.zza("Getting a new session for JS Engine.");
		this.engine.book(resultObject.zzj());
	}


}

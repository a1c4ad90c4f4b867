/*
 * zzbkh listener that reports the outcome of one load, identified by id, to a zzdse owner. Both
 * outcomes hold the shared lock while they record the elapsed time through zzdse.shin, update two
 * trackers held by zzdse, mark the zzfff request as failed or succeeded and log it through zzfft,
 * and finally complete the callback with FALSE or TRUE.
 */
package app.crypto;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbkh;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzdse;
import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzfft;

public final class LoadCallbackListener extends zzbkh {
	public final zzdse owner;
	/**
	 * The caller passes this as key; synchronizing on it serializes these reports with any other
	 * code that locks the same object.
	 */
	public final Object lock;

	public final String id;

	public final long startTimeMillis;

	public final zzfff request;

	public final zzcal callback;
	public LoadCallbackListener(zzdse owner, Object key, String id, long startTimeMillis, zzfff request, zzcal callback) {
		this.owner = owner;
		this.lock = key;
		this.id = id;
		this.startTimeMillis = startTimeMillis;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void reading(String string) {
		synchronized(this.lock) {
			// Elapsed time is the current elapsedRealtime minus startTimeMillis, cast to int; for
			// example, 1500 - 1200 gives 300.
			zzdse.shin(this.owner, this.id, false, string, (int) (zzt.zzB().elapsedRealtime() - this.startTimeMillis));
			zzdse.book(this.owner).reading(this.id, "error");
			zzdse.read(this.owner).IReader(this.id, "error");
			zzfft tracker = zzdse.story(this.owner);
			zzfff fff = this.request;
			// The failure message is stored on the request before it is marked false and logged.
			fff.for__3(string);
			fff.zzf(false);
			tracker.reading(fff.zzl());
			// The callback is completed only after all of the bookkeeping above.
			this.callback.zzd(Boolean.FALSE);
		}
	}

	@Override
	public final void zzf() {
		synchronized(this.lock) {
			// On success an empty message and true are recorded instead of the error text.
			zzdse.shin(this.owner, this.id, true, "", (int) (zzt.zzB().elapsedRealtime() - this.startTimeMillis));
			zzdse.book(this.owner).book(this.id);
			zzdse.read(this.owner).hello(this.id);
			zzfft tracker = zzdse.story(this.owner);
			zzfff fff = this.request;
			fff.zzf(true);
			tracker.reading(fff.zzl());
			this.callback.zzd(Boolean.TRUE);
		}
	}

}

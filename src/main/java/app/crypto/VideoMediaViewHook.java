/*
 * zzbed hook for a video media view. It ignores touch events and returns null from both JSON
 * getters; on zzc it passes the name "_videoMediaView" to the owner's O2 target.
 */
package app.crypto;

import android.view.MotionEvent;

import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzdlh;

import org.json.JSONObject;

public final class VideoMediaViewHook implements zzbed {
	public final zzdlh mediaViewOwner;
	public final String viewName;

	public VideoMediaViewHook(zzdlh mediaViewOwner, String videoMediaViewKey) {
		this.mediaViewOwner = mediaViewOwner;
		// The videoMediaViewKey argument is ignored; viewName is always the literal
		// "_videoMediaView".
		this.viewName = "_videoMediaView";
	}

	@Override
	public final void IReader(MotionEvent motionEvent) {
	}

	@Override
	public final JSONObject zza() {
		return null;
	}

	@Override
	public final JSONObject zzb() {
		return null;
	}

	@Override
	public final void zzc() {
		zzdlh hook = this.mediaViewOwner;
		// The target is checked for null, so zzc does nothing when the owner has none.
		if (zzdlh.O2(hook) != null) {
			zzdlh.O2(hook).shll(viewName);
		}
	}

}

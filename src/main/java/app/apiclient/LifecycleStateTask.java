/*
 * Replays lifecycle callbacks onto a LifecycleCallback to match the level returned by zzd.k0. Each
 * threshold reached adds the next event in order, so a level of 3 gives onCreate, onStart and
 * onResume, while 0 gives nothing.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;

public final class LifecycleStateTask implements Runnable {

	public final zzd fragment;
	public final LifecycleCallback callback;
	public final String bundleKey;

	public LifecycleStateTask(zzd fragment, LifecycleCallback callback, final String bundleKey) {
		this.fragment = fragment;
		this.callback = callback;
		this.bundleKey = bundleKey;
	}

	@Override
	public final void run() {
		if (zzd.k0(fragment) > 0) {
			// When zzd.l0 is null, onCreate receives null instead of a lookup under bundleKey.
			callback.onCreate(zzd.l0(fragment) != null ?
					zzd.l0(fragment).getBundle(bundleKey) : null);
		}
		if (zzd.k0(fragment) >= 2) {
			callback.onStart();
		}
		if (zzd.k0(fragment) >= 3) {
			callback.onResume();
		}
		if (zzd.k0(fragment) >= 4) {
			callback.onStop();
		}
		if (zzd.k0(fragment) >= 5) {
			callback.onDestroy();
		}
	}
}

/*
 * zzf click handler that, when zza receives a view, computes a result through the helper returned
 * by zzehm.book and completes the zzcal callback with it; zzb and zzc do nothing.
 */
package app.crypto;

import android.view.View;

import com.google.android.gms.ads.internal.zzf;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzehm;
import com.google.android.gms.internal.ads.zzehr;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezr;

public final class ViewClickHandler implements zzf {
	public final zzehm viewHelper;
	public final zzcal callback;
	public final zzezr signalsHelper;
	public final zzezf clickSignals;
	public final zzehr adSettings;
	public ViewClickHandler(zzehm viewHelper, zzcal callback, zzezr signalsHelper, zzezf clickSignals, zzehr adSettings) {
		this.viewHelper = viewHelper;
		this.callback = callback;
		this.signalsHelper = signalsHelper;
		this.clickSignals = clickSignals;
		this.adSettings = adSettings;
	}


	@Override
	public final void zza(View view) {
		// IReader receives the signals helper, the click signals, the clicked view and the ad
		// settings in that order, and its return value goes straight to the callback's zzd.
		this.callback.zzd(zzehm.book(this.viewHelper).IReader(this.signalsHelper, this.clickSignals, view, this.adSettings));
	}

	@Override
	public final void zzb() {
	}

	@Override
	public final void zzc() {
	}

}

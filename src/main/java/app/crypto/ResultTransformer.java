/*
 * zzfon function that turns a zzbug response into a zzewr, stores it on the AdRequestLoader, and
 * returns the loader's result.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzewr;
import com.google.android.gms.internal.ads.zzfby;
import com.google.android.gms.internal.ads.zzfon;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ResultTransformer implements zzfon {
	public final AdRequestLoader loader;

	public ResultTransformer(AdRequestLoader loader) {
		this.loader = loader;
	}

	@Override
	@NullableDecl
	public final Object apply(@NullableDecl Object result) {
		// The cast requires a zzbug; a zzfby is built from its i field, and null is passed as the
		// third zzewr argument.
		zzbug response = (zzbug) result;
		AdRequestLoader.setResponse(this.loader, new zzewr(response, new zzfby(response.i), null));
		// The result is read after setResponse, so it reflects the response just stored.
		return AdRequestLoader.getResult(this.loader);
	}

}

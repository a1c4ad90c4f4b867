/*
 * Manages key formats of type zzgky, which the validation message describes as a KEK URI plus a
 * DEK template. The format bytes are parsed by reading and checked by book, then turned into a
 * zzgkv key by IReader. The constructor keeps the factory in kekFactory and passes the primitive
 * class to zzgdg.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgbx;
import com.google.android.gms.internal.ads.zzgdg;
import com.google.android.gms.internal.ads.zzgku;
import com.google.android.gms.internal.ads.zzgkv;
import com.google.android.gms.internal.ads.zzgky;
import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgoi;
import com.google.android.gms.internal.ads.zzgpi;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;

public final class KekKeyManager extends zzgdg {

	public final zzgbx kekFactory;

	public KekKeyManager(final zzgbx kekFactory, final Class primitiveClass) {
		super(primitiveClass);
		this.kekFactory = kekFactory;
	}

	@Override
	public final zzgqg IReader(final zzgqg format) throws GeneralSecurityException {
		final zzgky createKekKeyFormat = (zzgky) format;
		final zzgku builder = zzgkv.fail();
		builder.else__3(createKekKeyFormat);
		builder.goto__3(0);
		return (zzgkv) builder.shin();
	}

	@Override
	public final void book(final zzgqg format) throws GeneralSecurityException {
		final zzgky createKekKeyFormat = (zzgky) format;
		// A format is rejected if package__3 is empty or private__3 is false; these match the two
		// items the message names.
		if (createKekKeyFormat.package__3().isEmpty() || !createKekKeyFormat.private__3()) {
			throw new GeneralSecurityException("invalid key format: missing KEK URI or DEK template");
		}
	}

	@Override
	public final zzgqg reading(final zzgno format) throws zzgpi {
		// Parses the serialized format with the registry returned by zzgoi.IReader, and malformed
		// bytes surface as zzgpi.
		return zzgky.finally__3(format, zzgoi.IReader());
	}

}

/*
 * zzgq error for a content range header that cannot be used; it carries the dataSpec and the codes
 * 2000 and 1.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgc;
import com.google.android.gms.internal.ads.zzgq;

public final class InvalidContentRangeException extends zzgq {
	public InvalidContentRangeException(String contentRangeHeader, zzgc dataSpec) {
		// String.valueOf turns a null header into the text "null".
		super("Invalid content range: " + String.valueOf(contentRangeHeader), dataSpec, 2000, 1);
	}

}

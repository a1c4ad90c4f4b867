/*
 * Holds an empty list and two shared zzfpm values, built with zzfpm.read from single-character
 * zzfok values for ':' and '*'.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfok;
import com.google.android.gms.internal.ads.zzfpm;

import java.util.ArrayList;
import java.util.List;

public final class DelimiterConfig {
	public final List entries = new ArrayList();
	public static final zzfpm colonDelimiter = zzfpm.read(zzfok.reading(':'));
	public static final zzfpm asteriskDelimiter = zzfpm.read(zzfok.reading('*'));
}

/*
 * Maps a zzbug request to a zzfwb. With one method, a lambda can implement it.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzfwb;

public interface RequestMapper {
    zzfwb map(zzbug request);
}

/*
 * A subclass of zzejt whose constructor ignores the service it is given.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzejt;
import com.google.android.gms.internal.ads.zzevl;

public final class NoopEventListener extends zzejt {
    public NoopEventListener(zzevl service) {
    }
}

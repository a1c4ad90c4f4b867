package app.crypto;

import com.google.android.gms.internal.ads.zzaqj;
import com.google.android.gms.internal.ads.zzfio;
import com.google.android.gms.internal.ads.zzfko;

import java.io.File;
import java.security.GeneralSecurityException;

/**
 * A {@code zzfko} which delegates to a {@code zzfio}, returning
 * {@code false} instead of throwing {@code GeneralSecurityException}.
 */
public final class SafeFileFilter implements zzfko {

    public final zzfio delegate;

    public SafeFileFilter(
            zzaqj owner, zzfio delegate) {
        this.delegate = delegate;
    }

    /**
     * A GeneralSecurityException from the delegate becomes false. Any other exception still
     * propagates.
     */
    @Override
    public boolean IReader(File f) {
        try {
            return delegate.IReader(f);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}

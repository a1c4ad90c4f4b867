/*
 * Abstract handler whose subclasses implement handle, which receives a target with an optional
 * current set and an updated set, and dispatch, which returns an int for a target. The constructor
 * ignores its owner.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfur;

import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class DispatchHandler {
    public DispatchHandler(zzfur owner) {
    }

    public abstract void handle(com.google.android.gms.internal.ads.class__2 target, @CheckForNull Set current, Set updated);

    public abstract int dispatch(com.google.android.gms.internal.ads.class__2 target);
}

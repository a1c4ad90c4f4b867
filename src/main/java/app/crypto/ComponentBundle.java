/*
 * Groups four collaborators into one zzddh value. Each is set once in the constructor and exposed
 * as a public final field.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzddh;
import com.google.android.gms.internal.ads.zzeby;
import com.google.android.gms.internal.ads.zzegr;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezr;

public final class ComponentBundle implements zzddh {
    public final zzegr primary;
    public final zzezr secondary;
    public final zzezf tertiary;
    public final zzeby quaternary;

    /**
     * Arguments are stored as given, so null inputs pass through unchanged.
     */
    public ComponentBundle(zzegr primary, zzezr secondary, zzezf tertiary, zzeby quaternary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }
}

/*
 * Reacts to a zzatx event whose hello is true by marking cookieKey as true in the owner's
 * continue__3 map, then calling the owner's mynovel with three values read from its package__3
 * object and true.
 */
package app.crypto;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzatx;
import com.google.android.gms.internal.ads.zzaty;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzdgx;

public final class CookieSyncListener implements zzaty {
    public final zzdgx owner;
    public final String cookieKey;

    public CookieSyncListener(zzdgx owner, String cookieKey) {
        this.owner = owner;
        this.cookieKey = cookieKey;
    }

    @Override
    public final void synchronized__3(zzatx event) {
        // With B0 enabled the work runs while holding this listener's lock and is skipped when
        // package__3(owner) is null; with B0 off, no null check is made.
        if ((Boolean) zzba.zzc().reading(zzbbk.B0)) {
            synchronized (this) {
                if (event.hello && zzdgx.package__3(owner) != null) {
                    zzdgx.continue__3(owner).put(cookieKey, true);
                    zzdgx target = owner;
                    target.mynovel(zzdgx.package__3(target).zzf(), zzdgx.package__3(owner).zzl(), zzdgx.package__3(owner).zzm(), true);
                }

            }
        } else if (event.hello) {
            zzdgx.continue__3(owner).put(cookieKey, true);
            zzdgx target = owner;
            target.mynovel(zzdgx.package__3(target).zzf(), zzdgx.package__3(owner).zzl(), zzdgx.package__3(owner).zzm(), true);
        }

    }
}

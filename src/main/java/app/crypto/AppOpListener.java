/*
 * Tracks app-op activity for a zzasa owner. Activation passes the current time to zzasa.path and
 * sets zzasa.novel true; deactivation passes the elapsed time to zzasa.story, then sets
 * zzasa.novel false.
 */
package app.crypto;

import android.app.AppOpsManager;

import com.google.android.gms.internal.ads.zzasa;

public final class AppOpListener implements AppOpsManager.OnOpActiveChangedListener {

    public final zzasa owner;

    @Override
    public final void onOpActiveChanged(String op, int uid, String packageName, boolean active) {
        if(active) {
            zzasa.path(this.owner, System.currentTimeMillis());
            zzasa.novel(this.owner, true);
        } else {
            long now = System.currentTimeMillis();
            // Only a positive recorded start not later than now is used, so the reported span is
            // never negative.
            if(zzasa.IReader(this.owner) > 0L && now >= zzasa.IReader(this.owner)) {
                zzasa.story(this.owner, now - zzasa.IReader(this.owner));
            }

            zzasa.novel(this.owner, false);
        }

    }

    public AppOpListener(zzasa owner) {
        this.owner = owner;
    }
}

/*
 * Keeps two maps and a set for a zzaav owner, tied to the current zzfw. setFormat swaps that zzfw
 * and clears both maps when it changes, leaving seen untouched.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzaav;
import com.google.android.gms.internal.ads.zzfw;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class FormatCache {
    public final Map byFormat;
    public final Set seen;
    public final Map byId;
    public final zzaav owner;

    public FormatCache(zzaav owner) {
        this.owner=owner;
        this.byFormat=new HashMap();
        this.seen=new HashSet();
        this.byId=new HashMap();
    }
    public zzfw currentFormat;
    public final void setFormat(zzfw player){
        // Compared by reference, so passing the same zzfw again keeps cached entries.
        if (player!=this.currentFormat){
            this.currentFormat=player;
            this.byFormat.clear();
            this.byId.clear();
        }
        return;
    }
}

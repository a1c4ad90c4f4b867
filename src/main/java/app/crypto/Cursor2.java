/*
 * Abstract base that records an id, a zzcz container and a position, and caches the zzam the
 * container returns for that position. Subclasses report a kind and decide whether another Cursor2
 * matches.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzcz;

public abstract class Cursor2 {
    public final int id;
    public final zzcz container;
    public final int position;
    public final zzam format;

    public Cursor2(int id, zzcz container, int position) {
        this.id = id;
        this.container = container;
        this.position = position;
        // Read once at construction and stored in a final field.
        this.format = container.reading(position);

    }

    public abstract int getKind();

    public abstract boolean matches(Cursor2 tp);
}

/*
 * Listener for two event interfaces that keeps a context, a zzezf holder and a zzbsa listener. The
 * three context callbacks do nothing, and only zzn inspects the holder.
 */
package app.crypto;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbsa;
import com.google.android.gms.internal.ads.zzbsb;
import com.google.android.gms.internal.ads.zzcwd;
import com.google.android.gms.internal.ads.zzcww;
import com.google.android.gms.internal.ads.zzezf;

import java.util.ArrayList;

public final class LifecycleListener implements zzcww, zzcwd {
    public final zzezf holder;
    public final Context context;
    public final zzbsa listener;

    public LifecycleListener(Context context, zzezf holder, zzbsa listener) {
        this.context = context;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void IReader(@Nullable Context context) {
    }

    @Override
    public final void for__3(@Nullable Context context) {
    }

    @Override
    public final void final__3(@Nullable Context context) {
    }

    @Override
    public final void zzn() {
        // holder.c may be null, so its IReader flag is tested only after the null check, and the
        // reads of holder.c.reading below depend on that same check.
        zzbsb config = this.holder.c;
        if (config != null && config.IReader) {
            ArrayList arrayList = new ArrayList();
            // reading is added only when it is non-empty; a null reading would throw
            // NullPointerException at this test.
            if (!this.holder.c.reading.isEmpty()) {
                arrayList.add(this.holder.c.reading);
            }
        }
    }
}

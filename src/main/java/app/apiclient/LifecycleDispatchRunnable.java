/*
 * Replays a LifecycleCallback's lifecycle methods in order, up to the stage that zzb.IReader
 * reports for the zzb.
 */
package app.apiclient;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzb;

public final class LifecycleDispatchRunnable implements Runnable {
    public final LifecycleCallback callback;
    public final String tag;
    public final zzb lifecycleManager;

    public LifecycleDispatchRunnable(zzb zzb, LifecycleCallback lifecycleCallback, String str) {
        this.lifecycleManager = zzb;
        this.callback = lifecycleCallback;
        this.tag = str;
    }

    @Override
    public final void run() {
        // Each threshold is checked on its own. For example, a value of 3 calls onCreate, onStart
        // and onResume; 5 also calls onStop and onDestroy; 0 calls none of them.
        if (zzb.IReader(this.lifecycleManager) > 0) {
            // onCreate receives the sub-bundle stored under this tag, or null when zzb.reading
            // returns no Bundle.
            Bundle bundle = zzb.reading(this.lifecycleManager) != null ? zzb.reading(this.lifecycleManager).getBundle(tag) : null;
            this.callback.onCreate(bundle);
        }
        if (zzb.IReader(this.lifecycleManager) >= 2) {
            this.callback.onStart();
        }
        if (zzb.IReader(this.lifecycleManager) >= 3) {
            this.callback.onResume();
        }
        if (zzb.IReader(this.lifecycleManager) >= 4) {
            this.callback.onStop();
        }
        if (zzb.IReader(this.lifecycleManager) >= 5) {
            this.callback.onDestroy();
        }
    }
}

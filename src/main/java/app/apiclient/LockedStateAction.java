/*
 * Base for actions that must run under a zabi's lock, and only while the zabi's current state is
 * the exact zabf captured at creation; a stale action is dropped without effect.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.common.api.internal.zabi;

public abstract class LockedStateAction {
    public final zabf target;

    public final void apply(zabi stateManager) {
        // The state is read and compared by identity under the lock, so it cannot change before
        // performLockedAction runs. unlock sits in finally, so a throwing action still releases
        // the lock.
        zabi.reading(stateManager).lock();
        try {
            // Only runs while the state manager is still in the expected state.
            if (zabi.IReader(stateManager) == this.target) {
                performLockedAction();
            }
        } finally {
            zabi.reading(stateManager).unlock();
        }
    }

    public LockedStateAction(zabf target) {
        this.target = target;
    }

    public abstract void performLockedAction();
}

/*
 * A lifecycle callback registered on an activity's LifecycleFragment under the tag
 * LifecycleObserverOnStop, holding runnables that run at the next onStop. get returns the existing
 * callback or creates and registers a new one, enqueue adds work, and onStop swaps the list out
 * and runs it.
 */
package app.apiclient;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.ArrayList;
import java.util.List;

@VisibleForTesting(otherwise = 2)
public final class RunOnStopCallback extends LifecycleCallback {
    public List<Runnable> pending;

    public RunOnStopCallback(LifecycleFragment fragment) {
        super(fragment);
        this.pending = new ArrayList<>();
        this.mLifecycleFragment.addCallback("LifecycleObserverOnStop", this);
    }

    public static RunOnStopCallback get(Activity activity) {
        // Locking on the activity stops two callers from both finding no callback and each
        // registering a new one.
        synchronized (activity) {
            LifecycleFragment fragment = LifecycleCallback.getFragment(activity);
            RunOnStopCallback reader = fragment.getCallbackOrNull("LifecycleObserverOnStop", RunOnStopCallback.class);
            if (reader == null) {
                // The constructor registers the new callback, so the next lookup under this tag
                // finds it.
                reader = new RunOnStopCallback(fragment);
            }
            return reader;
        }
    }

    @Override
    @MainThread
    public final void onStop() {
        List<Runnable> list;
        // The list is swapped under the lock and run outside it. Runnables added during the run go
        // into the fresh list and wait for the next onStop, rather than changing the list being
        // iterated.
        synchronized (this) {
            list = this.pending;
            this.pending = new ArrayList<>();
        }
        for (Runnable runnable : list) {
            runnable.run();
        }
    }

    /**
     * Synchronized on this, the same lock onStop uses for the swap.
     */
    public final synchronized void addRunnable(Runnable runnable) {
        this.pending.add(runnable);
    }

    public static void enqueue(RunOnStopCallback reader, Runnable runnable) {
        reader.addRunnable(runnable);
    }
}

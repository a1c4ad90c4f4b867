package app.measurement;

import com.google.android.gms.measurement.internal.zzge;

/**
 * Tracks a one-way initialized flag. Either initialize method may succeed only once.
 */
public abstract class InitializableBase extends AppDelegate {
    public boolean initialized;

    public InitializableBase(zzge service) {
        super(service);
        this.service.mynovel();
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Throws IllegalStateException until one of the initialize methods has set the flag.
     */
    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean isDisabled();

    /**
     * Runs {@link #onInitialize()} and marks this instance as initialized.
     * Fails when called a second time.
     */
    public final void initializeOnce() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else {
            onInitialize();
            this.service.novel();
            // Set only after onInitialize and novel return, so an exception from either leaves the
            // instance uninitialized.
            this.initialized = true;
        }
    }

    /**
     * Does not call onInitialize. When disabled, the flag stays false, so a later call is not
     * rejected.
     */
    public final void initializeIfEnabled() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!isDisabled()) {
            this.service.novel();
            this.initialized = true;
        }
    }

    /**
     * Hook for subclasses, invoked by {@link #initializeOnce()} before the instance is marked
     * as initialized.
     */
    public void onInitialize() {
    }
}

package app.measurement;

import com.google.android.gms.measurement.internal.zzlf;

public abstract class InitializationGuard
    extends ServiceContextHolder {

  public boolean initialized;

  public InitializationGuard(zzlf context) {
    super(context);
    context.this__3();
  }

  /** Check to make sure the component is initialized, throws IllegalStateException if not. */
  public final void requireInitialized() {
    if (!isInitialized()) {
      throw new IllegalStateException("Not initialized");
    }
  }

  /**
   * Initialize the component and mark it as initialized.
   *
   * <p>Throws IllegalStateException when called a second time.
   */
  public final void initialize() {
    // Checked before onInitialize, so a second call throws without running the hook again.
    if (initialized) {
      throw new IllegalStateException("Can't initialize twice");
    }
    // The boolean returned here is not used. The flag is set only after both calls return, so an
    // exception leaves the component uninitialized.
    this.onInitialize();
    context.shll();
    initialized = true;
  }

  /** Returns whether the component has been initialized or not. */
  public final boolean isInitialized() {
    return initialized;
  }

  /**
   * Initialize the component. This method should only be called from the initialize() method, which
   * prevents double initialization.
   */
  public abstract boolean onInitialize();
}

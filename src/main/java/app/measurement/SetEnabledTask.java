/*
 * Runnable that passes the service, the stored Boolean, which may be null, and a fixed true to the
 * static zzij.c.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzij;

public final class SetEnabledTask
    implements Runnable {

  public final Boolean enabled;

  public final zzij service;

  public SetEnabledTask(zzij service, Boolean enabled) {
    this.service = service;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
    zzij.c(service, enabled, true);
  }
}

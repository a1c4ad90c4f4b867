/*
 * Delegate task that calls path() on the service and, only when throw__3 then returns true, logs
 * the inactivity message and calls private__3.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzjy;

public final class InactivityDisconnectTask
    extends AppDelegate {

  public final zzjy service;

  public InactivityDisconnectTask(zzjy service, AppComponent reporter) {
  super(reporter);
    this.service = service;
  }

  @Override
  public final void execute() {
    zzjy service = this.service;
    service.path();
    if (!service.throw__3()) {
      return;
    }

    service.IReader.read().const__3().IReader("Inactivity, disconnecting from the service");
    service.private__3();
  }

}

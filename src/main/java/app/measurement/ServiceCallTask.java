/*
 * Runnable that passes the service and the timestamp to the static zzd.hello; the timestamp is
 * fixed when the task is built, not when it runs.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzd;

public final class ServiceCallTask
    implements Runnable {

  public final long timestamp;

  public final zzd service;

  public ServiceCallTask(zzd service, long timestamp) {
    this.service = service;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    zzd.hello(service, this.timestamp);
  }
}

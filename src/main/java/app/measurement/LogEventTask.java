/*
 * Runnable that forwards the service, the stored name and the stored timestamp to the static
 * zzd.sorry, doing no work of its own.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzd;

public final class LogEventTask
    implements Runnable {

  public final String name;

  public final long timestamp;

  public final zzd service;

  public LogEventTask(zzd service, String name, long timestamp) {
    this.service = service;
    this.name = name;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    zzd.sorry(service, this.name, this.timestamp);
  }
}

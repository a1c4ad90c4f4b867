/*
 * Delegate task that calls shll() on the service, logs the DelayedRunnable start message and then
 * calls native__3 on the service's reading field, in that order.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzkr;

public final class UploadStartTask
    extends AppDelegate {

  public final zzkr service;

  public UploadStartTask(zzkr service, AppComponent reporter) {
  super(reporter);
    this.service = service;
  }

  @Override
  public final void execute() {
    zzkr service = this.service;
    service.shll();
    service.IReader.read().const__3().IReader("Starting upload from DelayedRunnable");
    service.reading.native__3();
  }

}

/*
 * Delegate task whose execute only writes the long-queued message to the service's final__3 log
 * channel, changing no state.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzjy;

public final class QueueDelayLogTask
    extends AppDelegate {
  public final zzjy service;

  public QueueDelayLogTask(zzjy service, AppComponent reporter) {
    super(reporter);
    this.service = service;
  }

  @Override
  public final void execute() {
    service.IReader.read().final__3()
          .IReader("Tasks have been queued for a long time");
  }
}

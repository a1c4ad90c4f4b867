/*
 * Runnable that stores, while holding the result reference's monitor, the value of
 * throw__3().for__3 applied to import__3().break__3() and zzeh.finally__3.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzij;

import java.util.concurrent.atomic.AtomicReference;

public final class FetchValueTask implements Runnable {

  public final zzij service;

  public final AtomicReference result;

  public FetchValueTask(zzij service, AtomicReference result) {
    this.service = service;
    this.result = result;
  }

  @Override
  public final void run() {
    synchronized (result) {
      try {
        result.set(service.IReader.throw__3().for__3(
            service.IReader.import__3().break__3(), zzeh.finally__3));
      } finally {
        // Notifying in finally wakes a waiter even when the call throws, leaving the reference's
        // old value in place.
        result.notify();
      }
    }
  }
}

/*
 * Runnable that asks the object returned by zzjy.lala to turn the event and its origin into bundle
 * bytes, then hands those bytes to the callback through static__3. Because the hand-off sits in
 * finally, the callback receives null when no service is available, when m1 throws
 * RemoteException, and when any other exception escapes run.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;

public final class SendEventTask
    implements Runnable {

  public final zzjy service;

  public final zzaw event;

  public final String origin;

  public final zzcf callback;

  public SendEventTask(zzjy service, zzaw event, String origin, zzcf callback) {
    this.service = service;
    this.event = event;
    this.origin = origin;
    this.callback = callback;
  }

  @Override
  public final void run() {

    byte[] bundle = null;
    try {
      zzjy service = this.service;
      zzek remoteService = zzjy.lala(service);
      // The early return still passes through finally, so the callback gets null on this path.
      if (remoteService == null) {
        service.IReader.read().this__3()
            .IReader("Discarding data. Failed to send event to service to bundle");
        return;
      } else {
        bundle = remoteService.m1(event, origin);
        // Runs only after m1 has returned, so every failure path skips it.
        zzjy.extends__3(this.service);
      }
    } catch (RemoteException e) {
      this.service.IReader.read().this__3()
          .reading("Failed to send event to the service to bundle", e);
    } finally {
      // The callback always gets a result, null when sending failed.
      this.service.IReader.extends__3().static__3(callback, bundle);
    }
  }
}

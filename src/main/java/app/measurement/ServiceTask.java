/*
 * Runnable that passes its request to zzge.story and then calls shll on the same service with the
 * request's path, in that order.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzge;
import com.google.android.gms.measurement.internal.zzhh;

public final class ServiceTask implements Runnable {
   public final zzhh request;
   public final zzge service;

   public ServiceTask(zzge service, zzhh request) {
      this.service = service;
      this.request = request;
   }

   @Override
   public final void run() {
      zzge.story(this.service, this.request);
      this.service.shll(this.request.path);
   }
}

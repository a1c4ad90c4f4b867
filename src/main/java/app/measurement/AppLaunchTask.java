/*
 * Sends an app launch to the service from zzjy.lala, then runs the owner's follow-up calls in a
 * fixed order. If no service is available, the launch data is dropped with a log line and nothing
 * is retried.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzq;

public final class AppLaunchTask implements Runnable {
   public final zzq params;
   public final zzjy owner;

   public AppLaunchTask(zzjy owner, zzq params) {
      this.owner = owner;
      this.params = params;
   }

   @Override
   public final void run() {
      zzek service = zzjy.lala(this.owner);
      if (service == null) {
         this.owner.IReader.read().this__3().IReader("Discarding data. Failed to send app launch");
      } else {
         try {
            // A RemoteException from any step skips the remaining steps, so the follow-up calls
            // only run after the launch itself was sent.
            Preconditions.checkNotNull(this.params);
            service.I(this.params);
            this.owner.IReader.native__3().catch__3();
            this.owner.this__3(service, null, this.params);
            zzjy.extends__3(this.owner);
         } catch (RemoteException e) {
            this.owner.IReader.read().this__3().reading("Failed to send app launch to the service", e);
         }
      }

   }
}

/*
 * Reports the current screen to the service from zzjy.lala, always tagged with the app's package
 * name. When no screen is set it sends zero and nulls. A missing service or a RemoteException is
 * logged and the report is dropped.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zziq;
import com.google.android.gms.measurement.internal.zzjy;

public final class ScreenViewTask implements Runnable {
   public final zziq screen;
   public final zzjy owner;

   public ScreenViewTask(zzjy owner, zziq screen) {
      this.owner = owner;
      this.screen = screen;
   }

   @Override
   public final void run() {
      zzek service = zzjy.lala(this.owner);
      if (service == null) {
         this.owner.IReader.read().this__3().IReader("Failed to send current screen to service");
      } else {
         try {
            // A null screen still produces a call, carrying zero and null values instead of
            // skipping the report.
            if (this.screen == null) {
               service.N(0L, (String)null, (String)null, this.owner.IReader.IReader().getPackageName());
            } else {
               service.N(this.screen.read, this.screen.IReader, this.screen.reading, this.owner.IReader.IReader().getPackageName());
            }

            zzjy.extends__3(this.owner);
         } catch (RemoteException e) {
            this.owner.IReader.read().this__3().reading("Failed to send current screen to the service", e);
         }
      }

   }
}

/*
 * Fetches the app instance id on a worker and hands it to a callback. It first checks analytics
 * storage consent, then asks the service returned by zzjy.lala for the id, stores any non-null id
 * in two places, and finally delivers whatever it got, possibly null, through the callback.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzq;

public final class AppInstanceIdFetchTask implements Runnable {
   public final zzq params;
   public final zzcf callback;
   public final zzjy owner;

   public AppInstanceIdFetchTask(zzjy owner, zzq params, zzcf callback) {
      this.owner = owner;
      this.params = params;
      this.callback = callback;
   }

   @Override
   public final void run() {
      // Stays null on every early return and when p1 throws a RemoteException, so those paths hand
      // null to the callback.
      String str = null;

      try {
         // With consent denied, both stored copies of the id are cleared before returning, so an
         // earlier id does not outlive the refusal.
         if (!this.owner.IReader.return__3().goto__3().sorry(zzah.ANALYTICS_STORAGE)) {
            this.owner.IReader.read().ff().IReader("Analytics storage consent denied; will not get app instance id");
            this.owner.IReader.switch__3().native__3((String)null);
            this.owner.IReader.return__3().path.reading((String)null);
            return;
         }

         zzek service = zzjy.lala(this.owner);
         if (service == null) {
            this.owner.IReader.read().this__3().IReader("Failed to get app instance id");
            return;
         }

         Preconditions.checkNotNull(this.params);
         str = service.p1(this.params);
         // A null id leaves the stored values as they were instead of clearing them.
         if (str != null) {
            this.owner.IReader.switch__3().native__3(str);
            this.owner.IReader.return__3().path.reading(str);
         }

         zzjy.extends__3(this.owner);
      } catch (RemoteException e) {
         this.owner.IReader.read().this__3().reading("Failed to get app instance id", e);
      } finally {
         // The callback always gets the result, even when it is null
         this.owner.IReader.extends__3().throws__3(this.callback, str);
      }
   }
}

/*
 * Handles an event by casting the target to zzcfb and calling zzt.zzj().zzc(); the map argument is
 * not read.
 */
package app.crypto;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class GmsEventHandler implements zzbii {
   @Override
   public final void IReader(Object obj, Map map) {
      zzcfb target = (zzcfb)obj;
      zzt.zzj().zzc();
   }
}

/*
 * Runnable that calls story() on the object zzgw.O2 returns for the service, then routes the item
 * and listener to catch__3 when item.b.L() is null and to throw__3 otherwise.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzq;

public final class RequestDispatchTask
    implements Runnable {
  public final zzac item;
  public final zzq listener;

  public final zzgw service;

  public RequestDispatchTask(zzgw service, zzac item, zzq listener ) {
    this.service = service;
    this.item = item;
    this.listener = listener;
  }

  @Override
  public final void run() {
    zzgw.O2(this.service).story();
    if (this.item.b.L() == null) {
      zzgw.O2(this.service).catch__3(
          this.item, this.listener);
    } else {
      zzgw.O2(this.service).throw__3(this.item,
          this.listener);
    }
  }
}

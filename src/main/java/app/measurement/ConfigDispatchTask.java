/*
 * Runnable that calls story() on the object zzgw.O2 returns for the service, then passes the
 * config and listener to class__3 when config.L() is null and to import__3 otherwise.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzq;

public final class ConfigDispatchTask implements Runnable {
  public final zzli config;
  public final zzq listener;

  public final zzgw service;

  public ConfigDispatchTask(zzgw service, zzli config, zzq listener) {
    this.service = service;
    this.config = config;
    this.listener = listener;
  }

  @Override
  public final void run() {
    zzgw.O2(this.service).story();
    if (this.config.L() == null) {
      zzgw.O2(this.service).class__3(this.config, this.listener);
    } else {
      zzgw.O2(this.service).import__3(this.config, this.listener);
    }
  }
}

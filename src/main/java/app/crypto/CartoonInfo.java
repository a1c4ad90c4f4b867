/*
 * Abstract two-stage reader: subclasses parse a header, then a timed payload, from zzfd data and
 * write to the shared zzabr output.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzabr;
import com.google.android.gms.internal.ads.zzce;
import com.google.android.gms.internal.ads.zzfd;

public abstract class CartoonInfo {

  public final zzabr output;

  public CartoonInfo(zzabr output) {
    this.output = output;
  }

  public abstract boolean readHeader(zzfd data) throws zzce;

  public abstract boolean readPayload(zzfd data, long timeUs) throws zzce;

  public final boolean process(zzfd data, long timeUs) throws zzce {
    // This short-circuits, so the payload is read only when readHeader returns true; otherwise
    // process returns false.
    return this.readHeader(data) && this.readPayload(data, timeUs);
  }
}

/*
 * Base component that hands context.a() to ComponentBase and keeps the zzlf context for
 * subclasses.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzlf;

public class ServiceContextHolder
    extends ComponentBase implements AppComponent {
  public final zzlf context;

  public ServiceContextHolder(zzlf context) {
  // context.a() runs before the Preconditions call, so a null context fails here with
  // NullPointerException.
  super(context.a());
    Preconditions.shll(context);
    this.context = context;
  }
}

/*
 * Runnable that forwards its name, origin and flag to default__3().protected__3. It passes the
 * shared AtomicReference through with null in the second slot, so the caller holds that reference
 * after the task has run.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzij;

import java.util.concurrent.atomic.AtomicReference;

public final class EventLogTask implements Runnable {
   public final zzij owner;
   public final AtomicReference result;
   public final String name;
   public final String origin;
   public final boolean forceFlag;

   public EventLogTask(zzij owner, AtomicReference atomicReference, String packageName, String name, String origin, boolean forceFlag) {
      this.owner = owner;
      this.result = atomicReference;
      this.name = name;
      this.origin = origin;
      this.forceFlag = forceFlag;
   }

   @Override
   public final void run() {
      this.owner.IReader.default__3().protected__3(this.result, (String)null, this.name, this.origin, this.forceFlag);
   }
}

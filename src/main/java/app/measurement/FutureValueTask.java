/*
 * Computes a value through throw__3().ff, using import__3().break__3() and zzeh.fail, stores it in
 * the shared AtomicReference, and wakes a thread waiting on that reference.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzij;

import java.util.concurrent.atomic.AtomicReference;

public final class FutureValueTask implements Runnable {
   public final zzij owner;
   public final AtomicReference result;

   public FutureValueTask(zzij owner, AtomicReference atomicReference) {
      this.owner = owner;
      this.result = atomicReference;
   }

   @Override
   public final void run() {
      // notify needs the reference's monitor to be held. Notifying in finally wakes the waiter
      // even when the lookup throws, and in that case the reference is left unset.
      synchronized (this.result) {
         try {
            this.result.set(this.owner.IReader.throw__3().ff(this.owner.IReader.import__3().break__3(), zzeh.fail));
         } finally {
            this.result.notify();
         }
      }
   }
}

/*
 * Measures how long the user stays engaged and records it as an "_e" event carrying "_et"
 * milliseconds. startTime marks the start of the current exposure and lastTime the last point
 * already reported. sendEngagement reads both, logs the event, resets startTime and re-arms the
 * hourly task; start and reset set or clear the times and cancel the task.
 */
package app.measurement;

import android.os.Bundle;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zzok;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzko;
import com.google.android.gms.measurement.internal.zzln;

public final class ScreenTimeTracker {
   public final zzko owner;
   public final DelayedHandlerTask task;
   @VisibleForTesting
   public long lastTime;
   @VisibleForTesting
   public long startTime;

   public ScreenTimeTracker(zzko owner) {
      this.owner = owner;
      this.task = new ContextMenuPopup(this, owner.IReader);
      this.lastTime = this.startTime = owner.IReader.book().elapsedRealtime();
   }

   public final void reset() {
      this.task.cancel();
      this.startTime = 0L;
      this.lastTime = 0L;
   }

   @WorkerThread
   public final boolean sendEngagement(boolean pause, boolean forceFlush, long timestamp) {
      this.owner.path();
      this.owner.mynovel();
      zzok.reading();
      // With the zzeh.d setting on, the stored value is updated only when for__3() holds;
      // otherwise it is always updated.
      if (this.owner.IReader.throw__3().import__3((String)null, zzeh.d)) {
         if (this.owner.IReader.for__3()) {
            this.owner.IReader.return__3().for__3.reading(this.owner.IReader.book().IReader());
         }
      } else {
         this.owner.IReader.return__3().for__3.reading(this.owner.IReader.book().IReader());
      }

      // Unless pausing, exposures under one second are dropped: a startTime of 10000 and a
      // timestamp of 10500 give 500 ms and return false, with nothing reset.
      long elapsed = timestamp - this.startTime;
      if (!pause && elapsed < 1000L) {
         this.owner.IReader.read().const__3().reading("Screen exposed for less than 1000 ms. Event not sent. time", elapsed);
         return false;
      }

      // A normal flush reports the time since lastTime and advances it, so lastTime 8000 and
      // timestamp 12000 give 4000. A forced flush keeps the time since startTime and leaves
      // lastTime alone.
      if (!forceFlush) {
         elapsed = timestamp - this.lastTime;
         this.lastTime = timestamp;
      }

      this.owner.IReader.read().const__3().reading("Recording user engagement, ms", elapsed);
      Bundle bundle = new Bundle();
      bundle.putLong("_et", elapsed);
      boolean flagEnabled = this.owner.IReader.throw__3().melrario();
      zzln.super__3(this.owner.IReader.woow().catch__3(!flagEnabled), bundle, true);
      // Forced flushes still fill the bundle but never log the "_e" event.
      if (!forceFlush) {
         this.owner.IReader.switch__3().class__3("auto", "_e", bundle);
      }

      this.startTime = timestamp;
      this.task.cancel();
      // After each sent engagement the task is re-armed for 3600000 ms, one hour.
      this.task.schedule(3600000L);
      return true;
   }

   @WorkerThread
   public final void start(long time) {
      this.owner.path();
      this.task.cancel();
      this.startTime = this.lastTime = time;
   }

   @WorkerThread
   public final void cancel(long time) {
      this.task.cancel();
   }
}

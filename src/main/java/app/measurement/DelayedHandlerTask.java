/*
 * Base for work posted once after a delay to a handler on the main looper. schedule stamps the
 * clock time and posts the runnable, cancel clears the stamp and removes the post, and subclasses
 * supply execute.
 */
package app.measurement;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzby;

public abstract class DelayedHandlerTask {
   /**
    * One handler is shared by every instance and created lazily on the main looper; it is volatile
    * so the double-checked locking in getHandler sees a fully built object.
    */
   public static volatile Handler handler;

   public final AppComponent component;
   public final Runnable runnable;
   /**
    * Clock time of the last schedule call, with 0 meaning nothing is pending.
    */
   public volatile long scheduled;

   public DelayedHandlerTask(AppComponent component) {
      Preconditions.checkNotNull(component);
      this.component = component;
      this.runnable = new DelayedTaskRunnable(this, component);
   }

   public final void cancel() {
      this.scheduled = 0L;
      this.getHandler().removeCallbacks(this.runnable);
   }

   public abstract void execute();

   public final Handler getHandler() {
      if (handler != null) {
         return handler;
      } else {
         synchronized(DelayedHandlerTask.class) {
            if (handler == null) {
               handler = new zzby(this.component.getContext().getMainLooper());
            }

            return handler;
         }
      }
   }

   public final boolean isScheduled() {
      return this.scheduled != 0L;
   }

   public final void schedule(long delay) {
      // Cancelling first keeps at most one pending post per task, so a negative delay only
      // cancels.
      this.cancel();
      if (delay >= 0L) {
         this.scheduled = this.component.getClock().IReader();
         if (!this.getHandler().postDelayed(this.runnable, delay)) {
            this.component.getLogger().this__3().reading("Failed to schedule delayed post. time", delay);
         }
      }

   }

    public static void clearScheduled(DelayedHandlerTask task, long time) {
        task.scheduled = 0L;
    }
}

/*
 * Delayed task that, when fired, records user engagement for its ScreenTimeTracker as a
 * non-paused, non-forced flush, then passes the current elapsed realtime on to super__3().do__3.
 */
package app.measurement;

import androidx.annotation.WorkerThread;

public final class ContextMenuPopup extends DelayedHandlerTask {
   public final ScreenTimeTracker tracker;

   public ContextMenuPopup(ScreenTimeTracker tracker, AppComponent component) {
      super(component);
      this.tracker = tracker;
   }

   @Override
   @WorkerThread
   public final void execute() {
      ScreenTimeTracker tracker = this.tracker;
      tracker.owner.path();
      // When sendEngagement succeeds it re-arms this same task an hour ahead; if it declines
      // because under 1000 ms passed, no new post is made.
      tracker.sendEngagement(false, false, tracker.owner.IReader.book().elapsedRealtime());
      tracker.owner.IReader.super__3().do__3(tracker.owner.IReader.book().elapsedRealtime());
   }
}

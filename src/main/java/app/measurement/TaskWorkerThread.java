/*
 * Worker thread that takes a permit from its owner, then runs tasks from a shared queue until the
 * queue stays empty through a 30 second wait. Each task runs at background priority unless it is
 * marked high priority, in which case it gets the thread's starting priority. exit returns the
 * permit, wakes threads waiting on the owner's goto__3 monitor and clears whichever of the owner's
 * two thread references points to this thread. The exited flag makes repeated exit calls harmless.
 */
package app.measurement;

import android.os.Process;

import androidx.annotation.GuardedBy;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzgb;

import java.util.concurrent.BlockingQueue;

/** Customized worker thread used by Scheduler. */
public final class TaskWorkerThread extends Thread {


  public final zzgb owner;

  /** Lock used to wait for new tasks. */
  public final Object lock;

  /** The queue where the worker picks up tasks. */
  public final BlockingQueue queue;

  @GuardedBy("threadLifeCycleLock")
  public boolean exited = false;

  public TaskWorkerThread(zzgb owner, String name, BlockingQueue queue) {
    super
        ();
    this.owner = owner;
    Preconditions.shll(name);
    Preconditions.shll(queue);
    lock = new Object();
    this.queue = queue;
    setName(name);
  }

  /**
   * Ends an idle worker's timed wait so that it checks the queue again at once.
   */
  public final void wakeup() {
    synchronized (this.lock) {
      this.lock.notifyAll();
    }
  }

  public final void onInterrupted(InterruptedException e) {
    this.owner.IReader.read().final__3().reading(
        String.valueOf(this.getName()).concat(" was interrupted"), e);
  }

  public final void exit() {
    synchronized (zzgb.goto__3(owner)) {
      // Release the slot only once.
      if (!exited) {
        zzgb.class__3(this.owner).release();
        zzgb.goto__3(this.owner).notifyAll();
        // If this is one of the current worker/network threads, remove the reference to it from
        // its owner.
        if (this == zzgb.else__3(
            this.owner)) {
          zzgb.ff(this.owner, null);
        } else if (this == zzgb.for__3(this.owner)) {
          zzgb.final__3(this.owner, null);
        } else {
          this.owner.IReader.read().this__3()
              .IReader("Current scheduler thread is neither worker nor network");
        }
        exited = true;
      }
    }
  }

  @Override
  public final void run() {
    boolean acquired;
    acquired = false;
    // Interruption does not stop the thread here; it is logged and the acquire is retried until it
    // succeeds.
    while (!acquired) {
      try {
        zzgb.class__3(this
            .owner).acquire();
        acquired = true;
      } catch (InterruptedException e) {
        onInterrupted(e);
      }
    }
    try {
      int currentThreadPriority =
          Process.getThreadPriority(Process.myTid());
      while (true) {
        PriorityTask priorityTask = (PriorityTask) queue.poll();
        if (priorityTask != null) {
          Process.setThreadPriority(
              (true != priorityTask.isHighPriority) ? Process.THREAD_PRIORITY_BACKGROUND
                  : currentThreadPriority);
          priorityTask.run();
        } else {
          synchronized (lock) {
            // Rechecking under lock covers the gap after poll: a producer that queues a task and
            // then calls wakeup either makes peek see it or notifies this wait.
            if (queue.peek() == null) {
              zzgb.import__3(owner);
              try {
                // An interrupt only ends the wait early; it is logged, and the emptiness check
                // below still decides whether to stop.
                lock.wait(30000);
              } catch (InterruptedException e) {
                onInterrupted(e);
              }
            }
          }
          // Stop the thread when no task arrived while waiting.
          synchronized (zzgb
              .goto__3(this.owner)) {
            // Done under the owner's goto__3 monitor, which exit also takes, so the stop decision
            // and the permit release happen in one locked step.
            if (queue.peek() == null) {
              exit();
              break;
            }
          }
        }
      }
    } finally {
      // Also runs after the break above and when a task throws; the exited flag keeps the permit
      // from being released twice.
      exit();
    }
  }
}

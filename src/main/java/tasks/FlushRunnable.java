/*
 * Drains the manager's pendingTasks and handles each task. The queue is copied and cleared under
 * its lock, then handled outside the lock, so tasks added meanwhile wait for the next run.
 */
package tasks;

import java.util.LinkedList;

public class FlushRunnable implements Runnable {

    public final TaskManager manager;

    public FlushRunnable(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        LinkedList<Task> queue;
        synchronized (manager.pendingTasks) {
            queue = new LinkedList<>(manager.pendingTasks);
            manager.pendingTasks.clear();
        }

        for (Task item : queue) {
            manager.handleTask(item);
        }
    }
}

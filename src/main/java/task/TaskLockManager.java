package task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import vm.TaskExecutor;

public class TaskLockManager {

    public Map<Integer, ReentrantLock> locks = new HashMap<>();
    
    /**
     * Returns the same lock for a task id on every call.
     */
    public ReentrantLock getOrCreateLock(int taskId) {
        ReentrantLock lock = locks.get(taskId);
        if (lock == null) {
            lock = new ReentrantLock();
            locks.put(taskId, lock);
        }
        return lock;
    }
    
    /**
     * Does nothing when no lock was created for the id or while it is held.
     */
    public void runIfUnlocked(Tasker task) {
        if (task == null) return;
        int taskId = task.getTaskId();
        ReentrantLock target = locks.get(taskId);
        if (target != null && !target.isLocked()) {
            TaskExecutor.execute(task);
        }
    }
    
    /**
     * Cancels queued work before dropping the locks.
     */
    public void clearAll() {
        TaskExecutor.cancelAll();
        locks.clear();
    }
}

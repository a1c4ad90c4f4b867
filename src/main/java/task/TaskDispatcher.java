package task;

/**
 * Runs the tasks that the configure reply lists and hands due tasks and changed parameters to the
 * scheduler's callback.
 */
public class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private final TaskLockManager ownLocks = new TaskLockManager();
    private TaskScheduler scheduler;

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void setScheduler(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** Gives the task its lock and runs it unless a run of the same task is under way. */
    public void runTask(Tasker task) {
        TaskLockManager locks = scheduler != null ? scheduler.lockManager : ownLocks;
        task.taskLock = locks.getOrCreateLock(task.getTaskId());
        locks.runIfUnlocked(task);
    }

    public void dispatchTask(int taskId, int interval, String version, String filePath, String data) {
        if (scheduler != null && scheduler.callback != null)
            scheduler.callback.onTaskDue(taskId, interval, version, filePath, data);
    }

    /** The stored version is current: only the parameters may have changed. */
    public void updateTask(int taskId, String version, String filePath, String oldParam, String param) {
        if (scheduler != null && scheduler.callback != null)
            scheduler.callback.onTaskResult(taskId, version, filePath, param, oldParam);
    }
}

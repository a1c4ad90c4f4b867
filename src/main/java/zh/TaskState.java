package zh;

/** 任务可能的几种状态. */
public enum TaskState {RUNNING, PENDING, PAUSED, STOPPED}

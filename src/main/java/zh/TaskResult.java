package zh;

/** 任务的最终结果. */
public enum TaskResult{SUCCEEDED, FAILED, UNFINISHED}

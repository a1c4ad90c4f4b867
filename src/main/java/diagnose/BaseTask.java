/*
 * Base for one network diagnostic step that the task queue runs: a subclass's start() sends its
 * result to taskListener and tells finishedListener when it has finished or been cancelled, and
 * the queue uses that signal to start the next step.
 */
package diagnose;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

/**
 * 诊断任务
 * @param <T> 任务结果实体
 */
public abstract class BaseTask<T> {

    public String target;

    //任务结果监听器
    public TaskListener<T> taskListener;

    //任务完成监听器
    public FinishedListener finishedListener;

    public BaseTask(TaskListener<T> taskListener, String target) {
        this.taskListener = taskListener;
        this.target = target;
    }

    public void setFinishedListener(FinishedListener finishedListener) {
        this.finishedListener = finishedListener;
    }

    public interface TaskListener<T> {

        void onSuccess(T data);

        void onError(DiagnoseException e);
    }

    public interface FinishedListener {
        void onFinished();

        void onCancelled();
    }

    public abstract void start();

    public abstract void cancel();
}

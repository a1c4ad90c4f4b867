/*
 * Runs diagnostic tasks one after another. start() gives each queued task a finished listener and
 * starts the first. Each time a task reports that it finished or was cancelled, next() removes the
 * following task and starts it. Once the list is empty, next() clears running and calls the queue
 * listener. For [A, B]: A starts, A finishes so B starts, then B finishes so onQueueFinished
 * fires.
 */
package diagnose;

import java.util.LinkedList;

/**
 * 诊断任务队列
 */
public class TaskQueue {

    public final LinkedList<BaseTask<?>> tasks = new LinkedList<>();
    public QueueListener queueListener;
    public boolean running;

    public TaskQueue add(BaseTask<?> task) {
        synchronized (tasks) {
            if (task != null) {
                tasks.add(task);
            }
        }
        return this;
    }

    public void remove(BaseTask<?> task) {
        synchronized (tasks) {
            if (task != null) {
                tasks.remove(task);
            }
        }
    }

    public TaskQueue setQueueListener(QueueListener queueListener) {
        this.queueListener = queueListener;
        return this;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        // Only tasks already in the list get a listener here; a task added later is still started
        // by next() but gets no listener from this queue.
        for (BaseTask<?> task : tasks) {
            task.setFinishedListener(new BaseTask.FinishedListener() {
                @Override
                public void onFinished() {
                    synchronized (tasks) {
                        next();
                    }
                }

                @Override
                public void onCancelled() {
                    synchronized (tasks) {
                        // Removes a task that was cancelled while it was still waiting; a task
                        // that was running has already been taken off by next().
                        tasks.remove(task);
                        next();
                    }
                }
            });
        }
        next();
    }

    public final void next() {
        BaseTask<?> task = null;
        if (tasks.size() > 0) {
            task = tasks.removeFirst();
        }
        if (task != null) {
            task.start();
        } else {
            running = false;
            if (queueListener != null) {
                queueListener.onQueueFinished();
            }
        }
    }

    public interface QueueListener {

        void onQueueFinished();
    }

}

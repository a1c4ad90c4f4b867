/*
 * Hands a task's error to the global unobserved-error handler if this guard is collected while
 * still holding the task. clearTask drops the task so finalize does nothing.
 */
package novel;

import bolts.UnobservedTaskException;

/**
 *任务的异常未被观察时, 回收时通知未观察异常处理器
 */
public class UnobservedTaskGuard {
    public BookItem2<?> task;
    public UnobservedTaskGuard(BookItem2<?> task) {
        this.task = task;
    }
    public void clearTask() {
        this.task = null;
    }
    /**
     * 覆盖 Object.finalize(): 任务仍未被观察时
     * 把任务的异常交给处理器*/
    public void finalize() throws Throwable {
        try {
            if (task != null) {
                BookItem2.UnobservedErrorHandler handler = BookItem2.getUnobservedErrorHandler();
                if (handler != null) {
                    UnobservedTaskException exception = new UnobservedTaskException(task.getError());
                    handler.handle(task, exception);
                }
            }
        } finally {
            // In finally, so the superclass finalize runs even if the handler throws.
            super.finalize();
        }
    }
}

/*
 * Runs on the main thread to pass a failure code to the request's callback: 0 means no network, 1
 * means an exception. Nothing is delivered when the callback is null.
 */
package request;

public class ResultRunnable implements Runnable{
    public final ApiRequest task;
    public final int code;

    public ResultRunnable(ApiRequest task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        if (task.callback != null ) {
            ((Reporter.Listener)task.callback).onFailure(code);
        }
    }
}

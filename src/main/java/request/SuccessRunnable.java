/*
 * Runs on the main thread to report a completed post to the request's callback.
 */
package request;

public class SuccessRunnable implements Runnable{
    public final ApiRequest task;

    public SuccessRunnable(ApiRequest task) {
        this.task = task;
    }

    @Override
    public void run() {
        ((Reporter.Listener)task.callback).onSuccess();
    }
}

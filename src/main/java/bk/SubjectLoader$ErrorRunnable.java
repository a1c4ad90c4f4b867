/*
 * Runs on the view after a failed subject request and asks the loader's listener, if still set, to
 * show error "-1".
 */
package bk;

public class SubjectLoader$ErrorRunnable implements Runnable {

    public final SubjectLoader$Listener listener;

    public SubjectLoader$ErrorRunnable(SubjectLoader$Listener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.loader.listener != null) {
            listener.loader.listener.showError("-1");
        }
    }
}

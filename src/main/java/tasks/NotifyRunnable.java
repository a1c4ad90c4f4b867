/*
 * Sends one task event, made of name, value and extra, to every callback in ObserverRegistry's
 * observers when run. The TaskManager constructor argument is not kept.
 */
package tasks;

import org.json.JSONObject;

import callback.TaskCallback;
import observer.ObserverRegistry;

public class NotifyRunnable implements Runnable {

    public final String name;
    public final String value;
    public final JSONObject extra;

    public NotifyRunnable(TaskManager reader, String name, String value, JSONObject extra) {
        this.name = name;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public void run() {
        ObserverRegistry reader = ObserverRegistry.getInstance();
        for (TaskCallback mListener : reader.observers) {
            mListener.onTaskEvent(name, value, extra);
        }
    }
}

/*
 * A Runnable that, on whatever thread runs it, wraps key, data and extra in an EventMessage and
 * passes it to the Dispatcher singleton. The fields are final, so every run sends the same
 * content.
 */
package task;

import org.json.JSONObject;

import dispatcher.Dispatcher;
import message.EventMessage;

/**
 * Hands the stored data to the dispatcher as one message.
 */
public class ReaderTask implements Runnable {

    public final String key;
    public final JSONObject data;
    public final JSONObject extra;

    public ReaderTask(String key, JSONObject data, JSONObject extra) {
        this.key = key;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public void run() {
        // The EventMessage gets 0 and two nulls beside the stored values, as its constructor order
        // requires.
        Dispatcher.getInstance()
                .dispatch(new EventMessage(key, 0, data, null, null, extra));
    }
}

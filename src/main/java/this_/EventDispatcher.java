/*
 * Process-wide singleton that passes each mynovel_2 callback on to every registered listener.
 * Listeners live in a CopyOnWriteArraySet, so registering the same listener twice has no effect.
 * Adding or removing a listener during a dispatch does not disturb that dispatch, which sees the
 * set as it was when it began.
 */
package this_;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import mynovel.mynovel_2;

public class EventDispatcher implements mynovel_2 {
    public static volatile EventDispatcher instance;
    public final CopyOnWriteArraySet<mynovel_2> listeners = new CopyOnWriteArraySet();

    /**
     * Double-checked locking; the volatile field lets other threads see the fully built instance.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Null listeners are ignored, and so are null arguments to removeListener.
     */
    public void addListener(mynovel_2 listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public void read(long j, String str, JSONObject jSONObject) {
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ((mynovel_2) it2.next()).read(j, str, jSONObject);
        }
    }

    public void reading(long j, String str) {
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ((mynovel_2) it2.next()).reading(j, str);
        }
    }

    public void removeListener(mynovel_2 listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }
}

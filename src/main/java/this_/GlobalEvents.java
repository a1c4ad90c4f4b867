/*
 * Process-wide singleton that relays both reading callbacks, the (name, JSON) form and the
 * six-argument form, to all registered listeners in the set's iteration order. Because listeners
 * are kept in a CopyOnWriteArraySet, duplicates are stored once, and a listener added during a
 * dispatch is only called from the next event. An exception thrown by one listener stops delivery
 * to those after it.
 */
package this_;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import mynovel.reading;

public class GlobalEvents implements reading {
    public static volatile GlobalEvents instance;
    public final CopyOnWriteArraySet<reading> listeners = new CopyOnWriteArraySet();

    /**
     * Created lazily under the class lock; volatile makes the published instance visible without
     * locking.
     */
    public static GlobalEvents getInstance() {
        if (instance == null) {
            synchronized (GlobalEvents.class) {
                if (instance == null) {
                    instance = new GlobalEvents();
                }
            }
        }
        return instance;
    }

    /**
     * Null arguments are ignored here and in removeListener.
     */
    public void addListener(reading listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public void read(@NonNull String str, @Nullable JSONObject jSONObject) {
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ((reading) it2.next()).read(str, jSONObject);
        }
    }

    public void reading(@NonNull String str, @NonNull String str2, String str3, long j, long j2, String str4) {
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ((reading) it2.next()).reading(str, str2, str3, j, j2, str4);
        }
    }

    public void removeListener(reading listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }
}

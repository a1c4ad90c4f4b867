/*
 * Keeps one dispatcher per string key, and each dispatcher relays every c4.reading callback to its
 * own listeners. forKey creates a dispatcher on the first request for a key and reuses it
 * afterwards. putIfAbsent makes concurrent callers for the same key end up with the same instance.
 * Listeners sit in a CopyOnWriteArraySet, so each is registered at most once and can be added or
 * removed while a callback is being delivered. Callbacks run synchronously on the caller's thread,
 * and an exception from one listener skips the rest.
 */
package this_;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class KeyedEvents implements c4.reading {
    public static volatile ConcurrentHashMap<String, KeyedEvents> instances = new ConcurrentHashMap();
    public final CopyOnWriteArraySet<c4.reading> listeners = new CopyOnWriteArraySet();

    /**
     * A null key makes the ConcurrentHashMap lookup throw NullPointerException.
     */
    public static KeyedEvents forKey(String str) {
        KeyedEvents keyedEvents = instances.get(str);
        if (keyedEvents == null) {
            synchronized (KeyedEvents.class) {
                // A fresh instance may be built and then dropped when an entry already exists;
                // putIfAbsent returns that existing entry instead.
                KeyedEvents created = new KeyedEvents();
                keyedEvents = instances.putIfAbsent(str, created);
                if (keyedEvents == null) {
                    keyedEvents = created;
                }
            }
        }
        return keyedEvents;
    }

    @Override
    public void IReader(String str, String str2, String str3) {
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ((c4.reading) it2.next()).IReader(str, str2, str3);
        }
    }

    @Override
    public void book(boolean z, String str, String str2, String str3, String str4, String str5, String str6) {
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ((c4.reading) it2.next()).book(z, str, str2, str3, str4, str5, str6);
        }
    }

    /**
     * Null listeners are ignored.
     */
    public void removeListener(c4.reading listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Null listeners are ignored, and adding one already present changes nothing.
     */
    public void addListener(c4.reading listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void read(boolean z, JSONObject jSONObject) {
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ((c4.reading) it2.next()).read(z, jSONObject);
        }
    }

    @Override
    public void reading(String str, String str2) {
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ((c4.reading) it2.next()).reading(str, str2);
        }
    }

    @Override
    public void story(boolean z, JSONObject jSONObject) {
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ((c4.reading) it2.next()).story(z, jSONObject);
        }
    }
}

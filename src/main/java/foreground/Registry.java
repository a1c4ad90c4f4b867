/*
 * Keeps one shared static list of StateListener objects, which is empty when the class loads.
 */
package foreground;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class Registry {
    static {
        new HashMap<>();
    }

    public static List<StateListener> listeners = new LinkedList<>();
}

/*
 * A BaseEntry carrying a description, a handler and names, with enabled, indexed and nullable
 * flags that start true.
 */
package entry;

import java.util.HashMap;
import java.util.List;

public class ConfigEntry extends BaseEntry {

    public handlers.EntryHandler handler;
    
    public List<String> names;
    public boolean enabled = true;
    // 默认是true
    public boolean indexed = true;
    public String description;
    // 默认为true
    public boolean nullable = true;
    
    /**
     * Key, number, flag, value and extras go to BaseEntry.
     */
    public ConfigEntry(String key, String description, long number, boolean flag, String value, handlers.EntryHandler handler, HashMap<String, String> extras) {
        super(key, number, flag, value, extras);
        this.description = description;
        this.handler = handler;
    }


}

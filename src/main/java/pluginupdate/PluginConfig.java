package pluginupdate;

import java.util.ArrayList;

/**
 * The plugin update list: the newest version of each plugin.
 */
public class PluginConfig {
    public ArrayList<PluginInfo> plugins = new ArrayList<PluginInfo>();

    public boolean isEmpty() {
        return plugins == null || plugins.isEmpty();
    }
}

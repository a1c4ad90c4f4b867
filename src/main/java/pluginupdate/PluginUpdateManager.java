package pluginupdate;

/**
 * Holds the plugin update list for the process. Null while no list is held.
 */
public class PluginUpdateManager {
    private static PluginUpdateManager instance;
    private PluginConfig pluginConfig;

    public static synchronized PluginUpdateManager getInstance() {
        if (instance == null) {
            instance = new PluginUpdateManager();
        }
        return instance;
    }

    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }
}

package pluginupdate;

/**
 * One plugin in the plugin update list: its name and its newest version.
 */
public class PluginInfo {
    public String name;
    public String version;
}

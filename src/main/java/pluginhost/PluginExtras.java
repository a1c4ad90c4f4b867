/*
 * Holds the two intent extra keys that carry a plugin's class name and id.
 */
package pluginhost;

public class PluginExtras {

    public static final String EXTRA_CLASS = "extra.class";

    public static final String EXTRA_PLUGIN_ID = "extra.pluginid";


}

package pluginframe;

import vk.BasePlugin;

/**
 * The dictionary plugin ("plugin_dict"): a plugin on disk described by its plugin.meta.
 */
public class PluginDict extends BasePlugin {

    public PluginDict(String pluginId) {
        super(pluginId);
    }
}

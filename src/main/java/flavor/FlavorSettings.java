package flavor;

import com.torbedor.iReader.tools.LOG;

/**
 * A flavour's own settings, applied at launch when the build carries a flavour config
 * (APP.hasFlavorConfig). This build carries none.
 */
public class FlavorSettings {
    public static void apply(boolean restart) {
        LOG.I("FlavorSettings", "no flavour config to apply, restart " + restart);
    }
}

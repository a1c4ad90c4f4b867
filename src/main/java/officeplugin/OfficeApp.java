package officeplugin;

import com.torbedor.iReader.plugin.PluginOffice;

/**
 * The external office app that serves the office plugin.
 */
public class OfficeApp {

    public static String getPackageName() {
        return PluginOffice.PACKAGE_NAME;
    }
}

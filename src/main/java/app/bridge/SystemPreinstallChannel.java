/*
 * Supplies the preinstall paths: a fixed file under /system/etc/appchannel first, then the same
 * file name in a directory read from a system property at class load.
 */
package app.bridge;

import com.torbedor.iReader.tools.LOG;

import java.lang.reflect.Method;

public class SystemPreinstallChannel extends PreinstallChannelBase {

    public static final String SYSTEM_DIR = "/system/etc/appchannel";
    public static final String FILE_NAME = "iReader_preinstall.txt";
    public static final String SYSTEM_FILE_PATH = SYSTEM_DIR + "/" + FILE_NAME;

    public static final String preinstallDir = loadPreinstallDir();
    /**
     * Joined without a separator, so the directory must end with a slash, as the hard-coded
     * default does.
     */
    public static final String fallbackPath = preinstallDir + FILE_NAME;

    public static String loadPreinstallDir() {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            // The receiver is ignored for this static method; invoke runs it with the single
            // property-name argument.
            String dir = (String) method.invoke(clazz, "ro.preinstall.path");
            LOG.log("ro.preinstall.path : " + dir);
            return dir;
        } catch (Exception e) {
            return "/data/yzfswj/another/";
        }
    }

    @Override
    public String getChannelTag() {
        return "VIVO 120177";
    }

    @Override
    public String getPrimaryPath() {
        return SYSTEM_FILE_PATH;
    }

    @Override
    public String getFallbackPath() {
        return fallbackPath;
    }

}

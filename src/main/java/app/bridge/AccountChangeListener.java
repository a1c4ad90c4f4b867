/*
 * Static facade that forwards channel lookup, file check and apply calls to one shared
 * SystemPreinstallChannel held in a replaceable public field.
 */
package app.bridge;

public class AccountChangeListener {

    public static SystemPreinstallChannel channel = new SystemPreinstallChannel();

    public static String resolveChannelPath() {
        return channel.resolveChannelPath();
    }

    public static boolean hasChannelFile() {
        return channel.hasChannelFile();
    }

    public static boolean applyPreinstallChannel() {
        return channel.applyPreinstallChannel();
    }
}

/*
 * Supplies the preinstall channel file path and channel string to its base class through two fixed
 * overrides.
 */
package app.bridge;

/**
 * 预装渠道：渠道文件路径与渠道号。
 */
public class PreinstallChannel extends PreinstallSourceBase {

    /**
     * 预装渠道文件的目录和文件名
     */
    public static final String CHANNEL_DIR = "/data/etc/appchannel";
    public static final String CHANNEL_FILE_NAME = "iReader_preinstall.txt";
    /**
     * The same path as CHANNEL_DIR joined with CHANNEL_FILE_NAME.
     */
    public static final String CHANNEL_FILE_PATH = "/data/etc/appchannel/iReader_preinstall.txt";

    @Override
    public String getPreinstallFilePath() {
        return CHANNEL_FILE_PATH;
    }

    @Override
    public String getPreinstallChannel() {
        return "OPPO 120152";
    }
}

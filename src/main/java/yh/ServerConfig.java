/*
 * Holds the process-wide API base URL, chosen by a mode value. getInstance lazily creates one
 * shared object using double-checked locking. Its constructor selects the online mode, and setMode
 * rewrites apiUrl whenever the mode changes. SearchParser builds every request URL from getApiUrl,
 * so a mode switch affects the URLs built after it.
 */
package yh;

public class ServerConfig {

    public static final String PREF_KEY = "server_config_key";

    // 正式
    public static final int MODE_ONLINE = 1;
    // 测试
    public static final int MODE_TEST = 2;
    // 备份
    public static final int MODE_BACKUP = 3;

    /**
     * volatile lets the unsynchronised first check in getInstance see a fully constructed object
     * published by another thread.
     */
    public static volatile ServerConfig instance;

    public int mode = MODE_ONLINE;

    public String apiUrl = null;

    public String backupUrl = null;

    public String reserved = null;

    public ServerConfig() {
        mode = MODE_ONLINE;
        setMode(mode);
    }

    public static ServerConfig getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (ServerConfig.class) {
            if (instance == null) {
                instance = new ServerConfig();
            }
        }

        return instance;
    }

    /**
     * Any mode outside 2 and 3 falls to the default branch and gets the online URL, but mode keeps
     * the given value. setMode(7), for example, selects the online URL while isOnline returns
     * false. Backup and test select the same URL.
     */
    public synchronized void setMode(int m) {
        mode = m;
        switch (mode) {
            case MODE_ONLINE:
            default:
                apiUrl = "https://api.books.example/u/p/api.php";
                break;
            case MODE_BACKUP:
                apiUrl = "http://203.0.113.10:12345/u/p/api.php";
                break;
            case MODE_TEST:
                apiUrl = "http://203.0.113.10:12345/u/p/api.php";
                break;
        }
    }

    public synchronized boolean isOnline() {
        return mode == MODE_ONLINE;
    }

    public synchronized String getApiUrl() {
        return apiUrl;
    }
}

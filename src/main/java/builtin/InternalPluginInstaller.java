/*
 * Unpacks a plugin archive bundled in the app assets into its plugin directory, at most once per
 * install. A lazily created singleton exposes install(), which only calls unpackInternalPlugin().
 * A flag in shared preferences makes repeat calls return early.
 */
package builtin;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;

import em.ZipUtils;

import vk.NovelPlatform;

public class InternalPluginInstaller {

    public final static int TYPE_0 = 0;
    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;

    public static InternalPluginInstaller instance;

    public static final String IREADER = "ireader";
    public static final String KEY_URL = "Url";
    public static final String KEY_AUTHOR_TYPE = "AuthorType";
    public static final String KEY_ACTION_TYPE = "ActionType";
    public static final String KEY_NAV_INDEX = "NavIndex";
    public static final String KEY_APP_KEY = "AppKey";
    public static final String KEY_APP_SECRET = "AppSecret";

    /**
     * The class lock makes concurrent first calls share one instance; the return reads the field
     * outside the lock.
     */
    public static InternalPluginInstaller getInstance() {
        synchronized (InternalPluginInstaller.class) {
            if (instance == null) {
                instance = new InternalPluginInstaller();
            }
        }
        return instance;
    }

    // 解压内置插件
    public final void unpackInternalPlugin() {
        try {
            // 已解压过则跳过
            if (1 == SPHelper.getInstance().getInt("file_internal_plugin_txt_ver", 0)) {
                return;
            }
            ZipUtils unZipFile = new ZipUtils();
            NovelPlatform pluginHelper = new NovelPlatform();
            unZipFile.unzipStream(APP.getAppContext().getAssets().open("DFService.zip"),
                    pluginHelper.getPlugDir("DFService"), true);
            SPHelper.getInstance().setInt("file_internal_plugin_txt_ver", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void install() {
        unpackInternalPlugin();
    }

}

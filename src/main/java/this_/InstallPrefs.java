/*
 * Holds the lazily opened "ug_install_settings_pref" preferences and reports whether installation
 * has started, from the in-memory flag or from the "_install_started_v2" value that
 * InstallMarkTask writes.
 */
package this_;

import android.content.Context;
import android.content.SharedPreferences;

public class InstallPrefs {
    public static Lazy<SharedPreferences> prefs = new Lazy<SharedPreferences>() {

        @Override
        public SharedPreferences create(Object... objArr) {
            return ((Context) objArr[0]).getSharedPreferences("ug_install_settings_pref", 0);
        }
    };
    public static boolean installStarted = false;

    public static boolean isInstallStarted(Context context) {
        if (context == null) {
            return false;
        }
        if (installStarted) {
            return true;
        }
        return prefs.get(context).getBoolean("_install_started_v2", false);
    }
}

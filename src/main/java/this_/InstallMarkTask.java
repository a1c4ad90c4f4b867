/*
 * Runnable that records in the install preferences that installation has started, by setting
 * "_install_started_v2"; apply writes it asynchronously.
 */
package this_;

import android.content.Context;

public final class InstallMarkTask implements Runnable {
    public final Context context;

    public InstallMarkTask(Context context2) {
        this.context = context2;
    }

    @Override
    public void run() {
        InstallPrefs.prefs.get(this.context).edit().putBoolean("_install_started_v2", true).apply();
    }
}

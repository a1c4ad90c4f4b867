package service;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;

/**
 * Starts the app's long-running services at launch. Eye protection, when the user left it on,
 * comes back with its screen filter, as the setting page starts it when switched on.
 */
public class AppServiceInitializer {
    private static volatile AppServiceInitializer instance;
    private boolean inited;

    public static AppServiceInitializer getInstance() {
        if (instance == null) {
            synchronized (AppServiceInitializer.class) {
                if (instance == null) {
                    instance = new AppServiceInitializer();
                }
            }
        }
        return instance;
    }

    /** Runs once per process; later calls do nothing. */
    public synchronized void init(Context context) {
        if (inited) {
            return;
        }
        inited = true;
        // The filter draws over other apps, so it starts only where that is allowed.
        boolean overlayGranted = Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
        if (ConfigMgr.getInstance().getReadConfig().mProtectEyes && overlayGranted) {
            ScreenFilterService.start(context);
        }
    }
}

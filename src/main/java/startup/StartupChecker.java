package startup;

import com.torbedor.iReader.DB.SPHelperTemp;

/**
 * Start-up rules for the splash ad.
 */
public class StartupChecker {

    /**
     * True once today's splash shows reach the daily number the ad config allows. Before the
     * config has come, nothing says skip, so the launch asks for it (WelcomeActivity.maybeLoadOpAd).
     */
    public static boolean shouldSkipSplash() {
        int shown = SPHelperTemp.getInstance().getInt("key_show_today_sum", 0);
        int allowed = SPHelperTemp.getInstance().getInt("key_show_splash_day_times", 0);
        return SPHelperTemp.getInstance().getBoolean("key_get_ad_config", false) && shown >= allowed;
    }
}

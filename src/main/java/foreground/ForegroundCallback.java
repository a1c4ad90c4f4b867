/*
 * Records whether the current process is in the foreground by writing an entry into the monitor's
 * shared preferences, keyed by process name, on each foreground or background transition; the
 * other lifecycle callbacks do nothing.
 */
package foreground;

import android.app.Activity;
import android.os.Process;

public class ForegroundCallback implements lifecycle.ActivityCallback {

    public final ForegroundMonitor monitor;

    public ForegroundCallback(ForegroundMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onForeground(Activity activity) {
        // The stored value is "pid,flag", such as "1234,true"; ForegroundMonitor splits it on the
        // comma to read the pid and the flag.
        monitor.prefs.edit().putString(util.ProcessUtils.getProcessName(), Process.myPid() + "," + true).apply();
    }

    @Override
    public void onBackground(Activity activity) {
        monitor.prefs.edit().putString(util.ProcessUtils.getProcessName(), Process.myPid() + "," + false).apply();
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }
}

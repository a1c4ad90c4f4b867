/*
 * Declares a static BatteryManager field; loading the class builds a battery-changed IntentFilter.
 */
package common;

import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryHelper {
    public static BatteryManager batteryManager;

    static {
        new IntentFilter("android.intent.action.BATTERY_CHANGED");
    }
}

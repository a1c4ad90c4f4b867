/*
 * Keeps the latest battery status, charge percent and temperature in one shared instance. The
 * constructor builds the receiver and the battery-changed filter, and register() attaches them to
 * ApmContext.context. After that, each broadcast overwrites the three fields.
 */
package cc.dd.dd.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import reader.task.ApmContext;

import text.Strings;

public class BatteryMonitor {

    public IntentFilter filter;
    public BroadcastReceiver receiver;
    public boolean registered;
    public int status;
    public float percent;
    public float temperature;

    /**
     * The nested holder delays building the shared instance until getInstance first reads it, and
     * class initialization runs that creation once.
     */
    public static class Holder {
        public static final BatteryMonitor INSTANCE = new BatteryMonitor();
    }

    public BatteryMonitor() {
        initReceiver();
    }

    public static BatteryMonitor getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void register() {
        if (registered) {
            return;
        }
        try {
            // The flag is set before registering, so later calls return early even if
            // registerReceiver throws.
            registered = true;
            ApmContext.context.registerReceiver(receiver, filter);
        } catch (Exception ignored) {
        }
    }

    public final void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                // The temperature extra is in tenths of a degree, so 315 becomes 31.5; a missing
                // extra gives 0.
                temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
                status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Percent is level times 100 over scale, so a level of 45 on a scale of 50 gives
                // 90.0.
                percent = level * 100f / scale;
                Log.d("dana_battery", Strings.concat(new String[]{"percent:" + percent + " level:" + level + " scale:" + scale}));
            }
        };
        filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }

}

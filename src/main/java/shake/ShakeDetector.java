/*
 * Turns accelerometer readings into shake events and routes them to one ShakeHandler chosen per
 * activity from the shake settings. update must be called for each activity to pick the handler
 * and register the listener again. onSensorChanged counts strong readings and calls the handler's
 * onShake. stop dismisses the handler's dialogs and unregisters.
 */
package shake;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.lab.ActivityShakeCompatProxy;
import com.torbedor.iReader.read.Config.ConfigMgr;

import helper.ShakeBookHelper;

/**
 * 由{@link ShakeBookHandler}{@link ShakeSortHandler}实现Handler处理Activity的摇一摇事件
 * onShake调用{@link ShakeHandler}中方法
 *
 */

public class ShakeDetector implements SensorEventListener {

    /**
     * Compared with the root mean square of the three axes in units of g; at rest this is about
     * 0.577, so a reading needs a total acceleration above roughly 2.6 g.
     */
    public static final float SHAKE_THRESHOLD = 1.51f;
    public static final int SHAKE_MIN_INTERVAL = 300;    // 最小间隔，防止太敏感
    public static final int SHAKE_WINDOW = 650;    // 晃动窗口
    public static final int SHAKE_COUNT = 2;    // 触发所需的连续晃动次数

    public SensorManager sensorManager;

    public ShakeHandler handler;
    public long lastShakeTime;
    public int shakeCount;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * 根据当前Activity和配置重新注册摇一摇监听
     */
    public void update(Activity activity) {
        if (sensorManager == null || activity == null) {
            return;
        }
        if (activity instanceof ActivityShakeCompatProxy) {
            return;
        }

        // Unregistering first keeps repeated update calls from registering twice, and leaves
        // detection off whenever no handler is chosen below.
        sensorManager.unregisterListener(this);
        // Book opening takes priority over sorting: sort or recovery handlers are made only for
        // HomeActivity, and only when book opening is off.
        if (ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook) {
            if (!ShakeBookHelper.canOpenFromShake(activity)) {
                handler = null;
                return;
            }
            handler = new ShakeBookHandler(activity, this);
        } else if ((ConfigMgr.getInstance().getGeneralConfig().shakeSortBook ||
                ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook) && activity instanceof HomeActivity) {
            handler = new ShakeSortHandler(activity, this);
        } else {
            handler = null;
        }

        if (handler == null) {
            return;
        }
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (handler == null) {
            return;
        }
        float[] values = event.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];

        // 除以重力加速度 g=9.80665m/s^2
        x = x / 9.80665f;
        y = y / 9.80665f;
        z = z / 9.80665f;
        // Example: x=y=z=2 g gives sqrt(12/3)=2, above the threshold; a phone at rest gives
        // sqrt(1/3), about 0.577.
        float aValue = (float) Math.sqrt((x * x + y * y + z * z) / 3);

        if (aValue > SHAKE_THRESHOLD) {
            // 晃动力度大
            long curTime = System.currentTimeMillis();
            // 两次晃动间隔最小时间间隔不能太小
            if (lastShakeTime + SHAKE_MIN_INTERVAL > curTime) {
                // 间隔太小
                return;
            }
            // Example: strong readings at 0, 200 and 500 ms count 1, ignored and 2, so onShake
            // fires at 500 ms; a reading at 900 ms makes 3 and fires nothing, because the count
            // only resets after a gap over 650 ms.
            if (lastShakeTime + SHAKE_WINDOW < curTime) {
                // 超出晃动窗口，重新计数
                shakeCount = 0;
            }
            lastShakeTime = curTime;

            ++shakeCount;
            // Fires only when the count equals SHAKE_COUNT exactly, so continued shaking triggers
            // once per burst.
            if (shakeCount == SHAKE_COUNT) {
                handler.onShake();
            }
        }
    }

    public void stop() {
        if (sensorManager == null) {
            return;
        }

        if (handler != null) {
            handler.dismiss();
            handler = null;
        }
        sensorManager.unregisterListener(this);
    }

    public interface ShakeListener {
        public void onShake();
    }
}

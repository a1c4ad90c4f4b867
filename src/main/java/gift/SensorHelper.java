package gift;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns the accelerometer into small pushes (x, y, in pixels) for the catch game's sprites, while
 * registered.
 */
public class SensorHelper implements SensorEventListener {
    /** Pixels of push for 1 m/s² of tilt. */
    public static final float PUSH_SCALE = 2f;
    public OnSensorChangeListener listener;
    public SensorManager sensorManager;

    public interface OnSensorChangeListener {
        void onSensorChange(int x, int y);
    }

    public void setOnSensorChangeListener(OnSensorChangeListener listener) {
        this.listener = listener;
    }

    public static void register(SensorHelper helper, Context context) {
        helper.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (helper.sensorManager != null) {
            Sensor sensor = helper.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                helper.sensorManager.registerListener(helper, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public static void unregister(SensorHelper helper) {
        if (helper.sensorManager != null) {
            helper.sensorManager.unregisterListener(helper);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener != null) {
            // Tilting right (negative x) pushes right; tilting towards the user pushes down.
            listener.onSensorChange((int) (-event.values[0] * PUSH_SCALE), (int) (event.values[1] * PUSH_SCALE));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

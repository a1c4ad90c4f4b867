/*
 * Resolves MotionEvent's getX(int), getY(int) and getPointerCount() by reflection in init, then
 * invokes them per event. Each getter returns zero instead of throwing when its method was not
 * resolved or the call failed.
 */
package app.bridge;

import android.view.MotionEvent;

import java.lang.reflect.Method;

public class MotionEventReflector {

    public static Method getXMethod;
    public static Method getYMethod;
    public static Method pointerCountMethod;

    public static boolean init() {
        // A set getXMethod is taken to mean the lookup already ran, so repeated calls return at
        // once.
        if (getXMethod != null) {
            return true;
        }
        try {
            Class<?> clazz = Class.forName("android.view.MotionEvent");
            Class[] params = new Class[]{int.class};
            getXMethod = clazz.getMethod("getX", params);
            getYMethod = clazz.getMethod("getY", params);
            pointerCountMethod = clazz.getMethod("getPointerCount");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e2) {
            e2.printStackTrace();
        }
        return false;
    }

    public static float getX(MotionEvent mee, int index) {
        // init must run first; until then, and on any invoke failure, the result is 0.0f, which
        // looks the same as a real zero coordinate.
        if (getXMethod == null) {
            return 0.0f;
        }
        float x = 0.0f;
        try {
            x = (Float) getXMethod.invoke(mee, index);
        } catch (Exception e) {
        }
        return x;
    }

    public static float getY(MotionEvent mee, int index) {
        if (getYMethod == null) {
            return 0.0f;
        }
        float y = 0.0f;
        try {
            y = (Float) getYMethod.invoke(mee, index);
        } catch (Exception e) {
        }
        return y;
    }

    public static int getPointerCount(MotionEvent mee) {
        // Zero pointers means the method was unresolved or the call failed.
        if (pointerCountMethod == null) {
            return 0;
        }
        int count = 0;
        try {
            count = (Integer) pointerCountMethod.invoke(mee);
        } catch (Exception e) {
        }
        return count;
    }
}

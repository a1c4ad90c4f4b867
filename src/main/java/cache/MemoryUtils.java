/*
 * Sorts the device into LEVEL_LOW, LEVEL_MEDIUM or LEVEL_HIGH. getMemoryLevel combines the app's
 * memory class, currently available system memory, screen size, isOldDevice and total RAM.
 * isOldDevice looks at the SDK level and, on newer releases, the ro.config.low_ram property, which
 * isLowRamProperty reads by reflection. getTotalMemory parses /proc/meminfo. Each helper logs its
 * failures and returns a fallback rather than throwing, and getMemoryLevel falls back to
 * LEVEL_MEDIUM on any exception.
 */
package cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MemoryUtils {
    public static final String TAG = "IReader";
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MEDIUM = 2;
    public static final int LEVEL_HIGH = 3;

    /**
     * The memory class and available memory are compared in megabytes. RATIO_THRESHOLD bounds the
     * ratio of the app heap limit to available memory.
     */
    public static final int MEMORY_CLASS_THRESHOLD = 96;
    public static final int AVAILABLE_MB_THRESHOLD = 512;
    public static final float RATIO_THRESHOLD = 1f / 3f;
    public static int getMemoryLevel(Context context) {

        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = activityManager.getMemoryClass();
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            long availMemory = memoryInfo.availMem;
            long availMB = availMemory / (1024 * 1024);
            // The multiplication is done in int and then widened to long.
            long totalMemory = memoryClass * 1024 * 1024;


            // Example: a 64 MB class with 150 MB available gives about 0.43, above 1/3; with 150 <
            // 512 and 64 < 96 this returns LEVEL_LOW.
            float result = (float) totalMemory / (float) availMemory;


            boolean flag = false;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            // A small screen is one with width up to 800 or height up to 480. It is only used to
            // downgrade an otherwise HIGH result to MEDIUM in the final branch.
            if (metrics.widthPixels <= 800 || metrics.heightPixels <= 480)
                flag = true;

            if (isOldDevice()
                    || (result > RATIO_THRESHOLD && availMB < AVAILABLE_MB_THRESHOLD && memoryClass < MEMORY_CLASS_THRESHOLD)) {
                return LEVEL_LOW;
            } else {

                // Total RAM is rounded to the nearest GiB, so about 1.6 GiB becomes 2 and gives
                // HIGH, while 1.4 GiB becomes 1. When getTotalMemory fails it returns 0, so p is 0
                // and the threshold test below decides.
                int p = Math.round(getTotalMemory() / (1024 * 1024 * 1024f));

                if (p >= 2) {
                    return LEVEL_HIGH;
                } else {

                    // Both limits must be strictly exceeded; for example, 800 MB available with a
                    // 128 MB class on a large screen gives LEVEL_HIGH.
                    if (availMB > AVAILABLE_MB_THRESHOLD && memoryClass > MEMORY_CLASS_THRESHOLD){
                      if (flag)
                          return LEVEL_MEDIUM;
                        else
                            return LEVEL_HIGH;
                    }
                    return LEVEL_MEDIUM;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing service or display metrics, is logged, and the method
            // falls through to LEVEL_MEDIUM.
            Log.e(TAG, "getAppMemeryLevel :: error", e);

        }

        return LEVEL_MEDIUM;
    }

    /**
     * Releases before Honeycomb always count as old. From KitKat on, a device counts as old only
     * when the low_ram property is "true"; the releases in between never do.
     */
    public static boolean isOldDevice() {
        int sdkVersion = Build.VERSION.SDK_INT;

        if (sdkVersion < Build.VERSION_CODES.HONEYCOMB) {
            return true;
        } else if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            if (isLowRamProperty()) {
                return true;
            }
        }

        return false;
    }

    public static boolean isLowRamProperty() {
        boolean lowram = false;
        try {
            String key = "ro.config.low_ram";
            // SystemProperties is reached by reflection; its static get(key, default) is invoked
            // with a null receiver, and "false" is the default when the property is unset.
            Class<?> rfClass = Class.forName("android.os.SystemProperties");
            Method method = rfClass.getMethod("get", String.class,
                    String.class);
            String val = (String) method.invoke(null, key, "false");
            // The comparison is exact and case-sensitive, so only the string "true" marks the
            // device as low-RAM.
            lowram = TextUtils.equals("true", val);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "isLowRamDevice ::IllegalArgumentException error", e);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "isLowRamDevice ::ClassNotFoundException error", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "isLowRamDevice ::NoSuchMethodException error", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "isLowRamDevice ::IllegalAccessException error", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "isLowRamDevice ::InvocationTargetException error", e);
        }

        return lowram;
    }

    public static long getTotalMemory() {
        long totalMemory = 0;

        try {
            // The first line of /proc/meminfo has the form "MemTotal:   2048000 kB". Splitting it
            // on whitespace puts the kilobyte count at index 1, and 2048000 * 1024 gives
            // 2,097,152,000 bytes.
            String str_path = "/proc/meminfo";
            FileReader fileReader = new FileReader(str_path);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String str_line = bufferedReader.readLine();
            String[] arr_line = str_line.split("\\s+");
            final int BYTE = 1024;
            // A non-numeric field raises NumberFormatException, which is caught below and leaves
            // the result at 0.
            totalMemory = (long) Integer.valueOf(arr_line[1]) * BYTE;

            bufferedReader.close();

        } catch (NumberFormatException e) {
            Log.e(TAG, "getTotalMemory ::NumberFormatException error", e);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "getTotalMemory ::FileNotFoundException error", e);
        } catch (IOException e) {
            Log.e(TAG, "getTotalMemory ::IOException error", e);
        }

        return totalMemory;
    }

}

package em;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.torbedor.iReader.app.APP;

/**
 * What the screen of the current activity looks like: whether it has a cutout (notch) and how
 * high, and where the window's visible content starts. init and update read it again from the
 * current activity; the getters return what was read last.
 */
public class ScreenTypeUtil {

    private static boolean notch;
    private static int cutoutHeight;
    private static int windowTop;

    public static void init() {
        update();
    }

    public static void update() {
        Activity activity = APP.getCurrActivity();
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = decor.getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            notch = cutout != null && !cutout.getBoundingRects().isEmpty();
            cutoutHeight = cutout == null ? 0 : cutout.getSafeInsetTop();
        }
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        windowTop = frame.top;
    }

    public static boolean hasNotch() {
        return notch;
    }

    public static boolean isNotchScreen() {
        return notch;
    }

    public static int getCutoutHeight() {
        return cutoutHeight;
    }

    /** The screen y where the window's visible content starts. */
    public static int getWindowTopOffset() {
        return windowTop;
    }

    public static int getTopOffset() {
        return windowTop;
    }

    /** A tablet-sized screen: at least 600dp on its shorter side. */
    public static boolean isLargeScreen() {
        Configuration config = APP.getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }
}

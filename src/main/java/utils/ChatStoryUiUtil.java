package utils;

import android.os.Build;

/**
 * Layout facts shared by the chat story pages.
 */
public class ChatStoryUiUtil {

    /**
     * True where ChatStoryMainActivity draws its pages under a translucent status bar (KitKat and
     * later), so a page's top bar must leave room for the status bar.
     */
    public static boolean isImmersive() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}

package bl;

import android.view.View;

import com.torbedor.iReader.read.Config.ConfigMgr;

/**
 * Applies the reading theme to the views of the reader's windows: their background takes the
 * window colour of the current theme (the night colour in night mode).
 */
public final class ReaderHelper {

    private ReaderHelper() {
    }

    /** The window colour of the current reading theme. */
    public static int getCurrentTheme() {
        return ConfigMgr.getInstance().getWindowBackColor();
    }

    public static void apply(View view, int themeColor) {
        if (view != null) {
            view.setBackgroundColor(themeColor);
        }
    }

    public static void bindTitleBar(View titleBar, int themeColor) {
        apply(titleBar, themeColor);
    }

    public static void bindViewPager(View viewPager, int themeColor) {
        apply(viewPager, themeColor);
    }
}

package skin;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * The background of the reader's colour panels: the current skin's menu colour.
 */
public final class CustomBgHelper {
    public static int defaultColors() {
        return APP.mITheme.loadColor(R.color.read_menu_bg);
    }

    public static void applyBackground(View view, int color) {
        view.setBackgroundColor(color);
    }
}

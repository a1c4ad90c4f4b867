package skin;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.theme.AbsTheme;
import com.torbedor.read.R;

/**
 * The reader's current skin (APP.mITheme) laid on a panel: the panel takes the skin's menu colour.
 */
public final class SkinHelper {
    public static AbsTheme currentSkin() {
        return APP.mITheme;
    }

    public static void applySkin(View view, AbsTheme skin) {
        if (view != null && skin != null) {
            view.setBackgroundColor(skin.loadColor(R.color.read_menu_bg));
        }
    }
}

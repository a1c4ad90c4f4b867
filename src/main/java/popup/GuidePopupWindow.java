package popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A guide layer over the whole screen (the online pages' gesture and home guides); the caller's
 * content view dismisses it.
 */
public class GuidePopupWindow extends PopupWindow {
    public GuidePopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}

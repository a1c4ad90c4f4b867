/*
 * Base PopupWindow whose constructors all call configure, which sets a full-screen, non-focusable
 * window. The 4-argument showAsDropDown and showAtLocation show the popup only while the app's
 * current activity exists and is not finishing. Otherwise they do nothing and report nothing.
 * showAtLocation also registers the content view with NightThemeManager after showing. The class
 * carries a reading flag, read by isReading and by AnimatedPopup before it animates. A static
 * helper inflates a layout without a parent.
 */
package si;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.theme.NightThemeManager;

public class BasePopupWindow extends PopupWindow {
    /**
     * Read by isReading and by AnimatedPopup.startAnimation, which runs its animation only when
     * this is true.
     */
    public boolean  markedReading;

    public BasePopupWindow(View contentView) {
        super(contentView);
        configure(contentView);
    }

    public static View inflate(Context context, int layoutId) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout_ attributes on the inflated root view are not applied.
        return inflate.inflate(layoutId, null);
    }

    public void markReading(boolean markedReading) {
        this.markedReading = true;
    }

    /**
     * Width and height are forced to MATCH_PARENT, so the sizes passed to the sized constructors
     * are replaced.
     */
    public void configure(View contentView) {
        setContentView(contentView);
        // setAttachedInDecor only exists from API level 22, so older devices skip it.
        if (android.os.Build.VERSION.SDK_INT >= 22) {
            this.setAttachedInDecor(false);
        }
        // Not focusable and not outside-touchable, so a touch outside the window does not dismiss
        // it.
        setFocusable(false);
        setOutsideTouchable(false);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("")));
    }

    public boolean isReading() {
        return markedReading;
    }

    @Override
    public void setTouchInterceptor(View.OnTouchListener l) {
        super.setTouchInterceptor(l);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) 
    {
        if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing()) {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) 
    {
        if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing()) {
            super.showAtLocation(parent, gravity, x, y);
            // The content view is registered for night theming only when the show actually
            // happened.
            NightThemeManager.addNightView(getContentView());
        }
    }

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        configure(contentView);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        configure(contentView);
    }

    /**
     * Created with no content view, so configure receives whatever getContentView returns at this
     * point.
     */
    public BasePopupWindow(int width, int height) {
        super(null, width, height);
        configure(getContentView());
    }
}

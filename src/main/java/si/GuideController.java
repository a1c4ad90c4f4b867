/*
 * Shows one-off guide popups centred on an anchor and reports their dismissal to a single
 * DismissCallback. Each show method does nothing while a guide is already showing. Otherwise it
 * inflates a layout into a new AnimatedPopup, shows it centred, and sets a preference flag. It
 * then calls setDismissStep so that closing the popup reports a step number derived from the
 * caller's from value. The listener is read only at dismiss time, so setListener may be called
 * before or after showing.
 */
package si;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.deeplink.AnalyticsHelper;

public class GuideController 
{
    /**
     * Replaced by a new popup on each show; null until the first show.
     */
    public AnimatedPopup guidePopup;
    public DismissCallback listener;

    public static interface DismissCallback {
        public void onDismissStep(int from);
    }

    /**
     * Must run after guidePopup is assigned, since it sets listeners on the current popup and
     * replaces any set earlier.
     */
    public final void setDismissStep(final int step) {
        guidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() 
            {
                // Known steps are reported back as-is, anything else as 0
                switch (step)
                {
                case 12:
                    if (getListener(GuideController.this) != null) {
                        getListener(GuideController.this).onDismissStep(12);
                    }
                    break;
                case 16:
                    if (getListener(GuideController.this) != null) {
                        getListener(GuideController.this).onDismissStep(16);
                    }
                    break;
                case 20:
                    if (getListener(GuideController.this) != null) {
                        getListener(GuideController.this).onDismissStep(20);
                    }
                    break;
                case 3:
                    if (getListener(GuideController.this) != null) {
                        getListener(GuideController.this).onDismissStep(3);
                    }
                    break;
                case 4:
                    if (getListener(GuideController.this) != null) {
                        getListener(GuideController.this).onDismissStep(4);
                    }
                    break;
                case 6:
                    if (getListener(GuideController.this) != null) {
                        getListener(GuideController.this).onDismissStep(6);
                    }
                    break;
                case 7:
                    if (getListener(GuideController.this) != null) {
                        getListener(GuideController.this).onDismissStep(7);
                    }
                    break;
                case 9:
                    if (getListener(GuideController.this) != null) {
                        getListener(GuideController.this).onDismissStep(9);
                    }
                    break;
                // For example, a step of 5 or 13 reaches the callback as 0.
                default:
                    if (getListener(GuideController.this) != null) {
                        getListener(GuideController.this).onDismissStep(0);
                    }
                    break;
                }
            }
        });
        guidePopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissGuide();
                // Returning false leaves the touch unconsumed, so the popup still handles it after
                // dismissal starts; the first touch event of any kind closes the guide.
                return false;
            }
        });
    }

    public void showGuideCenter(View anchor, int from) {
        if (!isGuideShowing()) {
            View contentView = BasePopupWindow.inflate(APP.getAppContext(), R.layout.guide_read_center_remind);
            guidePopup = new AnimatedPopup(contentView);
            // With clipping off, the popup window may extend past the screen edges.
            guidePopup.setClippingEnabled(false);
            // If BasePopupWindow skips the show because no live activity exists, the flag and
            // dismiss step below are still set.
            guidePopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            // Marks the centre guide as shown under the key guideNew3.
            SPHelperTemp.getInstance().setBoolean("guideNew3", true);
            setDismissStep(from);
            // Only the centre guide sends this analytics event.
            AnalyticsHelper.INSTANCE.trackPairs("set_up", "is_new_guide", Boolean.TRUE);
        }
    }
    
    public void showGuideScrolling(View anchor, int from) {
        if (!isGuideShowing()) {
            View contentView = BasePopupWindow.inflate(APP.getAppContext(), R.layout.guide_read_scroling_remind);
            guidePopup = new AnimatedPopup(contentView);
            guidePopup.setClippingEnabled(false);
            guidePopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            // The scrolling guide uses its own key, guideNew14, and sends no analytics event.
            SPHelperTemp.getInstance().setBoolean("guideNew14", true);
            setDismissStep(from);
        }
    }

    public boolean isGuideShowing() {
        return guidePopup != null && guidePopup.isShowing();
    }

    /**
     * Returns true only when a showing popup was closed; that dismissal also fires the listener
     * set in setDismissStep.
     */
    public boolean dismissGuide() {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
            return true;
        }
        return false;
    }

    public void setListener(DismissCallback listener) {
        this.listener = listener;
    }

    /**
     * Static accessor used by the dismiss listener; it returns null when no callback is set, which
     * each case checks before calling.
     */
    public static DismissCallback getListener(GuideController controller) {
        return controller.listener;
    }
}

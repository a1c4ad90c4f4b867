/*
 * Shows a popup that starts a frame animation stored as the background of one child view each time
 * the popup is shown. Call setAnimationViewId before showing. After each show, startAnimation
 * finds that view in the content view and starts its AnimationDrawable, but only when the reading
 * flag from BasePopupWindow is set.
 */
package si;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

public class AnimatedPopup extends BasePopupWindow 
{

    /**
     * Id of the child view whose background must be an AnimationDrawable; a missing view or
     * another background type makes startAnimation throw.
     */
    public int   animationViewId;
    public View contentView;

    public AnimatedPopup(View contentView) {
        super(contentView);
        this.contentView = contentView;
    }

    @Override
    public void dismiss() {
        // Any exception from the framework dismiss is discarded, so callers never see one.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    public final void startAnimation() {
        if (markedReading) {
            final ImageView iv = (ImageView) contentView.findViewById(animationViewId);
            final AnimationDrawable ad = (AnimationDrawable) iv.getBackground();
            // Posting defers start to the view's message queue instead of running it inside the
            // show call.
            iv.post(new Runnable() {
                @Override
                public void run() 
                {
                    ad.start();
                }
            });
        }
    }

    @Override
    public void setTouchInterceptor(View.OnTouchListener l) {
        super.setTouchInterceptor(l);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        startAnimation();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            // A failure in startAnimation is also caught here and only printed.
            super.showAtLocation(parent, gravity, x, y);
            startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAnimationViewId(int animationViewId) {
        this.animationViewId = animationViewId;
    }

    public AnimatedPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        this.contentView = contentView;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        startAnimation();
    }

    public AnimatedPopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.contentView = contentView;
    }
}

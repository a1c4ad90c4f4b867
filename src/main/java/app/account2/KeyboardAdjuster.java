package app.account2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the activity's content view to the visible area while the soft keyboard is shown.
 */
public class KeyboardAdjuster {

    /**
     * Stores the last visible height handled. Layout passes with an unchanged height do nothing.
     */
    public int lastHeight;
    public View contentView;
    public FrameLayout.LayoutParams contentParams;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Exceptions are dropped here, so the checked exception from adjustLayout never leaves
            // the listener.
            try {
                adjustLayout();
            } catch (Exception e) {
            }
        }
    };

    /**
     * The corresponding keyboard adjuster is attached to the specified page.
     */
    public static KeyboardAdjuster attach(Activity activity) {
        return new KeyboardAdjuster(activity);
    }

    /**
     * Stops listening for layout changes and releases the content view.
     */
    public void detach() {
        try {
            if (contentView != null) {
                // Clearing both fields also turns any later adjustLayout call into a no-op.
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                contentView = null;
            }
            contentParams = null;
        } catch (Exception e) {

        }
    }

    /**
     * A null activity, or any failure finding the first content child, leaves contentView or
     * contentParams null, and adjustLayout then does nothing.
     */
    public KeyboardAdjuster(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
            this.contentView = content.getChildAt(0);
            this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            this.contentParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
        } catch (Exception e) {

        }
    }

    public final int getVisibleHeight() {
        Rect rect = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(rect);
        // The visible display frame excludes the area the keyboard covers.
        return rect.bottom - rect.top;
    }

    public final void adjustLayout() throws Exception {
        if (contentView == null || contentParams == null) {
            return;
        }
        int visibleHeight = this.getVisibleHeight();
        if (visibleHeight != this.lastHeight) {
            // Example: root 2000 and visible 1200 give 800 > 500, so the height becomes 1200.
            // Visible 1900 gives 100, so the height goes back to 2000.
            int rootHeight = this.contentView.getRootView().getHeight();
            // the keyboard is taken as shown when it hides more than a quarter of the root view
            if (rootHeight - visibleHeight > rootHeight / 4) {
                this.contentParams.height = visibleHeight;
            } else {
                this.contentParams.height = rootHeight;
            }

            this.contentView.requestLayout();
            // Stored after the request, so the next pass with the same height is skipped.
            this.lastHeight = visibleHeight;
        }
    }
}

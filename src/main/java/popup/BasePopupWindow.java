/*
 * Base for popup windows that wires key and touch handling onto the content view and defers
 * showing until the anchor or parent view's message queue runs. showAsDropDown and showAtLocation
 * set showPending and post a runnable, and dismiss clears that flag, so a dismiss before the post
 * runs cancels the show. Shows are skipped when the owning activity is finishing, and the deferred
 * paths register the content view with NightThemeManager. Subclasses supply setupContent, onShown
 * and handleTouch.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.theme.NightThemeManager;

public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Consumes every key event after handing it to handleKey, so the content view's own key
     * handling never sees it.
     */
    public View.OnKeyListener keyListener = new View.OnKeyListener() {

        public boolean onKey(View v, int keyCode, KeyEvent event) {
            handleKey(keyCode, event);
            return true;
        }

    };

    /**
     * Returning true consumes each touch, so the content view's own onTouchEvent is not called
     * after handleTouch.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {
            handleTouch(v, event);
            return true;
        }
    };

    /**
     * True between a deferred show request and its posted runnable; dismiss or the runnable clears
     * it, so each request shows at most once.
     */
    private boolean showPending;

    /**
     * Full width, content height, focusable.
     */
    public BasePopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bindListeners(contentView);
    }

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        bindListeners(contentView);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        bindListeners(contentView);
    }

    /**
     * True for any negative y; zero counts as non-negative.
     */
    public boolean isNegative(int y) {
        return (y < 0);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Inflating with a null root means layout params on the layout's root element are not applied.
     */
    public static View inflateView(Context context, int id) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(id, null);
    }

    /**
     * False for a null anchor or one inside a finishing activity; views whose context is not an
     * Activity count as alive.
     */
    public final boolean isParentAlive(View anchor) {
        if (anchor != null) {
            Context context = anchor.getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) anchor.getContext();
                if (activity.isFinishing()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clearing showPending first cancels any posted show that has not run yet.
     */
    public void dismiss() {
        showPending = false;
        super.dismiss();
    }

    /**
     * Shows at once at y from the top-left, skipping the posted path, so it neither sets
     * showPending nor registers night mode; nothing happens without a current, non-finishing
     * activity.
     */
    public void showAtTop(View parent, int y) {
        if (APP.getCurrActivity() == null || APP.getCurrActivity().isFinishing()) {
            return;
        }
        this.setFocusable(true);
        super.showAtLocation(parent, Gravity.NO_GRAVITY, 0, y);
    }

    /**
     * MENU or SEARCH dismisses on press and BACK on release; the ACTION_UP case falls through into
     * default, which only breaks.
     */
    public void handleKey(int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    dismiss();
                }
                break;
            case KeyEvent.ACTION_UP:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
            default:
                break;
        }
    }

    /**
     * Zero until the content view has been laid out.
     */
    public int getContentHeight() {
        return getContentView().getHeight();
    }

    public abstract void setupContent();

    public abstract void onShown(View v);

    public abstract void handleTouch(View v, MotionEvent event);

    /**
     * Called by every constructor; the final update returns early unless a current, non-finishing
     * activity exists.
     */
    public final void bindListeners(View contentView) {
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        contentView.setOnKeyListener(keyListener);
        contentView.setOnTouchListener(touchListener);
        update();
    }

    /**
     * Shows at once, centred at the bottom of the parent's window, with the same activity check as
     * showAtTop.
     */
    public void showAtBottom(View parent) {
        if (APP.getCurrActivity() == null || APP.getCurrActivity().isFinishing()) {
            return;
        }
        this.setFocusable(true);
        super.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Returns without showing for a null anchor or a finishing activity. The gravity argument is
     * used only from API 19; older devices fall back to the three-argument call, which ignores it.
     */
    public void showAsDropDown(final View anchor, final int xoff, final int yoff, final int gravity) {
        if (!isParentAlive(anchor)) return;
        showPending = true;
        anchor.post(new Runnable() {

            @Override
            public void run() {
                if (!showPending) return;
                showPending = false;
                BasePopupWindow.this.setFocusable(true);

                if (Build.VERSION.SDK_INT >= 19) {
                    BasePopupWindow.super.showAsDropDown(anchor, xoff, yoff, gravity);
                } else {
                    BasePopupWindow.super.showAsDropDown(anchor, xoff, yoff);
                }

                NightThemeManager.addNightView(getContentView());
            }
        });
    }

    @Override
    public void showAtLocation(final View parent, final int gravity, final int x, final int y) {
        // Focus is set before posting; a dismiss in between clears showPending, and the runnable
        // then does nothing.
        if (!isParentAlive(parent)) return;
        this.setFocusable(true);
        showPending = true;

        parent.post(new Runnable() {

            @Override
            public void run() {
                if (!showPending) return;
                showPending = false;
                NightThemeManager.addNightView(getContentView());
                BasePopupWindow.super.showAtLocation(parent, gravity, x, y);
            }
        });
    }

    @Override
    public void update() {
        if (APP.getCurrActivity() == null || APP.getCurrActivity().isFinishing()) {
            return;
        }
        this.setFocusable(true);
        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);
        super.update();
    }
}

package popupbase;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the small popups (bubble, colour picker, file filter, path list): the subclass builds
 * its views in initView, hears every touch of the window in onTouchEvent and is told of its
 * dismissal in onDismissed.
 */
public abstract class BasePopup extends PopupWindow implements View.OnClickListener {

    public BasePopup(View contentView) {
        this(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public BasePopup(View contentView, int width, int height) {
        super(contentView, width, height);
        bindListeners(contentView);
    }

    public BasePopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        bindListeners(contentView);
    }

    private void bindListeners(final View contentView) {
        setOutsideTouchable(true);
        // The touch is only watched: returning false lets the window handle it as usual.
        setTouchInterceptor((v, event) -> {
            onTouchEvent(contentView, event);
            return false;
        });
        setOnDismissListener(this::onDismissed);
    }

    /** True when y lies above or below the content view. */
    public boolean isTouchOutside(int y) {
        View contentView = getContentView();
        return contentView == null || y < 0 || y >= contentView.getHeight();
    }

    @Override
    public void onClick(View v) {
    }

    public abstract void initView(View contentView);

    public abstract void onTouchEvent(View contentView, MotionEvent event);

    public abstract void onDismissed();
}

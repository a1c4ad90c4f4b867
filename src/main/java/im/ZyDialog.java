/*
 * Base dialog built on the zy_dialog_base layout, which is split into a title bar, a center area,
 * a bottom row and a root container. Every constructor goes through init, which sets the layout,
 * finds those sections, installs a cancel listener, and then calls the onCreateContent hook so
 * subclasses can fill the center. Setters reshape the sections or store size, gravity and
 * animation, which show() applies to the window before displaying it. show() also swaps in
 * listeners that close the reader's navigation bar. Cancellation goes first to the listener passed
 * to the constructor, then to the CancelCallback along with the stored tag.
 */
package im;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;

import java.lang.ref.WeakReference;

public class ZyDialog extends BaseDialog {

    /**
     * Kept for inflation, for the finishing check in show() and for interaction reports; release()
     * clears it.
     */
    public Context hostContext;

    public LinearLayout barLayout;
    public LinearLayout buttomLayout;
    public LinearLayout centerLayout;
    public LinearLayout rootLayout;

    /**
     * Handed back to cancelCallback when the dialog is cancelled.
     */
    public Object tag;
    public CancelCallback cancelCallback;
    public OutsideTouchListener outsideTouchListener;

    /**
     * Kept separately because init and show() both replace the dialog's own cancel listener, which
     * would otherwise drop the one passed to the constructor.
     */
    private OnCancelListener externalCancelListener;

    /**
     * A value of 0 means no window animation is set.
     */
    public int animationId;
    /**
     * Width and height of 0 mean show() picks defaults; these are only read when the dialog is not
     * already showing.
     */
    public int width;
    public int height;
    /**
     * Set to Gravity.CENTER in init. CENTER combined with width 0 makes the window wrap its
     * content.
     */
    public int gravity;

    public interface OutsideTouchListener {
        /* 点击弹出背景 注意这里没有做重复点击的处理 */
        void onOutsideTouch();
    }

    /**
     * Installed by show(). It holds the context and the dialog weakly, so being referenced by the
     * dialog does not keep either one reachable, and a collected target turns the calls into
     * no-ops.
     */
    public static class DialogListener implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

        public WeakReference<Context> contextRef;
        public WeakReference<ZyDialog> dialogRef;

        public DialogListener(Context context, ZyDialog dialog) {
            this.contextRef = new WeakReference<Context>(context);
            this.dialogRef = new WeakReference<ZyDialog>(dialog);
        }

        /**
         * Acts only when the host is the reader activity; any other context is ignored.
         */
        public final void closeNavBar() {
            Context context = contextRef.get();
            if (context instanceof Activity_BookBrowser_TXT) {
                ((Activity_BookBrowser_TXT) context).closeNavBarIfIdle();
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            closeNavBar();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            closeNavBar();

            // The external listener runs first, then the tag callback; both are skipped if the
            // dialog has been collected.
            ZyDialog dia = dialogRef.get();
            if (dia != null && dia.externalCancelListener != null) {
                dia.externalCancelListener.onCancel(dialog);
            }
            if (dia != null && (dia.cancelCallback != null)) {
                dia.cancelCallback.onCancel(dia.tag);
            }
        }
    }

    /**
     * Installed by init and active until show() replaces it with DialogListener, so a dialog
     * opened only through showFullScreen keeps this one. It forwards cancellation the same way but
     * leaves the navigation bar alone.
     */
    public static class CancelListener implements DialogInterface.OnCancelListener {

        public WeakReference<ZyDialog> dialogRef;

        public CancelListener(ZyDialog dialog) {
            this.dialogRef = new WeakReference<ZyDialog>(dialog);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            ZyDialog dia = dialogRef.get();
            if (dia != null && dia.externalCancelListener != null) {
                dia.externalCancelListener.onCancel(dialog);
            }
            if (dia != null && (dia.cancelCallback != null)) {
                dia.cancelCallback.onCancel(dia.tag);
            }
        }
    }

    public ZyDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    //animationId 为动画id
    public ZyDialog(Context context, int theme, int animationId) {
        super(context, theme);
        this.animationId = animationId;
        init(context);
    }

    //gravity dialog 位于屏幕的位置
    public ZyDialog(Context context, int theme, int animationId, int gravity) {
        super(context, theme);
        this.animationId = animationId;
        init(context);
        // init resets gravity to CENTER, so this assignment must come after it or the caller's
        // value would be lost.
        this.gravity = gravity;
    }

    public ZyDialog(Context context, boolean cancelable, OnCancelListener cancelListener, int layoutResId) {
        super(context, cancelable, cancelListener);
        // The listener given to super is replaced by init's CancelListener, hence this copy.
        this.externalCancelListener = cancelListener;
        init(context);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Hook for subclasses, called at the end of init from inside the constructor. Subclass field
     * initializers run only after the constructor returns, so a field given an initializer would
     * overwrite whatever this hook stored.
     */
    public void onCreateContent(Context context) {
    }

    public void init(Context context) {

        this.gravity = Gravity.CENTER;

        hostContext = context;

        if (context == null) {
            return;
        }

        try {
            // If the host Activity is finishing, no layout is set and the section fields stay
            // null; the setters below guard against that. Any failure while setting the layout is
            // swallowed, so the lookups that follow may find nothing.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }

            setCanceledOnTouchOutside(true);
            setContentView(R.layout.zy_dialog_base);
        } catch (Throwable e) {

        }

        this.barLayout = (LinearLayout) findViewById(R.id.zy_dialog_bar_layout);
        this.buttomLayout = (LinearLayout) findViewById(R.id.zy_dialog_buttom_layout);
        this.centerLayout = (LinearLayout) findViewById(R.id.zy_dialog_center_layout);
        this.rootLayout = (LinearLayout) findViewById(R.id.zy_dialog_root_layout);

        // Replaced by DialogListener on every show().
        setOnCancelListener(new CancelListener(this));

        // Runs last so subclasses can rely on the section fields already being set.
        onCreateContent(context);
    }

    @Override
    public void setTitle(int resId) {

        if (this.barLayout == null) {
            return;
        }

        this.barLayout.setVisibility(View.VISIBLE);

        // Assumes the bar's first child is a TextView. Setting a title also makes the bar visible.
        TextView textView = (TextView) this.barLayout.getChildAt(0);
        textView.setText(resId);
    }

    public void setBarBackgroundColor(int color) {

        if (this.barLayout == null) {
            return;
        }

        // Colors the bar's parent rather than the bar, and unlike the text setters it does not
        // make the bar visible.
        View parent = ((View) barLayout.getParent());
        parent.setBackgroundColor(color);
    }

    public void setBarTextColor(int color) {

        if (this.barLayout == null) {
            return;
        }
        this.barLayout.setVisibility(View.VISIBLE);

        TextView textView = (TextView) this.barLayout.getChildAt(0);
        textView.setTextColor(color);
    }

    public void setBarText(String title) {

        if (this.barLayout == null) {
            return;
        }
        this.barLayout.setVisibility(View.VISIBLE);

        TextView textView = (TextView) this.barLayout.getChildAt(0);
        textView.setText(title);
    }

    public void setCancelCallback(CancelCallback callback) {
        this.cancelCallback = callback;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Reports dialog input to the host Activity's onUserInteraction, which would not otherwise
        // see events delivered to the dialog's window; the event is then handled as usual.
        notifyUserInteraction();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        notifyUserInteraction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {

        notifyUserInteraction();
        return super.dispatchTrackballEvent(ev);
    }

    public final void notifyUserInteraction() {
        if (hostContext instanceof Activity) {
            ((Activity) hostContext).onUserInteraction();
        }
    }

    public void setCenterView(View view, LinearLayout.LayoutParams params) {
        if (this.centerLayout == null) {
            return;
        }

        // Both setCenterView and appendCenterView drop whatever the center held, so only one
        // content view lives there at a time.
        this.centerLayout.removeAllViews();
        this.centerLayout.addView(view, params);
    }

    public void appendCenterView(View view) {
        if (this.centerLayout == null) {
            return;
        }

        this.centerLayout.removeAllViews();
        this.centerLayout.addView(view);
    }

    public void setParentView(View centerView,LinearLayout.LayoutParams params){
        if (this.centerLayout == null){
            return;
        }
        // Replaces every child of the center's parent, including centerLayout itself. Afterwards
        // the field points at a detached view, so the tip and center setters no longer change what
        // is shown.
        ViewGroup paentLayout = (ViewGroup)centerLayout.getParent();
        paentLayout.removeAllViews();
        paentLayout.addView(centerView,params);
    }

    public void setCenterViewFullWidth(View view) {
        if (this.centerLayout == null) {
            return;
        }

        ViewGroup parent = (ViewGroup) centerLayout.getParent();
        parent.removeAllViews();

        // Full width through MATCH_PARENT, with the height wrapping the content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parent.addView(view, lp);
    }

    public void replaceCenterView(View view, ViewGroup.LayoutParams lp) {

        if (this.centerLayout == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) centerLayout.getParent();
        // Removes the whole parent from the grandparent and inserts the new view at index 1, after
        // the grandparent's first remaining child. addView throws if no child remains before that
        // index.
        ViewGroup grandparent = (ViewGroup) parent.getParent();
        parent.removeAllViews();
        grandparent.removeView(parent);
        grandparent.addView(view, 1, lp);
    }

    public void replaceCenterViewFullWidth(View view) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        replaceCenterView(view, lp);
    }

    public void appendCenterLayoutFromId(int layoutId) {

        if (this.centerLayout == null) {
            return;
        }

        this.centerLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) this.hostContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null root means the layout's own root layout_ attributes are ignored,
        // and addView then gives the view the container's default parameters.
        View view = inflater.inflate(layoutId, null);
        this.centerLayout.addView(view);
    }

    public void setCenterLayoutFromId(int layoutId) {

        if (this.centerLayout == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) this.hostContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, null);
        // Like setCenterViewFullWidth, this swaps out centerLayout itself, but without explicit
        // layout parameters.
        ViewGroup parent = (ViewGroup) centerLayout.getParent();
        parent.removeAllViews();
        parent.addView(view);
    }

    public void setTipText(String text) {

        if (this.centerLayout == null) {
            return;
        }

        // Does nothing unless the current center content contains alert_simple_confirm_tip.
        TextView view = (TextView) this.centerLayout.findViewById(R.id.alert_simple_confirm_tip);

        if (view == null) {
            return;
        }

        view.setText(text);
    }

    public void setTipTextFromId(int layoutId) {

        if (this.centerLayout == null) {
            return;
        }

        TextView view = (TextView) this.centerLayout.findViewById(R.id.alert_simple_confirm_tip);

        if (view == null) {
            return;
        }

        // The argument goes to setText(int), so it must be a string resource id.
        view.setText(layoutId);
    }

    public void setButtomLayoutVisibility(int visibility) {
        if (this.buttomLayout == null) {
            return;
        }

        this.buttomLayout.setVisibility(visibility);
    }

    public View getCenterLayout() {
        return this.centerLayout;
    }

    @Nullable
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Nullable
    public LinearLayout getBarLayout() {
        return barLayout;
    }

    @Nullable
    public TextView getTipView() {

        if (this.centerLayout == null) {
            return null;
        }

        TextView view = (TextView) this.centerLayout.findViewById(R.id.alert_simple_confirm_tip);
        return view;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        try {
            // Only the release of a touch is checked, against the root layout's bounds within its
            // parent. For example, a release at y 10 above a root whose top is 40 counts as
            // outside.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (outsideTouchListener != null && rootLayout != null) {
                    float x = event.getX();
                    float y = event.getY();
                    if (x < rootLayout.getLeft() || x > rootLayout.getRight() || y < rootLayout.getTop() || y > rootLayout.getBottom()) {
                        outsideTouchListener.onOutsideTouch();
                        // Returns without calling super, so the default outside-touch handling
                        // does not run for this event.
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(event);
    }

    public void setOutsideTouchListener(OutsideTouchListener l) {
        outsideTouchListener = l;
    }

    /**
     * Only stored here; show() applies it the next time it is called while the dialog is hidden.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    @Override
    public void show() {
        // 宿主Activity已结束时不显示
        if (hostContext != null
                && hostContext instanceof Activity
                && ((Activity) hostContext).isFinishing()) {
            return;
        }

        // Window attributes are set only when the dialog is not already showing, so repeated
        // show() calls keep the current size and gravity.
        if (!this.isShowing()) {
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            if (width != 0) {
                layoutParams.width = width;
            } else {
                if (gravity == Gravity.CENTER) {
                    // -2 is WRAP_CONTENT. Width 0 with CENTER wraps the content, while any other
                    // gravity, such as Gravity.BOTTOM, gives a full-width window.
                    layoutParams.width = -2;
                } else {
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                }
            }
            if (height != 0) {
                layoutParams.height = height;
            } else {
                layoutParams.height = -2;
            }

            layoutParams.gravity = gravity;
            this.getWindow().setAttributes(layoutParams);
            try {
                if (this.animationId != 0) {
                    this.getWindow().setWindowAnimations(this.animationId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // A new DialogListener replaces the cancel listener from init on every show, adding
            // the navigation-bar close to the same forwarding.
            DialogListener listener = new DialogListener(hostContext, this);
            this.setOnCancelListener(listener);
            this.setOnDismissListener(listener);
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the screen but skips the finishing check, gravity and DialogListener, so the cancel
     * listener from init, or from an earlier show, stays in place.
     */
    public void showFullScreen() {
        if (!this.isShowing()) {
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            this.getWindow().setAttributes(layoutParams);
            if (this.animationId != 0) {
                this.getWindow().setWindowAnimations(this.animationId);
            }
        }
        super.show();
    }

    public void disableCancel() {
        this.setCancelable(false);
    }

    public Object getTag() {
        return tag;
    }

    public void setAnimationId(int animationId) {
        this.animationId = animationId;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Drops references the dialog holds. Later cancels skip the callback, and
     * notifyUserInteraction stops reporting to the host.
     */
    public void release() {
        hostContext = null;
        cancelCallback = null;
        outsideTouchListener = null;
        tag = null;

    }
}

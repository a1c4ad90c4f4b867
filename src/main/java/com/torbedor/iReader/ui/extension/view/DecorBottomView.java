/*
 * Keeps this view as the last child of the activity's decor view, so it is drawn over the content.
 * Each time window insets reach it while its parent is that decor view, it moves itself to the end
 * of the child list and arms a one-shot layout listener that repeats the move after the next
 * global layout.
 */
package com.torbedor.iReader.ui.extension.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.Nullable;

// 保持自身位于 DecorView 子View的最上层

public class DecorBottomView extends View {

    public DecorBottomView(Context context) {
        super(context);
    }

    public DecorBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DecorBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public DecorBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // Insets are dispatched first and returned unchanged on every path.
        WindowInsets result = super.dispatchApplyWindowInsets(insets);

        // should be added after content view of the window (here is decor view)
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null)
            return result;

        // The view needs an Activity context to reach its window; in any other context nothing
        // moves.
        if (!(getContext() instanceof Activity))
            return result;

        Window window = ((Activity) getContext()).getWindow();
        if (window == null)
            return result;

        ViewGroup decor = (ViewGroup) window.getDecorView();
        // Acts only when the direct parent is the decor view itself.
        if (parent != decor)
            return result;

        moveToTop(decor);
        observeLayout(decor);
        return result;
    }

    /**
     * Removing and re-adding puts the view at the end of the child list, where it is drawn last;
     * nothing happens when the parent has no children or this is already last.
     */
    public final void moveToTop(ViewGroup parent) {
        if (parent == null)
            return;
        if (parent.getChildCount() > 0 && parent.getChildAt(parent.getChildCount() - 1) != this) {
            parent.removeView(this);
            parent.addView(this);
        }
    }

    /**
     * Static entry point used by the anonymous layout listener.
     */
    public static void moveToTopOf(DecorBottomView view, ViewGroup parent) {
        view.moveToTop(parent);
    }

    // make this view keeping the top of window even content view after removed
    // and added
    public final void observeLayout(final ViewGroup parent) {
        if (parent == null)
            return;
        final ViewTreeObserver observer = parent.getViewTreeObserver();
        if (observer == null)
            return;
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Moves this view back to the end after a layout, such as one after the content
                // view is swapped.
                moveToTopOf(DecorBottomView.this, parent);
                // we should not keep the global layout listener any longer
                observer.removeOnGlobalLayoutListener(this);
            }
        });
    }
}

/*
 * Hosts stacked fragment views and limits drawing to what can show. The topmost child always
 * draws. The child beneath it draws only while this layout is flagged visible or while the top
 * child is animating, and any deeper child whose animation is over is skipped. When the layout
 * holds a single child and the parent implements OnFragmentVisibleListener, drawing also serves as
 * the moment to notify that parent that the visible flag changed.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.OnFragmentVisibleListener;

public class FragmentFrameLayout extends FrameLayout {

    /**
     * Taken from the parent in onAttachedToWindow when the parent implements the interface; a
     * parent that does not implement it leaves any earlier value in place.
     */
    public OnFragmentVisibleListener parentListener;

    /**
     * 参考值 标志当前是不是visible
     */
    public boolean visible = false;

    /**
     * 刻度 真正report的visible的值
     */
    public boolean reportedVisible = false;

    public FragmentFrameLayout(@NonNull Context context) {
        super(context);
    }

    public FragmentFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 代理OnFragmentVisibleListener
     *
     * @param canvas android.graphics.Canvas
     * @param child  android.view.View
     * @param drawingTime long
     * @return boolean
     */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // With no children getChildAt(-1) gives null; with one child this is that child.
        View topFragment = getChildAt(getChildCount() - 1);
        // Notification happens only with exactly one child and only once per change:
        // reportedVisible catches up to visible before the call, so later draws with the same
        // value stay silent.
        if (parentListener != null && getChildCount() == 1) {
            if (reportedVisible != visible) {
                reportedVisible = this.visible;
                parentListener.onFragmentVisibleChanged();
            }
        }
        // A child that is still running an animation is drawn normally even when it is not on top,
        // so its transition plays out.
        if (topFragment != child
                && (child.getAnimation() == null || child.getAnimation().hasEnded())) {
            if (getChildCount() >= 2) {
                View bottomFragment = getChildAt(getChildCount() - 2);
                if (bottomFragment == child) {
                    // Reads as visible || (top animation running), so the bottom child shows
                    // through while the top one is moving in or out.
                    boolean isDrawBottomLayout =
                            visible || topFragment.getAnimation() != null && !topFragment
                                    .getAnimation().hasEnded();
                    if (isDrawBottomLayout) {
                        return super.drawChild(canvas, child, drawingTime);
                    } else {
                        return true;
                    }
                }
            }
            // Children lower than second from the top are not drawn once their animation is over.
            return true;
        } else {
            return super.drawChild(canvas, child, drawingTime);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof OnFragmentVisibleListener) {
            parentListener = (OnFragmentVisibleListener) getParent();
        }
    }
}

package com.torbedor.iReader.app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.customview.widget.ViewDragHelper;

import java.lang.reflect.Field;

/**
 * The edge-drag helper of GuestureLayout: androidx's ViewDragHelper, plus the settle interpolator,
 * touch sensitivity, top fling speed and edge width that the layout sets. Those four are kept in
 * ViewDragHelper's own fields, which it offers no setters for.
 */
public class ATDragHelper {

    /** What the dragged layout answers and hears; the same calls as ViewDragHelper's. */
    public abstract static class Callback extends ViewDragHelper.Callback {
    }

    private final ViewDragHelper helper;

    private ATDragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    public static ATDragHelper create(ViewGroup forParent, Interpolator interpolator, Callback callback) {
        ATDragHelper dragHelper = new ATDragHelper(ViewDragHelper.create(forParent, callback));
        if (interpolator != null) {
            dragHelper.setField("mScroller", new OverScroller(forParent.getContext(), interpolator));
        }
        return dragHelper;
    }

    private void setField(String name, Object value) {
        try {
            Field field = ViewDragHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(helper, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ViewDragHelper has no field " + name, e);
        }
    }

    /** A higher sensitivity starts a drag after a shorter move; 1 keeps the system touch slop. */
    public void setSensitivity(Context context, float sensitivity) {
        float s = Math.max(0f, Math.min(1f, sensitivity));
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        setField("mTouchSlop", (int) (slop * (1 / s)));
    }

    public void setMinVelocity(float minVel) {
        helper.setMinVelocity(minVel);
    }

    public void setMaxVelocity(float maxVel) {
        setField("mMaxVelocity", maxVel);
    }

    public void setEdgeSize(int size) {
        setField("mEdgeSize", size);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        helper.setEdgeTrackingEnabled(edgeFlags);
    }

    public int getViewDragState() {
        return helper.getViewDragState();
    }

    public boolean isEdgeTouched(int edges, int pointerId) {
        return helper.isEdgeTouched(edges, pointerId);
    }

    public boolean smoothSlideViewTo(View child, int finalLeft, int finalTop) {
        return helper.smoothSlideViewTo(child, finalLeft, finalTop);
    }

    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        return helper.settleCapturedViewAt(finalLeft, finalTop);
    }

    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    public boolean shouldInterceptTouchEvent(MotionEvent event) {
        return helper.shouldInterceptTouchEvent(event);
    }

    public void processTouchEvent(MotionEvent event) {
        helper.processTouchEvent(event);
    }
}

/*
 * Frame layout hosting the book page. It adds a touch effect on top of normal touch dispatch and
 * forwards size changes to an optional SizeCallback. Before setCallOnJNIEventBookOpenSuccess(true)
 * is called, the callback runs synchronously; after that it is posted.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.torbedor.iReader.read.Config.ConfigMgr;

import app.touch.TouchEffectHelper;

public class BookView extends FrameLayout {


    public SizeCallback callback;

    public interface SizeCallback {
        void onSizeChanged(int w, int h);
    }

    public BookView(Context context) {
        super(context);
    }

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = super.dispatchTouchEvent(ev);
        // The child dispatch runs first and its result is returned unchanged, so the effect helper
        // never changes whether the touch was consumed. In effect mode 3 no helper is created or
        // used; otherwise one helper is made lazily and reused.
        if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3) {
            if (touchHandler == null) {
                touchHandler = new TouchEffectHelper(this);
            }
            touchHandler.handleTouch(this, ev);
        }
        return result;
    }

    @Override
    public void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (callback != null) {
            // Once the book has been opened, the callback is deferred to the next frame
            if (callOnJNIEventBookOpenSuccess) {
                // w and h are captured, so the posted call reports the size from this change even
                // if another change happens before it runs.
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSizeChanged(w, h);
                    }
                });
            } else {
                callback.onSizeChanged(w, h);
            }
        }

    }

    public void setCallback(SizeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    public TouchEffectHelper touchHandler;

    public void setCallOnJNIEventBookOpenSuccess(boolean callOnJNIEventBookOpenSuccess) {
        this.callOnJNIEventBookOpenSuccess = callOnJNIEventBookOpenSuccess;
    }

    /**
     * Starts false, so size callbacks are delivered immediately until the setter turns this on.
     */
    public boolean callOnJNIEventBookOpenSuccess;
}

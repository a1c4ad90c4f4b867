/*
 * Full-screen overlay window that tints the screen with a red-orange color and an optional black
 * dim layer. ensureLayoutParams lazily obtains the WindowManager and builds non-focusable,
 * non-touchable window params. show and showOverlay add the view as a window, or update the
 * existing one. hide, showAgain and detach then switch visibility or remove the window. Two flags
 * record state: isAddWindow (window added) and isShow (visible); isShowing requires both.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.os.BuildCompat;

public class ScreenFilterView extends View {

    public ScreenFilterView(Context context, int filterTemperature, int filterHue, int filterDim) {
        super(context);
        this.temperature = filterTemperature;
        this.hue = filterHue;
        this.dim = filterDim;
    }

    /**
     * Field initializers run before the constructor body, so the only constructor's arguments
     * always replace these defaults.
     */
    public int temperature = 1500;
    public float hue = 25;
    public int dim = 5;
    /**
     * Reused on every draw; only its color changes.
     */
    public Paint dimPaint = new Paint();

    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public boolean isAddWindow = false;
    public boolean isShow = false;

    /**
     * Removes the window only if it was added, then clears both flags so a later show adds it
     * again.
     */
    public void detach() {
        if (isAddWindow) {
            windowManager.removeView(this);
        }
        isAddWindow = isShow = false;
    }

    /**
     * Must run before any window call, since show, showOverlay and refresh use windowManager and
     * layoutParams; each is built only once.
     */
    public final void ensureLayoutParams() {
        if (windowManager == null) {
            windowManager = (WindowManager) super.getContext().getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
        }

        if (layoutParams == null) {
            // One device brand gets FLAG_FULLSCREEN; all others get FLAG_LAYOUT_INSET_DECOR in its
            // place. Both sets of flags make the overlay ignore focus and touches.
            if (!TextUtils.isEmpty(Build.BRAND) && "Meizu".equalsIgnoreCase(Build.BRAND)) {
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
            } else {
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSPARENT);
            }
        }
    }

    /**
     * Keeps the window added and only makes it invisible, so showAgain can bring it back without
     * touching the WindowManager.
     */
    public void hide() {
        if (isAddWindow) {
            setVisibility(View.INVISIBLE);
            isShow = false;
        }
    }

    /**
     * Adds the window or updates the existing one, and makes it visible like showOverlay does.
     */
    public void show(int filterTemperature, int filterHue, int filterDim) {
        ensureLayoutParams();
        this.temperature = filterTemperature;
        this.hue = filterHue;
        this.dim = filterDim;
        // A view that already has a parent is updated in place; calling addView on it again would
        // throw.
        if (isAddWindow || getParent() != null) {
            // 更新参数
            setLayoutParams(layoutParams);
            windowManager.updateViewLayout(this, layoutParams);
        } else {
            // On Android O and later the type is switched to TYPE_APPLICATION_OVERLAY, only at the
            // first add; the lazily built params start with TYPE_SYSTEM_OVERLAY.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            windowManager.addView(this, layoutParams);
            isAddWindow = true;
        }
        setVisibility(View.VISIBLE);
        isShow = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 红色滤镜，G通道随色温(1000K~4500K)变化
        canvas.drawColor(Color.argb(Math.round(hue * 0.6f), 255, Math.round((temperature - 1000) / 3500f * 255f), 0));
        if(dim > 0){
            // dim is a percentage of opacity: 5 gives alpha round(0.05·255) = 13, and dim 0 skips
            // this layer.
            dimPaint.setColor(Color.argb(Math.round(dim/ 100f * 255), 0, 0, 0));
            canvas.drawRect(0, 0, getWidth() , getHeight() , dimPaint);
        }
            
    }

    /**
     * Changes only the colors and redraws; the window is neither added nor updated.
     */
    public void update(int filterTemperature, int filterHue, int filterDim) {
        this.temperature = filterTemperature;
        this.hue = filterHue;
        this.dim = filterDim;

        invalidate();
    }

    /**
     * Does nothing unless the window is added and visible.
     */
    public void refresh() {
        if (isShowing()) {
            setLayoutParams(layoutParams);
            windowManager.updateViewLayout(this, layoutParams);
            invalidate();
        }
    }

    public boolean isShowing() {
        return isAddWindow && isShow;
    }

    public void showAgain() {
        if (isAddWindow && !isShow) {
            setVisibility(View.VISIBLE);
            isShow = true;
        }
    }

    /**
     * Same as show without changing the filter values or calling setLayoutParams. It also sets
     * window alpha to 0.5 on Android S and later, and only when first adding the window.
     */
    public void showOverlay() {

        ensureLayoutParams();
        if (isAddWindow || getParent() != null) {
            windowManager.updateViewLayout(this, layoutParams);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            if (BuildCompat.isAtLeastS()) {
                layoutParams.alpha = 0.5f;
            }
            windowManager.addView(this, layoutParams);
            isAddWindow = true;
        }
        setVisibility(View.VISIBLE);
        isShow = true;
        invalidate();
    }
}

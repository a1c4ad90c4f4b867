/*
 * Shows a caller-supplied body view at a fixed position and size, scaling and fading it in from a
 * pivot and fading it out on close. Callers set the bounds with the five-argument constructor and
 * call setBodyView, plus optionally setOnClickListener and setWindowPivotY, before build reads
 * them. contains hit-tests the body's laid-out bounds.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

public class WindowSite extends AbsWindow {

    public View          bodyView;

    public float           pivotX, pivotY;

    public int                     left;

    public int                     top;

    public int                     width;

    public int                     height;

    public OnClickListener clickListener;

    /**
     * Only this constructor sets the bounds; the other two leave them at 0.
     */
    public WindowSite(Context context, int left, int top, int width, int height) {
        super(context);
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public WindowSite(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowSite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void build(int style) {
        super.build(style);
        enableAnimation();
        // width and height become the body's size, and left and top become its margins inside the
        // RelativeLayout root, which positions it absolutely.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(width, height);
        contentParams.leftMargin = left;
        contentParams.topMargin = top;
        bodyView.setLayoutParams(contentParams);
        addRoot(bodyView);
        if (clickListener != null)
        {
            bodyView.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean contains(float x, float y) {
        // Bounds are in the parent's coordinates, and Rect.contains excludes the right and bottom
        // edges. A body at left 100, top 200, sized 300 by 100, accepts x from 100 to 399 and y
        // from 200 to 299.
        Rect rect = new Rect(bodyView.getLeft(), bodyView.getTop(), bodyView.getRight(), bodyView.getBottom());
        if (rect.contains((int) x, (int) y))
            return true;

        return false;
    }

    @Override
    public void onCloseAnimation() {
        // Fades from full opacity to 10% over 300 ms.
        AlphaAnimation alInAnimation = new AlphaAnimation(1.0f, 0.1f);
        alInAnimation.setInterpolator(new DecelerateInterpolator());
        alInAnimation.setDuration(300);
        onCloseAnimation(bodyView, alInAnimation);
    }

    @Override
    public void onEnterAnimation() {
        // Pivots are fractions of the body's own size, so 0.5 and 0.5 grow it from its center. It
        // scales from 0 to 1.05 while fading from half to full opacity, and both run for 200 ms
        // because the set's duration applies to each.
        ScaleAnimation scaInAnimation = new ScaleAnimation(0f, 1.05f, 0f, 1.05f, Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY);
        scaInAnimation.setInterpolator(new AccelerateInterpolator());

        AlphaAnimation alInAnimation = new AlphaAnimation(0.5f, 1.0f);

        AnimationSet inAnimation = new AnimationSet(true);
        inAnimation.addAnimation(alInAnimation);
        inAnimation.addAnimation(scaInAnimation);

        inAnimation.setDuration(200);
        onOpenAnimation(bodyView, inAnimation);
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    @Override
    public void setOnClickListener(OnClickListener ls) {
        this.clickListener = ls;
    }

    /**
     * Note the argument order: pivotY comes first.
     */
    public void setWindowPivotY(float pivotY, float pivotX) {
        this.pivotY = pivotY;
        this.pivotX = pivotX;
    }

}

/*
 * Lays out the home screen's children by fixed position. The content area ends above a
 * fixed-height bottom bar, a shadow strip and a tip sit just above that bar, two frames fill the
 * whole view, and an overlay strip rests on the bar. Every child is fetched by index, so the
 * hierarchy's child order must match the index fields. drawChild skips all other children while
 * the fragment container shows a page that is not animating, and requestRedraw schedules an
 * invalidate for the next animation frame.
 */
package com.torbedor.iReader.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

import render.RedrawCallback;

public class HomeLayout extends ViewGroup implements RedrawCallback {

    /**
     * Child positions used by onMeasure and onLayout; legacyOverlayIndex points at the same child
     * as overlayIndex.
     */
    public final int topBarIndex = 0;
    public final int contentIndex = 1;
    public final int shadowIndex = 2;
    public final int navTipIndex = 3;
    public final int bottomBarIndex = 4;
    public final int contentFrameIndex = 5;
    public final int overlayIndex = 6;
    public final int bottomOverlayIndex = 7;
    @Deprecated
    public final int legacyOverlayIndex = 6;

    public HomeLayout(Context context) {
        super(context);
    }

    public HomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestRedraw() {
        // Posts the invalidate for the next animation frame, which also lets callers off the UI
        // thread request it.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * fragment容器中仅有一个页面且该页面无动画时, 不绘制其他子View
     */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // 寻找FrameLayout
        FragmentFrameLayout fragmentFrameLayout = null;
        // The fragment container is found by id on every drawChild call; the first match wins.
        final int N = getChildCount();
        for (int i = 0; i < N; i++) {
            final View child1 = getChildAt(i);
            if (child1 != null && child1.getId() == R.id.fragment_container) {
                fragmentFrameLayout = (FragmentFrameLayout) child1;
                break;
            }
        }
        // The container itself is always drawn; its siblings are filtered only while it holds at
        // least one page.
        if (fragmentFrameLayout != null && fragmentFrameLayout.getChildCount() > 0 && child != fragmentFrameLayout) {
            if (fragmentFrameLayout.getChildCount() == 1) {
                // 过滤动画
                View addView = fragmentFrameLayout.getChildAt(0);
                // With exactly one page, siblings are drawn only while parentListener is set or
                // the page's animation is still running. Returning true without calling super
                // skips drawing them.
                if (fragmentFrameLayout.parentListener != null || (addView.getAnimation() != null && !addView.getAnimation().hasEnded())) {
                    return super.drawChild(canvas, child, drawingTime);
                } else {
                    return true;
                }
            } else {
                // With two or more pages, siblings are always skipped.
                return true;
            }

        } else {
            return super.drawChild(canvas, child, drawingTime);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Moves to local coordinates, so r and b become this view's width and height.
        r -= l; b -= t; l = 0; t = 0;

        // The bottom bar takes the last home_tab_bottom_height pixels, e.g. a 2000 px view with a
        // 150 px bar gives bottomBarTop 1850.
        int bottomBarTop = b - getContext().getResources().getDimensionPixelOffset(R.dimen.home_tab_bottom_height);
        int topBarHeight = getChildAt(topBarIndex).getMeasuredHeight();
        // The content is placed at y 0 either way, so a visible top bar overlaps it.
        if (getChildAt(topBarIndex).getVisibility() == VISIBLE) {
            getChildAt(topBarIndex).layout(0, 0, r, topBarHeight);
        }
        getChildAt(contentIndex).layout(0, 0, r, bottomBarTop);
        // The shadow's lower edge sits on the bar's top edge.
        getChildAt(shadowIndex).layout(0, bottomBarTop - getChildAt(shadowIndex).getMeasuredHeight(), r, bottomBarTop);

        getChildAt(bottomBarIndex).layout(0, bottomBarTop, r, b);
        getChildAt(contentFrameIndex).layout(l, t, r, b);
        getChildAt(overlayIndex).layout(l, t, r, b);
        int padding = Util.dipToPixel(getContext(), 15);
        int navTipBottom = bottomBarTop - Util.dipToPixel(getContext(), 5);
        // Inset 15dp on each side, with its lower edge 5dp above the bar.
        getChildAt(navTipIndex).layout(l + padding, navTipBottom - getChildAt(navTipIndex).getMeasuredHeight(), r - padding, navTipBottom);

        getChildAt(bottomOverlayIndex).layout(l, bottomBarTop - getChildAt(bottomOverlayIndex).getMeasuredHeight(), r, bottomBarTop);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets this view's size from the specs; each child is then measured by index.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildAt(topBarIndex).getVisibility() == VISIBLE) {
            int topHeight = IMenu.MENU_HEAD_HEI;
            getChildAt(topBarIndex).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(topHeight, MeasureSpec.EXACTLY));
        }

        int bottomBarHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.home_tab_bottom_height);
        // The content gets exactly the height minus the bar, matching the space onLayout gives it.
        int childSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - bottomBarHeight, MeasureSpec.EXACTLY);
        getChildAt(contentIndex).measure(widthMeasureSpec, childSpec);

        int shadowSpec = MeasureSpec.makeMeasureSpec(getContext().getResources().getDimensionPixelOffset(R.dimen.bottom_bar_shadow_height), MeasureSpec.EXACTLY);
        getChildAt(shadowIndex).measure(widthMeasureSpec, shadowSpec);

        childSpec = MeasureSpec.makeMeasureSpec(bottomBarHeight, MeasureSpec.EXACTLY);
        getChildAt(bottomBarIndex).measure(widthMeasureSpec, childSpec);

        getChildAt(contentFrameIndex).measure(widthMeasureSpec, heightMeasureSpec);
        int padding = Util.dipToPixel(getContext(), 15);
        // Subtracting 2 × padding from the packed spec lowers its size by 30dp and keeps its mode,
        // as long as the size is at least that large.
        measureChild(getChildAt(navTipIndex), widthMeasureSpec - padding * 2, heightMeasureSpec);
        measureChild(getChildAt(bottomOverlayIndex), widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Adds a semi-transparent black mask view over screen content when the app is in night mode.
 * addNightView appends a mask with a fixed id to a view group, skipping groups that already hold
 * one, and fades it in; attachNightLayer waits for the next layout of a single target and either
 * overlays a mask with the target's bounds or wraps the target in a tagged FrameLayout together
 * with a full-size mask. Both build the mask through createNightView, and the view tags let later
 * calls find and resize an existing mask instead of adding a second one.
 */
package yl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.APP;

import com.torbedor.iReader.ui.extension.view.DecorBottomView;
import com.torbedor.read.common.R;

/**
 * 夜间模式工具类，主要用于给Activity添加半透明黑色背景
 */
public class NightModeHelper {

    /**
     * ARGB value: alpha byte 0x88 with zero red, green and blue, which is black at a little over
     * half opacity.
     */
    public final static int NIGHT_MASK_COLOR = 0x88000000;

    public static final String KEY_IS_ADDING = "isAdding";
    public static final String KEY_IS_REMOVING = "isRemoving";
    public static final String NIGHT_MODE_VIEW_TAG = "night_mode_view_tag";
    public static final String NIGHT_MODE_SNACKBAR_KEY = "night_mode_snackbar_key";
    public static final String NIGHT_MODE_FL_TAG = "night_mode_fl_tag";
    public static final int NIGHT_MODE_TYPE = 2;

    public static void addNightView(View view) {
        if (!APP.isNightMode()) {
            return;
        }

        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup parent = (ViewGroup) view;
        // The adding tag is set before the duplicate check, so the group is marked even when no
        // new mask is added.
        parent.setTag(R.id.decor_view_night_view_key, KEY_IS_ADDING);
        //防止重复添加
        if (parent.findViewById(R.id.night_view_id) != null) {
            return;
        }

        // Uses the current activity as context; if that and the base context are both null, no
        // mask is added.
        View newNightView = createNightView(APP.getCurrActivity());
        if (newNightView != null) {
            newNightView.setId(R.id.night_view_id);
            parent.addView(newNightView);
            startFadeIn(newNightView);
        }
    }

    public static void startFadeIn(View view) {
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // 300 ms fade from fully transparent to opaque, so the mask does not appear abruptly.
        alphaAnimation.setDuration(300);
        view.startAnimation(alphaAnimation);
    }


    /**
     * @param ctx 为空时使用默认的Context
     */
    public static View createNightView(Context ctx) {
        if (ctx == null) {
            // Falls back to the base context; if that is also null the caller gets null and must
            // handle it.
            ctx = APP.getBaseContext();
        }

        if (ctx == null) {
            return null;
        }

        DecorBottomView view = new DecorBottomView(ctx);
        view.setTag(NIGHT_MODE_VIEW_TAG);
        view.setBackgroundColor(NIGHT_MASK_COLOR);
        return view;
    }

    /**
     * 给target增加一层夜间模式遮罩
     */
    public static void attachNightLayer(final View target) {
        if (target == null
                || target.getParent() == null
                || !(target.getParent() instanceof ViewGroup)) {
            return;
        }

        if (!APP.isNightMode()) {
            return;
        }

        // Waits for a layout pass so the target's width, height, left and top are known before the
        // mask is sized from them.
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the work runs once per call, even though later layouts would
                // trigger the listener again.
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup targetParent = (ViewGroup) target.getParent();
                View existNightView = null;

                // Finds an existing mask either as a direct sibling tagged as a night view or
                // inside a sibling wrapper tagged as the night FrameLayout.
                for (int i = 0; i < targetParent.getChildCount(); i++) {
                    View childView = targetParent.getChildAt(i);
                    if (NightModeHelper.NIGHT_MODE_VIEW_TAG.equals(childView.getTag())) {
                        //targetParent中存在夜间模式View
                        existNightView = childView;
                        break;
                    }

                    if (NightModeHelper.NIGHT_MODE_FL_TAG.equals(childView.getTag())) {
                        //targetParent中存在一个夜间模式FrameLayout
                        ViewGroup existView = (ViewGroup) childView;
                        for (int j = 0; j < existView.getChildCount(); j++) {
                            View childChildView = existView.getChildAt(j);
                            if (NightModeHelper.NIGHT_MODE_VIEW_TAG.equals(childChildView.getTag())) {
                                //已经存在
                                existNightView = childChildView;
                                // This break leaves only the inner loop, so the outer scan
                                // continues and a later match replaces this one.
                                break;
                            }
                        }
                    }
                }

                if (existNightView == null) {
                    //不存在夜间遮罩View，新建一个
                    View newNightView = createNightView(APP.getCurrActivity());
                    // Size and margins copy the target's bounds, so the mask covers exactly the
                    // target within a FrameLayout parent.
                    FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
                    flp.leftMargin = target.getLeft();
                    flp.topMargin = target.getTop();
                    // A FrameLayout parent can stack children, so the mask is added on top of the
                    // target without moving it.
                    if (targetParent instanceof FrameLayout) {
                        //如果父容器是FrameLayout，直接叠加夜间遮罩View
                        targetParent.addView(newNightView, flp);
                    } else {
                        //不是FrameLayout，需要重新套一个FrameLayout进去
                        int targetIndex = targetParent.indexOfChild(target);
                        ViewGroup.LayoutParams targetLp = target.getLayoutParams();
                        targetParent.removeView(target);
                        FrameLayout tmpContainer = new FrameLayout(APP.getCurrActivity());
                        tmpContainer.setTag(NIGHT_MODE_FL_TAG);
                        tmpContainer.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        tmpContainer.addView(newNightView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        targetParent.addView(tmpContainer, targetIndex, targetLp);
                    }
                } else {
                    //已经存在夜间遮罩View，设置位置和宽高
                    FrameLayout.LayoutParams existFlp = (FrameLayout.LayoutParams) existNightView.getLayoutParams();
                    existFlp.width = target.getWidth();
                    existFlp.height = target.getHeight();
                    existFlp.leftMargin = target.getLeft();
                    existFlp.topMargin = target.getTop();
                    existNightView.setLayoutParams(existFlp);
                }
            }
        });
    }
}

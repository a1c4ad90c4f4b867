/*
 * Dims the screen by overlaying a semi-transparent black view, tagged NIGHT_VIEW_TAG, over an
 * activity's decor view, a laid-out window, or the bounds of a single anchor view. updateNightMode
 * decides from the general config, and in auto mode from the clock, whether the overlay should
 * exist, then adds or removes it, optionally with 300 ms alpha fades. A tag stored on the parent
 * under decor_view_night_view_key coordinates adding and removing: a deferred fade-out removal is
 * skipped once the parent is marked TAG_ADDING. A hint snackbar is also counted in stored
 * preferences so it appears at most twice.
 */
package com.torbedor.iReader.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DecorBottomView;
import com.torbedor.read.R;
import com.torbedor.read.kt.font.ActivityFontDialog;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.util.Calendar;

public class NightThemeManager {
    /**
     * Marks the wrapper FrameLayout built by attachNightViewToAnchor, so later passes look inside
     * it for an existing overlay.
     */
    public static final String TAG_FRAME_LAYOUT = "night_mode_fl_tag";
    /**
     * Every overlay from createNightView carries this tag, and the lookups identify overlays only
     * by it.
     */
    public static final String NIGHT_VIEW_TAG = "night_mode_view_tag";
    /**
     * Values kept on the parent under decor_view_night_view_key; the deferred removal in
     * fadeOutNightView checks only for TAG_ADDING.
     */
    public static final String TAG_ADDING = "isAdding";
    public static final String TAG_REMOVING = "isRemoving";
    public static final String KEY_SNACKBAR_SHOWN_COUNT = "night_mode_snackbar_key";

    public static final int MAX_SNACKBAR_COUNT = 2;
    /**
     * When false, updateNightMode ignores autoNightMode and follows mEnableNight alone.
     */
    public static boolean autoSwitchEnabled = true;
    /** Cleared by the comic reader, which animates its own night view. */
    public static boolean sNeedAnim = true;

    /**
     * ARGB black with alpha 0x88 (136 of 255), roughly 53% opaque.
     */
    public final static int NIGHT_BG_COLOR = 0x88000000;

    /**
     * Only acts when no overlay is present; it waits for the next global layout so children have
     * real sizes, then sizes the overlay to the widest and tallest child taken separately, e.g.
     * children 1080x1920 and 1080x200 give 1080x1920.
     */
    public static void attachNightViewOnLayout(final Activity activity) {
        if (activity == null) {
            return;
        }

        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            return;
        }

        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

        View nightView = findNightView(decorView);
        if (nightView == null) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Unregisters first so the overlay is added once, not on every later layout
                    // pass.
                    decorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int nightViewHeight = 0;
                    int nightViewWidth = 0;
                    for (int i = 0; i < decorView.getChildCount(); i++) { //get the max height & width of child
                        View child = decorView.getChildAt(i);
                        if (child.getWidth() > nightViewWidth) {
                            nightViewWidth = child.getWidth();
                        }
                        if (child.getHeight() > nightViewHeight) {
                            nightViewHeight = child.getHeight();
                        }
                    }
                    FrameLayout.LayoutParams nightViewParam = new FrameLayout.LayoutParams(nightViewWidth, nightViewHeight);
                    final View night_view = createNightView(activity);
                    decorView.addView(night_view, nightViewParam);
                }
            });
        }
    }

    /**
     * Non-ViewGroup views are ignored; duplicates are detected by night_view_id rather than the
     * tag.
     */
    public static void addNightView(final View view) {

        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            return;
        }

        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            // Marked before the lookup so a fade-out removal still pending on this parent is
            // cancelled, which leaves the old overlay in place and the lookup below finds it
            // instead of adding a second one.
            viewGroup.setTag(R.id.decor_view_night_view_key, TAG_ADDING);

            if (viewGroup.findViewById(R.id.night_view_id) == null) {
                // createNightView falls back to the application context and returns null only when
                // neither context exists.
                View nightView = createNightView(APP.getCurrActivity());
                if (nightView != null) {
                    nightView.setId(R.id.night_view_id);
                    viewGroup.addView(nightView);
                    fadeInNightView(nightView);
                }
            }
        }
    }

    /**
     * Searches direct children only and returns the first tagged one, or null.
     */
    public static View findNightView(ViewGroup viewGroup) {
        View night_view_tag = null;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (NIGHT_VIEW_TAG.equals(child.getTag())) {
                night_view_tag = child;
                break;
            }
        }
        return night_view_tag;
    }

    public static void fadeInNightView(final View nightView) { //淡入
        Animation mShowAnim = new AlphaAnimation(0, 1);
        mShowAnim.setDuration(300);
        nightView.startAnimation(mShowAnim);
    }

    public static void applyNightModeOnResume(Activity activity) {
        updateNightMode(activity, false, true);
    }

    public static void applyNightMode(Activity activity) {
        updateNightMode(activity, false, false);
    }

    /**
     * The checks run in order: excluded readers, auto-mode correction, special activities, then
     * plain add or remove on the decor view.
     */
    public static void updateNightMode(Activity activity, boolean anim, boolean onResume) {
        if (activity == null) {
            return;
        }

        // These activities are never changed by this method.
        if ((activity instanceof Activity_BookBrowser_TXT)
                || activity instanceof ActivityCartoon
                || activity instanceof ActivityFontDialog) {
            return;
        }

        boolean drawNight = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;

        // In auto mode the welcome screen just takes its state from the hour; elsewhere a mismatch
        // flips the config and returns without drawing here, e.g. at 20:00 with night off, night
        // mode is enabled in config and no view is added by this call.
        if (autoSwitchEnabled && ConfigMgr.getInstance().getGeneralConfig().autoNightMode) {
            if (activity instanceof WelcomeActivity) {
                if (isNightHour()) drawNight = true;
                else drawNight = false;
            } else {
                if (isNightHour() && !drawNight) {
                    new ConfigChanger().enableNightMode(true, false);
                    return;
                } else if (!isNightHour() && drawNight) {
                    new ConfigChanger().enableNightMode(false, false);
                    return;
                }
            }
        }

        // This activity gets the layout-deferred overlay sized to its largest child.
        if (activity instanceof ActivityFee) {
            attachNightViewOnLayout(activity);
            return;
        }

        // The book store embedded inside a parent activity is skipped.
        if (activity instanceof BookStoreMainActivity
                && activity.getParent() != null) {//特殊界面处理
            return;
        }

        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        View nightView = findNightView(viewGroup);
        // The overlay is added only if missing and removed only if present; anim only selects a
        // fade instead of an immediate change.
        if (drawNight) {
            if (nightView == null) {
                nightView = createNightView(activity);
                viewGroup.addView(nightView);
                if (anim) {
                    fadeInNightView(nightView);
                }
            }
        } else if (nightView != null) {
            if (anim) {
                fadeOutNightView(viewGroup, nightView);
            } else {
                viewGroup.removeView(nightView);
            }
        }

    }

    public static View createNightView(Context activity) {

        if (activity == null) {
            activity = APP.getAppContext();
        }

        if (activity == null) {
            return null;
        }
        // Uses the given context, or the application context when it is null.
        View nightView = new DecorBottomView(activity);
        nightView.setTag(NIGHT_VIEW_TAG);
        nightView.setBackgroundColor(NIGHT_BG_COLOR);
        return nightView;
    }

    /**
     * Covers only the anchor's bounds; the anchor must already sit in a ViewGroup parent and night
     * mode must be on.
     */
    public static void attachNightViewToAnchor(final View anchor) {
        if (anchor == null) {
            return;
        }
        if (anchor.getParent() == null) {
            return;
        }
        if (!(anchor.getParent() instanceof ViewGroup)) {
            return;
        }
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            return;
        }

        // Deferred to the next layout so the anchor's width, height and position are known; the
        // listener removes itself to run once.
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup decorView = (ViewGroup) anchor.getParent();

                View nightView = null;

                //父布逻辑为  decorView -> (child1, child2 ...)
                //如果anchor的父布是FrameLayout，直接添加按着anchor同款大小的view
                //如果anchor的父布不是FrameLayout，则添加进入FrameLayout后，再加入decorView
                for (int i = 0; i < decorView.getChildCount(); i++) {
                    View child = decorView.getChildAt(i);
                    if (NIGHT_VIEW_TAG.equals(child.getTag())) {
                        nightView = child;
                        break;
                    } else if (TAG_FRAME_LAYOUT.equals(child.getTag())) {//如果找不到，遍历
                        ViewGroup childView = (ViewGroup) child;
                        for (int j = 0; j < childView.getChildCount(); j++) {
                            View innerChild = childView.getChildAt(j);
                            if (NIGHT_VIEW_TAG.equals(innerChild.getTag())) {
                                nightView = innerChild;
                                break;
                            }
                        }
                    }
                }

                if (nightView == null) {
                    nightView = createNightView(APP.getCurrActivity());
                    // Margins place the overlay over the anchor when the parent is a FrameLayout.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(anchor.getWidth(), anchor.getHeight());
                    params.leftMargin = anchor.getLeft();
                    params.topMargin = anchor.getTop();
                    if (decorView instanceof FrameLayout) {
                        if (nightView != null) {
                            decorView.addView(nightView, params);
                        }
                    } else {
                        // Otherwise the anchor is moved into a new tagged FrameLayout with the
                        // overlay at zero offset, and that wrapper is appended as the parent's
                        // last child.
                        decorView.removeView(anchor);
                        FrameLayout frameLayout = new FrameLayout(APP.getCurrActivity());
                        frameLayout.setTag(TAG_FRAME_LAYOUT);
                        frameLayout.addView(anchor);
                        params.leftMargin = 0;
                        params.topMargin = 0;
                        frameLayout.addView(nightView, params);
                        decorView.addView(frameLayout);
                    }
                } else {//有就修改
                    // An existing overlay is resized and moved to the anchor's current bounds; the
                    // cast assumes its parent is a FrameLayout.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) nightView.getLayoutParams();
                    params.width = anchor.getWidth();
                    params.height = anchor.getHeight();
                    params.leftMargin = anchor.getLeft();
                    params.topMargin = anchor.getTop();
                    nightView.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Scans direct children only; an overlay whose animation is still running, such as a fade-in,
     * is left untouched.
     */
    public static void removeNightView(final View view) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        final ViewGroup viewGroup = (ViewGroup) view;

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            final View child = viewGroup.getChildAt(i);
            if (NIGHT_VIEW_TAG.equals(child.getTag())) {
                //移除前正在异步添加不掉
                if (child.getAnimation() == null || child.getAnimation().hasEnded()) {
                    // Marks the parent so the deferred removal in fadeOutNightView goes ahead.
                    viewGroup.setTag(R.id.decor_view_night_view_key, TAG_REMOVING);
                    fadeOutNightView(viewGroup, child);
                }
            }
        }
    }

    public static void fadeOutNightView(final ViewGroup parent, final View nightView) { //淡出
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted rather than done in the callback, which runs during drawing;
                // it re-checks the parent tag when it finally runs.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // If addNightView marked the parent after the fade started, the overlay is
                        // kept; a parent with no tag set is treated as removable.
                        if (!TAG_ADDING.equals(parent.getTag(R.id.decor_view_night_view_key))) {
                            nightView.clearAnimation();
                            parent.removeView(nightView);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        nightView.startAnimation(animation);
    }

    public static void showNightSnackbar(final Activity activity, final boolean isNightStatus) {
        if (activity == null) {
            return;
        }
        // No hint in auto mode.
        if (ConfigMgr.getInstance().getGeneralConfig().autoNightMode) {//跟随模式下不显示
            return;
        }
        int count = SPHelperTemp.getInstance().getInt(KEY_SNACKBAR_SHOWN_COUNT, 0);
        if (count >= MAX_SNACKBAR_COUNT) {
            return;
        }
        // The count rises even when isNightStatus is false, so calls are counted, not showings;
        // e.g. a stored 1 becomes 2 and every later call returns early.
        SPHelperTemp.getInstance().setInt(KEY_SNACKBAR_SHOWN_COUNT, ++count);
        if (isNightStatus) {
            View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            Snackbar.make(contentView, APP.getString(R.string.night_snackbar_message), Snackbar.LENGTH_LONG).setAction(APP.getString(R.string.night_snackbar_action), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ActivitySettingAbroad.class);
                    activity.startActivity(intent);
                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                }
            }).show();
        }
    }

    public static boolean isNightHour() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Night is 19:00 through 06:59 local time: hour 6 and hour 19 give true, hour 7 gives
        // false.
        return hour >= 19 || hour < 7;
    }
}

/*
 * Builds the reading screen's top bar and a floating night/day toggle button. Title-bar taps go to
 * ListenerMenuBar as a numeric tag code plus the tapped view's left edge and the bar's bottom
 * edge. The toggle sits at the bottom-right of this layout and stays hidden until the entry
 * animation ends, and only when nightViewShow is set. Tapping it flips nightCheck and notifies
 * ListenerBright, then slides the button down, swaps its icon and slides it back. isAnimating
 * blocks overlapping open and close runs. Call setNightCheck and setNightViewShow before build and
 * onEnterAnimation, since both read the flags at that point.
 */
package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.bridge.AppBridge;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class WindowMenu_Bar extends WindowMenu {

    public boolean flagUnused = false;
    public AppCompatTextView headItem;
    public ListenerMenuBar menuBarListener;
    public ImageView backButton;
    public ImageView moreButton;
    public ImageView nightButton;
    public ImageView ttsButton;
    /**
     * Set by onCloseAnimation, and by onEnterAnimation when nightViewShow is on. In this class it
     * is cleared only in the entry animation's end callback.
     */
    public boolean isAnimating = false;
    public ListenerBright brightListener;
    /**
     * When true, the toggle shows the day icon; each tap on the toggle flips this value.
     */
    public boolean nightCheck;
    /**
     * 夜间模式浮动按钮是否显示
     */
    public boolean nightViewShow = false;
    /**
     * Tag codes are assigned in build: 1 for back, 6 for the head item, 4 for more. For example, a
     * tap on more whose left edge is 300 px in a bar whose bottom is 120 px calls
     * onMenuBar(getId(), 4, 300, 120). The receiver can then anchor a popup below the tapped item.
     */
    public View.OnClickListener headClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only views given an Integer tag in build may use this listener; any other tag fails
            // the cast or the unboxing.
            final int type = (Integer) v.getTag();
            int bottom = mTitleBarLayout.getBottom();
            int left = v.getLeft();

            if (menuBarListener != null) {
                menuBarListener.onMenuBar(getId(), type, left, bottom);
            }
        }
    };

    public WindowMenu_Bar(Activity activitySupport, AttributeSet attrs, int defStyle) {
        super(activitySupport, attrs, defStyle);
    }

    public WindowMenu_Bar(Activity activitySupport, boolean isBookMarkShow) {
        super(activitySupport);
    }

    public WindowMenu_Bar(Activity activitySupport, AttributeSet attrs) {
        super(activitySupport, attrs);
    }

    public WindowMenu_Bar(Activity activitySupport) {
        super(activitySupport);
    }

    @Override
    public void build(int id) {
        super.build(id);
        ViewGroup vg = (ViewGroup) mInflater.inflate(R.layout.read_menu_head, null);
        backButton = (ImageView) vg.findViewById(R.id.read_back);
        moreButton = (ImageView) vg.findViewById(R.id.title_more_id);
        headItem = vg.findViewById(R.id.menu_head_item_packageOrder);
        backButton.setOnClickListener(headClickListener);
        headItem.setOnClickListener(headClickListener);
        moreButton.setOnClickListener(headClickListener);
        backButton.setTag(1);
        headItem.setTag(6);
        moreButton.setTag(4);
        // mutate() gives this view its own drawable state, so the white tint does not spread to
        // other users of the same icon resource.
        Drawable backIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_read_back).mutate();
        backIcon.setTint(APP.resolveColor(com.ralnevan.applog.R.color.white));
        backButton.setImageDrawable(backIcon);
        Drawable moreIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_read_style_more).mutate();
        moreIcon.setTint(APP.resolveColor(com.ralnevan.applog.R.color.white));
        moreButton.setImageDrawable(moreIcon);

        // No listener is attached here; the tts view is only looked up so that hideTtsButton can
        // hide it.
        ttsButton = (ImageView) vg.findViewById(R.id.menu_head_item_tts);
        addTitleBar(vg, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        nightButton = new ImageView(getContext());
        // nightCheck is read once at build time to pick the first icon; later changes show up only
        // through the click handler.
        if (nightCheck) {
            nightButton.setImageResource(R.drawable.menu_day_icon);
        } else {
            nightButton.setImageResource(R.drawable.menu_night_icon);
        }
        nightButton.setOnClickListener(nightClickListener);
        // A 45 dp square pinned to the bottom-right corner, 10 dp from the right edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Util.dipToPixel(getContext(), 45),
                Util.dipToPixel(getContext(), 45));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = Util.dipToPixel(getContext(), 10);
        // This 170 dp offset is the same distance the slide animations move the button.
        layoutParams.bottomMargin = Util.dipToPixel(getContext(), 170);
        // Index 0 makes it the first child, so it is drawn before, and beneath, any children added
        // later.
        addView(nightButton, 0, layoutParams);
        // Hidden until onEnterAnimation's end callback shows it, and that happens only when
        // nightViewShow is true.
        nightButton.setVisibility(View.GONE);

        vg.setBackgroundColor(AppBridge.getResources().getColor(R.color.read_menu_bg));
    }

    public void showHeadItem() {
        if (headItem != null) {
            headItem.setVisibility(View.VISIBLE);
        }
    }

    public void hideHeadItem() {
        if (headItem != null) {
            headItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCloseAnimation() {
        // A repeated close while one is running is ignored.
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
        // The base class runs its own close animation first; the title bar then slides out with
        // the base's mAnimationListener.
        super.onCloseAnimation();
        animation.setAnimationListener(mAnimationListener);
        onCloseTitleAnimation(animation);
        // 播放夜间按钮动画
        if (nightViewShow) {
            if (nightButton != null) {
                Animation nightAni = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
                nightAni.setFillAfter(true);
                nightButton.startAnimation(nightAni);
            }
            if (nightButton != null) {
                Animation nightAni = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
                nightAni.setFillAfter(true);
                nightButton.startAnimation(nightAni);
            }
        }

    }

    public void onCloseBarExtra() {
    }

    @Override
    public void onEnterAnimation() {
        Animation entryAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        // The re-entry guard and the night-button callback apply only when the night button is in
        // use; otherwise the title simply slides in with no guard.
        if (nightViewShow) {
            if (isAnimating) {
                return;
            }
            isAnimating = true;
            entryAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clears the flag so that the next close animation can run.
                    isAnimating = false;
                    nightButton.setVisibility(View.VISIBLE);
                    // The button starts 170 dp below its resting place and rises to it,
                    // overshooting with tension 2 over 500 ms.
                    TranslateAnimation translate = new TranslateAnimation(0, 0, Util.dipToPixel(getContext(), 170), 0);
                    translate.setInterpolator(new OvershootInterpolator(2));
                    translate.setDuration(500);
                    nightButton.startAnimation(translate);
                }
            });
        }
        super.onEnterAnimation();
        onStartTitleAnimation(entryAnimation);
    }

    /**
     * Only the top padding is set; the others are reset to 0, for example to push the bar's
     * content below a status bar of the given height.
     */
    public void setBarPadding(int top) {
        mTitleBarLayout.setPadding(0, top, 0, 0);
    }

    public void onShowBarExtra() {
    }

    public void setListenerBright(ListenerBright listener) {
        brightListener = listener;
    }

    public void setListenerMenuBar(ListenerMenuBar listenerMenuBar) {
        menuBarListener = listenerMenuBar;
    }

    public void setNightCheck(boolean nightCheck) {
        this.nightCheck = nightCheck;
    }

    public void setNightViewShow(boolean nightViewShow) {
        this.nightViewShow = nightViewShow;
    }

    public interface ItemClickListener {
        void onMenuItem(int key, ImageView icon);
    }

    /** Set on a reading title bar that shows red-dot reminders. */
    public interface IRedPointListener {
    }

    /**
     * The listener is told the new state before nightCheck flips. For example, with nightCheck
     * false, onSwitchNight(true) runs first, nightCheck becomes true, and once the button has slid
     * down it takes the day icon. The button stays disabled from the start of the downward slide
     * until the return slide ends, so repeated taps cannot stack animations.
     */
    public View.OnClickListener nightClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (nightButton != null) {
                // 背景设置为夜间模式
                if (brightListener != null) {
                    brightListener.onSwitchNight(!nightCheck);
                }
                setNightCheck(!nightCheck);
                // Moves 170 dp down with an anticipate-overshoot curve, and fill-after keeps it
                // there until the icon swap starts the return slide.
                TranslateAnimation translate = new TranslateAnimation(0, 0, 0, Util.dipToPixel(getContext(), 170));
                translate.setInterpolator(new AnticipateOvershootInterpolator(2));
                translate.setFillAfter(true);
                translate.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        nightButton.setEnabled(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // nightCheck already holds the new state here, so the icon and its content
                        // description match the mode just chosen.
                        if (nightCheck) {
                            nightButton.setImageResource(R.drawable.menu_day_icon);
                            Util.setContentDesc(nightButton, "daylight_mode_button");
                        } else {
                            nightButton.setImageResource(R.drawable.menu_night_icon);
                            Util.setContentDesc(nightButton, "night_mode_button");
                        }
                        TranslateAnimation translate = new TranslateAnimation(0, 0,
                                Util.dipToPixel(getContext(), 170), 0);
                        translate.setInterpolator(new OvershootInterpolator(2));
                        translate.setDuration(500);
                        translate.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Taps are accepted again only after the button is back in place.
                                nightButton.setEnabled(true);
                            }
                        });
                        nightButton.startAnimation(translate);
                    }
                });
                translate.setDuration(500);
                nightButton.startAnimation(translate);
            }
        }
    };

    public void setEyeProctectBg(int bg) {
    }

    public void hideTtsButton() {
        if (ttsButton != null) {
            ttsButton.setVisibility(View.GONE);
        }
    }

    public void hideMoreButton() {
        if (moreButton != null) {
            moreButton.setVisibility(View.GONE);
        }
    }
}

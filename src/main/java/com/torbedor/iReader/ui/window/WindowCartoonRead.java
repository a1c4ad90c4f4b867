/*
 * Builds and animates the comic reader's menu overlay. It has a night-mode toggle button, a bottom
 * panel with a chapter-jump slider and rows of menu icons, a title bar with four tagged buttons,
 * and a jump reminder view. Callers set the menus, column count, listeners, night flag and slider
 * range through the setters before build runs, because build reads those fields directly. Slider
 * values are stored multiplied by scale (100), so chapter numbers go in scaled. Clicks are routed
 * outward: title bar buttons report their integer tag to the ListenerMenuBar, menu icons close the
 * window and then notify the WindowMenuListener, and the Pre, Next and Reset views go to the
 * listener given to setOnClickListener.
 */
package com.torbedor.iReader.ui.window;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import java.util.ArrayList;

import windowmenu.WindowMenuListener;

import ph.ChapterPageInfo;

public class WindowCartoonRead extends WindowBase {
    public ListenerMenuBar menuBarListener;
    public ListenerBright brightListener;
    /**
     * Handed to the jump slider inside build, so it must be set before build to receive position
     * changes.
     */
    public Slider.onPositionChangeDetailListener seekListener;
    public TextView preChapterText, nextChapterText, currentJumpText, chapterNameText;
    public ImageView resetButton;
    public ChapterPageInfo cartoonStory;

    public interface OnMenuStateListener {
        void onClosed();

        void onOpened();
    }

    public int maxValue;
    public int minValue;
    /**
     * Multiplier between chapter numbers and slider values; for example, setJumpRange(12, 3, 5)
     * gives a slider range of 300 to 1200 with value 500.
     */
    public final int scale = 100;
    public int multiplier = 1;
    /**
     * Starts at -1 and is passed unchanged to the slider in build unless setProgressRange or
     * setJumpRange ran first.
     */
    public int progress = -1;
    public Slider jumpSlider;
    /**
     * Icons per bottom row; build divides by it, so it must be set to a nonzero value before
     * build.
     */
    public int column;
    public ArrayList<MenuItem> menus;
    public TextView titleText;//标题
    public ImageView bbsButton;
    public ImageView downloadButton;
    public ImageView backButton;
    public ImageView moreButton;
    public ImageView nightButton;//夜间按钮

    public PopupWindow popupWindow1;
    public PopupWindow popupWindow2;
    public WindowMenuListener menuListener;
    /**
     * Set when an enter or close animation starts so that a second call returns early; the enter
     * animation's end callback clears it.
     */
    public boolean animating = false;
    /**
     * Guide task posted on backButton by build; kept so onCloseAnimation can remove it if the menu
     * closes within the 500 ms delay.
     */
    public Runnable delayedRunnable;
    /**
     * Fade-in created fresh on each enter animation and played by setRemindVisible when the
     * reminder appears.
     */
    public AlphaAnimation remindAnimation;
    public View.OnClickListener clickListener;
    /**
     * When greater than zero, the menu item with id 1 is inflated from the red-point layout
     * instead of the plain one.
     */
    public int redPointCount = 0;
    public View remindView;
    /**
     * Decides which icon the night button shows; nightClickListener flips it after notifying
     * brightListener.
     */
    public boolean nightMode;

    public ActivityCartoon activity;
    public LinearLayout currentRow;
    public String title;

    /**
     * Each constructor stores the activity so the close animation can report its bookId and
     * bookName.
     */
    public WindowCartoonRead(ActivityCartoon context, AttributeSet attrs) {
        super(context, attrs);
        activity = context;
    }

    // Hook run by the delayed guide task; has no work of its own.
    public final void onReserved() {

    }

    public WindowCartoonRead(ActivityCartoon context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = context;
    }

    public WindowCartoonRead(ActivityCartoon context) {
        super(context);
        activity = context;
    }

    /**
     * Assembles every child view from the fields set beforehand; must run before setJumpRange or
     * setProgress, which touch jumpSlider.
     */
    @Override
    public void build(int curState) {
        enableAnimation();
        super.build(curState);
        nightButton = new ImageView(getContext());
        // The icon shows the mode a click will switch to: in night mode it shows the day icon, and
        // otherwise the night icon.
        if (nightMode) {
            nightButton.setImageResource(R.drawable.menu_day_icon);
            Util.setContentDesc(nightButton, "daylight_mode_button");
        } else {
            nightButton.setImageResource(R.drawable.menu_night_icon);
            Util.setContentDesc(nightButton, "night_mode_button");
        }
        nightButton.setOnClickListener(nightClickListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Util.dipToPixel(getContext(), 45),
                Util.dipToPixel(getContext(), 45));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = Util.dipToPixel(getContext(), 10);
        params.bottomMargin = Util.dipToPixel(getContext(), 140);
        // Inserted at child index 0 and kept GONE; onEnterAnimation makes it visible only after
        // the title slide finishes.
        addView(nightButton, 0, params);
        nightButton.setVisibility(View.GONE);
        //底部
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.weight = 1;
        int margin = Util.dipToPixel(getContext(), 5);
        int count = menus.size();
        // Rows are rounded up; for example, 5 menus with column 4 give 5 / 4 = 1, plus 1 for the
        // remainder, so 2 rows, the second holding only item 4.
        int totalRows = menus.size() / column;
        if (menus.size() % column != 0) {
            totalRows += 1;
        }
        ViewGroup pop_adjustRead = (ViewGroup) mInflater.inflate(R.layout.cartoon_pop_adjust_view, null);
        jumpSlider = pop_adjustRead.findViewById(R.id.read_jump_group_id);
        jumpSlider.setValueRange(minValue, maxValue);
        // Applies the stored progress without animation, as the panel is not shown yet.
        jumpSlider.setValue(progress, false);
        jumpSlider.setOnPositionChangeDetailListener(seekListener);
        nextChapterText = (TextView) pop_adjustRead.findViewById(R.id.read_next_Chap);
        preChapterText = (TextView) pop_adjustRead.findViewById(R.id.read_pre_Chap);
        nextChapterText.setOnClickListener(this.clickListener);
        preChapterText.setOnClickListener(this.clickListener);
        // The string tags let the single shared clickListener tell the previous and next chapter
        // views apart.
        preChapterText.setTag("Pre");
        nextChapterText.setTag("Next");
        setChapterDescriptions();
        // The slider panel takes bottom index 0 and each icon row takes index i + 1, so the rows
        // follow the panel in order.
        addButtom(pop_adjustRead, 0);
        for (int i = 0; i < totalRows; i++) {
            currentRow = new LinearLayout(getContext());
            currentRow.setLayoutParams(params2);
            currentRow.setOrientation(LinearLayout.HORIZONTAL);
            // Each row gets top padding, and only the last row gets bottom padding, so a single
            // margin separates rows and closes the bottom.
            currentRow.setPadding(0, margin, 0, i == totalRows - 1 ? margin : 0);
            // Row i covers menu indexes column*i up to column*(i+1)-1, clipped to count; with
            // column 4, row 1 takes items 4 to 7.
            for (int j = column * i; j < column * (i + 1) && j < count; j++) {
                View view = createMenuItemView(menus.get(j));
                // The view id is the item's index in menus; the click listener itself reads the
                // MenuItem from the view tag.
                view.setId(j);
                view.setOnClickListener(menuItemClickListener);
                currentRow.addView(view, params2);
                // Only items with mId 1, 2 and 4 get accessibility descriptions; other ids get
                // none.
                switch (menus.get(j).mId) {
                    case 1:
                        Util.setContentDesc(view, "catalogue_button");
                        break;
                    case 2:
                        Util.setContentDesc(view, "settings_button");
                        break;
                    case 4:
                        Util.setContentDesc(view, "more_settings_button");
                        break;
                }
            }
            addButtom(currentRow, i + 1);
        }
        //title
        ViewGroup titlebar = (ViewGroup) mInflater.inflate(R.layout.cartoon_read_menu_head, null);
        titleText = (TextView) titlebar.findViewById(R.id.menu_paint_title);
        backButton = (ImageView) titlebar.findViewById(R.id.read_back);
        moreButton = (ImageView) titlebar.findViewById(R.id.read_more);
        downloadButton = (ImageView) titlebar.findViewById(R.id.menu_head_item_download);
        bbsButton = (ImageView) titlebar.findViewById(R.id.menu_head_item_bbs);
        backButton.setOnClickListener(menuBarClickListener);
        moreButton.setOnClickListener(menuBarClickListener);
        downloadButton.setOnClickListener(menuBarClickListener);
        bbsButton.setOnClickListener(menuBarClickListener);
        // These integers (33 back, 36 more, 34 download, 35 bbs) are what menuBarClickListener
        // passes on as the button id.
        backButton.setTag(Integer.valueOf(33));
        moreButton.setTag(Integer.valueOf(36));
        downloadButton.setTag(Integer.valueOf(34));
        bbsButton.setTag(Integer.valueOf(35));
        addTitleBar(titlebar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        //跳转提示管理
        remindView = View.inflate(getContext(), R.layout.read_jump_remind, null);
        remindView.setVisibility(View.GONE);
        ImageView reset_jump = (ImageView) remindView.findViewById(R.id.read_jump_reset);
        TextView currTextView = (TextView) remindView.findViewById(R.id.read_chap_currJump);
        TextView chap_name = (TextView) remindView.findViewById(R.id.read_chap_Name);
        // initRemindViews attaches clickListener to the reset button, so setOnClickListener must
        // also be called before build.
        initRemindViews(remindView, reset_jump, chap_name, currTextView);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Util.dipToPixel(getContext(), 200),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params1.bottomMargin = Util.dipToPixel(getContext(), 180);
        addView(remindView, params1);
        // Applies a title set before build; later setTitle calls write to titleText directly.
        if (!TextUtils.isEmpty(title))
            titleText.setText(title);
        // When both guide checks pass, the task runs 500 ms later, calls onReserved and marks the
        // menu guide as shown; exceptions are printed so they do not propagate out of the posted
        // task.
        if (GuideUtil.shouldShowGuide() && CartoonHelper.isMenuGuideNeeded()) {
            delayedRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        onReserved();
                        CartoonHelper.setMenuGuideShown(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            backButton.postDelayed(delayedRunnable, 500);
        }
    }
    /**
     * Scales all three values by 100 and animates the slider to the new value; for example, max
     * 20, cur 2, freq 4 gives a range of 200 to 2000 and a value of 400.
     */
    public void setJumpRange(int max, int cur, int freq) {
        maxValue = (max * scale);
        minValue = (cur * scale);
        progress = freq * scale;
        jumpSlider.setValueRange(minValue, maxValue);
        jumpSlider.setValue(progress, true);
    }

    public final void setChapterDescriptions() {
        Util.setContentDesc(nextChapterText, "next_chapter_button");
        Util.setContentDesc(preChapterText, "pre_chapter_button");
    }

    /**
     * Keeps the reminder's reset button, chapter name and jump counter views so the setters can
     * update them later; the layout argument is not read.
     */
    public void initRemindViews(View readJumpRemindLayout, ImageView mResetButton, TextView mChapNameTextView, TextView mCurrTextView) {
        resetButton = mResetButton;
        chapterNameText = mChapNameTextView;
        currentJumpText = mCurrTextView;
        resetButton.setTag("Reset");
        resetButton.setOnClickListener(clickListener);
    }

    /**
     * Cancels the pending guide task and dismisses both popups before the animating check, so
     * these steps happen even when an animation is already running.
     */
    @Override
    public void onCloseAnimation() {
        if (delayedRunnable != null) {
            backButton.removeCallbacks(delayedRunnable);
        }
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
        if (popupWindow1 != null) {
            popupWindow1.dismiss();
        }
        if (animating)
            return;
        animating = true;
        // The loaded slide-out animation is given mAnimationListener and passed to the title bar's
        // close animation.
        Animation out_ani = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
        super.onCloseAnimation();
        out_ani.setAnimationListener(mAnimationListener);
        onCloseTitleAnimation(out_ani);

        if (nightButton != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
            animation.setFillAfter(true);
            nightButton.startAnimation(animation);
        }

        // The reminder fades out over 200 ms, and fill-after keeps it transparent once the fade
        // ends.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setFillAfter(true);
        animation.setDuration(200);
        onCloseAnimation(remindView, animation);

        if (nightButton != null) {
            Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
            animation1.setFillAfter(true);
            nightButton.startAnimation(animation1);
        }

        // Sends a close-menu analytics event with the book id and name taken from the hosting
        // activity.
        if (activity != null) {
            BEvent.firebaseEvent("comic_read_click", "comic_close_menu", activity.bookId, activity.bookName);
        }
    }

    /**
     * Returns early while animating is set; otherwise slides the title in from the top and plays
     * the base enter animation.
     */
    @Override
    public void onEnterAnimation() {
        if (animating) {
            return;
        }
        animating = true;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                nightButton.setVisibility(ImageView.VISIBLE);
                TranslateAnimation animation_1 = new TranslateAnimation(0, 0, Util.dipToPixel(getContext(), 170), 0);
                animation_1.setInterpolator(new OvershootInterpolator(2));
                animation_1.setDuration(500);
                nightButton.startAnimation(animation_1);
            }
        });
        super.onEnterAnimation();
        onStartTitleAnimation(animation);
        remindAnimation = new AlphaAnimation(0.0f, 1.0f);
        remindAnimation.setFillAfter(true);
        remindAnimation.setDuration(200);
        // The reminder starts hidden on each open; setRemindVisible later fades it in with
        // remindAnimation.
        remindView.setVisibility(View.GONE);
    }

    public void setBarPadding(int top) {
        mTitleBarLayout.setPadding(0, top, 0, 0);
    }

    public void setChapName(String chapterName) {
        if (chapterNameText != null) {
            chapterNameText.setText(chapterName);
        }
    }

    public void setCol(int col) {
        column = col;
    }

    public void setIWindowMenu(WindowMenuListener mListener) {
        menuListener = mListener;
    }

    public void setListenerBright(ListenerBright listener) {
        brightListener = listener;
    }

    public void setListenerMenuBar(ListenerMenuBar listener) {
        menuBarListener = listener;
    }

    public void setListenerSeek(Slider.onPositionChangeDetailListener listener) {
        seekListener = listener;
    }

    public void setMenus(ArrayList<MenuItem> returnList) {
        menus = returnList;
    }

    public void setNightCheck(boolean checked) {
        nightMode = checked;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Scales the chapter value before moving the slider without animation; for example, 7 becomes
     * 700. Requires build to have created jumpSlider.
     */
    public void setProgress(int freq) {
        jumpSlider.setValue(freq * scale, false);
    }

    /**
     * Plays the fade-in only on a change from GONE to VISIBLE, then applies the requested
     * visibility in every case where the view exists.
     */
    public void setRemindVisible(int visibility) {
        if (remindView != null && remindView.getVisibility() == View.GONE
                && visibility == View.VISIBLE) {
            remindView.startAnimation(remindAnimation);
        }
        if (remindView != null)
            remindView.setVisibility(visibility);
    }

    public void setTitle(String string) {
        title = string;
        if (titleText != null) {
            titleText.setText(string);
        }
    }

    /**
     * Only stores the scaled values for build to read and leaves the slider untouched. The
     * parameter named scale is kept in multiplier, while the field this.scale (100) does the
     * scaling; for example, max 10 gives maxValue 1000.
     */
    public void setProgressRange(int max, int min, int cur, int scale) {
        minValue = min * this.scale;
        maxValue = max * this.scale;
        progress = cur * this.scale;
        multiplier = scale;
    }

    /**
     * Shows the position as cur/total; for example, cur 3 and total 20 display "3/20".
     */
    public void setJumpText(int cur, int total) {
        if (currentJumpText != null) {
            currentJumpText.setText(cur + "" + "/" + total);
        }
    }

    /**
     * Builds an icon-only view for one menu item: the label is hidden and the icon drawable is
     * tinted gray. The MenuItem is stored as the view's tag for menuItemClickListener, and the
     * item's mVISIBLE value sets the view's visibility.
     */
    public final View createMenuItemView(MenuItem menuItem) {
        if (menuItem == null)
            return null;
        LinearLayout linearLayout = (LinearLayout) mInflater.inflate(R.layout.menu_item, null);
        //设置红点
        if (menuItem.mId == 1 && redPointCount > 0) {
            linearLayout = (LinearLayout) mInflater.inflate(R.layout.menu_item_red_point, null);
        }
        TextView textView = (TextView) linearLayout.findViewById(R.id.menu_item_text);
        ImageView imageView = (ImageView_TH) linearLayout.findViewById(R.id.menu_item_image);
        textView.setText(menuItem.mName);
        textView.setVisibility(View.GONE);
        Drawable drawable = ContextCompat.getDrawable(getContext(), menuItem.mImageId);
        if (drawable != null) {
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // users of the same resource drawable.
            drawable = drawable.mutate();
            drawable.setTint(APP.getResColor(R.color.general_share_color__c8c8c8));
        }
        imageView.setBackground(drawable);
        linearLayout.setTag(menuItem);
        linearLayout.setVisibility(menuItem.mVISIBLE);
        return linearLayout;
    }

    /**
     * Tells brightListener the new mode before flipping nightMode. The button slides 170 dp down
     * and stays disabled while it moves; once the icon is swapped, it slides back up and is
     * re-enabled when that second animation ends. This stops repeat clicks mid-animation.
     * brightListener must be set before the button is clicked.
     */
    public View.OnClickListener nightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (nightButton != null) {
                brightListener.onSwitchNight(!nightMode);
                nightMode = !nightMode;
                TranslateAnimation translateAnimation = new TranslateAnimation(0,
                        0, 0, Util.dipToPixel(getContext(), 170));
                translateAnimation.setInterpolator(new AnticipateOvershootInterpolator(2));
                translateAnimation.setFillAfter(true);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        nightButton.setEnabled(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (nightMode) {
                            nightButton.setImageResource(R.drawable.menu_day_icon);
                            Util.setContentDesc(nightButton, "daylight_mode_button");
                        } else {
                            nightButton.setImageResource(R.drawable.menu_night_icon);
                            Util.setContentDesc(nightButton, "night_mode_button");
                        }
                        TranslateAnimation animation2 = new TranslateAnimation(0, 0,
                                Util.dipToPixel(getContext(), 170), 0);
                        animation2.setInterpolator(new OvershootInterpolator(2));
                        animation2.setDuration(500);
                        animation2.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                nightButton.setEnabled(true);
                            }
                        });
                        nightButton.startAnimation(animation2);
                    }
                });
                translateAnimation.setDuration(500);
                nightButton.startAnimation(translateAnimation);
            }
        }
    };

    /**
     * Reads the button's integer tag, the bottom edge of the title bar layout and the left edge of
     * the clicked view's visible rectangle in global coordinates, then passes them to
     * menuBarListener along with this window's id.
     */
    public View.OnClickListener menuBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = (Integer) view.getTag();
            int bottom = mTitleBarLayout.getBottom();
            Rect locationBounds = new Rect();
            view.getGlobalVisibleRect(locationBounds);
            if (menuBarListener != null) {
                menuBarListener.onMenuBar(getId(), id, locationBounds.left, bottom);
            }
        }
    };

    /**
     * Closes the menu first and then forwards the item and its view, so closing starts whatever
     * the listener does.
     */
    public View.OnClickListener menuItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MenuItem item = (MenuItem) view.getTag();
            close();
            if (menuListener != null) {
                menuListener.onMenuItemClick(item, view);
            }
        }
    };

}

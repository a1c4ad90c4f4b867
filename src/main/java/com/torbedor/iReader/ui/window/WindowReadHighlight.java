/*
 * Builds and places the pop-up menu shown over a text selection in the reader: four highlight
 * colour swatches, a clear button, note, copy, share, correct and dictionary actions, and a
 * scrollable dictionary area. The caller sets the colour, clear flag and listeners, then calls
 * build, which inflates the menu invisible at the constructor's margins. Later, setParams waits
 * for the dictionary area to be laid out, then works out where the menu fits (above, below or
 * centred on screen) and shows it with a matching animation. Each menu tap updates the shared
 * paintColor if it is a colour and reports an OnHighlightClickListener id to clickListener.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.guide.DictHighlightLinearLayout;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class WindowReadHighlight extends AbsWindow {

    /**
     * Values for showPosition. applyPositionAnimation picks the pop-in animation from them, and
     * positionMenu sets them after measuring.
     */
    public static final int SHOW_WINDOW_POS_TOP = 0;
    public static final int SHOW_WINDOW_POS_BOTTOM = 1;// 显示在字符的下方
    public static final int SHOW_WINDOW_POS_MIDDLE = 2;// 显示在屏幕中间

    public View menuView;

    public ImageView orangeButton;
    public ImageView greenButton;
    public ImageView blueButton;
    public ImageView purpleButton;
    public ImageView clearButton;

    public TextView noteButton;
    public TextView shareButton;
    public TextView correctButton;
    public TextView copyButton;
    public TextView dictButton;

    public LinearLayout dictLayout;
    public ScrollView dictScroll;
    public DictHighlightLinearLayout midLayout;

    public int paintColor;

    /**
     * The constructor's placement, used only for the first layout params in build. setParams
     * replaces it with menuLeft, menuTop, menuWidth and menuHeight.
     */
    public int marginLeft;
    public int marginTop;
    public int layoutWidth;
    public int layoutHeight;

    /**
     * The selection's two corner points. mPoint1 is used for the top edge and left x, and mPoint2
     * for the bottom edge and right x, when placing the menu.
     */
    public TwoPointF textSelection;
    public int showPosition;//0显示在上方，1显示在下方，2显示在中间

    public OnHighlightClickListener clickListener;
    public boolean showClear;
    public View.OnClickListener mDictBaiduListener;
    public Animation animation;
    public static final int DICT_BAIDU_FLAG = 3;
    public int menuWidth;
    public int menuHeight;
    public int menuTop;
    public int menuLeft;

    public WindowReadHighlight(
            Context context,
            TwoPointF textSelection,
            int marginLeft, int marginTop, int layoutWidth, int layoutHeight, int showPosition, boolean IsInstallDict
    ) {
        // Delegates with showError set to true.
        this(context, textSelection, marginLeft, marginTop, layoutWidth, layoutHeight, showPosition, IsInstallDict, true);
    }


    public WindowReadHighlight(
            Context context, TwoPointF textSelection,
            int marginLeft, int marginTop, int layoutWidth, int layoutHeight, int showPosition, boolean IsInstallDict, boolean showError
    ) {
        super(context);
        this.textSelection = textSelection;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
        this.showPosition = showPosition;
    }

    @Override
    public void onEnterAnimation() {

    }

    /**
     * Resets the four colour swatches to the blank selector, then marks exactly one with the white
     * background. Any paintColor not matched falls to orange, so an unset colour of 0 shows orange
     * as selected. The clear button is not touched here.
     */
    public final void updateColorBackgrounds() {
        //先全部设置为不选中状态
        orangeButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        greenButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        blueButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        purpleButton.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        //只有选中的项设为选中状态
        switch (paintColor) {
            case 0xff56bb36:
                greenButton.setBackgroundResource(R.drawable.img_color_white);
                break;
            case 0xff42a9f1:
                blueButton.setBackgroundResource(R.drawable.img_color_white);
                break;
            case 0xffa45fdf:
                purpleButton.setBackgroundResource(R.drawable.img_color_white);
                break;
            case 0xffff7200:
            default:
                orangeButton.setBackgroundResource(R.drawable.img_color_white);
                break;

        }
    }


    @Override
    public void build(int id) {
        // The animation loaded here is the one that stays in use for SHOW_WINDOW_POS_MIDDLE,
        // because applyPositionAnimation leaves it unchanged for that case.
        super.build(id);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dict_pop_open_top);
        animation.setDuration(300);
        disableAnimation();
        // showClear, mDictBaiduListener and paintColor are read below, so setShowClear,
        // setDictListener and setPaintColor must be called before build to have any effect.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
        lp.leftMargin = marginLeft;
        lp.topMargin = marginTop;
        menuView = RelativeLayout.inflate(getContext(), R.layout.read_highlight_menu, null);
        // Kept invisible until positionMenu has measured the dictionary area and set the final
        // layout. This way the menu never appears at the temporary margins.
        menuView.setVisibility(View.INVISIBLE);

        menuView.setLayoutParams(lp);
        orangeButton = (ImageView) menuView.findViewById(R.id.tex_read_highlight_orange);
        greenButton = (ImageView) menuView.findViewById(R.id.tex_read_highlight_green);
        blueButton = (ImageView) menuView.findViewById(R.id.tex_read_highlight_blue);
        purpleButton = (ImageView) menuView.findViewById(R.id.tex_read_highlight_purple);
        clearButton = (ImageView) menuView.findViewById(R.id.img_read_highlight_clear);
        noteButton = (TextView) menuView.findViewById(R.id.tex_read_highlight_note);
        correctButton = (TextView) menuView.findViewById(R.id.tex_read_highlight_correct);
        copyButton = (TextView) menuView.findViewById(R.id.tex_read_highlight_copy);
        shareButton = (TextView) menuView.findViewById(R.id.tex_read_highlight_share);
        dictButton = (TextView) menuView.findViewById(R.id.tex_read_highlight_google);

        // The dictionary button never receives menuClickListener. Its clicks go only to
        // mDictBaiduListener, which gets this tag to identify the source.
        dictButton.setTag(DICT_BAIDU_FLAG);
        midLayout = (DictHighlightLinearLayout) menuView.findViewById(R.id.layout_read_hight_mid);
        // midLayout receives the selection now, and later the position (applyPositionAnimation)
        // and left offset (positionMenu), for its own drawing.
        midLayout.setTwoPointF(textSelection);
        dictScroll = (ScrollView) menuView.findViewById(R.id.dict_scroll);
        dictLayout = (LinearLayout) menuView.findViewById(R.id.layout_dict);
        if (null != mDictBaiduListener) {
            dictButton.setOnClickListener(mDictBaiduListener);
        }
        if (this.showClear) {
            clearButton.setEnabled(true);
        } else {
            clearButton.setEnabled(false);
        }
        updateColorBackgrounds();
        applyPositionAnimation();
        setContentDescriptions();
        orangeButton.setOnClickListener(menuClickListener);
        greenButton.setOnClickListener(menuClickListener);
        blueButton.setOnClickListener(menuClickListener);
        purpleButton.setOnClickListener(menuClickListener);
        clearButton.setOnClickListener(menuClickListener);
        copyButton.setOnClickListener(menuClickListener);
        correctButton.setOnClickListener(menuClickListener);
        noteButton.setOnClickListener(menuClickListener);
        shareButton.setOnClickListener(menuClickListener);


        // When sharing is disabled, the separate correct button is hidden and the share button
        // takes its icon and label. menuClickListener then reports a tap on it as MENU_ID_CORRECT.
        if (APP.isShareDisabled()) {
            correctButton.setVisibility(View.INVISIBLE);
            Drawable top = ContextCompat.getDrawable(getContext(), R.drawable.icon_opt_correct);
            if (top != null) {
                top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
                shareButton.setCompoundDrawables(null, top, null, null);
            }
            shareButton.setText(APP.getString(R.string.label_correct));
        }

        addRoot(menuView);

    }

    /**
     * 根据显示位置设置弹出动画
     */
    public final void applyPositionAnimation() {
        // Tells midLayout the current showPosition before choosing the animation. positionMenu
        // calls this again after it decides the final position, so both stay in step.
        midLayout.setPosition(showPosition);
        switch (showPosition) {
            case SHOW_WINDOW_POS_BOTTOM:// 从上飞入
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dict_pop_open_top);
                animation.setDuration(300);
                break;
            case SHOW_WINDOW_POS_MIDDLE:
                // No animation is loaded here, so the one already held (first set in build) is
                // reused.
                break;

            case SHOW_WINDOW_POS_TOP:// 从下面弹上来
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dict_pop_open_bottom);
                animation.setDuration(300);
                break;
        }

    }


    @Override
    public void onCloseAnimation() {

    }

    /**
     * Attaches fixed description keys through Util to the menu views. All four colour swatches
     * share one key.
     */
    public final void setContentDescriptions() {
        Util.setContentDesc(midLayout, "highlight_menu_items");
        Util.setContentDesc(orangeButton, "highlight_color");
        Util.setContentDesc(greenButton, "highlight_color");
        Util.setContentDesc(blueButton, "highlight_color");
        Util.setContentDesc(purpleButton, "highlight_color");
        Util.setContentDesc(clearButton, "highlight_delete_button");
        Util.setContentDesc(noteButton, "note_button");
        Util.setContentDesc(shareButton, "share_button");
        Util.setContentDesc(dictButton, "plugin_button");
    }


    /**
     * Starts from MENU_ID_PAN, so an unmatched view id reports PAN. Colour taps store the new
     * paintColor and redraw the swatches before notifying. clickListener must be set through
     * setListener before any tap, since it is called without a null check.
     */
    public View.OnClickListener menuClickListener = v -> {
        int id = v.getId();
        int menuId = OnHighlightClickListener.MENU_ID_PAN;
        if (id == R.id.tex_read_highlight_orange) {
            menuId = OnHighlightClickListener.MENU_ID_COLOR_ORGANGE;
            paintColor = 0xffff7200;
            updateColorBackgrounds();
        } else if (id == R.id.tex_read_highlight_green) {
            menuId = OnHighlightClickListener.MENU_ID_COLOR_GREEN;
            paintColor = 0xff56bb36;
            updateColorBackgrounds();
        } else if (id == R.id.tex_read_highlight_blue) {
            menuId = OnHighlightClickListener.MENU_ID_COLOR_BLUE;
            paintColor = 0xff42a9f1;
            updateColorBackgrounds();
        } else if (id == R.id.tex_read_highlight_purple) {
            menuId = OnHighlightClickListener.MENU_ID_COLOR_PURPLE;
            paintColor = 0xffa45fdf;
            updateColorBackgrounds();
        } else if (id == R.id.img_read_highlight_clear) {
            menuId = OnHighlightClickListener.MENU_ID_CLEAR;
        } else if (id == R.id.tex_read_highlight_note) {
            menuId = OnHighlightClickListener.MENU_ID_NOTE;
        } else if (id == R.id.tex_read_highlight_copy) {
            menuId = OnHighlightClickListener.MENU_ID_COPY;
        } else if (id == R.id.tex_read_highlight_share) {
            // 分享按钮被替换为纠错时，点击按纠错处理
            if (APP.isShareDisabled()) {
                menuId = OnHighlightClickListener.MENU_ID_CORRECT;
            } else {
                menuId = OnHighlightClickListener.MENU_ID_SHARE;
            }
        } else if (id == R.id.tex_read_highlight_correct) {
            menuId = OnHighlightClickListener.MENU_ID_CORRECT;
        }
        clickListener.onClick(menuId);
    };

    @Override
    public boolean contains(float x, float y) {
        // Uses menuView's bounds in its parent's coordinates, and x and y are truncated to int.
        // For example, a menu at left 40, top 200, right 640, bottom 600 contains (100.9, 599.5),
        // tested as (100, 599). It does not contain (100, 600), because the bottom edge is
        // exclusive.
        Rect rectMenu = new Rect(menuView.getLeft(), menuView.getTop(), menuView.getRight(), menuView.getBottom());
        if (rectMenu.contains((int) x, (int) y)) {
            return true;
        }
        return false;
    }


    /**
     * Only a false argument writes anything: it stores true under "guideDict". Passing true leaves
     * the stored value as it is.
     */
    public void setDictGuide(boolean dictGuide) {
        if (!dictGuide) {
            SPHelperTemp.getInstance().setBoolean("guideDict", true);
        }
    }

    /**
     * Must run after build, because dictLayout is created there. The new values are stored now,
     * but the menu is placed only after the next global layout, once dictLayout has a real height.
     */
    public void setParams(int left, int top, int width, int height, final TwoPointF ts, final int screenWidth, final int screenHeight, final int showPos, final int statusheight, final int edgeMargin) {
        this.menuLeft = left;
        this.menuTop = top;
        this.menuWidth = width;
        this.menuHeight = height;
        this.showPosition = showPos;
        dictLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback, so the placement runs once for each setParams
                // call. positionMenu is then posted so it runs after the current layout pass.
                dictLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                APP.post(() -> positionMenu(screenWidth, edgeMargin, ts, statusheight, screenHeight));
            }

            private void positionMenu(int screenWidth, int edgeMargin, TwoPointF ts, int statusheight, int screenHeight) {
                // The dictionary area is capped at 140dp. Taller content gets a fixed-height
                // ScrollView, and menuHeight grows by the cap, not by the full height. menuHeight
                // is added to, not reset, so the base height passed to setParams must exclude the
                // dictionary.
                final int MAX_HEIGHT = Util.dipToPixel(getContext(), 140);
                if (dictLayout.getHeight() > MAX_HEIGHT) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(menuWidth, MAX_HEIGHT);
                    layoutParams.height = MAX_HEIGHT;
                    dictScroll.setLayoutParams(layoutParams);
                    dictScroll.invalidate();
                    menuHeight += MAX_HEIGHT;
                } else {
                    menuHeight += dictLayout.getHeight();
                }
                // A width wider than the screen becomes screenWidth minus edgeMargin. Otherwise
                // the width is kept.
                menuWidth = menuWidth > screenWidth ? screenWidth - edgeMargin : menuWidth;

                // Example with edgeMargin 30, statusheight 60 and menuHeight 400. A selection top
                // of 700 gives top_c 300, which is more than 90. So menuTop becomes 240 and the
                // menu sits directly above the selection, in coordinates without the status bar.
                float top_c = ts.mPoint1.y - menuHeight;//从上方展示
                if (top_c > edgeMargin + statusheight) {
                    menuTop = (int) (top_c - statusheight);
                    showPosition = SHOW_WINDOW_POS_TOP;
                } else {
                    // Tried when the menu does not fit above. For example, with the selection top
                    // at 400 and bottom at 450, top_c is 850. On a 1920 screen, 1830 is more than
                    // 850, so menuTop becomes 850 - 400 - 60 = 390, just under the selection.
                    top_c = ts.mPoint2.y + menuHeight;//从下方展示
                    if (screenHeight - edgeMargin - statusheight > top_c) {
                        menuTop = (int) (top_c - menuHeight - statusheight);
                        showPosition = SHOW_WINDOW_POS_BOTTOM;
                    } else {
                        // Neither side fits, so the menu is centred on the full screen height. The
                        // status bar height is not subtracted here.
                        menuTop = (screenHeight - menuHeight) / 2;
                        showPosition = SHOW_WINDOW_POS_MIDDLE;
                    }
                }
                //  左右居中计算，
                float left_c = ts.mPoint1.x + (ts.mPoint2.x - ts.mPoint1.x) / 2 - ((menuWidth) / 2);
                // For example, a selection from x 100 to 300 with menuWidth 600 gives a centre of
                // 200 and left_c of -100. That is then raised to the 5dp minimum. menuWidth / 2 is
                // integer division before the float arithmetic.
                menuLeft = (int) left_c;
                int minLeft = Util.dipToPixel(getContext(), 5);
                int maxLeft = screenWidth - menuWidth - Util.dipToPixel(getContext(), 5);
                if (menuLeft < minLeft) {
                    menuLeft = minLeft;
                } else if (menuLeft > maxLeft) {
                    menuLeft = maxLeft;
                }
                midLayout.setParamsLeft(menuLeft);
                // Runs after showPosition is final, so the animation and midLayout match where the
                // menu actually appears.
                applyPositionAnimation();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(menuWidth, menuHeight);
                lp.leftMargin = menuLeft;
                lp.topMargin = menuTop;
                if (menuView != null) {
                    menuView.setLayoutParams(lp);
                    menuView.setVisibility(View.VISIBLE);
                    menuView.startAnimation(animation);
                }
            }
        });
    }

    /**
     * Ids passed to onClick. menuClickListener sends PAN, the four colours, CLEAR, NOTE, COPY,
     * SHARE and CORRECT. The dictionary button reports through its own View.OnClickListener
     * instead.
     */
    public interface OnHighlightClickListener {
        int MENU_ID_PAN = 0;
        int MENU_ID_COLOR_ORGANGE = 1;
        int MENU_ID_COLOR_GREEN = 2;
        int MENU_ID_COLOR_BLUE = 3;
        int MENU_ID_COLOR_PURPLE = 4;
        int MENU_ID_CLEAR = 5;
        int MENU_ID_NOTE = 6;
        int MENU_ID_COPY = 7;
        int MENU_ID_ERROR = 8;
        int MENU_ID_SHARE = 9;
        int MENU_ID_DICT = 10;
        int MENU_ID_CORRECT = 11;

        void onClick(int id);
    }

    /**
     * Read by build through updateColorBackgrounds, and replaced by colour taps. Setting it after
     * build does not redraw the swatches.
     */
    public void setPaintColor(int color) {
        paintColor = color;
    }

    /**
     * Read only in build to enable or disable the clear button.
     */
    public void setShowClear(boolean isShow) {
        this.showClear = isShow;
    }

    public void setListener(OnHighlightClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Attached to the dictionary button only if set before build.
     */
    public void setDictListener(View.OnClickListener listener) {
        this.mDictBaiduListener = listener;
    }
}

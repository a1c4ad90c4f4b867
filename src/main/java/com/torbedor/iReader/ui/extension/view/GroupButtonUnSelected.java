/*
 * Builds a row of dialog-style buttons that never stay checked: a tap reports the pressed item
 * through the inherited compoundChangeListener, and every button is unchecked again. setItems
 * inflates buttons from a text array and gives each one a text color, view id, background and
 * layout params by its position; the first of three or more buttons goes into leftLayout and the
 * rest into childLayout. populateButtons is a simpler variant that creates the buttons directly.
 * The background, color, min-width and layout-param setters must run before either builder,
 * because those values are read only while buttons are created.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import language.LanguageUtil;

public class GroupButtonUnSelected extends GroupButtonCompound {
    public LayoutInflater inflater2;
    public LinearLayout.LayoutParams defaultLayoutParams;// 默认的布局属性
    public int buttonMinWidth;// 按钮最小宽度

    /**
     * Sentinel meaning no custom background was given, so the builders fall back to built-in
     * selectors.
     */
    public final static int NONE = -100;
    public int leftBackgroundId = NONE, rightBackgroundId = NONE,
            centerBackgroundId = NONE;
    public LinearLayout.LayoutParams bottomLeftLayoutParams, bottomRightLayoutParams;// 底部左右两个按钮的布局属性

    public GroupButtonUnSelected(Context context) {
        this(context, null);
    }

    public GroupButtonUnSelected(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater2 = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        defaultLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        defaultLayoutParams.weight = 1;
    }

    /**
     * 设置左、右、中间按钮的背景资源
     */
    public void setButtonBackgrounds(int leftBackgroundId,
            int rightBackgroundId, int middleBackgroundId) {
        this.leftBackgroundId = leftBackgroundId;
        this.rightBackgroundId = rightBackgroundId;
        this.centerBackgroundId = middleBackgroundId;
    }

    public void setBottomLayoutParams(LinearLayout.LayoutParams bottomLeftLayoutParams,
            LinearLayout.LayoutParams bottomRightLayoutParams) {
        this.bottomLeftLayoutParams = bottomLeftLayoutParams;
        this.bottomRightLayoutParams = bottomRightLayoutParams;
    }

    /**
     * 按资源数组创建按钮并加入底部布局
     */
    public void populateButtons(int arrayId, boolean showSourceDiff) {
        itemTexts = APP.getResources().getTextArray(arrayId);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.gravity = Gravity.CENTER;
        // Margins are in pixels, not dp.
        lp.leftMargin = 10;
        lp.rightMargin = 10;
        int textSize = itemTexts.length;
        CompoundButton_EX iCtb;
        for (int i = 0; i < textSize; i++) {
            iCtb = new CompoundButton_EX(APP.getAppContext(), itemTexts[i]);
            // Color precedence: leftColor for the first item, rightColor for the last, middleColor
            // for any item, then textColor as a themed resource, then the button default. A single
            // item counts as the first, so it takes leftColor when that is set.
            if (this.leftColor != 0 && i == 0) {
                iCtb.setTextColor(this.leftColor);
            } else if (this.rightColor != 0 && i == textSize - 1) {
                iCtb.setTextColor(this.rightColor);
            } else if (this.middleColor != 0) {
                iCtb.setTextColor(middleColor);
            } else {
                if (this.textColor != 0) {
                    iCtb.setTextColor(APP.mITheme.loadColor(textColor));
                } else {
                    iCtb.applyDefaultTextColor();
                }
            }

            iCtb.setGravity(Gravity.CENTER);
            iCtb.setOnClickListener(clickListener2);
            iCtb.setText(itemTexts[i]);
            // 可以动态设置对话框按钮的背景
            if (i == 0) {// 第一个按钮
                // All three branches test centerBackgroundId. While it is NONE every button uses
                // common_buttons_selector; once it is set, the first and last buttons use the left
                // and right ids even if those are still NONE.
                int id = this.centerBackgroundId == NONE ? R.drawable.common_buttons_selector
                        : leftBackgroundId;
                iCtb.setBackgroundResourceId(id);
            } else if (i == textSize - 1) {// 最后一个按钮
                int id = this.centerBackgroundId == NONE ? R.drawable.common_buttons_selector
                        : rightBackgroundId;
                iCtb.setBackgroundResourceId(id);
            } else { // 剩余的按钮
                int id = this.centerBackgroundId == NONE ? R.drawable.common_buttons_selector
                        : this.centerBackgroundId;
                iCtb.setBackgroundResourceId(id);
            }
            childLayout.addView(iCtb, lp);
        }
    }

    public void setItems(CharSequence[] valueNames) {
        itemTexts = valueNames;
        int len = valueNames.length;
        // From three items on, the first button is placed in leftLayout, so that container is made
        // visible.
        if (len >= 3) {
            leftLayout.setVisibility(View.VISIBLE);
        }
        // 俄语版两个按钮时纵向排列，顺序倒转
        boolean isShownVertical = len == 2 && LanguageUtil.getLanguage().startsWith(
                "ru-");
        // Swaps the two entries of the inherited itemValues array and stacks childLayout
        // vertically; the loop below then walks the items from last to first.
        if (isShownVertical && itemValues.length == 2) {
            childLayout.setOrientation(LinearLayout.VERTICAL);
            Object t = itemValues[0];
            itemValues[0] = itemValues[1];
            itemValues[1] = t;
        }
        // The loop runs from len-1 down to 0 in the vertical case and from 0 up otherwise. For
        // example, with two items under a ru- language, item 1 is added first and so sits on top.
        int i = isShownVertical ? len - 1 : 0;
        while (isShownVertical ? i >= 0 : i < len) {
            CompoundButton_EX iCtb = (CompoundButton_EX) inflater2.inflate(
                    R.layout.default_compound_btn, null);
            // View ids are assigned only when the matching color is set, so a left, right or
            // middle button can be found by id only in that case.
            if (leftColor != 0 && i == 0) {
                // A single item with leftColor set gets rightColor (leftColor while rightColor is 0) and the right button id.
                if (len == 1) {
                    iCtb.setTextColor(rightColor != 0 ? rightColor : leftColor);
                    iCtb.setId(R.id.dialog_bottom_right);
                } else {
                    iCtb.setTextColor(leftColor);
                    iCtb.setId(R.id.dialog_bottom_left);
                }
            } else if (rightColor != 0 && i == len - 1) {
                iCtb.setTextColor(rightColor);
                iCtb.setId(R.id.dialog_bottom_right);
            } else if (middleColor != 0) {
                iCtb.setTextColor(middleColor);
                iCtb.setId(R.id.dialog_bottom_middle);
            } else {
                if (this.textColor != 0) {
                    iCtb.setTextColor(APP.mITheme.loadColor(textColor));
                } else {
                    iCtb.applyDefaultTextColor();
                }
            }

            iCtb.setOnClickListener(clickListener2);
            // A lone button uses rightBackgroundId, or common_buttons_selector while that is NONE.
            if (itemTexts.length == 1) { // 单个按钮
                int id = rightBackgroundId == NONE ? R.drawable.common_buttons_selector
                        : rightBackgroundId;
                iCtb.setBackgroundResourceId(id);
            } else {
                // The last item uses rightBackgroundId or btn_right_selector, and the first uses
                // leftBackgroundId or btn_left_selector. Items in between test leftBackgroundId:
                // they take btn_right_selector while it is NONE and centerBackgroundId otherwise.
                if ((itemTexts.length - 1) == i) { // 最后一个按钮
                    int id = rightBackgroundId == NONE ? R.drawable.btn_right_selector
                            : rightBackgroundId;
                    iCtb.setBackgroundResourceId(id);
                } else if (i == 0) { // 第一个按钮
                    int id = leftBackgroundId == NONE ? R.drawable.btn_left_selector
                            : leftBackgroundId;
                    iCtb.setBackgroundResourceId(id);
                } else { // 剩余的按钮
                    int id = leftBackgroundId == NONE ? R.drawable.btn_right_selector
                            : centerBackgroundId;
                    iCtb.setBackgroundResourceId(id);
                }
            }
            iCtb.setText(itemTexts[i]);
            // buttonMinWidth stays 0 until setBtnMinWidth is called, and 0 sets no minimum width.
            if (getBottomLeftLp() != null) {
                iCtb.setMinimumWidth(buttonMinWidth);
            }
            // With three or more items, item 0 goes to leftLayout. Every other item except the
            // last goes into childLayout with the left params, and the last uses the right params.
            // For example, four items give leftLayout [0] and childLayout [1, 2, 3].
            if (i == 0 && len >= 3) {
                leftLayout.addView(iCtb, getBottomLeftLp());
            } else if (i < len - 1) {
                childLayout.addView(iCtb, getBottomLeftLp());
            } else {
                // 使用最后一个位置来添加
                childLayout.addView(iCtb, getBottomRightLp());
            }
            i = isShownVertical ? i - 1 : i + 1;
        }
    }

    /**
     * Returns the caller's left params when they are set, else the weight-1 default; the same
     * instance is passed to every button that uses it.
     */
    public LinearLayout.LayoutParams getBottomLeftLp() {
        return bottomLeftLayoutParams == null ? defaultLayoutParams
                : bottomLeftLayoutParams;
    }

    public LinearLayout.LayoutParams getBottomRightLp() {
        return bottomRightLayoutParams == null ? defaultLayoutParams
                : bottomRightLayoutParams;
    }

    @Override
    public void setItemsByResId(int id) {
        // Reads the array from the application resources, then leaves all button building to
        // setItems.
        CharSequence[] items = APP.getResources().getTextArray(id);
        setItems(items);
    }

    /**
     * Positions of childLayout children follow the leftLayout children; a button in leftLayout
     * returns -1.
     */
    @Override
    public int selectChild(View view) {
        // Example: with three items leftLayout holds item 0, so the childLayout button at position
        // 1 is item 2 and returns 1 + 1 = 2, which matches its index in itemTexts.
        int result = -1;
        int offset = leftLayout.getChildCount();
        CompoundButton_EX ctb;
        for (int i = 0; i < childLayout.getChildCount(); i++) {
            ctb = (CompoundButton_EX) childLayout.getChildAt(i);
            if (view == ctb) {
                result = i + offset;
                // Every button, including the tapped one, is unchecked, so no selection remains
                // after a tap.
                ctb.setChecked(false);
            } else {
                ctb.setChecked(false);
            }
        }
        return result;
    }

    /**
     * Affects only buttons built by later setItems calls.
     */
    public void setBtnMinWidth(int mMinWid) {
        buttonMinWidth = mMinWid;
    }

    public View.OnClickListener clickListener2 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A negative result, which a leftLayout button produces, is reported as index -1 with
            // selectedIndex 0, so itemTexts[0] is the text passed on. With three or more items
            // that is the text of the leftLayout button.
            int newIndex = selectChild(v);
            if (newIndex < 0) {
                newIndex = -1;
                selectedIndex = 0;
            } else {
                selectedIndex = newIndex;
            }
            if (compoundChangeListener != null) {
                compoundChangeListener.onCompoundChangeListener(
                        GroupButtonUnSelected.this, itemTexts[selectedIndex],
                        newIndex, getCurrValue());
            }
        }
    };
}

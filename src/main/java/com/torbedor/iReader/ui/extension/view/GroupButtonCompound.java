/*
 * Base class for grouped button rows. initView inflates a layout holding a title, a left container
 * and a bottom container. setItemsByResId then fills the bottom container with one
 * CompoundButton_EX per string in a resource array, each wired to the inherited click listener.
 * The color setters only store values here; GroupButtonUnSelected reads leftColor, middleColor and
 * rightColor as color values and textColor as a color resource resolved through the theme.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.base.BaseGroupButton;
import com.torbedor.read.R;

/**
 * 所有组合按钮的父类
 */
public class GroupButtonCompound extends BaseGroupButton {
    public int leftColor, rightColor, middleColor, textColor;
    public LayoutInflater inflater;
    public TextView titleView;
    public LinearLayout leftLayout;
    public GroupButtonCompound(Context context) {
        this(context, null);
    }

    public GroupButtonCompound(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Returns the inherited childLayout, which is the container the item buttons are added to.
     */
    public LinearLayout getBottomLayout() {
        return childLayout;
    }
    
    public LinearLayout getLeftLayout() {
        return leftLayout;
    }

    @Override
    public void setItemsByResId(int id) {
        // Buttons are appended without clearing childLayout first, so a second call leaves both
        // sets of buttons in place.
        itemTexts = getContext().getResources().getTextArray(id);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 on every button shares the row width evenly among them.
        lp.weight = 1;
        lp.gravity = Gravity.CENTER;

        for (int i = 0; i < itemTexts.length; i++) {
            CompoundButton_EX iCtb = (CompoundButton_EX) inflater.inflate(
                    R.layout.default_compound_btn, null);
            iCtb.applyDefaultTextColor();
            iCtb.setOnClickListener(clickListener);
            // A lone button gets the fully rounded selector. In a longer row only the last and
            // first buttons get edge selectors; buttons in between keep whatever background
            // default_compound_btn gives them.
            if (itemTexts.length == 1) {
                iCtb.setBackgroundResourceId(R.drawable.common_buttons_selector);
            } else {
                if ((itemTexts.length - 1) == i)
                    iCtb.setBackgroundResourceId(R.drawable.btn_right_selector);
                else if (i == 0)
                    iCtb.setBackgroundResourceId(R.drawable.btn_left_selector);
            }
            iCtb.setText(itemTexts[i]);
            childLayout.addView(iCtb, lp);
        }
    }

    public void setColor(int color) {
        this.textColor = color;
    }

    /**
     * 设置最左端按钮的颜色
     */
    public void setColorLeft(int color) {
        this.leftColor = color;
    }

    public void setColorMiddle(int color) {
        this.middleColor = color;
    }

    /**
     * 设置最右端按钮的颜色
     */
    public void setColorRight(int color) {
        this.rightColor = color;
    }

    public void setTitleId(int id) {
        titleView.setText(id);
        titleView.setVisibility(View.VISIBLE);
    }

    public final void initView(Context context) {
        // -1 marks that no item is selected yet.
        selectedIndex = -1;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated views under this group, so the findViewById calls below must come
        // after it.
        inflater.inflate(R.layout.default_group_compound_btn, this, true);

        titleView = (TextView) findViewById(R.id.setting_group_content_id);
        childLayout = (LinearLayout) findViewById(R.id.setting_compound_layout);
        leftLayout =(LinearLayout)findViewById(R.id.setting_left_layout);

        setBackgroundResourceId(android.R.color.transparent);
        // Both containers are emptied so they hold only buttons added later through this class.
        childLayout.removeAllViews();
        leftLayout.removeAllViews();
    }
}

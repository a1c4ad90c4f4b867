/*
 * Linear layout that takes its background from a themed style attribute and can put a title row
 * above its first child.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

public class GroupLinearLayout extends LinearLayout {

    public int backgroundResId;

    public GroupLinearLayout(Context context) {
        this(context, null);
    }

    public GroupLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);
    }

    /**
     * Reads the resource id at index 3 of the themeBackGround styleable, defaulting to 0;
     * setBackgroundResource(0) leaves no background drawable. The TypedArray is recycled once it
     * has been read.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.themeBackGround, 0, 0);
        // 背景
        backgroundResId = a.getResourceId(3, 0);
        setBackgroundResource(backgroundResId);

        a.recycle();
    }
    
    public void setGroupTitle(int resId) {
        View tempView = getChildAt(0);
        // An empty layout gets no title.
        if (tempView == null) {
            return;
        }
        LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        View layoutTxt = mInflater.inflate(R.layout.default_text, null);
        TextView txt = (TextView)layoutTxt.findViewById(R.id.defualt_text);
        LayoutParams groupLp = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        groupLp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        txt.setLayoutParams(groupLp);
        txt.setText(resId);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        // Padding is in pixels: none on the left and 10 on the other sides.
        txt.setPadding(0, 10, 10, 10);
        // Index 0 places the inflated title view ahead of all existing children.
        this.addView(layoutTxt, 0, groupLp);
        requestLayout();
    }
}

/*
 * Settings group container that takes its background from a theme attribute and can insert a title
 * row above its existing children. setGroupTitle inflates the title layout, gives its text view 8
 * dp vertical margins and 16 dp left padding, and adds the inflated row as child 0.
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

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class SettingGroupLinearLayout extends LinearLayout {

    public int backgroundResId;

    public SettingGroupLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {

        // Index 3 of themeBackGround is read; a missing value gives 0, which is passed on to
        // setBackgroundResource.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.themeBackGround, 0, 0);

        backgroundResId = a.getResourceId(3, 0);

        setBackgroundResource(backgroundResId);

        a.recycle();
    }

    public SettingGroupLinearLayout(Context context) {
        this(context, null);
    }

    public void setGroupTitle(int resId) {

        // A title is added only when the group already has a child, so an empty group is left
        // unchanged; each call inserts another title row at the top.
        if (getChildAt(0) != null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View groupView = inflater.inflate(R.layout.setting_default_title_text, null);

            TextView textView = (TextView) groupView.findViewById(R.id.defualt_text);

            LinearLayout.LayoutParams param = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            param.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

            param.topMargin = Util.dipToPixel2(getContext(),8);

            param.bottomMargin = Util.dipToPixel2(getContext(),8);


            textView.setLayoutParams(param);

            textView.setText(resId);

            textView.setGravity(Gravity.CENTER_VERTICAL);

            textView.setPadding(Util.dipToPixel2(getContext(), 16), 0, 0, 0);

            // The same params object set on textView is also used for groupView here.
            addView(groupView, 0, param);

            requestLayout();
        }

    }

}

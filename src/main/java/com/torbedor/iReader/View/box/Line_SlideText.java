/*
 * A clickable row with a title and an optional second line for a value, which sends row clicks to
 * a ListenerSlideText. initItem, which all the title-and-value setters funnel into, sets the texts
 * and picks the height. An empty value hides the second line and uses the given height (56dp
 * through the setters). Any other value shows it and uses 72dp. setPadding(int) only stores a
 * title indent, and that indent is applied the next time applyBasePadding runs.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class Line_SlideText extends ABSPluginView {
    public final int defaultHeight = Util.dipToPixel(getContext(), 56);
    public int paddingLeft;
    public OnClickListener clickListener = new TitleClickListener();
    public ListenerSlideText slideListener;
    public TextView titleView;
    public TextView valueView;

    class TitleClickListener implements OnClickListener {
        TitleClickListener() {
        }

        public void onClick(View v) {
            if (Line_SlideText.this.slideListener != null) {
                Line_SlideText.this.slideListener.onSlideClick(Line_SlideText.this);
            }
        }
    }

    public Line_SlideText(Context context) {
        this(context, null);
    }

    public Line_SlideText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies the stored background, makes the whole row clickable and sets a 16dp left padding
     * with zero on the other sides. That wipes any earlier setPaddingRight. A non-zero paddingLeft
     * also indents the title by that many pixels.
     */
    public final void applyBasePadding() {
        if (this.mBackgroundId != 0) {
            setBackgroundResource(this.mBackgroundId);
        }
        setOnClickListener(this.clickListener);
        if (this.paddingLeft != 0) {
            this.titleView.setPadding(this.paddingLeft, 0, 0, 0);
            setPadding(Util.dipToPixel(getContext(), 16), 0, 0, 0);
            return;
        }
        setPadding(Util.dipToPixel(getContext(), 16), 0, 0, 0);
    }

    public void initItem(String title, String value, int height) {
        applyBasePadding();
        this.titleView.setText(title);
        this.valueView.setText(value);
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the value line
        // (8 is GONE).
        if (TextUtils.isEmpty(value)) {
            setLayoutHeight(height);
            this.valueView.setVisibility(8);
            return;
        }
        expandHeight();
        this.valueView.setVisibility(VISIBLE);
    }

    public TextView getValueTextView() {
        return this.valueView;
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.plugin_view_slide_text, this, true);
        super.init(context, attrs, defStyle);
        setOrientation(1);
        setGravity(16);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
        if (ta.hasValue(3)) {
            this.mValueColor = ta.getColor(3, 0);
        }
        // The views are found by position, so the layout must keep the title as the first child
        // and the value as the second.
        this.titleView = (TextView) getChildAt(0);
        this.valueView = (TextView) getChildAt(1);
        if (this.mSubjectColor != 0) {
            this.titleView.setTextColor(this.mSubjectColor);
        }
        if (this.mValueColor != 0) {
            this.valueView.setTextColor(this.mValueColor);
        }
        ta.recycle();
    }

    public final void expandHeight() {
        // Height changes only take effect once layout params exist, such as after the view is
        // added to a parent. The cast requires the parent to use margin-aware params.
        if (getLayoutParams() != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            lp.height = Util.dipToPixel(getContext(), 72);
            setLayoutParams(lp);
        }
    }

    public final void setLayoutHeight(int height) {
        if (getLayoutParams() != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    public void setTitleAndValue(String title, String value) {
        initItem(title, value, this.defaultHeight);
    }

    public void setContent(String title, String value) {
        setTitleAndValue(title, value);
    }

    public void setTitleAndSummary(String title, String value) {
        setTitleAndValue(title, value);
    }

    public void setItemText(String title, String value) {
        setTitleAndValue(title, value);
    }

    public void setTitleCompact(String title) {
        applyBasePadding();
        setLayoutHeight(this.defaultHeight);
        this.titleView.setText(title);
        this.valueView.setVisibility(8);
    }

    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
    }

    public void setBoxTitleGravity(int layoutGravity) {
        // This requires the title's params to be LinearLayout.LayoutParams, which holds while the
        // title sits directly in a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
        lp.gravity = layoutGravity;
        this.titleView.setLayoutParams(lp);
    }

    public void setIcon(int drawableRes) {
    }

    public void setIconPadding(int value) {
        this.titleView.setCompoundDrawablePadding(value);
    }

    public void setIconPaddingRight(int value) {
        this.titleView.setCompoundDrawablePadding(value);
    }

    public void setLeftIcon(int drawableRes) {
    }

    public void setListenerSlideText(ListenerSlideText l) {
        this.slideListener = l;
    }

    public void setPadding(int value) {
        // This overload only records the value. The title indent appears at the next
        // applyBasePadding, which the title setters call.
        this.paddingLeft = value;
    }

    public void setPaddingRight(int value) {
        // The current left padding is kept, and the top and bottom are set to 0.
        setPadding(getPaddingLeft(), 0, value, 0);
    }

    public void setRightIcon(int drawableRes) {
    }

    public void setSubjectColor(int color) {
        super.setSubjectColor(color);
        // The null check covers calls made before init has assigned titleView.
        if (this.mSubjectColor != 0 && this.titleView != null) {
            this.titleView.setTextColor(this.mSubjectColor);
        }
    }

    public void setValuePadding(int value) {
        // Padding is applied only if the value line is visible at call time. A line shown later
        // does not get it.
        if (this.valueView.getVisibility() == VISIBLE) {
            this.valueView.setPadding(value, 0, value, 0);
        }
    }

    public void setTitle(String title, boolean setClickListener) {
        // The flag has no effect here. The row click listener is always attached through
        // applyBasePadding.
        applyBasePadding();
        this.titleView.setText(title);
    }
}

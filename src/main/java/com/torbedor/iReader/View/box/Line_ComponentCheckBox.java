/*
 * A settings row that shows a title, an optional description, a right-hand text and a
 * CompoundButton_EX check control, and passes check changes on to a ListenerCheck. init inflates
 * the layout into this view and finds the child views, so every setter that touches a child must
 * run after init. The title setters also call setupCheckListener, which attaches checkListener to
 * the check control and applies the stored background. Until one of those setters has run, check
 * changes are not reported to the listener.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

import listener.ListenerCheck;

public class Line_ComponentCheckBox extends ABSPluginView {
    public CompoundButton_EX checkBox;
    public TextView descView;
    public TextView rightText;
    public TextView titleView;
    public ListenerCheck listener;
    /**
     * Passes each checked-state change to listener when one is set. CompoundButton also fires this
     * for setChecked calls that change the state, so setChecked(true) on an unchecked box reaches
     * onCheck as well.
     */
    public android.widget.CompoundButton.OnCheckedChangeListener checkListener = new android.widget.CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (Line_ComponentCheckBox.this.listener != null) {
                Line_ComponentCheckBox.this.listener.onCheck(Line_ComponentCheckBox.this, isChecked);
            }
        }
    };

    public Line_ComponentCheckBox(Context context) {
        this(context, null);
    }

    public Line_ComponentCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleRes(int res, boolean setCheckChangeListener) {
        setupCheckListener(setCheckChangeListener);
        this.titleView.setText(res);
    }

    /**
     * The width argument only ever becomes a minimum width. Params created here take it as their
     * width, but existing params are switched to wrap content, so the text can grow past it.
     */
    public void setRightTextMinWidth(int width, int hight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.rightText.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(width, hight);
        } else {
            // -2 is LayoutParams.WRAP_CONTENT.
            params.width = -2;
            params.height = hight;
        }
        this.rightText.setMinWidth(width);
        this.rightText.setLayoutParams(params);
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        // The layout is attached to this view (attachToRoot is true), so the findViewById lookups
        // below search its children.
        LayoutInflater.from(getContext()).inflate(R.layout.plugin_view_componet_check_line, this, true);
        super.init(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
        this.titleView = (TextView) findViewById(R.id.box_title);
        this.checkBox = (CompoundButton_EX) findViewById(R.id.right_checkbox);
        this.descView = (TextView) findViewById(R.id.box_desc);
        this.rightText = (TextView) findViewById(R.id.right_text);
        // A subject colour of 0 means none was set, and the layout's own text colour is kept.
        if (this.mSubjectColor != 0) {
            this.titleView.setTextColor(this.mSubjectColor);
        }
        // 0 is horizontal orientation and 16 is Gravity.CENTER_VERTICAL.
        setOrientation(0);
        setGravity(16);
        a.recycle();
    }

    public boolean isChecked() {
        return this.checkBox.isChecked();
    }

    public void setTitle(String title, boolean setCheckChangeListener) {
        setupCheckListener(setCheckChangeListener);
        this.titleView.setText(title);
    }

    /**
     * The flag has no effect here. Every call reapplies mBackgroundId when it is non-zero and
     * attaches checkListener.
     */
    public final void setupCheckListener(boolean setCheckChangeListener) {
        if (this.mBackgroundId != 0) {
            setBackgroundResource(this.mBackgroundId);
        }
        this.checkBox.setOnCheckedChangeListener(this.checkListener);
    }

    public void setTitleRes(int res) {
        enableCheckListener();
        this.titleView.setText(res);
    }

    public final void enableCheckListener() {
        setupCheckListener(true);
    }

    public void setCheckBackground(int id) {
        this.checkBox.setBackgroundResource(id);
    }

    public void setChecked(boolean check) {
        this.checkBox.setChecked(check);
    }

    public void setDescText(String desc) {
        this.descView.setVisibility(VISIBLE);
        this.descView.setText(desc);
    }

    public void setDescText(int desc) {
        this.descView.setVisibility(VISIBLE);
        this.descView.setText(desc);
    }

    public void setDescTextVisible(int visible) {
        this.descView.setVisibility(visible);
    }

    public void setIcon(int drawableRes) {
        // A resource id of 0 leaves any existing icon in place.
        if (drawableRes != 0) {
            Bitmap bmp = VolleyLoader.getInstance().get(getContext(), drawableRes);
            Drawable startDrawable = new BitmapDrawable(bmp);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to the bitmap's own pixel size.
            startDrawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
            this.titleView.setCompoundDrawables(startDrawable, null, null, null);
        }
    }

    public void setIconPaddingRight(int value) {
        this.titleView.setCompoundDrawablePadding(value);
    }

    public void setListenerCheck(ListenerCheck l) {
        this.listener = l;
    }

    public void setRightText(String value) {
        this.rightText.setText(value);
    }

    public void setRightText(int value) {
        this.rightText.setText(value);
    }

    public void setRightTextBackground(int id) {
        this.rightText.setBackgroundResource(id);
    }

    public void setRightTextEnable(boolean clickable) {
        this.rightText.setEnabled(clickable);
    }

    public void setSubjectColor(int color) {
        super.setSubjectColor(color);
        // The base class stores the colour first; titleView must already exist, so this only works
        // after init.
        if (this.mSubjectColor != 0) {
            this.titleView.setTextColor(this.mSubjectColor);
        }
    }

    public void setText(String value) {
        this.titleView.setText(value);
    }

    public void setTextId(int value) {
        this.titleView.setText(value);
    }

    public boolean isRightTextEnabled() {
        return this.rightText.isEnabled();
    }

    public void setTitle(String title) {
        enableCheckListener();
        this.titleView.setText(title);
    }
}

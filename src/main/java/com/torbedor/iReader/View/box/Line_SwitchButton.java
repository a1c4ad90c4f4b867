/*
 * A horizontal settings row with a title, an optional value line and a SwitchCompat, which reports
 * switch changes to a ListenerCheck. A row click flips the switch through clickListener. That
 * change fires checkListener, which forwards it, so taps on the row and on the switch reach the
 * listener the same way. The title setters attach these listeners through setupCheckListener. Only
 * the two-argument forms can leave out the row click.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import listener.ListenerCheck;

public class Line_SwitchButton extends ABSPluginView {
    public ListenerCheck listener;
    public TextView titleView;
    public TextView valueView;
    public SwitchCompat switchButton;
    public OnClickListener clickListener = new OnClickListener() {
        public void onClick(View v) {
            // setChecked with the opposite state always changes the state, so checkListener fires
            // just as it would for a direct tap on the switch.
            Line_SwitchButton.this.switchButton.setChecked(!Line_SwitchButton.this.switchButton.isChecked());
        }
    };
    public android.widget.CompoundButton.OnCheckedChangeListener checkListener = new android.widget.CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (Line_SwitchButton.this.listener != null) {
                Line_SwitchButton.this.listener.onCheck(Line_SwitchButton.this, isChecked);
            }
        }
    };

    public Line_SwitchButton(Context context) {
        this(context, null);
    }

    public Line_SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleRes(int value) {
        enableCheckListener();
        this.titleView.setText(value);
    }

    public boolean isChecked() {
        return this.switchButton.isChecked();
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.plugin_view_switch_button_line, this, true);
        super.init(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
        // The children are found by position. The first child is a group holding the title and
        // then the value, and the second child is the switch.
        ViewGroup viewGroup = (ViewGroup) getChildAt(0);
        this.titleView = (TextView) viewGroup.getChildAt(0);
        this.valueView = (TextView) viewGroup.getChildAt(1);
        this.switchButton = (SwitchCompat) getChildAt(1);
        if (this.mSubjectColor != 0) {
            this.titleView.setTextColor(this.mSubjectColor);
        }
        // 0 is horizontal orientation and 16 is Gravity.CENTER_VERTICAL.
        setOrientation(0);
        setGravity(16);
        a.recycle();
    }

    public void setTitle(String title, boolean setClickListener) {
        setupCheckListener(setClickListener);
        this.titleView.setText(title);
    }

    public void setTitleRes(int value, boolean setCheckListener) {
        setupCheckListener(setCheckListener);
        this.titleView.setText(value);
    }

    public void setTitle(String title) {
        enableCheckListener();
        this.titleView.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setTitle(int value) {
        setTitleRes(value);
    }

    public void setTitleText(int value) {
        setTitleRes(value);
    }

    public void setLabelRes(int value) {
        setTitleRes(value);
    }

    public final void enableCheckListener() {
        setupCheckListener(true);
    }

    public void setCheckBackground(int id) {
    }

    public void setChecked(boolean check) {
        this.switchButton.setChecked(check);
    }

    public void setIcon(int drawableRes) {
    }

    public void setIconPaddingRight(int value) {
        this.titleView.setCompoundDrawablePadding(value);
    }

    public void setListenerCheck(ListenerCheck l) {
        this.listener = l;
    }

    public void setSubjectColor(int color) {
        super.setSubjectColor(color);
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

    // A click on the whole row toggles the switch when requested
    public final void setupCheckListener(boolean setCheckChangeListener) {
        if (this.mBackgroundId != 0) {
            setBackgroundResource(this.mBackgroundId);
        }
        // The switch listener is attached whatever the flag says. The row click is added only when
        // the flag is true, and a later false call does not remove one already set.
        this.switchButton.setOnCheckedChangeListener(this.checkListener);
        if (setCheckChangeListener) {
            setOnClickListener(this.clickListener);
        }
    }

    public void setTitleAndValue(int title, int value, boolean setClickListener) {
        setupCheckListener(setClickListener);
        this.titleView.setText(title);
        // The value line is made visible before its text is set. A 9dp gap goes above the title
        // and below the value, and every other side of both views is set to 0, replacing any
        // earlier padding.
        this.valueView.setVisibility(VISIBLE);
        this.valueView.setText(value);
        // Pixels come from the application context rather than this view's context.
        this.titleView.setPadding(0, Util.dipToPixel(APP.getAppContext(), 9), 0, 0);
        this.valueView.setPadding(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 9));
    }
}

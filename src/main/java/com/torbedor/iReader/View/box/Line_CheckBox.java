/*
 * A row with a title and a checkbox, built from plugin_view_check_box_line inflated into this
 * view. Check changes go to checkListener together with this row. If row clicks are enabled, a
 * click anywhere on the row flips the checkbox, which then fires the same check-change path. The
 * listeners are attached only by bindListeners, through the setTitle variants, so setChecked
 * before one of those calls reports nothing.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torbedor.read.R;

import listener.ListenerCheck;

/**
 * 带复选框的行View
 */
public class Line_CheckBox extends ABSPluginView {

    public CheckBox checkBox;
    public TextView titleView;

    /**
     * 选中改变监听
     */
    public ListenerCheck checkListener;

    public Line_CheckBox(Context context) {
        this(context, null);
    }

    public Line_CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        // Inflation comes before everything else so the title and checkbox exist as children 0 and
        // 1 when they are looked up below.
        LayoutInflater.from(getContext()).inflate(R.layout.plugin_view_check_box_line,
                this, true);
        super.init(context, attrs, defStyle);
        TypedArray arr_zy = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
        titleView = (TextView) getChildAt(0);
        checkBox = (CheckBox) getChildAt(1);
        titleView = (TextView) getChildAt(0);
        // A subject color of 0 is treated as unset and leaves the layout's text color.
        if (mSubjectColor != 0) {
            titleView.setTextColor(mSubjectColor);
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        arr_zy.recycle();
    }

    /**
     * 绑定监听器
     *
     * @param rowClick 是否设置整行点击
     */
    public final void bindListeners(boolean rowClick) {
        // 背景
        if (mBackgroundId != 0) {
            // Setting the check-change listener replaces any earlier one, so repeated setTitle
            // calls do not stack notifications.
            setBackgroundResource(mBackgroundId);
        }
        checkBox.setOnCheckedChangeListener(checkChangeListener);
        // Passing false does not remove a row click listener set by an earlier call.
        if (rowClick)// 点击整行
            setOnClickListener(rowClickListener);
    }

    public final void setupListeners() {
        bindListeners(true);
    }

    /**
     * 设置标题
     *
     * @param id 资源ID
     */
    public void setTitleId(int id) {
        // Binds listeners with row clicking before setting the text, so each plain setTitle call
        // makes the whole row clickable.
        setupListeners();
        titleView.setText(id);
    }

    /**
     * 设置标题
     *
     * @param id        资源ID
     * @param rowClicks 是否设置整行点击
     */
    public void setTitleIdAndListener(int id, boolean rowClicks) {
        bindListeners(rowClicks);
        titleView.setText(id);
    }

    public void setTitle(int id) {
        setTitleId(id);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        setupListeners();
        titleView.setText(title);
    }

    /**
     * 设置标题
     *
     * @param title     数据
     * @param rowClicks 是否设置整行点击
     */
    public void setTitleAndListener(String title, boolean rowClicks) {
        bindListeners(rowClicks);
        titleView.setText(title);
    }

    /**
     * 设置选中
     */
    public void setChecked(boolean check) {
        checkBox.setChecked(check);
    }

    /**
     * 是否选中
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * 设置选中改变监听
     */
    public void setListenerCheck(ListenerCheck listener) {
        this.checkListener = listener;
    }

    @Override
    public void setSubjectColor(int color) {
        super.setSubjectColor(color);
        if (mSubjectColor != 0) {
            titleView.setTextColor(mSubjectColor);
        }
    }

    public void setCheckBackground(int checkBackground) {
    }

    public void setIcon(int resId) {
    }

    public void setIconPaddingRight(int paddingRight) {
        titleView.setCompoundDrawablePadding(paddingRight);
    }

    public OnClickListener rowClickListener = new OnClickListener() {
        public void onClick(View v) {
            // setChecked fires checkChangeListener when the state actually changes, so a row click
            // notifies checkListener just as a direct tap on the box does.
            checkBox.setChecked(!checkBox.isChecked());
        }
    };

    public CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (checkListener != null) {
                // Passes this row rather than the inner CheckBox, so a shared listener can tell
                // which row changed.
                checkListener.onCheck(Line_CheckBox.this, isChecked);
            }
        }
    };

    public void setText(String str) {
        // Sets the text only; unlike the setTitle variants, it attaches no listeners.
        titleView.setText(str);
    }

    public void setTextId(int id) {
        titleView.setText(id);
    }
}

/*
 * Builds a row of equally weighted buttons, each one an inflated frame tagged with its Aliquot,
 * under an optional title row that shows subjectText and a value text. setAliquots, setAliquotList
 * and setSingleAliquot build the views, and each first adds the title row if subjectText is
 * non-empty. So subjectText, valueHidden and the colors must be set before those calls, and any
 * click listeners before the items are bound. Clicks go through clickListener to aliquotListener
 * with the tapped item's Aliquot. The other methods scan bodyLayout's children, match on
 * mAliquotId, and toggle enabled state or tip visibility, so they need a body to have been built
 * first.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import listener.OnAliquotClickListener;

import java.util.ArrayList;

/**
 * 等分LineView
 */
public class Line_Aliquots extends ABSPluginView {

    /**
     * 标题
     */
    public TextView subjectView;
    /**
     * 分割数据
     */
    public LinearLayout bodyLayout;
    /**
     * 标题显示数据
     */
    public TextView valueView;
    /**
     * 是否是多选 是 true, 效果是可以取消选中
     */
    public boolean disabled;
    /**
     * 标题数据
     */
    public String subjectText;
    /**
     * Only setSingleAliquot reads this, as the left and right margin of the item's text view; 0
     * leaves the margins alone.
     */
    public int space;
    /**
     * Each item gets this listener when bindItem runs, so it must be assigned before the items are
     * built; a later change does not reach existing items.
     */
    public OnLongClickListener longClickListener;
    /**
     * 每个小菜单点击后的事件
     */
    public OnClickListener clickListener = new OnClickListener() {
        public void onClick(View v) {
            if (aliquotListener != null) {
                aliquotListener.onAliquotClick(v, (Aliquot) v.getTag());
            }
        }
    };
    public OnAliquotClickListener aliquotListener;
    /**
     * Only read inside addSubjectRow, so setValueHidden must come before the builder call to hide
     * the value text.
     */
    public boolean valueHidden;

    public Line_Aliquots(Context context) {
        this(context, null);
    }

    /**
     * 设置默认点击监听
     *
     * @param listener 监听
     */
    public void setListenerAliquot(OnAliquotClickListener listener) {
        this.aliquotListener = listener;
    }

    public Line_Aliquots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);
        // Attribute index 2 fills mSubjectColor, index 3 fills mValueColor and index 0 fills
        // subjectText, each only when present, so absent attributes keep earlier values.
        TypedArray arr_zy = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
        if (arr_zy.hasValue(2)) {
            mSubjectColor = arr_zy.getColor(2, 0);
        }
        if (arr_zy.hasValue(3)) {
            mValueColor = arr_zy.getColor(3, 0);
        }
        if (arr_zy.hasValue(0)) {
            subjectText = arr_zy.getString(0);
        }
        arr_zy.recycle();
        // 默认是单选
        disabled = false;
    }

    @Override
    public void setSubjectColor(int color) {
    }

    /**
     * 添加菜单项
     *
     * @param subjects 菜单项列表
     * @param seek     是否是滑块类分割菜单
     */
    public void setAliquots(ArrayList<Aliquot> subjects, boolean seek) {
        // A null or empty list returns before anything is added, so bodyLayout keeps its old
        // value, or stays null if no body was ever built.
        int mCount = subjects == null ? 0 : subjects.size();// 菜单数量

        if (mCount <= 0) {
            return;
        }
        // Vertical stacking puts the title row above the body.
        setOrientation(VERTICAL);
        // 标题行
        if (!TextUtils.isEmpty(subjectText)) {
            addSubjectRow();
        }
        // Every call makes a new body and appends it, so calling a builder twice adds a second
        // title row and body, and bodyLayout then refers only to the newest one.
        bodyLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bodyParams.gravity = Gravity.CENTER;
        addView(bodyLayout, bodyParams);

        // One LayoutParams object is shared by every item; width MATCH_PARENT with weight 1 splits
        // the row equally, e.g. three items each get a third minus their 5dp side margins.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.weight = 1f;
        itemParams.gravity = Gravity.CENTER;
        itemParams.leftMargin = dpToPx(5);
        itemParams.rightMargin = dpToPx(5);
        FrameLayout btnFrameLayout;
        Aliquot eachAliquot;
        for (int i = 0; i < mCount; i++) {
            eachAliquot = subjects.get(i);
            btnFrameLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(
                    R.layout.plugin_view_frame_button, null);
            // The tag must be set before bindItem, which reads the Aliquot back from it.
            btnFrameLayout.setTag(eachAliquot);
            bodyLayout.addView(btnFrameLayout, itemParams);
            bindItem(btnFrameLayout);// 添加菜单项
        }

    }

    /**
     * Returns the first item whose mAliquotId matches, or null when none does.
     */
    public Aliquot findAliquot(int aliquotId) {
        FrameLayout aliquotView;
        Aliquot aliquot;
        // bodyLayout is null until a builder has run with at least one item, so this and the other
        // scanning methods must be called after that.
        for (int i = 0, count = bodyLayout.getChildCount(); i < count; i++) {
            aliquotView = (FrameLayout) bodyLayout.getChildAt(i);
            aliquot = (Aliquot) aliquotView.getTag();
            if (aliquot.mAliquotId == aliquotId) {
                return aliquot;
            }
        }
        return null;
    }

    /**
     * 添加标题行
     */
    public final void addSubjectRow() {
        LinearLayout.LayoutParams mLayoutParams;
        // Gives the title row its own inflated layout, holding the title and value text views that
        // setShowValue later writes to.
        LinearLayout mLinearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.plugin_default_box_subject, null);
        mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mLinearLayout.setOrientation(HORIZONTAL);
        subjectView = (TextView) mLinearLayout.findViewById(R.id.ID__plugin_subject);
        valueView = (TextView) mLinearLayout.findViewById(R.id.ID__plugin_subject_value);
        mLayoutParams.topMargin = dpToPx(10);
        mLayoutParams.bottomMargin = dpToPx(10);
        subjectView.setText(subjectText);
        if (valueHidden) {
            valueView.setVisibility(View.GONE);
        }
        addView(mLinearLayout, mLayoutParams);
        // A color of 0 means unset. The subject color is applied to both texts first, so a
        // non-zero mValueColor then overrides it on the value text only.
        if (mSubjectColor != 0) {
            subjectView.setTextColor(mSubjectColor);
            valueView.setTextColor(mSubjectColor);
        }
        if (mValueColor != 0) {
            valueView.setTextColor(mValueColor);
        }
    }

    /**
     * Fills one item frame from its tagged Aliquot and attaches the current click and long-click
     * listeners.
     */
    public void bindItem(FrameLayout layout) {
        Aliquot aliquot = (Aliquot) layout.getTag();
        // The item layout is expected to hold the content text at child 0 and the tip badge at
        // child 1.
        TextView contentView = (TextView) layout.getChildAt(0);
        TextView tipView = (TextView) layout.getChildAt(1);
        contentView.setText(aliquot.mContent);
        if (aliquot.mAliquotColor != 0) {
            contentView.setTextColor(aliquot.mAliquotColor);
        }
        applyDrawable(contentView, aliquot);
        // The tip is made visible when it has text or a background, but never hidden here; hideTip
        // does that.
        if (!TextUtils.isEmpty(aliquot.mTipContent)) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(aliquot.mTipContent);
        }

        if (aliquot.mTipBackgroundId != 0) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setBackgroundResource(aliquot.mTipBackgroundId);
        }
        // Applied even when mBackgroundId is 0, which clears any background on the frame.
        layout.setBackgroundResource(aliquot.mBackgroundId);
        layout.setOnClickListener(clickListener);
        layout.setOnLongClickListener(longClickListener);
    }

    /**
     * 设置指定id的选项为不可点击, 其他的为可点击
     *
     * @param focusId 需要置为不可点击的选项ID
     */
    public void setOthersEnabled(int focusId) {
        FrameLayout aliquotView;
        Aliquot aliquot;
        boolean focus;
        for (int i = 0, count = bodyLayout.getChildCount(); i < count; i++) {
            aliquotView = (FrameLayout) bodyLayout.getChildAt(i);
            aliquot = (Aliquot) aliquotView.getTag();
            // focus is true for every item except the one with focusId. For example, with ids 1, 2
            // and 3 and focusId 2, only item 2 ends up disabled.
            focus = aliquot.mAliquotId != focusId;
            if (aliquotView.isEnabled() != focus) {
                /*------------处理是多选 还是单选-----------------*/
                if (disabled) {
                    aliquotView.setEnabled(focus);
                }
            }
        }
    }

    /**
     * 设置指定id的选项为不可点击状态
     *
     * @param aliquotId 需要不可点击的选项ID
     */
    public void disableAliquot(int aliquotId) {
        FrameLayout aliquotView;
        Aliquot aliquot;
        for (int i = 0, count = bodyLayout.getChildCount(); i < count; i++) {
            aliquotView = (FrameLayout) bodyLayout.getChildAt(i);
            aliquot = (Aliquot) aliquotView.getTag();
            if (aliquot.mAliquotId == aliquotId) {
                // Like setOthersEnabled, this only disables when the disabled flag is true, but it
                // still stops at the first match either way.
                if (disabled) {
                    aliquotView.setEnabled(false);
                }
                return;
            }
        }
    }

    /**
     * 设置指定Id的选项可点击状态
     *
     * @param aliquotId 需要设置点击的选项Id
     */
    public void enableAliquot(int aliquotId) {
        FrameLayout aliquotView;
        Aliquot aliquot;
        for (int i = 0, count = bodyLayout.getChildCount(); i < count; i++) {
            aliquotView = (FrameLayout) bodyLayout.getChildAt(i);
            aliquot = (Aliquot) aliquotView.getTag();
            if (aliquot.mAliquotId == aliquotId) {
                // Unlike disableAliquot, this enables the item regardless of the disabled flag.
                aliquotView.setEnabled(true);
                return;

            }
        }
    }

    /**
     * 传入一个选项的ID来选中这个Id的选项
     *
     * @param aliquotId 需要选择的选项传 {@link Aliquot}的ID
     */
    public void selectAliquot(int aliquotId) {
        FrameLayout aliquotView;
        Aliquot aliquot;
        boolean focus;
        for (int i = 0, count = bodyLayout.getChildCount(); i < count; i++) {
            aliquotView = (FrameLayout) bodyLayout.getChildAt(i);
            aliquot = (Aliquot) aliquotView.getTag();
            // Enables only the matching item and disables every other one, ignoring the disabled
            // flag; it is the opposite of setOthersEnabled.
            focus = aliquot.mAliquotId == aliquotId;
            if (aliquotView.isEnabled() != focus) {
                aliquotView.setEnabled(focus);
            }
        }
    }

    /**
     * 显示提示角标
     *
     * @param id 选项ID
     */
    public void showTip(int id) {
        FrameLayout aliquotlayout;
        Aliquot aliquot;
        for (int i = 0, count = bodyLayout.getChildCount(); i < count; i++) {
            aliquotlayout = (FrameLayout) bodyLayout.getChildAt(i);
            aliquot = (Aliquot) aliquotlayout.getTag();
            if (aliquot.mAliquotId == id) {
                // Child 1 is the tip badge that bindItem fills in.
                aliquotlayout.getChildAt(1).setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * 隐藏提示角标
     *
     * @param id 选项ID
     */
    public void hideTip(int id) {
        FrameLayout aliquotlayout;
        Aliquot aliquot;
        for (int i = 0, count = bodyLayout.getChildCount(); i < count; i++) {
            aliquotlayout = (FrameLayout) bodyLayout.getChildAt(i);
            aliquot = (Aliquot) aliquotlayout.getTag();
            if (aliquot.mAliquotId == id) {
                aliquotlayout.getChildAt(1).setVisibility(View.GONE);
                return;
            }
        }
    }

    /**
     * 启用全部
     */
    public void enableAll() {
        FrameLayout aliquotlayout;
        for (int i = 0, count = bodyLayout.getChildCount(); i < count; i++) {
            aliquotlayout = (FrameLayout) bodyLayout.getChildAt(i);
            if (!aliquotlayout.isEnabled()) {
                aliquotlayout.setEnabled(true);
            }
        }
    }

    /**
     * 设置Item之间的间隙
     *
     * @param viewSpace item间隙
     */
    public void setSpace(int viewSpace) {
        this.space = viewSpace;
    }

    /**
     * 是多选还是单选
     *
     * @param disabled 是否多选
     */
    public void setDisable(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * 设置固定值文字
     *
     * @param value 显示的文字
     */
    public void setShowValue(String value) {
        // valueView exists only after addSubjectRow has run, so without a subject title this call
        // does nothing.
        if (valueView != null) {
            valueView.setText(value);

        }
    }

    /**
     * 中间单个item的Line背景
     *
     * @param aliquot 选项
     * @param guide   是否只显示图片
     * @param gravity 对齐方式
     */
    public void setSingleAliquot(Aliquot aliquot, boolean guide, int gravity) {
        // Builds a body holding a single item; a null aliquot returns before any view is added.
        if (aliquot == null) {
            return;
        }
        setOrientation(VERTICAL);
        // 标题行
        if (!TextUtils.isEmpty(subjectText)) {
            addSubjectRow();
        }
        bodyLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bodyParams.gravity = Gravity.CENTER_VERTICAL;
        addView(bodyLayout, bodyParams);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.weight = 1f;
        itemParams.gravity = gravity;
        FrameLayout btnFrameLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.plugin_view_frame_button, null);
        btnFrameLayout.setTag(aliquot);
        bodyLayout.addView(btnFrameLayout, itemParams);
        TextView textView = (TextView) btnFrameLayout.getChildAt(0);

        // Only a non-zero space sets margins and the caller's gravity on the text view inside the
        // frame.
        if (space != 0) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textView.getLayoutParams();
            lp.leftMargin = lp.rightMargin = space;
            lp.gravity = gravity;
        }
        // In guide mode the item shows only mSrcRightDrawableId as the text view's background,
        // gets no text, tip or long-click listener, and only clickListener is attached.
        if (guide) {
            textView.setBackgroundResource(aliquot.mSrcRightDrawableId);
            btnFrameLayout.setBackgroundResource(aliquot.mBackgroundId);
            btnFrameLayout.setOnClickListener(clickListener);
        } else {
            bindItem(btnFrameLayout);// 添加菜单项
        }
    }

    /**
     * 设置右侧值不显示
     */
    public void setValueHidden() {
        valueHidden = true;
    }

    /**
     * 获取底部的LinearLayout
     */
    public LinearLayout getBody() {
        return bodyLayout;
    }

    /**
     * With a zero mSrcRightDrawableId, the text view is left without any image.
     */
    public final void applyDrawable(TextView contentView, Aliquot aliquot) {
        if (aliquot.mSrcRightDrawableId == 0)
            return;
        VolleyLoader volleyLoader = VolleyLoader.getInstance();
        // The bitmap is loaded through the shared VolleyLoader by resource id, even for the
        // default branch, which uses the resource directly instead.
        Bitmap bitmap = volleyLoader.get(getContext(), aliquot.mSrcRightDrawableId);
        Drawable drawable = new BitmapDrawable(bitmap);
        // setCompoundDrawables draws nothing without bounds, so the bitmap's own pixel size is
        // used.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Only the exact values LEFT, TOP, RIGHT or BOTTOM place the image beside the text;
        // combined flags such as LEFT|CENTER_VERTICAL, or 0, fall to the background case.
        switch (aliquot.mGravity) {
            case Gravity.LEFT:
                contentView.setCompoundDrawables(drawable, null, null, null);
                break;
            case Gravity.TOP:
                contentView.setCompoundDrawables(null, drawable, null, null);
                break;
            case Gravity.RIGHT:
                contentView.setCompoundDrawables(null, null, drawable, null);
                break;
            case Gravity.BOTTOM:
                contentView.setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                contentView.setBackgroundResource(aliquot.mSrcRightDrawableId);
                break;
        }
    }

    /**
     * 添加横向排列的菜单项
     *
     * @param aliquots 菜单项列表
     */
    public void setAliquotList(ArrayList<Aliquot> aliquots) {
        // Same empty and null handling as setAliquots, but without side margins, and the body is
        // set to horizontal explicitly.
        int mCount = aliquots == null ? 0 : aliquots.size();// 菜单数量
        if (mCount <= 0) {
            return;
        }
        setOrientation(VERTICAL);
        // 标题行
        if (!TextUtils.isEmpty(subjectText)) {
            addSubjectRow();
        }
        bodyLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bodyParams.gravity = Gravity.CENTER;
        addView(bodyLayout, bodyParams);

        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.weight = 1f;
        itemParams.gravity = Gravity.CENTER;
        bodyLayout.setOrientation(HORIZONTAL);
        FrameLayout btnFrameLayout;
        Aliquot eachAliquot;
        for (int i = 0; i < mCount; i++) {
            eachAliquot = aliquots.get(i);
            btnFrameLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(
                    R.layout.plugin_view_frame_button, null);
            btnFrameLayout.setTag(eachAliquot);
            bodyLayout.addView(btnFrameLayout, itemParams);
            // For the seek subclass, a 14dp left margin is set on the shared LayoutParams, so
            // every item in the row ends up with it.
            if (this instanceof Line_Aliquots_Seek) {
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) btnFrameLayout.getLayoutParams();
                p.leftMargin = Util.dipToPixel(getContext(), 14);
                btnFrameLayout.setLayoutParams(p);
            }
            bindItem(btnFrameLayout);// 添加菜单项
        }
    }
}

/*
 * Lays out a horizontal row of text labels, showing as many of the given strings as fit in its
 * width, and forwards label clicks to an AdapterView.OnItemClickListener. setLabels waits for the
 * next global layout pass, when the width is known. It then reuses existing children by index
 * through getLabel, or creates new ones, and sizes each label from its measured text. Leftover
 * children are trimmed with removeLabels. Both constructors run initSize, because the padding,
 * spacing and height fields feed that width arithmetic.
 */
package com.torbedor.iReader.search.ui.general;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.torbedor.iReader.search.R;
import com.torbedor.iReader.search.ui.LabelView;

import com.torbedor.iReader.tools.Util;

/**
 * 标签组件：
 * 支持自定义label
 * 支持点击事件
 */
public class LabelGroup extends LinearLayout {

    /**
     * label 内部左右两边的间距
     */
    public int mLabelPadding;
    /**
     * label 右侧外部的间距
     */
    public int mLabelSpacing;
    /**
     * label 高度
     */
    public int mItemHeight;
    /**
     * Read inside onClick rather than when the click listener is built, so replacing it later also
     * affects labels already shown.
     */
    public AdapterView.OnItemClickListener mOnItemClickLis;

    public LabelGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSize();
    }

    public LabelGroup(Context context) {
        super(context);
        initSize();
    }

    public static LabelView accessGetLabel(LabelGroup labelGroup, String text, int pos) {
        return labelGroup.getLabel(text, pos);
    }

    public static void accessRemoveLabels(LabelGroup labelGroup, int movePos) {
        labelGroup.removeLabels(movePos);
    }

    public static AdapterView.OnItemClickListener getOnItemClickLis(LabelGroup labelGroup) {
        return labelGroup.mOnItemClickLis;
    }

    /**
     * Returns null for null or empty text without touching any children. Otherwise it reuses the
     * child at pos, or builds a new label with the selectable background when getChildAt returns
     * null for an index past the end. Only the text is set here; adding the label to the layout is
     * left to the caller.
     */
    public final LabelView getLabel(String text, int pos) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        LabelView label = null;
        if (this.getChildAt(pos) != null) {
            label = (LabelView) this.getChildAt(pos);
        } else {
            label = new LabelView(this.getContext());
            label.setBackgroundDrawable((StateListDrawable) getResources().getDrawable(R.drawable.select_item_label));
        }
        label.setText(text);
        return label;
    }

    /**
     * Removes movePos children counting back from the last child; a count of zero or less removes
     * nothing.
     */
    public final void removeLabels(int movePos) {
        int index = getChildCount() - 1;
        while (movePos > 0) {
            removeViewAt(index);
            index--;
            movePos--;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 设置标签
     */
    public void setLabels(String[] labels) {

        // Deferred because getWidth is only meaningful after this group has been measured and laid
        // out.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // pos is the child index of the last label placed, or -1 before any, so the next
                // label is fetched at pos + 1.
                int pos = -1;
                try {
                    // Unregistered first so that the addView and setLayoutParams calls below,
                    // which trigger new layout passes, do not run this again.
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int totalWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                    int width = 0;
                    for (int i = 0; i < labels.length; i++) {
                        String text = labels[i];
                        LabelView label = accessGetLabel(LabelGroup.this, text, pos + 1);
                        if (label != null && !TextUtils.isEmpty(text)) {
                            // For example, 80 px of text with 10 px padding gives a width of 100
                            // px, and with 10 px spacing 110 px comes off the remaining width.
                            width = (int) (label.getPaint().measureText(text) + mLabelPadding * 2);
                        } else {
                            width = 0;
                        }
                        // A null or empty string places nothing, yet it still uses up one spacing.
                        totalWidth -= width + mLabelSpacing;
                        if (totalWidth < 0) { // 不足以显示 就不再显示后序的label
                            break;
                        }

                        LayoutParams params = new LayoutParams(width, mItemHeight);
                        params.leftMargin = 0;
                        params.rightMargin = mLabelSpacing;
                        params.gravity = Gravity.CENTER_VERTICAL;
                        if (label != null) {
                            // The click reports the index in labels, not the child index; the two
                            // differ once an empty string has been skipped. The AdapterView
                            // argument is null and the id is 0.
                            final int position = i;
                            label.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getOnItemClickLis(LabelGroup.this) != null) {
                                        getOnItemClickLis(LabelGroup.this).onItemClick(null, label, position, 0);
                                    }
                                }
                            });
                            // A reused child already has this group as its parent, so only its
                            // layout params are replaced.
                            if (label.getParent() == null) {
                                addView(label, params);
                            } else {
                                label.setLayoutParams(params);
                            }
                            pos++;
                        }
                    }
                } catch (Exception e) {

                } finally {
                    // 移除多余的旧标签
                    if (pos < getChildCount() - 1) {
                        // pos is the index of the last label placed, so this trims the trailing
                        // children down to pos + 1. When nothing was placed, pos stays -1 and all
                        // children are removed.
                        accessRemoveLabels(LabelGroup.this, getChildCount() - 1 - pos);
                    }
                }

            }
        });
    }

    public void setOnItemClickLis(AdapterView.OnItemClickListener onItemClickLis) {
        mOnItemClickLis = onItemClickLis;
    }

    /**
     * Sets horizontal orientation and converts the fixed dip sizes to pixels once, for use by
     * every later setLabels call.
     */
    public final void initSize() {
        setOrientation(LinearLayout.HORIZONTAL);
        //内部标签的内间距
        mLabelPadding = Util.dipToPixel(getContext(), 10.0F);
        //内部标签的水平间距
        mLabelSpacing = Util.dipToPixel(getContext(), 10.0F);
        //item高度
        mItemHeight = Util.dipToPixel(getContext(), 20.0F);
    }

}

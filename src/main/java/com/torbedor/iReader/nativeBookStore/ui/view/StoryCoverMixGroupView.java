/*
 * Lays out three StoryCoverItemView children as one large tile beside two stacked small ones, with
 * decorSpace pixels between them. initViews creates the children from each constructor. onMeasure
 * fixes the height from the display width. onLayout picks the arrangement from layoutType, which
 * setData copies from the bean's type.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;
import com.torbedor.read.R;

/**
 * 故事专区  自定义混合排列类
 * 只有3个中间view
 */
public class StoryCoverMixGroupView extends BaseStoryCoverView {
    public int contentWidth;
    public int decorSpace;
    //1为大图在左，其他为大图在右
    public int layoutType = -1;

    public StoryCoverMixGroupView(Context context) {
        super(context);
        initViews();
    }

    public StoryCoverMixGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    //左边两小，右边一大
    public final void layoutDefault() {
        // With width 1050 and decorSpace 30, leftWidth is 350 - 15 = 335. The two small tiles plus
        // the 30-pixel gap fill the full height, and the large tile starts at x 365.
        int leftWidth = getMeasuredWidth() / 3 - decorSpace / 2;
        int leftTop = getMeasuredHeight() / 2 - decorSpace / 2;
        getChildAt(0).layout(0, 0, leftWidth, leftTop);
        getChildAt(1).layout(0, leftTop + decorSpace, leftWidth, getMeasuredHeight());
        //右边
        getChildAt(2).layout( leftWidth + decorSpace, 0, getMeasuredWidth(), getMeasuredHeight());
    }
    //左边一大，右边两小
    public final void layoutAlt() {
        // Mirror of layoutDefault: the large tile takes two thirds of the width minus half the
        // gap, and children 1 and 2 stack in the remaining third.
        int leftWidth = getMeasuredWidth() * 2 / 3 - decorSpace / 2;
        int leftTop = getMeasuredHeight() / 2 - decorSpace / 2;

        getChildAt(0).layout(0, 0, leftWidth, getMeasuredHeight());
        getChildAt(1).layout(leftWidth + decorSpace,0, getMeasuredWidth(), getMeasuredHeight()/2 - decorSpace/2);

        getChildAt(2).layout(leftWidth + decorSpace,leftTop + decorSpace, getMeasuredWidth(), getMeasuredHeight());
    }

    public final void initViews(){
        decorSpace = getContext().getResources().getDimensionPixelOffset(R.dimen.sotry_cover_space_decor);
        contentWidth = DeviceInfor.DisplayWidth() - decorSpace;

        addView(new StoryCoverItemView(getContext()));
        addView(new StoryCoverItemView(getContext()));
        addView(new StoryCoverItemView(getContext()));

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutType == 1) {
            layoutAlt();
        } else {
            layoutDefault();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 4/3 of the large tile's width, taken from the display width rather than
        // the measured one. A 1080-pixel display with decorSpace 30 gives contentWidth 1050, then
        // 350 * 2 - 15 = 685, then 685 * 4 / 3 = 913 pixels.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((contentWidth/3 * 2 - decorSpace/2) * 4 / 3 , MeasureSpec.EXACTLY));
    }

    @Override
    public void setData(StoryCoverUIBean bean) {
        super.setData(bean);
        // The view is laid out again only when the type changes, because only the type decides
        // which onLayout branch runs.
        if (layoutType != bean.getType()) {
            layoutType = bean.getType();
            requestLayout();
        }

    }

}

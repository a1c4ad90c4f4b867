/*
 * Places two StoryCoverItemView children side by side, split evenly across the width with a gap of
 * spaceWidth between them. The height is fixed from the screen width, so each half keeps a
 * cover-like shape. Both children are added in initViews, which onLayout relies on when it looks
 * up children 0 and 1.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;
import com.torbedor.read.R;

public class StoryCoverHorGroupView extends BaseStoryCoverView {

    public int spaceWidth;
    /**
     * Screen width less the gap; it sets the measured height.
     */
    public int itemWidth;

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View view = getChildAt(0);
        int startLeft = 0;
        int right_tmp = getMeasuredWidth() / 2 - spaceWidth / 2;
        view.layout(startLeft, 0, right_tmp, getMeasuredHeight());

        int student = getMeasuredWidth();
        int left_tmp = getChildAt(0).getRight() + spaceWidth;
        view = getChildAt(1);
        view.layout(left_tmp, 0, student, getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is half of 4/3 of itemWidth in integer math, e.g. display 740 and gap 20 give
        // 720*4/3/2 = 480.
        int heightSpec = MeasureSpec.makeMeasureSpec(itemWidth * 4 / 3 / 2, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    public StoryCoverHorGroupView(Context context) {
        super(context);
        initViews();
    }

    public StoryCoverHorGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        spaceWidth = (int) getContext().getResources().getDimension(R.dimen.sotry_cover_space_decor);
        itemWidth = DeviceInfor.DisplayWidth() - spaceWidth;
        StoryCoverItemView itemLView = new StoryCoverItemView(getContext());
        addView(itemLView);

        StoryCoverItemView itemRView = new StoryCoverItemView(getContext());
        addView(itemRView);
    }

    @Override
    public void setData(StoryCoverUIBean storyUIBean) {
        super.setData(storyUIBean);
    }
}

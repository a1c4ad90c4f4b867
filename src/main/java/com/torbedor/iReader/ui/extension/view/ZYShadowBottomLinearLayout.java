/*
 * A linear layout that can draw a second shadow drawable near its bottom edge, in addition to the
 * parent class's top shadow. It stays hidden unless enabled in XML or through setBottomShadowShow.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

/**
 * 将阴影绘制在线性布局底部，默认不可见
 *
 */
public class ZYShadowBottomLinearLayout extends ZYShadowLinearLayout {
    public Drawable bottomShadowDrawable;
    public float bottomMargin;
    public boolean showShadow;
    public int shadowResId;
    public int bottomShadowTop = 0;

    public ZYShadowBottomLinearLayout(Context context, AttributeSet attrs) {
        // 这里构造方法也很重要，不加这个很多属性不能再XML里面定义
        super(context, attrs);
        // Indexes in bottomShadowLayout: 0 shows the shadow, 1 is the drawable, 2 is the gap above
        // the bottom edge.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.bottomShadowLayout, 0, 0);
        shadowResId = a.getResourceId(1, R.drawable.bottom_shadow);
        bottomMargin = a.getDimension(2, 0);
        showShadow = a.getBoolean(0, false);//默认不显示底部阴影
        if (showShadow) {
            initShadow();
        }
        a.recycle();
    }

    public final void initShadow() {
        // Bounds span the display width, not the view width; in the layout editor they are left
        // unset.
        bottomShadowDrawable = getResources().getDrawable(shadowResId);
        if (!isInEditMode()) {
            bottomShadowDrawable
                    .setBounds(0, 0, DeviceInfor.DisplayWidth(), bottomShadowDrawable.getIntrinsicHeight());
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(!showShadow) return;
        // Computed once, on the first draw that finds it 0, from the measured height, so later
        // size changes keep the old value. Example: height 200, margin 10 and shadow height 8 give
        // 182.
        if(bottomShadowTop == 0)bottomShadowTop = (int) (getMeasuredHeight() - bottomMargin - bottomShadowDrawable.getIntrinsicHeight());
        canvas.save();
        canvas.translate(0, bottomShadowTop);
        bottomShadowDrawable.draw(canvas);
        canvas.restore();
    }

    public void setBottomShadowShow(boolean show){
        this.showShadow = show;
        // Loads the drawable only when it is first needed; no redraw is requested, so the change
        // shows on the next draw.
        if(showShadow && bottomShadowDrawable == null && shadowResId > 0){
            initShadow();
        }
    }
}

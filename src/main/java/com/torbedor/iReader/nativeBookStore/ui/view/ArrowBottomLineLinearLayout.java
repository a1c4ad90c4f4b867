package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ArrowBottomLineLinearLayout extends BottomLineLinearLayout {
    public Drawable arrowDrawable;

    public ArrowBottomLineLinearLayout(Context context) {
        super(context);
        loadArrow();
    }

    /**
     * The arrow is drawn after the children so it sits on top: at intrinsic size, 20dp from the
     * right edge, vertically centred. The translate is undone after the arrow so later drawing is
     * not shifted.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(arrowDrawable != null){
            arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
            int saveCount = canvas.save();
            canvas.translate(getWidth() - arrowDrawable.getBounds().width() - Util.dipToPixel(getContext(), 20), (getHeight() - arrowDrawable.getBounds().height()) / (float) 2);
            arrowDrawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    public final void loadArrow() {
        arrowDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_user_edit_arrow, getContext().getTheme());
    }

    public ArrowBottomLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadArrow();
    }
}

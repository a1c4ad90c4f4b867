/*
 * A TextView that can draw an add-role icon centred over its content, switching to a second bitmap
 * while the view is selected. Both bitmaps are fetched once when the view is built, and the icon
 * is drawn only while isAddRole is true.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;

public class ChatAddRoleTextView extends TextView {
    public Bitmap normalIcon, selectedIcon;
    public Paint paint;
    public Rect iconBounds = new Rect();
    public boolean isAddRole = true;

    public ChatAddRoleTextView(Context context) {
        super(context);
        loadIcons();
    }

    public ChatAddRoleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadIcons();
    }

    public ChatAddRoleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadIcons();
    }

    private void loadIcons() {
        normalIcon = VolleyLoader.getInstance().get(APP.getAppContext(), R.mipmap.chat_add_role_icon);
        selectedIcon = VolleyLoader.getInstance().get(APP.getAppContext(), R.mipmap.chat_add_role_icon_selected);
        // Bitmap filtering smooths the selected icon when it is scaled into the normal icon's
        // bounds.
        paint = new Paint(Paint.DITHER_FLAG|Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isAddRole){
            // The icon is centred on the measured size: a 100 px wide view with a 40 px wide icon
            // gives a left edge of 30.
            int left = (this.getMeasuredWidth() - normalIcon.getWidth()) / 2;
            int top = (this.getMeasuredHeight() - normalIcon.getHeight()) / 2;
            // The bounds always come from normalIcon, so the selected bitmap is scaled to the same
            // size.
            iconBounds.set(left, top, left + normalIcon.getWidth(), top + normalIcon.getHeight());
            // isSelected is the View selection state, so the icon follows setSelected.
            canvas.drawBitmap(isSelected() ? selectedIcon : normalIcon, null, iconBounds, paint);
        }

    }

    public void setIsAddRole(boolean b){
        isAddRole = b;
    }
}

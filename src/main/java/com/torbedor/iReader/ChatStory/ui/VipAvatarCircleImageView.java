/*
 * A circular avatar that, when isVip is set, draws a 10dp VIP badge in its bottom-right corner
 * after the avatar. The badge drawable is loaded once, on first need, by setVip or onDraw.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CircleImageView;

public class VipAvatarCircleImageView extends CircleImageView {
    public boolean isVip;
    /**
     * Converted to pixels once per instance, using the application context's density.
     */
    public int iconSize = Util.dipToPixel(APP.getAppContext(), 10);
    public Drawable vipIcon;

    public VipAvatarCircleImageView(Context context) {
        super(context);
    }


    public VipAvatarCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipAvatarCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void initVipIcon() {
        // Loads the drawable once and fixes its bounds at the origin; onDraw moves the canvas to
        // place it.
        if (vipIcon == null) {
            vipIcon = getResources().getDrawable(R.mipmap.vip_head_icon);
            vipIcon.setBounds(0, 0, iconSize, iconSize);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isVip)
            return;
        initVipIcon();
        // The translate is undone after the icon so later drawing is not shifted.
        int saveCount = canvas.save();
        // For example, a 120px view with a 30px icon puts the icon's top-left at (90,90), flush
        // with the bottom-right corner.
        canvas.translate(getMeasuredWidth() - iconSize, getMeasuredHeight() - iconSize);
        vipIcon.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public void setVip(boolean vip) {
        isVip = vip;
        if (isVip) {
            // Loading eagerly here means the first draw does not have to decode the drawable.
            initVipIcon();
        }
    }
}

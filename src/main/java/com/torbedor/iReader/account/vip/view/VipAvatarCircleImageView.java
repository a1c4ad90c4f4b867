/*
 * Circular avatar that can draw a VIP badge over its bottom-right corner. onDraw first paints the
 * image through CircleImageView. When showVipBadge is set, it loads the badge drawable on first
 * use, moves the canvas to the corner and draws the badge as a badgeSize square.
 */
package com.torbedor.iReader.account.vip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public class VipAvatarCircleImageView extends CircleImageView {

    /**
     * This is 10dp converted to pixels with the application context, computed once per instance
     * when the view is constructed.
     */
    public int     badgeSize    = Util.dipToPixel(APP.getAppContext(), 10);
    public Drawable vipDrawable;

    public boolean showVipBadge;

    public VipAvatarCircleImageView(Context context) {
        super(context);
    }

    public VipAvatarCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipAvatarCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVip(boolean vip) {
    }

    public final void ensureDrawable(){
        if (vipDrawable == null) {
            // The drawable is created only on the first badge draw. Its bounds are fixed at the
            // origin, so the translate in onDraw alone decides where the badge lands.
            vipDrawable = getResources().getDrawable(R.drawable.vip_head_icon);
            vipDrawable.setBounds(0,0,badgeSize,badgeSize);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showVipBadge) {
            ensureDrawable();
            int saveCount = canvas.save();
            // For example, a 100×100 px view with a 30 px badge is shifted to (70, 70), so the
            // badge fills the last 30 px on each axis. The save and restoreToCount calls undo this
            // shift so that later drawing is not offset.
            canvas.translate(getMeasuredWidth() - badgeSize, getMeasuredHeight() - badgeSize);
            vipDrawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }
}

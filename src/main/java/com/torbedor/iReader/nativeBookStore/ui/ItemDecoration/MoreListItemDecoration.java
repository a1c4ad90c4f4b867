/*
 * Gives list items padding-like offsets. The item at adapter position 0 always gets the configured
 * paddings plus an extra top height. Every other item is spaced by an Integer tag, which chooses
 * either no offset or the same paddings. The divider height is folded into each bottom offset, and
 * setFirstTop changes the first item's extra top height.
 */
package com.torbedor.iReader.nativeBookStore.ui.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class MoreListItemDecoration extends RecyclerView.ItemDecoration {
    public static final int TYPE_NONE = 1;
    public static final int TYPE_SPACED = 2;
    
    public int leftPadding;
    public int topPadding;
    public int rightPadding;
    public int bottomPadding;
    public int firstTopHeight = 0;
    public float dividerHeight;
    public Paint dividerPaint;

    public MoreListItemDecoration(Context context, int leftSpace, int topSpace, int rightSpace, int bottonSpace, float dividerHeight) {
        leftPadding = leftSpace;//左边间距
        topPadding = topSpace;//上边间距
        rightPadding = rightSpace;//右边间距
        bottomPadding = bottonSpace;
        this.dividerHeight = dividerHeight;
    }

    /**
     * 设置第一项顶部增加高度
     *
     * @param topHeight 增加的高度
     * @param color     topHeight颜色
     */
    public void setFirstTop(int topHeight, int color) {
        firstTopHeight = topHeight;
        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no bound adapter position yields -1 (NO_POSITION), so it is handled by the
        // tag branch.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            // The float divider height is added and the sum truncated: bottomPadding 10 with
            // dividerHeight 1.5 gives 11.
            outRect.set(leftPadding, topPadding + firstTopHeight, rightPadding, (int) (bottomPadding + dividerHeight));
        } else if (view.getTag(R.id.more_list_position_type) instanceof Integer) {
            int type = (int) view.getTag(R.id.more_list_position_type);
            switch (type) {
                case TYPE_NONE:
                    outRect.set(0, 0, 0, 0);
                    break;
                case TYPE_SPACED:
                    outRect.set(leftPadding, topPadding, rightPadding, (int) (bottomPadding + dividerHeight));
                    break;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
    }
}

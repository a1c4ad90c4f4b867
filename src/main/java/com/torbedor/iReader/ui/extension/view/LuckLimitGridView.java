/*
 * A grid that can draw one chosen child after all its siblings by remapping the drawing order; the
 * index and the enabled flag are set separately, and any index outside 0..childCount-1 falls back
 * to the default order.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torbedor.iReader.ui.general.LimitGridView;

public class LuckLimitGridView extends LimitGridView {

    public int     luckChildIndex   = -1;
    public boolean luckEnabled      = false;
    
    public LuckLimitGridView(Context context) {
        super(context);
    }

    public LuckLimitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Draws the lucky child last so it appears on top of its siblings.
    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        if (!luckEnabled || luckChildIndex <= -1 || luckChildIndex >= childCount) {
            return super.getChildDrawingOrder(childCount, i);
        }
        if (i == childCount - 1) {
            return luckChildIndex;
        }
        // With childCount 4 and luckChildIndex 1, positions 0..3 map to children 0, 2, 3, 1.
        if (i < luckChildIndex) {
            return i;
        }
        return i + 1;
    }

    public void setEnableLuckyChild(boolean enable) {
        luckEnabled = enable;
        // The framework only calls getChildDrawingOrder while this is enabled, so both the flag
        // and this call must change together.
        setChildrenDrawingOrderEnabled(enable);
    }

    public void setLuckChildIndex(int index) {
        luckChildIndex = index;
    }

}

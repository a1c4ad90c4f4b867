/*
 * Tab layout that keeps a set of tab positions marked for a dot, along with a white fill paint, a
 * 3dp radius and a 15dp offset set up at construction. addPoint and removePoint update the set and
 * request a redraw, and hasPoints reports whether any position is marked.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashSet;
import java.util.Set;

/**
 记录需要显示圆点的Tab位置
 */

public class LabelTabLayout extends TabLayout
{

    /**
     * Being a set, adding the same position twice keeps a single entry.
     */
    public Set<Integer> positions = new HashSet<Integer>();

    public Paint dotPaint;

    public int dotRadius;

    public int dotOffset;

    public LabelTabLayout(Context context)
    {
        super(context);
        // The paint must exist before initDot, because initDot configures it.
        dotPaint = new Paint();
        initDot();
    }

    public LabelTabLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        dotPaint = new Paint();
        initDot();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
    }

    public boolean hasPoints()
    {
        return !positions.isEmpty();
    }

    public void addPoint(int position)
    {
        positions.add(position);
        invalidate();
    }
    public void removePoint(int position)
    {
        if(positions.contains(position))
        {
            // Redraws only when a marked position was actually removed.
            positions.remove(position);
            invalidate();
        }

    }

    public void clearPoints()
    {
        // Clears all marks without requesting a redraw.
        positions.clear();
    }

    public final void initDot()
    {
        dotPaint.setColor(getContext().getResources().getColor(R.color.public_white));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotRadius = Util.dipToPixel(getContext(), 3);
        dotOffset = Util.dipToPixel(getContext(), 15);
    }


}

/*
 * Spaces subject list items by their position tag. Every tagged item gets 10dp on the left and
 * right. The first item gets 5dp above and below, the last only 5dp below, and all others only 5dp
 * above. Untagged views keep the rect cleared by the super call.
 */
package com.torbedor.iReader.nativeBookStore.ui.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * description : 专题馆
 */
public class SubjectItemDecor extends RecyclerView.ItemDecoration {
    public static final int FIRST_ITEM = 1;
    public static final int MIDDLE_ITEM = 2;
    public static final int LAST_ITEM = 3;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (view.getTag(R.id.store_home_page_position) != null) {
            int position = (int) view.getTag(R.id.store_home_page_position);
            // The dp sizes are converted on every call. Any value other than FIRST_ITEM and
            // LAST_ITEM, MIDDLE_ITEM included, takes the else branch, so the gap after the first
            // item is 10dp and between two middle items 5dp.
            if (position == FIRST_ITEM)
                outRect.set(Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5), Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5));
            else if (position == LAST_ITEM)
                outRect.set(Util.dipToPixel(APP.getAppContext(), 10), 0, Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5));
            else
                outRect.set(Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5), Util.dipToPixel(APP.getAppContext(), 10), 0);
        }
    }

}

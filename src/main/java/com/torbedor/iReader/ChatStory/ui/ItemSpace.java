/*
 * Adds vertical spacing around the items of a RecyclerView: space above the first item and a large
 * gap below the last. The top gap depends on the shared scrolled flag, which goes from false to
 * true once any offset pass sees a first visible child other than adapter item 0. It then stays
 * true until resetScrolled is called, so item 0 keeps its 65dp top gap even after the list returns
 * to the top.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class ItemSpace extends RecyclerView.ItemDecoration {
    /**
     * Sticky flag: getItemOffsets only ever sets it to true, and resetScrolled is the only way
     * back to false.
     */
    public boolean scrolled = false;

    public void resetScrolled() {
        scrolled = false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (parent.getAdapter() == null) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        // 第一个可见条目不是列表首项时，记为已滚动
        View childTop = parent.getChildAt(0);
        int childTopAdapterPosition = parent.getChildAdapterPosition(childTop);
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a child with no
        // adapter position, and that also counts as scrolled here.
        if (childTopAdapterPosition != 0) {
            scrolled = true;
        }
        // 第一个条目：滚动过则顶部留65dp，否则留10dp
        if (parent.getChildAdapterPosition(view) == 0 && scrolled) {
            outRect.set(0, Util.dipToPixel(APP.getAppContext(), 65), 0, 0);
        } else if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, Util.dipToPixel(APP.getAppContext(), 10), 0, 0);
        } else if (parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
            // 最后一个条目底部预留126dp
            outRect.set(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 126));
        }
    }
}

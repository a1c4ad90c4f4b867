/*
 * Puts 10dp of space above the first adapter item and leaves every other item with no offset.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class PreItemSpace extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // 第一个view添加顶部padding
        if (parent.getChildAdapterPosition(view) == 0 ) {
            outRect.set(0, Util.dipToPixel(APP.getAppContext(), 10), 0, 0);
        }
    }
}

/*
 * Adds a 24 dp gap to the right of each photo item, except the one the adapter tagged
 * POSITION_LAST. The item decoration reads the position tag that
 * FeedbackPhotoAdapter.onBindViewHolder writes.
 */
package com.torbedor.iReader.feedback.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class FeedbackPhotoItemDecoration extends RecyclerView.ItemDecoration {
    public int itemSpacing;

    public FeedbackPhotoItemDecoration() {
        itemSpacing = Util.dipToPixel(APP.getAppContext(), 24);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The tag is written during binding, and the cast unboxes it to the adapter's position
        // constant.
        int position = (int) view.getTag(R.id.store_home_page_position);
        if (position != FeedbackPhotoAdapter.POSITION_LAST) {
            outRect.set(0, 0, itemSpacing, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}

/*
 * Adds vertical spacing of 15 dp, converted to pixels once, around feedback rows, based on the
 * position tag FeedbackInfoAdapter sets at bind time.
 */
package com.torbedor.iReader.feedback.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class FeedbackInfoItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public FeedbackInfoItemDecoration() {
        spacing = Util.dipToPixel(APP.getAppContext(),15);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Integer position = (Integer) view.getTag(R.id.store_home_page_position);
        // Views that carry no position tag get no offsets.
        if (position == null) {
            return;
        }

        // The last row (tag 2) gets spacing above and below, and other tagged rows only above; for
        // example, three rows get 15, 15 and 15+15 dp.
        if (position == 2) {
            outRect.set(0, spacing, 0, spacing);
        } else {
            outRect.set(0, spacing, 0, 0);
        }
    }
}

/*
 * Sets horizontal gaps from the item's position tag. A tag of 1 gets a 15dp left gap; a tag of 2
 * gets a 1dp left gap and a 15dp right gap. Anything else, including a missing tag, gets a 1dp
 * left gap.
 */
package com.torbedor.iReader.ChatStory.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class ChatReadBookItemItemDecor extends BaseItemDecor {
	public static final int OFFSET_LARGE = Util.dipToPixel(APP.getAppContext(), 15f);
	public static final int OFFSET_SMALL = Util.dipToPixel(APP.getAppContext(), 1f);

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		Object pos = view.getTag(BaseItemDecor.POSITION_TAG);
		if (pos != null && pos.equals(1)) {
			outRect.set(OFFSET_LARGE, 0, 0, 0);
		} else if (pos != null && pos.equals(2)) {
			outRect.set(OFFSET_SMALL, 0, OFFSET_LARGE, 0);
		} else {
			outRect.set(OFFSET_SMALL, 0, 0, 0);
		}
	}
}

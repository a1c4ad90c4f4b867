/*
 * Gives only items whose position tag equals 2 a 5dp gap on both the left and the right; every
 * other item gets no gap.
 */
package com.torbedor.iReader.ChatStory.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class ChatRoleItemDecor extends BaseItemDecor {
	public static final int ROLE_ITEM_SPACING = Util.dipToPixel(APP.getAppContext(), 5);

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		Object pos = view.getTag(POSITION_TAG);
		if (pos != null && pos.equals(2)) {
			outRect.set(ROLE_ITEM_SPACING, 0, ROLE_ITEM_SPACING, 0);
		}
	}
}

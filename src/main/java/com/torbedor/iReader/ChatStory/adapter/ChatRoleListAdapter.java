/*
 * Shows the roles as text items, followed by one extra entry: a ChapterDraft flagged addButton,
 * placed at the last position. Binding tags each row with a 1/2/3 position marker and with the
 * role itself. The shared click and long-click listeners read that role back from the tag and pass
 * it to the OnRoleActionListener. The add and remove methods change roles and send the matching
 * RecyclerView notifications.
 */
package com.torbedor.iReader.ChatStory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import model.ChapterDraft;

import java.util.ArrayList;
import java.util.List;

public class ChatRoleListAdapter extends RecyclerView.Adapter<BaseRVHolder> {
	public static final int TYPE_TEXT = 0;
	public static final int TYPE_ADD = 1;
	public static final int ADD_ITEM_WIDTH = Util.dipToPixel(APP.getAppContext(), 44);
	public Context context;
	public List<ChapterDraft> roles;
	public ChapterDraft addButtonRole; // 添加按钮特殊role

	//role点击事件
	public OnRoleActionListener listener;

	public ChatRoleListAdapter(Context context) {
		this.context = context;
		roles = new ArrayList<>();
		addButtonRole = new ChapterDraft();
		addButtonRole.addButton = true;
	}

	/**
	 * Positions 0 to size-1 map to roles, position size maps to the add button, and anything
	 * beyond returns null.
	 */
	private ChapterDraft getRole(int pos) {
		if (pos < roles.size()) {
			return roles.get(pos);
		} else if (pos == roles.size()) {
			return addButtonRole;
		}
		return null;
	}

	/**
	 * Matches by identity rather than equals, and removes only the first match.
	 */
	public boolean removeRole(ChapterDraft role) {
		for (int i = 0; i < roles.size(); i++) {
			if (roles.get(i) == role) {
				roles.remove(i);
				notifyItemRemoved(i);
				return true;
			}
		}
		return false;
	}

	@Override
	public int getItemCount() {
		// One extra slot is kept for the add button, so an empty role list still shows it.
		return roles.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == getItemCount() - 1) {
			return TYPE_ADD;
		} else {
			return TYPE_TEXT;
		}
	}

	public void setListener(OnRoleActionListener listener) {
		this.listener = listener;
	}

	@Override
	public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
		case TYPE_TEXT:
			View textView = View.inflate(context, R.layout.chat_role_text_item, null);
			textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return BaseRVHolder.create(context, textView);
		case TYPE_ADD:
			View addView = View.inflate(context, R.layout.chat_role_add_item, null);
			addView.setLayoutParams(new RecyclerView.LayoutParams(ADD_ITEM_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
			return BaseRVHolder.create(context, addView);
		default:
			return null;
		}
	}

	@Override
	public void onBindViewHolder(BaseRVHolder holder, int position) {
		ChapterDraft role = getRole(position);
		int which;
		// Marker 1 is for the first row, 2 for the last and 3 otherwise. With no roles, the add
		// button is both first and last, and it gets 1 because the first check wins.
		if (position == 0) {
			which = 1;
		} else if (position == getItemCount() - 1) {
			which = 2;
		} else {
			which = 3;
		}
		holder.itemView.setTag(R.id.store_home_page_position, which);
		View itemView;
		// For text rows, the selection, role tag and listeners go on the inner text view; for the
		// add row, they go on the whole item view.
		if (getItemViewType(position) == TYPE_TEXT) {
			itemView = holder.itemView.findViewById(R.id.chat_role_item_text);
			((TextView) itemView).setText(role.name);
		} else {
			itemView = holder.itemView;
		}

		itemView.setSelected(role.selected);
		itemView.setTag(role);
		itemView.setOnClickListener(clickListener);
		itemView.setOnLongClickListener(longClickListener);
	}

	public List<ChapterDraft> getRoles() {
		return roles;
	}

	public int getRolePosition(ChapterDraft role) {
		for (int i = 0; i < roles.size(); i++) {
			if (roles.get(i) == role) {
				return i;
			}
		}
		// The add button is reported at roles.size(), which is its position; an unknown role gives
		// -1.
		if (role == addButtonRole) {
			return roles.size();
		}
		return -1;
	}

	public void addRole(ChapterDraft role) {
		roles.add(role);
		notifyItemInserted(roles.size() - 1);
	}

	public void addRoles(List<ChapterDraft> roles) {
		this.roles.addAll(roles);
		// The insert starts at the old size. Example: 3 roles plus 2 new ones give size 5, so
		// positions 3 and 4 are inserted and the add button moves from 3 to 5.
		notifyItemRangeInserted(this.roles.size() - roles.size(), roles.size());
	}

	public interface OnRoleActionListener {
		void onRoleClick(View view, ChapterDraft role);

		boolean onRoleLongClick(View view, ChapterDraft role);
	}

	public ChapterDraft getAddButtonRole() {
		return addButtonRole;
	}

	public View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		@SensorsDataInstrumented
		public void onClick(View v) {
			Object tag = v.getTag();
			// The tag set in onBindViewHolder is the role; without a listener, the click is only
			// passed to the analytics tracker.
			ChapterDraft role = (ChapterDraft) tag;
			if (listener != null) {
				listener.onRoleClick(v, role);
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
	};

	public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			ChapterDraft role = (ChapterDraft) v.getTag();
			// Consumes the long press only when a listener exists and it returns true.
			return listener != null && listener.onRoleLongClick(v, role);
		}
	};
}

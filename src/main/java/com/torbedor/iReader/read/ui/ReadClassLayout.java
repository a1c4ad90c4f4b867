/*
 * Renders a list of ClassItem entries as rows inside the inflated class_body container and reports
 * a tapped row's item through an OnBookChangedListener. Items must be set with setClassItem before
 * populateItems builds the rows. Each row carries its item as the view tag, which both bindItem
 * and the click listener read back.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import model.ClassItem;

import app.popup.OnBookChangedListener;

import java.util.ArrayList;
import java.util.List;

public class ReadClassLayout extends LinearLayout {

	public OnBookChangedListener classCallBack; // 当目录被选中后，把数据传回

	public LayoutInflater inflater;
	public LinearLayout classBody;
	public List<ClassItem> items;

	public ReadClassLayout(Context context) {
		super(context);
	}

	public ReadClassLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * The row's tag holds its ClassItem; a click without a callback or without a tag is ignored.
	 */
	public View.OnClickListener itemClickListener =new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ClassItem pc_item = (ClassItem) view.getTag();
			if (null != classCallBack && null != pc_item) {
				classCallBack.onClassSelected(pc_item);
			}
		}
	};

	public final void bindItem(ViewGroup layout) {
		TextView view = (TextView) layout.findViewById(R.id.item_name);
		ClassItem data = (ClassItem) layout.getTag();
		view.setTextColor(APP.getResources().getColor(R.color.color_class_font));
		view.setText(data.name);
	}

	/**
	 * Rebuilds every row from scratch, and a null list gives an empty body. Each item's index is
	 * overwritten with its position, e.g. the third item gets 2.
	 */
	public void populateItems() {
		inflater = (LayoutInflater) APP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		classBody = (LinearLayout) findViewById(R.id.class_body);
		
		int len = items == null ? 0 : items.size();
		classBody.removeAllViews();
		for (int i = 0; i < len; i++) {
			ClassItem pcItem = items.get(i);
			ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.pop_check_item, null);
			pcItem.index = i;
			layout.setTag(pcItem);
			classBody.addView(layout);
			// bindItem reads the item from the tag, so the tag must already be set here.
			bindItem(layout);
			layout.setOnClickListener(itemClickListener);
		}
	}

	public void setClassItem(ArrayList<ClassItem> items) {
		this.items = items;
	}

	public void setListener_ItemCallBack(OnBookChangedListener cb) {
		classCallBack = cb;
	}

	public OnBookChangedListener getClassCallBack() {
		return classCallBack;
	}
}

/*
 * Abstract single-choice group of CompoundButton_EX children held in childLayout, where checking
 * one child unchecks the rest. Clicks routed through clickListener update selectedIndex and notify
 * compoundChangeListener with the item text, index and value. resolveCurrValue supplies that
 * value, preferring itemValues, then itemTexts, then the bare index. setDefaultByIndex and
 * setDefaultByValue change the selection without notifying. Every method that walks childLayout
 * casts each child to CompoundButton_EX and needs childLayout set first.
 */
package com.torbedor.iReader.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

import java.util.LinkedHashMap;

abstract public class BaseGroupButton extends ThemeRelativeLayout {

	public static final int DEFAULT_STATE = 1;
	public LinearLayout childLayout;
	public CharSequence[] itemTexts; // 子项显示字串
	public Object[] itemValues;// 子项值
	// 子项点击事件监听，用于调用CompoundButton，注意与CompoundButton监听的区别
	public OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// selectChild checks the clicked child and unchecks the others before the test below;
			// re-clicking the selected child or a view outside childLayout returns without
			// notifying.
			int index = selectChild(v);
			if (index < 0 || index == selectedIndex) {
				return;
			}
			selectedIndex = index;
			if (compoundChangeListener != null) {
				// itemTexts must be non-null and cover index here, since it is read directly.
				compoundChangeListener.onCompoundChangeListener(BaseGroupButton.this, itemTexts[index], index, resolveCurrValue());
			}
		}
	};
	/**
	 * -1 means nothing is selected; resolveCurrValue then returns null.
	 */
	public int selectedIndex = -1;
	public Listener_CompoundChange compoundChangeListener;
	public LinkedHashMap<Integer, Integer> colorMap = new LinkedHashMap<Integer, Integer>();

	public BaseGroupButton(Context context) {
		super(context);
	}

	public BaseGroupButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseGroupButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CharSequence getItemText(int index) {
		// Missing texts or an out-of-range index give null rather than throwing.
		if (itemTexts == null || index < 0 || index >= itemTexts.length) {
			return null;
		}
		CharSequence info = itemTexts[index];
		return info;
	}

	public Object getCurrValue() {
		return resolveCurrValue();
	}

	public LinearLayout getLayout() {
		return childLayout;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setBackgroundByValue(Object value, int drawableID) {
		for (int i = 0; i < childLayout.getChildCount(); i++) {
			CompoundButton_EX compoundButton = (CompoundButton_EX) childLayout.getChildAt(i);
			// Children past the end of itemValues are skipped, and every child whose value equals
			// the argument gets the drawable; value must be non-null.
			if (itemValues != null && itemValues.length > i) {
				if (value.equals(itemValues[i])) {
					compoundButton.setBackgroundResourceId(drawableID);
				}
			}
		}
	}

	public void putColor(Integer value, int color) {
		colorMap.put(value, color);
	}

	public void setBackgroundByIndex(int index, int drawableID) {
		for (int i = 0; i < childLayout.getChildCount(); i++) {
			CompoundButton_EX compoundButton = (CompoundButton_EX) childLayout.getChildAt(i);
			if (i == index)
				compoundButton.setBackgroundResourceId(drawableID);
		}
	}

	/**
	 * 选中控件
	 * 
	 * @return 被选控件索引
	 */
	public int selectChild(View v) {
		// Matches by identity, so v must be the exact child instance; -1 is returned when no child
		// matches.
		int index = -1;
		for (int i = 0; i < childLayout.getChildCount(); i++) {
			CompoundButton_EX compoundButton = (CompoundButton_EX) childLayout.getChildAt(i);
			if (v == compoundButton) {
				compoundButton.setChecked(true);
				index = i;
			} else {
				compoundButton.setChecked(false);
			}
		}
		return index;
	}

	public void setItemValue(Object[] values) {
		this.itemValues = values;
	}

	public Object resolveCurrValue() {
		Object value = null;
		if (selectedIndex < 0) {
			return null;
		}
		if (itemValues != null) {
			// itemValues must be longer than selectedIndex; e.g. with itemValues null and
			// itemTexts {"Small","Large"}, index 1 yields "Large", and with both null it yields
			// Integer 1.
			value = itemValues[selectedIndex];
		} else if (itemTexts != null) {
			value = itemTexts[selectedIndex];
		} else {
			value = selectedIndex;
		}
		return value;
	}

	public void setCompoundChangeListener(Listener_CompoundChange listener) {
		this.compoundChangeListener = listener;
	}

	/**
	 * 根据索引设置默认项
	 * 
	 * @param index
	 */
	public void setDefaultByIndex(int index) {
		// An index outside the child range leaves every child unchecked and selectedIndex at -1;
		// no listener is called.
		selectedIndex = -1;
		for (int i = 0; i < childLayout.getChildCount(); i++) {
			CompoundButton_EX compoundButton = (CompoundButton_EX) childLayout.getChildAt(i);
			if (i == index) {
				compoundButton.setChecked(true);
				selectedIndex = i;
			} else {
				compoundButton.setChecked(false);
			}
		}
	}

	/**
	 * 根据值设置默认项
	 * 
	 * @param value
	 */
	public void setDefaultByValue(Object value) {
		selectedIndex = -1;
		for (int i = 0; i < childLayout.getChildCount(); i++) {
			CompoundButton_EX compoundButton = (CompoundButton_EX) childLayout.getChildAt(i);
			if (itemValues != null && itemValues.length > i) {
				// With duplicate values every match is checked and selectedIndex ends at the last
				// one; e.g. values {A, B, A} with A select index 2.
				if (value.equals(itemValues[i])) {
					compoundButton.setChecked(true);
					selectedIndex = i;
					continue;
				}
			}
			compoundButton.setChecked(false);
		}
	}


	public void refreshTheme() {
	}

	public void setItemsByResId(int textArrayResId) {
	}

	public void refreshChildTexts() {
		// A failure, such as itemTexts being null or shorter than the child count, is caught and
		// logged, and children from that point on keep their old text.
		try {
			int size = childLayout.getChildCount();
			for (int i = 0; i < size; i++) {
				CompoundButton compoundButton = (CompoundButton_EX) childLayout.getChildAt(i);	
				compoundButton.setText(itemTexts[i]);
				compoundButton.invalidate();
			}
		} catch (Exception e) {
			LOG.I("LOG","GroupButtonBase invalidateChild error!!!");
		}
	}
}

/*
 * A popup holding two text views, open and close, found by id in the given content view. Clicks on
 * either go through one shared handler to a single listener, which tells them apart by the view it
 * receives. A touch-down outside the popup's bounds dismisses it. The highlight methods swap two
 * translucent black backgrounds.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torbedor.read.R;

/**开启/关闭选择面板
 */
public class BookSwitchPopup extends popup.BasePopupWindow {
	public TextView switchOpenView;
	public TextView switchCloseView;

	public interface OnSwitchClickListener{
		public void onClick(View v);
	}

	public OnSwitchClickListener clickListener;

	public void setClickListener(OnSwitchClickListener listener) {
		clickListener = listener;
	}

	/**
	 * Set as a field initializer, so it exists before any constructor calls initView. The listener
	 * may be set later or never; a click with no listener does nothing.
	 */
	public View.OnClickListener clickHandler = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (clickListener != null){
				clickListener.onClick(v);
			}
		}
	};

	public BookSwitchPopup(View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
		initView(contentView);
	}
	public BookSwitchPopup(View contentView, int width, int height) {
		super(contentView, width, height);
		initView(contentView);
	}

	/**
	 * Coordinates are relative to the popup, and the edges count as inside. For a 200-wide popup,
	 * x 200 is inside, while x 201 or -1 is outside.
	 */
	public boolean isOutside(int x, int y) {
		boolean out = false;
		if (y < 0 || x < 0 || y > getHeight() || x > getWidth()) {
			out = true;
		}
		return out;
	}

	@Override
	public void setupContent() {
	}

	@Override
	public void onShown(View v) {
	}

	@Override
	public void handleTouch(View view, MotionEvent event) {
		// Only ACTION_DOWN is checked, so a single outside press dismisses the popup, and the
		// later move or up events of that press do nothing here.
		if (isShowing() && event.getAction() == MotionEvent.ACTION_DOWN){
			if (isOutside((int) event.getX(), (int) event.getY())){
				dismiss();
			}
		}
	}

	public BookSwitchPopup(View contentView) {
		super(contentView);
		initView(contentView);
	}

	/**
	 * Precondition: contentView must contain switch_open_tv and switch_close_tv as TextViews,
	 * because the setters and highlight methods use these fields with no null check.
	 */
	public void initView(View contentView) {
		switchOpenView = (TextView) contentView
				.findViewById(R.id.switch_open_tv);
		switchCloseView = (TextView) contentView
				.findViewById(R.id.switch_close_tv);
		switchOpenView.setOnClickListener(clickHandler);
		switchCloseView.setOnClickListener(clickHandler);
	}

	/**
	 * 设置开启部分文本
	 * @param text 文本
	 */
	public void setOpenText(String text) {
		switchOpenView.setText(text);
	}

	/**
	 * 设置关闭部分文本
	 * @param text
	 */
	public void setCloseText(String text) {
		switchCloseView.setText(text);
	}

	/**
	 * 获取开启View
	 */
	public TextView getOpenView() {
		return switchOpenView;
	}

	/**
	 * 获取关闭View
	 */
	public TextView getCloseView() {
		return switchCloseView;
	}

	/**
	 * 高亮打开点击区域
	 */
	public void highlightOpen() {
		// The highlighted side gets alpha 0x66 (102 of 255, about 40%) and the other 0xaa (170,
		// about 67%), so the chosen side looks lighter.
		switchOpenView.setBackgroundColor(Color.parseColor("#66000000"));
		switchCloseView.setBackgroundColor(Color.parseColor("#aa000000"));
	}

	/**
	 * 高亮关闭点击区域
	 */
	public void highlightClose() {
		switchOpenView.setBackgroundColor(Color.parseColor("#aa000000"));
		switchCloseView.setBackgroundColor(Color.parseColor("#66000000"));
	}

}

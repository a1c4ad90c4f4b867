/*
 * An overlay window that places one body view according to a gravity value and slides it in and
 * out at the top or bottom. setBodyGravity and setBodyView must come before build, because build
 * reads both. Custom enter and close animations replace the default animation for whichever side
 * the gravity picks.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.torbedor.read.R;

/**
 * 重力属性子视图
 *
 */
public class WindowGravity extends WindowBase {
	/**
	 * Compared against whole Gravity values. Only CENTER_VERTICAL|RIGHT, CENTER_VERTICAL|LEFT,
	 * CENTER, TOP and BOTTOM place the body. Any other value, such as RIGHT alone, adds nothing.
	 */
	public int gravity;
	public View bodyView;
	public Animation closeAnimation;// 关闭动画
	public Animation enterAnimation;// 开始动画

	public WindowGravity(Context context) {
		super(context);
	}

	public WindowGravity(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void build(int id) {
		super.build(id);
		enableAnimation();
		RelativeLayout.LayoutParams params2;
		switch (gravity) {
		case Gravity.CENTER_VERTICAL | Gravity.RIGHT:
			params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params2.addRule(RelativeLayout.CENTER_VERTICAL);
			params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			bodyView.setLayoutParams(params2);
			addRoot(bodyView);
			break;

		case Gravity.CENTER_VERTICAL | Gravity.LEFT:
			// No horizontal rule is added, so RelativeLayout leaves the body at its default left
			// edge.
			params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params2.addRule(RelativeLayout.CENTER_VERTICAL);
			bodyView.setLayoutParams(params2);
			addRoot(bodyView);
			break;

		case Gravity.CENTER:
			params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			bodyView.setLayoutParams(params2);
			addRoot(bodyView);
			break;
		case Gravity.TOP:
			// TOP and BOTTOM hand the body to WindowBase's title-bar and bottom areas instead of
			// the root, without setting layout parameters here.
			addTitleBar(bodyView);
			break;
		case Gravity.BOTTOM:
			addButtom(bodyView);
			break;
		}

	}

	public View getBodyView() {
		return bodyView;
	}

	@Override
	public void onCloseAnimation() {
		// Only BOTTOM and TOP have a close animation. Other gravities do nothing here.
		switch (gravity) {
		case Gravity.BOTTOM:
			onCloseButtomAnimation(closeAnimation == null ? AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_exit) : closeAnimation);
			break;
		case Gravity.TOP:
			onCloseTitleAnimation(closeAnimation == null ? AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top) : closeAnimation);
			break;
		}
	}

	@Override
	public void onEnterAnimation() {
		// Mirrors onCloseAnimation: enterAnimation, when set, replaces the default for both the
		// top and the bottom case.
		switch (gravity) {
		case Gravity.BOTTOM:
			onStartButtomAnimation(enterAnimation == null ? AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_enter) : enterAnimation);
			break;

		case Gravity.TOP:
			onStartTitleAnimation(enterAnimation == null ? AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top) : enterAnimation);
			break;
		}
	}

	public void setBodyGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setBodyView(View bodyView) {
		this.bodyView = bodyView;
	}

	public void setCloseAnimation(Animation bottomOutAnimation2) {
		this.closeAnimation = bottomOutAnimation2;
	}

	/**
	 * 设置弹出层弹出动画
	 */
	public void setStartAnimation(Animation animation) {
		this.enterAnimation = animation;
	}
}

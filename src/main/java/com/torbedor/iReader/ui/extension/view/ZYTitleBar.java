/*
 * A horizontal title bar built entirely in code: a back icon in slot 0 that finishes the hosting
 * Activity, a left-aligned weighted title, a hidden centred title, and a right-side LinearLayout
 * that collects icons, text buttons and custom views. Both constructors run initAttributes, which
 * creates every child and the shared layout params, so other methods rely on it having run first.
 * The centre-title setters hide the plain title and show the centred one. Most adders go through
 * addIconInternal or addButtonInternal, which return the bar for chaining when given a real id, or
 * the new view when the id is -1.
 */
package com.torbedor.iReader.ui.extension.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.common.R;

public class ZYTitleBar extends LinearLayout {
	/**
	 * Back icon from createBackIcon; setLeftView can take its place in the bar.
	 */
	public ImageView leftIcon = null;
	/**
	 * Container for everything added on the right; every adder appends here, and setRightView
	 * clears it first.
	 */
	public LinearLayout rightLayout = null;
	public TextView titleView = null;
	public TextView centerTitleView = null;
	public int horizontalPadding;
	/**
	 * Wrap-content, vertically centred params used by setRightView.
	 */
	public LayoutParams childLayoutParams = null;
	/**
	 * Both are set to zero in initAttributes and copied into the icon and button params by
	 * applyMargins.
	 */
	public int horizontalMargin, verticalMargin;
	public LayoutParams iconLayoutParams = null;
	public LayoutParams buttonLayoutParams = null;
	/**
	 * Resolved once in initAttributes, before the text views are created, so both titles start in
	 * this colour.
	 */
	public int textColor;

	public ZYTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	private void closeActivity(View view) {
		((Activity) getContext()).finish();
	}

	public ZYTitleBar addIconButton(int id, int res) {
		return addIconInternal(id, res, null, null);
	}

	/**
	 * Shared by the icon adders: inflates the icon, attaches the listener (null is allowed) and
	 * appends it to rightLayout with the caller's params or the default square iconLayoutParams.
	 */
	public <T> T addIconInternal(int id, int res, View.OnClickListener listener, LayoutParams params) {
		ImageView iv = createIcon(id, res);
		iv.setOnClickListener(listener);
		if (params != null) {
			rightLayout.addView(iv, params);
		} else {
			rightLayout.addView(iv, iconLayoutParams);
		}
		// The result type depends on the id: with id 7 the caller gets this bar back for chaining;
		// with -1 it gets the ImageView. The cast is unchecked, so a caller that passes -1 must
		// expect an ImageView, and one that passes an id must expect ZYTitleBar.
		return id != -1 ? (T) this : (T) iv;
	}

	public ZYTitleBar setCenterTitleRes(int res) {
		titleView.setVisibility(GONE);
		centerTitleView.setVisibility(VISIBLE);
		centerTitleView.setText(res);
		return this;
	}

	/**
	 * Same flow as addIconInternal but for text buttons, with buttonLayoutParams as the default
	 * and the same id rule for the return type.
	 */
	public <T> T addButtonInternal(int id, String text, OnClickListener listener, LayoutParams params) {
		Button bt = createButton(id, text);
		bt.setOnClickListener(listener);
		if (params != null) {
			rightLayout.addView(bt, params);
		} else {
			rightLayout.addView(bt, buttonLayoutParams);
		}
		return id != -1 ? (T) this : (T) bt;
	}

	public ImageView addIconWithListener(int res, OnClickListener listener) {
		return addIconInternal(-1, res, listener, null);
	}

	/** An icon with the given id and click listener; the view is found later by its id. */
	public ZYTitleBar addIconWithId(int id, int res, OnClickListener listener) {
		return addIconInternal(id, res, listener, null);
	}

	public TextView addTextButton(String text, OnClickListener listener) {
		return addButtonInternal(-1, text, listener, null);
	}

	public ZYTitleBar setTitleText(String title) {
		titleView.setText(title);
		return this;
	}

	public ZYTitleBar setTitleText(int res) {
		return setTitleRes(res);
	}

	public ZYTitleBar setTitleRes(int res) {
		titleView.setText(res);
		return this;
	}

	public final ImageView createIcon(int id, int res) {
		// Inflating with a null parent drops the root's layout attributes, so the icon's size
		// comes only from the params passed to addView.
		ImageView iv = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.iv_top_right_md, null);
		try {
			// -1 means no id is assigned, so the view can then only be reached through the
			// returned reference.
			if (id != -1)
				iv.setId(id);
			iv.setImageResource(res);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iv;
	}

	public final Button createButton(int id, String text) {
		Button bt = new Button(getContext());
		// An empty or null text leaves the button blank; addTextButtonWithId(id) relies on this by
		// passing "".
		if (!TextUtils.isEmpty(text)) {
			bt.setText(text);
		}
		try {

			// Clearing the default button background leaves only the text visible.
			bt.setBackground(null);
			bt.setGravity(Gravity.CENTER);
			if (id != -1)
				bt.setId(id);
			// getDimension already returns pixels, so the size is applied in PX units to avoid
			// scaling it a second time.
			bt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.top_text_size));
			bt.setTextColor(getResources().getColor(R.color.font_black_222));
			bt.setPadding(horizontalPadding, 0, horizontalPadding, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bt;
	}

	public final ImageView createBackIcon() {
		ImageView iv = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.iv_top_right_md, null);
		iv.setVisibility(VISIBLE);
		iv.setId(R.id.title_iv_back);
		iv.setImageResource(R.drawable.icon_back);
		// The listener is attached only when the context is an Activity, because closeActivity
		// casts the context to one; otherwise the icon has no click action until
		// setIconOnClickListener is called.
		if (getContext() != null && getContext() instanceof Activity) {
			iv.setOnClickListener(view -> closeActivity(view));
		}
		return iv;
	}

	public final TextView createTitleTextView() {
		TextView child;
		// If creating the view with the bar's context throws, the application context from APP is
		// used instead.
		try {
			child = new TextView(getContext());
		} catch (Exception e) {
			child = new TextView(APP.getAppContext());
			e.printStackTrace();
		}
		child.setTextColor(textColor);
		child.setTextSize(17);
		// Single-line text that is too long is cut with an ellipsis in the middle.
		child.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		child.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		child.setBackground(null);
		child.setPadding(Util.dipToPixel(getContext(), 4), 0, 0, 0);
		child.setSingleLine();
		return child;
	}

	public final TextView createCenterTextView() {
		TextView child;
		try {
			child = new TextView(getContext());
		} catch (Exception e) {
			child = new TextView(APP.getAppContext());
			e.printStackTrace();
		}
		child.setTextColor(textColor);
		child.setTextSize(17);
		child.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		child.setGravity(Gravity.CENTER_HORIZONTAL);
		child.setBackground(null);
		// 4dp of padding on the left and bottom; the top and right padding are zero.
		child.setPadding(Util.dipToPixel(getContext(), 4), 0, 0, Util.dipToPixel(getContext(), 4));
		child.setSingleLine();
		return child;
	}

	public void initAttributes(Context context, AttributeSet attrs) {
		// Reads the subject colour from the view's styled attributes; when no value is found, the
		// colour falls back to font_black_222.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
		if (ta.hasValue(R.styleable.plugin_attr_plugin_color_Subject)) {
			textColor = ta.getColor(R.styleable.plugin_attr_plugin_color_Subject,
					getContext().getResources().getColor(R.color.font_black_222));
		} else {
			textColor = getResources().getColor(R.color.font_black_222);

		}
		// The TypedArray is recycled as soon as the colour is read; nothing later uses it.
		ta.recycle();

		setOrientation(HORIZONTAL);
		childLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		childLayoutParams.gravity = Gravity.CENTER_VERTICAL;

		horizontalPadding = getResources().getDimensionPixelSize(R.dimen.title_common_textview_left_right);

		// The same top_padding dimension is applied to all four sides of the bar.
		int topPadding = (int) getResources().getDimension(R.dimen.top_padding);
		setPadding(topPadding, topPadding, topPadding, topPadding);
		int iconSize = getContext().getResources().getDimensionPixelSize(R.dimen.default_public_top_right_size);

		horizontalMargin = 0;
		verticalMargin = 0;

		// Icons are square, iconSize on each side; text buttons below share that height but wrap
		// their width.
		iconLayoutParams = new LayoutParams(iconSize, iconSize);
		iconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		applyMargins(iconLayoutParams);

		buttonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, iconSize);
		buttonLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		applyMargins(buttonLayoutParams);

		leftIcon = createBackIcon();
		// Index 0 keeps the back icon first; setLeftView puts its replacement in the same slot.
		addView(leftIcon, 0, iconLayoutParams);

		titleView = createTitleTextView();
		// Weight 1 lets the title take up all spare width, which pushes rightLayout to the far
		// end.
		LayoutParams titleViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				1.0f);
		titleViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		addView(titleView, titleViewLayoutParams);

		centerTitleView = createCenterTextView();
		centerTitleView.setVisibility(GONE);
		LayoutParams centerTitleViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				1.0f);
		centerTitleViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		// A right margin equal to the icon width offsets the back icon on the left, so the centred
		// text sits close to the middle of the bar when the right side is empty.
		centerTitleViewLayoutParams.rightMargin = iconSize;
		addView(centerTitleView, centerTitleViewLayoutParams);
		rightLayout = new LinearLayout(context);
		rightLayout.setOrientation(LinearLayout.HORIZONTAL);
		rightLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
		rightLayout.setPadding(0, 0, 0, 0);
		rightLayout.setHorizontalGravity(Gravity.END);
		// Weight 0, so the right container takes only the width its children need.
		LayoutParams rightLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.0f);
		rightLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		addView(rightLayout, rightLayoutParams);
	}

	public final void applyMargins(ViewGroup.MarginLayoutParams layoutParams) {
		layoutParams.leftMargin = layoutParams.rightMargin = horizontalMargin;
		layoutParams.topMargin = layoutParams.bottomMargin = verticalMargin;
	}

	/**
	 * From KitKat on, adds Util.MENU_HEAD_HEI to both the height and the top padding, so the
	 * content keeps its place below the extra space. getLayoutParams must already be set, so call
	 * this only after the bar has a parent, and the height should be a fixed pixel size rather
	 * than a match or wrap constant.
	 */
	public void adjustForStatusBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			layoutParams.height += Util.MENU_HEAD_HEI;
			setPadding(getPaddingLeft(), getPaddingTop() + Util.MENU_HEAD_HEI, getPaddingRight(), getPaddingBottom());
			setLayoutParams(layoutParams);
		}
	}

	public ZYTitleBar(Context context) {
		super(context);
		initAttributes(context, null);
	}

	@SuppressWarnings("unchecked")
	public <T> T findViewCast(int id) {
		return (T) findViewById(id);
	}

	/**
	 * Sets the background, not the image, so the back arrow set in createBackIcon stays drawn on
	 * top.
	 */
	public void setIcon(int res) {
		leftIcon.setVisibility(VISIBLE);
		leftIcon.setBackgroundResource(res);
	}

	public void setIcon(Drawable drawable) {
		leftIcon.setVisibility(VISIBLE);
		leftIcon.setBackground(drawable);
	}

	public void setIconOnClickListener(OnClickListener listener) {
		leftIcon.setOnClickListener(listener);
	}

	public ZYTitleBar setLeftIcon(int res, int background) {
		leftIcon.setVisibility(VISIBLE);
		leftIcon.setBackgroundResource(background);
		leftIcon.setImageResource(res);
		return this;
	}

	public void setLeftView(View leftView) {
		// Does nothing unless both views exist; the new view gets the same square iconLayoutParams
		// as the back icon.
		if (leftIcon != null && leftView != null) {
			removeView(leftIcon);
			addView(leftView, 0, iconLayoutParams);
		}
	}

	public void setRightView(View view) {
		rightLayout.setVisibility(View.VISIBLE);
		// Any icons or buttons added earlier are removed, so the given view becomes the only
		// right-side child.
		rightLayout.removeAllViews();
		rightLayout.addView(view, childLayoutParams);
	}

	public void addRightView(int width, int height, int marginLeft, int marginRight, View view) {
		// A height of zero or less becomes MATCH_PARENT; the width is used as given.
		LayoutParams params = new LayoutParams(width, height <= 0 ? LayoutParams.MATCH_PARENT : height);
		params.leftMargin = marginLeft;
		params.rightMargin = marginRight;
		rightLayout.setVisibility(View.VISIBLE);
		rightLayout.addView(view, params);
	}

	public ImageView getLeftIconView() {
		return leftIcon;
	}

	public ZYTitleBar hideLeftIcon() {
		leftIcon.setVisibility(View.GONE);
		return this;
	}

	public ZYTitleBar showBackButton() {
		leftIcon.setVisibility(View.VISIBLE);
		return this;
	}

	/** Shows the title in the bar's own text colour (plugin_color_Subject, else font_black_222). */
	public void applyStyle() {
		setTitleTextColor(textColor);
	}

	public void setTitleTextColor(int color) {
		titleView.setTextColor(color);
	}

	public ZYTitleBar setCenterTitleText(String title) {
		titleView.setVisibility(GONE);
		centerTitleView.setVisibility(VISIBLE);
		centerTitleView.setText(title);
		return this;
	}

	public void setCenterTextColor(int color) {
		centerTitleView.setTextColor(color);
		centerTitleView.invalidate();
	}

	public void setCenterTitleTextSize(float size) {
		// The size is in scaled pixels, and the paint is also set to fake bold.
		centerTitleView.setTextSize(size);
		centerTitleView.getPaint().setFakeBoldText(true);
		centerTitleView.invalidate();
	}

	public LinearLayout getRightLayout() {
		return rightLayout;
	}

	public ZYTitleBar setCenterTitleTextAndColor(int text, int color) {
		titleView.setVisibility(GONE);
		centerTitleView.setVisibility(VISIBLE);
		centerTitleView.setText(text);
		centerTitleView.setTextColor(color);
		return this;
	}

	public DotImageView addDotIconButton(int id, int res, OnClickListener listener) {
		// Works like createIcon plus addIconInternal, but inflates the dot layout, always appends
		// with iconLayoutParams and returns the view for any id.
		DotImageView iv = (DotImageView) LayoutInflater.from(getContext()).inflate(R.layout.iv_top_right_md_dot, null);
		try {
			if (id != -1)
				iv.setId(id);
			iv.setImageResource(res);
		} catch (Exception e) {
			e.printStackTrace();
		}

		iv.setOnClickListener(listener);
		rightLayout.addView(iv, iconLayoutParams);
		return iv;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getmCenterTitleTextView() {
		return centerTitleView;
	}

	public ZYTitleBar addTextButtonWithResource(int id, int res, OnClickListener listener) {
		// Resolves the string resource first and then goes through the shared button path.
		return addButtonInternal(id, getResources().getString(res), listener, null);
	}

	public ZYTitleBar addTextButtonWithListener(int id, String text, OnClickListener listener) {
		return addButtonInternal(id, text, listener, null);
	}

	public ZYTitleBar addTextButtonWithId(int id) {
		return addTextButtonWithId(id, "");
	}

	public ZYTitleBar addTextButtonWithId(int id, String text) {
		return addButtonInternal(id, text, null, null);
	}

	public ZYTitleBar removeLeftIcon() {
		removeView(leftIcon);
		return this;
	}

	public ZYTitleBar addButton(int id, String text, LayoutParams params) {
		return addButtonInternal(id, text, null, params);
	}

	public ZYTitleBar addIconButtonWithParams(int id, int res, LayoutParams params) {
		return addIconInternal(id, res, null, params);
	}

	public ZYTitleBar addIconButtonWithListener(int id, int res, OnClickListener listener) {
		return addIconInternal(id, res, listener, null);
	}
}

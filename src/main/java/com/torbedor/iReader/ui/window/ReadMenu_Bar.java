/*
 * Builds and drives the reading screen's menu bar: a header row of back, order, discount, listen,
 * more and add-to-shelf controls, a floating night/day toggle, and a chapter-jump reminder panel.
 * build inflates and wires these views once, reading flags such as nightMode and
 * inBookEndRecommendPage that must already be set, then colours them from the reading config
 * through applyThemeAndTints. Header taps are routed by each view's integer tag through
 * menuClickListener to a ListenerMenuBar, and the night toggle reports to a ListenerBright.
 * onEnterAnimation and onCloseAnimation share the closing flag as a guard, so an open or close is
 * dropped while another is playing. onEnterAnimation also prepares the fade that setRemindVisible
 * later plays.
 */
package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

/**
 * 阅读页菜单栏
 */
public class ReadMenu_Bar extends WindowReadMenu	{

	/**
	 * Notified at the start of each open or close, before its animation plays; menuListener is
	 * called without a null check, so it must be set before either animation runs.
	 */
	public interface MenuOpenCloseListener {
		void onMenuOpen();

		void onMenuClose();
	}

	/**
	 * Receives the requested night state from the floating toggle; the toggle calls it unguarded,
	 * so it must be set before the button can be tapped.
	 */
	public ListenerBright brightListener;
	public ImageView nightButton;
	/**
	 * Night state the floating toggle currently reflects: true shows the day icon, false the night
	 * icon. build reads it once, so setNightCheck must come first for the initial icon to match.
	 */
	public boolean nightMode;
	public ListenerMenuBar menuBarListener;
	public ViewGroup headView;//阅读界面title View
	public ImageView moreButton;//更多按钮
	public ImageView backButton;//返回
	public ConstraintLayout rootLayout;
	public ImageView ttsButton;//整本听
	/**
	 * True while either the enter or the close animation of this bar plays; each animation's end
	 * listener resets it, and while it is set a second open or close request is dropped.
	 */
	public boolean closing = false;
	public MenuOpenCloseListener menuListener;
	public BookItem bookItem;
	public WindowMenu_Bar.IRedPointListener redPointListener;
	/**
	 * Built anew on every onEnterAnimation and played by setRemindVisible; null until the menu has
	 * opened once.
	 */
	public AlphaAnimation fadeInAnimation;
	/**
	 * Jump reminder panel; stays null if its inflation in build fails, which is why its users
	 * check it for null.
	 */
	public View remindView;
	public boolean inactiveFlag = false;
	/**
	 * Both flags are unboxed in build; together with inBookEndRecommendPage they decide whether
	 * the add-to-shelf entry shows, and only at build time.
	 */
	public Boolean addToShelfAvailable = Boolean.FALSE;
	public Boolean addToShelfHidden = Boolean.FALSE;
	public AppCompatTextView packageOrderText;//!<订购
	public AppCompatTextView discountText;//!<折扣
	public AppCompatTextView addToShelfText;

	@Override
	public boolean isClosing() {
		return super.isClosing() || closing;
	}

	public void onUnusedHook() {
	}

	@Override
	public void build(int id) {
		// The toggle is created and hidden before the base build, then added to this container
		// bottom-right, 45dp square and 140dp above the bottom; onEnterAnimation reveals it later.
		nightButton = new ImageView(getContext());
		if (nightMode) {
			nightButton.setImageResource(R.drawable.menu_day_icon);
			Util.setContentDesc(nightButton, "daylight_mode_button");
		} else {
			nightButton.setImageResource(R.drawable.menu_night_icon);
			Util.setContentDesc(nightButton, "night_mode_button");
		}
		nightButton.setOnClickListener(nightClickListener);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Util.dipToPixel(getContext(), 45), Util.dipToPixel(getContext(), 45));
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.rightMargin = Util.dipToPixel(getContext(), 10);
		lp.bottomMargin = Util.dipToPixel(getContext(), 140);
		nightButton.setVisibility(View.GONE);

		super.build(id);
		addView(nightButton, lp);
		headView = (ViewGroup) mInflater.inflate(R.layout.read_menu_head, null);
		backButton = (ImageView) headView.findViewById(R.id.read_back);
		packageOrderText = (AppCompatTextView) headView.findViewById(R.id.menu_head_item_packageOrder);
		moreButton = (ImageView) headView.findViewById(R.id.title_more_id);
		rootLayout = (ConstraintLayout) headView.findViewById(R.id.layoutRoot);
		addToShelfText = (AppCompatTextView) headView.findViewById(R.id.menu_head_item_add_to_bookshelf);
		// Example: available true, not on the end-of-book recommend page and not hidden gives
		// VISIBLE; any one of the three failing gives GONE.
		if (addToShelfAvailable && !inBookEndRecommendPage && !addToShelfHidden) {
			addToShelfText.setVisibility(View.VISIBLE);
		} else {
			addToShelfText.setVisibility(View.GONE);
		}
		// In subscription or membership mode the order entry, its guide and the discount label are
		// hidden; setPackageOrderDiscount also leaves the label hidden in these modes.
		if(APP.isSubscribeMode()||APP.isMembershipMode()){//是订阅模式
			headView.findViewById(R.id.menu_head_item_packageOrder).setVisibility(View.GONE);
			headView.findViewById(R.id.guide_packageOrder_discount).setVisibility(View.GONE);
			headView.findViewById(R.id.menu_head_item_packageOrder_discount).setVisibility(View.GONE);
		}
		discountText = (AppCompatTextView) headView.findViewById(R.id.menu_head_item_packageOrder_discount);
		ttsButton = (ImageView) headView.findViewById(R.id.menu_head_item_tts);
		ttsButton.setOnClickListener(menuClickListener);
		setTitleContentDescriptions();
		moreButton.setVisibility(inBookEndRecommendPage ? View.GONE : View.VISIBLE);
		backButton.setOnClickListener(menuClickListener);
		packageOrderText.setOnClickListener(menuClickListener);
		discountText.setOnClickListener(menuClickListener);
		moreButton.setOnClickListener(menuClickListener);
		addToShelfText.setOnClickListener(menuClickListener);

		// Tags are the type codes menuClickListener forwards, so order and discount both report 6.
		// A new clickable header view needs an Integer tag, because the listener unboxes it.
		backButton.setTag(1);
		packageOrderText.setTag(6);
		discountText.setTag(6);
		ttsButton.setTag(9);
		moreButton.setTag(4);
		addToShelfText.setTag(22);

		addTitleBar(headView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Giving the header and the title bar click listeners makes them clickable, so taps on
		// their empty areas are consumed here and only logged.
		headView.setOnClickListener((final View v) -> onGroupClick(v));
		mTitleBarLayout.setOnClickListener(v -> onLayoutClick(v));
		// Any failure while inflating or placing the reminder is swallowed, leaving remindView
		// null or possibly not added; the rest of the menu still builds.
		try {
			remindView = View.inflate(getContext(), R.layout.read_jump_remind, null);
			remindView.setVisibility(View.GONE);
			ImageView resetView = (ImageView) remindView.findViewById(R.id.read_jump_reset);
			TextView currJumpView = (TextView) remindView.findViewById(R.id.read_chap_currJump);
			TextView chapNameView = (TextView) remindView.findViewById(R.id.read_chap_Name);
			bindViews(remindView, resetView, chapNameView, currJumpView);
			// The reminder is 200dp wide, centred horizontally and placed 180dp above the bottom.
			RelativeLayout.LayoutParams relativelp = new RelativeLayout.LayoutParams(Util.dipToPixel(getContext(), 200), ViewGroup.LayoutParams.WRAP_CONTENT);
			relativelp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			relativelp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			relativelp.bottomMargin = Util.dipToPixel(getContext(), 180);
			addView(remindView, relativelp);
			Util.setContentDesc(resetView, "progress_restore_button");
		} catch (Throwable e) {
		}
		// applyThemeAndTints runs last, so theme colours and tints reach views that by now all
		// exist.
		setTitleBarBackground(R.drawable.wifi_bg);
		applyThemeAndTints();
	}

	/**
	 * Can be called again after build; both parts read the current config on every call.
	 */
	public void applyThemeAndTints() {
		applyThemeBackground();
		applyTintColors();
	}


	/**
	 * Night mode wins over the theme: when enabled, header and bottom layout both take the night
	 * colour and the theme is not consulted. Otherwise the theme path maps to a type 1 to 6, each
	 * with its own colour, and any other value falls back to theme one; for example, type 0 or 7
	 * gives color_setting_theme_one.
	 */
	public final void applyThemeBackground() {
		if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight){
			headView.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_night));
			mButtomLayout.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_night));
			return;
		}
		int theme = Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getThemePath());
		switch (theme) {
			case 1:
				headView.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_one));
				mButtomLayout.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_one));
				return;
			case 2:
				headView.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_two));
				mButtomLayout.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_two));
				return;
			case 3:
				headView.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_three));
				mButtomLayout.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_three));
				return;
			case 4:
				headView.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_four));
				mButtomLayout.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_four));
				return;
			case 5:
				headView.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_five));
				mButtomLayout.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_five));
				return;
			case 6:
				headView.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_six));
				mButtomLayout.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_six));
				return;
			default:
				headView.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_one));
				mButtomLayout.setBackgroundColor(APP.getColorRes(R.color.color_setting_theme_one));
				return;
		}
	}

	/**
	 * Every tint here comes from getFontColorWithTrans(0.7f), so icons and labels follow the
	 * reading text colour.
	 */
	public final void applyTintColors() {
		backButton.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
		addToShelfText.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
		packageOrderText.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
		// From API 23 the compound drawables are tinted in place. On older versions each icon is
		// loaded again, given bounds of its minimum size because setCompoundDrawables does not
		// size them, tinted, and set as the left drawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			addToShelfText.setSupportCompoundDrawablesTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
			packageOrderText.setSupportCompoundDrawablesTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
		} else {
			Drawable addBookShelf = getContext().getResources().getDrawable(R.drawable.ic_icon_item_add_to_bookshelf);
			addBookShelf.setBounds(0, 0, addBookShelf.getMinimumWidth(), addBookShelf.getMinimumHeight());
			addBookShelf.setTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
			addToShelfText.setCompoundDrawables(addBookShelf, null, null, null);
			Drawable buy = getContext().getResources().getDrawable(R.drawable.ic_icon_item_buy);
			buy.setTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
			buy.setBounds(0, 0, buy.getMinimumWidth(), buy.getMinimumHeight());
			packageOrderText.setCompoundDrawables(buy, null, null, null);
		}
		moreButton.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
		ttsButton.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));

		// The chapter labels are not set in this class and may be absent, hence the checks; this
		// restores the enabled 0.7 level, whereas the enable setters use 0.2 for disabled.
		if (nextChapterView != null) {
			nextChapterView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
		}
		if (preChapterView != null) {
			preChapterView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
		}
		// The slider and the night setting group are found from the root view, so they are
		// recoloured only if present in the hierarchy at call time. The theme type picks slider
		// colours as for the background, with type one as fallback.
		Slider slider = (Slider) getRootView().findViewById(R.id.read_jump_group_id);
		if (slider != null) {
			switch (Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getThemePath())) {
				case 1:
					slider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_one));
					slider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_one));
					break;

				case 2:
					slider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_two));
					slider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_two));

					break;

				case 3:
					slider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_three));
					slider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_three));

					break;

				case 4:
					slider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_four));
					slider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));

					break;

				case 5:
					slider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_five));
					slider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));

					break;

				case 6:
					slider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_six));
					slider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_six));

					break;

				default:
					slider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_one));
					slider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_one));

					break;
			}
		}
		ViewGroup nightSettingGroup = (ViewGroup) getRootView().findViewById(R.id.tag_setting_night);
		if(nightSettingGroup==null){
			return;
		}
		// Child groups are looked up by ids 0, 1 and 2 inside the setting group, and the icons are
		// tinted only when all three groups exist.
		ViewGroup nightGroup = (ViewGroup) nightSettingGroup.findViewById(0);
		ViewGroup themeGroup = (ViewGroup) nightSettingGroup.findViewById(1);
		ViewGroup fullGroup = (ViewGroup) nightSettingGroup.findViewById(2);
		if(nightGroup!=null&&themeGroup!=null&&fullGroup!=null) {
			ImageView nightIcon = (ImageView_TH) nightGroup.findViewById(R.id.menu_item_image);
			ImageView themeIcon = (ImageView_TH) themeGroup.findViewById(R.id.menu_item_image);
			ImageView fullIcon = (ImageView_TH) fullGroup.findViewById(R.id.menu_item_image);

			if (nightIcon != null) {
				nightIcon.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
			}
			if (themeIcon != null) {
				themeIcon.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
			}
			if (fullIcon != null) {
				fullIcon.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
			}
		}
	}

	/**
	 * Descriptions are set by key through Util; the add-to-shelf, discount and listen views get
	 * none here.
	 */
	public final void setTitleContentDescriptions() {
		Util.setContentDesc(backButton, "back_button");
		Util.setContentDesc(packageOrderText, "order");
		Util.setContentDesc(moreButton, "more_button");
		Util.setContentDesc(rootLayout, "window_title_bar");
	}

	public ReadMenu_Bar(Activity context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ReadMenu_Bar(Activity context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReadMenu_Bar(Activity context) {
		super(context);
	}

	public ReadMenu_Bar(Activity context, boolean showBBS) {
		super(context);
	}

	public OnClickListener nightClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (nightButton != null) {
				// The listener gets the new state first and only then does nightMode flip, so the
				// icon swap in the end callback reads the new value.
				brightListener.onSwitchNight(!nightMode);
				nightMode = !nightMode;
				// Drops the button 170dp with an anticipate-overshoot over 500ms, and fill-after
				// holds it down until the rise starts. The button is disabled from the drop's
				// start to the rise's end, so repeated taps cannot stack.
				TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, Util.dipToPixel(getContext(), 170));
				translateAnimation.setInterpolator(new AnticipateOvershootInterpolator(2));
				translateAnimation.setFillAfter(true);
				translateAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						nightButton.setEnabled(false);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Example: switching from day to night leaves nightMode true here, so the
						// day icon is shown.
						if (nightMode) {
							nightButton.setImageResource(R.drawable.menu_day_icon);
							Util.setContentDesc(nightButton, "daylight_mode_button");
						} else {
							nightButton.setImageResource(R.drawable.menu_night_icon);
							Util.setContentDesc(nightButton, "night_mode_button");
						}
						TranslateAnimation nightInAnimation = new TranslateAnimation(0, 0, Util.dipToPixel(getContext(), 170), 0);
						nightInAnimation.setInterpolator(new OvershootInterpolator(2));
						nightInAnimation.setDuration(500);
						nightInAnimation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								nightButton.setEnabled(true);
							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}
						});
						nightButton.startAnimation(nightInAnimation);

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
				translateAnimation.setDuration(500);
				nightButton.startAnimation(translateAnimation);

			}
		}
	};
	public boolean inBookEndRecommendPage = false;
	public OnClickListener menuClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// A double-click filter with argument 0 may drop the tap. Otherwise the tag becomes
			// the type, and the position passed is the clicked view's left edge in its parent and
			// the title bar's bottom; a view at left 600 with the bar bottom at 150 reports (600,
			// 150).
			if (Util.doubleClickFilter(0L)) {
				return;
			}
			int type = (Integer) v.getTag();
			int top = mTitleBarLayout.getBottom();
			int left = v.getLeft();
			if (menuBarListener != null) {
				menuBarListener.onMenuBar(getId(), type, left, top);
			}
		}
	};
	/**
	 * Only logs; the listener exists so the title bar consumes taps.
	 */
	public static void onLayoutClick(View v) {
		LOG.E("menu", "click title");
	}

	public static void onGroupClick(View v) {
		LOG.E("menu", "click");
	}

	/**
	 * 杂志模式设置，此菜单无需处理
	 */
	public void setMagazineMode(boolean isMagazine) {
	}

	public void releaseResources() {

	}

	@Override
	public void onCloseAnimation() {
		// A second call while closing is set returns at once. Otherwise the listener is told
		// first, then the base close runs and the title slides out to the top; closing is reset
		// only when that slide ends.
		if (closing) {
			return;
		}
		closing = true;
		menuListener.onMenuClose();
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
		super.onCloseAnimation();
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				closing = false;
			}
		});
		onCloseTitleAnimation(animation);
		//关闭菜单时将remindView隐藏
		AlphaAnimation animationRemind = new AlphaAnimation(1, 0);
		animationRemind.setFillAfter(true);
		animationRemind.setDuration(200);
		// Fades the jump remind view out over 200 ms. Fill-after keeps it transparent once the
		// fade ends. The bar's own close ends with its bottom slide, so the fade does not report it.
		if (remindView != null) {
			remindView.startAnimation(animationRemind);
		}
		//夜间按钮播放退场动画
		if (nightButton != null) {
			// Fill-after keeps the toggle in its exit end state. It is not set GONE, so the next
			// onEnterAnimation slide-in shows it again.
			Animation nightOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
			nightOutAnimation.setFillAfter(true);
			nightButton.startAnimation(nightOutAnimation);
		}
		// The close event, with the book's id and name, is logged only once bookItem has been set.
		if(bookItem != null) {
			BEvent.firebaseEvent("book_read_click", "book_close_menu", String.valueOf(bookItem.mBookID), bookItem.mName);
		}
	}

	@Override
	public void onEnterAnimation() {
		// Shares the guard with onCloseAnimation, so opening is ignored while either animation
		// runs, and isClosing reports true during the open slide.
		if (closing) {
			return;
		}
		closing = true;
		menuListener.onMenuOpen();
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// The toggle appears only after the title has slid in, rising 170dp with an
				// overshoot over 500ms.
				closing = false;

				//菜单弹出后显示夜间按钮，并从下方弹入
				nightButton.setVisibility(View.VISIBLE);
				TranslateAnimation nightInAnimation = new TranslateAnimation(0, 0, Util.dipToPixel(getContext(), 170), 0);
				nightInAnimation.setInterpolator(new OvershootInterpolator(2));
				nightInAnimation.setDuration(500);
				nightButton.startAnimation(nightInAnimation);
			}

		});
		super.onEnterAnimation();
		onStartTitleAnimation(animation);//title 移入显示逻辑
		//准备remindView的淡入动画，并先隐藏remindView
		fadeInAnimation = new AlphaAnimation(0, 1);
		fadeInAnimation.setFillAfter(true);
		fadeInAnimation.setDuration(200);
		remindView.setVisibility(View.GONE);

	}

	public void updateNightIcon() {
		// Shows the switch icon opposite to the current state, the day switch when night is
		// enabled, in the setting group's child with id 1, then tints it as applyTintColors does;
		// returns with no change when that child holds no image.
		boolean nightState = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
		ViewGroup nightSettingGroup = (ViewGroup) getRootView().findViewById(R.id.tag_setting_night);
		ViewGroup view = (ViewGroup) nightSettingGroup.findViewById(1);
		ImageView img = (ImageView_TH) view.findViewById(R.id.menu_item_image);
		if (img == null) {
			return;
		}
		if (nightState) {
			img.setBackgroundResource(R.drawable.icon_setting_switch_day);
		} else {
			img.setBackgroundResource(R.drawable.icon_setting_switch_night);
		}
		img.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
	}



	public void setBarPadding(int padding) {
		// Sets only the top padding of the title bar and clears any left, right and bottom
		// padding.
		mTitleBarLayout.setPadding(0, padding, 0, 0);
	}

	public void setIRedPointListener(WindowMenu_Bar.IRedPointListener l) {
		redPointListener = l;
	}

	public void setInBookEndRecommendPage(boolean inForceRecommendPage) {
		// build reads this for the add-to-shelf and more buttons, so set it before build;
		// setPackageOrderDiscount reads it on every call.
		this.inBookEndRecommendPage = inForceRecommendPage;
	}

	public void setListenerBright(ListenerBright l) {
		brightListener = l;
	}



	public void setListenerMenuBar(ListenerMenuBar l) {
		menuBarListener = l;
	}

	public void setMenuOpenCloseListener(MenuOpenCloseListener l) {
		menuListener = l;
	}

	public void setNextTextViewEnable(boolean enable) {
		if (nextChapterView != null) {
			// Enabled shows the font colour at 0.7 and disabled at 0.2; without a next-chapter
			// view nothing happens.
			float alpha = enable ? 0.7f : 0.2f;
			nextChapterView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(alpha));
		}
	}

	public void setNightCheck(boolean check) {
		this.nightMode = check;
	}
	public void hidePackageOrder(){
		// The null checks let these run before build with no effect.
		if(packageOrderText != null){
			packageOrderText.setVisibility(View.GONE);
		}
	}
	public void showPackageOrder(){
		if(packageOrderText != null){
			packageOrderText.setVisibility(View.VISIBLE);
		}
	}
	public void setPackageOrderDiscount(String s){
		// Example: a non-empty string outside the recommend page and outside subscription or
		// membership mode shows the label with that text. In those modes the label is left as it
		// is, which build already made GONE. A null or empty string, or the recommend page, hides
		// it. discountText is used unchecked, so build must have run.
		if(!TextUtils.isEmpty(s)&&!inBookEndRecommendPage){
			if(!APP.isSubscribeMode()&&!APP.isMembershipMode()){
				discountText.setVisibility(View.VISIBLE);
				discountText.setText(s);
			}
		}else{
			discountText.setVisibility(View.GONE);
		}

	}
	public void setPreTextViewEnable(boolean enable) {
		if (preChapterView != null) {
			float alpha = enable ? 0.7f : 0.2f;
			preChapterView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(alpha));
		}

	}

	public void setRemindVisible(int visibility) {
		// The fade plays only on a GONE to VISIBLE change. For example, VISIBLE while already
		// VISIBLE just sets visibility again, and an INVISIBLE to VISIBLE change also skips the
		// fade.
		if (remindView != null && remindView.getVisibility() == View.GONE && visibility == View.VISIBLE) {
			remindView.startAnimation(fadeInAnimation);
		}
		if (remindView != null) {
			remindView.setVisibility(visibility);
		}
	}

	//隐藏TTS图标
	public void hideTtsButton() {
		// ttsButton is null before build, so an earlier call does nothing.
		if(ttsButton != null)
		{
			ttsButton.setVisibility(View.GONE);
		}
	}

}

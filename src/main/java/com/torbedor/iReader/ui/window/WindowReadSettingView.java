/*
 * Builds the reading settings window's three pages: brightness and background themes, font size
 * and styles, and auto page turning with screen orientation. The host passes in the theme, style
 * and layout maps, the current selections, the slider values and the listeners. Each panel builds
 * its page from that state and reports user choices through those listeners. Panels also keep
 * their own selection fields in step, such as the selected tile index, the font size and the
 * layout mode. The inner panels reach the window's maps and selection strings through the static
 * accessors at the end of the class.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import themes.ThemeInfo;
import readtheme.ReadTheme;
import bl.ReaderHelper;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.setting.DisplayManagerActivity;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageViewStyle;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import select.OnItemSelectedListener;
import reader.BaseReader;
import font.FontChangeListener;
import language.LanguageUtil;
import pm.StringUtil;

/**
 * Settings window with three pages: brightness and themes, font size and styles, and auto page
 * turning. The three create*Panel methods must run before the pages are built, because
 * getViewpagerViews and populateContent use the panel fields directly.
 */
public class WindowReadSettingView extends BaseReadTabWindow
{
	/**
	 * Reader this window belongs to; it is read for book IDs in analytics events and for the
	 * isReady check that gates the orientation switch.
	 */
	public BaseReader reader;
	public AutoTurnPanel autoTurnPanel;
	public LightPanel lightPanel;
	public FontPanel fontPanel;
	/**
	 * Maps of ThemeInfo for background themes, text styles and layouts. The panels iterate them in
	 * the map's own order, so that order decides the order of the tiles on screen.
	 */
	public Map<String, ThemeInfo> themes;
	public Map<String, ThemeInfo> styles;
	public Map<String, ThemeInfo> layouts;
	/**
	 * File names of the current theme, style and layout; the panels compare them against
	 * ThemeInfo.fileName to mark the selected entry.
	 */
	public String theme;
	public String style;
	public String layout;
	public boolean active = true;
	
	public List<Integer> tabIconList;
	
	/**
	 * Positions in the list returned by getTabsResource: 0 to 2 are the normal tab icons, 3 to 5
	 * the selected ones.
	 */
	public static final int TAB_LIGHT = 0;
	public static final int TAB_FONT = 1;
	public static final int TAB_STYLE = 2;
	public static final int TAB_LIGHT_SELECTED = 3;
	public static final int TAB_FONT_SELECTED = 4;
	public static final int TAB_STYLE_SELECTED = 5;
	
	public List<Integer> tabIcons;
	
	/**
	 * Only the reader is stored here; the panel fields stay null until the matching create*Panel
	 * method runs.
	 */
	public WindowReadSettingView(Context c, BaseReader reader)
	{
		super(c);
		this.reader = reader;
	}
	
	/**
	 * Page order is brightness at 0, font at 1 and auto turn at 2, which is why the listeners
	 * below open position 1 to show the font page.
	 */
	@Override
	public List<View> getViewpagerViews()
	{
		View font = fontPanel.createFontView();
		View bright = lightPanel.createLightView();
		View autoPlay = autoTurnPanel.createView();
		
		ArrayList<View> views = new ArrayList<View>();
		views.add(bright);
		views.add(font);
		views.add(autoPlay);
		return views;
	}

	/**
	 * Returns a new empty list each call and also keeps it in tabIconList.
	 */
	@Override
	public List<Integer> getTabResource()
	{
		tabIconList = new ArrayList<Integer>();
		return tabIconList;
	}

	/**
	 * Builds a new list on each call. The first three entries are the normal tab icons and the
	 * last three the selected ones, in the same order as the TAB_* constants.
	 */
	@Override
	public List<Integer> getTabsResource() {
		tabIcons = new ArrayList<Integer>();
		
		tabIcons.add(R.drawable.icon_setting_tab_light);
		tabIcons.add(R.drawable.icon_setting_tab_font);
		tabIcons.add(R.drawable.icon_setting_tab_style);
		tabIcons.add(R.drawable.icon_setting_tab_light_select);
		tabIcons.add(R.drawable.icon_setting_tab_font_select);
		tabIcons.add(R.drawable.icon_setting_tab_style_select);
		
		return tabIcons;
	}

	public void saveState()
	{
	}

	/**
	 * Opens the font page once the pager has laid out, clears the auto-turn box, and recomputes
	 * the style button margins for the current orientation.
	 */
	@Override
	public void populateContent()
	{
		// Switching pages before the first layout pass may not take effect, so the switch waits
		// for the layout callback. The listener removes itself so it fires only once.
		viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				viewPager.setCurrentItem(1, false);
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);  
			}
		});
		// If the checked-change listener from AutoTurnPanel.createView is already attached and the
		// box was checked, this also writes false to the auto-turn read config.
		autoTurnPanel.uncheck();
		fontPanel.updateMargins();
	}
	
	@Override
	public void build(int tab) {
		// The current reader theme is applied to the tab bar only after the base class has built
		// it.
		super.build(tab);
		ReaderHelper.apply(tabContainer, ReaderHelper.getCurrentTheme());
	}

	@Override
	public void close() {
		super.close();
	}

	/**
	 * Font page: size slider, traditional Chinese toggle, horizontal or vertical layout toggle,
	 * and style buttons. Results go to fontListener and styleListener.
	 */
	public class FontPanel
	{
		
		public FontChangeListener fontListener;
		public OnItemSelectedListener styleListener;
		public View fontSettingView;
		
		public ImageView layoutButton;
		public ImageView languageButton;
		//是否是繁体
		public boolean traditional = false;
		public int languageMode;
		
		public int layoutMode = 1;//0-不可切换 1-横排 2-竖排
		public Slider fontSlider;
		public LinearLayout styleContainer;
		/**
		 * Last font size delivered through fontHandler, or set by setFontState; the slider
		 * listener compares new values against it.
		 */
		public int fontSize;
		public int selectedStyleIndex;
		public static final int TAB_INDEX_FONT = 2;
		
		public float readRatio;
		public FontPanel(int langMode, int vLayoutMode)
		{
			languageMode = langMode;
			layoutMode = vLayoutMode;
		}
		
		/**
		 * Debounces slider moves: each move replaces the pending message and posts a new one 30 ms
		 * later, so a quick drag delivers only its last value. The no-argument Handler binds to
		 * the looper of the thread that creates the panel.
		 */
		public Handler fontHandler = new Handler()
		{
			@Override
			public void handleMessage(android.os.Message msg) {
				int value = msg.getData().getInt("value");
				// fontSize is updated even when no listener is set or the reader activity is gone,
				// so the next slider comparison uses the latest value.
				fontSize = value;
				if(fontListener != null)
				{
					// Only forwards the size while the current activity is
					// Activity_BookBrowser_TXT and is not finishing.
					if (APP.getCurrActivity() == null || !(APP.getCurrActivity() instanceof Activity_BookBrowser_TXT)) {
						return;
					}
					
					if (APP.getCurrActivity().isFinishing()) {
						return;
					}
					
					fontListener.onFontSizeChanged(fontSize);
				}	
			};
			
		};
		
		/**
		 * Disables the button whose ThemeInfo file name matches the given style and enables all
		 * others, so the active style cannot be clicked again. A null style leaves everything
		 * unchanged.
		 */
		public final void updateStyleSelection(ThemeInfo style)
		{
			if(style == null)
				return;
			int count = styleContainer == null ? 0 : styleContainer.getChildCount();
			for(int i = 0; i < count; ++i)
			{
				View img = styleContainer.getChildAt(i);
				ThemeInfo item = (ThemeInfo) img.getTag();
				boolean clicked = style.fileName.equals(item.fileName);
				img.setEnabled(!clicked);
				
				if(clicked)
				{
					// Descriptions here use the 0-based child position i.
					Util.setContentDesc(img, "horizontal_spacing_" + i + "/on");
				}
				else
				{
					Util.setContentDesc(img, "horizontal_spacing_" + i + "/off");
				}
				img.postInvalidate();
			}
		}
		
		/**
		 * Starts at child 1, so the first style button keeps no left margin, matching
		 * createFontView. The cast works because the buttons were added with
		 * LinearLayout.LayoutParams, a MarginLayoutParams subclass.
		 */
		public void updateMargins() {
			for (int i = 1; i < styleContainer.getChildCount(); i++) {
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) styleContainer.getChildAt(i).getLayoutParams();
				params.leftMargin = computeMargin();
				styleContainer.getChildAt(i).setLayoutParams(params);
			}
		}
		
		/**
		 * In landscape the gap is a third of the display width minus 40dp. For example, a 1920 px
		 * wide display at a density of 3 gives (1920 - 120) / 3 = 600 px. Any other requested
		 * orientation, or no current activity, gives 20dp.
		 */
		public final int computeMargin() {
			int margin;
			if (APP.getCurrActivity() != null) {
				// Only an exact SCREEN_ORIENTATION_LANDSCAPE request counts; other landscape
				// variants fall to the 20dp branch.
				if (APP.getCurrActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					margin = (DeviceInfor.DisplayWidth() - Util.dipToPixel(getContext(), 40)) / 3;
				} else {
					margin = Util.dipToPixel(getContext(), 20);
				}
			} else {
				margin = Util.dipToPixel(getContext(), 20);
			}
			
			return margin;
		}
		
		/**
		 * Must be called before createFontView, because the slider's initial position comes from
		 * fontSize.
		 */
		public void setFontState(int fontSize, FontChangeListener fontListener)
		{
			this.fontSize = fontSize;
			this.fontListener = fontListener;
		}

		/**
		 * Linear search of the layouts map by file name; returns the first match or null. A null
		 * layout argument or a null layouts map throws.
		 */
		public ThemeInfo findStyle(String layout)
		{
			Map<String, ThemeInfo> styles = getLayouts(WindowReadSettingView.this);
			for(Map.Entry<String, ThemeInfo> entry : styles.entrySet())
			{
				ThemeInfo s = entry.getValue();
				if(layout.equals(s.fileName))
					return s;
			}
			return null;
		}
		
		/**
		 * Inflates the font page and fills in its slider range, its toggles and one button per
		 * built-in style. The slider handles font size, the toggle buttons go through
		 * actionClickListener and the style buttons through styleClickListener.
		 */
		public View createFontView()
		{
			ViewGroup layout = (ViewGroup) mInflater.inflate(R.layout.window_read_setting_font, null);
			int min = 0;
			int max = 0;
			// Slider limits are physical sizes converted to pixels: 0.08 to 0.3 inch on phones and
			// other devices, 0.15 to 0.4 inch on tablets.
			switch (DeviceInfor.deviceType) {
			case PHONE:
				min = Util.inToPixel(APP.getAppContext(), 0.08f);
				max = Util.inToPixel(APP.getAppContext(), 0.3f);
				break;
			case PAD:
				min = Util.inToPixel(APP.getAppContext(), 0.15f);
				max = Util.inToPixel(APP.getAppContext(), 0.4f);
				break;
			default:
				min = Util.inToPixel(APP.getAppContext(), 0.08f);
				max = Util.inToPixel(APP.getAppContext(), 0.3f);
				break;
			}
			
			fontSlider = (Slider) layout.findViewById(R.id.slider_font_size);
			fontSlider.setValueRange(min, max, false);
			// Passing false as the last argument, as with the range above, sets the initial
			// position without user-style animation.
			fontSlider.setValue(fontSize, false);

			fontSlider.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
				
				@Override
				public void onPositionChanged(Slider view, boolean fromUser,
						float oldPos, float newPos, int oldValue, int newValue) {
					if (reader != null && reader.getBookItem() != null && reader.getBookItem().mBookID > 0) {
						// Compares against the last delivered size, not the previous slider
						// position, to pick an up or down analytics event. Events are sent only
						// for books with a positive ID.
						if (newValue > fontSize) {
							BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_up", null);
						} else if (newValue < fontSize) {
							BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_down", null);
						}
					}
					
					Message msg = fontHandler.obtainMessage();
					msg.what = 1;
					Bundle b = new Bundle();
					b.putInt("value", newValue);
					msg.setData(b);
					// Removing pending messages with what 1 before posting is what makes the 30 ms
					// delay a debounce rather than a queue.
					fontHandler.removeMessages(1);
					fontHandler.sendMessageDelayed(msg, 30);
				}
			});
			
			final ImageView subBut = (ImageView) layout.findViewById(R.id.slider_font_sub);
			ImageView addBut = (ImageView) layout.findViewById(R.id.slider_font_add);
			OptionUtils.initSeekBarIcon(subBut, addBut, fontSlider);
			
			// Language mode 1 means traditional Chinese is on; any other value means off.
			traditional = languageMode == 1;

			languageButton = (ImageView) layout.findViewById(R.id.read_style_language);
			languageButton.setOnClickListener(actionClickListener);
			if(traditional)
			{
				languageButton.setImageResource(R.drawable.icon_fan_select);
				Util.setContentDesc(languageButton, "traditional_chinese/on");
			}else
			{
				languageButton.setImageResource(R.drawable.icon_fan);
				Util.setContentDesc(languageButton, "traditional_chinese/off");
			}
			layoutButton = (ImageView) layout.findViewById(R.id.read_style_h_v_layout);
			layoutButton.setOnClickListener(actionClickListener);

			// Modes 0 (switch disabled) and 1 (horizontal) show the same unselected icon; only
			// mode 2 shows vertical as selected.
			if(layoutMode == 0)
			{
				layoutButton.setImageResource(R.drawable.icon_shu);
				Util.setContentDesc(layoutButton, "vertical_layout/off");
			}
			else if(layoutMode == 1)
			{
				layoutButton.setImageResource(R.drawable.icon_shu);
				Util.setContentDesc(layoutButton, "vertical_layout/off");
			}
			else
			{
				layoutButton.setImageResource(R.drawable.icon_shu_select);
				Util.setContentDesc(layoutButton, "vertical_layout/on");
			}

			//隐藏繁体
			if (!"zh-cn".equals(LanguageUtil.getLanguage())
			 && !"zh-tw".equals(LanguageUtil.getLanguage())) {
				// Both the language and layout toggles are hidden unless the app language is zh-cn
				// or zh-tw.
				languageButton.setVisibility(View.GONE);
				layoutButton.setVisibility(View.GONE);
			}
			styleContainer = (LinearLayout) layout.findViewById(R.id.read_Style);
			Map<String, ThemeInfo> styleMap = getStyles(WindowReadSettingView.this);
			if(styleMap != null)
			{
				boolean layed = false;//用于是否是第一次计算偏移
				int index = 0;
				for(Map.Entry<String, ThemeInfo> entry : styleMap.entrySet())//添加样式点击事件
				{
					
					ImageView imageButton = null;
					ThemeInfo s = entry.getValue();
					boolean checked = false;
					
					// After the inversion on the next line, checked is true for every style other
					// than the current one, so the !checked branches below handle the active
					// style.
					if(s.fileName.equals(getStyle(WindowReadSettingView.this)))
						checked = true;
					else checked = false;
					checked = !checked;
					String summary = APP.getLocalizedName(s.name, APP.getString(R.string.def));
					// 过滤网络样式  过滤用户样式
					if (summary.equals(APP.getString(R.string.web)) || s.fileName.startsWith("theme_user")) {
						continue;
					}
					
					// Zero width with weight 1 makes the buttons share the row evenly; the height
					// is fixed at 35dp.
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, Util.dipToPixel(getContext(), 35));
					param.weight = 1;
					param.gravity = Gravity.CENTER_VERTICAL;
						
					// The first button actually added gets no margin, because layed turns true
					// only after a button is created.
					if(layed) {
						param.leftMargin = computeMargin();
					}
					
					// Only the publish, fresh and default summaries get a button; any other
					// summary leaves imageButton null and is skipped below without advancing
					// index.
					if(summary.equals(APP.getString(R.string.publish)))
					{
						imageButton = new ImageViewStyle(getContext());
						imageButton.setImageResource(R.drawable.read_style_jingpin_selector);
					}
					else if(summary.equals(APP.getString(R.string.web)))
					{
					}
					else if(summary.equals(APP.getString(R.string.fresh)))
					{
						imageButton = new ImageViewStyle(getContext());
						imageButton.setImageResource(R.drawable.read_style_qingshuang_selector);
					}
					else if(summary.equals(APP.getString(R.string.def)))
					{
						imageButton = new ImageViewStyle(getContext());
						imageButton.setImageResource(R.drawable.read_style_def_selector);
					}
					if(imageButton == null)
						continue;
					// The active style's button starts disabled, and its position among the added
					// buttons is recorded as selectedStyleIndex.
					if(!checked)
					{
						selectedStyleIndex = index;
						imageButton.setEnabled(false);
					}
					layed = true;
					index++;
					
					LOG.I("LOG", "mStyleMap summary:" + s.name + " " + s.fileName + "  " + summary);
					if(imageButton != null)
					{
						
						imageButton.setBackgroundResource(R.drawable.read_style_bg_selector);
						imageButton.setOnClickListener(styleClickListener);
						imageButton.setTag(s);
						
						// index has already been advanced here, so these descriptions are 1-based
						// (the first button gets horizontal_spacing_1), unlike the 0-based ones
						// set by updateStyleSelection.
						if(checked)
						{
							Util.setContentDesc(imageButton, "horizontal_spacing_" + index + "/off");
						}else
						{
							Util.setContentDesc(imageButton, "horizontal_spacing_" + index + "/on");
						}
						
						styleContainer.addView(imageButton, param);
					}
				}
			}
			
			fontSettingView = layout.findViewById(R.id.read_setting_font);
			fontSettingView.setOnClickListener(actionClickListener);
			TextView fontSettingDesc = (TextView) layout.findViewById(R.id.read_setting_font_desc);
			// Registers another one-shot listener that also opens page 1 after layout.
			viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() {
					viewPager.setCurrentItem(1, false);
	                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);  
				}
			});
			Util.setContentDesc(fontSlider, "font_size_seekbar");
			Util.setContentDesc(subBut, "smaller_font_button");
			Util.setContentDesc(addBut, "bigger_font_button");
			Util.setContentDesc(fontSettingView, "read_setting_font");
			return layout;
		}
		
		/**
		 * Each style button carries its ThemeInfo as its tag. The click updates which button is
		 * disabled before reporting the choice with TAB_INDEX_FONT.
		 */
		public View.OnClickListener styleClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ThemeInfo s = (ThemeInfo) v.getTag();
				updateStyleSelection(s);
				if(styleListener != null)
					styleListener.onItemSelected(s, TAB_INDEX_FONT);
			}
		};
		
		public void setStyleListener(OnItemSelectedListener l)
		{
			styleListener = l;
		}
		
		
		/**
		 * Shared by the language toggle, the layout toggle and the font settings entry, told apart
		 * by view ID.
		 */
		public View.OnClickListener actionClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if((v.getId() == R.id.read_style_language))
				{
					// The language toggle does nothing without a listener. The traditional flag
					// and the description change right away, but the icon changes only when the
					// listener returns true.
					if(fontListener != null)
					{
						if(traditional)
						{
						    traditional = false;
						    if(fontListener.onLanguageChanged(traditional))
						    {
								languageButton.setImageResource(R.drawable.icon_fan);
						    }
						    Util.setContentDesc(languageButton, "traditional_chinese/off");
						}
						else
						{
							traditional = true;
							if(fontListener.onLanguageChanged(traditional))
							{
								languageButton.setImageResource(R.drawable.icon_fan_select);
							}
							Util.setContentDesc(languageButton, "traditional_chinese/on");
						}
					}
				}else if(v.getId() == R.id.read_style_h_v_layout)
				{
					// A click with no listener, or with mode 0 (switching not allowed), shows the
					// forbidden-layout toast instead.
					if(fontListener != null && layoutMode != 0)
					{
						if(layoutMode == 1)
						{
							// layoutMode is switched before the listener is asked and is kept even
							// if the listener returns false; only the icon, description and event
							// depend on the result. For example, from mode 1 the mode becomes 2
							// and the listener receives true.
							layoutMode = 2;
							if(fontListener.onLayoutChanged(layoutMode == 2))
							{
								layoutButton.setImageResource(R.drawable.icon_shu_select);
								Util.setContentDesc(layoutButton, "vertical_layout/on");
								
								//日志事件
								if (reader != null && reader.getBookItem() != null && reader.getBookItem().mBookID > 0) {
									BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_on", null);
								}
							}
							
						}else
						{
							layoutMode = 1;
							if(fontListener.onLayoutChanged(layoutMode == 2))
							{
								layoutButton.setImageResource(R.drawable.icon_shu);
								Util.setContentDesc(layoutButton, "vertical_layout/off");
								
								//日志事件
								if (reader != null && reader.getBookItem() != null && reader.getBookItem().mBookID > 0) {
									BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_off", null);
								}
							}
						}
					} else {
						APP.showToast(R.string.book_forbiden_layout_type_change);	
					}
				}else if(v.getId() == R.id.read_setting_font) {
					// Opens font layout settings through the listener with argument 0.
					fontListener.onFontLayoutClick(0);
				}
			}

		};
				
	}
	
	/**
	 * Brightness and theme page: brightness slider, system-brightness toggle, theme tiles, a
	 * button for the custom theme and a link to display settings.
	 */
	public class LightPanel {

		public Slider brightSlider;
		public ImageView brightLeftIcon;
		public ImageView brightRightIcon;

		/**
		 * Slider range and start value, set through setValues; they must be set before
		 * createLightView reads them.
		 */
		public int maxValue;
		public int currentValue;
		public int minValue;
		public int multiplier;
		/**
		 * Toggled by sysBrightToggleListener. Its first value comes from setValues, while
		 * createLightView draws the initial icon from the read config.
		 */
		public boolean sysBrightEnabled;
		/**
		 * Child position in themeContainer of the tile whose file name matches the current theme.
		 */
		public int selectedIndex;

		public static final int TAB_INDEX_LIGHT = 1;
		public LinearLayout themeContainer;
		public ImageView themeMoreButton;
		public OnItemSelectedListener listener;
		public ListenerBright brightListener;

		public void setBrightListener(ListenerBright listener) {
			brightListener = listener;
		}

		public void setValues(int max, int min, int current, int multiplier,
				boolean sysBright) {
			this.maxValue = max;
			this.currentValue = current;
			this.multiplier = multiplier;
			this.minValue = min;
			this.sysBrightEnabled = sysBright;
		}

		/**
		 * Inflates the light page, sets up the brightness slider, and builds one tile per theme.
		 * The custom theme entry goes to the separate more button instead of a tile.
		 */
		public View createLightView() {
			ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.window_read_setting_light, null);
			themeMoreButton = (ImageView) view.findViewById(R.id.read_Theme_more);
			themeContainer = (LinearLayout) view.findViewById(R.id.read_Theme);
			brightSlider = (Slider) view.findViewById(R.id.read_bright_adjust_group_id);
			brightLeftIcon = (ImageView) view.findViewById(R.id.bright_left_icon);
			brightRightIcon = (ImageView) view.findViewById(R.id.bright_right_icon);
			View read_more_info = view.findViewById(R.id.tv_read_more_info);
			
			// With automatic brightness on, the slider is disabled and the left icon shows the
			// system-brightness state.
			boolean sysBright = ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness;	
			if(sysBright)
			{
				brightLeftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
				Util.setContentDesc(brightLeftIcon, "system_lightness_icon");
				brightSlider.setEnabled(false);
			}
			else
			{
				brightLeftIcon.setImageResource(R.drawable.menu_light_icon1);
				Util.setContentDesc(brightLeftIcon, "adjust_lightness_icon");
				brightSlider.setEnabled(true);
			}
			// Programmatic changes arrive with fromUser false, so brightChangeListener ignores
			// this initial setValue.
			brightSlider.setValueRange(minValue, maxValue);
			brightSlider.setValue(currentValue, false);
			brightSlider.setOnPositionChangeListener(brightChangeListener);
			brightLeftIcon.setOnClickListener(sysBrightToggleListener);

			themeContainer.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			param.gravity = Gravity.CENTER_VERTICAL;
			
			param.leftMargin = param.rightMargin = Util.dipToPixel(getContext(), 10);
			
			Map<String, ThemeInfo> themeMap = getThemes(WindowReadSettingView.this);
			if (themeMap != null) {
				int index = 0;
				for (Map.Entry<String, ThemeInfo> entry : themeMap.entrySet())//添加样式点击事件
				{
					
					ThemeInfo s = entry.getValue();
					LOG.I("LOG", "summary:" + s.name + " " + s.fileName);
					// checked is computed before the empty-name check, so entries with an empty
					// file name are skipped without being marked.
					boolean checked = s.fileName.equals(getTheme(WindowReadSettingView.this));
					if(TextUtils.isEmpty(s.fileName))
						continue;
					// Entries whose file name starts with theme_user set up the more button and
					// add no tile. If several exist, the last one sets its tag and state.
					if (s.fileName.startsWith("theme_user")) {// 自定义
						themeMoreButton.setTag(s);
						themeMoreButton.setSelected(checked);
						themeMoreButton.setBackgroundResource(checked ? R.drawable.menu_read_style_bg2 : R.drawable.menu_read_style_bg1);
						themeMoreButton.setOnClickListener(themeClickListener);
						if(checked)
						{
							Util.setContentDesc(themeMoreButton, "bgcolor_" + index);
						}else
						{
							Util.setContentDesc(themeMoreButton, "bgcolor_" + index);
						}
					} else {
						ImageViewStyle imageButton = new ImageViewStyle(
								getContext());
						ReadTheme theme = ReadTheme.load(s.fileName);
						Drawable drawable = null;
						
						Bitmap bitmap = null;
						// The tile image is chosen in order: the bitmap for the label, then the
						// theme's background image bitmap, then the theme's background color.
						if (!StringUtil.isNullWord(s.label)) {
							bitmap = VolleyLoader.getInstance().get(
									APP.getAppContext(), s.label);
						}
						// When there is no label bitmap and the theme uses a background image, its
						// color is set as a placeholder in case the image lookup below returns
						// nothing.
						if (bitmap == null) {
							drawable = theme.useBgImage ? new ColorDrawable(theme.bgColor)
									: null;
						}else {
							drawable = null;
						}

						if (bitmap == null && theme.useBgImage) {
							bitmap = VolleyLoader.getInstance().get(
									APP.getAppContext(), theme.bgImagePath);
						}
						// A theme without a background image and without a label bitmap falls back
						// to its solid background color.
						if (bitmap == null && drawable == null) {
							drawable = new ColorDrawable(theme.bgColor);
						}
						
						if (bitmap != null) {
							drawable = new BitmapDrawable(bitmap);
						}
						imageButton.setDrawable(drawable);
						imageButton.setShowBorder(checked);
						// selectedIndex is taken before index advances, so it matches the 0-based
						// child position used by selectStyle; the custom entry adds no child and
						// does not advance index.
						if(checked)
							selectedIndex = index;
						index++;
						// index was advanced just before, so tile descriptions here are 1-based.
						if(checked)
						{
							Util.setContentDesc(imageButton, "bgcolor_" + index);
						}else
						{
							Util.setContentDesc(imageButton, "bgcolor_" + index);
						}
						
						theme = ReadTheme.load(s.fileName);
						imageButton.setup(
								APP.mITheme
										.loadColor(R.color.color_font_Subject_Selector),
								s.name, theme.fontColor);
						LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(Util.dipToPixel(getContext(), 50), Util.dipToPixel(getContext(), 50));
						p.gravity = Gravity.CENTER;
						// Each tile sits in a wrapper that carries the ThemeInfo tag and the click
						// listener; selectStyle depends on this wrapper holding the tile as its
						// first child.
						LinearLayout ll = new LinearLayout(getContext());
						ll.addView(imageButton, p);
						ll.setTag(s);
						ll.setOnClickListener(themeClickListener);
						themeContainer.addView(ll, param);
					}
				}
				// The display settings link is wired only when a theme map was supplied.
				read_more_info.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//跳转到阅读排版Activity
						if (APP.getCurrActivity() == null) {
							return;
						}
						// Passes the current requested orientation to the display settings
						// activity, starts it for result with request code 17, and turns off the
						// transition animation.
						Intent intent = new Intent(APP.getCurrActivity(),
								DisplayManagerActivity.class);
						
						intent.putExtra("orientation", APP.getCurrActivity().getRequestedOrientation());
						APP.getCurrActivity().startActivityForResult(intent, 17);
						Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);
					}
				});
			}
			Util.setContentDesc(read_more_info, "show_info");
			Util.setContentDesc(brightSlider, "read_bright_seekbar");
			Util.setContentDesc(brightRightIcon, "enhance_lightness_button");
			Util.setContentDesc(themeMoreButton, "more_color_settings");
			return view;
		}

		/**
		 * Serves both the theme tiles and the more button; each carries its ThemeInfo as its tag.
		 * The selection is redrawn before being reported with TAB_INDEX_LIGHT.
		 */
		public View.OnClickListener themeClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ThemeInfo s = (ThemeInfo) v.getTag();
				selectStyle(s);
				if (listener != null)
					listener.onItemSelected(s, TAB_INDEX_LIGHT);
			}
		};

		public void setListener(OnItemSelectedListener l) {
			listener = l;
		}

		/**
		 * Only changes the window's stored theme name; no tile is redrawn.
		 */
		public void applyTheme(String path) {

			WindowReadSettingView.setTheme(WindowReadSettingView.this, path);
		}

		/**
		 * Shows the border only on the tile whose file name matches, and records its position. The
		 * more button is marked selected exactly when the style is a theme_user entry. A null
		 * style changes nothing.
		 */
		public final void selectStyle(ThemeInfo style) {
			if (style == null)
				return;
			int count = themeContainer == null ? 0 : themeContainer
					.getChildCount();
			for (int i = 0; i < count; ++i) {
				// Assumes every child is a wrapper from createLightView whose first child is an
				// ImageViewStyle.
				LinearLayout c = (LinearLayout) themeContainer.getChildAt(i);
				ThemeInfo curr = (ThemeInfo) c.getTag();
				ImageViewStyle img = (ImageViewStyle) c.getChildAt(0);
				boolean selected = style.fileName.equals(curr.fileName);
				img.setShowBorder(selected);
				if(selected) {
					Util.setContentDesc(img, "bgcolor_" + i);
				} else{
					Util.setContentDesc(img, "bgcolor_" + i);
				}
				if (selected)
					selectedIndex = i;
				img.postInvalidate();
			}
			themeMoreButton.setSelected(style.fileName.startsWith("theme_user"));
			themeMoreButton.setBackgroundResource(style.fileName.startsWith("theme_user")?R.drawable.menu_read_style_bg2:R.drawable.menu_read_style_bg1);
		}

		/**
		 * Flips the stored flag, tells the brightness listener, then updates the icon and the
		 * slider state.
		 */
		public View.OnClickListener sysBrightToggleListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sysBrightEnabled = !sysBrightEnabled;
				brightListener.onSwitchSys(sysBrightEnabled);
				updateSysBright(sysBrightEnabled);
			}
		};

		public void updateSysBright(boolean enabled) {
			if (enabled) {
				brightLeftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
				brightSlider.setEnabled(false);
				// The tip toast appears only the first time system brightness is turned on; the
				// shown flag is saved under is_sys_bright_tip.
				if(!SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false)) {
					APP.showToast(R.string.change_sys_bright_tip);
					SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true);
				}
				Util.setContentDesc(brightLeftIcon, "system_lightness_icon");
			} else {
				brightLeftIcon.setImageResource(R.drawable.menu_light_icon1);
				brightSlider.setEnabled(true);
				Util.setContentDesc(brightLeftIcon, "adjust_lightness_icon");
			}

		}

		public Slider.OnPositionChangeListener brightChangeListener = new Slider.OnPositionChangeListener() {

			@Override
			public void onPositionChanged(Slider view, boolean fromUser,
					float oldPos, float newPos, int oldValue, int newValue) {
				// Only drags by the user update currentValue and reach the listener.
				if (!fromUser)
					return;
				currentValue = newValue;
				if (brightListener != null)
					brightListener.onChangeBright(currentValue);
			}
		};

	}
	
	/**
	 * Auto turn page: an auto-turn checkbox, a landscape checkbox and a reading-mode entry.
	 * Results go to dismissListener and clickListener.
	 */
	public class AutoTurnPanel
	{
		public View.OnClickListener clickListener;
		public CheckBox autoTurnCheck;
		
		public View.OnClickListener dismissListener;
		/**
		 * Both listeners must be set before the user interacts, because they are called without
		 * null checks.
		 */
		public View createView()
		{
			ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.window_read_setting_auto, null);
			View autoCheckContent = view.findViewById(R.id.window_read_setting_auto_screen_check_content);
			View screenContent = view.findViewById(R.id.window_read_setting_screen_mode_content);
			final CheckBox screenCheck = (CheckBox) view.findViewById(R.id.window_read_setting_screen_mode);
			View autoReadView = view.findViewById(R.id.window_read_setting_read_mode);
			autoTurnCheck = (CheckBox) view.findViewById(R.id.window_read_setting_auto_screen_check);
			autoTurnCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mAutoTurnPage);
			// The landscape box takes its state from the saved direction only when the reader is
			// not yet ready; otherwise it keeps the state from the layout file.
			if(!getReader(WindowReadSettingView.this).isReady()) {
				screenCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mScreenDirection == 1);
			}
			Util.setContentDesc(autoCheckContent, "auto_paging");
			if(screenCheck.isChecked()) {
				Util.setContentDesc(screenContent, "horizontal_screen_button/on");
			}else{
				Util.setContentDesc(screenContent, "horizontal_screen_button/off");
			}
			Util.setContentDesc(autoReadView, "paging_mode");
			final ConfigChanger changer = new ConfigChanger();
			// Clicking a row toggles its checkbox, which then fires the checked-change listener
			// below. Any other view, here the reading-mode entry, dismisses through
			// dismissListener.
			View.OnClickListener ocl = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(v == autoCheckContent)
					{
						autoTurnCheck.setChecked(!autoTurnCheck.isChecked());
					}else if (v == screenContent) {
						// The orientation can change only while the reader is not ready; otherwise
						// a toast explains the limit and the box stays as it is.
						if (!getReader(WindowReadSettingView.this).isReady()) {
							screenCheck.setChecked(!screenCheck.isChecked());
							
							if(screenCheck.isChecked())
							{
								Util.setContentDesc(screenContent, "horizontal_screen_button/on");
							}
							else
							{
								Util.setContentDesc(screenContent, "horizontal_screen_button/off");
							}
						} else {
							APP.showToast(R.string.tip_read_screendir_limit);
						}	
					}else
					{
						dismissListener.onClick(v);
					}
				}
			};
			
			// Handles both checkboxes, told apart by reference: auto turn writes the read config,
			// and landscape changes the saved direction and the activity orientation.
			android.widget.CompoundButton.OnCheckedChangeListener occl = new android.widget.CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(buttonView == autoTurnCheck)
					{
						ConfigMgr.getInstance().getReadConfig().setEnableAutoTurnPage(isChecked);
						if(isChecked)
						{
							// Turning auto turn on also dismisses the window; turning it off only
							// updates the config.
							dismissListener.onClick(buttonView);
							BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_zd", null);
						}
					}else
					{
						if (APP.isMultiScreen()) {
							APP.showToast(R.string.not_support_switch_in_multi_screen);
							// Multi-screen mode reverts the box. The listener is detached during
							// the revert so that setChecked does not call back into this method.
							buttonView.setOnCheckedChangeListener(null);
							buttonView.setChecked(!isChecked);
							buttonView.setOnCheckedChangeListener(this);
							return;
						}
						
						if(isChecked)
						{
							// Direction 1 means landscape and 0 means portrait, matching the check
							// in createView.
							changer.setScreenDirection(1);
							BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_hp", null);
						}else
						{
							changer.setScreenDirection(0);
						}
						APP.getCurrActivity().setRequestedOrientation(isChecked ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						// The host is told after the orientation request has been made.
						clickListener.onClick(buttonView);
					}
				}
			};
			
			autoCheckContent.setOnClickListener(ocl);
			screenContent.setOnClickListener(ocl);
			autoReadView.setOnClickListener(ocl);
			
			autoTurnCheck.setOnCheckedChangeListener(occl);
			screenCheck.setOnCheckedChangeListener(occl);
			return view;
		}
		
		public void setClickListener(android.view.View.OnClickListener l)
		{
			clickListener = l;
		}
		
		/**
		 * Must run after createView, because autoTurnCheck is assigned there.
		 */
		public void uncheck()
		{
			autoTurnCheck.setChecked(false);
		}
		
		public void setDismissListener(android.view.View.OnClickListener l)
		{
			this.dismissListener = l;
		}
	}

	/**
	 * Each create method replaces the stored panel, so a panel made earlier no longer feeds the
	 * pages.
	 */
	public LightPanel createBrightnessPanel() {
		return lightPanel = new LightPanel();
	}

	public FontPanel createFontPanel(int languageMode, int vLayoutMode) {
		return fontPanel = new FontPanel(languageMode, vLayoutMode);
	}

	public AutoTurnPanel createAutoTurnPanel() {
		return autoTurnPanel = new AutoTurnPanel();
	}

	/**
	 * Stores the maps without copying them; later changes made by the caller show up in the tiles
	 * and buttons built afterwards.
	 */
	public void setThemeSources(Map<String, ThemeInfo> themes, Map<String, ThemeInfo> styles,
			Map<String, ThemeInfo> layouts)
	{
		this.styles = styles;
		
		this.themes = themes;
		
		this.layouts = layouts;
	}
	
	/**
	 * The argument order is theme, layout, style, which differs from the order of the assignments
	 * below.
	 */
	public void setSelectedStyles(String theme, String layout, String style)
	{
		this.style = style;
		this.layout = layout;
		this.theme = theme;
	}
	
	/**
	 * Static accessors through which the inner panels read and write the window's fields; the Map
	 * results are raw types.
	 */
	public static String getStyle(WindowReadSettingView window)
	{
		return window.style;
	}
	
	public static Map getStyles(WindowReadSettingView window)
	{
		return window.styles;
	}

	public static BaseReader getReader(WindowReadSettingView window)
	{
		return window.reader;
	}
	
	public static Map getLayouts(WindowReadSettingView window)
	{
		return window.layouts;
	}
	
	public static String getTheme(WindowReadSettingView window)
	{
		return window.theme;
	}
	
	public static Map getThemes(WindowReadSettingView window)
	{
		return window.themes;
	}
	
	public static void setTheme(WindowReadSettingView window, String theme)
	{
		window.theme = theme;
	}

}

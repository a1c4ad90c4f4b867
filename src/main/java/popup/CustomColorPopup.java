/*
 * A reading-color settings popup with two swipeable pages, a font-color grid and a
 * background-color grid, whose header tabs stay in step with the horizontal scroller. Each grid's
 * adapter prebuilds one swatch view per color from a resource array and first marks the color
 * found in the current theme. A tap highlights the swatch and reports the color to the registered
 * listener with a code: 1 for font, 0 for background. setListener can be called at any time,
 * because taps read the listener field only when they happen.
 */
package popup;

import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.torbedor.iReader.View.box.HLineSwitchAnimation;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.animation.ScrollerFullScreenHorizontal;
import com.torbedor.iReader.ui.extension.pop.item.GalleryDrawableItem;
import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;
import com.torbedor.read.R;

import app.popup.OnSizeChangedListener;

import popupbase.BasePopup;

import listener.OnChangeViewListener;

/**
 * 个性化设置对话框
 */
public class CustomColorPopup extends BasePopup
{
	public CustomColorPopup(View contentView, int width, int height)
	{
		super(contentView, width, height);
		initView(contentView);
	}
	
	public CustomColorPopup(View contentView, int width, int height, boolean focusable)
	{
		super(contentView, width, height, focusable);
		initView(contentView);
	}
	
	public CustomColorPopup(View contentView)
	{
		super(contentView);
		initView(contentView);
	}
	
	@Override
	public void initView(View contentView)
	{
		// selectedIndex is shared by both grids, so it holds the position last tapped in either
		// one.
		selectedIndex = -1;
		tabSwitch = (HLineSwitchAnimation)contentView.findViewById(R.id.custom_bg_layout_id);
		// The tab labels come from IMenu and take their text color from the active theme.
		tabSwitch.initTabs(IMenu.initReadCustomTab() , APP.mITheme.loadColor(R.color.md_text_color));
		scroller = (ScrollerFullScreenHorizontal)contentView.findViewById(R.id.setting_scroll_h);

		int[] fontArray = APP.getResources().getIntArray(R.array.custom_color_font_array);
		// The saved theme's font color is passed in so the matching swatch starts out covered.
		fontAdapter = new ColorAdapter(fontArray, ConfigMgr.getInstance().getReadConfig().mRead_Theme.fontColor);
		fontGrid = (GridView)contentView.findViewById(R.id.gridview_label_font);
		fontGrid.setAdapter(fontAdapter);

		int[] bgArray = APP.getResources().getIntArray(R.array.custom_color_bg_array);
		bgAdapter = new ColorAdapter(bgArray, ConfigMgr.getInstance().getReadConfig().mRead_Theme.bgColor);
		bgGrid = (GridView)contentView.findViewById(R.id.gridview_label_bg);
		bgGrid.setAdapter(bgAdapter);
		bgGrid.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 5));
		fontGrid.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 5));
		scroller.setOnChangeViewListener(new OnChangeViewListener()
		{
			@Override
			public void onStayView(View view)
			{}
			
			@Override
			public void onChangeView(int curScreen, View newView)
			{
				// A swipe to another page moves the tab indicator to that page's index, and a tab
				// tap scrolls the pager to the same index, so both controls always show one page.
				tabSwitch.switchTo(curScreen);
			}
		});
		
		tabSwitch.setListenerSwitchTab(new LineSwitchHLinearLayout.OnTabSwitchListener()
		{
			@Override
			public void onTabSwitch(int index)
			{
				scroller.scrollToScreen(index);
			}
		});

		fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Highlighting goes by position, so it replaces any cover set at build time by
				// color match.
				selectedIndex = position;
				fontAdapter.highlight(selectedIndex);
				// getItem returns the boxed int from the color array, and the cast unboxes it back
				// to an ARGB color value.
				int selectedColor = (Integer)fontAdapter.getItem(selectedIndex);
				// 1 表示字体颜色
				if (listener != null)
					listener.onSizeChanged(1, selectedColor);
			}
		});

		bgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				selectedIndex = position;
				bgAdapter.highlight(selectedIndex);
				int selectedColor =(Integer)bgAdapter.getItem(selectedIndex);
				// 0 表示背景颜色
				if (listener != null)
					listener.onSizeChanged(0, selectedColor);
			}
		});
	}
	
	public void setListener(OnSizeChangedListener listener)
	{
		this.listener = listener;
	}

	public void addSlideListener(ListenerSlideText listener)
	{}

	@Override
	public void onDismissed()
	{}
	
	@Override
	public void onTouchEvent(View contentView, MotionEvent event)
	{
		if (isShowing())
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// Only a touch-down whose y coordinate the base class judges to be outside the
				// content closes the popup, so taps on the grids keep it open.
				if (isTouchOutside((int)event.getY()))
					dismiss();
			}
		}
	}
	
	/**
	 * Fields are public and are filled by initView, so all of them are null until a constructor
	 * has run it.
	 */
	public OnSizeChangedListener listener;
	public HLineSwitchAnimation tabSwitch;
	public GridView fontGrid, bgGrid;
	public ColorAdapter fontAdapter, bgAdapter;
	public ScrollerFullScreenHorizontal scroller;
	
	/**
	 * 载入字体，背景
	 *
	 */
	public class ColorAdapter extends BaseAdapter
	{
		/**
		 * The views are built in the constructor, so the colors array and selectedColor must be
		 * set before buildViews runs.
		 */
		public ColorAdapter(int[] data, int selected)
		{	
			colors = data;
			selectedColor = selected;
			buildViews();
		}
		
		/**
		 * Builds one 43dp swatch per color in a vertical LinearLayout wrapper and stores it at the
		 * same index, so getView and highlight can look a view up by position.
		 */
		public final void buildViews()
		{
			int count = getCount();
			layouts = new LinearLayout[count];
			for (int i = 0; i < count; i++)
			{
				LinearLayout linear = new LinearLayout(APP.getAppContext());
				LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(Util.dipToPixel(APP.getAppContext(), 43), Util.dipToPixel(APP.getAppContext(), 43));
				lparams.gravity = Gravity.CENTER;

				linear.setOrientation(LinearLayout.VERTICAL);
				GalleryDrawableItem gallery = new GalleryDrawableItem(APP.getAppContext(), colors[i], R.drawable.pdf_thumb_border, true);
				gallery.setLayoutParams(lparams);
				// Every entry equal to the saved color is covered, so a color listed twice in the
				// array starts with two covered swatches.
				gallery.setCover(colors[i] == selectedColor);
				gallery.setRectColor(Color.BLACK);
				linear.addView(gallery);
				
				layouts[i] = linear;
			}
		}
		
		@Override
		public int getCount()
		{
			return colors == null ? 0 : colors.length;
		}

		@Override
		public Object getItem(int position)
		{
			return colors == null ? null :colors[position];
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// The prebuilt view is returned and convertView is ignored, so each position keeps the
			// same swatch instance along with its cover state.
			return layouts[position];
		}
		
		/**
		 * Covers only the swatch at index and uncovers all others; an index outside 0..count-1,
		 * such as -1, clears every cover.
		 */
		public void highlight(int index)
		{
			GalleryDrawableItem gallery;
			for (int i = 0; i < getCount(); i++)
			{
				LinearLayout linear = layouts[i];
				gallery = (GalleryDrawableItem)linear.getChildAt(0);
				if (i == index)
					gallery.setCover(true);
				else
					gallery.setCover(false);
			}
		}
		
		public int[] colors = null;
		public int selectedColor;
		public LinearLayout layouts[];
	}

	public int selectedIndex = -1;
}

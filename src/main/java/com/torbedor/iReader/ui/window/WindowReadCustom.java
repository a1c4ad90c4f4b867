/*
 * Shows a popup with two tabs, font colour and background colour, each holding a grid of colour
 * swatches loaded from resource arrays. The tab strip and a horizontal full-screen scroller follow
 * each other both ways. The swatch that matches the current theme colour starts covered. Tapping a
 * swatch covers it alone and passes its colour value to the OnSizeChangedListener with a type
 * code.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import skin.CustomBgHelper;

import com.torbedor.iReader.View.box.HLineSwitchAnimation;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.animation.ScrollerFullScreenHorizontal;
import com.torbedor.iReader.ui.extension.pop.item.GalleryDrawableItem;
import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;
import com.torbedor.read.R;

import listener.OnChangeViewListener;

import app.popup.OnSizeChangedListener;

public class WindowReadCustom extends WindowBase {

    public HLineSwitchAnimation tabSwitch;
    public ScrollerFullScreenHorizontal scroller;
    public GridView fontGrid;
    public GridView bgGrid;
    public ColorAdapter fontAdapter;
    public ColorAdapter bgAdapter;
    public OnSizeChangedListener colorListener;
    /**
     * Both grids share this index, so it holds the last position tapped in either grid; build
     * resets it to -1.
     */
    public int selectedIndex = -1;
    /**
     * Passed to each adapter only to choose the swatches' content description.
     */
    public int fontType = TYPE_FONT;
    public int bgType = TYPE_BG;
    public static final int TYPE_FONT = 1;
    public static final int TYPE_BG = 2;

    public WindowReadCustom(Context activitySupport) {
        super(activitySupport);
    }

    public WindowReadCustom(Context activitySupport, AttributeSet attrs, int defStyle) {
        super(activitySupport, attrs, defStyle);
    }

    public WindowReadCustom(Context activitySupport, AttributeSet attrs) {
        super(activitySupport, attrs);
    }

    @Override
    public void build(int id) {
        super.build(id);
        enableAnimation();
        ViewGroup vg = (ViewGroup) mInflater.inflate(R.layout.pop_read_custom_bg, null);
        CustomBgHelper.applyBackground(vg, CustomBgHelper.defaultColors());

        selectedIndex = -1;
        tabSwitch = (HLineSwitchAnimation) vg.findViewById(R.id.custom_bg_layout_id);
        tabSwitch.setLineHeight(1);
        tabSwitch.initTabs(IMenu.initReadCustomTab(), APP.mITheme.loadColor(R.color.md_text_color));

        scroller = (ScrollerFullScreenHorizontal) vg.findViewById(R.id.setting_scroll_h);

        fontAdapter = new ColorAdapter(APP.getResources().getIntArray(R.array.custom_color_font_array),
                ConfigMgr.getInstance().getReadConfig().mRead_Theme.fontColor, fontType);
        fontGrid = (GridView) vg.findViewById(R.id.gridview_label_font);
        fontGrid.setAdapter(fontAdapter);
        bgAdapter = new ColorAdapter(APP.getResources().getIntArray(R.array.custom_color_bg_array),
                ConfigMgr.getInstance().getReadConfig().mRead_Theme.bgColor, bgType);
        bgGrid = (GridView) vg.findViewById(R.id.gridview_label_bg);
        bgGrid.setAdapter(bgAdapter);
        bgGrid.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 12));
        fontGrid.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 12));
        // A swipe to page 1 calls switchTo(1) to move the tab highlight.
        scroller.setOnChangeViewListener(new OnChangeViewListener() {

            @Override
            public void onChangeView(int index, View child) {
                tabSwitch.switchTo(index);
            }

            @Override
            public void onStayView(View child) {
            }
        });
        // Tapping a tab scrolls the pager to the matching page.
        tabSwitch.setListenerSwitchTab(new LineSwitchHLinearLayout.OnTabSwitchListener() {

            @Override
            public void onTabSwitch(int newIndex) {
                scroller.scrollToScreen(newIndex);
            }
        });
        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                fontAdapter.setSelection(selectedIndex);
                // getItem returns the autoboxed int from the colour array, so the cast here always
                // succeeds.
                int value = (Integer) fontAdapter.getItem(selectedIndex);

                if (colorListener != null) {
                    colorListener.onSizeChanged(TYPE_FONT, value);
                }
            }
        });
        bgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                bgAdapter.setSelection(selectedIndex);
                int value = (Integer) bgAdapter.getItem(selectedIndex);

                if (colorListener != null) {
                    // The background grid reports type 0, not TYPE_BG, so the listener receives 1
                    // for a font colour and 0 for a background colour.
                    colorListener.onSizeChanged(0, value);
                }
            }
        });
        addButtom(vg);

    }

    /**
     * Every swatch view is built up front and kept in itemViews. That lets setSelection change
     * cover states directly on the views the grid already shows. A null colour array gives a count
     * of 0 and no views.
     */
    public class ColorAdapter extends BaseAdapter {
        public int[] colors = null;
        public LinearLayout[] itemViews;
        public int selectedColor = 0;
        public int itemType = 0;

        public ColorAdapter(int[] colorArray, int selected, int type) {
            colors = colorArray;
            this.selectedColor = selected;
            this.itemType = type;
            initViews();
        }

        public final void initViews() {
            int count = getCount();
            itemViews = new LinearLayout[count];
            for (int i = 0; i < count; i++) {
                LinearLayout linerLayout = new LinearLayout(APP.getAppContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Util.dipToPixel(APP.getAppContext(), 43),
                        Util.dipToPixel(APP.getAppContext(), 43));
                lp.gravity = Gravity.CENTER;
                linerLayout.setOrientation(LinearLayout.VERTICAL);
                GalleryDrawableItem item = new GalleryDrawableItem(APP.getAppContext(), colors[i],
                        R.drawable.pdf_thumb_border, true);
                item.setLayoutParams(lp);
                // The first cover is matched by colour value, not position, so duplicate colours
                // in the array would all start covered.
                if (colors[i] == selectedColor) {
                    item.setCover(true);
                } else {
                    item.setCover(false);
                }
                item.setRectColor(Color.BLACK);
                linerLayout.addView(item);
                // The description goes on the swatch itself, not on its LinearLayout wrapper.
                setContentDescription(item);
                itemViews[i] = linerLayout;
            }
        }

        public final void setContentDescription(View view) {
            if (itemType == TYPE_FONT) {
                Util.setContentDesc(view, "font_color");
            } else if (itemType == TYPE_BG) {
                Util.setContentDesc(view, "bgcolor");
            }
        }

        /**
         * Covers only the given index and clears the rest; passing -1 clears every swatch.
         */
        public void setSelection(int selected) {
            for (int i = 0; i < getCount(); i++) {
                // Child 0 is the GalleryDrawableItem added in initViews.
                GalleryDrawableItem ele = (GalleryDrawableItem) itemViews[i].getChildAt(0);
                if (i == selected) {
                    ele.setCover(true);
                } else {
                    ele.setCover(false);
                }
                setContentDescription(ele);
            }
        }

        @Override
        public int getCount() {
            return colors == null ? 0 : colors.length;
        }

        @Override
        public Object getItem(int position) {
            // A position outside the array throws ArrayIndexOutOfBoundsException.
            return colors == null ? null : colors[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored; returning the same view for each position keeps its cover
            // state across grid redraws.
            return itemViews[position];
        }
    }

    public void setListenerSlideText(OnClickListener listener) {
    }

    public void setListener_ColorCustom(OnSizeChangedListener listener) {
        colorListener = listener;
    }

}

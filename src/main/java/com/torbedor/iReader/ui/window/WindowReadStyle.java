/*
 * Builds a pop-up with a horizontal row of reading-theme previews and a row of reading-style
 * icons, both read from ThemeInfo maps and marked against selections matched by fileName. Callers
 * supply the maps with setMaps and the selection with setSelection before build, because build
 * reads both once and creates every item view at that point. Entries whose fileName starts with
 * "theme_user" get no cell in either row and are bound to the matching "more" text view instead.
 * Clicks go through updateThemeSelection or updateStyleSelection to refresh the highlights, then
 * reach the OnItemSelectedListener with CLICK_THEME or CLICK_STYLE.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import themes.ThemeInfo;
import readtheme.ReadTheme;

import select.OnItemSelectedListener;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageViewStyle;
import com.torbedor.read.R;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class WindowReadStyle extends WindowBase {

    public LinearLayout   themeContainer;

    public TextView       themeMoreView;

    public TextView       styleMoreView;

    public LinearLayout   styleContainer;

    /**
     * Layout entries: build only logs them, and findLayoutByPath searches them by fileName. Unlike
     * the other two maps it is read without a null check, so it must be set before build.
     */
    public Map<String, ThemeInfo>  layoutMap; 

    public Map<String, ThemeInfo>  themeMap;

    public Map<String, ThemeInfo>  styleMap;
    
    public String         selectedTheme;

    /**
     * Position of the selected theme among themeContainer's children, used to scroll it into view.
     * It keeps its last value when no theme matches.
     */
    public int            selectedThemeIndex;

    public String         selectedLayout;

    public String         selectedStyle;

    /**
     * Position of the selected style among styleContainer's children, kept the same way as
     * selectedThemeIndex.
     */
    public int            selectedStyleIndex;

    public OnItemSelectedListener listener;
    
    /**
     * Codes passed as the second argument to listener.onItemSelected. This class sends only
     * CLICK_THEME and CLICK_STYLE.
     */
    public static final int CLICK_THEME = 1;
    
    public static final int CLICK_STYLE = 2;
    
    public static final int CLICK_LAYOUT = 3;
    
    public static final int CLICK_CUSTOM = 4;


    public WindowReadStyle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowReadStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadStyle(Context context) {
        super(context);
    }

    /**
     * These values are compared with ThemeInfo.fileName. They only affect the next build, not views that
     * already exist.
     */
    public void setSelection(String theme, String layout, String style) {
        selectedStyle = style;
        selectedLayout = layout;
        selectedTheme = theme;
    }

    @Override
    public void build(int style) {
        super.build(style);

        enableAnimation();

        // The layout is inflated with no parent and handed to addButtom only after both rows are
        // filled.
        ViewGroup pop = (ViewGroup) mInflater.inflate(R.layout.pop_read_style, null);
        themeContainer = (LinearLayout) pop.findViewById(R.id.read_Theme);
        styleContainer = (LinearLayout) pop.findViewById(R.id.read_Style);
        themeMoreView = (TextView) pop.findViewById(R.id.read_Theme_more);
        styleMoreView = (TextView) pop.findViewById(R.id.read_style_more);

        themeContainer.setOrientation(LinearLayout.HORIZONTAL);

        // -2 is WRAP_CONTENT for both dimensions. This one params object, with 10dp side margins,
        // is shared by every theme and style cell.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.CENTER_VERTICAL;
        Context context = getContext();
        params.leftMargin = params.rightMargin = Util.dipToPixel(context, 10);

        Iterator<Entry<String, ThemeInfo>> iterator;
        Entry<String, ThemeInfo> entry;

        // i counts only views actually added to themeContainer, so selectedThemeIndex matches the
        // child position that scrollThemeToSelected later reads. Skipped entries and "theme_user"
        // entries do not advance it.
        int i = 0;
        if (themeMap != null)
        {
            iterator = themeMap.entrySet().iterator();

            while (iterator.hasNext())
            {
                entry = iterator.next();
                ThemeInfo item = entry.getValue();
                
                LOG.I("LOG", "summary:" + item.name + " " + item.fileName);
                boolean selected = item.fileName.equals(selectedTheme) ? true : false;
                // An entry with an empty fileName gets no view at all.
                if (TextUtils.isEmpty(item.fileName))
                    continue;
                else if (item.fileName.startsWith("theme_user"))
                {
                    // The user theme is shown by the fixed "more" view rather than a thumbnail.
                    // Its tag lets themeClickListener handle it like any other item.
                    themeMoreView.setTag(item);
                    themeMoreView.setSelected(selected);
                    themeMoreView.setOnClickListener(themeClickListener);
                    
                } else
                {
                    ImageViewStyle styleView = null;
                    Drawable preview = null;
                    Bitmap previewBitmap = null;
                    
                    styleView = new ImageViewStyle(context);

                    ReadTheme mS = ReadTheme.load(item.fileName);
                    // Preview fallback order is the thumbnail bitmap at label, then the bitmap at
                    // imagePath for image themes, and otherwise a flat fill of the theme color.
                    previewBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), item.label);

                    if (previewBitmap == null)
                    {
                        // 没有图片就 设置颜色
                        if (!mS.useBgImage)
                        {
                            preview = new ColorDrawable(mS.bgColor);
                        } else
                        {
                            previewBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), mS.bgImagePath);
                            if (previewBitmap == null)
                            {
                                preview = new ColorDrawable(mS.bgColor);
                            }
                        }
                    }
                    // This covers both the thumbnail hit and the image-path hit. When neither
                    // bitmap loads, preview already holds the color fill.
                    if (previewBitmap != null)
                    {
                        preview = new BitmapDrawable(previewBitmap);
                    }
                    
                    styleView.setDrawable(preview);
                    // On the theme row, selection is shown by a border around the thumbnail.
                    styleView.setShowBorder(selected);
                    if (selected)
                        selectedThemeIndex = i;
                    i++;
                    ReadTheme mC = ReadTheme.load(item.fileName);
                    // The caption setup gets the subject selector color and the item name,
                    // together with the theme's own fontColor read from a second load of the same
                    // theme file.
                    styleView.setup(APP.mITheme.loadColor(R.color.color_font_Subject_Selector), item.name, mC.fontColor);

                    // Each thumbnail is a fixed 50dp square centered in a wrapper LinearLayout.
                    // The wrapper carries the ThemeInfo tag and the click listener, and
                    // updateThemeSelection expects the thumbnail as the wrapper's first child.
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(Util.dipToPixel(getContext(), 50), Util.dipToPixel(
                            getContext(), 50));
                    p.gravity = Gravity.CENTER;

                    LinearLayout v = new LinearLayout(context);

                    v.addView(styleView, p);
                    v.setTag(item);
                    v.setOnClickListener(themeClickListener);

                    themeContainer.addView(v, params);
                }
            }
        }

        if (styleMap != null)
        {
            iterator = styleMap.entrySet().iterator();
            // temp plays the same role as i above, counting only views added to styleContainer.
            int temp = 0;

            while (iterator != null && iterator.hasNext())
            {
                entry = iterator.next();

                ThemeInfo item = entry.getValue();
                // The flag is inverted: selected is true for every style that does NOT match
                // selectedStyle. The code below follows this, so the matching style's icon ends up
                // disabled and the others enabled, and the "more" view is selected only when the
                // user style matches.
                boolean selected = item.fileName.equals(selectedStyle) ? false : true;

                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(Util.dipToPixel(getContext(), 45), Util
                        .dipToPixel(getContext(), 45));
                p.gravity = Gravity.CENTER;

                // The resolved display name, not fileName, picks one of four selector icons.
                // R.string.def is passed to getStringByName as its second argument.
                String name = APP.getStringByName(item.name, APP.getString(R.string.def));

                if (item.fileName.startsWith("theme_user"))
                {
                    styleMoreView.setTag(item);
                    styleMoreView.setSelected(!selected);
                    styleMoreView.setOnClickListener(styleClickListener);
                } else
                {
                    ImageViewStyle styleView = null;

                    if (name.equals(APP.getString(R.string.publish)))
                    {
                        styleView = new ImageViewStyle(getContext());
                        styleView.setImageResource(R.drawable.read_style_jingpin_selector);
                    } else if (name.equals(APP.getString(R.string.web)))
                    {
                        styleView = new ImageViewStyle(getContext());
                        styleView.setImageResource(R.drawable.read_style_wangwen_selector);
                    } else if (name.equals(APP.getString(R.string.fresh)))
                    {
                        styleView = new ImageViewStyle(getContext());
                        styleView.setImageResource(R.drawable.read_style_qingshuang_selector);
                    } else if (name.equals(APP.getString(R.string.def)))
                    {
                        styleView = new ImageViewStyle(getContext());
                        styleView.setImageResource(R.drawable.read_style_def_selector);
                    }

                    // A name that matches none of the four strings leaves the wrapper empty but
                    // still tagged and clickable. This is why updateStyleSelection tolerates a
                    // missing first child.
                    LinearLayout v = new LinearLayout(context);
                    if (styleView != null)
                    {
                        v.addView(styleView, p);
                        styleView.setEnabled(selected);
                    }

                    if (!selected)
                        selectedStyleIndex = temp;
                    temp++;

                    v.setOnClickListener(styleClickListener);
                    v.setTag(item);

                    LOG.I("LOG", "mStyleMap summary:" + item.name + " " + item.fileName + "  " + name);

                    styleContainer.addView(v, params);
                }
            }
        }
        // This loop only logs the layout entries; no layout views are built here.
        Iterator<Entry<String, ThemeInfo>> iterator1 = layoutMap.entrySet().iterator();
        while(iterator1.hasNext()){
        	Entry<String, ThemeInfo> entry1 = iterator1.next();
        	LOG.I("LOG", "mLayoutMap:" + entry1.getValue().name + " " + entry1.getValue().fileName + " " + entry1.getKey());
        }

        addButtom(pop);

        // 滚动
        scrollThemeToSelected();
        scrollStyleToSelected();
    }

    /**
     * Scrolls the theme row so the child at selectedThemeIndex is visible, by asking the enclosing
     * HorizontalScrollView to treat it as focused. themeContainer's parent must be that scroll
     * view, or the cast fails.
     */
    public void scrollThemeToSelected() {
        LinearLayout child = (LinearLayout) themeContainer.getChildAt(selectedThemeIndex);
        ((HorizontalScrollView) themeContainer.getParent()).requestChildFocus(themeContainer, child);
    }

    /**
     * Works like scrollThemeToSelected, but for the style row and selectedStyleIndex.
     */
    public void scrollStyleToSelected() {
        LinearLayout child = (LinearLayout) styleContainer.getChildAt(selectedStyleIndex);
        ((HorizontalScrollView) styleContainer.getParent()).requestChildFocus(styleContainer, child);
    }

    /**
     * Does a linear search of layoutMap values for the first entry whose fileName equals path, and
     * returns null when none matches. path must be non-null because equals is called on it.
     */
    public ThemeInfo findLayoutByPath(String path) {
        Iterator<Entry<String, ThemeInfo>> iterator = layoutMap.entrySet().iterator();
        while (iterator.hasNext())
        {
            Entry<String, ThemeInfo> entry = iterator.next();
            ThemeInfo summary = entry.getValue();
            if (path.equals(summary.fileName))
                return summary;
        }

        return null;
    }

    public void setListenerStyleItem(OnItemSelectedListener iLayoutItem) {
        this.listener = iLayoutItem;
    }

    /**
     * Note the argument order: themes, styles, then layouts. The maps are kept by reference and
     * read when build runs.
     */
    public void setMaps(Map<String, ThemeInfo> mThemeMap2, Map<String, ThemeInfo> mStyleMap2, Map<String, ThemeInfo> mLayoutMap2) {
        this.styleMap = mStyleMap2;
        this.themeMap = mThemeMap2;
        this.layoutMap = mLayoutMap2;
    }

    /**
     * Every theme wrapper and the theme "more" view share this listener, and the view's tag
     * supplies the ThemeInfo. Highlights are updated before the listener is told; with no listener
     * set, only the notification is skipped.
     */
    public android.view.View.OnClickListener themeClickListener = new android.view.View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ThemeInfo item = (ThemeInfo) v.getTag();
            updateThemeSelection(item);
            if (listener != null)
                listener.onItemSelected(item, CLICK_THEME);
        }
    };

    /**
     * Style counterpart of themeClickListener, reporting CLICK_STYLE instead.
     */
    public android.view.View.OnClickListener styleClickListener = new android.view.View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ThemeInfo item = (ThemeInfo) v.getTag();
            updateStyleSelection(item);
            if (listener != null)
                listener.onItemSelected(item, CLICK_STYLE);
        }
    };

    /**
     * Walks every theme wrapper, borders the one whose tag fileName equals item's, and records its
     * position. It then marks the "more" view selected only for a "theme_user" item. For example,
     * choosing the user theme clears every thumbnail border while selectedThemeIndex keeps its
     * previous value. A null item is ignored.
     */
    public final void updateThemeSelection(ThemeInfo item) {
        if (item == null)
            return;

        int childCount = themeContainer == null ? 0 : themeContainer.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            LinearLayout child = (LinearLayout) themeContainer.getChildAt(i);
            ThemeInfo summary = (ThemeInfo) child.getTag();

            ImageViewStyle imageView = (ImageViewStyle) child.getChildAt(0);
            boolean select = item.fileName.equals(summary.fileName);
            imageView.setShowBorder(select);

            if (select)
            {
                selectedThemeIndex = i;
            }
            // postInvalidate schedules a redraw so the changed border shows.
            imageView.postInvalidate();

        }
        themeMoreView.setSelected(item.fileName.startsWith("theme_user"));
    }

    /**
     * Uses the same inverted convention as build: the matching style's icon is disabled and all
     * others are enabled. Wrappers with no icon are skipped, and the "more" view is selected only
     * for a "theme_user" item.
     */
    public final void updateStyleSelection(ThemeInfo item) {
        if (item == null)
            return;

        int childCount = styleContainer == null ? 0 : styleContainer.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            LinearLayout child = (LinearLayout) styleContainer.getChildAt(i);
            ThemeInfo summary = (ThemeInfo) child.getTag();

            View imageView = child.getChildAt(0);
            boolean select = item.fileName.equals(summary.fileName);
            if (imageView == null)
                continue;
            imageView.setEnabled(select == false);
            imageView.postInvalidate();

        }
        styleMoreView.setSelected(item.fileName.startsWith("theme_user"));
    }

}

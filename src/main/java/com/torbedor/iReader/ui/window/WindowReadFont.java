/*
 * Builds the reading-settings panel and wires it to the reader. The panel has a font-size seek bar
 * with a percentage label, a simplified/traditional toggle, a layout toggle, a brightness slider
 * with a system-brightness switch, and horizontal rows of theme and style thumbnails. Callers must
 * supply state through setFontState, setFontMaps, setReadState and setSelectedNames before build,
 * because build reads the brightness range, the three maps, the saved font level and the selected
 * names. After that, user actions flow through the listener fields to FontChangeListener,
 * ListenerBright and OnItemSelectedListener. The update methods then restyle the views so the
 * panel matches the new choice.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import readtheme.ReadTheme;
import themes.ThemeInfo;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_Aliquots_Seek;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageViewStyle;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.iReader.ui.extension.view.TextViewAutoSize;
import com.torbedor.read.R;

import seek.ListenerAliquotSeek;

import java.util.Iterator;
import java.util.Map;

import language.LanguageUtil;
import font.FontChangeListener;
import reader.BaseReader;
import select.OnItemSelectedListener;
import pm.StringUtil;

/**
 * 阅读界面 字号、模式、背景调节
 */
public class WindowReadFont extends WindowBase {
    public Line_Aliquots_Seek mFontSizeSeek;  // 字号滑块
    public String mStyleName;
    public String mLayoutName;
    public String mThemeName;
    /**
     * mLayoutMode holds one of these two values or 0. In build and optionClickListener, 0 gets its
     * own background, and layout clicks are then ignored.
     */
    public static final int LAYOUT_CLOSED = 1;  // 关闭
    public static final int LAYOUT_OPEN = 2;  // 开启
    public TextView mLanguageView;  // 繁简
    public TextView mLayoutView;  // 模式
    /**
     * Child index in mThemeLayout of the highlighted theme, which scrollToSelectedTheme scrolls
     * to. It counts only thumbnails actually added to the row.
     */
    public int mSelectedThemeIndex;  // 选择的主题坐标
    /**
     * Child index in mStyleLayout of the current style, which scrollToSelectedStyle scrolls to.
     * Entries whose fileName starts with "theme_user" are not counted, so it matches the row's
     * child positions.
     */
    public int mSelectedStyleIndex;  // 选择的样式坐标
    public LinearLayout mThemeLayout;  // 主题layout
    public LinearLayout mStyleLayout;  // 样式
    public OnItemSelectedListener mStyleItemListener;  // 阅读界面模式背景调节回调监听
    public FontChangeListener mReadCallback; // 字号、繁简、排版回调监听
    public ListenerBright mBrightListener;  // 亮度回调监听
    /**
     * onSeeking only refreshes the percentage label while the thumb moves. onSeekComplete also
     * logs a direction event, stores the level and tells the reader. For example, with mProgress 6
     * and curr 8, "change_type_up" is logged, mProgress becomes 8 and onFontSizeChanged(8) is
     * called.
     */
    public ListenerAliquotSeek mSeekListener = new ListenerAliquotSeek() {

        @Override
        public void onSeekComplete(int max, int min, int curr) {
            // Events are logged only when a reader with a book item whose mBookID is positive is
            // attached.
            if ((mReader != null && mReader.getBookItem() != null && mReader.getBookItem().mBookID > 0)) {
                if (curr > mProgress) {
                    BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_up", null);
                }
                else if (curr < mProgress) {
                    BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_down", null);
                }
            }
            // mProgress is overwritten only after the comparison above, since the up/down decision
            // needs the previous level.
            mProgress = curr;
            updateFontPercent(curr);
            // 通知字号改变
            if (mReadCallback != null) {
                mReadCallback.onFontSizeChanged(mProgress);
            }
        }

        @Override
        public void onSeeking(int max, int min, int curr) {
            updateFontPercent(curr);
        }
    };
    /**
     * Used in this class only to decide whether analytics events are sent.
     */
    public BaseReader mReader;
    /**
     * Last font-size level. It is set by setReadState before build, seeds the seek position and is
     * the baseline for the next up/down comparison.
     */
    public int mProgress;
    //默认字体
    public float mDefaultFontSizePx;
    public Map<String, ThemeInfo> mThemeMap;
    public Map<String, ThemeInfo> mStyleMap;
    public Slider mBrightSlider;
    /**
     * Min and Max bound the brightness slider. mBrightSeek is its current value, -1 until
     * setFontState supplies one, and is later updated from user drags.
     */
    public int Max, Min, mBrightSeek = -1;
    public int mMultiple = 1;
    /**
     * Whether system brightness is in use. sysBrightClickListener flips it on each icon click.
     */
    public boolean useSysBright;
    /**
     * Language mode passed to the constructor. build treats the value 1 as Chinese-simplified-on
     * and copies it into mIsCn.
     */
    public int mLanguageMode;
    /**
     * mFontSizeTv, mSeekRightView and mSeekLeftView are found lazily inside the seek's body layout
     * on the first updateFontPercent call that can reach them.
     */
    public TextViewAutoSize mFontSizeTv;
    public FrameLayout mSeekRightView, mSeekLeftView;
    public boolean mIsCn = false;
    public Map<String, ThemeInfo> mLayoutMap;
    public ImageView mThemeIcon;
    public ImageView mStyleIcon;
    public ImageView mBrightIcon;
    public int mLayoutMode = LAYOUT_CLOSED;

    public WindowReadFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowReadFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 阅读界面 字号、模式、背景调节
     *
     * @param rd       阅读器
     * @param language 语言
     * @param mode     排版模式
     */
    public WindowReadFont(Context context, BaseReader rd, int language, int mode) {
        super(context);
        mReader = rd;
        mLanguageMode = language;
        mLayoutMode = mode;
    }

    /**
     * Must run before build, which hands Min, Max and mBrightSeek to the brightness slider.
     */
    public void setFontState(int Max, int Min, int mBrightSeek, int mMultiple, boolean useSysBright) {
        this.Max = Max;
        this.mBrightSeek = mBrightSeek;
        this.mMultiple = mMultiple;
        this.Min = Min;
        this.useSysBright = useSysBright;
    }

    @Override
    public void build(int layoutId) {
        super.build(layoutId);
        enableAnimation();
        // The panel is inflated without a parent. addButtom at the end of build attaches it.
        ViewGroup mRoot = (ViewGroup) mInflater.inflate(R.layout.pop_font_setting, null);
        int sbMargin = 0;   //左右边距
        int size = 0;      //滑块大小
        switch (DeviceInfor.deviceType) {
            case PHONE:
                sbMargin = Util.inToPixel(APP.getAppContext(), 0.08F);
                size = Util.inToPixel(APP.getAppContext(), 0.3f);
                break;
            case PAD:
                //条左右边距
                sbMargin = Util.inToPixel(APP.getAppContext(), 0.15F);
                size = Util.inToPixel(APP.getAppContext(), 0.4f);
                break;
            default:
                sbMargin = Util.inToPixel(APP.getAppContext(), 0.08F);
                size = Util.inToPixel(APP.getAppContext(), 0.3f);
                break;
        }

        // The default level's pixel size is the 100% reference for updateFontPercent.
        mDefaultFontSizePx = Config_Read.FontSizeLevels.getFontSizeForLevel(ConfigMgr.getInstance().getReadConfig().mDefaultFontSizeLevel);
        mFontSizeSeek = (Line_Aliquots_Seek) mRoot.findViewById(R.id.font_size_id);

        //字号档位 1..16  this.mProgress 上次记录的档位
        mFontSizeSeek.initSeek(IMenu.initAliquotFont(), Config_Read.FontSizeLevels.LEVELS.length, 1, mProgress);
        // Must follow the mDefaultFontSizePx assignment, since the percentage divides by it. This
        // first call also caches the seek's label and side views.
        updateFontPercent(mProgress);
        mFontSizeSeek.setListenerAliquot_Seek(mSeekListener);
        // The language toggle counts as on only for mode 1. Any other value shows the off styling.
        mIsCn = mLanguageMode == 1;

        mLanguageView = (TextView) mRoot.findViewById(R.id.read_style_language);
        mLanguageView.setOnClickListener(optionClickListener);
        if (mIsCn) {
            mLanguageView.setBackgroundResource(R.drawable.read_style_language_bg2);
            mLanguageView.setTextColor(getResources().getColor(R.color.color_font_Subject_Selector));
        } else {
            mLanguageView.setBackgroundResource(R.drawable.read_style_language_bg1);
            mLanguageView.setTextColor(Color.parseColor("#999999"));
        }

        mLayoutView = (TextView) mRoot.findViewById(R.id.read_style_h_v_layout);
        mLayoutView.setOnClickListener(optionClickListener);
        // Mode 0 gets a neutral look with no content description. Mode 1 gets the off look
        // ("close"). Any other value, including LAYOUT_OPEN, gets the on look ("open").
        if (mLayoutMode == 0) {
            mLayoutView.setBackgroundResource(R.drawable.read_style_language_bg3);
            mLayoutView.setTextColor(Color.parseColor("#2a2a2a"));
        } else if (mLayoutMode == 1) {
            mLayoutView.setBackgroundResource(R.drawable.read_style_language_bg1);
            mLayoutView.setTextColor(Color.parseColor("#999999"));
            Util.setContentDesc(mLayoutView, "close");
        }
        else {
            mLayoutView.setBackgroundResource(R.drawable.read_style_language_bg2);
            mLayoutView.setTextColor(getResources().getColor(R.color.color_font_Subject_Selector));
            Util.setContentDesc(mLayoutView, "open");
        }

        // Both toggles are hidden unless the app language is "zh-cn" or "zh-tw".
        if (!"zh-cn".equals(LanguageUtil.getLanguage()) && !"zh-tw".equals(LanguageUtil.getLanguage())) {
            mLanguageView.setVisibility(View.GONE);
            mLayoutView.setVisibility(View.GONE);
        }

        mThemeLayout = (LinearLayout) mRoot.findViewById(R.id.read_Theme);
        mStyleLayout = (LinearLayout) mRoot.findViewById(R.id.read_Style);
        mThemeIcon = (ImageView) mRoot.findViewById(R.id.read_Theme_more);
        mStyleIcon = (ImageView) mRoot.findViewById(R.id.read_style_more);
        mBrightSlider = (Slider) mRoot.findViewById(R.id.read_bright_adjust_group_id);

        mBrightIcon = (ImageView) mRoot.findViewById(R.id.bright_left_icon);
        // With auto brightness enabled in the read config, the slider starts disabled and shows
        // the auto icon. updateBrightMode later applies the same pair of states.
        if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
            mBrightIcon.setImageResource(R.drawable.icon_adjust_bright_small);
            mBrightSlider.setEnabled(false);
        } else {
            mBrightIcon.setImageResource(R.drawable.menu_light_icon1);
            mBrightSlider.setEnabled(true);
        }

        // The range is set before the value so that mBrightSeek is placed within Min..Max.
        mBrightSlider.setValueRange(this.Min, this.Max);
        mBrightSlider.setValue(this.mBrightSeek, false);
        // mBrightSeekListener ignores changes whose fromUser flag is false. Only drags by the user
        // reach ListenerBright.
        mBrightSlider.setOnPositionChangeListener(mBrightSeekListener);
        mBrightIcon.setOnClickListener(sysBrightClickListener);

        mThemeLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER_VERTICAL;
        Context context = getContext();
        // These wrap-content params with 10 dp side margins are shared by every cell in both the
        // theme and style rows.
        p.leftMargin = p.rightMargin = Util.dipToPixel(getContext(), 10);

        boolean isSelected = false;
        int selectedIndex = 0;

        // For each theme entry, an empty fileName is skipped. A fileName starting with
        // "theme_user" configures mThemeIcon instead of adding a cell. Every other entry becomes a
        // 50 dp thumbnail cell tagged with its ThemeInfo.
        if (mThemeMap != null) {
            for (Map.Entry<String, ThemeInfo> entry : mThemeMap.entrySet()) {
                ThemeInfo style = entry.getValue();
                LOG.I("LOG", "summary:" + style.name + " " + style.fileName);
                // A theme counts as selected when its fileName equals the name given to
                // setSelectedNames.
                isSelected = style.fileName.equals(mThemeName);
                if (TextUtils.isEmpty(style.fileName)) {
                    continue;
                } else if (style.fileName.startsWith("theme_user")) {
                    mThemeIcon.setTag(style);
                    mThemeIcon.setSelected(isSelected);
                    mThemeIcon.setBackgroundResource(isSelected ? R.drawable.menu_read_style_bg2 : R.drawable.menu_read_style_bg1);
                    mThemeIcon.setOnClickListener(themeClickListener);
                    continue;
                } else {
                    ImageViewStyle imageView = new ImageViewStyle(getContext());
                    ReadTheme t = ReadTheme.load(style.fileName);
                    Drawable bg = null;
                    Bitmap bitmap = null;
                    // The thumbnail background is chosen in order. First comes a cached bitmap for
                    // a non-empty label. If that is missing, a theme without a background image
                    // uses its bgColor. Otherwise the cached bgImagePath bitmap is used, falling
                    // back to bgColor when it is not cached.
                    if (!StringUtil.isNullWord(style.label)) {
                        bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), style.label);
                    }
                    if (bitmap == null) {
                        if (!t.useBgImage) {
                            bg = new ColorDrawable(t.bgColor);
                        } else {
                            bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), t.bgImagePath);
                            if (bitmap == null) {
                                bg = new ColorDrawable(t.bgColor);
                            }
                        }
                    }

                    if (bitmap != null) {
                        bg = new BitmapDrawable(bitmap);
                    }
                    imageView.setDrawable(bg);
                    imageView.setShowBorder(isSelected);
                    // selectedIndex advances only for cells added to the row, so
                    // mSelectedThemeIndex equals the child position of the match.
                    if (isSelected) {
                        mSelectedThemeIndex = selectedIndex;
                    }
                    selectedIndex++;

                    ReadTheme textTheme = ReadTheme.load(style.fileName);
                    // Each thumbnail gets the subject highlight color, the theme name and the
                    // theme's own fontColor, read from a second load of the same theme file.
                    imageView.setup(APP.mITheme.loadColor(R.color.color_font_Subject_Selector),
                            style.name, textTheme.fontColor);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Util.dipToPixel(getContext(), 50), Util.dipToPixel(getContext(), 50));
                    layoutParams.gravity = Gravity.CENTER;

                    LinearLayout layout = new LinearLayout(context);
                    layout.addView(imageView, layoutParams);
                    layout.setTag(style);
                    layout.setOnClickListener(themeClickListener);
                    mThemeLayout.addView(layout, p);
                }
            }
        }

        // In this loop isSelected is inverted: it is true for styles that are not the current one.
        // Those images are enabled, and the current style's image is disabled.
        // updateStyleSelection keeps the same convention.
        isSelected = false;
        selectedIndex = 0;
        if (mStyleMap != null) {
            for (Map.Entry<String, ThemeInfo> entry : mStyleMap.entrySet()) {
                ThemeInfo style = entry.getValue();
                isSelected = !(style.fileName.equals(mStyleName));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Util.dipToPixel(getContext(), 45), Util.dipToPixel(getContext(), 45));
                layoutParams.gravity = Gravity.CENTER;

                // The label is looked up as a string resource named style.name, with the "def"
                // string as fallback. It is then matched against four known labels to pick the
                // image.
                String label = APP.getResString(style.name, APP.getString(R.string.def));
                if (style.fileName.startsWith("theme_user")) {
                    mStyleIcon.setTag(style);
                    mStyleIcon.setSelected(!isSelected);
                    mStyleIcon.setBackgroundResource(!isSelected ? R.drawable.menu_read_style_bg2 : R.drawable.menu_read_style_bg1);
                    mStyleIcon.setOnClickListener(styleClickListener);
                    continue;
                } else {
                    ImageView view = null;
                    if (label.equals(APP.getString(R.string.publish))) {
                        view = new ImageViewStyle(getContext());
                        view.setImageResource(R.drawable.read_style_jingpin_selector);
                    } else if (label.equals(APP.getString(R.string.web))) {
                        view = new ImageViewStyle(getContext());
                        view.setImageResource(R.drawable.read_style_wangwen_selector);
                    } else if (label.equals(APP.getString(R.string.fresh))) {
                        view = new ImageViewStyle(getContext());
                        view.setImageResource(R.drawable.read_style_qingshuang_selector);
                    } else if (label.equals(APP.getString(R.string.def))) {
                        view = new ImageViewStyle(getContext());
                        view.setImageResource(R.drawable.read_style_def_selector);
                    }
                    // A label matching none of the four still adds an empty clickable cell. That
                    // cell is counted in selectedIndex and is later skipped by
                    // updateStyleSelection because it has no child.
                    LinearLayout layout = new LinearLayout(context);
                    if (view != null) {
                        layout.addView(view, layoutParams);
                        view.setEnabled(isSelected);
                    }

                    if (!isSelected) {
                        mSelectedStyleIndex = selectedIndex;
                    }

                    selectedIndex++;
                    layout.setOnClickListener(styleClickListener);
                    layout.setTag(style);
                    LOG.I("LOG", "mStyleMap summary:" + style.name + " " + style.fileName + "  " + label);
                    mStyleLayout.addView(layout, p);
                }
            }
        }

        // The layout map is only logged here, but it must be non-null because it is iterated
        // without a check.
        for (Iterator iterator = mLayoutMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry localEntry = (Map.Entry) iterator.next();
            LOG.I("LOG", "mLayoutMap:" + ((ThemeInfo) localEntry.getValue()).name + " " + ((ThemeInfo) localEntry.getValue()).fileName + " " + (String) localEntry.getKey());
        }
        addButtom(mRoot);

        // Scrolling runs after both rows are filled, so the recorded indexes point at existing
        // children.
        scrollToSelectedTheme();
        scrollToSelectedStyle();
    }

    /**
     * 更新亮度模式
     */
    public void updateBrightMode(boolean isOn) {
        if (isOn) {
            mBrightIcon.setImageResource(R.drawable.icon_adjust_bright_small);
            mBrightSlider.setEnabled(false);
            if (!SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false)) {
                APP.showToast(R.string.change_sys_bright_tip);
                SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true);
            }
        } else {
            mBrightIcon.setImageResource(R.drawable.menu_light_icon1);
            mBrightSlider.setEnabled(true);
        }
    }

    /**
     * Asks the parent HorizontalScrollView to bring the selected child into view through
     * requestChildFocus. This requires mStyleLayout's direct parent to be a HorizontalScrollView,
     * or the cast fails.
     */
    public void scrollToSelectedStyle() {
        LinearLayout ll = (LinearLayout) mStyleLayout.getChildAt(mSelectedStyleIndex);
        ((HorizontalScrollView) mStyleLayout.getParent()).requestChildFocus(mStyleLayout, ll);
    }

    /**
     * Same approach as scrollToSelectedStyle, applied to the theme row and mSelectedThemeIndex.
     */
    public void scrollToSelectedTheme() {
        LinearLayout ll = (LinearLayout) mThemeLayout.getChildAt(mSelectedThemeIndex);
        ((HorizontalScrollView) mThemeLayout.getParent()).requestChildFocus(mThemeLayout, ll);
    }

    /**
     * Disables the image of the cell whose tag matches path's fileName and enables all others.
     * Cells without an image are skipped. Unlike updateThemeSelection, it leaves
     * mSelectedStyleIndex unchanged. The user-style icon is highlighted only when path is a
     * "theme_user" style.
     */
    public final void updateStyleSelection(ThemeInfo path) {
        if (path == null)
            return;
        int count = mStyleLayout == null ? 0 : mStyleLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout ll = (LinearLayout) mStyleLayout.getChildAt(i);
            ThemeInfo itemStyle = (ThemeInfo) ll.getTag();
            LinearLayout b = ll;
            View view = b.getChildAt(0);
            if (view == null) {
                continue;
            }
            view.setEnabled(!path.fileName.equals(itemStyle.fileName));
            view.postInvalidate();
        }

        mStyleIcon.setSelected(path.fileName.startsWith("theme_user"));
        mStyleIcon.setBackgroundResource(path.fileName.startsWith("theme_user") ? R.drawable.menu_read_style_bg2 : R.drawable.menu_read_style_bg1);
    }

    /**
     * Shows a border only on the thumbnail whose tag fileName matches path and records that cell's
     * position in mSelectedThemeIndex. If nothing matches, the old index stays. The user-theme
     * icon is highlighted when path's fileName starts with "theme_user".
     */
    public final void updateThemeSelection(ThemeInfo path) {
        if (path == null)
            return;
        int count = mThemeLayout == null ? 0 : mThemeLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout ll = (LinearLayout) mThemeLayout.getChildAt(i);
            ThemeInfo v = (ThemeInfo) ll.getTag();
            ImageViewStyle b = (ImageViewStyle) ll.getChildAt(0);
            boolean isSelected = path.fileName.equals(v.fileName);
            b.setShowBorder(isSelected);
            if (isSelected) {
                mSelectedThemeIndex = i;
            }
            b.postInvalidate();
        }

        mThemeIcon.setSelected(path.fileName.startsWith("theme_user"));
        mThemeIcon.setBackgroundResource(path.fileName.startsWith("theme_user") ? R.drawable.menu_read_style_bg2 : R.drawable.menu_read_style_bg1);
    }

    /**
     * 点击操作监听
     */
    public OnClickListener optionClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.read_style_language) {
                if (mReadCallback == null)
                    return;
                // mIsCn flips before the callback is asked. The view is restyled only when
                // onLanguageChanged returns true.
                if (mIsCn) {
                    if (mIsCn) {
                        mIsCn = false;
                        if (mReadCallback.onLanguageChanged(mIsCn)) {
                            mLanguageView.setTextColor(Color.parseColor("#999999"));
                            mLanguageView.setBackgroundResource(R.drawable.read_style_language_bg1);
                        }
                    }
                } else {
                    mIsCn = true;
                    if (mReadCallback.onLanguageChanged(mIsCn)) {
                        mLanguageView.setTextColor(getResources().getColor(R.color.color_font_Subject_Selector));
                        mLanguageView.setBackgroundResource(R.drawable.read_style_language_bg2);
                    }
                }
            } else if (view.getId() == R.id.read_style_h_v_layout) {
                if (mReadCallback == null)
                    return;

                // Mode 0 leaves the layout toggle inert. Only LAYOUT_CLOSED and LAYOUT_OPEN
                // alternate.
                if (mLayoutMode == 0)
                    return;

                // mLayoutMode flips even when onLayoutChanged returns false. Only the text color,
                // background, description and event depend on the callback's result.
                if (mLayoutMode == LAYOUT_CLOSED) {
                    mLayoutMode = LAYOUT_OPEN;
                    if (mReadCallback.onLayoutChanged(true)) {
                        mLayoutView.setTextColor(getResources().getColor(R.color.color_font_Subject_Selector));
                        mLayoutView.setBackgroundResource(R.drawable.read_style_language_bg2);
                        Util.setContentDesc(mLayoutView, "open");
                        if ((mReader != null && mReader.getBookItem() != null && mReader.getBookItem().mBookID > 0)) {
                            BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_on", null);
                        }
                    }
                } else {
                    mLayoutMode = LAYOUT_CLOSED;
                    if (mReadCallback.onLayoutChanged(false)) {
                        mLayoutView.setTextColor(Color.parseColor("#999999"));
                        mLayoutView.setBackgroundResource(R.drawable.read_style_language_bg1);
                        Util.setContentDesc(mLayoutView, "close");
                        if ((mReader != null && mReader.getBookItem() != null && mReader.getBookItem().mBookID > 0)) {
                            BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_off", null);
                        }
                    }
                }

            }

        }
    };


    /**
     * smallF is a font-size level. The label is set from that level's pixel size relative to
     * mDefaultFontSizePx. Any exception is printed and swallowed, so a failed label update never
     * reaches the seek callbacks.
     */
    public final void updateFontPercent(int smallF) {
        try {

            if (mFontSizeSeek != null) {
                if (mSeekRightView == null || mSeekLeftView == null || mFontSizeTv == null) {
                    LinearLayout ll = mFontSizeSeek.bodyLayout;
                    // The body layout is expected to hold exactly three children: a left frame, a
                    // middle group whose first child is the label, and a right frame. Any other
                    // count leaves the cache empty.
                    if (ll != null && ll.getChildCount() == 3) {
                        mSeekLeftView = (FrameLayout) ll.getChildAt(0);
                        mSeekRightView = (FrameLayout) ll.getChildAt(2);
                        ViewGroup v = (ViewGroup) ll.getChildAt(1);
                        mFontSizeTv = (TextViewAutoSize) v.getChildAt(0);
                    }
                }

                // The label is updated unless both side views report pressed at the same time.
                if (!mSeekLeftView.isPressed() || !mSeekRightView.isPressed()) {
                    // The label shows the level's pixel size as a percentage of the default
                    // level's, truncated to int. For example, level 8 (60 px) with the default
                    // level 6 (54 px) gives (int) 111.1 = 111%.
                    int percent = (int) (Config_Read.FontSizeLevels.getFontSizeForLevel(smallF) * 100 / mDefaultFontSizePx);
                    mFontSizeTv.setFixedText(percent + "%", 22);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置主题、样式、排版数据
     */
    public void setFontMaps(Map<String, ThemeInfo> themes, Map<String, ThemeInfo> styles, Map<String, ThemeInfo> layouts) {
        mStyleMap = styles;
        mThemeMap = themes;
        mLayoutMap = layouts;
    }

    /**
     * progress becomes the seek's starting level and the up/down baseline. The callback receives
     * font, language and layout changes. Both are read in build and the listeners, so this should
     * be set before build.
     */
    public void setReadState(int progress, FontChangeListener callback) {
        mProgress = progress;
        mReadCallback = callback;
    }

    /**
     * 亮度滑块改变 回调监听
     */
    public Slider.OnPositionChangeListener mBrightSeekListener = new Slider.OnPositionChangeListener() {
        @Override
        public void onPositionChanged(Slider view, boolean fromUser,
                                      float oldPos, float newPos,
                                      int oldValue, int newValue) {
            if (!fromUser) {
                return;
            }
            mBrightSeek = newValue;
            if (mBrightListener != null) {
                mBrightListener.onChangeBright(mBrightSeek);
            }
        }
    };

    /**
     * 系统亮度与app内部亮度模式切换
     */
    public OnClickListener sysBrightClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            useSysBright = !useSysBright;
            mBrightListener.onSwitchSys(useSysBright);
            updateBrightMode(useSysBright);
        }
    };

    /**
     * 主题点击
     */
    public OnClickListener themeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ThemeInfo path = (ThemeInfo) v.getTag();
            updateThemeSelection(path);
            if (mStyleItemListener != null) {
                mStyleItemListener.onItemSelected(path, 1);
            }
        }
    };

    /**
     * Style counterpart of themeClickListener. It updates the enabled states and reports the
     * choice with type 2.
     */
    public OnClickListener styleClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ThemeInfo path = (ThemeInfo) v.getTag();
            updateStyleSelection(path);
            if (mStyleItemListener != null) {
                mStyleItemListener.onItemSelected(path, 2);
            }
        }
    };
    @Override
    public void onCloseAnimation() {
        super.onCloseAnimation();
        AlphaAnimation opening = new AlphaAnimation(1.0f, 0.0f);
        opening.setFillAfter(true);
        opening.setDuration(200);
    }
    public AlphaAnimation fin;
    @Override
    public void onEnterAnimation() {
        super.onEnterAnimation();
        // fin is a 200 ms fade-in from transparent to opaque that keeps its final state after it
        // ends.
        fin = new AlphaAnimation(0.0f, 1.0f);
        fin.setFillAfter(true);
        fin.setDuration(200);
    }

    public void setListenerBright(ListenerBright brightListener) {
        mBrightListener = brightListener;
    }

    public void setListenerStyleItem(OnItemSelectedListener callback) {
        mStyleItemListener = callback;
    }

    /**
     * The argument order is theme, layout, style. build compares each entry's fileName against
     * mThemeName and mStyleName to mark the current choices.
     */
    public void setSelectedNames(String selectThemeName, String selectLayoutName, String selectStyleName) {
        mStyleName = selectStyleName;
        mLayoutName = selectLayoutName;
        mThemeName = selectThemeName;
    }

    /**
     * Linear search of mLayoutMap for the entry whose fileName equals path. It returns null when
     * none matches. path must be non-null, since equals is called on it.
     */
    public ThemeInfo findLayout(String path) {
        for (Map.Entry<String, ThemeInfo> entry : mLayoutMap.entrySet()) {
            ThemeInfo tp = entry.getValue();
            if (path.equals(tp.fileName)) {
                return tp;
            }
        }
        return null;
    }

}

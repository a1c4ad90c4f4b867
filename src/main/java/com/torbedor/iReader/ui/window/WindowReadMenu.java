/*
 * Builds and drives the bottom menu shown while reading: a jump row with a draggable slider, a
 * display-only paging progress bar and previous/next chapter buttons, followed by a grid of menu
 * item icons. The slider works either in pages or in hundredths of a percent (0 to percentMax),
 * and readCore supplies the page count, position and chapter names for both modes. Callers must
 * run setReadState, setMenus and setOnClickListener before build, and bindViews after build,
 * because build reads menuItems and the range fields and wires clickListener, while
 * refreshProgress uses the built views, readCore and decimalFormat. Slider drags update the page
 * text and chapter name, and a release is forwarded to seekChangeListener.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import format.DecimalFormatFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;

import windowmenu.WindowMenuListener;
import seek.ListenerChangeSeek;

public class WindowReadMenu extends WindowBase {
    /**
     * Resolution of percent mode: 10000 steps, so each step is 0.01% of the book.
     */
    public final int percentMax;
    public Slider jumpSlider;//翻页条
    public SeekBar progressBar;//分页进度

    public int maxValue;
    public int minValue;
    public DecimalFormat decimalFormat;
    public int multiplier;

    public TextView nextChapterView;
    public TextView preChapterView;

    public TextView chapNameView;
    public TextView currPageView;
    public ImageView resetButton;

    public View jumpRemindLayout;

    /**
     * False while readCore is still dividing the book into pages; refreshProgress then shows the
     * progress bar instead of the slider.
     */
    public boolean pageDivideFinished = true;
    public core readCore;
    public boolean showByPage;
    public ListenerChangeSeek seekChangeListener;
    public ListenerSeekBtnClick seekBtnListener;

    public String chapterName;
    public WindowMenuListener windowMenu;
    /**
     * Current slider value; -1 until setReadState or refreshProgress computes it from readCore.
     */
    public int seekValue = -1;

    public ArrayList<MenuItem> menuItems;
    public View.OnClickListener clickListener;

    /**
     * Each menu cell carries its MenuItem as its view tag (see createMenuItemView). Items with id
     * 1 or 7 leave the menu open; all others close it before the click is forwarded to windowMenu.
     */
    public OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            MenuItem item = (MenuItem) v.getTag();
            switch (item.mId) {
                case 1: //设置按钮 不关闭框 只执行方法
                case 7://更多设置 不关闭
                    break;
                default:
                    close();
                    break;
            }
            if (windowMenu != null) {
                windowMenu.onMenuItemClick(item, v);
            }
        }
    };

    /**
     * onAdjust fires continuously while dragging and only previews the target; onSeek fires on
     * release and records the chosen value. Both ignore changes not made by the user.
     */
    public Slider.onPositionChangeDetailListener positionListener = new Slider.onPositionChangeDetailListener() {

        /**
         * 拖动中
         */
        @Override public void onAdjust(Slider view, boolean fromUser, int min, int max, int old, int newV) {
            if (!fromUser) {
                return;
            }

            if (newV < 0 || max <= 0) {
                return;
            }

            // Page text and the jump reminder are only updated once paging is done, since page
            // numbers are not final before that.
            if (pageDivideFinished) {
                setPageText(newV, max);

                // The reminder fades in from fully transparent over 400 ms, but only the first
                // time the value leaves 0 while it is hidden; setFillAfter keeps it opaque
                // afterwards.
                if (newV != 0 && jumpRemindLayout != null && jumpRemindLayout.getVisibility() == View.GONE) {
                    jumpRemindLayout.setVisibility(View.VISIBLE);
                    AlphaAnimation amin = new AlphaAnimation(0.0f, 1.0f);
                    amin.setFillAfter(true);
                    amin.setDuration(400);
                    jumpRemindLayout.startAnimation(amin);
                }
            }

            //拖动时显示对应位置的章节名
            String name;
            if (showByPage) {
                name = readCore.getChapterNameByPageIndex(newV);

            } else {
                // Converts the slider value to a fraction, e.g. 2500 / 10000 = 0.25, a quarter of
                // the way through the book.
                float value = newV / (float) (percentMax);
                name = readCore.getChapterNameByPercent(value);
            }
            if (name != null) {
                chapterName = name;
                setChapName(name);
            } else {
                setChapName("");
            }

        }

        @Override public void onSeek(Slider view, boolean fromUser, int min, int max, int old, int newV) {
            if (!fromUser) {
                return;
            }
            // Stored so build and later reads see the position the user picked.
            seekValue = newV;
            if (seekChangeListener != null) {
                seekChangeListener.onSeekChanged(view, seekValue);
            }
            //设置阅读进度变化的文字提示
            String name = readCore.getChapterNameCur();
            if (name != null) {
                chapterName = name;
                setChapName(name);
            } else {
                setChapName("");
            }

        }
    };

    /**
     * 判断是否是繁体版，如果是，设置繁体
     */
    private void setChapName(String name) {
        if (chapNameView != null) {
            String str = name;
            // Empty names are shown unchanged; otherwise conversion depends on the mLanguage flag
            // in the read config.
            if (!TextUtils.isEmpty(name) && ConfigMgr.getInstance().getReadConfig().mLanguage) {
                str = core.convertStrFanJian(name, 1);
            }
            chapNameView.setText(str);
        }
    }

    /**
     * Used in build as the click handler of each menu row; it only logs.
     */
    public static void onLayoutClick(View v) {
        LOG.E("menu", "layout click");
    }

    /**
     * Used in build as the click handler of the jump row; it only logs.
     */
    public static void onGroupClick(View v) {
        LOG.E("menu", "click");
    }

    public void setListenerChangeSeek(ListenerChangeSeek l) {
        seekChangeListener = l;
    }

    public WindowReadMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        percentMax = 10000;

        multiplier = 1;
    }

    public WindowReadMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        percentMax = 10000;

        multiplier = 1;
    }

    public WindowReadMenu(Context context) {
        super(context);
        percentMax = 10000;

        multiplier = 1;
    }

    /**
     * Number of menu items per grid row in build.
     */
    public int column = 4;

    public void setCol(int col) {
        this.column = col;
    }

    /**
     * Must run after build and setReadState, because refreshProgress(0) uses jumpSlider,
     * progressBar and readCore. The "Reset" tag lets the shared clickListener tell this button
     * apart from the "Pre" and "Next" buttons.
     */
    public void bindViews(View jumpRemindLayout, ImageView resetButton, TextView chaptext, TextView currPage) {
        this.jumpRemindLayout = jumpRemindLayout;
        this.resetButton = resetButton;
        this.chapNameView = chaptext;
        this.currPageView = currPage;

        this.resetButton.setTag("Reset");
        this.resetButton.setOnClickListener(clickListener);

        refreshProgress(0);
    }

    public void setIWindowMenu(WindowMenuListener windowMenu) {
        this.windowMenu = windowMenu;
    }

    public void setMenus(ArrayList<MenuItem> menus) {
        this.menuItems = menus;
    }

    @Override
    public void build(int layoutResId) {
        super.build(layoutResId);
        enableAnimation();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);// 宽和高
        params.weight = 1f;

        int itemHeight = Util.dipToPixel(getContext(), 5);

        // Row count is the item count divided by column, rounded up: 6 items with 4 columns give 1
        // row plus 1 for the remainder, so 2 rows.
        final int itemCount = menuItems.size();

        int row = menuItems.size() / column;
        if (menuItems.size() % column != 0) {
            row += 1;
        }

        // 1、进度条
        ViewGroup jumpAdjustRoot = (ViewGroup) mInflater.inflate(R.layout.pop_adjust_jump2, null);
        jumpSlider = (Slider) jumpAdjustRoot.findViewById(R.id.read_jump_group_id);
        Aliquot minusAliquot = new Aliquot(0, 0, 1);
        Aliquot plusAliquot = new Aliquot(0, 0, 0);
        // The minus step gets the negative multiplier and the plus step the positive one.
        minusAliquot.mAliquotValue = -multiplier;
        plusAliquot.mAliquotValue = multiplier;

        progressBar = (SeekBar) jumpAdjustRoot.findViewById(R.id.disable_skbProgress);
        // Range and value come from setReadState; the false flag is passed to the slider along
        // with them.
        jumpSlider.setValueRange(minValue, maxValue, false);
        jumpSlider.setValue(seekValue, false);
        jumpSlider.setOnPositionChangeDetailListener(positionListener);
        // A ColorDrawable of 0x000000 has alpha 0, so the thumb is invisible; together with
        // setEnabled(false), the bar only displays progress.
        progressBar.setThumb(new ColorDrawable(0x000000));
        progressBar.setEnabled(false);

        nextChapterView = (TextView) jumpAdjustRoot.findViewById(R.id.read_next_Chap);
        preChapterView = (TextView) jumpAdjustRoot.findViewById(R.id.read_pre_Chap);
        nextChapterView.setOnClickListener(clickListener);
        preChapterView.setOnClickListener(clickListener);

        preChapterView.setTag("Pre");
        nextChapterView.setTag("Next");
        jumpAdjustRoot.setOnClickListener(WindowReadMenu::onGroupClick);
        // The jump row goes in at index 0 of the bottom area; menu rows follow at indexes 1 and
        // up.
        addButtom(jumpAdjustRoot, 0);

        // 设置content descriptions
        setContentDescriptions();

        //menu选项
        for (int i = 0; i < row; ++i) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(params);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Every row gets top padding, and only the last row also gets the same bottom padding.
            linearLayout.setPadding(0, itemHeight, 0, (i == row - 1 ? itemHeight : 0));

            // Fills row i with items i*column up to the next row start, stopping early at the end
            // of the list; e.g. row 1 with 4 columns takes items 4 to 7.
            for (int j = i * column; j < (i + 1) * column && j < itemCount; ++j) {
                MenuItem item = menuItems.get(j);
                View view = createMenuItemView(item);
                // The view id is the item's index in menuItems.
                view.setId(j);
                view.setOnClickListener(itemClickListener);
                linearLayout.addView(view, params);
                switch (menuItems.get(j).mId) {
                    case 5: {
                        Util.setContentDesc(view, "catalogue_button");
                        break;
                    }
                    case 1: {
                        Util.setContentDesc(view, "settings_button");
                        break;
                    }
                    case 7: {
                        Util.setContentDesc(view, "more_settings_button");
                        break;
                    }
                }
            }
            linearLayout.setId(R.id.tag_setting_night);
            addButtom(linearLayout, i + 1);
            linearLayout.setOnClickListener(WindowReadMenu::onLayoutClick);
        }

    }

    public final void setContentDescriptions() {
        Util.setContentDesc(mButtomLayout, "window_bottom_bar");
        Util.setContentDesc(nextChapterView, "next_chapter_button");
        Util.setContentDesc(preChapterView, "pre_chapter_button");
    }

    /**
     * Stores the listener instead of installing it on the window. build and bindViews attach it to
     * the previous, next and reset buttons, which are told apart by their tags.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * Returns null for a null item; otherwise an inflated cell tagged with its MenuItem, showing
     * only the icon, since the text is hidden.
     */
    public final View createMenuItemView(MenuItem item) {
        if (item == null) {
            return null;
        }

        LinearLayout linearlayout = (LinearLayout) mInflater.inflate(R.layout.menu_item, null);

        TextView text = (TextView) linearlayout.findViewById(R.id.menu_item_text);
        ImageView_TH img = (ImageView_TH) linearlayout.findViewById(R.id.menu_item_image);

        text.setText(item.mName);
        text.setVisibility(View.GONE);

        // The settings item is recognized by its name matching the string resource. Its icon is
        // the switch-to-day one while night mode is on and the switch-to-night one otherwise.
        if (item.mName.equals(APP.getString(R.string.menu_read_settings))) {
            img.setTag("Settings");
            if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
                img.setImageResource(R.drawable.icon_setting_switch_day);
            } else {
                img.setImageResource(R.drawable.icon_setting_switch_night);
            }
        } else {
            img.setImageResource(item.mImageId);
        }

        linearlayout.setTag(item);
        linearlayout.setVisibility(item.mVISIBLE);
        return linearlayout;
    }

    /**
     * Recomputes maxValue and seekValue from readCore the same way setReadState does, then picks
     * which views are shown. The progress argument is only used while pages are still being
     * divided.
     */
    public void refreshProgress(int progress) {
        if (this.showByPage) {
            maxValue = this.readCore.getBookPageCount() - 1;
            seekValue = this.readCore.getPageIndexCur();
        } else {
            maxValue = percentMax;
            float value = this.readCore.getPositionPercent();
            seekValue = (int) (value * percentMax);
        }
        pageDivideFinished = readCore.isDividePageFinished();
        // In page mode with paging unfinished, the slider is replaced by the 0 to 99 progress bar
        // and a "being paged" label, and the rest is skipped.
        if (pageDivideFinished == false && this.showByPage == true) {
            jumpSlider.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            currPageView.setVisibility(View.VISIBLE);
            currPageView.setText(APP.getString(R.string.being_paged));
            progressBar.setMax(99);
            progressBar.setProgress(progress);
            return;
        }
        jumpSlider.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // For a temporary chapter, the page text is hidden and a placeholder name is shown; the
        // slider keeps its old range.
        if (readCore.isTempChapterCur()) {
            currPageView.setVisibility(View.GONE);
            setChapName(APP.getString(R.string.chap_name_none));
        } else {
            setPageText(seekValue, maxValue);

            jumpSlider.setValueRange(minValue, maxValue);
            jumpSlider.setValue(seekValue, true);
            String name;
            if ((name = readCore.getChapterNameCur()) == null) {
                name = APP.getString(R.string.chap_name_none);
            }
            chapterName = name;
            setChapName(name);
            jumpSlider.setVisibility(View.VISIBLE);
            chapNameView.setVisibility(View.VISIBLE);
            // A book with 0 pages gives maxValue -1, so the page text is kept as INVISIBLE and
            // still holds its space.
            if (maxValue >= 0) {
                currPageView.setVisibility(View.VISIBLE);
            } else {
                currPageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setListenerSeekBtnClick(ListenerSeekBtnClick seekChange) {
        this.seekBtnListener = seekChange;
    }

    /**
     * Only stores state; nothing is drawn. decimalFormat is created here because setPageText needs
     * it in percent mode. startValue becomes the slider minimum, and multiplier sets the plus and
     * minus step size used later by build.
     */
    public void setReadState(core rc, boolean show_by_page, int startValue, int multiplier) {
        decimalFormat = DecimalFormatFactory.create("0.00");

        this.readCore = rc;
        this.showByPage = show_by_page;
        if (this.showByPage) {
            maxValue = rc.getBookPageCount() - 1;
            seekValue = this.readCore.getPageIndexCur();
        } else {
            maxValue = percentMax;
            float value = rc.getPositionPercent();
            seekValue = (int) (value * percentMax);
        }

        pageDivideFinished = this.readCore.isDividePageFinished();

        this.multiplier = multiplier;
        this.minValue = startValue;
    }

    /**
     * Page mode shows 1-based numbers, e.g. value 4 with max 9 shows "5/10".
     */
    public final void setPageText(int value, int max) {
        if (currPageView != null) {
            if (showByPage) {
                currPageView.setText((value + 1) + "/" + (max + 1));
            } else {
                // Rescales the value to the 0 to 10000 scale and divides by 100 to get a percent.
                // For example, value 5000 with max 10000 gives 5000, then 50.00, shown as
                // "50.00%".
                double pageReal = Math.floor(value * (float) percentMax / max);
                double percent = pageReal / 100;
                currPageView.setText(decimalFormat.format(percent) + "%");
            }
        }
    }
}

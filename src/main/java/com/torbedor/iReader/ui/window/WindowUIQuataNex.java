/*
 * Shows a reader side window with paged chapter lists in a ViewPager, a tab strip, the book title,
 * author and cover, and a download bar. Callers set the book name, author, chapter groups, pages
 * and theme before build, which inflates the layout, wires the pager and tabs, and sizes the
 * window to a fraction of the screen width. Pager scrolling moves the tab indicator, and page
 * selection updates the static currentIndex that the next build restores. Chapter-pack download
 * results are posted to the UI thread through the current activity. They update the download bar
 * and a ProgressListener only while the first page is selected.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bi.BookChapterInfo;
import bi.ChapterPackDownloadManager;

import bl.ReaderHelper;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import hk.ImageLoader;

import quatanex.DownloadActionListener;

import java.util.List;

import reader.BaseReader;

public class WindowUIQuataNex extends AbsGestureWindow {
    public WindowUIQuataNex(Context dialog, AttributeSet attrs, int defStyle) {
        super(dialog, attrs, defStyle);
    }

    public WindowUIQuataNex(Context dialog, AttributeSet attrs) {
        super(dialog, attrs);
    }

    /**
     * Scroll progress moves the tab indicator, and a settled page updates the selection state and
     * the download bar.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The fractional offset lets the tab underline slide between tabs while dragging; for
            // example, position 0 with offset 0.5 sits halfway to tab 1.
            tabView.updateSelectDive(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // currentIndex is static, so the selected page outlives this instance and is restored
            // by the next build.
            currentIndex = position;
            tabView.setIndexSelected(position);
            selectedPage = position;
            // The bar is re-evaluated on every page change because only page 0 can show it.
            updateDownloadBar();
        }
    };

    /**
     * The tab view argument is unused; moving the pager fires pageChangeListener, which syncs the
     * tabs and state.
     */
    private void selectPage(final int index, View tabs) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Runs on the UI thread via postDownloadResult, and does nothing unless page 0 is selected.
     */
    private void onChapterDownloaded(boolean succ, BookChapterInfo chapter) {
        if (selectedPage == 0) {
            if (succ) {
                APP.showToast(R.string.chap_download_success);
                updateDownloadBar();
            } else {
                // On failure the bar is forced visible, and its second child shows the percentage
                // from getProgressText.
                downloadBar.setVisibility(View.VISIBLE);
                TextView tv = (TextView) downloadBar.getChildAt(1);
                tv.setText(String.format(
                        APP.getString(R.string.chap_download_progress),
                        getProgressText(chapter)));
            }
            // Reports downloadedChapterCount and curChapId after either outcome, if a listener was
            // set.
            if (progressListener != null)
                progressListener.onProgress(chapter.downloadedChapterCount,
                        chapter.curChapId);
        }
    }

    private void postDownloadResult(final BookChapterInfo chapter,
                                    final boolean succ) {
        // With no current activity there is no UI thread to post to, so the result is dropped.
        if (APP.getCurrActivity() == null) {
            return;
        }
        // View updates are posted to the UI thread rather than run on the download manager's
        // callback thread.
        APP.getCurrActivity().runOnUiThread(
                () -> onChapterDownloaded(succ, chapter));
    }

    public static void onInfoClick(View v) {
    }

    /**
     * These fractions of screen width size the window root and the tabs in build; the landscape
     * value applies when width exceeds height.
     */
    public static final float PORTRAIT_WIDTH_RATIO = 0.8875f;
    public static final float LANDSCAPE_WIDTH_RATIO = 0.618f;

    /**
     * The inner adapter reads this window's pages through this accessor, which returns null until
     * setPagers is called.
     */
    public static List getPages(WindowUIQuataNex windowUIQuataNex) {
        return windowUIQuataNex.pages;
    }

    /**
     * Each page view is its own key object, so instantiateItem returns the view and
     * isViewFromObject compares by identity.
     */
    public class ChapterPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is looked up by position in the current pages list.
            container.removeView((View) getPages(WindowUIQuataNex.this).get(position));
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager stays empty until setPagers.
            return ((getPages(WindowUIQuataNex.this) == null) ? 0 : getPages(WindowUIQuataNex.this).size());
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = (View) getPages(WindowUIQuataNex.this).get(position);
            if (view == null)
                return null;
            // A view can have only one parent. Detaching it from any previous container keeps
            // addView from throwing IllegalStateException.
            if (view.getParent() != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

    }

    /**
     * Mirrors the pager's selected page; only page 0 shows the download bar or reacts to download
     * results.
     */
    public int selectedPage = DEFAULT_PAGE;

    public static final int DEFAULT_PAGE = 0;
    public LinearLayout downloadBar;
    public IreaderViewPager viewPager;
    public TextView titleView;
    public TextView authorView;
    public ViewGroup quataNexGroup;
    public PagerAdapter adapter;
    public BaseReader reader;
    public static int reserved = 0;
    public List<View> pages;
    public int[] chapterGroups;
    public ZYTabView tabView;
    public int backgroundColor;
    public int fontColor;

    /**
     * Shared by all instances; it is written on page selection and read in build to restore the
     * last page.
     */
    public static int currentIndex;
    public String bookName;
    public String backgroundPath;
    public static boolean defaultVisible = true;
    public static int ITEM_HEIGHT;
    public static int TITLE_MARGIN;
    public static int ITEM_PADDING;
    public static int TAB_HEIGHT;

    public DownloadActionListener listener;
    public ProgressListener progressListener;
    public String bookAuthorName;

    public WindowUIQuataNex(Context dialog, BaseReader book) {
        super(dialog);
        this.reader = book;
    }

    /**
     * Only stores the values. build and updateDownloadBar read fontColor, so this must run before
     * build for the colours to apply.
     */
    public void setTheme(int backgroundColor, int fontColor, String backgroundPath) {
        this.backgroundColor = backgroundColor;
        this.fontColor = fontColor;
        this.backgroundPath = backgroundPath;
    }

    /**
     * Notifying the adapter makes the pager query getCount again after the pages change.
     */
    public void refresh() {
        if (adapter != null)
            adapter.notifyDataSetChanged();

        updateDownloadBar();
    }

    /**
     * Does nothing before build, because downloadBar is assigned there.
     */
    public void updateDownloadBar() {
        if (downloadBar == null) {
            return;
        }
        TextView tv = (TextView) downloadBar.getChildAt(1);
        View divider = downloadBar.getChildAt(0);
        // Keeps fontColor's RGB and scales its alpha to a tenth. For example, 0xFF333333 gives
        // 255*0.1=25.5, truncated to 25 (0x19), so the result is 0x19333333.
        divider.setBackgroundColor((int)(0.1f * (fontColor >>> 24)) << 24 | fontColor & 0x00FFFFFF);

        BookItem item = reader.getBookItem();

        // Pages 1 and 2 only hide the bar; page 0 decides whether to offer the download.
        switch (selectedPage) {
            case 0:
                downloadBar.setVisibility(View.INVISIBLE);
                // The tag is reset so onDownloadButtonClick starts from DOWNLOAD.
                downloadBar.setTag(DOWNLOAD);
                BaseReader bk = reader;
                if (bk != null) {
                    // The download is offered only for book types 9 and 10 with a non-null
                    // getChapters(true) list.
                    if (!(item.mType == 9 || item.mType == 10) || bk.getChapters(true) == null) {
                        break;
                    }

                    // In limited or restricted app mode the bar stays hidden.
                    if (APP.isLimitedMode() || APP.isRestrictedMode()) {
                        break;
                    }
                    if (item.mType == 9 ||
                            item.mType == 10) {
                        downloadBar.setVisibility(View.VISIBLE);
                        tv.setText(R.string.chap_download_ordered);
                        tv.setTextColor(fontColor);
                        Drawable drawable = getContext().getResources().getDrawable(R.drawable.chap_download_ordered);
                        // From API 23 the TextView tint list colours its compound drawables; below
                        // that, the drawable itself is tinted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            tv.setCompoundDrawableTintList(ColorStateList.valueOf(fontColor));
                        } else {
                            drawable.setTint(fontColor);
                        }
                        // setCompoundDrawables draws with the drawable's own bounds, which are
                        // empty until set, so without this the icon would not show.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv.setCompoundDrawables(drawable, null, null, null);
                        startBulkDownload();
                        Util.setContentDesc(tv, "download_purchased");
                    }
                }
                break;
            case 1:
                downloadBar.setVisibility(View.INVISIBLE);
                break;
            case 2:
                downloadBar.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * The array length sets the tab count and divides the tab width in build, so it must be
     * non-null and non-empty before build.
     */
    public void setChapterGroups(int[] groups) {
        this.chapterGroups = groups;
    }

    @SuppressWarnings("deprecation")
    private int getSecondaryFontColor() {
        // Uses the same alpha scaling at half opacity; for example, 0xFF333333 becomes 0x7F333333.
        return (int)(0.5f * (fontColor >>> 24)) << 24 | fontColor & 0x00FFFFFF;
    }

    /**
     * Takes the window colour from ConfigMgr, not the backgroundColor passed to setTheme.
     */
    public final void applyBackgroundColor() {
        quataNexGroup.setBackgroundColor(ConfigMgr.getInstance().getWindowBackColor());
    }

    public void setBookAuthorName(String bookAuthorName) {
        this.bookAuthorName = bookAuthorName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /**
     * Needs the reader, the book name and the chapter groups set beforehand. It binds the title,
     * author, cover, pager, tabs and width, then registers the download listener and sets up the
     * bar.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void build(int layoutId) {
        super.build(layoutId);

        disableFocus();
        enableAnimation();

        ViewGroup localView = (ViewGroup) mInflater.inflate(R.layout.pop_read_chap_list2, null);
        ReaderHelper.apply(localView, ReaderHelper.getCurrentTheme());
        this.quataNexGroup = (ViewGroup) localView.findViewById(R.id.chap_list_group);
        titleView = (TextView) localView.findViewById(R.id.chap_list_title);
        Util.setContentDesc(titleView, "bookname");
        localView.findViewById(R.id.fl_top_info).setOnClickListener((v) -> onInfoClick(v));
        authorView = (TextView) localView.findViewById(R.id.chap_list_title_name);
        // When mLanguage is set, the title goes through core.convertStrFanJian with mode 1 before
        // formatting.
        if (ConfigMgr.getInstance().getReadConfig().mLanguage)
            bookName = core.convertStrFanJian(bookName, 1);
        bookName = pm.StringUtil.formatBookName(bookName);
        titleView.setText(bookName);
        titleView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColor());
        LOG.E("UIChapter", "ConfigMgr.getInstance().getReadConfig().getFontColor()  " + ConfigMgr.getInstance().getReadConfig().getFontColor() + " mFontColor " + fontColor);
        // With a blank author, the author line is removed and the title gets 16dp of bottom
        // padding instead.
        if (pm.StringUtil.isBlank(bookAuthorName)) {
            authorView.setVisibility(View.GONE);
            titleView.setPadding(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 16));
        } else {
            authorView.setVisibility(View.VISIBLE);
            authorView.setText(core.convertStrFanJian(bookAuthorName, 1));
            authorView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.4f));
        }

        viewPager = (IreaderViewPager) localView.findViewById(R.id.chapViewPager);
        downloadBar = (LinearLayout) localView.findViewById(R.id.exportNotes);

        adapter = new ChapterPagerAdapter();

        // The adapter is set before setCurrentItem so the restored index maps into the page list.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        selectedPage = currentIndex;

        tabView = (ZYTabView) localView.findViewById(R.id.aliquot_ex);
        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        } else {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        }
        tabView.setUnSelectedTabColor(fontColor);
        tabView.buildTab(chapterGroups);
        tabView.setDivColor(APP.getResColor(R.color.color_19000000));

        tabView.setIndexSelected(currentIndex);

        tabView.setOnTabClickedListener((index, textView) -> selectPage(index, textView));

        applyBackgroundColor();

        // Registered after setCurrentItem, so the restored index is copied into selectedPage
        // directly after setCurrentItem.
        viewPager.setOnPageChangeListener(pageChangeListener);

        float widthRatio = PORTRAIT_WIDTH_RATIO;
        DisplayMetrics dm = APP.getDisplayMetrics(getContext());
        if (dm.widthPixels > dm.heightPixels) {
            widthRatio = LANDSCAPE_WIDTH_RATIO;
        }
        // The tab indicator width is the window width split evenly per group. For example, 1080 px
        // portrait * 0.8875 = 958 px, and 3 groups give 319 px each.
        int width = ((int) (dm.widthPixels * widthRatio)) / chapterGroups.length;
        tabView.setSelectDivWith(width);

        // The root width uses the same fraction of the screen, and the height matches the parent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (dm.widthPixels * widthRatio), LinearLayout.LayoutParams.MATCH_PARENT);
        this.addRoot(localView, lp);

        ImageView riv_cover = (ImageView) localView.findViewById(R.id.riv_cover);
        BookItem bookItem = null;
        // A usable local cover path is decoded at 60x80 dp if the file exists. Otherwise the cover
        // is fetched by book ID, with a default placeholder.
        if (reader != null && (bookItem = reader.bookItem) != null
                && pm.StringUtil.isNotNullOrNullWord(bookItem.mCoverPath)) {
            if (FILE.isExist(reader.bookItem.mCoverPath)) {
                Bitmap cover = VolleyLoader.getInstance().get(reader.bookItem.mCoverPath, Util.dipToPixel(APP.getAppContext(), 60), Util.dipToPixel(APP.getAppContext(), 80));
                if (cover != null) {
                    riv_cover.setImageBitmap(cover);
                }
            }
            // Night mode dims the cover's container to half opacity.
            View aniView = (View) riv_cover.getParent();
            if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
                aniView.setAlpha(0.5f);
            } else {
                aniView.setAlpha(1.0f);
            }
        } else {
            String url = URL.appendURLParam("https://api.bookstore.example/store/book/cover_pic?book_id=" + reader.bookItem.mBookID);
            ImageLoader.load(riv_cover, url, R.drawable.store_item_book_default_cover);
        }
        startBulkDownload();

        updateDownloadBar();
        ConfigMgr.getInstance().getReadConfig().getWindowBackByThemeName();
    }

    /**
     * For curChapId 30, startChapId 10 and maxChapId 110, this passes 100 and 20 to
     * StringUtil.percentage and appends a percent sign.
     */
    public final String getProgressText(BookChapterInfo chapter) {
        int count = chapter.curChapId;
        int total = chapter.maxChapId;
        int current = chapter.startChapId;
        return pm.StringUtil.percentage(total - current, count - current) + "%";
    }

    /**
     * These values are stored in downloadBar's tag to track the button state.
     */
    private static final int DOWNLOAD = 0;
    private static final int PAUSE = 1;
    private static final int RESUME = 2;

    /**
     * Every point counts as inside this window.
     */
    @Override
    public boolean contains(float x, float y) {
        return true;
    }

    /**
     * Maps the stored tag to an action: DOWNLOAD becomes PAUSE, RESUME stays RESUME, and PAUSE
     * passes through unchanged. The tag must be an Integer, which updateDownloadBar sets.
     */
    private void onDownloadButtonClick(View v) {
        if (listener != null) {
            int tag = (Integer) v.getTag();
            switch (tag) {
                case DOWNLOAD:
                    tag = PAUSE;
                    break;
                case RESUME:
                    tag = RESUME;
                    break;
            }
            listener.onAction(tag);
        }
    }
    /**
     * onChapterDownloaded calls this with downloadedChapterCount and curChapId.
     */
    public interface ProgressListener {
        void onProgress(int progress, int total);
    }

    /**
     * Must run after build, because downloadBar is created there.
     */
    public void setListeners(DownloadActionListener listener, ProgressListener progressListener) {
        this.listener = listener;
        this.progressListener = progressListener;
        downloadBar.setOnClickListener((v) -> onDownloadButtonClick(v));
    }

    /**
     * The adapter reads this list live; call refresh after replacing it.
     */
    public void setPagers(List<View> pages) {
        this.pages = pages;
    }

    /**
     * Only for types 9 and 10, this logs a bulk_download event and routes chapter-pack results
     * through postDownloadResult.
     */
    public void startBulkDownload() {
        if (reader == null) {
            return;
        }
        BookItem item = reader.getBookItem();
        if (item.mType == 9 ||
                item.mType == 10) {
            BEvent.event("bulk_download");
            ChapterPackDownloadManager.getInstance().setListener(
                    (chapter, succ) -> postDownloadResult(chapter, succ));
        }
    }
}

/*
 * Builds a slide-in side panel with two pages held by a ViewPager: a bookmark list at index 0 and
 * a chapter catalogue at index 1, with a tab strip kept in step with the pager. build must run
 * initTabs before initView, because initView reads the tab titles and colors that initTabs stores.
 * initView inflates the layout, sizes the panel from the screen width, calls initChapterList and
 * then starts a background chapter-list load. The loader's listener reposts results through the
 * application handler to onChaptersLoaded, which fills the catalogue or shows a retry prompt.
 * Bookmark deletes go to the database and also queue cloud sync keys built from the book id and
 * the bookmark position.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bl.ReaderHelper;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.window.AbsGestureWindow;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import chapter.ChapterItem;
import ph.CartoonInfo;
import ph.CartoonBookHelper;
import ph.LoadListener;
import ph.CartoonPaintListThread;

import pm.StringUtil;

import qh.ChapterUrlCache;

import app.cartoon.page.BookmarkListAdapter;
import app.cartoon.page.ChapterListAdapter;

import th.CloudUtil;
import th.CloudSyncManager;

import zk.BookMark;

public class CartoonWindowQuataNex extends AbsGestureWindow
{
    /**
     * Fraction of the screen width the panel takes in portrait; initView also splits this width
     * evenly among the tabs to size the selection bar.
     */
    public static final float PORTRAIT_WIDTH_RATIO = 0.8875f;
    /**
     * Fraction of the screen width used instead when the display is wider than it is tall.
     */
    public static final float LANDSCAPE_WIDTH_RATIO = 0.618f;

    public ChapterListAdapter chapterAdapter;
    public BookmarkListAdapter bookmarkAdapter;
    public ZYMenuPopWindow popMenu;
    public ZYTabView tabView;
    public IreaderViewPager viewPager;
    public List<BookMark> bookmarks;
    public List<View> pageViews;
    public ChapterPagerAdapter pagerAdapter;

    public int fontColor;
    public int bgColor;
    /**
     * Mirrors the selected page for this instance; it is written only by the page change listener.
     */
    public int currentPageIndex = 0;
    public int[] tabTitles;
    /**
     * Static, so it is shared by every instance: the page chosen in one panel is the page the next
     * panel opens on. Its default of 1 selects the catalogue page.
     */
    public static int selectedPageIndex = 1;
    public static int initialTabIndex = 1;

    public String bookId;
    public String bookName;
    public String bgPath;
    public ZYTitleBar titleBar;
    public TextView sortButton;
    public ViewGroup rootGroup;
    public FrameLayout downloadButton;
    public ListView chapterListView;
    public View loadingView;
    public int readingChapterId;
    public FrameLayout bookmarkContainer;

    /**
     * Maps the loader's event codes to MSG constants for onChapterEvent. Codes 4 and 2 first
     * reload the chapter URL cache for this book, then report success or error. Code 1 reports
     * start. Any other code is dropped.
     */
    public LoadListener chapterListener = new LoadListener() {
        @Override
        public void onLoadEvent(int event, CartoonInfo data, String msg) {
            switch (event) {
                case 4:
                    ChapterUrlCache.getInstance().loadChapters(bookId);
                    onChapterEvent(MSG.MSG_READ_CARTOON_PAINTLIST_SUCCESS, data);
                    break;
                case 2:
                    ChapterUrlCache.getInstance().loadChapters(bookId);
                    onChapterEvent(MSG.MSG_READ_CARTOON_PAINTLIST_ERROR, data);
                    break;
                case 1:
                    onChapterEvent(MSG.MSG_READ_CARTOON_PAINTLIST_START, data);
                    break;
            }
        }
    };

    public CartoonWindowQuataNex(Context context) {
        super(context);
    }

    /**
     * Used by open. bookId must parse as an int, because initChapterList and the bookmark handlers
     * pass it to Integer.parseInt.
     */
    public CartoonWindowQuataNex(Context context, int chapterId, String bookId, String bookName) {
        super(context);
        this.readingChapterId = chapterId;
        this.bookId = bookId;
        this.bookName = bookName;
    }

    public CartoonWindowQuataNex(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CartoonWindowQuataNex(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reports every coordinate as inside this window, whatever its bounds.
     */
    @Override
    public boolean contains(final float x, final float y) {
        return true;
    }

    /**
     * Creates the panel with the application context and hands it to the controller under the
     * fixed id shown. The controller is expected to call build, which is where all views are made.
     */
    public static CartoonWindowQuataNex open(WindowControl controller, int chapterId, String bookId, String bookName) {
        CartoonWindowQuataNex window = new CartoonWindowQuataNex(APP.getAppContext(), chapterId, bookId, bookName);
        controller.show(900000008, window);
        return window;
    }

    /**
     * Results arrive from the loader started in initView or in the retry tap. Posting to the
     * application's handler moves the view updates off the loader's thread and onto the handler's
     * thread.
     */
    public final void onChapterEvent(int cmd, final Object msg) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // only the results of events 4 and 2 are handled; that of event 1 is ignored
                switch (cmd) {
                    case MSG.MSG_READ_CARTOON_PAINTLIST_SUCCESS:
                    case MSG.MSG_READ_CARTOON_PAINTLIST_ERROR:
                        // The cast relies on the listener always passing a CartoonInfo or null;
                        // onChaptersLoaded handles null as a failed load.
                        CartoonInfo book = (CartoonInfo) msg;
                        onChaptersLoaded(book);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Does nothing for a blank book id. Otherwise it builds one cloud key from the book id and
     * this bookmark's position and queues it under type 1 for automatic cloud sync.
     */
    public final void pushBookmark(String bid, BookMark bmark) {
        if (StringUtil.isBlank(bid))
            return;
        String key = CloudUtil.buildKey(bid, bmark.position);
        ArrayList<String> keys = new ArrayList<String>();
        keys.add(key);
        CloudSyncManager.getInstance().addIfAutoCloud(1, bid, keys);
    }

    @Override
    public void build(int width) {
        // The order matters: initTabs stores tabTitles and the colors, and initView reads
        // tabTitles.length and fontColor. Reversing these two calls would dereference a null
        // tabTitles.
        super.build(width);
        disableFocus();
        enableAnimation();
        initTabs();
        initView();
    }

    /**
     * On the catalogue page (index 1) the sort button slides in from one button-width to the
     * right. On any other page it slides out to the right, and a bookmark_view event is logged.
     * setFillAfter keeps each animation's end position after it finishes.
     */
    public void switchTabAnimation(int index) {
        TranslateAnimation an;
        if (index == 1) {
            sortButton.setVisibility(View.VISIBLE);
            an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            an.setDuration(300);
            an.setFillAfter(true);
            sortButton.startAnimation(an);
        } else {
            an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            an.setDuration(300);
            an.setFillAfter(true);
            an.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE is set only when the slide-out ends, so that the animation stays
                    // visible while it runs.
                    sortButton.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            sortButton.startAnimation(an);
            BEvent.event("bookmark_view");
        }
    }

    /**
     * Reuses the loading overlay as an error prompt: it hides the spinner and shows the error
     * image and text. The part of the text after the first comma is colored red. For "abc,def" the
     * span covers indexes 4 to 7, which is "def". With no comma, indexOf gives -1, the start
     * becomes 0, and the whole text is red.
     */
    public final void showLoadError() {
        ImageView iv = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        TextView tv = (TextView) loadingView.findViewById(R.id.loading_anim_txt);
        View progress = loadingView.findViewById(R.id.loading_progress);
        progress.setVisibility(View.GONE);
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(R.drawable.cartoon_chapter_error_prompt);
        final String loadErrorText = getResources().getString(R.string.cartoon_chapter_load_error);
        SpannableStringBuilder sBuild = new SpannableStringBuilder(loadErrorText);
        sBuild.setSpan(new ForegroundColorSpan(Color.parseColor("#e8554d")), loadErrorText.indexOf(',') + 1, loadErrorText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(sBuild);
        tv.setVisibility(View.VISIBLE);
        // Tapping the text restarts the same load request with the same listener. showLoading runs
        // first, so the spinner replaces the error while the retry runs.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                CartoonPaintListThread loader = new CartoonPaintListThread(new CartoonPaintListThread.Request(true, false, getBookId()));
                loader.setListener(getChapterListener());
                loader.start();
            }
        });
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * The inverse of showLoadError on the same overlay: only the progress view is visible, and the
     * overlay covers the list until hideLoading runs.
     */
    public final void showLoading()
    {
        loadingView.setVisibility(View.VISIBLE);
        TextView tv = (TextView) loadingView.findViewById(R.id.loading_anim_txt);
        ImageView iv = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        View progress = loadingView.findViewById(R.id.loading_progress);
        tv.setVisibility(View.GONE);
        iv.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Builds both pager pages in a fixed order. bookmarkContainer goes to index 0 and the
     * catalogue frame to index 1, and that order must match the tab order set in initTabs. The
     * method needs viewPager from initView, and it needs a numeric bookId.
     */
    public final void initChapterList()
    {
        pageViews = new ArrayList<View>();
        // The catalogue frame stacks three children: the chapter list, a floating download button
        // at the bottom right, and the loading overlay on top.
        FrameLayout defaultView = new FrameLayout(getContext());

        chapterListView = new ListView(getContext());
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loading_anim_layout, null);
        chapterListView.setCacheColorHint(Color.TRANSPARENT);
        chapterListView.setSelector(new ColorDrawable(0));

        chapterListView.setCacheColorHint(0);
        chapterListView.setSelector(new ColorDrawable(0));
        chapterListView.setVerticalScrollBarEnabled(false);
        chapterListView.setDivider(new ColorDrawable(getResources().getColor(R.color.cartoon_download_devide_line)));
        chapterListView.setDividerHeight(1);
        chapterListView.setVerticalScrollBarEnabled(false);
        chapterListView.setHorizontalScrollBarEnabled(false);
        chapterListView.setScrollingCacheEnabled(false);
        chapterListView.setFadingEdgeLength(0);
        chapterListView.setScrollbarFadingEnabled(false);
        chapterListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        chapterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChapterItem chapter = chapterAdapter.getItem(position);
                // cartoonId is parsed as an int, so a non-numeric value throws
                // NumberFormatException before the page opens.
                int cartoonId = Integer.parseInt(chapter.cartoonId);
                CartoonBookHelper.openChapterPage(cartoonId, chapter.chapterId, 1);

                HashMap<String, String> arg = new HashMap<String, String>();
                arg.put("cid1", String.valueOf(readingChapterId));
                arg.put("cid2", String.valueOf(chapter.chapterId));
                int netType = DeviceInfor.getNetType(APP.getAppContext());
                // Reduces the network type for the click event: -1 becomes 0, 3 becomes 1, and
                // every other value becomes 2.
                arg.put("network", String.valueOf((netType == -1 ? 0 : (netType == 3 ? 1 : 2))));
                BEvent.event("chapter_click", arg);
                // Closes the panel once the chosen chapter has been opened.
                onCloseAnimation();
            }
        });

        chapterAdapter = new ChapterListAdapter(APP.getAppContext(), readingChapterId);
        chapterListView.setAdapter(chapterAdapter);

        downloadButton = (FrameLayout) View.inflate(APP.getAppContext(), R.layout.cartoon_chapter_download_icon, null);
        FrameLayout.LayoutParams downloadLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        downloadLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        Util.setContentDesc(downloadButton, "download_button");
        downloadButton.setLayoutParams(downloadLp);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartoonBookHelper.startDownloadActivity(getBookId(), "", 0, false);
                BEvent.event("dwnMenu_click");
            }
        });
        // Stays hidden until onChaptersLoaded receives a non-empty chapter list.
        downloadButton.setVisibility(View.GONE);

        defaultView.addView(chapterListView);
        defaultView.addView(downloadButton);
        defaultView.addView(loadingView);

        // When the book row is missing, bookmarks stays null, and the empty placeholder is shown
        // instead of a list.
        BookItem bookHolder = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
        bookmarks = bookHolder != null ? DBAdapter.getInstance().queryBookMarksA(bookHolder.mID) : null;

        bookmarkContainer = new FrameLayout(APP.getAppContext());
        if (bookmarks != null && bookmarks.size() > 0) {
            ListView bmarkListView = new ListView(APP.getAppContext());
            bmarkListView.setCacheColorHint(Color.TRANSPARENT);
            bmarkListView.setSelector(new ColorDrawable(0));
            bmarkListView.setVerticalScrollBarEnabled(false);
            bmarkListView.setDivider(new ColorDrawable(getResources().getColor(R.color.cartoon_download_devide_line)));
            bmarkListView.setDividerHeight(1);
            bmarkListView.setVerticalScrollBarEnabled(false);
            bmarkListView.setHorizontalScrollBarEnabled(false);
            bmarkListView.setScrollingCacheEnabled(false);
            bmarkListView.setFadingEdgeLength(0);
            bmarkListView.setScrollbarFadingEnabled(false);

            bmarkListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
            bmarkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The bookmark is taken from the row view's tag under R.id.tag_key rather than
                    // from the position, and rows without that tag are ignored.
                    BookMark bookmark = (BookMark) view.getTag(R.id.tag_key);
                    if (bookmark == null)
                        return;
                    String posStr = bookmark.position;
                    // The position string is parsed into an array whose first two elements are
                    // passed, with the numeric book id, to openChapterPage.
                    int[] openPosition = CartoonBookHelper.parseOpenPosition(posStr);
                    CartoonBookHelper.openChapterPage(Integer.parseInt(getBookId()), openPosition[0], openPosition[1]);
                    onCloseAnimation();
                }
            });

            bmarkListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    BookMark bookmark = (BookMark) view.getTag(R.id.tag_key);
                    if (bookmark != null)
                        showBookmarkMenu(bookmark, view);
                    // Returning true consumes the long press, so no item click fires after it.
                    return true;
                }
            });

            bookmarkAdapter = new BookmarkListAdapter(APP.getAppContext(), bookId);
            bmarkListView.setAdapter(bookmarkAdapter);
            bookmarkAdapter.setBookmarks(bookmarks);
            bookmarkContainer.addView(bmarkListView);
        } else {
            showEmptyBookmarks();
        }

        pageViews.add(bookmarkContainer);
        pageViews.add(defaultView);

        pagerAdapter = new ChapterPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Opens on the page last chosen in any panel, because selectedPageIndex is static.
        viewPager.setCurrentItem(selectedPageIndex);
    }

    /**
     * Serves the prebuilt views in pageViews as pages. Each view is itself the key object, which
     * is why isViewFromObject compares by identity.
     */
    public class ChapterPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            // Returns 0 until initChapterList fills pageViews, so initView can attach an adapter
            // before any page exists.
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = pageViews.get(position);
            if (v == null)
                return null;
            // A view can have only one parent, so a page still attached to an earlier container is
            // detached before it is added here.
            if (v.getParent() != null)
                ((ViewGroup) v.getParent()).removeView(v);
            container.addView(v);
            return v;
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
     * An empty bgPath means a plain bgColor background. Otherwise the bitmap is taken from the
     * Volley cache, and if it is not there the method returns and leaves the background as it was.
     * Bitmaps narrower than 400 px are tiled in both directions, and the drawable's bounds are set
     * to the full screen size.
     */
    public final void applyBackground()
    {
        if (TextUtils.isEmpty(bgPath)) {
            rootGroup.setBackgroundColor(bgColor);
        } else {
            Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), bgPath);
            if (bitmap == null) {
                return;
            }

            DisplayMetrics dm = getResources().getDisplayMetrics();
            Bitmap bmp = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmp);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            if (bitmap.getWidth() < 400)
                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            drawable.setBounds(new android.graphics.Rect(0, 0, dm.widthPixels, dm.heightPixels));
            drawable.draw(canvas);
            rootGroup.setBackground(drawable);
        }

    }

    public final void initView()
    {
        // Inflates the panel and wires the title bar, tabs and pager before sizing the panel. It
        // then calls applyBackground, which needs rootGroup, and initChapterList, which needs
        // viewPager. The load starts last, so that loadingView exists for showLoading.
        ViewGroup layout = (ViewGroup) mInflater.inflate(R.layout.cartoon_window_chapter, null);
        rootGroup = (ViewGroup) layout.findViewById(R.id.cartoon_chap_list_group);

        titleBar = (ZYTitleBar) layout.findViewById(R.id.public_title);
        ReaderHelper.bindTitleBar(titleBar, ReaderHelper.getCurrentTheme());
        tabView = (ZYTabView) layout.findViewById(R.id.aliquot_ex);
        viewPager = (IreaderViewPager) layout.findViewById(R.id.cartoon_chapter_viewpager);
        ReaderHelper.bindViewPager(viewPager, ReaderHelper.getCurrentTheme());
        setupTitleBar();

        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        } else {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        }

        tabView.setUnSelectedTabColor(fontColor);
        tabView.buildTab(tabTitles);
        // Keeps fontColor's RGB and scales its alpha to a tenth. The unsigned shift avoids sign
        // extension. For 0xFF333333, alpha 255 × 0.1 = 25.5 truncates to 25 (0x19), giving
        // 0x19333333.
        int divColor = (fontColor & 0xFFFFFF) + (((int) ((fontColor >>> 24) * 0.1f)) << 24);
        tabView.setDivColor(divColor);
        tabView.setIndexSelected(selectedPageIndex);
        // Accessibility descriptions are set only for exactly two tabs, marking child 0
        // (bookmarks) and child 1 (catalogue) as on or off.
        if (tabTitles.length == 2) {
            if (selectedPageIndex == 0) {
                Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/on");
                Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/off");
            } else {
                Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/off");
                Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/on");
            }
        }

        tabView.setOnTabClickedListener(new ZYTabView.OnHeadTabClickedListener() {
            @Override
            public void onTabClicked(int index, View view) {
                // Only the pager is moved here; the tab highlight and the static index follow
                // through pageChangeListener.onPageSelected.
                viewPager.setCurrentItem(index);
                if (index == 0) {
                    Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/on");
                    Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/off");
                } else {
                    Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/off");
                    Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/on");
                }
            }
        });

        layout.findViewById(R.id.chap_list_div).setBackgroundColor(divColor);

        pagerAdapter = new ChapterPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);

        float ratio;
        DisplayMetrics dm;
        // Prefers the current ActivityBase's original resources for the display metrics and falls
        // back to this view's resources.
        if (APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityBase) {
            dm = ((ActivityBase) APP.getCurrActivity()).getOriginResources().getDisplayMetrics();
        } else {
            dm = getResources().getDisplayMetrics();
        }

        if (dm.widthPixels > dm.heightPixels)
            ratio = LANDSCAPE_WIDTH_RATIO;
        else
            ratio = PORTRAIT_WIDTH_RATIO;
        // For a portrait screen 1080 px wide: 1080 × 0.8875 = 958.5, which truncates to 958. Split
        // over 2 tabs, that gives a selection bar 479 px wide, and the panel root is 958 px wide.
        int selectWidth = (int) (dm.widthPixels * ratio) / tabTitles.length;
        tabView.setSelectDivWith(selectWidth);
        addRoot(layout, new LinearLayout.LayoutParams((int) (dm.widthPixels * ratio), ViewGroup.LayoutParams.MATCH_PARENT));

        applyBackground();
        initChapterList();

        showLoading();
        CartoonPaintListThread loader = new CartoonPaintListThread(new CartoonPaintListThread.Request(true, false, bookId));
        loader.setListener(chapterListener);
        loader.start();
    }

    public void refreshAdapter()
    {
        if (chapterAdapter != null)
            chapterAdapter.notifyDataSetChanged();
    }

    /**
     * Bookmarks first and chapters second, matching the page order in initChapterList. bgPath is
     * set to empty, so applyBackground uses the plain color.
     */
    public final void initTabs()
    {
        int[] referenceIds = new int[]{R.string.read_mark, R.string.read_chap};
        setTabTitles(referenceIds);
        setColors(APP.getResources().getColor(R.color.cartoon_download_bg), APP.getResources().getColor(
                R.color.font_tab_normal_text), "");
    }

    /**
     * Clears bookmarkContainer before adding the placeholder, so it also replaces a list that
     * became empty after deletes.
     */
    public final void showEmptyBookmarks()
    {
        View loading = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.loading_anim_layout,
                null);
        ImageView iv = (ImageView) loading.findViewById(R.id.loading_anim_image);
        TextView tv = (TextView) loading.findViewById(R.id.loading_anim_txt);
        iv.setImageResource(R.drawable.bookmarks_empty_icon);
        tv.setText(R.string.tip_book_no_mark);
        bookmarkContainer.removeAllViews();
        bookmarkContainer.addView(loading);
    }

    /**
     * Returns 0 for a blank id or a missing book row. Otherwise it queues one cloud key per stored
     * bookmark and returns the book's database id mID, even when there are no bookmarks.
     * showDeleteConfirm passes that id to deleteBookMarkByBookId.
     */
    public final long collectBookmarks(String bookId)
    {
        if (StringUtil.isBlank(bookId))
            return 0;

        BookItem bookHolder = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
        if (bookHolder == null)
            return 0;

        ArrayList<String> syncIds = new ArrayList<String>();
        List<BookMark> bookMarks = DBAdapter.getInstance().queryBookMarksA(bookHolder.mID);
        int len = bookMarks == null ? 0 : bookMarks.size();
        for (int i = 0; i < len; i++) {
            BookMark mark = bookMarks.get(i);
            String key = CloudUtil.buildKey(bookId, mark.position);
            syncIds.add(key);
        }
        CloudSyncManager.getInstance().autoSyncBooks(bookId, 1, syncIds);

        return bookHolder.mID;
    }

    public void setColors(int bgColor, int fontColor, String bgPath) {
        this.bgColor = bgColor;
        this.fontColor = fontColor;
        this.bgPath = bgPath;
    }

    public void setTabTitles(int[] ids) {
        this.tabTitles = ids;
    }

    /**
     * chapterAdapter exists only after build, so this method must not be called earlier. The
     * readingChapterId field is left unchanged.
     */
    public void setReadingChapterId(int chapId)
    {
        chapterAdapter.setCurrentChapterId(chapId);
    }

    /**
     * Keeps the static index, the tab highlight and the sort button animation in step with the
     * pager. It also dismisses any open bookmark menu, whose target row may no longer be visible.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int pageIndex) {
            selectedPageIndex = pageIndex;
            tabView.setIndexSelected(pageIndex);
            currentPageIndex = pageIndex;
            switchTabAnimation(pageIndex);
            if (popMenu != null) {
                popMenu.dismiss();
            }

            if (pageIndex == 0 && tabView != null) {
                Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/off");
                Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/on");
            } else {
                Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/off");
                Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/on");
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Passes the fractional scroll offset so the selection bar tracks a drag between
            // pages.
            tabView.updateSelectDive(position, positionOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * The sort button's label names the order a tap will switch to. If the stored flag is
     * reversed, it shows cartoon_chapter_sort. Otherwise it shows cartoon_chapter_sort_r.
     */
    public final void setupTitleBar()
    {
        titleBar.setTitleText(StringUtil.nullToEmpty(bookName));
        Util.setContentDesc(titleBar.getTitleView(), "book_name");
        boolean reversed = CartoonHelper.isChapterReversed(bookId);

        sortButton = titleBar.addTextButton("", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<ChapterItem> books = chapterAdapter == null ? null : chapterAdapter.getItems();
                // With no chapters loaded, the tap does nothing, and the stored order flag is not
                // toggled.
                if (books == null || books.size() <= 0)
                    return;
                boolean isReversed = CartoonHelper.isChapterReversed(getBookId());
                CartoonHelper.setChapterReversed(getBookId(), !isReversed);

                // isReversed is the flag from before the toggle, so true means the list is now in
                // normal order and the label offers reversing again.
                if (isReversed) {
                    sortButton.setText(R.string.cartoon_chapter_sort_r);
                    Util.setContentDesc(sortButton, "reverse_order");
                } else {
                    sortButton.setText(R.string.cartoon_chapter_sort);
                    Util.setContentDesc(sortButton, "in_order");
                }

                if (books.size() > 0)
                {
                    // Reverses the adapter's current list in place and sets it back so the adapter
                    // refreshes, without reloading the chapters.
                    Collections.reverse(chapterAdapter.getItems());
                    chapterAdapter.setItems(chapterAdapter.getItems());
                }

                HashMap<String, String> arg = new HashMap<String, String>();
                arg.put("page", "0");
                // Logs 0 when the list was reversed before the tap and 1 otherwise.
                arg.put("order", String.valueOf(isReversed ? 0 : 1));
                BEvent.event("order_desc", arg);
            }
        });


        titleBar.hideLeftIcon();
        sortButton.setTextSize(18);
        titleBar.getTitleView().setPadding(getResources().getDimensionPixelSize(R.dimen.title_left_padding), 0, 0, 0);
        if (reversed) {
            sortButton.setText(R.string.cartoon_chapter_sort);
            Util.setContentDesc(sortButton, "in_order");
        } else {
            sortButton.setText(R.string.cartoon_chapter_sort_r);
            Util.setContentDesc(sortButton, "reverse_order");
        }
    }

    /**
     * Shows a confirm dialog. When the dialog reports Boolean true, sync keys are queued for all
     * bookmarks of the book, and then every bookmark row for the book id is deleted. Only a
     * successful delete clears the list and shows the placeholder.
     */
    public final void showDeleteConfirm(String msg) {
        APP.showDialog_custom(APP.getString(R.string.tanks_tip),
                msg,
                R.array.alert_btn_d, new ListenerDialogEvent() {

                    @Override
                    public void onEvent(int which, Object o, Object object, int position) {
                        if (o != null && (Boolean) o) {
                            long bookmarkId = collectBookmarks(getBookId());
                            if (DBAdapter.getInstance().deleteBookMarkByBookId(bookmarkId)) {
                                getBookmarks().clear();
                                showEmptyBookmarks();
                            }
                            getBookmarkAdapter().setBookmarks(getBookmarks());
                        }
                    }
                }, true, null);
    }

    /**
     * First applies the stored reverse flag to the fresh list, then sets it on the adapter. It
     * scrolls so the reading chapter sits a third of the list height from the top, or row 0 when
     * that chapter is absent. Example: with the reading chapter at index 5 and a list 900 px tall,
     * row 5 is placed 300 px from the top.
     */
    public final void onChaptersLoaded(CartoonInfo book)
    {
        hideLoading();
        if (book != null && book.bookName != null)
        {
            // The title shows bookName. It is unchanged when book or its name is null.
            String bname = book.bookName;
            titleBar.setTitleText(StringUtil.nullToEmpty(bname));
        }
        List<ChapterItem> bookChaps = book == null ? null : book.getChapters();
        if (bookChaps == null || bookChaps.size() <= 0) {
            showLoadError();
        } else {
            boolean reversed = CartoonHelper.isChapterReversed(bookId);
            if (reversed)
                Collections.reverse(bookChaps);
            chapterAdapter.setItems(bookChaps);
            int position = -1;
            for (int i = 0, count = bookChaps.size(); i < count; i++) {
                int id = bookChaps.get(i).chapterId;
                if (readingChapterId == id) {
                    position = i;
                    break;
                }
            }
            position = position < 0 ? 0 : position;
            chapterListView.setSelectionFromTop(position, chapterListView.getMeasuredHeight() / 3);
            downloadButton.setVisibility(View.VISIBLE);

            // When both guide checks pass, the download guide is marked as shown 500 ms later, and
            // any exception from that call is printed.
            if (GuideUtil.shouldShowGuide() && CartoonHelper.shouldShowChapterDownloadGuide()) {
                downloadButton.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            CartoonHelper.setChapterDownloadGuideShown(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
            }
        }
    }

    public final void hideLoading()
    {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Menu items are told apart by the fixed ids shown. The first id deletes this bookmark: it
     * queues its sync key, deletes the row, then re-reads the list from the database and shows the
     * placeholder if the list is empty. The second id asks for confirmation before deleting all
     * bookmarks.
     */
    public void showBookmarkMenu(final BookMark bookmark, View v) {
        if (bookmark == null)
            return;
        popMenu = new ZYMenuPopWindow(getContext(), IMenu.initMenuMark());
        popMenu.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                if (id == 2131821921L) {
                    HashMap<String, String> arg = new HashMap<String, String>();
                    arg.put("set", "delete");
                    BEvent.event("bookmark_press", arg);
                    pushBookmark(bookId, bookmark);
                    DBAdapter.getInstance().deleteBookMark(bookmark.id);
                    BookItem bookHolder = DBAdapter.getInstance().queryBookID(Integer.parseInt(getBookId()));
                    // The list is re-queried instead of removing the item locally, so the adapter
                    // shows the database state after the delete.
                    bookmarks = DBAdapter.getInstance().queryBookMarksA(bookHolder.mID);
                    if (bookmarks == null || bookmarks.size() < 1) {
                        showEmptyBookmarks();
                    }
                    bookmarkAdapter.setBookmarks(bookmarks);
                } else if (id == 2131821920L) {
                    HashMap<String, String> arg = new HashMap<String, String>();
                    arg.put("set", "drop");
                    BEvent.event("bookmark_press", arg);
                    showDeleteConfirm(APP.getString(R.string.tanks_tip_all_delete_mark));
                }
            }
        });
        popMenu.show(v);
    }

    /**
     * Private accessors used by the anonymous listeners above; they return the current fields, not
     * copies.
     */
    private LoadListener getChapterListener()
    {
        return chapterListener;
    }

    private BookmarkListAdapter getBookmarkAdapter() {
        return bookmarkAdapter;
    }

    private String getBookId() {
        return bookId;
    }

    private List<BookMark> getBookmarks() {
        return bookmarks;
    }
}

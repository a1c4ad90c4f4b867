/*
 * Shows a cartoon's chapter list and its bookmarks as two pages of a ViewPager, keeping the tab
 * labels, indicators and sort button in step with the selected page. onCreate reads the intent
 * extras, builds both pages, shows a loading overlay and starts a background chapter loader. The
 * loader's listener turns load events into app messages, and onHandleMessage passes the result to
 * onChaptersLoaded, which fills the list in the stored order and scrolls to the chapter being
 * read. Tapping a chapter or bookmark opens that position and closes the screen. Long-pressing a
 * bookmark offers deleting one bookmark or all of them; each deletion queues cloud-sync keys,
 * changes the database and refreshes the bookmark page.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ph.CartoonInfo;
import ph.CartoonBookHelper;
import chapter.ChapterItem;
import ph.LoadListener;
import ph.CartoonPaintListThread;

import th.CloudUtil;
import th.CloudSyncManager;

import qh.ChapterUrlCache;
import qh.TaskResult;

import zk.BookMark;

import app.cartoon.page.BaseActivity;
import app.cartoon.page.BookmarkListAdapter;
import app.cartoon.page.ChapterListAdapter;

import pm.StringUtil;

public class ActivityCartoonChapters extends BaseActivity implements ViewPager.OnPageChangeListener {

    public ZYTitleBar titleBar;
    /**
     * Title-bar button whose text and content description follow the stored reverse-order flag; it
     * is visible only while the chapters page is selected.
     */
    public Button sortButton;

    /**
     * Its selected state also serves as the test for whether the chapters page is showing, which
     * onDownloadUpdate relies on.
     */
    public TextView chaptersLabel;
    public TextView bookmarkLabel;
    public View chaptersIndicator;
    public View bookmarkIndicator;
    public ZYViewPager viewPager;
    public ChapterPagerAdapter pagerAdapter;
    /**
     * One overlay on the chapters page used for both the loading animation and the
     * error-with-retry prompt, so each of those methods resets the image and text it needs.
     */
    public View loadingView;
    public FrameLayout chaptersContainer;
    public ListView chaptersList;
    public ChapterListAdapter chapterAdapter;
    /**
     * Stays hidden until onChaptersLoaded receives a non-empty chapter list.
     */
    public FrameLayout downloadButton;
    /**
     * Its content is either the bookmark list or the empty placeholder; showEmptyBookmarks
     * replaces whatever it holds.
     */
    public FrameLayout bookmarkContainer;
    public ListView bookmarkList;
    public BookmarkListAdapter bookmarkAdapter;
    /**
     * Stays null when cartoonId is missing or the database has no book for it.
     */
    public List<BookMark> bookmarks;
    /**
     * Index 0 is the chapters page and index 1 the bookmarks page; tabClickListener and
     * onTabSelected both depend on this order.
     */
    public ArrayList<View> pages;

    public String bookName;
    public int margin;
    /**
     * Read from the intent extras; Bundle.getInt gives 0 when the key is absent.
     */
    public int readingChapterId;
    /**
     * Kept as a string but parsed with Integer.parseInt for database lookups and opening chapters,
     * so a non-numeric id throws there.
     */
    public String cartoonId;
    public int reservedInt;
    /**
     * Maps the loader's event codes to app messages: 1 is start, 2 is error and 4 is success, and
     * any other code is ignored. Codes 2 and 4 also ask ChapterUrlCache to load this cartoon's
     * chapters. Views are not touched here; onHandleMessage does that work.
     */
    public LoadListener loadCallback = new LoadListener() {

        @Override
        public void onLoadEvent(int eventType, CartoonInfo book, String desc) {
            switch (eventType) {
                case 1:
                    // onHandleMessage in this class ignores the start message; only success and
                    // error lead to a UI change.
                    APP.sendMessage(MSG.MSG_READ_CARTOON_PAINTLIST_START, book);
                    break;
                case 2:
                    ChapterUrlCache.getInstance().loadChapters(cartoonId);
                    APP.sendMessage(MSG.MSG_READ_CARTOON_PAINTLIST_ERROR, book);
                    break;
                case 4:
                    ChapterUrlCache.getInstance().loadChapters(cartoonId);
                    APP.sendMessage(MSG.MSG_READ_CARTOON_PAINTLIST_SUCCESS, book);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartoon_chapter_layout);
        // 15 dp converted to pixels for this device.
        margin = Util.dipToPixel2(getApplicationContext(), 15);

        // Must run before initTitleBar and initChapterList, which read bookName, cartoonId and
        // readingChapterId.
        readIntentExtras(getIntent());
        initTitleBar();

        viewPager = (ZYViewPager) findViewById(R.id.cart_down_view_pager);

        // The adapter is created before initChapterList because that method finishes by handing
        // the page list to it.
        pagerAdapter = new ChapterPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        chaptersLabel = (TextView) findViewById(R.id.cart_down_chapters_label);
        bookmarkLabel = (TextView) findViewById(R.id.cart_down_bookmark_label);
        bookmarkLabel.setOnClickListener(tabClickListener);
        chaptersLabel.setOnClickListener(tabClickListener);
        chaptersLabel.setSelected(true);
        chaptersIndicator = findViewById(R.id.cart_down_indicator_chapters);
        bookmarkIndicator = findViewById(R.id.cart_down_indicator_bookmark);
        chaptersIndicator.setSelected(true);
        initChapterList();
        // The overlay is shown before the loader starts, so it covers the list until
        // onChaptersLoaded hides it.
        showLoading();
        CartoonPaintListThread loader = new CartoonPaintListThread(new CartoonPaintListThread.Request(true, false, cartoonId));
        loader.setListener(this.loadCallback);
        loader.start();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
        chapterAdapter.setCurrentChapterId(readingChapterId);
        chapterAdapter.notifyDataSetChanged();
        List<ChapterItem> items = chapterAdapter.getItems();
        int index = 0;
        for (int i = 0; items != null && i < items.size(); i++) {
            if (readingChapterId == items.get(i).chapterId) {
                index = i;
                break;
            }
        }
        chaptersList.setSelectionFromTop(index, chaptersList.getMeasuredHeight() / 3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows from the adapter's current data when the screen returns to the
        // foreground.
        chapterAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDownloadUpdate(TaskResult tastInfo) {
        if (tastInfo == null || !chaptersLabel.isSelected()) {
            return;
        }
        final int count = chaptersList.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = chaptersList.getChildAt(i);
            // Each row view carries its ChapterItem under R.id.tag_key, so this loop only scans
            // the rows currently laid out.
            ChapterItem chapter = (ChapterItem) view.getTag(R.id.tag_key);
            if (tastInfo.paintId == chapter.chapterId && chapter.cartoonId.equals(tastInfo.cartoonId)) {
                chapterAdapter.bindView(view, chapter, tastInfo.info);
                break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Adds a left slide-and-fade transition to the close, applied through the activity that
        // APP reports as current.
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.from_left_in_alpha, R.anim.to_left_out_alpha);
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG.MSG_READ_CARTOON_PAINTLIST_SUCCESS:
            // Success and error both go to onChaptersLoaded, which decides whether to show an
            // error by whether the chapter list is empty.
            case MSG.MSG_READ_CARTOON_PAINTLIST_ERROR:
                onChaptersLoaded((CartoonInfo) msg.obj);
                break;
        }
    }

    public final void readIntentExtras(Intent intent) {
        // A null intent or missing extras leaves the earlier values unchanged; missing keys give
        // null strings and 0.
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle != null) {
            cartoonId = bundle.getString("cartoonId");
            bookName = bundle.getString("bookName");
            readingChapterId = bundle.getInt("readingChapterId");
        }
    }

    /**
     * Builds both pager pages. The chapters page is a FrameLayout holding the list, the download
     * button and the loading view; later children draw on top, so the loading view covers the
     * list. The bookmarks page holds either a list or the empty placeholder.
     */
    public final void initChapterList() {
        pages = new ArrayList<View>();
        chaptersContainer = new FrameLayout(getApplicationContext());
        chaptersList = new ListView(getApplicationContext());

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        loadingView = inflater.inflate(R.layout.loading_anim_layout, null);

        chaptersList.setCacheColorHint(0);
        chaptersList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        chaptersList.setCacheColorHint(0);
        chaptersList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        chaptersList.setVerticalScrollBarEnabled(false);
        chaptersList.setDivider(new ColorDrawable(getResources().getColor(R.color.cartoon_download_devide_line)));
        chaptersList.setDividerHeight(1);

        chaptersList.setVerticalScrollBarEnabled(false);
        chaptersList.setHorizontalScrollBarEnabled(false);
        chaptersList.setScrollingCacheEnabled(false);
        chaptersList.setFadingEdgeLength(0);
        chaptersList.setScrollbarFadingEnabled(false);
        chaptersList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

        chaptersList.setOnItemClickListener(this::onChapterItemClick);


        // The adapter starts with the chapter id from the intent; onNewIntent updates that id
        // later.
        chapterAdapter = new ChapterListAdapter(getApplicationContext(), readingChapterId);
        chaptersList.setAdapter(chapterAdapter);

        downloadButton = (FrameLayout) View.inflate(getApplicationContext(), R.layout.cartoon_chapter_download_icon, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the download button in the bottom-end corner, over the list.
        params.gravity = Gravity.BOTTOM | Gravity.END;
        downloadButton.setLayoutParams(params);
        downloadButton.setOnClickListener(tabClickListener);
        downloadButton.setVisibility(View.GONE);

        chaptersContainer.addView(chaptersList);
        chaptersContainer.addView(downloadButton);
        // Added last so that, when visible, it draws above both the list and the download button.
        chaptersContainer.addView(loadingView);

        pages.add(chaptersContainer);

        // Bookmarks can only be looked up through the book row that matches cartoonId; without
        // one, bookmarks stays null.
        if (cartoonId != null) {
            BookItem bookItem = DBAdapter.getInstance().queryBookID(Integer.parseInt(cartoonId));
            if (bookItem != null) {
                bookmarks = DBAdapter.getInstance().queryBookMarksA(bookItem.mID);
            }
        }
        bookmarkContainer = new FrameLayout(getApplicationContext());
        // When there are no bookmarks, bookmarkList and bookmarkAdapter are left null and the page
        // shows the placeholder instead.
        if (bookmarks != null && bookmarks.size() > 0) {
            bookmarkList = new ListView(getApplicationContext());
            bookmarkList.setCacheColorHint(0);
            bookmarkList.setSelector(new ColorDrawable(Color.TRANSPARENT));
            bookmarkList.setVerticalScrollBarEnabled(false);
            bookmarkList.setDivider(new ColorDrawable(getResources().getColor(R.color.cartoon_download_devide_line)));
            bookmarkList.setDividerHeight(1);
            bookmarkList.setVerticalScrollBarEnabled(false);
            bookmarkList.setHorizontalScrollBarEnabled(false);
            bookmarkList.setScrollingCacheEnabled(false);
            bookmarkList.setFadingEdgeLength(0);
            bookmarkList.setScrollbarFadingEnabled(false);
            bookmarkList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

            bookmarkList.setOnItemClickListener(this::onBookmarkItemClick);

            bookmarkList.setOnItemLongClickListener(this::onBookmarkItemLongClick);

            bookmarkAdapter = new BookmarkListAdapter(getApplicationContext(), cartoonId);
            bookmarkList.setAdapter(bookmarkAdapter);
            bookmarkAdapter.setBookmarks(bookmarks);

            bookmarkContainer.addView(bookmarkList);
        } else {
            showEmptyBookmarks();
        }
        pages.add(bookmarkContainer);
        // setPageViews calls notifyDataSetChanged, so the pager builds its two pages from this
        // list.
        pagerAdapter.setPageViews(pages);
    }

    /**
     * Opens the tapped chapter, logs an event with the current and tapped chapter ids and a
     * network class, then closes. A net type of -1 is logged as "0", 3 as "1", and any other value
     * as "2".
     */
    private void onChapterItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChapterItem chapter = chapterAdapter.getItem(position);
        CartoonBookHelper.openChapterPage(Integer.parseInt(chapter.cartoonId), chapter.chapterId, 1);
        Map<String, String> mp = new HashMap<String, String>();
        mp.put("cid1", String.valueOf(readingChapterId)); // 当前阅读章节
        mp.put("cid2", String.valueOf(chapter.chapterId)); // 点击打开的章节ID
        int networkType = DeviceInfor.getNetType(getApplicationContext());
        if (networkType == -1) {
            mp.put("network", "0");
        } else if (networkType == 3) {
            mp.put("network", "1");
        } else {
            mp.put("network", "2");
        }
        BEvent.event("chapter_click", mp);
        finish();
    }

    private void onBookmarkItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's tag holds its BookMark; a row without one ignores the tap.
        BookMark bookMark = (BookMark) view.getTag(R.id.tag_key);
        if (bookMark != null) {
            // Splits the stored position string into two ints, used as the chapter id and as the
            // next argument of openChapterPage.
            int positions[] = CartoonBookHelper.parseOpenPosition(bookMark.position);
            CartoonBookHelper.openChapterPage(Integer.parseInt(cartoonId), positions[0], positions[1]);
            finish();
        }
    }

    private boolean onBookmarkItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        BookMark bookMark = (BookMark) view.getTag(R.id.tag_key);
        if (bookMark != null) {
            showBookmarkMenu(view, bookMark);
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    public final void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        // Sets the button's text and content description to match the stored order for this
        // cartoon.
        boolean isRe = CartoonHelper.isChapterReversed(this.cartoonId);
        sortButton = (Button) titleBar.setTitleText(StringUtil.formatTitle(bookName))
                .addTextButtonWithListener(
                        R.id.titte_tv_sort, "", this::toggleSortOrder)
                .findViewCast(R.id.titte_tv_sort);
        sortButton.setTextSize(18);
        sortButton.setBackgroundResource(R.drawable.cartoon_title_right_selector);
        if (isRe) {
            sortButton.setText(R.string.cartoon_chapter_sort);
            com.torbedor.iReader.tools.Util.setContentDesc(sortButton, "in_order");
        } else {
            sortButton.setText(R.string.cartoon_chapter_sort_r);
            Util.setContentDesc(sortButton, "reverse_order");
        }
    }

    /**
     * Does nothing when the list is empty or has no adapter. Otherwise it flips the stored flag,
     * swaps the button text, reverses the items in place and hands them back to the adapter to
     * redraw. The event logs the new order from the old flag: if the list was reversed it is now
     * in order and "0" is sent, otherwise "1".
     */
    private void toggleSortOrder(View v) {
        List<ChapterItem> list = chapterAdapter == null ? null : chapterAdapter.getItems();
        if (list != null && list.size() > 0) {
            final boolean isRe = CartoonHelper.isChapterReversed(this.cartoonId);
            CartoonHelper.setChapterReversed(cartoonId, !isRe);
            if (isRe) {
                sortButton.setText(R.string.cartoon_chapter_sort_r);
                Util.setContentDesc(sortButton, "reverse_order");
            } else {
                sortButton.setText(R.string.cartoon_chapter_sort);
                Util.setContentDesc(sortButton, "in_order");
            }
            if (list.size() > 0) {
                Collections.reverse(chapterAdapter.getItems());
                chapterAdapter.setItems(chapterAdapter.getItems());
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("page", "0");
            map.put("order", isRe ? "0":"1"); // 按照章节顺序和章节倒序 ,0代表顺序 1代表逆序
            BEvent.event("order_desc", map);
        }
    }

    /**
     * Selects the label and indicator for the chosen page. On the chapters page the sort button
     * slides in from one width to the right. On the bookmarks page it slides out and is set to
     * GONE when the 300 ms animation ends; fillAfter keeps the end position.
     */
    public void onTabSelected(int index) {
        chaptersLabel.setSelected(index == 0);
        bookmarkLabel.setSelected(!chaptersLabel.isSelected());
        chaptersIndicator.setSelected(index == 0);
        bookmarkIndicator.setSelected(!chaptersIndicator.isSelected());
        if (index == 0) {
            sortButton.setVisibility(View.VISIBLE);
            // The X offset moves from 1.0 to 0.0 of the button's own width, with no vertical
            // movement.
            TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            sortButton.startAnimation(animation);
        } else {
            TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    sortButton.setVisibility(View.GONE);
                }
            });
            sortButton.startAnimation(animation);
            BEvent.event("bookmark_view");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        onTabSelected(index);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Shared by both tab labels and the download button, and tells them apart by view identity.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == chaptersLabel) {
                viewPager.setCurrentItem(0, true);
            } else if (v == bookmarkLabel) {
                viewPager.setCurrentItem(1, true);
            } else if (v == downloadButton) {
                CartoonBookHelper.startDownloadActivity(cartoonId, "", 0, false);
                BEvent.event("dwnMenu_click");
            }
        }

    };

    /**
     * Only records that the chapter download guide was shown; any exception is printed and
     * ignored.
     */
    public static void scheduleRefresh() {
        try {
            CartoonHelper.setChapterDownloadGuideShown(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the overlay and updates the title from the loaded name. An empty or missing chapter
     * list shows the retry prompt instead. Otherwise the list is reversed if the stored flag says
     * so, and the reading chapter is looked up to scroll to. For example, chapters 1 to 10
     * reversed become 10 to 1, and chapter 7 lands at index 3. An id that is not found falls back
     * to index 0.
     */
    public final void onChaptersLoaded(CartoonInfo bookInfo) {
        hideLoading();
        if (bookInfo != null && bookInfo.bookName != null) {
            // The book name is shown, as when the page opened.
            String sTitle = bookInfo.bookName;
            titleBar.setTitleText(StringUtil.formatTitle(sTitle));
        }

        List<ChapterItem> data = bookInfo == null ? null : bookInfo.getChapters();
        if (data == null || data.size() <= 0) {
            showLoadError();
            return;
        }

        boolean isRe = CartoonHelper.isChapterReversed(this.cartoonId);
        if (isRe) Collections.reverse(data);
        chapterAdapter.setItems(data);
        int index = -1;
        int count = data.size();
        for (int i = 0; i < count; i++) {
            if (readingChapterId == data.get(i).chapterId) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            index = 0;
        }
        chaptersList.setSelectionFromTop(index, chaptersList.getMeasuredHeight() / 3);
        downloadButton.setVisibility(View.VISIBLE);
        //判断是否显示下载引导
        if (GuideUtil.shouldShowGuide()) {
            boolean shouldShowDownloadGuide = CartoonHelper.shouldShowChapterDownloadGuide();
            if (shouldShowDownloadGuide) {
                downloadButton.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        scheduleRefresh();
                    }

                }, 500);
            }
        }
    }

    /**
     * Also undoes showLoadError: it resets the text and image and restarts the frame animation.
     */
    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        ((TextView) loadingView.findViewById(R.id.loading_anim_txt)).setText(R.string.being_paged);
        ImageView imageView = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.cartoon_loading_frame);
        Drawable frameAnim = imageView.getDrawable();
        // The animation is started only when the drawable really is an AnimationDrawable.
        if (frameAnim instanceof AnimationDrawable) ((AnimationDrawable) frameAnim).start();
    }

    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Turns the overlay into an error prompt whose text after the first comma is drawn in a fixed
     * color. If the text has no comma, indexOf returns -1, so the span starts at 0 and colors the
     * whole text. Tapping the text retries.
     */
    public final void showLoadError() {
        ImageView imageView = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        TextView text = (TextView) loadingView.findViewById(R.id.loading_anim_txt);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.cartoon_chapter_error_prompt);
        String oldText = getResources().getString(R.string.cartoon_chapter_load_error);
        SpannableStringBuilder builder = new SpannableStringBuilder(oldText);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#e8554d")),
                oldText.indexOf(',') + 1, oldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(builder);
        text.setVisibility(View.VISIBLE);
        text.setOnClickListener(this::onRetryClick);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Repeats the load from onCreate with a new loader thread and the same listener.
     */
    private void onRetryClick(View v) {
        showLoading();
        CartoonPaintListThread loader = new CartoonPaintListThread(new CartoonPaintListThread.Request(true, false, cartoonId));
        loader.setListener(this.loadCallback);
        loader.start();
    }

    /**
     * Serves two fixed, prebuilt views; they are never recreated, so destroyItem only detaches a
     * view and instantiateItem re-attaches the same one.
     */
    public class ChapterPagerAdapter extends PagerAdapter {
        public List<View> pageViews;

        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the view itself as the page key, so identity is the right
            // match.
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The bounds check skips positions outside the current page list.
            if (position < pageViews.size()) {
                container.removeView(pageViews.get(position));
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        public void setPageViews(List<View> array) {
            pageViews = array;
            notifyDataSetChanged();
        }
    }

    public void showBookmarkMenu(View view, final BookMark bookMark) {
        if (bookMark == null) {
            return;
        }
        ZYMenuPopWindow menuPopWindow = new ZYMenuPopWindow(this, IMenu.initMenuMark());
        // The lambda captures the pressed bookmark so the menu handler knows which one to act on.
        menuPopWindow.setOnItemClick(((parent, v, position, id) -> onBookmarkMenuItem(bookMark, parent, v, position, id)));
        menuPopWindow.show(view);
    }

    /**
     * Compares the chosen item's id with two fixed numeric ids. The first deletes only this
     * bookmark and reloads the list, showing the placeholder if none remain. The second logs the
     * choice and asks for confirmation before deleting all bookmarks.
     */
    private void onBookmarkMenuItem(BookMark bookMark, AdapterView<?> parent, View v, int position, long id) {
        if (id == 2131821921L) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("set", "delete");
            BEvent.event("bookmark_press", map);
            // The cloud key is built from the bookmark's position before its row is removed from
            // the database.
            deleteBookmark(cartoonId, bookMark);
            DBAdapter.getInstance().deleteBookMark(bookMark.id);
            //删除单个书签后 刷新下列表
            BookItem item = DBAdapter.getInstance().queryBookID(Integer.parseInt(cartoonId));
            // Re-queries the list so the adapter shows what the database now holds.
            bookmarks = DBAdapter.getInstance().queryBookMarksA(item.mID);
            if (bookmarks == null || bookmarks.size() < 1) {
                showEmptyBookmarks();
            }
            bookmarkAdapter.setBookmarks(bookmarks);
        } else if (id == 2131821920L) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("set", "drop");
            BEvent.event("bookmark_press", map);
            String textDialog = APP.getString(R.string.tanks_tip_all_delete_mark);
            showDeleteBookmarkDialog(textDialog);
        }
    }

    public final void showDeleteBookmarkDialog(String message) {
        int res = R.array.alert_btn_d;
        // deleteAllBookmarks is the dialog's callback; it receives the user's choice as its result
        // argument.
        APP.showDialog_custom(APP.getString(R.string.tanks_tip), message, res, this::deleteAllBookmarks, true, null);

    }

    private void deleteAllBookmarks(int which, Object result, Object data, int type) {
        // result carries the dialog's confirmation as a Boolean; anything else, or null, leaves
        // the bookmarks untouched.
        if (result != null && (boolean) result) {
            // clearBookmarks runs first, while the bookmarks still exist, so their cloud keys can
            // be built; it returns the book's database id, or 0 when none is found.
            long bookId = clearBookmarks(cartoonId);
            boolean succ = DBAdapter.getInstance().deleteBookMarkByBookId(bookId);
            // The in-memory list is cleared and the placeholder shown only if the database delete
            // reports success; the adapter is updated either way.
            if (succ) {
                bookmarks.clear();
                showEmptyBookmarks();
            }
            bookmarkAdapter.setBookmarks(bookmarks);
        }
    }

    /**
     * Inflates a new copy of the loading layout, shows the empty-bookmarks image and text in it,
     * and replaces everything in the bookmarks page, including any list.
     */
    public final void showEmptyBookmarks() {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        ViewGroup emptyView = (ViewGroup) inflater.inflate(R.layout.loading_anim_layout, null);
        ImageView image = (ImageView) emptyView.findViewById(R.id.loading_anim_image);
        TextView text = (TextView) emptyView.findViewById(R.id.loading_anim_txt);
        image.setImageResource(R.drawable.bookmarks_empty_icon);
        text.setText(R.string.tip_book_no_mark);
        bookmarkContainer.removeAllViews();
        bookmarkContainer.addView(emptyView);
    }

    /**
     * Returns 0 for a blank id or an unknown book, and queues nothing in those cases. Otherwise it
     * builds one cloud key per stored bookmark from the id and the bookmark's position, passes the
     * keys to autoSyncBooks with type 1, and returns the book's database id.
     */
    public final long clearBookmarks(String bookId) {
        if (StringUtil.isBlank(bookId)) {
            return 0;
        }
        BookItem bookItem = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
        if (bookItem == null) {
            return 0;
        }

        ArrayList<String> strings = new ArrayList<String>();
        ArrayList<BookMark> bookMarks = DBAdapter.getInstance().queryBookMarksA(bookItem.mID);
        int count = bookMarks == null ? 0 : bookMarks.size();
        for (int i = 0; i < count; i++) {
            BookMark bookMark = bookMarks.get(i);
            String key = CloudUtil.buildKey(bookId, bookMark.position);
            strings.add(key);
        }
        CloudSyncManager.getInstance().autoSyncBooks(bookId, 1, strings);

        return bookItem.mID;
    }

    /**
     * Queues the cloud key for a single bookmark; nothing is queued when bookId is blank.
     */
    public final void deleteBookmark(String bookId, BookMark bookMark) {
        if (StringUtil.isBlank(bookId)) {
            return;
        }
        // 删除书签
        String key = CloudUtil.buildKey(bookId, bookMark.position);
        ArrayList<String> keys = new ArrayList<String>();
        keys.add(key);
        CloudSyncManager.getInstance().addIfAutoCloud(1, bookId, keys);
    }
}

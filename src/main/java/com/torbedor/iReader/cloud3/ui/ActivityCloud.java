/*
 * Shows the user's cloud bookshelf as three swipeable lists (by time, by name, and books outside
 * the local shelf), and opens or downloads a book when its row is tapped. onCreate builds the
 * views, then on a private HandlerThread syncs the cloud database and fetches updated books; that
 * result decides between the empty-shelf view, the network-error view and loading the name tab.
 * Every tab load goes through loadTab and refreshTab, which post a LoadTabTask to the work thread;
 * that task queries the data and posts a ShowTabResultTask back to mHandler to fill the adapter.
 * refreshFlags is shared by both threads: a set bit makes the next load of that tab re-query, and
 * LoadTabTask clears it. Download progress and delete results arrive through onHandleMessage and
 * update a single row rather than the whole tab.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.account.Account;

import ph.CartoonBookHelper;

import th.CloudSyncManager;
import th.CloudBookHelper;

import app.ui.BookGroupAdapter;
import app.ui.ShelfAdapter;
import app.ui.SortPopupAdapter;

import cloudbook.ICloudBookStatus;
import cloudmodel.CloudListListener;
import cloudbook.CloudBook;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.read.ui.activity.SelectBook.SelBookPagerAdapter;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyyhistoryContent;
import com.torbedor.read.kt.statistic.model.EnterMyHistoryPage;
import com.torbedor.read.kt.view.NoDataView;

import bi.BookDownloader;

import zh.DownloadTask;

import vm.HttpChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import filelist.LabelClickListener;

import uf.BookOpener;
import launcher.CloudLauncher;

import popup.LabelAdapter;
import popup.LabelPopup;

import em.TabLayoutUtil;

import bq.EventTracker;

public class ActivityCloud extends ActivityBase
{
    /**
     * Tab indices double as ViewPager page indices, and they match the order in which initTabs
     * adds titles and initPages adds pages.
     */
    public static final int TAB_TIME = 0, TAB_NAME = 1, TAB_EXCLUDE = 2;
    /**
     * One bit per tab for refreshFlags; FLAG_ALL (1 | 2 | 4 = 7) marks every tab stale, which is
     * the starting value so the first load of each tab always queries.
     */
    public static final int FLAG_TIME = 1, FLAG_NAME = 2, FLAG_EXCLUDE = 4,
            FLAG_ALL = FLAG_TIME | FLAG_NAME | FLAG_EXCLUDE, DEFAULT_SIZE = 800,
            DEFAULT_TAB = 1;

    // one FLAG_* bit for every tab whose list still has to be reloaded
    public volatile int refreshFlags = FLAG_ALL;
    /**
     * Background thread for database sync, the cloud fetch and tab queries; it is created in
     * onCreate and quit in onDestroy.
     */
    public HandlerThread workThread;
    /**
     * Posts to workThread's looper; it is set to null in onDestroy, after which refreshTab returns
     * without posting.
     */
    public Handler workHandler;
    /**
     * showingEmpty is true while the whole-shelf empty view is up, and then the search dialog's
     * dismiss does not reload a tab; isMyBook comes from the launching intent and only picks the
     * title text.
     */
    public boolean showingEmpty, isMyBook;

    /**
     * Cleared whenever a tap starts another screen or opens a book, and set again in onResume, so
     * further taps are ignored until this activity is back in front.
     */
    public boolean clickable = true;
    /**
     * Search dialog, created lazily by showPopupDialog and set to null when dismissed; while it is
     * showing, download and delete updates go to it instead of to the lists.
     */
    public CloudBookSearchDialog dialog;

    public TabLayout tabLayout;
    public ZYShadowLinearLayout shadowLayout;
    public ZYTitleBar titleBar;
    public ZYViewPager viewPager;
    public View loadingLayout;
    public View loadingProgress;

    public ImageView loadingImage;
    public TextView loadingText;
    public NoDataView emptyView;

    public SelBookPagerAdapter pagerAdapter;
    public CloudBookListView timeList, nameList, excludeList;
    public BookGroupAdapter timeAdapter, nameAdapter;
    public ShelfAdapter excludeAdapter;

    public LabelPopup popup;
    public NoDataView excludeEmptyView;

    /**
     * Opens the note list for the tapped book, passing its id as BookUuid, unless an earlier tap
     * already left the screen.
     */
    public BookClickListener bookClickListener = new BookClickListener() {
        @Override
        public void onBookClick(CloudBook book)
        {
            if (clickable)
            {
                Intent intent = new Intent(ActivityCloud.this,
                        ActivityBookNoteList.class);
                intent.putExtra("BookUuid",
                        book.bookId);
                clickable = false;
                startActivityForResult(intent, 5);
                Util.overridePendingTransition(ActivityCloud.this, R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    };

    /**
     * Handles a tap on a row's status area: it either opens the book or starts fetching its
     * download info.
     */
    public ICloudBookStatus loadListener = new ICloudBookStatus() {
        @Override
        public void onStatusClick(CloudBook book)
        {
            if (!clickable)
                return;
            String filepath = book.getFilePath();
            // Books that CartoonBookHelper.isTypeTwo accepts open straight to a chapter page and
            // skip the download path entirely.
            if (CartoonBookHelper.isTypeTwo(book.bookType))
            {
                // A stored local record supplies the last read position, parsed into two values
                // for openChapterPage; without a record the book opens at its lcid with 1 as the
                // second value.
                BookItem bookItem = DBAdapter.getInstance().queryBookID(
                        book.bookId);
                if (bookItem != null)
                {
                    int[] position = CartoonBookHelper
                            .parseOpenPosition(bookItem.mReadPosition);
                    CartoonBookHelper.openChapterPage(book.bookId, position[0],
                            position[1]);
                } else
                    CartoonBookHelper.openChapterPage(book.bookId, book.lcid,
                            1);

                // Marks the exclude tab stale when the opened book is listed there, so that tab
                // re-queries on its next load.
                if (excludeAdapter.findByBookId(book.bookId) != null)
                    refreshFlags |= FLAG_EXCLUDE;
                EventTracker.trackEvent(new ClickMyyhistoryContent("enter", book.bookId + "", 0));
                return;
            } else
            {
                APP.setBookCode(book.bookCode);
            }

            // Status 1 ignores the tap. Status 4, the value updateDownloadState assigns when a
            // download finishes, opens the file if it still exists on disk. Any other status, or a
            // missing file, fetches the book info and downloads it again.
            if (book.downloadStatus != 1)
            {
                if (book.downloadStatus == 4 && FILE.isExist(filepath))
                {
                    clickable = false;
                    BookOpener.startBrowser(ActivityCloud.this, book.getFilePath());
                    if (excludeAdapter.findByBookId(book.bookId) != null)
                        refreshFlags |= FLAG_EXCLUDE;
                    EventTracker.trackEvent(new ClickMyyhistoryContent("enter", book.bookId + "", 0));
                } else
                {
                    downloadBookInfo(book);
                    EventTracker.trackEvent(new ClickMyyhistoryContent("download", book.bookId + "", 0));
                }
            }
        }
    };

    /**
     * Shows a popup of index labels for the current list; picking one scrolls that list to the
     * label's position.
     */
    public LabelClickListener labelListener = new LabelClickListener() {
        @Override
        public void onLabelClick()
        {
            if (popup == null || !popup.isShowing())
            {
                // The popup is created once and reused until it is dismissed; its dismiss listener
                // then nulls it, so the next tap builds a new one.
                if (popup == null)
                {
                    popup = new LabelPopup(ActivityCloud.this,
                            new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                        View view, int position, long id)
                                {
                                    LabelAdapter adapter = popup.getAdapter();

                                    // The clicked label text is looked up again with indexOf to
                                    // get the list position to scroll to.
                                    int index = adapter.indexOf((String) adapter
                                            .getItem(position));
                                    popup.dismiss();
                                    ListView currentList = getCurrentList();
                                    if (currentList != null)
                                        currentList.setSelection(index);
                                }
                            });
                    popup.setOnDismissListener(
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog)
                                {
                                    popup = null;
                                }
                            });
                }
                // A fresh SortPopupAdapter is built on every show, so the labels come from
                // whichever list is current; with no current list the source is null.
                SortPopupAdapter sortPopupAdapter = new SortPopupAdapter(
                        IreaderApplication.getInstance());
                ListView currentList = getCurrentList();
                sortPopupAdapter
                        .setSourceAdapter(currentList != null ? (CloudBookAdapter) currentList
                                .getAdapter() : null);
                popup.setAdapter(sortPopupAdapter);
                popup.show();
            }

        }
    };

    /**
     * Title bar icons: search opens the search dialog and the note icon opens cloud notes; both
     * record a tracking event.
     */
    public View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            if (R.id.title_search_icon == v.getId())
            {
                BEvent.event("cldshelf_search");
                showPopupDialog();
                EventTracker.trackEvent(new ClickMyyhistoryContent("search", "search", 0));

            } else if (R.id.title_tv_note == v.getId()) {//摘抄
                EventTracker.trackEvent(new ClickMyyhistoryContent("note", "note", 0));
                CloudLauncher.openCloudNotes(ActivityCloud.this);
            }
        }
    };

    /**
     * Retry action for the network-error view: it brings back the loading view and fetches again.
     */
    private void retry(View v)
    {
        showLoading();
        loadCloudBooks();
    }

    /**
     * Sets the accessibility descriptions of the three tab views to match the initial selection of
     * the name tab; the tab views are the children of the TabLayout's first child.
     */
    public final void initSortDescriptions()
    {
        Util.setContentDesc(
                ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(TAB_TIME),
                "by_time/off");
        Util.setContentDesc(
                ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(TAB_NAME),
                "by_mane/on");
        Util.setContentDesc(
                ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(TAB_EXCLUDE),
                "non_bookshelf/off");
    }

    /**
     * Replaces the loading view with the empty-shelf message and sets showingEmpty, so dismissing
     * the search dialog does not reload a tab behind it.
     */
    public void showEmptyBookshelf()
    {
        showingEmpty = true;
        loadingProgress.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showNoData(
                ContextCompat.getDrawable(this, R.drawable.no_data_on_bookshelf),
                APP.getString(R.string.empty_bookshelf_tip), 1.f, null, true,
                null);
        shadowLayout.updateShadowBounds();
    }

    /**
     * Full-screen loading state; LoadTabTask checks this layout's visibility so it does not show a
     * progress dialog on top of it.
     */
    public final void showLoading()
    {
        loadingLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Used only when fetching failed and no books are stored locally; tapping the empty view calls
     * retry.
     */
    public final void showNetError()
    {
        loadingProgress.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setOnclickListener(v -> ActivityCloud.this.retry(v));
    }

    /**
     * Opens the search dialog, reusing the instance if one exists; a dialog already on screen is
     * left alone.
     */
    public final void showPopupDialog()
    {
        if (dialog != null && dialog.isShowing())
        {
            return;
        }
        if (dialog == null)
            dialog = new CloudBookSearchDialog(ActivityCloud.this,
                    loadListener, bookClickListener,
                    Util.getDialogShowHeight(this));
        // On dismiss, loadTab reloads the current tab, re-querying only if its flag was set
        // meanwhile; handleBookUpdate sets all flags while the dialog is open. The field is then
        // cleared so the next open creates a new dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (!showingEmpty)
                    loadTab(getCurrentTab());
                ActivityCloud.this.dialog = null;
            }
        });
        if (!dialog.isShowing())
            dialog.show();
    }

    @Override
    public void finish()
    {
        // Releases the sync manager before finishing, then plays the exit slide animation.
        CloudSyncManager.getInstance().release();
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in,
                R.anim.push_right_out);
    }

    /**
     * Requests the book's cloud info asynchronously; BookInfoListener handles the reply, hides the
     * progress dialog shown here and starts the download. For example, bookId 123 and lcid 4 give
     * URL.cloudBookInfoV2 + "?cloudType=1&bookId=123&lcid=4", to which URL.withSession then adds
     * the session.
     */
    public final void downloadBookInfo(final CloudBook book)
    {
        if (book == null)
            return;

        HttpChannel httpChannel = new HttpChannel();
        httpChannel.setListener(new BookInfoListener(ActivityCloud.this, book));
        String url = URL.cloudBookInfoV2
                + "?cloudType=1&bookId="
                + book.bookId
                + "&lcid=" + book.lcid;
        url = URL.withSession(url);
        APP.showProgressDialog(getResources().getString(R.string.opening_tip));
        httpChannel.getAsync(url);
    }

    /**
     * Maps the pager's current page to its list view; it returns null when the pager isn't set up
     * or the page is not one of the three tabs.
     */
    public final CloudBookListView getCurrentList()
    {
        if (viewPager == null)
            return null;
        switch (viewPager.getCurrentItem())
        {
            case TAB_TIME:
                return timeList;
            case TAB_NAME:
                return nameList;
            case TAB_EXCLUDE:
                return excludeList;
            default:
                return null;
        }
    }

    /**
     * Returns -1 when there is no pager. loadTab ignores -1, and a LoadTabTask for it finds no
     * adapter and stops.
     */
    public final int getCurrentTab()
    {
        return viewPager != null ? viewPager.getCurrentItem() : -1;
    }

    public final void hideEmptyViews()
    {
        emptyView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_browser_list);

        Intent intent = getIntent();
        if (intent != null)
            isMyBook = intent.getBooleanExtra("isMyBookTitle", false);
        // The views must exist before showLoading and before any work-thread result is posted to
        // mHandler.
        initViews();

        showLoading();

        // syncCloudDb and loadCloudBooks run in order on the same work thread, so the sync
        // finishes before the cloud fetch starts.
        workThread = new HandlerThread("CloudBookWorkThread");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        workHandler.post(new Runnable() {
            @Override
            public void run()
            {
                CloudBookHelper.getInstance().syncCloudDb();
                loadCloudBooks();
            }
        });

        BEvent.firebaseScreenEvent("my_book");
    }

    @Override
    public void onDestroy()
    {
        // Stops the work thread and drops its pending tasks; clearing workHandler makes any later
        // refreshTab call return early.
        workThread.quit();
        workThread = null;
        if (workHandler != null)
            workHandler.removeCallbacksAndMessages(null);
        workHandler = null;
        timeAdapter.release();
        nameAdapter.release();
        APP.cloudKey = "";
        super.onDestroy();
    }

    /**
     * Main-thread messages. A delete result carries the book id as an Integer in obj; a missing
     * obj becomes -1 and is ignored. Download finish and progress messages carry the file path.
     */
    @Override
    public void onHandleMessage(Message msg)
    {
        super.onHandleMessage(msg);
        switch (msg.what)
        {
            case MSG.MSG_CLOUD_DELETE_BOOK_SUCCESS:
                int bookId = msg.obj != null ? (int) msg.obj : -1;
                handleBookUpdate(bookId);
                break;
            case MSG.MSG_ONLINE_EBK3_DOWNLOAD_FINISH:
                updateDownloadState((String) msg.obj, true);
                break;
            case MSG.MSG_ONLINE_EBK3_DOWNLOAD_STATUS:
                updateDownloadState((String) msg.obj, false);
                break;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        BEvent.umOnPageEnd("me_mybooks_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume()
    {
        // Re-enables taps that were blocked when another screen or a book was opened.
        clickable = true;
        super.onResume();
        BEvent.umOnPageStart("me_mybooks_page");
        BEvent.umOnPageResume(this);
        BEvent.gaSendScreen("ActivityCloud");
        EventTracker.trackEvent(new EnterMyHistoryPage());
    }

    /**
     * Builds the three pages in TAB order from the same layout, each with its own list and
     * adapter, all sharing the click and status listeners; only the name and exclude lists get the
     * label callback. The pager starts on the name page.
     */
    public final void initPages()
    {
        ArrayList<View> pages = new ArrayList<>();
        View view = View.inflate(this.getApplicationContext(), R.layout.cloudbook_list_content, null);
        timeList = view.findViewById(R.id.cloudList);
        timeList.setSortType(2);
        timeAdapter = new BookGroupAdapter(this.getApplicationContext(), 1);
        timeAdapter.setStatusListener(loadListener);
        timeAdapter.setListener(bookClickListener);
        timeList.setAdapter(timeAdapter);
        pages.add(view);

        view = View.inflate(this.getApplicationContext(), R.layout.cloudbook_list_content, null);
        nameList = (CloudBookListView) view.findViewById(R.id.cloudList);
        nameList.setSortType(1);
        nameAdapter = new BookGroupAdapter(this.getApplicationContext(), 2);
        nameAdapter.setStatusListener(loadListener);
        nameAdapter.setListener(bookClickListener);
        nameAdapter.setLabelCallback(labelListener);
        nameList.setListenerLabelCall(labelListener);
        nameList.setAdapter(nameAdapter);
        pages.add(view);

        view = View.inflate(this.getApplicationContext(), R.layout.cloudbook_list_content, null);
        Util.setContentDesc(view.findViewById(R.id.tv_no_cloudbook), "no_clould_book_under_tab");
        excludeList = view.findViewById(R.id.cloudList);
        // Empty view belonging to the exclude page only; ShowTabResultTask and HideEmptyViewTask
        // toggle it separately from the activity-wide emptyView.
        excludeEmptyView = view.findViewById(R.id.no_data_view);
        excludeAdapter = new ShelfAdapter(this.getApplicationContext());
        excludeAdapter.setStatusListener(loadListener);
        excludeAdapter.setListener(bookClickListener);
        excludeAdapter.setLabelCallback(labelListener);
        excludeList.setListenerLabelCall(labelListener);
        excludeList.setAdapter(excludeAdapter);
        pages.add(view);

        pagerAdapter = new SelBookPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(TAB_NAME);
        viewPager.setScrollIndex(TAB_NAME);
    }

    public final void initTabs()
    {
        // Titles are added in TAB_* order, so a tab's position equals its page index.
        List<String> titles = new ArrayList<>(3);
        titles.add(getResources().getString(R.string.cloudbook_tab_time));
        titles.add(getResources().getString(R.string.cloudbook_tab_name));
        titles.add(getResources().getString(R.string.cloudbook_tab_exclude));

        TabLayoutUtil.populateTabsFixedDefault(tabLayout, titles);
        TabLayoutUtil.selectTab(tabLayout, TAB_NAME);
        initSortDescriptions();

        // Selecting a tab moves the pager, which fires onPageSelected and so loads the tab. It
        // then rewrites the three descriptions so that only the selected tab reads as on, and
        // records which tab was chosen.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                int tabPosition = tab.getPosition();
                viewPager.setCurrentItem(tabPosition);
                String event = "sort_by_name";
                if (tabPosition == TAB_TIME)
                {
                    Util.setContentDesc(
                            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(TAB_TIME),
                            "by_time/on");
                    Util.setContentDesc(
                            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(TAB_NAME),
                            "by_mane/off");
                    Util.setContentDesc(
                            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(TAB_EXCLUDE),
                            "non_bookshelf/off");
                    event = "sort_by_time";
                } else if (tabPosition == TAB_NAME) {
                    Util.setContentDesc(
                            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(TAB_TIME),
                            "by_time/off");
                    Util.setContentDesc(
                            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(TAB_NAME),
                            "by_mane/on");
                    Util.setContentDesc(
                            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(TAB_EXCLUDE),
                            "non_bookshelf/off");
                } else if (tabPosition == TAB_EXCLUDE) {
                    Util.setContentDesc(
                            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(TAB_TIME),
                            "by_time/off");
                    Util.setContentDesc(
                            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(TAB_NAME),
                            "by_mane/off");
                    Util.setContentDesc(
                            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(TAB_EXCLUDE),
                            "non_bookshelf/on");
                    event = "not_on_shelf";
                }
                EventTracker.trackEvent(new ClickMyyhistoryContent(event, event, 0));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });

        // Selects TAB_NAME (1) again now that the listener is attached.
        TabLayoutUtil.selectTab(tabLayout, 1);
    }

    public final void initTitleBar()
    {
        // isMyBook only chooses the title text; both added icons route to titleClickListener,
        // which tells them apart by view id.
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);

        if (isMyBook)
            titleBar.setTitleRes(R.string.viewed_history);
        else
            titleBar.setTitleRes(R.string.cloud_shelf);
        titleBar.<ZYTitleBar>addIconInternal(R.id.title_search_icon, R.drawable.icon_search_black, titleClickListener, null)
                .addIconInternal(R.id.title_tv_note, R.drawable.ic_note_black, titleClickListener, null);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
    }

    public final void initViews()
    {
        // Order matters: the title bar and tabs come first, the loading and empty views are looked
        // up before initPages, and the tab layout stays invisible until loadCloudBooks gets its
        // first result.
        initTitleBar();

        shadowLayout = (ZYShadowLinearLayout) findViewById(R.id.themell_skin_and_font);
        tabLayout = (TabLayout) findViewById(R.id.public_tablayout);
        shadowLayout.updateShadowBounds();

        tabLayout.setVisibility(View.INVISIBLE);

        viewPager = (ZYViewPager) findViewById(R.id.cart_down_view_pager);
        TabLayoutUtil.bindViewPager(tabLayout, viewPager);

        initTabs();
        // Each page change records the chosen order (position + 1, for example 1 for the time
        // tab), loads that tab and passes the pager its scroll index.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("order", String.valueOf(position + 1));
                BEvent.event("cldshelf_orderBy", map);
                loadTab(position);
                viewPager.setScrollIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        loadingLayout = findViewById(R.id.layout_loading_anim);
        emptyView = (NoDataView) findViewById(R.id.no_data_view);
        loadingImage = (ImageView) findViewById(R.id.loading_anim_image);
        loadingText = (TextView) findViewById(R.id.loading_anim_txt);
        loadingProgress = findViewById(R.id.loading_progress);

        initPages();
    }

    /**
     * Fetches updated books from the cloud and decides the first screen. It is called on the work
     * thread from onCreate and on the main thread from retry; the listener posts every view change
     * to mHandler.
     */
    public final void loadCloudBooks()
    {
        CloudSyncManager.getInstance().fetchUpdatedBooks(new CloudListListener() {
            @Override
            public void onListLoaded(int type, ArrayList<?> list, int maxPage, int total)
            {
                // Non-empty results are saved locally before the count is taken, so the count
                // includes them.
                final List<CloudBook> serverBooks = (List<CloudBook>) list;
                if (serverBooks != null && serverBooks.size() > 0)
                    CloudBookHelper.getInstance().saveBooks(serverBooks);

                // Saving still happens when the activity is finishing; only the UI step is
                // skipped.
                if (isFinishing())
                    return;

                final int bookCount1 = CloudBookHelper.getInstance().countBooks();
                mHandler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        shadowLayout.updateShadowBounds();
                        tabLayout.setVisibility(View.VISIBLE);

                        // With no stored books the empty shelf is shown. Otherwise the name tab
                        // loads, and it re-queries on the first run because refreshFlags starts as
                        // FLAG_ALL.
                        if (bookCount1 < 1)
                            showEmptyBookshelf();
                        else
                        {
                            showingEmpty = false;
                            loadTab(TAB_NAME);
                        }
                    }
                });
            }

            @Override
            public void onError(String msg)
            {
                // With books stored locally, a failed fetch only shows a toast and the name tab
                // loads from local data; with none, the network-error view offers a retry.
                if (isFinishing())
                    return;
                final int bookCount = CloudBookHelper.getInstance().countBooks();
                mHandler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        if (bookCount < 1)
                        {
                            showNetError();
                        } else
                        {
                            APP.showToast(R.string.cloudbook_update_fail);
                            shadowLayout.updateShadowBounds();
                            tabLayout.setVisibility(View.VISIBLE);
                            loadTab(TAB_NAME);
                        }
                    }
                });
            }
        }, 0);

    }

    /**
     * Updates only the on-screen row for a downloaded file instead of reloading the tab; while the
     * search dialog is open, the dialog gets the update instead.
     */
    public final void updateDownloadState(String file, boolean finish)
    {
        CloudBookAdapter adapter = null;
        if (dialog != null && dialog.isShowing())
        {
            dialog.updateItemStatus(file, finish);
            return;
        }
        ListView list = getCurrentList();
        if (list == null || (adapter = (CloudBookAdapter) list.getAdapter()) == null)
            return;

        // Only attached child views are scanned, so a row scrolled off screen is not touched here.
        // Each row's tag holds its CloudBook, and its R.id.tag_key tag holds the view holder.
        int firstPos = 0, count = list.getChildCount();
        View child = null;
        for (int i = firstPos; i < count; i++)
        {
            child = list.getChildAt(i);
            CloudBook book = (CloudBook) child.getTag();
            // Only rows with sourceType 0 are matched, by file path, and the first match ends the
            // scan.
            if (book != null && book.sourceType == 0
                    && book.getFilePath().equals(file))
            {
                DownloadTask task = BookDownloader.getInstance().getTask(file);
                // A finished download, or one with no downloader task left, gets status 4;
                // otherwise a live task's task.info.status is copied onto the book.
                book.downloadStatus = 4;
                if (!finish && task != null)
                    book.downloadStatus = task.info.status;

                CloudBookAdapter.BookHolder bookHolder = (CloudBookAdapter.BookHolder) child
                        .getTag(R.id.tag_key);
                if (bookHolder != null)
                    adapter.updateStatusText(bookHolder.statusText, book);

                return;
            }
        }
    }

    /**
     * Called by BookInfoListener after a download starts. When the book is both in the local
     * database and listed in the exclude tab, that tab reloads now if it is visible, or is marked
     * stale for its next load.
     */
    public final void refreshBookStatus(final CloudBook book)
    {
        if (book == null)
            return;

        boolean isExist = DBAdapter.getInstance().queryBookIDIsExist(
                book.bookId);
        boolean isExcluded = excludeAdapter.findByBookId(book.bookId) != null;
        if (isExist && isExcluded)
            if (getCurrentTab() == TAB_EXCLUDE)
            {
                mHandler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        refreshTab(TAB_EXCLUDE, true);
                    }
                });
            } else
                refreshFlags |= FLAG_EXCLUDE;
    }

    /**
     * After a cloud delete, updates the book's stored status and marks every tab stale. It then
     * removes the book from the open search dialog, or forces a reload of the current tab.
     * Negative ids, including the -1 used for a missing id, are ignored.
     */
    public final void handleBookUpdate(final int bookId)
    {
        if (bookId < 0)
            return;

        CloudBookHelper.getInstance().updateStatus(bookId);
        refreshFlags = FLAG_ALL;

        if (dialog != null && dialog.isShowing())
            dialog.removeBook(bookId);
        else
            refreshTab(getCurrentTab(), true);
    }

    /**
     * Forces a re-query only when the tab's bit in refreshFlags is set; otherwise the tab just
     * redraws its existing data. Example: with refreshFlags = 5, TAB_NAME gives 5 & 2 = 0 and only
     * redraws, while TAB_TIME gives 5 & 1 = 1 and re-queries. Positions outside the three tabs do
     * nothing.
     */
    public void loadTab(int position)
    {
        switch (position)
        {
            case TAB_TIME:
                refreshTab(TAB_TIME, (refreshFlags & FLAG_TIME) == FLAG_TIME);
                break;
            case TAB_NAME:
                refreshTab(TAB_NAME, (refreshFlags & FLAG_NAME) == FLAG_NAME);
                break;
            case TAB_EXCLUDE:
                refreshTab(TAB_EXCLUDE, (refreshFlags & FLAG_EXCLUDE) == FLAG_EXCLUDE);
                break;
        }
    }

    /**
     * All tab loads run on the single work thread in the order they were posted; after onDestroy
     * nothing is posted.
     */
    public final void refreshTab(final int tab, final boolean force)
    {
        if (workHandler == null)
            return;

        workHandler.post(new LoadTabTask(this, force, tab));
    }

    /**
     * Row-tap callback shared by the list adapters and the search dialog.
     */
    public static interface BookClickListener
    {
        public void onBookClick(CloudBook book);
    }

}

/*
 * Hosts a two-page download manager for one cartoon book, with page 0 the ChapterDownloadPanel and
 * page 1 the CartoonDownloadDetailView, while initialTab and currentPage track the page shown.
 * Chapter loads report through chapterListener, which first rebuilds downloadItems and queues
 * tasks in onChaptersFetched and then posts an app message. onHandleMessage later answers that
 * message with refreshPages, so the pages receive a list that is already filled. Task results
 * arriving in onDownloadUpdate go to both pages when they match bookId. Bulk deletion runs on a
 * CartoonDeleteThread between the DELETEALL start and over messages, and the chapter URL cache is
 * loaded on each fetch and persisted in finish.
 */
package com.torbedor.iReader.cartoon.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import em.TabLayoutUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ph.CartoonInfo;
import ph.CartoonDeleteThread;
import chapter.ChapterItem;
import ph.LoadListener;

import dialog.DialogListener;

import qh.TaskResult;
import qh.DownloadManager;
import qh.ChapterUrlCache;
import download.DownloadItem;
import qh.PageLoader;

import app.cartoon.page.BaseActivity;

public class ActivityCartoonDownload extends BaseActivity implements ViewPager.OnPageChangeListener {

    public ZYTitleBar titleBar;
    public ZYViewPager viewPager;
    public TabLayout tabLayout;
    public PageAdapter pagerAdapter;

    public ChapterDownloadPanel chapterPage;
    public CartoonDownloadDetailView bookPage;
    public ChapterView currentPage;
    public String bookId;
    /**
     * Index of the visible page, read from the toType extra and then rewritten by onTabSelected;
     * only the values 0 and 1 change currentPage.
     */
    public int initialTab;
    public ArrayList<View> pageViews;
    /**
     * Chapters already downloaded for this book, rebuilt by onChaptersFetched and sorted by
     * chapterId; refreshPages passes this same list to bookPage.
     */
    public ArrayList<DownloadItem> downloadItems;
    /**
     * The running CartoonDeleteThread of the latest bulk delete, kept so the progress dialog's
     * listener can cancel it.
     */
    public CartoonDeleteThread downloadTask;
    public String url;
    public String bookTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartoon_download_layout_new);
        // Without extras, bookId and url stay null and initialTab stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.bookId = bundle.getString("bookId");
            this.initialTab = bundle.getInt("toType", 0); // 跳转的标签位置
            this.url = bundle.getString("url");
        }
        this.initTitleBar(); // 初始化标题栏
        this.viewPager = (ZYViewPager) this.findViewById(R.id.cart_down_view_pager);
        this.pagerAdapter = new PageAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        // Page changes reach onPageSelected, which keeps initialTab and currentPage in step with
        // the pager.
        this.viewPager.setOnPageChangeListener(this);
        this.tabLayout = (TabLayout) this.findViewById(R.id.public_tablayout);
        TabLayoutUtil.bindViewPager(this.tabLayout, this.viewPager);
        this.initTabs();
        // Created before initPages, whose retry call may lead to chapterListener and
        // onChaptersFetched, which fill this list.
        this.downloadItems = new ArrayList<>();
        this.initPages();
        // Set once the pages exist; when this differs from the current item, the pager reports it
        // through onPageSelected.
        this.viewPager.setCurrentItem(this.initialTab);
    }

    public final void initTitleBar() {
        this.titleBar = (ZYTitleBar) this.findViewById(R.id.public_top);
        this.titleBar.setTitleRes(R.string.market_manage);
    }

    public final void initTabs() {
        List<String> tabTitles = new ArrayList<>(2);
        tabTitles.add(this.getResources().getString(R.string.chapter_download_add));
        tabTitles.add(this.getResources().getString(R.string.chapter_download));
        TabLayoutUtil.setTabTitles(this.tabLayout, tabTitles);
        // Tab 0 is selected here whatever initialTab holds; the pager position is set at the end
        // of onCreate.
        TabLayoutUtil.selectTab(this.tabLayout, 0);
    }

    public final void initPages() {
        this.pageViews = new ArrayList<View>();
        this.bookPage = new CartoonDownloadDetailView(this, this.bookId);
        // The chapter panel is given bookPage, so bookPage has to be built first.
        this.chapterPage = new ChapterDownloadPanel(this, this.bookId, this.bookPage);
        chapterPage.setListener(this.chapterListener);
        // Starts the chapter load; its results come back through chapterListener.
        this.chapterPage.retry();

        // Insertion order fixes the page indices, 0 for chapterPage and 1 for bookPage, which the
        // switch below and onTabSelected rely on.
        this.pageViews.add(this.chapterPage.getRootView());
        this.pageViews.add(this.bookPage.getRootView());
        this.pagerAdapter.setPages(this.pageViews);
        switch (this.initialTab) {
            case 0: {
                this.currentPage = this.chapterPage;
                break;
            }
            case 1: {
                this.currentPage = this.bookPage;
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.bookPage.onResume();
        // Both pages are refreshed on every resume, the detail page through its own onResume.
        this.chapterPage.refreshAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onTabSelected keeps initialTab equal to the shown tab, so the book page gets the first
        // chance to consume back presses only while it is visible.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.initialTab != 0 && this.bookPage.onBackPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public void onPageSelected(int position) {
        this.onTabSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing
    }

    /**
     * Any tab other than 0 or 1 updates initialTab but leaves currentPage as it was.
     */
    public final void onTabSelected(int tab) {
        this.initialTab = tab;
        switch (tab) {
            case 0: {
                this.currentPage = this.chapterPage;
                break;
            }
            case 1: {
                this.currentPage = this.bookPage;
                break;
            }
        }
    }

    /**
     * Maps load codes to app messages. For codes 4 and 2 the download list is rebuilt at once,
     * before the message is posted, so the later refreshPages sees current data; other codes are
     * ignored.
     */
    public LoadListener chapterListener = new LoadListener() {

        @Override
        public void onLoadEvent(int code, CartoonInfo book, String tip) {
            switch (code) {
                case 4: {
                    ActivityCartoonDownload.this.onChaptersFetched(book);
                    APP.sendMessage(MSG.MSG_READ_CARTOON_PAINTLIST_SUCCESS, book);
                    break;
                }
                case 2: {
                    ActivityCartoonDownload.this.onChaptersFetched(book);
                    APP.sendMessage(MSG.MSG_READ_CARTOON_PAINTLIST_ERROR, book);
                    break;
                }
                // Code 1 is the load failure path; it ends in showLoadError.
                case 1:
                    APP.sendMessage(MSG.MSG_READ_CARTOON_PAINTLIST_START, book);
                    break;
            }
        }
    };

    /**
     * Runs on the SUCCESS and ERROR messages. A null book or an empty chapter list still resets
     * both pages and then shows the load error on the chapter panel; only currentPage is refreshed
     * here.
     */
    public final void refreshPages(CartoonInfo book) {
        List<ChapterItem> chapters = null == book ? null : book.getChapters();
        this.bookPage.setData(chapters, this.downloadItems);
        this.chapterPage.setItems(chapters, null);
        this.currentPage.refreshAll();
        if (chapters == null || chapters.size() < 1) {
            this.chapterPage.showLoadError();
        }
    }

    /**
     * Sorts chapters in one pass: downloaded ones become DownloadItem entries, and the rest get a
     * new task when DownloadManager has none and the cache holds a non-empty URL. Example:
     * chapters 3 and 1 downloaded and chapter 2 not, with a cached URL and no task, give
     * downloadItems [1, 3] after sorting and one queued task for chapter 2.
     */
    public final void onChaptersFetched(CartoonInfo book) {
        List<ChapterItem> chapters = null == book ? null : book.getChapters();
        int chapterCount = chapters == null ? 0 : chapters.size();
        ArrayList<PageLoader> tasks = new ArrayList<>();
        // Cleared in place rather than replaced, so the list instance passed to bookPage.setData
        // stays the same one.
        this.downloadItems.clear();
        // Loaded before the loop because getChapterUrl reads these records. finish() persists them.
        ChapterUrlCache.getInstance().loadChapters(this.bookId);
        for (int i = 0; i < chapterCount; i++) {
            ChapterItem chapter = chapters.get(i);
            if (chapter.isDownloaded()) {
                DownloadItem downloadItem = new DownloadItem();
                downloadItem.bookId = this.bookId;
                downloadItem.title = chapter.chapterName;
                downloadItem.chapterId = chapter.chapterId;
                downloadItem.size = chapter.size;
                this.downloadItems.add(downloadItem);
            } else if (!DownloadManager.getInstance().containsTask(this.bookId, chapter.chapterId)) {
                String id = ChapterUrlCache.getInstance().getChapterUrl(this.bookId,
                        chapter.chapterId);
                // A chapter with no cached URL gets no task on this pass.
                if (!TextUtils.isEmpty(id)) {
                    tasks.add(DownloadManager.getInstance().createTask(this.bookId, chapter.chapterId, "", id));
                }
            }
        }
        // Tasks are queued in one batch before the early return below, so they are added even when
        // there is nothing to sort.
        if (tasks.size() > 0) {
            DownloadManager.getInstance().addTasks(this.bookId, tasks, 2);
        }
        // Zero or one item needs no sorting.
        if (this.downloadItems.size() < 2) {
            return;
        }
        // Orders the items by ascending chapterId.
        Collections.sort(this.downloadItems, new Comparator<DownloadItem>() {

            @Override
            public int compare(DownloadItem lhs, DownloadItem rhs) {
                if (lhs.chapterId < rhs.chapterId) {
                    return -1;
                }
                return 1;
            }

        });
    }

    @Override
    public void onDownloadUpdate(TaskResult info) {
        // Results for other books are dropped; the equals call needs bookId to be set.
        if (info == null || !this.bookId.equals(info.cartoonId)) {
            return;
        }
        this.bookPage.onDownloadResult(info);
        this.chapterPage.onDownloadResult(info);
    }

    @Override
    public void finish() {
        // Saves the chapter URL records that onChaptersFetched loaded, before the activity closes.
        ChapterUrlCache.getInstance().persist(this.bookId);
        super.finish();
        // Applied right after super.finish, which is when Android takes a pending exit transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Runs on each network change; when this book has no active tasks, nothing is shown.
     */
    public final void confirmNetworkAndDownload() {
        int count = DownloadManager.getInstance().countActiveTasks(this.bookId);
        if (count <= 0) {
            return;
        }
        // Continue starts this book's tasks. No network, cancel and the shown prompt all pause them.
        // A ready network leaves them as they are.
        SelectionStore.DownloadCallback listener = new SelectionStore.DownloadCallback() {

            @Override
            public void onContinue() {
                DownloadManager.getInstance().resumeAll(ActivityCartoonDownload.this.bookId);
            }

            @Override
            public void onNoNetwork() {
                DownloadManager.getInstance().pauseAll(ActivityCartoonDownload.this.bookId);
            }

            @Override
            public void onCancel() {
                DownloadManager.getInstance().pauseAll(ActivityCartoonDownload.this.bookId);
            }

            @Override
            public void onDialogShown() {
                DownloadManager.getInstance().pauseAll(ActivityCartoonDownload.this.bookId);
            }

            @Override
            public void onNetworkReady() {
                // Do nothing
            }
        };
        SelectionStore.checkNetworkThenDownload(this, R.array.cartoon_download_net_alert2, listener,
                new Boolean[] { false, true, false });
    }

    /**
     * The chapter fetch result arrives as MSG_READ_CARTOON_PAINTLIST_SUCCESS, _ERROR or _START.
     * Deletion is MSG_BOOKSHELF_DELETEALL_BOOK_START to start and MSG_BOOKSHELF_DELETEALL_BOOK_OVER
     * when done.
     */
    @Override
    public void onHandleMessage(Message m) {
        super.onHandleMessage(m);
        switch (m.what) {
            case MSG.MSG_NETWORK_CHANGED: {
                this.confirmNetworkAndDownload();
                break;
            }
            case MSG.MSG_READ_CARTOON_PAINTLIST_SUCCESS:
            case MSG.MSG_READ_CARTOON_PAINTLIST_ERROR: {
                // The loading state is hidden before refreshPages fills the pages again.
                if (this.chapterPage != null)
                    this.chapterPage.hideLoading();
                this.refreshPages((CartoonInfo) m.obj);
                break;
            }
            case MSG.MSG_READ_CARTOON_PAINTLIST_START: {
                if (this.chapterPage != null)
                    this.chapterPage.showLoadError();
                break;
            }

            case MSG.MSG_BOOKSHELF_DELETEALL_BOOK_START: {
                // The listener reads downloadTask only when it fires, so it cancels the thread
                // created just below.
                APP.showProgressDialog(this.getString(R.string.dealing_tip), new DialogListener() {

                    @Override
                    public void onEvent(Object obj) {
                        if (ActivityCartoonDownload.this.downloadTask != null) {
                            ActivityCartoonDownload.this.downloadTask.cancel();
                        }
                    }
                }, null);
                // m.obj is taken as the list of items to delete for this book.
                this.downloadTask = new CartoonDeleteThread(this.bookId, (ArrayList) m.obj);
                this.downloadTask.start();
                break;
            }
            case MSG.MSG_BOOKSHELF_DELETEALL_BOOK_OVER: {
                this.hideProgressDialog();
                this.bookPage.onChaptersDeleted((ArrayList) m.obj);
                this.chapterPage.refreshAll();
                // Waiting downloads for this book start again once the deletion has finished.
                DownloadManager.getInstance().startWaitingTasks(this.bookId);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Serves the fixed pageViews list; each view is built once and is only attached to or detached
     * from the container.
     */
    public class PageAdapter extends PagerAdapter {
        public List<View> pages;

        public void setPages(List<View> pages) {
            this.pages = pages;
            this.notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The bounds check keeps a stale position from throwing if the list has shrunk.
            if (position < this.pages.size()) {
                container.removeView(this.pages.get(position));
            }
        }

        @Override
        public int getCount() {
            return this.pages == null ? 0 : this.pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container,
                                      int position) {
            // The page view itself is returned as the key, and isViewFromObject compares it by
            // identity.
            View v = this.pages.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}

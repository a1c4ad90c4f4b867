/*
 * Lists the user's cloud bookshelf page by page and lets the user mark books to add to one book
 * list, or, in select mode, hand a single tapped book back to the caller. onCreate reads the list
 * id and the source from the intent, and init attaches the footer and adapter and requests page 1
 * through loadBooks. Each page arrives in appendBooks, which appends to books and advances
 * pageIndex, and scrolling to the end requests the next page. Taps toggle ids in selectedIds, and
 * submitSelection sends them to BookListManager.addBooks. finish and exitPage make sure a submit
 * runs before the page closes.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import qk.BookListManager;

import th.CloudSyncManager;

import cloudbook.CloudBook;
import cloudmodel.CloudListListener;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import BitmapCache.BitmapUtil;
import pm.StringUtil;

import app.log.BookCoverDrawable;

import bi.BookDownloader;

import zh.DownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;

/**
 * 云存书房列表页面.
 */
public class ActivityBookListAddBook extends ActivityBase
{

    /**
     * Intent extra and saved-state key for the target book list id; onCreate closes the page when
     * the id resolves to 0.
     */
    public static final String EXTRA_BOOK_LIST_ID = "BOOK_LIST_ID";

    public static final String EXTRA_BOOK_LIST_NAME = "BOOK_LIST_NAME";

    /**
     * Intent extra carrying one of the SOURCE_ constants, which decides the finish button, the
     * result code and how leaving the page submits the selection.
     */
    public static final String EXTRA_FROM_SOURCE = "FROM_SOURCE";

    public static final int SOURCE_NONE = -1;

    public static final int SOURCE_SELECT = 1;

    public static final int SOURCE_SHELF = 2;

    public static final int SOURCE_EDIT = 3;

    public static final String EXTRA_BUNDLE = "bundle";

    /**
     * Result extras filled by returnResult when a book is picked in select mode.
     */
    public static final String EXTRA_BOOK_NAME = "bookName";

    public static final String EXTRA_BOOK_ID = "bookId";

    public static final String EXTRA_BOOK_AUTHOR = "bookAuthor";

    public static final String EXTRA_COVER_URL = "coverUrl";

    /**
     * 书单ID
     */
    public int bookListId;

    /**
     * 书单名称
     */
    public String bookListName = "";

    /**
     * 内容列表
     */
    public ListView bookListView;

    /**
     * 内容列表的Adapter
     */
    public BaseAdapter adapter;

    /**
     * 重新连接视图
     */
    public LinearLayout reconnectView;

    /**
     * 是否正在加载
     */
    public boolean loading = false;

    /**
     * 是否处于搜索模式中
     */
    public boolean searchMode = false;

    /**
     * 列表底部的视图
     */
    public LinearLayout footerView;

    /**
     * 顶部标题
     */
    public ZYTitleBar titleBar;

    /**
     * 是否已点击返回请求.
     */
    public boolean finishRequested = false;

    /**
     * 书籍列表
     */
    public ArrayList<CloudBook> books = new ArrayList<CloudBook>();

    /**
     * 完成按钮
     */
    public TextView finishButton;

    /**
     * 用户选中的ID列表
     */
    public ArrayList<String> selectedIds = new ArrayList<String>();

    /**
     * 通用的点击事件.
     */
    public View.OnClickListener actionClickListener = new View.OnClickListener() {

        // reconnectView retries the failed page, and finishButton submits the selection and then
        // closes the page.
        public void onClick(View v) {
            if (v == reconnectView) {
                loadBooks();
            } else if (v == finishButton) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("num", "" + selectedIds.size());
                // The "page" value records where the submit happened: 1 while the search panel is
                // showing, 2 on the cloud list.
                if (searchView.getVisibility() == View.VISIBLE) {
                    map.put("page", "1");
                } else {
                    map.put("page", "2");
                }
                BEvent.event("bookPlus_submit", map);
                // Read before submitting, because a successful submitSelection clears selectedIds
                // and hasSelectedBooks would then be false.
                final boolean hasSelected = hasSelectedBooks();
                submitSelection(new BookListManager.BookIdsCallback() {

                    @Override
                    public void onError(int code, String msg) {
                        APP.showToast(msg);
                    }

                    @Override
                    public void onSuccess() {
                        // By now the list is cleared, so the finish() call below runs
                        // submitSelection again on an empty list, which calls back at once and
                        // lets the page close without a second request.
                        setResultForSource(hasSelected);
                        finishRequested = true;
                        finish();
                    }
                });
            }
        }
    };

    /**
     * 云存书房列表View
     */
    public View cloudView;

    /**
     * 搜索书房列表View
     */
    public BookListSearchBookFrameLayout searchView;

    /**
     * 页面加载时空内容的时候显示的View
     */
    public View emptyView;

    /**
     * 当前加载的页数, 第一页为1
     */
    public int pageIndex;

    /**
     * 图书数量标记
     */
    public TextView bookCountText;

    /**
     * Defaults to SOURCE_NONE when no extra is given, which counts as none of select, shelf or
     * edit mode.
     */
    public int fromSource = SOURCE_NONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            bookListId = intent.getIntExtra(EXTRA_BOOK_LIST_ID, 0);
            bookListName = intent.getStringExtra(EXTRA_BOOK_LIST_NAME);
            fromSource = intent.getIntExtra(EXTRA_FROM_SOURCE, SOURCE_NONE);
        }
        // When the page is recreated, the list id comes from the state saved in
        // onSaveInstanceState rather than from the intent.
        if (savedInstanceState != null) {
            bookListId = savedInstanceState.getInt(EXTRA_BOOK_LIST_ID);
            bookListName = intent.getStringExtra(EXTRA_BOOK_LIST_NAME);
        }

        if (bookListId == 0) {
            finish();
        }

        setContentView(R.layout.book_list__add_book_view);
        try {
            ((ViewGroup) getWindow().getDecorView()).getChildAt(0).setBackgroundColor(
                    getResources().getColor(R.color.book_list__general__fcfcfc));
        } catch (Throwable th) {
        }

        cloudView = findViewById(R.id.book_list__add_book_view__cloud);

        searchView = (BookListSearchBookFrameLayout) findViewById(R.id.book_list__add_book_view__search);
        // The search panel gets the same list id and this activity, so it can work against the
        // same book list as the cloud list.
        searchView.init(bookListId, this);

        bookListView = (ListView) findViewById(R.id.book_list__add_book_view__cloud_book_list);
        emptyView = findViewById(R.id.book_list__add_book_view__empty);
        TextView left = (TextView) findViewById(R.id.common_left_title_tv);
        left.setText(R.string.book_list__cloud_book_shelf__title);

        bookCountText = (TextView) findViewById(R.id.common_right_content_tv);

        View inputView = findViewById(R.id.book_list__add_book_view__input_view);

        RoundRectDrawable drawable = new RoundRectDrawable(0);
        drawable.setFrameColor(Color.rgb(204, 204, 204));
        drawable.setHasFrame(true);
        // Tapping the fake input box swaps the cloud list for the search panel and opens the
        // keyboard on its real input.
        inputView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BEvent.event("bookSearch");
                searchView.setVisibility(View.VISIBLE);
                cloudView.setVisibility(View.GONE);
                UiUtil.requestVirtualKeyboard(ActivityBookListAddBook.this, searchView.getInputView());
            }
        });
        inputView.setBackgroundDrawable(drawable);

        titleBar = (ZYTitleBar) findViewById(R.id.book_list__add_book_view__titleBar);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setTitleText(bookListName);
        titleBar.setIconOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        // Select mode returns one book per tap, so it gets no finish button, and finishButton
        // stays null.
        if (!isSelectMode()) {
            titleBar.setRightView(createFinishButton());
        }
        // Pages are 1-based, and init immediately requests this first page.
        pageIndex = 1;
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs through the inherited mHandler, because loadBooks' listener calls it from the fetch
     * callback. It clears the loading flag, updates the count label from total and merges one
     * fetched page into books. An empty first page switches to the search bar instead, and
     * pageIndex is then not advanced.
     */
    public final void appendBooks(final List<CloudBook> newBooks, final int maxPage, final int total) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                bookCountText.setText(String.format(getResources().getString(R.string.book_list__general_title__book_count),
                        total));

                // The search bar only replaces the list when nothing has ever loaded; an empty
                // later page falls through with size 0 and still advances pageIndex.
                if ((newBooks == null || newBooks.isEmpty()) && adapter.getCount() == 0) {
                    showSearchBar();
                } else {
                    // 检测是否已经下载完毕.
                    int size = newBooks == null ? 0 : newBooks.size();
                    for (int i = 0; i < size; i++) {
                        CloudBook b = newBooks.get(i);
                        String path = b.getFilePath();
                        // A book whose file is already on disk is marked 4, and one the downloader
                        // reports with status 1 is marked 1 (downloading); other books keep their
                        // status.
                        if (FILE.isExist(path)) {
                            b.downloadStatus = 4;
                        } else {
                            DownloadInfo info = BookDownloader.getInstance().getInfo(
                                    path);
                            if (info != null) {
                                int state = info.status;
                                if (state == 1) {
                                    // 正在下载中.
                                    b.downloadStatus = 1;
                                }
                            }
                        }
                    }
                    // Dropping the footer also stops paging, since the scroll listener only loads
                    // while a footer is attached. For example, with maxPage 3, page 3 arriving
                    // here removes it and pageIndex becomes 4.
                    if (pageIndex >= maxPage) {
                        removeFooterView();
                    }
                    // Like the loop above, this one allows a null list.
                    for (int i = 0; i < size; i++) {
                        books.add(newBooks.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    // Advanced only after a page is appended, so a failed fetch retries the same
                    // page number.
                    pageIndex++;
                }
            }
        });
    }

    /**
     * 展示加载失败
     */
    public final void showLoadFailed() {
        // Posted like appendBooks because it is reached from the fetch error callback. It hides
        // the loading spinner and shows the tap-to-retry row.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                footerView.findViewById(R.id.loadMore).setVisibility(View.GONE);
                reconnectView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 展示正在加载
     */
    public final void showLoadingFooter() {
        // Called directly from loadBooks, so it runs on whatever thread calls loadBooks.
        footerView.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
        reconnectView.setVisibility(View.GONE);
    }

    /**
     * 移除选择的书籍
     */
    public final void removeSelectedId(String bookId) {
        // The loop breaks right after removing, so the foreach iterator never advances over the
        // changed list, which would throw ConcurrentModificationException. Only the first matching
        // id is removed.
        for (String s : selectedIds) {
            if (bookId.equals(s)) {
                selectedIds.remove(s);
                break;
            }
        }
    }

    /**
     * 移除底部的列表View
     */
    public final void removeFooterView() {
        // Safe to call more than once: the check keeps removeFooterView from being called once the
        // footer is already gone.
        if (bookListView.getFooterViewsCount() != 0) {
            bookListView.removeFooterView(footerView);
        }
    }

    /**
     * 处理各种来源的返回操作
     */
    public final void setResultForSource(final boolean hasSelected) {
        // A result code is only set when something was actually selected and the page came from
        // the shelf or the edit page; other sources leave the result untouched.
        if (hasSelected && fromSource == SOURCE_SHELF) {
            setResult(65542);
        }
        if (hasSelected && fromSource == SOURCE_EDIT) {
            setResult(65543);
        }
    }

    /**
     * 处理返回
     */
    public final void handleBack() {
        // From the plain search panel, back returns to the cloud list. When searchMode is set
        // because the shelf was empty, there is no list to return to, so back closes the page.
        if (searchView.getVisibility() == View.VISIBLE && !searchMode) {
            UiUtil.hideVirtualKeyboard(this, searchView.getInputView());
            searchView.setVisibility(View.GONE);
            cloudView.setVisibility(View.VISIBLE);
        } else {
            finishRequested = true;
            finish();
        }
    }

    @Override
    public void finish() {
        // Only user-initiated exits (back, title icon, finish button) get the wait-for-submit
        // path; any other finish() goes straight through exitPage.
        if (finishRequested) {
            // 用户主动返回, 且不是选择模式、书架或书单编辑页面进入时, 先提交选中的书籍再退出.
            if (!isSelectMode() && !isShelfSource()
                    && !isEditSource()) {
                // The page stays open until addBooks answers. On error it shows the message and
                // closes anyway, and both paths set ActivityDetailEdit.dataChanged so the detail
                // page reloads.
                submitSelection(new BookListManager.BookIdsCallback() {

                    @Override
                    public void onSuccess() {
                        ActivityBookListAddBook.super.finish();
                        // 返回到详情页的时候,需要刷新。
                        ActivityDetailEdit.dataChanged = true;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        APP.showToast(msg);
                        ActivityBookListAddBook.super.finish();
                        // 返回到详情页的时候,需要刷新。
                        ActivityDetailEdit.dataChanged = true;
                    }
                });
                return;
            } else {
                // Shelf and edit sources, and select mode, close at once through exitPage, which
                // starts the submit without waiting for it.
                exitPage();
            }
        } else {
            exitPage();
        }
    }

    /**
     * 初始化列表的Adapter
     */
    public final void init() {
        // The footer is attached before setAdapter, which is the order ListView needs for footers
        // on older platform versions.
        addFooterView();
        adapter = new BaseAdapter() {

            @Override
            public int getCount() {
                return books.size();
            }

            @Override
            public Object getItem(int position) {
                // Positions at or past books.size(), such as the footer row, map to null, which
                // getView and the click listener both check.
                if (position >= books.size()) {
                    return null;
                }
                return books.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                // Rows are recycled, so every view state below, visibility included, is set again
                // on each bind rather than only when the row is inflated.
                if (v == null) {
                    v = LayoutInflater.from(ActivityBookListAddBook.this).inflate(
                            R.layout.book_list__clound_book_item_view, parent, false);
                }
                CloudBook item = (CloudBook) getItem(position);
                if (item == null) {
                    return v;
                }

                View bookRoot = v.findViewById(R.id.book_list__clound_book_item_view__book_root);
                bookRoot.setVisibility(View.VISIBLE);

                String book = PATH.getBookNameNoQuotation(item.name);

                ImageView simpleView = (ImageView) v.findViewById(R.id.book_list__clound_book_item_view__book_icon);

                // The local cover path doubles as the cache key and as the key passed with the
                // network request.
                String fullURL = PATH.getCoverDir() + book + ".jpg";

                final BookCoverDrawable image;

                // The bundled default cover sets both the placeholder and the width and height
                // used for the cache lookup and the download.
                Bitmap dft = VolleyLoader.getInstance().get(ActivityBookListAddBook.this,
                        R.drawable.booklist_channel_cover);
                int width = dft.getWidth();
                int height = dft.getHeight();
                Bitmap cachedBitmap = VolleyLoader.getInstance().getCachedBitmap(fullURL, width, height);

                // A recycled row keeps its BookCoverDrawable, and only a fresh row gets a new one.
                if (simpleView.getDrawable() != null && simpleView.getDrawable() instanceof BookCoverDrawable) {
                    image = (BookCoverDrawable) simpleView.getDrawable();
                } else {
                    image = new BookCoverDrawable(ActivityBookListAddBook.this, null, dft, null, item.type);
                    simpleView.setImageDrawable(image);
                }
                // The drawable remembers which cover key it is waiting for, so a late response for
                // a book this recycled row no longer shows can be recognised and dropped.
                image.extraText = fullURL;
                // On a cache miss the old cover is cleared first, so a recycled row does not show
                // the previous book's picture while the download runs.
                if (BitmapUtil.isNullOrRecycled(cachedBitmap)) {
                    image.clearCover(simpleView);
                    String bookId = String.valueOf(item.bookId);
                    if (!StringUtil.isBlank(bookId)) {
                        // The cover is requested by book id. The fetched bitmap is passed in with
                        // the local path key so the listener can check which row it belongs to.
                        String url = URL.appendURLParam("https://api.books.example/store/book/cover_pic?book_id=" + bookId);
                        // 请求网络
                        VolleyLoader.getInstance().get(url, image.extraText, new ImageListener() {

                            @Override
                            public void onErrorResponse(ErrorVolley error) {
                            }

                            @Override
                            public void onResponse(ImageContainer response, boolean isImmediate) {
                                if ((BitmapUtil.isNullOrRecycled(response.bitmap))) {
                                    return;
                                }
                                // Compares the response key with the drawable's current key, to
                                // reject covers for a book the row has since been rebound away
                                // from.
                                if (!response.cacheKey.equals(image.extraText)) {
                                    return;
                                }
                                image.setCoverWithAnimation(response.bitmap, simpleView);
                                image.invalidateSelf();
                            }
                        }, width, height);
                    }
                } else {
                    image.setBitmap(cachedBitmap);
                    image.invalidateSelf();
                }

                TextView bookName = (TextView) bookRoot.findViewById(R.id.book_list__clound_book_item_view__book_name);
                bookName.setText(book);

                // 作者
                TextView author = (TextView) bookRoot.findViewById(R.id.book_list__clound_book_item_view__author);
                author.setText(item.author);

                View add = v.findViewById(R.id.book_list__clound_book_item_view__add);
                View del = v.findViewById(R.id.book_list__clound_book_item_view__delete);

                // In select mode a tap returns the book directly, so neither the add nor the
                // remove marker is shown.
                if (isSelectMode()) {
                    add.setVisibility(View.GONE);
                    del.setVisibility(View.GONE);
                } else {
                    // 设置背景
                    RoundRectDrawable nor = new RoundRectDrawable(0);
                    nor.setFrameColor(Color.rgb(232, 85, 77));
                    nor.setHasFrame(true);
                    RoundRectDrawable cli = new RoundRectDrawable(0);
                    cli.setFrameColor(Color.rgb(194, 68, 62));
                    cli.setHasFrame(true);
                    add.setBackgroundDrawable(UiUtil.getPressedStateDrawable(nor, cli));

                    nor = new RoundRectDrawable(0);
                    nor.setFrameColor(Color.rgb(153, 153, 153));
                    nor.setHasFrame(true);
                    del.setBackgroundDrawable(nor);
                    // The add and remove markers mirror selectedIds: exactly one of the two is
                    // visible for each book.
                    if (isSelected(String.valueOf(item.bookId))) {
                        add.setVisibility(View.GONE);
                        del.setVisibility(View.VISIBLE);
                    } else {
                        add.setVisibility(View.VISIBLE);
                        del.setVisibility(View.GONE);
                    }
                }
                return v;
            }
        };
        bookListView.setAdapter(adapter);
        bookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row maps to null through getItem and is ignored.
                CloudBook b = (CloudBook) adapter.getItem(position);
                if(b == null) {
                    return;
                }
                // In select mode the tap ends the page with this book as the result, passing an
                // empty cover URL; only otherwise does it toggle the selection.
                if (tryReturnBook(b.name, String.valueOf(b.bookId), b.author, "")) {
                    return;
                }
                View add = view.findViewById(R.id.book_list__clound_book_item_view__add);
                View del = view.findViewById(R.id.book_list__clound_book_item_view__delete);
                // The tapped row's markers are flipped in place instead of calling
                // notifyDataSetChanged, and the "tg" value logs 1 for add and 0 for remove.
                if (isSelected(String.valueOf(b.bookId))) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("tg", "0");
                    map.put("page", "2");
                    BEvent.event("bookPlus_search", map);
                    deselectBook(String.valueOf(b.bookId));
                    add.setVisibility(View.VISIBLE);
                    del.setVisibility(View.GONE);
                } else {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("tg", "1");
                    map.put("page", "2");
                    BEvent.event("bookPlus_search", map);
                    selectBook(String.valueOf(b.bookId));
                    add.setVisibility(View.GONE);
                    del.setVisibility(View.VISIBLE);
                }
            }
        });

        // Emptied before the first fetch so page 1 starts from an empty list.
        books.clear();
        loadBooks();

        bookListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            public int lastVisibleIndex;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The extra -1 leaves out the footer row. For example, with 10 books and the
                // footer all visible from row 0, visibleItemCount is 11 and lastVisibleIndex is 9,
                // which equals adapter.getCount() - 1.
                this.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1 - 1;
            }

            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState) {
                LOG.I("LOG", "onScrollStateChanged:" + scrollState);
                // The next page loads only once scrolling has stopped on the last book while the
                // footer is still attached, no load is running and the retry row is hidden.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == adapter.getCount() - 1
                        && bookListView.getFooterViewsCount() > 0) {
                    if (!loading && reconnectView.getVisibility() == View.GONE) {
                        loading = true;
                        loadBooks();
                    }
                }
            }
        });
    }

    /**
     * 选中书籍
     * 
     * @param bookId
     */
    public void selectBook(String bookId) {
        // Overridable hook; the default only adds the id through addSelectedId, which ignores
        // duplicates.
        addSelectedId(bookId);
    }

    /**
     * 添加选中的ID
     */
    public final void addSelectedId(String bookId) {
        // Duplicates are ignored, so selectedIds holds each id at most once and its size is the
        // number of distinct books.
        for (String s : selectedIds) {
            if (bookId.equals(s)) {
                return;
            }
        }
        selectedIds.add(bookId);
    }

    /**
     * 提交选中的图书
     */
    public final void submitSelection(final BookListManager.BookIdsCallback listener) {

        // An empty selection needs no request: the listener is told of success right away, on the
        // calling thread.
        if (selectedIds == null || selectedIds.size() == 0) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        // The ids are copied into an array in selection order before the asynchronous call, so
        // later taps cannot change what is sent.
        final String[] idArray = new String[selectedIds.size()];

        int i = 0;
        for (Iterator<String> it = selectedIds.iterator(); it.hasNext();) {
            idArray[i] = it.next();
            i++;
        }
        APP.showProgressDialog(getResources().getString(R.string.bksh_dialog_processing));

        // Both callbacks hide the dialog and then move their work onto the main looper, where
        // selectedIds and the caller's listener are touched.
        BookListManager.getInstance().addBooks(bookListId, idArray, new BookListManager.BookIdsCallback() {

            @Override
            public void onSuccess() {
                APP.hideProgressDialog();
                new Handler(getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        // Cleared before the listener runs, so a finish() called from the listener
                        // finds nothing left to submit.
                        selectedIds.clear();
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
            }

            @Override
            public void onError(final int code, final String msg) {
                APP.hideProgressDialog();
                new Handler(getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        // With a listener the failed ids are kept, so a later submit sends them
                        // again. Without one, as from exitPage, they are dropped.
                        if (listener != null) {
                            listener.onError(code, msg);
                        } else {
                            selectedIds.clear();
                        }
                    }
                });
            }
        });
    }

    /**
     * 退出页面
     */
    public final void exitPage() {
        // Starts the submit with no listener and closes right away without waiting; an empty
        // selection costs nothing here.
        submitSelection(null);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 初始化底部的VIew
     */
    public final void addFooterView() {
        // Inflated at most once. reconnectView lives inside the footer, so it only exists after
        // this has run.
        if (bookListView.getFooterViewsCount() > 0) {
            return;
        }
        footerView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.cloud_note_book_footer,
                null);
        reconnectView = (LinearLayout) footerView.findViewById(R.id.reConnection);
        bookListView.addFooterView(footerView);
        reconnectView.setOnClickListener(actionClickListener);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The name is saved next to the id, but onCreate reads only the id back from the saved
        // state.
        outState.putInt(EXTRA_BOOK_LIST_ID, bookListId);
        outState.putString(EXTRA_BOOK_LIST_NAME, bookListName);
        super.onSaveInstanceState(outState);
    }

    /**
     * 尝试返回书籍
     */
    public boolean tryReturnBook(String bookName, String bookId, String author, String coverUrl) {
        // Returns true when the tap was used up as a result, so callers such as the item click
        // listener skip their own selection logic.
        if (isSelectMode()) {
            returnResult(bookName, bookId, author, coverUrl);
            return true;
        }
        return false;
    }

    /**
     * 展示搜索栏
     */
    public final void showSearchBar() {
        // Setting searchMode makes handleBack close the page instead of returning to the hidden,
        // empty list.
        searchMode = true;
        cloudView.setVisibility(View.GONE);
        bookListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
        UiUtil.requestVirtualKeyboard(this, searchView.getInputView());
    }

    /**
     * 返回选中的书籍.
     * 
     * @param bookName
     * @param bookId
     * @param author
     * @param coverUrl
     */
    public final void returnResult(String bookName, String bookId, String author, String coverUrl) {
        Intent i = new Intent();
        i.putExtra(EXTRA_BOOK_NAME, bookName);
        i.putExtra(EXTRA_BOOK_ID, bookId);
        i.putExtra(EXTRA_BOOK_AUTHOR, author);
        i.putExtra(EXTRA_COVER_URL, coverUrl);
        // Result code 1 carries the picked book. The finish() call then goes through exitPage,
        // because finishRequested is still false here.
        setResult(1, i);
        finish();
    }

    /**
     * Overridable counterpart of selectBook; it removes only the first match from selectedIds.
     */
    public void deselectBook(String bookId) {
        removeSelectedId(bookId);
    }

    /**
     * 判断某个书籍是否已经被选中过了.
     * @param bookId
     */
    public boolean isSelected(String bookId) {
        // Linear scan with equals; getView calls this for every row it binds.
        for (String s : selectedIds) {
            if (bookId.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 创建完成按钮
     */
    public final View createFinishButton() {
        // Stored in the field so actionClickListener can tell a finish tap apart from a reconnect
        // tap by identity.
        finishButton = new TextView(ActivityBookListAddBook.this);
        int padding = Util.dipToPixel(ActivityBookListAddBook.this, 15);
        finishButton.setTextSize(20);
        finishButton.setGravity(Gravity.CENTER_VERTICAL);
        finishButton.setPadding(padding, 0, padding, 0);
        finishButton.setText(R.string.plugin_finish);
        finishButton.setTextColor(Color.rgb(230, 86, 78));
        finishButton.setOnClickListener(actionClickListener);
        return finishButton;
    }

    /**
     * 判断是否有选择的书籍.
     */
    public boolean hasSelectedBooks() {
        // The null check lets this be called safely before the list exists; in practice the field
        // is always initialised.
        return (selectedIds != null && selectedIds.size() > 0);
    }

    /**
     * 是否选择模式. 选择模式的结果将不再进行选择, 而直接返回用户选中的结果.
     */
    public boolean isSelectMode() {
        // Only SOURCE_SELECT counts; SOURCE_NONE and every other value leave the page in
        // multi-select mode.
        return fromSource == SOURCE_SELECT;
    }

    /**
     * 是否来自书架的.
     */
    public boolean isShelfSource() {
        return fromSource == SOURCE_SHELF;
    }

    /**
     * 是否来自编辑页面的.
     */
    public boolean isEditSource() {
        return fromSource == SOURCE_EDIT;
    }

    /**
     * Requests page pageIndex from CloudSyncManager and shows the loading footer first. Success
     * goes through appendBooks, which advances the page. Failure resets loading and shows the
     * retry row, leaving pageIndex unchanged for the retry.
     */
    public final void loadBooks() {
        showLoadingFooter();
        CloudSyncManager.getInstance().fetchBookPage(new CloudListListener() {
            @Override
            public void onError(String errMsg) {
                // Cleared here, since the scroll listener will not start another load while
                // loading is still true.
                loading = false;
                APP.showToast(R.string.tip_net_error);
                showLoadFailed();
                APP.hideProgressDialog();
            }

            @Override
            public void onListLoaded(int type, ArrayList<?> list, int maxPage, int total) {
                // The list is cast unchecked to CloudBook, so the fetch must deliver CloudBook
                // elements for this page type.
                appendBooks((List<CloudBook>) list, maxPage, total);
                APP.hideProgressDialog();
            }
        }, pageIndex);
    }

}

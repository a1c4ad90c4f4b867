/*
 * Builds and drives the reader's contents popup, a paged window listing chapters, bookmarks and,
 * in the full variant, highlight notes, together with the menus that edit, delete, export or share
 * those entries. showWindow (three pages, themed from the render config) or showChapterList (two
 * pages, top-level chapters only) builds the window and its adapters once and caches them in
 * fields; later calls reuse them and mostly just reselect the current chapter. Row clicks close
 * the window and pass the item to the OnItemListener from setListener, while deletions update the
 * database, the adapter, the empty-page view and the cloud sync queue before posting redraw
 * messages. Download progress comes in through onChapterDownloaded and is applied on the UI
 * thread. Sort direction and list scroll positions are kept in static fields of WindowUIQuataNex,
 * so they carry over to the next window instance.
 */
package quatanex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import reader.BaseReader;
import zk.BookMark;
import bookcore.DownloadableBook;

import sf.ChmEntry;
import adapter.BaseListAdapter;
import adapter.BookmarkAdapter;
import adapter.ChapterAdapter;
import adapter.NoteAdapter;
import adapter.OnItemListener;
import adapter.TreeAdapter;

import th.CloudSyncManager;
import th.CloudUtil;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.IShareEdit;
import com.torbedor.iReader.Platform.Share.UIShareEdit;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowUIQuataNex;
import com.torbedor.read.R;

import bi.ChapterPackDownloadManager;

import em.PlaceholderReplacer;

import pm.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Most methods use bookReader, quataNexWindow and the page adapters without null checks, so one of
 * the two window-building methods must have run first. Only those two methods are synchronized;
 * the rest touch the same fields without locking.
 */
public final class QuataNexController {
    /**
     * Created on the first show and reused after that; onChapterDownloaded treats null as "window
     * not built yet" and ignores the event.
     */
    public WindowUIQuataNex quataNexWindow;
    public ZYMenuPopWindow menuWindow;
    public TreeAdapter chapterAdapter;
    /**
     * Adapter of the chapter page: a TreeAdapter for type 3 books and a ChapterAdapter otherwise.
     * Sorting and selection read and reorder the list it returns from getItems.
     */
    public BaseListAdapter listAdapter;
    /**
     * Receives every click and long click forwarded from the three lists, together with the
     * adapter and row position.
     */
    public OnItemListener listener;
    public BookmarkAdapter bookmarkAdapter;
    public NoteAdapter highlightAdapter;

    public int feeUnit;
    /**
     * Set by both window-building methods and read by nearly every other method.
     */
    public BaseReader bookReader;
    /**
     * Assigned only in showWindow. The three setup methods read its font color for books whose
     * type is not 3, 4 or 12.
     */
    public RenderConfig renderConfig;
    /**
     * firstPageView holds the chapter list and its sort header, secondPageView the bookmarks and
     * thirdPageView the highlight notes; thirdPageView is only inflated by showWindow.
     */
    public ViewGroup firstPageView;
    public ViewGroup secondPageView;
    public ViewGroup thirdPageView;
    /**
     * HTML fragment rendered once per highlight by buildNoteExportText, with $$-delimited
     * placeholders chaptername, time, source and note.
     */
    public String noteTemplate = "<div style=\"font-size:10pt;padding:0 1em;\"><div style=\"border-bottom:1px dotted #ebebeb; padding:0.6em 0\"><div style=\"color:#999; font-size:9pt; margin-left:-11px; margin-bottom:5px; position:relative\"><em style=\"color:#e8554d; font-style:normal; margin-right:3px; font-size:9pt\">●</em>$$chaptername$$<span class=\"time\" style=\"position:absolute; right:0; top:2px;font-size:9pt\">$$time$$</span></div><div><div style=\"display:table-cell; padding:5px 0; vertical-align:top\"><span style=\"width:3em; color:#999;\">原文：</span>$$source$$</div></div><div><div style=\"display:table-cell; padding:5px 0; vertical-align:top\"><span style=\"width:3em; color:#999;\">笔记：</span>$$note$$</div></div></div></div>";
    /**
     * Index of the first unavailable chapter when a download was last requested. It is the
     * baseline for the progress text and is reset to 0 when the download completes.
     */
    public int downloadedCount;
    /**
     * Stops the bookmark list's scroll listener from saving positions until the posted restore in
     * setupNoteList has run, so scroll events fired while the list is attached can't overwrite the
     * stored position.
     */
    public boolean listReady = false;

    /**
     * Re-applied to the window on every show, so a listener set between shows takes effect on the
     * next one.
     */
    public ListenerWindowStatus windowStatusListener;

/*
WindowUIChapList交互逻辑监听事件：1 下载章节，2 导出笔记
 */
    public DownloadActionListener chapterDownloadCallback = event -> {
       // Event codes sent by the window: 1 starts a download from the current chapter, 2 opens the
       // export menu, and any other code is ignored.
       switch (event) {
           case 1:
               downloadChapters();
               break;
           case 2:
               showExportMenu();
               break;
       }
    };

/*
WindowUIChapList交互逻辑监听事件
 */
    public WindowUIQuataNex.ProgressListener chapterChangeListener = new WindowUIQuataNex.ProgressListener() {
        @Override
        public void onProgress(int bookId, int chapId) {
            ViewGroup firstPageView = QuataNexController.this.firstPageView;
            ListView listView = firstPageView.findViewById(R.id.list_id);
            int childCount = listView.getChildCount();
            // getChildCount counts only rows attached to the ListView, so rows that are off screen
            // are not touched here.
            for (int i = 0; i < childCount; i++) {
                View childView = listView.getChildAt(i);
                ChapterAdapter.ViewHolder holder = (ChapterAdapter.ViewHolder) childView.getTag();
                // Rows without a lock view have no download state to show and are skipped.
                if (holder.lock != null) {
                    //更新下载状态
                    holder.updateState();
                }
            }
        }
    };

    public QuataNexController() {

    }

    /**
     * Two-page variant with chapters and bookmarks. The window, pages and adapters are built only
     * when quataNexWindow is null; later calls just re-attach the status listener and show the
     * cached window. It is shown under the same window id that showWindow uses.
     */
    public synchronized void showChapterList(WindowControl baseControl, BaseReader absBook, ChmEntry chmChapter) {
        bookReader = absBook;
        LayoutInflater inflater = (LayoutInflater) APP.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (quataNexWindow == null) {
            quataNexWindow = new WindowUIQuataNex(APP.getAppContext(), absBook);
            firstPageView = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list_pager, null);
            secondPageView = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list_pager, null);
            List<View> views = new ArrayList<>();
            views.add(firstPageView);
            views.add(secondPageView);
            // Gets the full chapter list, then keeps only level-0 entries, so nested sub-chapters
            // are not listed in this variant.
            ArrayList<ChapterItem> items = absBook.getChapters(true);
            final ArrayList<ChapterItem> filterItems = filterTopLevelChapters(items);
            setupChapterList(absBook, chmChapter, filterItems, firstPageView);
            setupNoteList(absBook, absBook.getBookMarks(), secondPageView);
            quataNexWindow.setPagers(views);
            // Theme colors come from app resources and the background image path is empty, unlike
            // showWindow, which themes from the render config.
            quataNexWindow.setTheme(APP.getResources().getColor(R.color.color_list_bg),
                    APP.getResources().getColor(R.color.color_font_default_hint),
                    "");
            quataNexWindow.setChapterGroups(new int[]{R.string.catalog, R.string.bookmark});
            quataNexWindow.setBookName(absBook.getBookItem().mName);
            quataNexWindow.setBookAuthorName(absBook.getBookItem().mAuthor);
        }

        quataNexWindow.setListenerWindowStatus(windowStatusListener);
        // If the window is already on screen under this id it is not shown a second time.
        if (baseControl.isShowing(900000008)) {
            return;
        }
        baseControl.show(900000008, quataNexWindow);
    }

    /**
     * Ignored until the progress listener, reader and window all exist. The update is handed to
     * APP.runOnUiThread because it changes views.
     */
    public void onChapterDownloaded(final int bookId, final int nextStartChapId) {
        if (chapterChangeListener == null || bookReader == null || quataNexWindow == null) {
            return;
        }
        APP.runOnUiThread(() -> updateDownloadProgress(nextStartChapId, bookId));
    }

    /**
     * Acts only while the chapter page (index 0) is selected. Progress arriving while another page
     * is shown is dropped, and so is the completion toast.
     */
    private void updateDownloadProgress(int nextStartChapId, int bookId) {
        if (quataNexWindow.selectedPage == 0) { //当前处于目录页时下载且更新下载进度
            // nextStartChapId reaching the catalog count means every chapter has been fetched. The
            // toast is shown, the download bar is updated and the baseline is reset.
            if (nextStartChapId >= bookReader.getCatalogCount()) {
                //下载完成
                APP.showToast(R.string.chap_download_success);
                quataNexWindow.updateDownloadBar();
                downloadedCount = 0;
            } else {

                LinearLayout ll_download = quataNexWindow.downloadBar;
                if (ll_download != null) {
                    ll_download.setVisibility(View.VISIBLE);
                    // The progress text is the second child (index 1) of the download bar.
                    TextView tv_download = (TextView) ll_download.getChildAt(1);
                    String hint = APP.getString(R.string.chap_download_progress);
                    int total = bookReader.getCatalogCount();
                    // Progress is measured from the chapter where the download started, not from
                    // chapter 0. Example: total 100, downloadedCount 40, nextStartChapId 70 gives
                    // percentage(60, 30), meaning 30 of the 60 remaining chapters are done.
                    tv_download.setText(String.format(hint, StringUtil.percentage(total - downloadedCount, nextStartChapId - downloadedCount) + "%"));
                }
            }
            // Row lock states are refreshed after both the progress update and the completion
            // update.
            chapterChangeListener.onProgress(bookId, nextStartChapId);
        }
    }

    /**
     * Flips the stored sort direction, then searches the adapter's list in its new order for the
     * current chapter, so the selected row moves with the reversal. The clicked view v is not
     * used.
     */
    private void onSortClick(TextView txtSort, ListView listView,
                        ChapterItem curAbsChapter, View v) {
        updateSortOrder(txtSort, !WindowUIQuataNex.defaultVisible);

        int iPos = findCurrentIndex(curAbsChapter, (ArrayList<ChapterItem>) listAdapter.getItems());
        listView.setSelection(iPos);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * goDown is stored in the static WindowUIQuataNex.defaultVisible; true means ascending order
     * with the sort-down icon. An ascending list is expected to begin with id 0. The list is
     * reversed in place only when its first id shows it is in the other order, so calling twice
     * with the same flag reverses once. Example: ids 0..9 with goDown false become 9..0, and a
     * second call sees id 9 and leaves the list unchanged. An empty or null list changes neither
     * the items nor the icon.
     */
    public final void updateSortOrder(TextView txtSort, boolean goDown) {
        WindowUIQuataNex.defaultVisible = goDown;
        List<ChapterItem> items = listAdapter.getItems();
        if (items != null && items.size() > 0) {
            // Ascending branch: a first id other than 0 means the list is currently descending, so
            // it is reversed.
            if (WindowUIQuataNex.defaultVisible) {
                if (items.get(0) instanceof ChapterItem
                        && items.get(0).getId() != 0) {
                    // The reversal works on the list returned by getItems, and that list is then
                    // handed back to the adapter.
                    Collections.reverse(items);
                }
                listAdapter.setItems(items);
                // The icon is sized 18dp by 18dp and tinted with the reading font color at 0.7,
                // matching the header text color.
                Drawable sortDown = ContextCompat.getDrawable(APP.getCurrContext(),
                        R.drawable.chapter_sort_down);
                if (sortDown != null) {
                    sortDown.setBounds(0, 0, Util.dipToPixel(APP.getAppContext(), 18),
                            Util.dipToPixel(APP.getAppContext(), 18));
                    sortDown.setTint(ConfigMgr.getInstance().getReadConfig()
                            .getFontColorWithTrans(0.7f));
                    txtSort.setCompoundDrawables(null, null, sortDown, null);
                }
            } else {
                // Descending branch: a first id of 0 means the list is still ascending, so it is
                // reversed.
                if (items.get(0) instanceof ChapterItem
                        && items.get(0).getId() == 0) {
                    Collections.reverse(items);
                }
                listAdapter.setItems(items);
                Drawable sortUp = ContextCompat.getDrawable(APP.getCurrContext(),
                        R.drawable.chapter_sort_up);
                if (sortUp != null) {
                    sortUp.setBounds(0, 0, Util.dipToPixel(APP.getAppContext(), 18),
                            Util.dipToPixel(APP.getAppContext(), 18));
                    sortUp.setTint(ConfigMgr.getInstance().getReadConfig()
                            .getFontColorWithTrans(0.7f));
                    txtSort.setCompoundDrawables(null, null, sortUp, null);
                }
                listAdapter.setItems(items);
            }
        }
    }

    /**
     * Keeps only entries with mLevel 0, in their original order. An empty input gives an empty
     * list, and a null input throws.
     */
    public final ArrayList<ChapterItem> filterTopLevelChapters(ArrayList<ChapterItem> items) {
        ArrayList<ChapterItem> filtered = new ArrayList<>();
        for (ChapterItem item : items) {
            if (item.mLevel == 0) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    /**
     * Starts a chapter-pack download from the first unavailable chapter at or after the chapter of
     * the current reading position. If a task for the same book file is already running, it only
     * shows a toast. Readers that are not DownloadableBook return silently.
     */
    public final void downloadChapters() {
        BookItem item = bookReader.getBookItem();
        int bookId = item.mBookID;
        // Running tasks are looked up by the book's file, not by its id.
        if (ChapterPackDownloadManager.getInstance().isTaskRunning(item.mFile)) {
            APP.showToast(R.string.chap_download_ing);
        } else {
            boolean hasUnAvailable = false;
            String curPosition = bookReader.getPosition();
            int pos = 0;
            if (!(bookReader instanceof DownloadableBook)) {
                return;
            }
            //当前为空，则从第一章开始下载
            if (!StringUtil.isNullWord(curPosition)) {
                pos = core.getPositionChapIndex(curPosition);
            }
            // Example: catalog of 50, reading position in chapter 12, chapters 12 to 19 available
            // and 20 unavailable. Then downloadedCount becomes 20 and requestDownload(bookId, 20,
            // file, 50) is sent.
            while (pos < bookReader.getCatalogCount()) {
                if (!((DownloadableBook) bookReader).isChapterUnavailable(pos)) {
                    pos++;
                    continue;
                }
                hasUnAvailable = true;
                downloadedCount = pos;
                break;
            }
            // With no unavailable chapter from the current position onward, nothing is requested
            // and success is reported. Chapters before the current position are not checked.
            if (hasUnAvailable){
                ChapterPackDownloadManager.getInstance().requestDownload(bookId, pos, item.mFile, bookReader.getCatalogCount());
            } else {
                //下载完成
                APP.showToast(R.string.chap_download_success);
            }
        }
    }

    public void setFeeUnit(int unit) {
        this.feeUnit = unit;
    }

    /**
     * Fills a chapter page and wires its click handlers. The sort header is looked up in
     * firstPageView rather than in the listView argument, so firstPageView must already be
     * assigned; both callers assign it first.
     */
    public final void setupChapterList(BaseReader absBook, ChapterItem curAbsChapter, ArrayList lists,
                        final ViewGroup listView) {
        final ListView listChapView = (ListView) listView
                .findViewById(R.id.list_id);
        // Type 10 books get a new list copied from lists, which is empty when lists is null. All
        // other types use the caller's list as given.
        ArrayList rltLists = lists;
        if (absBook.getBookItem().mType == 10) {
            rltLists = new ArrayList();
            if (lists != null) {
                rltLists.addAll(lists);
            }
        }
        // Type 3 books get a tree adapter and no sort header setup at all.
        if (absBook.getBookItem().mType == 3) {
            listAdapter = new TreeAdapter(rltLists, curAbsChapter);
        }
        else {
            // Types 4 and 12 pass 0 as the adapter color; the others take the render config's font
            // color.
            int scrBgColor = 0;
            if (!(absBook.getBookItem().mType == 3
                    || absBook.getBookItem().mType == 4
                    || absBook.getBookItem().mType == 12)) {
                scrBgColor = renderConfig.getFontColor();
            }
            listAdapter = new ChapterAdapter(rltLists, curAbsChapter, scrBgColor, bookReader);

            // The stored direction is applied before the items are counted, so a freshly built
            // adapter starts in the last chosen order.
            TextView sortTextView = QuataNexController.this.firstPageView.findViewById(R.id.sort_id);
            sortTextView.setTextColor(ConfigMgr.getInstance().getReadConfig()
                    .getFontColorWithTrans(0.7f));
            updateSortOrder(sortTextView, WindowUIQuataNex.defaultVisible);
            if (lists != null && lists.size() > 0) {
                sortTextView.setVisibility(View.VISIBLE);
                // The label shows the number of listed chapters, for example "42 " followed by the
                // chapters string.
                sortTextView.setText(rltLists.size() + " " + APP.getString(R.string.chapters));
                sortTextView.setOnClickListener(v -> onSortClick(sortTextView,
                        listChapView, curAbsChapter, v));
            } else {
                sortTextView.setVisibility(View.GONE);
            }
        }
        listChapView.setAdapter(listAdapter);
        // The adapter is also stored as the page view's tag, so it can be read back from the page
        // itself.
        listAdapter.notifyDataSetChanged();
        listView.setTag(listAdapter);

        listChapView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // In a tree, a row that has children keeps the window open. Leaf entries and every
                // chapter row close the window before the item is passed to the listener.
                if (listAdapter instanceof TreeAdapter) {
                    if (!((ChmEntry) listAdapter.getItem(position))
                            .hasChild()) {
                        quataNexWindow.close();
                    }
                } else {
                    quataNexWindow.close();
                }
                if (listener != null) {
                    listener.onItemClick(
                            listAdapter.getItem(position), listAdapter, position);
                }
            }
        });
        listChapView
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                                                   View view, int position, long id) {
                        // A long click is always reported as handled, even with no listener, so a
                        // normal click does not follow it.
                        if (listener != null) {
                            listener.onItemView(view,
                                    listAdapter.getItem(position),
                                    listAdapter, position);
                        }
                        return true;
                    }
                });

        // Selection uses the adapter's list in the order it currently holds.
        int iPos = findCurrentIndex(curAbsChapter, (ArrayList<ChapterItem>) listAdapter.getItems());
        listChapView.setSelection(iPos);
        updateEmptyView(listAdapter, listView);
    }

    /**
     * Full three-page variant themed from renderConfig. The first call builds the pages and
     * adapters, shows the window and attaches the download and progress callbacks. Later calls
     * only reselect the current chapter and replace the chapter items when the adapter is a
     * ChapterAdapter; the bookmark and highlight adapters are not rebuilt. An empty bookName falls
     * back to the book item's name.
     */
    public synchronized void showWindow(WindowControl baseControl, BaseReader absBook, core chapCntl,
                      RenderConfig renderConfig, String bookName) {
        this.bookReader = absBook;
        this.renderConfig = renderConfig;
        LayoutInflater inflater = (LayoutInflater) APP.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The full chapter list is used here, not filtered to top level as in showChapterList.
        ArrayList<ChapterItem> absCHMChapters = absBook.getChapters(true);
        ChapterItem curAbsChapter = (ChapterItem) chapCntl.getCatalogItemCur();
        if (quataNexWindow == null) {
            int type = absBook.getBookItem().mType;
            quataNexWindow = new WindowUIQuataNex(APP.getAppContext(), absBook);
            List<View> list = new ArrayList<View>();
            firstPageView = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list_pager_ext, null);
            secondPageView = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list_pager, null);
            thirdPageView = (ViewGroup) inflater.inflate(R.layout.pop_read_chap_list_pager, null);
            list.add(firstPageView);
            list.add(secondPageView);
            list.add(thirdPageView);
            // setupChapterList depends on renderConfig and firstPageView, both assigned just
            // above.
            setupChapterList(absBook, curAbsChapter, absCHMChapters, firstPageView);
            setupHighlightList(absBook, absBook.getHighlights(), thirdPageView);
            setupNoteList(absBook, absBook.getBookMarks(), secondPageView);
            quataNexWindow.setPagers(list);
            // The background image path is passed only when the render config uses a background
            // image; otherwise it is an empty string.
            quataNexWindow.setTheme(renderConfig.getBgColor(), renderConfig.getFontColor(), renderConfig.isUseBgImage() ? renderConfig.getBgImgPath() : "");
            quataNexWindow.setChapterGroups(new int[]{R.string.catalog, R.string.bookmark, R.string.note});

            String chapName = TextUtils.isEmpty(bookName) ? absBook.getBookItem().mName : bookName;
            quataNexWindow.setBookName(chapName);
            quataNexWindow.setBookAuthorName(absBook.getBookItem().mAuthor);

            // On creation the window is shown here, and the callbacks are attached right after it.
            baseControl.show(900000008, quataNexWindow);
            quataNexWindow.setListeners(chapterDownloadCallback, chapterChangeListener);
        } else {
            // Reuse path: the cached chapter list is updated in place instead of rebuilding the
            // pages.
            final ListView listChapterView = (ListView) firstPageView
                    .findViewById(R.id.list_id);
            BaseListAdapter adapter = (BaseListAdapter) listChapterView
                    .getAdapter();
            if (adapter instanceof ChapterAdapter) {
                // findSelectionIndex turns the index in the natural-order list into the row for
                // the current sort direction.
                int iPos = findSelectionIndex(curAbsChapter, absCHMChapters);
                listChapterView.setSelection(iPos);
                listAdapter.setItems(absCHMChapters);
                listAdapter.notifyDataSetChanged();
            }

            // Re-evaluated because the new chapter list may be empty when the previous one was
            // not, or the other way round.
            updateEmptyView(listAdapter, firstPageView);
        }
        // Re-applied on every call so the latest listener set through setWindowStatusListener is
        // used.
        quataNexWindow.setListenerWindowStatus(windowStatusListener);
        if (baseControl.isShowing(900000008)) {
            return;
        }

        baseControl.show(900000008, quataNexWindow);
    }

    /**
     * Fills the bookmark page. Its scroll position is kept across window instances in the static
     * WindowUIQuataNex.ITEM_HEIGHT (first visible position) and ITEM_PADDING (top offset of the
     * first child in pixels), read and written as the code below shows.
     */
    public final void setupNoteList(BaseReader absBook, ArrayList lists, final ViewGroup listView) {
        // Unlike the other two setup methods, types 3, 4 and 12 get the resource hint color here
        // rather than 0.
        int scrBgColor = 0;
        if (!(absBook.getBookItem().mType == 3
                || absBook.getBookItem().mType == 4
                || absBook.getBookItem().mType == 12)) {
            scrBgColor = renderConfig.getFontColor();
        } else {
            scrBgColor = APP.getResources().getColor(R.color.color_font_default_hint);
        }
        bookmarkAdapter = new BookmarkAdapter(lists, scrBgColor);
        final ListView listChapView = (ListView) listView
                .findViewById(R.id.list_id);
        listChapView.setAdapter(bookmarkAdapter);
        bookmarkAdapter.notifyDataSetChanged();
        listView.setTag(bookmarkAdapter);

        // Cleared before the scroll listener is attached, so the listener ignores every event
        // until the posted restore sets it back to true.
        listReady = false;
        listChapView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                quataNexWindow.close();
                if (listener != null) {
                    listener.onItemClick(bookmarkAdapter.getItem(position), bookmarkAdapter, position);
                }
            }
        });
        listChapView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemView(view, bookmarkAdapter.getItem(position), bookmarkAdapter, position);
                }
                return true;
            }
        });
        // Only onScroll records anything. The state-change callback is left empty.
        listChapView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItm,
                                 int visibleItemCount, int totalItemCount) {

                if (view == null) {
                    return;
                }

                if (view.getChildCount() == 0) {
                    return;
                }

                // Before the restore has run, the saved values are left alone, so initial layout
                // events can't reset them to the top.
                if (!listReady) {
                    return;
                }
                // Stores the first visible position and the pixel offset of the top row for the
                // next restore.
                WindowUIQuataNex.ITEM_HEIGHT = firstVisibleItm;
                WindowUIQuataNex.ITEM_PADDING = view.getChildAt(0).getTop();
            }
        });
        // The restore is posted to the application handler, so it runs after this method returns.
        // Only then does listReady allow the scroll listener to save positions.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                listChapView.setSelectionFromTop(WindowUIQuataNex.ITEM_HEIGHT, WindowUIQuataNex.ITEM_PADDING);
                listReady = true;
            }
        });

        updateEmptyView(bookmarkAdapter, listView);
    }

    /**
     * Fills the highlight page. Like the bookmarks page it keeps its scroll position in static
     * fields, here TAB_HEIGHT (first visible position) and TITLE_MARGIN (top offset). The position
     * is restored immediately and there is no ready flag.
     */
    public final void setupHighlightList(BaseReader absBook, ArrayList lists, final ViewGroup listView) {
        int scrBgColor = 0;
        if (!(absBook.getBookItem().mType == 3
                || absBook.getBookItem().mType == 4
                || absBook.getBookItem().mType == 12)) {
            scrBgColor = renderConfig.getFontColor();
        }
        highlightAdapter = new NoteAdapter(absBook, lists, scrBgColor);
        final ListView listViewVivid = (ListView) listView.findViewById(R.id.list_id);
        listViewVivid.setAdapter(highlightAdapter);
        // Restores the position saved by this page's scroll listener from an earlier window
        // instance.
        listViewVivid.setSelectionFromTop(WindowUIQuataNex.TAB_HEIGHT, WindowUIQuataNex.TITLE_MARGIN);
        highlightAdapter.notifyDataSetChanged();
        listView.setTag(highlightAdapter);
        listViewVivid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                quataNexWindow.close();
                if (listener != null) {
                    listener.onItemClick(highlightAdapter.getItem(position), highlightAdapter, position);
                }
            }
        });
        listViewVivid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemView(view, highlightAdapter.getItem(position), highlightAdapter, position);
                }
                return true;
            }
        });
        // Saves the position on every scroll callback that has at least one row attached.
        listViewVivid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItm,
                                 int visibleItemCount, int totalItemCount) {
                if (view == null) {
                    return;
                }

                if (view.getChildCount() == 0) {
                    return;
                }
                // Position index and top offset are saved for the next setupHighlightList call.
                WindowUIQuataNex.TAB_HEIGHT = firstVisibleItm;
                WindowUIQuataNex.TITLE_MARGIN = view.getChildAt(0).getTop();
            }
        });

        updateEmptyView(highlightAdapter, listView);
    }

    /*根据章节是否为空控制页面有无空页*/
    public final void updateEmptyView(final BaseListAdapter adapter, ViewGroup listView) {
        // quataNexWindow must be non-null, because refresh is called at the end.
        final ImageView nullShowImg = (ImageView) listView
                .findViewById(R.id.list_null_show_img_id);
        // An empty adapter hides the list and shows the placeholder with an icon chosen by adapter
        // type. A TreeAdapter matches none of the checks, so only the tint changes. The icon is
        // tinted with the font color at 0.7, like the sort header.
        if (adapter.getCount() == 0) {
            listView.findViewById(R.id.list_id)
                    .setVisibility(View.GONE);
            listView.findViewById(R.id.list_scrooll)
                    .setVisibility(View.VISIBLE);
            // Bookmark pages get the bookmark icon, highlight pages the description icon and
            // chapter pages the directory icon.
            if (adapter instanceof BookmarkAdapter) {
                nullShowImg.setImageResource(R.drawable.bookmarks_empty_icon);
            } else if (adapter instanceof NoteAdapter) {
                nullShowImg.setImageResource(R.drawable.book_description_empty_icon);
            } else if (adapter instanceof ChapterAdapter) {
                nullShowImg.setImageResource(R.drawable.book_directory_empty_icon);
            }
            // The tint is set on every call, even when no icon was picked.
            nullShowImg.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        } else {
            listView.findViewById(R.id.list_id)
                    .setVisibility(View.VISIBLE);
            listView.findViewById(R.id.list_scrooll)
                    .setVisibility(View.GONE);
        }

        // Called in both branches, which is why quataNexWindow must already exist.
        quataNexWindow.refresh();
    }

    /**
     * Example: 10 chapters with the current chapter at index 3. Ascending returns 3; descending
     * returns 10 - 1 - 3 = 6. When the chapter is not found, findCurrentIndex returns 0, so
     * descending selects the last row; an empty or null list gives 0.
     */
    public final int findSelectionIndex(ChapterItem curAbsChapter, ArrayList<ChapterItem> absCHMChapters) {
        int iPos = findCurrentIndex(curAbsChapter, absCHMChapters);
        if (WindowUIQuataNex.defaultVisible) {
            return iPos;
        } else {
            if (absCHMChapters != null && absCHMChapters.size() > 0) {
                // Mirrors the index, because a descending adapter shows the same chapters in
                // reverse order.
                return absCHMChapters.size() - 1 - iPos;
            } else {
                return 0;
            }
        }

    }

    /**
     * Returns 0 when either argument is null or nothing matches, so the list falls back to its
     * first row.
     */
    public final int findCurrentIndex(ChapterItem curAbsChapter, ArrayList<ChapterItem> absCHMChapters) {
        if (curAbsChapter != null && absCHMChapters != null) {
            int iPos = 0;
            final int size = absCHMChapters.size();
            for (int i = 0; i < size; i++) {
                if (curAbsChapter instanceof ChmEntry) {
                    ChmEntry curChmChapter = (ChmEntry) curAbsChapter;
                    ChmEntry absChmChapter = (ChmEntry) absCHMChapters.get(i);
                    // For CHM entries the result is the index of the last entry with children seen
                    // so far, not of the match itself; a match before any parent returns 0. Every
                    // entry must be a ChmEntry when the current chapter is one, or the cast
                    // fails.
                    if (absChmChapter.hasChild()) {
                        iPos = i;
                    }
                    if (absChmChapter.getPath() != null && absChmChapter.getPath().equals(curChmChapter.getPath())) {
                        return iPos;
                    }
                } else {
                    ChapterItem absChapter = absCHMChapters.get(i);
                    // Null entries in the chapter list are skipped rather than compared.
                    if (absChapter == null) {
                        continue;
                    }
                    // Plain chapters are matched by id, and the index of the first match is
                    // returned.
                    if (absChapter.getId() == curAbsChapter.getId()) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Shows the note menu for one item. Three literal menu ids pick edit note, delete this item,
     * or delete all after confirmation. The edit path casts the item to BookHighLight. Each of the
     * first two logs a uc0102 event with set 1 or 2; the third's event is logged in confirmDelete.
     */
    public void showBookmarkMenu(final Activity activity, final Object item, View anchorView) {
        menuWindow = new ZYMenuPopWindow(activity, new int[0]);
        Util.setContentDesc(menuWindow.contentView, "notes_menu_items");
        menuWindow.setMenus(IMenu.initMenuNote());
        menuWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // These ids are compared with the id argument of the click, so they must match the
                // ids of the menu built by IMenu.initMenuNote.
                if (id == 2131822106L) {
                    editHighlightNote(activity, item);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("set", "1");
                    BEvent.event("uc0102", map);
                } else if (id == 2131822105L) {
                    deleteItem(item);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("set", "2");
                    BEvent.event("uc0102", map);
                } else if (id == 2131822104L){
                    confirmDelete(item, APP.getString(R.string.tanks_tip_all_delete_note));
                }
            }
        });
        menuWindow.show(anchorView);
    }

    /**
     * Mark menu with two literal ids: delete this item, or delete all after confirmation. No
     * events are logged here.
     */
    public void showHighlightMenu(Activity activity, final Object item, View anchorView) {
        menuWindow = new ZYMenuPopWindow(activity, new int[0]);
        menuWindow.setMenus(IMenu.initMenuMark());
        menuWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The ids must match those of the menu built by IMenu.initMenuMark.
                if (id == 2131821921L) {
                    deleteItem(item);
                } else if (id == 2131821920L){
                    confirmDelete(item, APP.getString(R.string.tanks_tip_all_delete_mark));
                }
            }
        });
        menuWindow.show(anchorView);
    }

    /**
     * Opens the note editor for a highlight, pre-filled with its summary and its current remark,
     * or an empty string when the remark is null or empty. On save, the edited text becomes the
     * new remark in the reader, in the item, in the database and in the list, and then a redraw
     * message is sent.
     */
    public final void editHighlightNote(Activity activity, final Object item) {
        if (menuWindow != null) {
            menuWindow.dismiss();
        }
        final BookHighLight lightItem = (BookHighLight) item;
        if (lightItem == null) {
            return;
        }
        String content = lightItem.summary;
        // When the read config's mLanguage flag is set and the summary is not empty, the shown
        // summary first goes through core.convertStrFanJian with mode 1. Only the displayed copy
        // changes; the stored summary does not.
        if (ConfigMgr.getInstance().getReadConfig().mLanguage
                && !TextUtils.isEmpty(content)) {
            content = core
                    .convertStrFanJian(content, 1);
        }
        Bundle bundle = UIShareEdit.initBundle(APP.getString(R.string.read_bz), "",
                content, "", "", StringUtil.isNullWord(lightItem.remark) ? "" : lightItem.remark, false);
        UIShareEdit uiShareEdit = new UIShareEdit(APP.getCurrActivity(),
                R.array.alert_btn_light_note, new IShareEdit() {
            @Override
            public void onEdit(String title, String content) {

                // The first onEdit argument is stored as the remark; the second is not used.
                bookReader.setHighlightRemark(lightItem, title);
                lightItem.remark = title;
                DBAdapter.getInstance().updateHighLight(lightItem);
                highlightAdapter.notifyDataSetChanged();
                APP.sendEmptyMessage(MSG.MSG_DRAW_REFRESH);
            }
        }, bundle);
        uiShareEdit.setIconSummaryText(APP.getString(R.string.note_edit_content_title));
        uiShareEdit.show();
        // Content descriptions are applied after show().
        setEditContentDescriptions(uiShareEdit);
    }

    /**
     * Deletes one bookmark or highlight. The cloud sync entry is queued first, then the database
     * row, the adapter row and the empty-page state are updated. Bookmarks also send a
     * bookmark-refresh message.
     */
    public final void deleteItem(Object item) {
        if (menuWindow != null) {
            menuWindow.dismiss();
        }

        // shareBookmark reads only the item's position, so it does not depend on the database row
        // that is deleted next.
        if (item instanceof BookMark) {
            final BookMark bookMarkItem = (BookMark) item;
            shareBookmark(bookMarkItem);
            DBAdapter.getInstance().deleteBookMark(bookMarkItem.id);
            bookmarkAdapter.removeItem(item);
            bookmarkAdapter.notifyDataSetChanged();
            updateEmptyView(bookmarkAdapter, secondPageView);
            APP.sendEmptyMessage(MSG.MSG_REFRESH_BOOKMARK);
        } else if (item instanceof BookHighLight) {
            final BookHighLight highlightItem = (BookHighLight) item;
            shareHighlight(highlightItem);
            DBAdapter.getInstance().deleteHighLight(highlightItem.id);
            // Besides the database row, the highlight is removed from the reader itself.
            bookReader.deleteHighLight(highlightItem);
            highlightAdapter.removeItem(item);
            highlightAdapter.notifyDataSetChanged();
            updateEmptyView(highlightAdapter, thirdPageView);
        }
        // Sent for every call, even when the item is neither a BookMark nor a BookHighLight.
        APP.sendEmptyMessage(MSG.MSG_DRAW_REFRESH);
    }

    /**
     * Asks for confirmation and then deletes every bookmark or every highlight of the book,
     * depending on the item's type. The item only decides the kind and supplies bookId. Obj is
     * cast to Boolean, and only true performs the deletion.
     */
    public final void confirmDelete(final Object item, String tip) {
        if (menuWindow != null) {
            menuWindow.dismiss();
        }

        APP.showDialog_custom(APP.getString(R.string.tanks_tip), tip,
                R.array.alert_btn_d, new ListenerDialogEvent() {
                    @Override
                    public void onEvent(int iPos, Object Obj, Object extra, int valueChanged) {
                        // A false answer, or a dialog event whose Obj is false, leaves everything
                        // unchanged and sends no message.
                        if ((Boolean) Obj) {
                            if (item instanceof BookMark) {
                                final BookMark bookMarkItem = (BookMark) item;
                                // The sync list is built before the rows are deleted.
                                // shareAllBookmarks reads the database, so calling it after the
                                // delete would send an empty list.
                                shareAllBookmarks();
                                DBAdapter.getInstance().deleteBookMarkByBookId(bookMarkItem.bookId);
                                bookmarkAdapter.clear();
                                bookmarkAdapter.notifyDataSetChanged();
                                updateEmptyView(bookmarkAdapter, secondPageView);
                                HashMap<String, String> map = new HashMap<>();
                                map.put("set", "3");
                                BEvent.event("uc0102", map);
                                APP.sendEmptyMessage(MSG.MSG_REFRESH_BOOKMARK);
                            } else if (item instanceof BookHighLight) {
                                final BookHighLight highlightItem = (BookHighLight) item;
                                // Same order as for bookmarks: read the highlights from the
                                // database for sync before deleting them.
                                shareAllHighlights();
                                DBAdapter.getInstance().deleteHighLightByBookId(highlightItem.bookId);
                                // The reader's layout is reset after the bulk delete, so
                                // highlights drawn on the page are dropped too.
                                bookReader.resetLayout();
                                highlightAdapter.clear();
                                highlightAdapter.notifyDataSetChanged();
                                updateEmptyView(highlightAdapter, thirdPageView);
                            }
                            APP.sendEmptyMessage(MSG.MSG_DRAW_REFRESH);
                        }
                    }
                }, false, null);
    }

    /**
     * share highlight to cloud
     */
    public final void shareHighlight(BookHighLight aLight) {
        // Books of type 3 or 4 are never synced, and neither are books with a blank cloud key.
        if (bookReader.getBookItem().mType == 3
                || bookReader.getBookItem().mType == 4) {
            return;
        }
        String uniqueKey = CloudUtil.getBookKey(
                bookReader.getBookItem());
        if (StringUtil.isBlank(uniqueKey)) {
            return;
        }
        // A highlight is keyed by its start and end positions under the book key.
        String markItem = CloudUtil.buildPositionKey(uniqueKey, aLight.positionS,
                aLight.positionE);
        ArrayList<String> items = new ArrayList<String>();
        items.add(markItem);
        // Kind code 2 is used for highlights and 1 for bookmarks, the same codes the two bulk sync
        // methods pass to autoSyncBooks.
        CloudSyncManager.getInstance().addIfAutoCloud(2, uniqueKey, items);
    }

    /**
     * share bookmark to cloud
     */
    public final void shareBookmark(BookMark bookmark) {
        if (bookReader.getBookItem().mType == 3
                || bookReader.getBookItem().mType == 4) {
            return;
        }
        String uniqueKey = CloudUtil.getBookKey(
                bookReader.getBookItem());
        if (StringUtil.isBlank(uniqueKey)) {
            return;
        }
        // A bookmark is keyed by its single position under the book key.
        String markItem = CloudUtil.buildKey(uniqueKey,
                bookmark.position);
        ArrayList<String> items = new ArrayList<String>();
        items.add(markItem);
        CloudSyncManager.getInstance().addIfAutoCloud(1, uniqueKey, items);
    }

    /**
     * sync all bookmarks of the book to cloud
     */
    public final void shareAllBookmarks() {
        // Same type and key checks as the single-item methods.
        if (bookReader.getBookItem().mType == 3
                || bookReader.getBookItem().mType == 4) {
            return;
        }
        String uniqueKey = CloudUtil.getBookKey(
                bookReader.getBookItem());
        if (StringUtil.isBlank(uniqueKey)) {
            return;
        }
        ArrayList<String> allItems = new ArrayList<>();
        // Bookmarks are queried by the book item's mID. A null result becomes an empty list, which
        // is still passed to autoSyncBooks.
        ArrayList<BookMark> listItems = DBAdapter.getInstance().queryBookMarksA(bookReader.getBookItem().mID);
        // The size guard covers a null result from the query.
        int size = listItems == null ? 0 : listItems.size();
        for (int i = 0; i < size; i++) {
            BookMark item = listItems.get(i);
            String markItem = CloudUtil.buildKey(uniqueKey, item.position);
            allItems.add(markItem);
        }
        // Sent even when the list is empty, for example when the book has no bookmarks left.
        CloudSyncManager.getInstance().autoSyncBooks(uniqueKey, 1, allItems);
    }

    /**
     * sync all highlights of the book to cloud
     */
    public final void shareAllHighlights() {
        if (bookReader.getBookItem().mType == 3
                || bookReader.getBookItem().mType == 4) {
            return;
        }
        String uniqueKey = CloudUtil.getBookKey(
                bookReader.getBookItem());
        if (StringUtil.isBlank(uniqueKey)) {
            return;
        }
        ArrayList<String> allItems = new ArrayList<>();
        ArrayList<BookHighLight> listItems = DBAdapter.getInstance().queryHighLightsList(bookReader.getBookItem().mID);
        int size = listItems == null ? 0 : listItems.size();
        for (int i = 0; i < size; i++) {
            BookHighLight item = listItems
                    .get(i);
            String markItem = CloudUtil.buildPositionKey(uniqueKey,
                    item.positionS, item.positionE);
            allItems.add(markItem);
        }
        CloudSyncManager.getInstance().autoSyncBooks(uniqueKey, 2, allItems);
    }

    /**
     * The export event is logged before the emptiness check, so it is logged even when there are
     * no highlights to export. Menu id 5 writes a text file, 6 opens the system share sheet, and 7
     * builds the HTML text and passes it to validateExport.
     */
    public final void showExportMenu() {

        // The event carries the book id and book name.
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("bid", String.valueOf(bookReader.getBookItem().mBookID));
        eventMap.put("name", bookReader.getBookItem().mName);
        BEvent.event("bkmu090101", eventMap);

        // Only the highlight adapter counts; bookmarks are never exported.
        if (highlightAdapter.getCount() <= 0) {
            APP.showToast(R.string.export_note_null);
            return;
        }
        final ZYContextMenu menu = new ZYContextMenu(APP.getCurrActivity());
        // The menu closes itself before handling a choice. Each option logs uc0103 with set 1, 2
        // or 3.
        menu.build(IMenu.initAliquotDAOCHU(), 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View v) {
                menu.dismiss();
                Aliquot aliquot = (Aliquot) v.getTag();
                HashMap<String, String> map = new HashMap<>();
                // Menu ids other than 5, 6 and 7 do nothing.
                switch (aliquot.mAliquotId) {
                    case 5:
                        map.put("set", "1");
                        BEvent.event("uc0103", map);
                        writeNoteFile(buildNoteText());
                        break;
                    case 6:
                        map.put("set", "2");
                        BEvent.event("uc0103", map);
                        shareNote(bookReader.getBookItem().mName + "-" + APP.getString(R.string.read_bz),
                                buildNoteText());
                        break;
                    case 7:
                        map.put("set", "3");
                        BEvent.event("uc0103", map);
                        // The title is the book name, a hyphen and the read_bz string; the text is
                        // the filled HTML from buildNoteExportText.
                        validateExport(bookReader.getBookItem().mName + "-" + APP.getString(R.string.read_bz),
                                buildNoteExportText());

                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * Shows a toast and returns if there is no current activity (silently), if there is no
     * network, or if the title or content is empty. A network type of -1 is the no-network case.
     */
    public final void validateExport(String noteTitle, String noteContent) {
        Activity act = APP.getCurrActivity();
        if (act == null) {
            return;
        }

        // Checked before the content, so a missing network is reported even when the content is
        // also empty.
        if (Device.getNetType(act) == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }

        // buildNoteExportText can return null, which counts as empty here.
        if (TextUtils.isEmpty(noteTitle) || TextUtils.isEmpty(noteContent)) {
            APP.showToast(R.string.export_fail);
            return;
        }
    }

    /*导出笔记到本地txt文件*/
    public final void writeNoteFile(String noteText) {
        // Declared outside the try block so the finally block can close it on every path,
        // including the early return where it is still null.
        FileOutputStream outputStream = null;
        try {
            // Nothing is written when there are no highlights or the text is blank.
            if (highlightAdapter.getCount() == 0 || StringUtil.isBlank(noteText)) {
                return;
            }
            String noteBookDir = PATH.getNoteBook();
            if (!FILE.isDirExist(noteBookDir)) {
                FILE.createDir(noteBookDir);
            }
            String fileName = FILE.getNameNoPostfix(bookReader.getBookItem().mFile) + "-"
                    + APP.getString(R.string.read_bz);
            // The file name is the book file's name without its extension, a hyphen and the
            // read_bz string, plus .txt. It is appended straight to PATH.getNoteBook(), so that
            // path must end with a separator.
            File file = new File(noteBookDir + fileName + ".txt");
            // createNewFile returns false when the file already exists; FileOutputStream then
            // truncates it, so an earlier export is overwritten.
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            outputStream.write(noteText.getBytes("UTF-8"));
            // The path shown to the user is a fixed display prefix plus the file name, without the
            // .txt extension.
            String showPath = "StoryLite/NoteBook/" + fileName;
            String message = String.format(APP.getString(R.string.cloud_my_notebook_Export_SUC), showPath);
            APP.showDialog_OK(APP.getString(R.string.cloud_my_notebook_edit_daochu), message, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            APP.showToast(R.string.export_fail);
        } finally {
            FILE.close(outputStream);
        }
    }

    /*以系统分享发送笔记文本*/
    public final void shareNote(String noteTitle, String noteText) {
        // Blank text opens no share sheet.
        if (StringUtil.isBlank(noteText)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, noteTitle);
            intent.putExtra(Intent.EXTRA_TEXT, noteText);
            // The chooser uses the note title as its prompt, and the same title is the mail-style
            // subject.
            Intent chooser = Intent.createChooser(intent, noteTitle);
            if (chooser == null) {
                return;
            }
            // Any exception is only printed; the user sees no toast for a failed share.
            startActivityLogged(APP.getCurrActivity(), chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain-text notes, one block per highlight with a non-blank start position: date, labelled
     * summary, labelled remark (empty if blank), then an empty line, all separated by CRLF. An
     * exception ends the loop, and the text built so far is still returned.
     */
    public final String buildNoteText() {
        StringBuilder builder = new StringBuilder();
        try {
            List lights = highlightAdapter.getItems();
            int size = highlightAdapter.getCount();
            // Walks the adapter's items from last to first, so the text lists them in the reverse
            // of their displayed order.
            for (int i = size - 1; i >= 0; i--) {
                BookHighLight light = (BookHighLight) lights.get(i);
                // Highlights without a start position are left out of the export.
                if (StringUtil.isBlank(light.positionS)) {
                    continue;
                }
                // The highlight's style field is formatted as a date in yyyy-MM-dd form.
                builder.append((String) DateFormat.format("yyyy-MM-dd", light.style));
                builder.append("\r\n");
                builder.append(APP.getAppContext().getString(R.string.note_edit_content_title))
                        .append(light.summary);
                builder.append("\r\n");
                builder.append(APP.getAppContext().getString(R.string.cloud_book_remark_title))
                        .append(StringUtil.isBlank(light.remark) ? "" : light.remark);
                builder.append("\r\n");
                builder.append("\r\n");
            }
        } catch (Exception e) {
        }
        // Returns an empty string when there are no highlights or every one was skipped.
        return builder.toString();
    }

    /**
     * HTML export: every highlight with a start position is rendered through noteTemplate, last
     * item first, and the concatenated fragments are then placed into a raw-resource page template
     * with the book name, author and content. Returns null if the resource can't be read or
     * filled.
     */
    public final String buildNoteExportText() {
        // Placeholder names are collected once with the $$ delimiter and reused for every
        // highlight.
        Set<String> keys = PlaceholderReplacer.collectKeys(noteTemplate,
                "$$");
        StringBuilder builder = new StringBuilder();
        List lights = highlightAdapter.getItems();
        int size = highlightAdapter.getCount();
        final HashMap<String, String> data = new HashMap<>();
        for (int i = size - 1; i >= 0; i--) {
            // The map is reset at the start of each pass, so each fragment gets only its own
            // highlight's values.
            data.clear();
            BookHighLight light = (BookHighLight) lights.get(i);
            if (StringUtil.isBlank(light.positionS)) {
                continue;
            }
            // The chapter name is looked up from the highlight's start position.
            data.put("chaptername", bookReader.getChapterName(light.positionS));
            data.put("time", (String) DateFormat.format("yyyy-MM-dd", light.style));
            data.put("source", light.summary);
            data.put("note", light.remark);
            builder.append(PlaceholderReplacer.replaceKeys(noteTemplate, data, keys));
        }
        // All fragments joined become the content value of the outer template.
        String text = builder.toString();
        Resources resources = APP.getAppContext()
                .getResources();
        InputStream inputStream = resources
                .openRawResource(R.raw.youdaonote_templete);
        String templete = null;
        // Reading or filling the template is inside the try block, and any exception there gives
        // null.
        if (inputStream != null) {
            try {
                templete = Util.readString(inputStream);
                // The map is replaced with the page-level keys only when the template text is not
                // empty.
                if (!TextUtils.isEmpty(templete)) {
                    data.clear();
                    data.put("bookname", Util.getClearBookName(bookReader.getBookItem().mName));
                    data.put("author", bookReader.getBookItem().mAuthor);
                    data.put("content", text);
                }
                // The outer template is filled with replaceAll, without a precollected key set.
                String content = PlaceholderReplacer.replaceAll(templete, data);
                return content;
            } catch (Exception e) {
                // A failure while reading or filling the template makes the method return null,
                // which validateExport reports as a failed export.
                return null;
            }
        }
        // Reached only when openRawResource returned null.
        return null;
    }

    public void setListener(OnItemListener l) {
        listener = l;
    }

    public void setWindowStatusListener(ListenerWindowStatus listener) {
        windowStatusListener = listener;
    }

    /*
    适配Dialog
     */
    public final void setEditContentDescriptions(UIShareEdit uiShareEdit) {
        // Sets accessibility content descriptions on the editor's title and back icon.
        Util.setContentDesc(uiShareEdit.getTitleBar().getTitleView(), "notes_title");
        Util.setContentDesc(uiShareEdit.getTitleBar().getLeftIconView(), "back_button");
        // The cancel and save labels are applied only when the button group has at least two
        // children, first cancel and then save.
        if (uiShareEdit.getGroupButtonUnSelected().getLayout().getChildCount() >= 2) {
            Util.setContentDesc(uiShareEdit.getGroupButtonUnSelected().getLayout().getChildAt(0), "cancel_button");
            Util.setContentDesc(uiShareEdit.getGroupButtonUnSelected().getLayout().getChildAt(1), "save_button");
        }
    }

    /**
     * Starts the activity after writing a fixed debug log line. A null intent is ignored; activity
     * must be non-null.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        // The message is logged before the null check, so it is written even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}

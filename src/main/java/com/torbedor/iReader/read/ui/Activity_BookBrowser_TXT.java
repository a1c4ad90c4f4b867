package com.torbedor.iReader.read.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torbedor.iReader.JNI.controler.PageTurnView;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.reflect.JNIHandler;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Search.SearchItem;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowReadFont;
import com.torbedor.iReader.ui.window.WindowReadHighlight;
import com.torbedor.iReader.ui.window.WindowReadProgress;
import com.torbedor.iReader.ui.window.WindowReadStyle;
import com.torbedor.iReader.ui.window.WindowReadType;
import com.torbedor.iReader.ui.window.WindowReadSearch;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowAutoScroll;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.iReader.ui.window.WindowUIQuataNex;
import com.torbedor.iReader.ui.window.WindowUtil;
import com.torbedor.read.kt.read.WindowReadSettingDetail;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BrowserTxtBinding;
import com.torbedor.read.kt.read.order.view.FeeViewInRead;

import java.io.Serializable;
import java.util.ArrayList;

import adapter.BaseListAdapter;
import app.log.AutoScrollHelper;
import app.bookshelf.IntentRouter;
import app.popup.ReadMoreMenu;
import adapter.OnItemListener;
import bl.LayoutHelper;
import font.FontChangeListener;
import listener.AutoScrollListener;
import seek.ListenerChangeSeek;
import windowmenu.WindowMenuListener;
import quatanex.QuataNexController;
import reader.BaseReader;
import reader.ReadingActivityManager;
import reader.UmdBook;
import tts.TTSListener;
import tts.TTSPlayer;
import uf.BookOpener;
import zk.BookMark;
import zk.DocFeatureBook;

/**
 * The reader: opens the book named by the "FilePath" extra in the reading core, shows it page by
 * page in the BookView, and keeps the reading position in the book's record. A tap in the middle
 * of the page opens the menu (contents, bookmarks, settings); a long press selects text to
 * highlight or annotate.
 */
public class Activity_BookBrowser_TXT extends ActivityBase {

    /** Set by whoever starts the reader for a new book. */
    public static boolean firstLoad;

    /** Highlight colors: a marked background, and an underline for notes. */
    public static final int HIGHLIGHT_COLOR = 0x66F5C400;

    public BrowserTxtBinding binding;
    public BookView bookView;
    public PageTurnView pageTurnView;
    public LayoutCore layoutCore;
    public ConfigChanger configChanger;
    public BaseReader mBook;
    /** The store's book id from the intent, "0" for a local book. */
    public String bookIDFromBundle = "0";
    public int bookId2;
    public Serializable bookDetail;
    public ReaderBgHelper mReaderHelper = new ReaderBgHelper(this);
    public fee.FeeHelper novelHelper = new fee.FeeHelper(this);
    public boolean isReadingPaused;
    /** The prize (coupon arrival) popup of a completed reading task, and its state. */
    public CouponArrivalPopup prizePopup;
    public boolean rewardShown;
    public boolean searchMode;
    public boolean vipChecked;
    /** Reads the book aloud; made when reading aloud is first asked for. */
    public TTSPlayer ttsPlayer;

    public static void setRewardShown(Activity_BookBrowser_TXT a, boolean shown) { a.rewardShown = shown; }

    public static boolean isRewardShowing(Activity_BookBrowser_TXT a) { return a.rewardShown; }

    public static void setSearchMode(Activity_BookBrowser_TXT a, boolean mode) { a.searchMode = mode; }

    public static void setVipChecked(Activity_BookBrowser_TXT a, boolean checked) { a.vipChecked = checked; }

    public static CouponArrivalPopup getReadingInfo(Activity_BookBrowser_TXT a) { return a.prizePopup; }

    public static void setReadingCallback(Activity_BookBrowser_TXT a, CouponArrivalPopup popup) { a.prizePopup = popup; }

    public static View getContentContainer(Activity_BookBrowser_TXT a) { return a.getWindow().getDecorView(); }

    private boolean ready;
    /** The book is being opened again after a chapter came in, until onBookOpened. */
    private boolean reopening;
    /** The chapter whose price was last asked for (-1: none), and the fee view over a chapter still to be paid. */
    private int feeCheckedChapter = -1;
    public FeeViewInRead feeView;
    private final Handler restHandler = new Handler(Looper.getMainLooper());
    /** The rest reminder, shown once the book has been read for the set time (mRestMindTime minutes). */
    private final Runnable restMinder = () -> startActivity(new Intent(this, Activity_RestMinder.class));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String path = intent.getStringExtra("FilePath");
        String bookId = intent.getStringExtra("bookId");
        bookIDFromBundle = bookId == null ? "0" : bookId;
        bookDetail = intent.getSerializableExtra("bookDetail");

        binding = BrowserTxtBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bookView = binding.bookView;

        layoutCore = new LayoutCore(new JNIHandler());
        configChanger = new ConfigChanger(layoutCore);
        LayoutHelper.applyRenderConfig(layoutCore, ConfigMgr.getInstance().getReadConfig().buildRenderConfig(),
                LayoutHelper.currentLayoutMode());
        layoutCore.setConfigEffectMode(ConfigMgr.getInstance().getReadConfig().mBookEffectMode);
        pageTurnView = new PageTurnView(this, layoutCore);
        bookView.addView(pageTurnView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        events.EventHelper.register(this);
        android.content.IntentFilter filter = new android.content.IntentFilter(ACTION_FONT_CHANGED);
        filter.addAction(ACTION_PAGE_CHANGED);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(settingsReceiver, filter);
        // An online book's file may still be on its way: it opens when its first chapter is merged in.
        if (!FILE.isExist(path) && intent.getBooleanExtra("OnlineRead", false)) {
            return;
        }
        openFile(path);
    }

    /** Sent by the font and page-turn pickers (ActivityFontDialog, ActivityPageDialog) once a choice is stored. */
    public static final String ACTION_FONT_CHANGED = "com.torbedor.iReader.read.font_changed";
    public static final String ACTION_PAGE_CHANGED = "com.torbedor.iReader.read.page_changed";

    /** A page-turn mode chosen (its Aliquot in the "Page" extra) is stored; the stored settings go to the core. */
    private final android.content.BroadcastReceiver settingsReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            if (ACTION_PAGE_CHANGED.equals(intent.getAction())) {
                configChanger.changeTurnPageMode(((com.torbedor.iReader.View.box.Aliquot) intent.getSerializableExtra("Page")).mAliquotValue);
            }
            configChanger = new ConfigChanger(layoutCore);
            LayoutHelper.applyRenderConfig(layoutCore, configChanger.getRenderConfig(), LayoutHelper.currentLayoutMode());
            layoutCore.setConfigEffectMode(ConfigMgr.getInstance().getReadConfig().mBookEffectMode);
            layoutCore.applyConfigChange();
            refreshPage();
        }
    };

    private void openFile(String path) {
        mBook = createBook(path);
        if (mBook == null) {
            APP.showToast(R.string.tip_openbook_fail);
            finish();
            return;
        }
        bookId2 = mBook.bookItem.mBookID;
        mBook.setLayoutCore(layoutCore);
        BookOpener.setCurrentBrowser(this);
        ReadingActivityManager.INSTANCE.register(this, true);
        mBook.openBook();
    }

    /** A chapter of this online book was downloaded and merged into its file: the core opens the file again. */
    @org.greenrobot.eventbus.Subscribe
    public void onChapterReady(com.torbedor.read.kt.model.EventOpenBookInfoReady event) {
        runOnUiThread(() -> {
            if (mBook == null && event.getPath().equals(getIntent().getStringExtra("FilePath"))) {
                openFile(event.getPath());
            } else if (mBook != null && event.getPath().equals(mBook.bookItem.mFile)) {
                if (!reopening) { // a chapter ready while the core opens the book again keeps the position saved before
                    savePosition(); // the page turned on into this chapter: it opens there again
                }
                reopening = true;
                mBook.openBook();
            }
        });
    }

    /** A tap outside a settings picker (ActivityFontDialog, ActivityPageDialog) closes the settings panel too. */
    @org.greenrobot.eventbus.Subscribe
    public void onHideReadMenu(com.torbedor.read.kt.model.HideReadMenu event) {
        runOnUiThread(() -> mControl.dissmiss(WindowUtil.ID_WINDOW_SECOND));
    }

    /** The back key closes the reader's open window first, as the comic reader (ActivityCartoon) does. */
    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        return mControl.dispathKey(event) || super.dispatchKeyEvent(event);
    }

    /** The open book, null before it is created. */
    public BaseReader getBookReader() {
        return mBook;
    }

    /**
     * The book for a file: UMD books and text files; null for a missing or empty file.
     */
    public static BaseReader createBook(String path) {
        if (path == null || !FILE.isExist(path) || FILE.getSize(path) <= 0) {
            return null;
        }
        if ("umd".equalsIgnoreCase(FILE.getExt(path))) {
            return new UmdBook(path);
        }
        if ("ebk3".equalsIgnoreCase(FILE.getExt(path))) {
            return new reader.ChapterBook(path);
        }
        return new DocFeatureBook(path);
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG.MSG_JNI_BOOK_OPEN_SUCESS:
                onBookOpened();
                break;
            case MSG.MSG_JNI_BOOK_OPEN_FAIL:
            case MSG.MSG_JNI_BOOK_OPEN_NOTSUPPORT:
                APP.showToast(R.string.tip_openbook_fail);
                finish();
                break;
            case MSG.MSG_JNI_SHOW_MENU_READ:
                showReadMenu();
                break;
            case MSG.MSG_JNI_SHOW_MENU_AUTOSCROLL:
                showAutoScrollPanel();
                break;
            case MSG.MSG_JNI_SHOW_MENU_SELECT:
                refreshPage();
                showSelectMenu();
                break;
            case MSG.MSG_JNI_NEED_DOWN_CHAP: // a page turned into a chapter not downloaded yet
                checkChapterFee();
                break;
            case MSG.MSG_JNI_PAGE_TURN_ALREADY_LAST_PAGE:
                APP.showToast(R.string.tip_already_last_page);
                break;
            case MSG.MSG_JNI_PAGE_TURN_ALREADY_FIRST_PAGE:
                APP.showToast(R.string.search_already_first);
                break;
            default:
                super.onHandleMessage(msg);
                break;
        }
    }

    /**
     * The core has opened the file: the book opens its page at the saved position, or once at the chapter
     * its starter chose ("ChapIndex", 0-based; 0, which the shelf and a read from the book's start pass, keeps
     * the saved position, unless the starter skips the detail for the chapter picked: "isSkipDetail", as Contents).
     */
    public void onBookOpened() {
        ready = mBook.openLayout();
        reopening = false;
        mBook.initialized = true;
        bookView.setCallOnJNIEventBookOpenSuccess(true);
        int chapIndex = getIntent().getIntExtra("ChapIndex", 0);
        boolean picked = chapIndex > 0 || getIntent().hasExtra("ChapIndex") && getIntent().getBooleanExtra("isSkipDetail", false);
        getIntent().removeExtra("ChapIndex");
        if (ready && picked && layoutCore.onGotoChap(chapIndex)) {
            savePosition();
        }
        firstLoad = false;
        feeCheckedChapter = -1; // opened again (a chapter merged in, perhaps one just bought): its price is asked for again
        refreshPage();
    }

    public boolean isReady() {
        return ready;
    }

    public void refreshPage() {
        if (pageTurnView != null) {
            pageTurnView.refreshPage();
        }
        if (ready && getCurrentChapterNumber() != feeCheckedChapter) {
            checkChapterFee();
        }
    }

    /**
     * Asks the server for the price of the chapter on the page, of a store book: a chapter the reader
     * may read and hasn't got is fetched; one still to be paid is bought at once with auto-buy on and
     * enough balance, else the fee view is laid over the page.
     */
    public void checkChapterFee() {
        final int index = getCurrentChapterNumber();
        feeCheckedChapter = index;
        if (getBookId() <= 0) {
            return;
        }
        new ak.FeeApi().getChapterFee(String.valueOf(getBookId()), String.valueOf(index + 1), 0, null)
                .enqueue(new retrofit2.Callback<com.torbedor.iReader.nativeBookStore.model.Result<FeeResultBean>>() {
                    @Override
                    public void onResponse(retrofit2.Call<com.torbedor.iReader.nativeBookStore.model.Result<FeeResultBean>> call,
                            retrofit2.Response<com.torbedor.iReader.nativeBookStore.model.Result<FeeResultBean>> response) {
                        runOnUiThread(() -> onChapterFee(index, response.body()));
                    }

                    @Override
                    public void onFailure(retrofit2.Call<com.torbedor.iReader.nativeBookStore.model.Result<FeeResultBean>> call, Throwable t) {
                        feeCheckedChapter = -1;
                    }
                });
    }

    private void onChapterFee(int index, com.torbedor.iReader.nativeBookStore.model.Result<FeeResultBean> result) {
        if (isFinishing() || index != getCurrentChapterNumber() || result == null || !result.isOk() || result.body == null) {
            return;
        }
        FeeResultBean bean = result.body;
        fee.ChapterFeeInfo order = new fee.ChapterFeeInfo(index + 1);
        order.updateFrom(bean);
        if (!order.hasPrice()) {
            if (feeView != null) {
                feeView.clear();
                binding.getRoot().removeView(feeView);
                feeView = null;
            }
            if (bean.download_info != null && !FILE.isExist(PATH.getChapterFilePath(getBookId(), index))) {
                bi.BookOpener.getInstance().downloadChapterWithParams(getBookId(), index, mBook.bookItem.mFile, null,
                        bean.download_info.url, new java.util.HashMap<>());
            } else if (mBook instanceof bookcore.DownloadableBook && ((bookcore.DownloadableBook) mBook).isChapterUnavailable(index)
                    && com.torbedor.iReader.JNI.core.appendChapFile(mBook.bookItem.mFile, PATH.getChapterFilePath(getBookId(), index),
                    getBookId(), new com.torbedor.iReader.JNI.engine.ZLError())) {
                savePosition(); // a chapter that came down in a pack is merged into the book, which opens again here
                mBook.openBook();
            }
        } else if (order.isAffordable() && charge.AutoOrderHelper.isAutoOrderFast(getBookId())) {
            novelHelper.requestOrder(getCurrentBookItem(), index + 1, false, bean.getCouponKey(), bean);
        } else {
            if (feeView == null) {
                feeView = new FeeViewInRead(this);
                binding.getRoot().addView(feeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            feeView.setBookId(String.valueOf(getBookId()));
            feeView.setChapterId(index + 1);
            feeView.setReadOrder(order);
            feeView.refresh();
        }
    }

    /** Opens the batch purchase of the book's chapters from the one at chapterIndex (0 for the first) on; source names the caller. */
    public void buyChapter(int chapterIndex, int source) {
        com.torbedor.read.kt.batchBuyView.BatchBuyDialog.Companion.showDialog(this, String.valueOf(getBookId()), chapterIndex + 1, chapterIndex,
                mBook.bookItem.mFile, "reading");
    }

    public BookItem getCurrentBookItem() {
        return mBook == null ? null : mBook.bookItem;
    }

    /**
     * After a purchase the open book goes on the shelf: one still waiting there (mAddToShelf 1)
     * becomes 0 and is saved, as outside the reader.
     */
    public void updateAddToShelf(boolean added) {
        BookItem item = getCurrentBookItem();
        if (added && item != null && item.mAddToShelf == 1) {
            item.mAddToShelf = 0;
            com.torbedor.iReader.DB.DBAdapter.getInstance().updateBookAddShelf(item);
        }
    }

    public int getBookId() {
        return mBook == null ? 0 : mBook.bookItem.mBookID;
    }

    public int getCurrentChapterNumber() {
        return layoutCore.getChapIndexCur();
    }

    public int getPageIndex() {
        return layoutCore.getChapSubPageIndexCur();
    }

    public String getChapterName() {
        return layoutCore.getChapterNameCur();
    }

    /**
     * Saves the reading position and progress to the book's record.
     */
    public void savePosition() {
        if (mBook != null && ready) {
            mBook.onScroll(0, 0);
        }
    }

    public void jumpToChapter(int chapterIndex) {
        if (layoutCore.onGotoChap(chapterIndex)) {
            refreshPage();
            savePosition();
        }
    }

    /** Reading goes on after the fee view closes: pages turn again and, with redraw, the page is drawn anew. */
    public void resumeRead(boolean redraw) {
        setPageTurnEnabled(true);
        if (redraw) {
            refreshPage();
        }
    }

    public void setPageTurnEnabled(boolean enabled) {
        if (pageTurnView != null) {
            pageTurnView.setTouchEnabled(enabled);
        }
    }

    public void setReadTouchEnabled(boolean enabled) {
        setPageTurnEnabled(enabled);
    }

    // ------------------------------------------------------------------ menus

    /**
     * A tap in the middle of the page: the reading page's menu bar (ReadMenu_Bar) with its head (back,
     * listen, more) and its progress slider over the grid of entries; a second tap closes it.
     */
    public void showReadMenu() {
        if (!ready || isFinishing()) {
            return;
        }
        if (mControl.canCloseMenu()) {
            mControl.dissmiss(WindowUtil.ID_WINDOW_MENU);
            return;
        }
        if (!mControl.canOpenMenu()) {
            return;
        }
        final ReadMenu_Bar menu = new ReadMenu_Bar(this);
        menu.bookItem = mBook.bookItem;
        menu.setNightCheck(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        menu.setCol(4);
        menu.setMenus(readMenuItems());
        menu.setReadState(layoutCore, false, 0, 1);
        menu.setMenuOpenCloseListener(new ReadMenu_Bar.MenuOpenCloseListener() {
            @Override public void onMenuOpen() { }

            @Override public void onMenuClose() { closeNavBarIfIdle(); }
        });
        menu.setListenerBright(new ListenerBright() {
            @Override public void onChangeBright(float value) { }

            @Override public void onSwitchSys(boolean isSys) { }

            @Override public void onSwitchNight(boolean enable) {
                configChanger.enableNightMode(enable, false);
                refreshPage();
                menu.applyThemeAndTints();
            }
        });
        menu.setListenerMenuBar(menuBarListener);
        menu.setIWindowMenu(new WindowMenuListener() {
            @Override public void onMenuItemClick(MenuItem item, View anchor) {
                onReadMenuItem(menu, item);
            }
        });
        menu.setOnClickListener(progressClickListener);
        menu.setListenerChangeSeek(progressSeekListener);
        mControl.show(WindowUtil.ID_WINDOW_MENU, menu);
        if (getBookId() <= 0) {
            menu.hidePackageOrder();
        }
    }

    /** The menu bar's entries: the reader's own (contents, display, more settings), then progress, font, style and page turn. */
    private ArrayList<MenuItem> readMenuItems() {
        ArrayList<MenuItem> items = IMenu.initReadMenu(this, mBook, true);
        items.add(new MenuItem(getString(R.string.dialog_menu_read_jump), R.drawable.icon_item_progress, IMenu.MENU_ID_READ_JUMP));
        items.add(new MenuItem(getString(R.string.title_font), R.drawable.icon_setting_tab_font, IMenu.MENU_ID_READ_BRIGHT));
        items.add(new MenuItem(getString(R.string.read_setting_style), R.drawable.icon_setting_tab_style, IMenu.MENU_ID_READ_SYTLE));
        items.add(new MenuItem(getString(R.string.read_menu_page_turn), R.drawable.icon_pageturn_effect_page1, IMenu.MENU_ID_READ_AUTO));
        return items;
    }

    /** An entry of the menu bar; all but display and more settings have closed the menu already. */
    private void onReadMenuItem(ReadMenu_Bar menu, MenuItem item) {
        switch (item.mId) {
            case IMenu.MENU_ID_READ_MARK:
                showCatalog();
                break;
            case IMenu.MENU_ID_READ_FONT: // display: day or night, the menu stays
                configChanger.enableNightMode(!ConfigMgr.getInstance().getGeneralConfig().mEnableNight, false);
                refreshPage();
                menu.applyThemeAndTints();
                menu.updateNightIcon();
                break;
            case IMenu.MENU_ID_READ_SETTING:
                mControl.dissmiss(WindowUtil.ID_WINDOW_MENU);
                openReadSetting();
                break;
            case IMenu.MENU_ID_READ_JUMP:
                showProgress();
                break;
            case IMenu.MENU_ID_READ_BRIGHT:
                showFont();
                break;
            case IMenu.MENU_ID_READ_SYTLE:
                showStyle();
                break;
            case IMenu.MENU_ID_READ_AUTO:
                showReadType();
                break;
            default:
                break;
        }
    }

    /** The menu bar's head: back, listen, buy, more (bookmark, search), and what the more list sends back. */
    private final ListenerMenuBar menuBarListener = new ListenerMenuBar() {
        @Override
        public void onMenuBar(int id, int action, int x, int y) {
            switch (action) {
                case MENU_BAR_BACK:
                    mControl.dissmiss(WindowUtil.ID_WINDOW_MENU);
                    exitReader(true);
                    break;
                case MENU_BAR_TTS:
                    mControl.dissmiss(WindowUtil.ID_WINDOW_MENU);
                    startReadAloud();
                    break;
                case MENU_BAR_PACKAGE:
                    mControl.dissmiss(WindowUtil.ID_WINDOW_MENU);
                    buyChapter(getCurrentChapterNumber(), 0);
                    break;
                case MENU_BAR_MORE: {
                    int width = Util.dipToPixel(Activity_BookBrowser_TXT.this, 196);
                    int screen = getWindow().getDecorView().getWidth();
                    int left = screen - (x + width) < 0 ? screen - width - Util.dipToPixel(Activity_BookBrowser_TXT.this, 4) : x;
                    ReadMoreMenu more = new ReadMoreMenu(mBook);
                    more.newBookDetail = getBookId() > 0; // a store book has its detail page
                    more.show(Activity_BookBrowser_TXT.this, mControl, this, mBook.canSearch(), left, y, width, null);
                    break;
                }
                case MENU_BAR_BOOK_DETAIL: { // the store book's detail page
                    Bundle extras = new Bundle();
                    extras.putString("mBookId", String.valueOf(getBookId()));
                    extras.putString("TITLE_NAME", mBook.bookItem.mName);
                    IntentRouter.openBookDetail(extras);
                    break;
                }
                case MENU_BAR_MARK:
                    mBook.addBookMark(null, 0, 0);
                    break;
                case MENU_BAR_MARK_DELETE:
                    deleteBookmarkHere();
                    break;
                case MENU_BAR_SEARCH:
                    openSearch();
                    break;
                default:
                    break;
            }
        }
    };

    /** A bookmark stands at the position on screen (the more list offers to delete it, else to add one). */
    public boolean hasBookmarkAtCurrent() {
        return mBook != null && mBook.isBookMarkExist(null, 0, 0);
    }

    /** The previous and next chapter buttons and the reset of a progress bar. */
    private final View.OnClickListener progressClickListener = v -> {
        if ("Pre".equals(v.getTag()) ? layoutCore.onPrevChap() : "Next".equals(v.getTag()) && layoutCore.onNextChap()) {
            refreshPage();
            savePosition();
            refreshProgressBars();
        }
    };

    /** A progress bar let go at a place in the book (hundredths of a percent). */
    private final ListenerChangeSeek progressSeekListener = (view, value) -> {
        if (layoutCore.onGotoPercent(value / 10000f)) {
            refreshPage();
            savePosition();
        }
    };

    private void refreshProgressBars() {
        AbsWindow menu = mControl.getWindow(WindowUtil.ID_WINDOW_MENU), second = mControl.getWindow(WindowUtil.ID_WINDOW_SECOND);
        if (menu instanceof ReadMenu_Bar) {
            ((ReadMenu_Bar) menu).refreshProgress(0);
        }
        if (second instanceof WindowReadProgress) {
            ((WindowReadProgress) second).refreshSeekBar(0);
        }
    }

    /** The progress window: a bar over the book, the chapter's name, previous and next chapter. */
    public void showProgress() {
        WindowReadProgress progress = new WindowReadProgress(this);
        progress.setData(layoutCore, false, 0, 1);
        progress.setOnClickListener(progressClickListener);
        progress.setListenerChangeSeek(progressSeekListener);
        mControl.show(WindowUtil.ID_WINDOW_SECOND, progress);
    }

    /** The font window: font size, line spacing styles, themes and brightness. */
    public void showFont() {
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        WindowReadFont font = new WindowReadFont(this, mBook, 0, 0);
        font.setReadState(configChanger.getRenderConfig().getFontSizeLevel(), fontListener);
        font.setFontState(100, 10, (int) (config.mBrightness * 100), 1, config.mEnableAutoBrightness);
        font.setFontMaps(ConfigMgr.getInstance().getThemes(), ConfigMgr.getInstance().getStyles(), ConfigMgr.getInstance().getLayouts());
        font.setSelectedNames(config.mUseTheme, config.mUseLayout, config.mUseStyle);
        font.setListenerBright(brightListener);
        font.setListenerStyleItem(styleListener);
        mControl.show(WindowUtil.ID_WINDOW_SECOND, font);
    }

    /** The style window: the page's themes and the line spacing styles. */
    public void showStyle() {
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        WindowReadStyle style = new WindowReadStyle(this);
        style.setMaps(ConfigMgr.getInstance().getThemes(), ConfigMgr.getInstance().getStyles(), ConfigMgr.getInstance().getLayouts());
        style.setSelection(config.mUseTheme, config.mUseLayout, config.mUseStyle);
        style.setListenerStyleItem(styleListener);
        mControl.show(WindowUtil.ID_WINDOW_SECOND, style);
    }

    /** The page-turn window: its effects, and auto-scroll. */
    public void showReadType() {
        final WindowReadType type = new WindowReadType(this);
        type.setOnClickListener(v -> {
            if ("AUTO".equals(v.getTag())) {
                mControl.dissmiss(WindowUtil.ID_WINDOW_SECOND);
                startAutoScroll();
            }
        });
        type.setOnReadTypeClickListener(v -> {
            configChanger.changeTurnPageMode((Integer) v.getTag());
            layoutCore.setConfigEffectMode(ConfigMgr.getInstance().getReadConfig().mBookEffectMode);
            layoutCore.applyConfigChange();
            type.setPageItemSelector((Integer) v.getTag());
            refreshPage();
        });
        mControl.show(WindowUtil.ID_WINDOW_SECOND, type);
        type.setPageItemSelector(ConfigMgr.getInstance().getReadConfig().mBookEffectMode);
    }

    /**
     * Hides the navigation bar again once no menu of the reader is open.
     */
    public void closeNavBarIfIdle() {
        if (!mControl.hasShowMenu()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /** The table of contents: the contents tab of the window of contents, bookmarks and notes. */
    public void showCatalog() {
        showQuataNex(0);
    }

    /** The book's bookmarks: their tab of the window of contents, bookmarks and notes. */
    public void showBookmarks() {
        showQuataNex(1);
    }

    /** The book's notes: their tab of the window of contents, bookmarks and notes. */
    public void showNotes() {
        showQuataNex(2);
    }

    /**
     * The window of the book's contents, bookmarks and notes, opened on the tab: a tap jumps to
     * the item, a long press opens its menu (edit or delete).
     */
    private void showQuataNex(int tab) {
        final QuataNexController notes = new QuataNexController();
        notes.setListener(new OnItemListener() {
            @Override public void onItemView(View view, Object item, BaseListAdapter adapter, int position) {
                if (item instanceof BookHighLight) {
                    notes.showBookmarkMenu(Activity_BookBrowser_TXT.this, item, view);
                } else if (item instanceof BookMark) {
                    notes.showHighlightMenu(Activity_BookBrowser_TXT.this, item, view);
                }
            }

            @Override public void onItemClick(Object item, BaseListAdapter adapter, int position) {
                String to = item instanceof BookHighLight ? ((BookHighLight) item).positionS
                        : item instanceof BookMark ? ((BookMark) item).position : null;
                if (to == null) {
                    jumpToChapter(((ChapterItem) item).getId());
                } else if (layoutCore.onGotoPosition(to)) {
                    refreshPage();
                    savePosition();
                }
            }
        });
        WindowUIQuataNex.currentIndex = tab;
        notes.showWindow(mControl, mBook, layoutCore, configChanger.getRenderConfig(), null);
    }

    /** Reading aloud from the page on screen, with its panel: speed, timeout, exit. */
    public void startReadAloud() {
        if (ttsPlayer == null) {
            ttsPlayer = new TTSPlayer(this, layoutCore, () -> {
                refreshPage();
                if (!ttsPlayer.isPlaying()) {
                    mControl.dissmiss(WindowUtil.ID_WINDOW_TTS);
                }
            });
        }
        ttsPlayer.start();
        WindowReadTTS panel = new WindowReadTTS(this);
        panel.setVoiceData(TTSListener.PlayMode.local, "", "", 50, 0, 0, new String[0], new String[0],
                new String[0], new String[0]);
        panel.setListener(ttsPlayer);
        panel.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override public void onOpened(int id) { }

            @Override public void onClosed(int id) { ttsPlayer.onExitTTS(); } // back or a tap outside ends reading too
        });
        mControl.show(WindowUtil.ID_WINDOW_TTS, panel);
    }

    /** Auto-scroll: the core turns the pages by itself at the set speed; a tap pauses it and opens its panel. */
    public void startAutoScroll() {
        layoutCore.onTryStartAutoScroll();
        AutoScrollHelper.getInstance().autoScroll();
    }

    /** The auto-scroll panel: its slider sets the speed, its button ends auto-scroll; closing it goes on. */
    public void showAutoScrollPanel() {
        WindowAutoScroll panel = new WindowAutoScroll(this);
        panel.setSliderValues(WindowAutoScroll.MAX_SPEED, 1, ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed);
        panel.setListenerAutoScroll(new AutoScrollListener() {
            @Override public void onRunStateClicked(boolean running) {
                layoutCore.onStopAutoScroll();
                mControl.dissmiss(WindowUtil.ID_WINDOW_MENU);
            }

            @Override public void onSpeedChanged(int speed) {
                configChanger.setAutoScrollSpeed(speed);
            }
        });
        panel.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override public void onOpened(int id) { }

            @Override public void onClosed(int id) {
                if (layoutCore.mIsAutoScrolling) {
                    layoutCore.onResumeAutoScroll();
                }
            }
        });
        mControl.show(WindowUtil.ID_WINDOW_MENU, panel);
    }

    private void deleteBookmarkHere() {
        String position = layoutCore.getPosition();
        for (BookMark mark : mBook.getBookMarks()) {
            if (mark.position != null && mark.position.equals(position)) {
                mBook.setLoadListener(mark);
            }
        }
    }

    /** Font size of the settings panel and the font window; the panel's font entry opens the font picker. */
    private final FontChangeListener fontListener = new FontChangeListener() {
        @Override public void onFontLayoutClick(int height) {
            launcher.PluginLauncher.openFontDialog(Activity_BookBrowser_TXT.this, null, 0, height);
        }
        @Override public void onFontSizeChanged(int size) { configChanger.sizeTo(size); refreshPage(); }
        @Override public boolean onLanguageChanged(boolean traditional) { return false; }
        @Override public boolean onLayoutChanged(boolean vertical) { return false; }
    };

    /** A theme (type 1) or a line spacing style picked in the settings panel or the font and style windows. */
    private final select.OnItemSelectedListener styleListener = (item, type) -> {
        if (type == 1) {
            configChanger.setBackgroundImage(item.fileName);
        } else {
            configChanger.setReadStyle(item.fileName);
        }
        refreshPage();
    };

    /** The brightness slider of the settings panel and the font window. */
    private final ListenerBright brightListener = new ListenerBright() {
        @Override public void onChangeBright(float value) {
            com.torbedor.iReader.DB.SPHelper.getInstance().setBoolean("first_get_bright", false);
            configChanger.brightnessTo(value / 100.0f);
            configChanger.enableAutoBrightness(false);
            setBrightnessToConfig();
        }
        @Override public void onSwitchSys(boolean isSys) { }
    };

    /**
     * The reading settings panel: font size, line spacing, themes, night mode and brightness, with
     * its catalog and page-turn entries.
     */
    public void openReadSetting() {
        final Config_Read config = ConfigMgr.getInstance().getReadConfig();
        final WindowReadSettingDetail setting = new WindowReadSettingDetail(this);
        setting.getFontSetting().setFontConfig(configChanger.getRenderConfig().getFontSizeLevel(), fontListener);
        setting.setResourceMaps(ConfigMgr.getInstance().getThemes(), ConfigMgr.getInstance().getStyles(),
                ConfigMgr.getInstance().getLayouts());
        setting.setSelection(config.mUseTheme, config.mUseLayout, config.mUseStyle);
        setting.getLightSetting().setThemeListener(styleListener);
        setting.getFontSetting().setReadListener(styleListener); // the line spacing styles
        setting.getLightSetting().setBrightnessRange(100, 10, (int) (config.mBrightness * 100), 1, config.mEnableAutoBrightness);
        setting.getLightSetting().setBrightListener(brightListener);
        setting.setOnOtherClickListener(v -> {
            if (v.getId() == R.id.iv_setting_buttom_night) {
                configChanger.enableNightMode(!ConfigMgr.getInstance().getGeneralConfig().mEnableNight, false);
                refreshPage();
            } else if (v.getId() == R.id.iv_setting_buttom_directory) {
                mControl.dissmiss(WindowUtil.ID_WINDOW_SECOND);
                showCatalog();
            } else if (v.getId() == R.id.layout_page) {
                launcher.PluginLauncher.openPageDialog(this, 0, (Integer) v.getTag(), true);
            } else if (v.getId() == R.id.layout_more || v.getId() == R.id.iv_setting_buttom_setting) {
                mControl.dissmiss(WindowUtil.ID_WINDOW_SECOND);
                startActivity(new Intent(this, com.torbedor.iReader.setting.ui.ActivitySettingDefault.class));
            } else if (v.getId() == R.id.layout_auto) {
                mControl.dissmiss(WindowUtil.ID_WINDOW_SECOND);
                startAutoScroll();
            }
        });
        mControl.show(WindowUtil.ID_WINDOW_SECOND, setting);
    }

    /** Search in the book; a tap on a result jumps to it. */
    public void openSearch() {
        final Searcher searcher = new Searcher(layoutCore);
        final WindowReadSearch search = new WindowReadSearch(this, searcher);
        searcher.setSearchListener(new Searcher.SearchListener() {
            @Override public void onSearchStart() { }
            @Override public void onItemFound() { search.refreshAdapter(); }
            @Override public void onSearchEnd(boolean success, boolean hasFound) { search.notifySearchEnd(hasFound); }
        });
        mControl.show(WindowUtil.ID_WINDOW_SERACH, search);
        search.setOnItemClickListener((parent, view, position, id) -> {
            SearchItem item = (SearchItem) parent.getItemAtPosition(position);
            if (item != null && layoutCore.onGotoPosition(item.mSearchPositionS)) {
                mControl.dissmiss(WindowUtil.ID_WINDOW_SERACH);
                refreshPage();
                savePosition();
            }
        });
    }

    /**
     * Text is selected: its window (WindowReadHighlight) by the selection highlights it in the
     * color tapped, writes a note on it or copies it.
     */
    public void showSelectMenu() {
        android.graphics.RectF rect = layoutCore.getSelectRectF();
        TwoPointF selection = new TwoPointF();
        selection.mPoint1.set(rect.left, rect.top);
        selection.mPoint2.set(rect.right, rect.bottom);
        int width = bookView.getWidth(), height = bookView.getHeight();
        int menuWidth = Math.min(width, Util.dipToPixel(this, 320)), menuHeight = Util.dipToPixel(this, 110);
        final WindowReadHighlight highlight = new WindowReadHighlight(this, selection, (width - menuWidth) / 2,
                (int) rect.bottom, menuWidth, menuHeight, WindowReadHighlight.SHOW_WINDOW_POS_BOTTOM, false);
        highlight.setPaintColor(HIGHLIGHT_COLOR);
        highlight.setListener(id -> {
            mControl.dissmiss(WindowUtil.ID_WINDOW_HIGHLIGHT);
            switch (id) {
                case WindowReadHighlight.OnHighlightClickListener.MENU_ID_COLOR_ORGANGE:
                case WindowReadHighlight.OnHighlightClickListener.MENU_ID_COLOR_GREEN:
                case WindowReadHighlight.OnHighlightClickListener.MENU_ID_COLOR_BLUE:
                case WindowReadHighlight.OnHighlightClickListener.MENU_ID_COLOR_PURPLE:
                    mBook.getPagePosition(null, highlight.paintColor);
                    refreshPage();
                    break;
                case WindowReadHighlight.OnHighlightClickListener.MENU_ID_NOTE:
                    toggleHighLightNote();
                    break;
                case WindowReadHighlight.OnHighlightClickListener.MENU_ID_COPY:
                    ((android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(
                            android.content.ClipData.newPlainText(null, layoutCore.getHighlightContent(-1, 0)));
                    APP.showToast(R.string.my_copy_clipboard);
                    break;
                default:
                    break;
            }
        });
        mControl.show(WindowUtil.ID_WINDOW_HIGHLIGHT, highlight);
        highlight.setParams((width - menuWidth) / 2, (int) rect.bottom, menuWidth, menuHeight, selection, width, height,
                WindowReadHighlight.SHOW_WINDOW_POS_BOTTOM, 0, Util.dipToPixel(this, 10));
    }

    /**
     * Writes a note on the selected text; the note is kept with its highlight.
     */
    public void toggleHighLightNote() {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle(R.string.note).setView(input)
                .setPositiveButton(R.string.btn_ok, (d, w) -> {
                    mBook.getPagePosition(input.getText().toString(), HIGHLIGHT_COLOR);
                    refreshPage();
                })
                .setNegativeButton(R.string.btn_cancel, null).show();
    }

    // ------------------------------------------------------------------ leaving

    public void exitReader(boolean animated) {
        savePosition();
        finish();
        if (!animated) {
            overridePendingTransition(0, 0);
        }
    }

    public void exitReaderAnimated() {
        exitReader(true);
    }

    @Override
    public void onPause() {
        savePosition();
        isReadingPaused = true;
        restHandler.removeCallbacks(restMinder);
        stopReadTime();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isReadingPaused = false;
        startReadTime();
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        if (config.mEnableRestMind && config.mRestMindTime > 0) {
            restHandler.postDelayed(restMinder, config.mRestMindTime * 60000L);
        }
    }

    /**
     * Reading time toward the welfare tasks, as the comic reader counts it: a minute for each
     * ACTION_TIME_TICK while the reader is in front, and the time read since it came to the front
     * when it leaves.
     */
    private android.content.BroadcastReceiver timeReceiver;

    private void startReadTime() {
        com.torbedor.iReader.task.TaskMgr.getInstance().markReportTime();
        timeReceiver = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                BookItem book = mBook == null ? null : mBook.bookItem;
                if (Intent.ACTION_TIME_TICK.equals(intent.getAction()) && book != null) {
                    com.torbedor.iReader.task.TaskMgr.getInstance().addReadTask(book.mName, book.mFile, book.mBookID, 1);
                }
            }
        };
        registerReceiver(timeReceiver, new android.content.IntentFilter(Intent.ACTION_TIME_TICK));
    }

    private void stopReadTime() {
        if (timeReceiver != null) {
            unregisterReceiver(timeReceiver);
            timeReceiver = null;
        }
        if (mBook != null) {
            com.torbedor.iReader.task.TaskMgr.getInstance().reportReadTime(mBook.bookItem);
        }
    }

    @Override
    public void onDestroy() {
        ReadingActivityManager.INSTANCE.unregister(this, true);
        events.EventHelper.unregister(this);
        if (feeView != null) {
            feeView.clear();
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(settingsReceiver);
        if (ttsPlayer != null) {
            ttsPlayer.release();
        }
        if (mBook != null) { // the book's bookmarks and notes go to the account's cloud, as the comic reader does on close
            th.CloudSyncManager.getInstance().uploadBookId(mBook.bookItem.mID,
                    com.torbedor.iReader.app.DeviceInfor.model + com.torbedor.iReader.app.DeviceInfor.osRelease);
        }
        if (layoutCore != null) {
            layoutCore.close();
        }
        super.onDestroy();
    }
}

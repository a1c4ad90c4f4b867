/*
 * Runs the comic reading screen. It takes a book id and a start chapter and page from the
 * launching intent, creates a CartoonReader, and asks it to load chapters. The pages it returns
 * are shown either in a paging CartoonViewPager or a scrolling CartoonListView. Loader results
 * come back as handler messages; onChapterLoaded merges each chapter into pageMap and the active
 * adapter, and handleActionCodeJump then repositions the view. The current chapter and page live
 * in cartoonBook, both adapters share pageObservable, and the chapter read type kept in
 * applyConfigBrightness chooses paging or list mode and the orientation. Lifecycle callbacks
 * register the time and battery receiver, apply and restore the screen-off timeout, report enter
 * and leave events, and save progress and read history.
 */
package com.torbedor.iReader.cartoon.ui;

import statistics.EventParams;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bq.EventTracker;

import app.cartoon.page.PageDataListener;
import app.log.ProgressIndicator;

import ph.PathHolder;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.ExperienceOpenBookManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.view.CartoonInfoView;
import com.torbedor.iReader.cartoon.view.CartoonListView;
import com.torbedor.iReader.cartoon.view.CartoonMenuGuideView;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.cartoon.view.CartoonViewPager;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivityReadLastPageRecommend;
import com.torbedor.iReader.nativeBookStore.floatingbar.ReadHistoryEntry;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowCartoonPageStyle;
import com.torbedor.iReader.ui.window.WindowCartoonRead;
import com.torbedor.iReader.ui.window.WindowCartoonSettingView;
import com.torbedor.iReader.ui.window.WindowReadBright;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventOpenBookSuccess;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventShowFeeTpl;
import com.torbedor.read.kt.model.PopupRecommondBookListConfig;
import com.torbedor.read.kt.model.PopupWelfareConfig;
import com.torbedor.read.kt.statistic.model.EnterReadPage;
import com.torbedor.read.kt.statistic.model.LeaveReadPage;

import em.ScreenTypeUtil;

import app.popup.ReadMoreMenu;

import im.CancelCallback;
import im.ButtonDialog;

import popup.PopupWindowHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import app.bookshelf.RatingPrompt;

import span.CenterImageSpan;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import qh.PageEvent;
import qh.PageResult;

import app.cartoon.page.BaseActivity;
import app.cartoon.page.PageListAdapter;

import model.TaskListener;
import model.CloudRecord;

import reader.ReadRecordHelper;

import ph.CartoonReader;
import ph.CartoonBookHelper;
import ph.ChapterPageInfo;
import ph.CartoonHeader;

import pm.StringUtil;

import th.CloudUtil;
import th.CloudSyncManager;

import readtime.ReadTimeRecorder;

import charge.AutoOrderHelper;

import bookopen.BookOpener;

import net.ServerTime;

import windowmenu.WindowMenuListener;

import zk.BookMark;

import ph.BookSession;

import overscroll.OverScrollListener;

import events.EventHelper;

import xf.PermissionDialogs;

/**
 * Reader activity with its state in public fields. Its windows are shown through mControl: id
 * 900000000 is the read menu and 900000001 is used by the setting, brightness and page-style
 * windows. closeNavBarIfNoMenu and the window listeners check these ids.
 */
public class ActivityCartoon extends BaseActivity {
    public static final int SCREEN_PORTRAIT = 1;
    public static final int SCREEN_LANDSCAPE = 2;

    // jump types handled by handleActionCodeJump
    public static final int ACTION_JUMP_CHAPTER = 1;
    public static final int ACTION_JUMP_CHAPTER_POSTION = 2;
    public static final int ACTION_JUMP_POSITION = 3;

    // 漫画显示模式
    public int applyConfigBrightness;
    /**
     * Set by updateSystemBar in full-screen mode; the read menu enables it while open and disables
     * it again on close, so the status bar appears only with the menu.
     */
    public SystemBarTintManager applyConfigBrightnessOnSwitch;
    public BookSession session;
    /**
     * Chapter list window opened from menu item 1; onResume points it at the current chapter and
     * refreshes it, and onDestroy drops the reference.
     */
    public CartoonWindowQuataNex chapterListWindow;
    // 要写入系统的锁屏时间
    public int isPortraitForPageStyle;
    // 漫画作品Id
    public String bookId;
    public String bookName;
    /**
     * getMoreControl and getPageControl hold the paintId and pageId extras, the start chapter and
     * page that initReadingBook hands to the new CartoonReader and to openBook.
     */
    public int getMoreControl;
    public int getPageControl;
    public String isPortraitForPageStyleClick;
    /**
     * Set when a recharge click message arrives; the next onResume clears it and calls
     * refreshPayPages so visible pages without bitmaps are redrawn.
     */
    public boolean needsRelayout;
    /**
     * Set by any configuration change; onDestroy then asks FragmentActivityBase to put the current
     * activity back to vertical.
     */
    public boolean configChanged;
    public PopupWindowHelper popupHelper;
    /**
     * paySucceeded and feeTplShown are set from event bus events; showWelfarePopup offers the
     * recharge popup only when a fee template was shown and no payment has succeeded.
     */
    public boolean paySucceeded;
    public boolean feeTplShown;
    /**
     * Built on first use and reused; reportEnterReadPage refreshes its chapter, id and time fields
     * before each send, and dismissNetTip plays the same role for the leave event.
     */
    public EnterReadPage enterPageEvent;
    public LeaveReadPage dismissNetTip;
    public WindowCartoonSettingView settingWindow;
    public CartoonViewPager viewPager;
    // 阅读前的系统锁屏时间
    public int systemScreenTimeout;
    public CartoonPagerAdaper pagerAdapter;
    public CartoonListView listView;
    public CartoonPageView errorView;
    public PageListAdapter listAdapter;
    public CartoonInfoView infoView;
    public boolean initialized;
    public View nightView;
    public ConfigChanger configChanger;
    public Map<Integer, ChapterPageInfo> pageMap; // key 是章节ID,value是章节缓存信息
    public CartoonReader cartoonBook;
    /**
     * True while a chapter change started from the menu's Pre or Next button is in progress.
     * onChapterLoaded then jumps to page 1 of a fee-type chapter instead of keeping place, and
     * closing the menu resets the flag.
     */
    public boolean jumpedByMenu;
    public WindowCartoonRead readMenu;
    public boolean isOpened;
    public RelativeLayout rootLayout;
    public ButtonDialog alertDialog;
    /**
     * endReached is passed to ExperienceOpenBookManager on pause. firstReached and lastReached
     * record that the head or tail sentinel page was removed, so the edge handlers run once per
     * book; openBook resets all three.
     */
    public boolean endReached;
    public boolean firstReached;
    public boolean lastReached;
    public BroadcastReceiver timeReceiver;
    public ButtonDialog netTipDialog;
    /**
     * Overlay that, while visible, consumes every key in onKeyDown; back also removes it from its
     * parent.
     */
    public CartoonMenuGuideView finishWithRecommend;
    /**
     * Makes queryReadRestore run at most once per activity, on the first successful chapter-list
     * message.
     */
    public boolean restoreChecked;
    /**
     * Network type name for the info bar; onResume and refreshPayPages refresh it, and
     * updateChapterInfo turns an empty value into an empty string.
     */
    public String netStatus;
    public PathHolder chapterInfoHolder = new PathHolder();
    /**
     * Limits the page-failure toast to one per activity; nothing sets it back to true.
     */
    public boolean showLoadErrorToast = true;
    /**
     * Observable handed to both adapters. TRUE is sent when scrolling stops or is dragged and on
     * resume, FALSE during a fling and on pause.
     */
    public PageObservable pageObservable = new PageObservable();
    // 锁屏时间控制变量
    public boolean screenTimeoutPending = false;
    public boolean guideShown = false;
    /**
     * Set on the first pause so that onResume sends a new enter-page event only when returning;
     * the first enter event comes from openBook.
     */
    public boolean hasPaused = false;

    /**
     * Shared by the pager and the list. The end callback acts only after the tail sentinel was
     * removed and starts the completion request; the start callback only shows a toast once the
     * first chapter is reached.
     */
    public OverScrollListener overScrollHandler = new OverScrollListener() {

        @Override
        public void onOverScrollEnd() {
            if (lastReached) {
                scrollPreviousChapter();
            }
        }

        @Override
        public void onOverScrollStart() {
            if (firstReached) {
                APP.showToast(R.string.tip_already_first_chapter);
            }
        }

    };

    /**
     * Reload handler given to the error view and both adapters. The no-network check only shows a
     * toast; the reload is requested either way.
     */
    public CartoonPageView.OnReloadListener pageReloadListener = new CartoonPageView.OnReloadListener() {

        @Override
        public void onReloadChapter(int chapterId) {
            if (Device.getNetType() == -1) {
                APP.showToast(R.string.booklist_nonet_toast);
            }
            loadPageAt(chapterId, 11);
        }

        @Override
        public void onReloadPage(final ChapterPageInfo.Page page) {
            if (Device.getNetType() == -1) {
                APP.showToast(R.string.booklist_nonet_toast);
            }
            // A single failed page is retried by resetting the loader's post-load state and
            // preloading just that page.
            cartoonBook.loader.resetAfterLoad();
            cartoonBook.preloadPage(page, 11);
        }

    };

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configChanged = true;
    }

    /**
     * Sets up the window and views and reads the intent extras, but does not create the
     * CartoonReader. That happens in initReadingBook, which the screen receiver registered in
     * onResume calls while cartoonBook is still null. Without extras the activity finishes before
     * any book field is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read-time recording starts here; the back key and finishWithReport stop it.
        ReadTimeRecorder.Reader.getInstance().start();
        // On notched screens with API 28 or later, the window is laid out into the cutout along
        // the short edges.
        if (ScreenTypeUtil.isNotchScreen() && Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundDrawable(null);
        setContentView(R.layout.browser_cartoon);
        EventHelper.register(this);
        rootLayout = (RelativeLayout) findViewById(R.id.layout_cartoon_browser);
        // pageMap must exist before any loader message arrives, because onChapterLoaded and the
        // seek bar listener read it without a null check.
        pageMap = new HashMap<>();
        isOpened = false;
        restoreChecked = false;
        configChanger = new ConfigChanger();
        findViews();

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        bookId = bundle.getString("cartoonId");
        getMoreControl = bundle.getInt("paintId");
        getPageControl = bundle.getInt("pageId");
        isPortraitForPageStyleClick = bundle.getString("PrePageInfo");
        // Loads this book's popup configs, which showWelfarePopup later reads and, for the read
        // and recharge popups, clears.
        popupHelper = new PopupWindowHelper(this);
        popupHelper.loadBookPopups(bookId);
        BEvent.firebaseScreenEvent("read_comic");
    }

    /**
     * A placeholder item makes the options menu exist, so the menu key reaches onMenuOpened, which
     * opens the reader's own menu window instead.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Chooses by read type, not by which view is visible: pagerAdapter in page mode, otherwise
     * listAdapter. Either may still be null before switchViewMode has created it.
     */
    public final PageDataListener getReadingState() {
        if (CartoonHelper.isPageMode(applyConfigBrightness)) {
            return pagerAdapter;
        }
        return listAdapter;
    }

    /**
     * Handles the read menu's tagged buttons. Reset returns to the position captured when the menu
     * was bound, only if pages are loaded and the reader has moved since. Pre and Next step the
     * chapter id by one: a chapter already in pageMap is jumped to at page 1, otherwise it is
     * loaded and onChapterLoaded places it, using jumpedByMenu.
     */
    private void onGuideTagClick(String position, View v) {
        String tag = (String) v.getTag();
        if (tag.equalsIgnoreCase("Reset")) {
            if (pageMap == null || pageMap.size() < 1) {
                return;
            }

            // parseOpenPosition gives the chapter id at index 0 and the page index at index 1,
            // compared with the reader's current place.
            int[] target = CartoonBookHelper.parseOpenPosition(position);
            if (cartoonBook.getChapterId() != target[0] || cartoonBook.getPageIndex() != target[1]) {
                handleActionCodeJump(ACTION_JUMP_CHAPTER, target[0], target[1], 0);
            }
        } else if (tag.equalsIgnoreCase("Pre")) {
            jumpedByMenu = true;
            // The menu's page readout is refreshed from the current page before the chapter
            // changes.
            PageDataListener readingState = getReadingState();
            if (readingState != null) {
                int pos = readingState.findPageIndex(cartoonBook.getChapterId(), cartoonBook.getPageIndex());
                updateMenuPage(readingState.get(pos));
            }
            // Example: reading chapter 5, Pre asks for chapter 4; if chapter 4 is already merged
            // it jumps to page 1 of chapter 4, otherwise it starts loading chapter 4.
            int preCid = cartoonBook.getChapterId() - 1;
            if (pageMap.containsKey(preCid)) {
                handleActionCodeJump(ACTION_JUMP_CHAPTER, preCid, 1, 0);
            } else {
                loadPageAt(preCid, 11);
            }
            reportEvent("comic_prev_chapter");
        } else if (tag.equalsIgnoreCase("Next")) {
            jumpedByMenu = true;
            PageDataListener readingState = getReadingState();
            if (readingState != null) {
                int pos = readingState.findPageIndex(cartoonBook.getChapterId(), cartoonBook.getPageIndex());
                updateMenuPage(readingState.get(pos));
            }
            int nextCid = cartoonBook.getChapterId() + 1;
            if (pageMap.containsKey(nextCid)) {
                handleActionCodeJump(ACTION_JUMP_CHAPTER, nextCid, 1, 0);
            } else {
                loadPageAt(nextCid, 11);
            }
            reportEvent("comic_next_chapter");
        }
    }

    /**
     * Closes the read menu when it can be closed, otherwise opens readMenu when mControl allows.
     * toggleMenuWindow posts this only after readMenu is built.
     */
    private void toggleMenu() {
        if (mControl.canCloseMenu()) {
            mControl.dissmiss(900000000);
        } else if (mControl.canOpenMenu()) {
            mControl.show(900000000, readMenu);
            reportEvent("comic_open_menu");
        }
    }

    /**
     * Opens or reopens a book at a chapter and page. A null reader or an empty id returns with no
     * change, so the first reader must come from initReadingBook. A different id releases the old
     * reader and builds a new one; the same id keeps the reader and releases only its story state.
     * Loaded pages are cleared, the error view is shown as a placeholder, and loading starts;
     * pages arrive later through onChapterLoaded.
     */
    public final void openBook(String newBookId, int paintId, int pageId) {
        if (cartoonBook == null) {
            return;
        }
        if (TextUtils.isEmpty(newBookId)) {
            return;
        }
        // The edge flags are reset so the new book's first- and last-chapter handling runs again.
        endReached = false;
        firstReached = false;
        lastReached = false;
        // A null page clears the chapter text in the info bar.
        reportPageView(null);
        dismissNetTipDialog();
        if (!newBookId.equals(cartoonBook.getBookId())) {
            cartoonBook.release();
            cartoonBook = new CartoonReader(newBookId, paintId, pageId);
            bookId = newBookId;
        } else {
            cartoonBook.releaseStory();
        }
        clearPages();
        // A chapter id below 1 is saved as 1; for example paintId 0 with pageId 3 saves chapter 1,
        // page 3. A new reader built just above received the raw value.
        if (paintId < 1) {
            paintId = 1;
        }
        cartoonBook.savePosition(paintId, pageId);
        errorView.setVisibility(View.VISIBLE);
        errorView.setChapter(cartoonBook.getChapterId());
        errorView.setReloadListener(pageReloadListener);

        // Loading uses the position just saved, not the argument, so the clamped chapter is the
        // one fetched.
        loadPageAt(cartoonBook.getChapterId(), 11);
        reportEnterReadPage();
    }

    /**
     * Acts only in landscape: with the sensor option on, the screen may use either landscape side,
     * otherwise it is fixed to one; portrait is left alone. The request is skipped when it already
     * matches the current one.
     */
    public final void applyOrientationFromSensor() {
        if (!isScreenPortrait()) {
            int orientation;
            if (CartoonHelper.isSensorEnable()) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            } else {
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
            if (orientation != getRequestedOrientation()) {
                setRequestedOrientation(orientation);
            }
        }
    }

    /**
     * Saves a read-history entry for the current book. It returns when there is no book item or
     * its book id is 0. With no stored cover path, the cover path is derived from the current
     * chapter's file path.
     */
    public final void saveReadHistory() {
        if (cartoonBook == null || cartoonBook.getBookItem() == null || cartoonBook.getBookItem().mBookID == 0) {
            return;
        }

        String coverIconUrl = cartoonBook.getBookItem().mCoverPath;
        if (StringUtil.isEmpty(coverIconUrl)) {
            coverIconUrl = PATH.getBookCoverPath(PATH.getCartoonChapterPath(
                    String.valueOf(cartoonBook.getBookItem().mBookID), String.valueOf(cartoonBook.getChapterId())));
        }
        // The entry records the current chapter id and name, the current time in milliseconds, the
        // full read progress and the book file.
        ReadHistoryEntry entry = new ReadHistoryEntry(cartoonBook.getBookItem().mBookID,
                cartoonBook.getBookItem().mName, cartoonBook.getBookItem().mAuthor,
                coverIconUrl, "https://api.bookstore.example/store/book/cover_pic?book_id=" + cartoonBook.getBookItem().mBookID,
                cartoonBook.chapterId, cartoonBook.getChapterName(cartoonBook.getChapterId()),
                System.currentTimeMillis(), cartoonBook.getBookItem().mReadFullProgress,
                cartoonBook.getBookItem().mFile);
        ReadRecordHelper.Companion.getInstance().saveRecord(entry);
    }

    /**
     * Stores the portrait choice under the current read type and requests portrait or a landscape
     * variant chosen by the sensor option. It then switches the views to the page style
     * CartoonHelper gives for that read type.
     */
    public final void setPortraitOrientation(boolean bVertical) {
        int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (bVertical) {
            CartoonHelper.setScreenPortrait(applyConfigBrightness, true);
        } else {
            requestedOrientation = CartoonHelper.isSensorEnable() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            CartoonHelper.setScreenPortrait(applyConfigBrightness, false);
        }
        super.setRequestedOrientation(requestedOrientation);
        switchViewMode(CartoonHelper.getPageStyle(applyConfigBrightness));
    }

    /**
     * android 6.0 设置锁屏时间需要系统写权限
     */
    public final void applyScreenTimeout(boolean fromExit) {
        // On API 23 and later without system write permission nothing is written: when restoring
        // on exit it returns quietly, otherwise it may ask for the permission. With permission,
        // the timeout held in isPortraitForPageStyle is written and screenTimeoutPending is
        // cleared; a failed write is only logged, and the flag is still cleared.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(this)) {
            if (fromExit) {
                return;
            }
            // The tip asks first; its not-remind box stops it for later openings.
            if (SPHelper.getInstance().getBoolean("show_grant_system_write", true)) {
                // The positive button opens the system write-settings screen for this package with
                // request code 20, which onActivityResult handles.
                PermissionDialogs.showCheckboxDialog(this, R.string.setting_write_tip, (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        startActivityForResultSafely(this, new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + getPackageName())), 20);
                    }
                }, (box, checked) -> SPHelper.getInstance().setBoolean("show_grant_system_write", !checked), null);
            }
        } else {
            try {
                Settings.System.putInt(getContentResolver(),
                        Settings.System.SCREEN_OFF_TIMEOUT,
                        isPortraitForPageStyle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            screenTimeoutPending = false;
        }
    }

    /**
     * Does nothing before the read menu has been built or when the text is null.
     */
    public final void setChapterTitle(String text) {
        if (readMenu == null || text == null) {
            return;
        }
        readMenu.setTitle(text);
    }

    /**
     * Builds a new setting window on each call, wires its brightness, page-style and orientation
     * listeners, and shows it under id 900000001. Closing it closes the nav bar, shows the
     * brightness tip on the first close only, and reapplies info bar visibility and the system bar
     * flags.
     */
    public final void showSettingWindow() {
        settingWindow = new WindowCartoonSettingView(this);
        final WindowCartoonSettingView.ReadSettingTab readSettingBuild = settingWindow.getReadSettingBuild();
        final WindowCartoonSettingView.ScreenSettingTab screenSettingBuild = settingWindow
                .getScreenSettingBuild();
        settingWindow.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onClosed(int id) {
                SystemBarUtil.closeNavigationBar(ActivityCartoon.this);
                // 仅首次关闭亮度设置时提示
                if (SPHelper.getInstance().getBoolean("is_first_bright_tip", true)) {
                    SPHelper.getInstance().setBoolean("is_first_bright_tip", false);

                    final ButtonDialog builder = new ButtonDialog(ActivityCartoon.this);
                    View view = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.alert_bright_tip, null);
                    builder.setTitle(R.string.bright_tip_title);
                    String textPre = APP.getString(R.string.bright_tip_pre);
                    String textNext = APP.getString(R.string.bright_tip_next);
                    // The placeholder between the two strings is covered by the centred brightness
                    // icon span, from the end of the first string over exactly the placeholder's
                    // seven characters.
                    SpannableString spannableText = new SpannableString(textPre + "[image]" + textNext);
                    Drawable drawable = getResources().getDrawable(R.drawable.menu_light_icon1);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    CenterImageSpan imageSpan = new CenterImageSpan(drawable);
                    spannableText.setSpan(imageSpan, textPre.length(), textPre.length() + "[image]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView tv = (TextView) view.findViewById(R.id.bright_tip_text);
                    tv.setText(spannableText);
                    builder.appendCenterView(view);
                    builder.setCanceledOnTouchOutside(false);
                    int color1 = APP.getResources().getColor(R.color.color_font_default_title_dialog);
                    int color2 = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
                    int color3 = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
                    // A single OK button; tapping it only dismisses the tip.
                    builder.setButtons(R.array.ok, new Boolean[]{Boolean.TRUE}, color1, color2, color3);
                    builder.setCompoundListener(new Listener_CompoundChange() {

                        @Override
                        public void onCompoundChangeListener(View v, CharSequence p_text,
                                                             int which, Object value) {
                            builder.dismiss();
                        }
                    });
                    builder.show();
                }
                updateInfoViewVisibility();
                updateSystemBar();
            }

            @Override
            public void onOpened(int id) {

            }
        });
        // The slider takes 100 and 10 as its bounds with step 1. The stored brightness is a
        // fraction, so 0.45 shows as 45; the last argument sets the automatic-brightness state.
        readSettingBuild.setBrightRange(
                100,
                10,
                (int) (ConfigMgr.getInstance().getReadConfig().mBrightness * 100), 1,
                ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
        // Night mode is derived from the theme name prefix. With night off, the current theme is
        // recorded as the read style; with night on, feature task 9 is added.
        boolean useIsNight = ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian");
        ConfigMgr.getInstance().getGeneralConfig().changeNight(useIsNight);
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            ConfigMgr.getInstance().getGeneralConfig().changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        } else {
            TaskMgr.getInstance().addFeatureTask(9);
        }
        //监听 亮度调节回调
        readSettingBuild.setBrightListener(new ListenerBright() {
            // Per-window flag, so the first-brightness preference is cleared only on the first
            // slider move.
            public boolean brightChanged = false;

            @Override
            public void onChangeBright(final float value) {
                if (!brightChanged) {
                    brightChanged = true;
                    SPHelper.getInstance().setBoolean("first_get_bright", false);
                }
                // The slider value is scaled back to a fraction, for example 60 becomes 0.6. Any
                // manual move also turns automatic brightness off and refreshes the mode shown in
                // the tab.
                configChanger.brightnessTo(value / 100.0f);
                configChanger.enableAutoBrightness(false);
                readSettingBuild.enableSysBright = false;
                BEvent.event("lumi_setting", String.valueOf(value));
                readSettingBuild.refreshBrightMode(ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
                setBrightnessToConfig();
            }

            @Override
            public void onSwitchSys(final boolean isSys) {
                // The branch reads the config after enableAutoBrightness, not isSys, so it follows
                // whatever the changer stored.
                configChanger.enableAutoBrightness(isSys);
                if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                    setBrightnessToSystem();
                    BEvent.event("systemLumi", 1);
                } else {
                    setBrightnessToConfig();
                    BEvent.event("systemLumi", 0);
                }
            }

            @Override
            public void onSwitchNight(final boolean isNight) {
            }
        });

        //监听选择翻页模式
        screenSettingBuild.setOnPageStyleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until at least one chapter is in pageMap.
                if (pageMap == null || pageMap.size() == 0) {
                    return;
                }
                // 是否竖屏
                boolean isVer = isScreenPortrait();
                int type;
                // The page-style button toggles. From list mode it asks for page mode 1 in
                // portrait or 4 in landscape; from page mode it asks for list mode 2 or 8. Each is
                // applied and saved only if CartoonHelper allows it for the read type, though the
                // selector changes either way. The event's set value is 2 for page, 1 for list and
                // 0 for any other view; its type is 1 when the read type is 0.
                if (v.getId() == R.id.cartoon_menu_page_h) {
                    if (!CartoonHelper.isPageMode(applyConfigBrightness)) {
                        screenSettingBuild.setPageItemSelector(true);
                        int action = isVer ? 1 : 4;
                        if (CartoonHelper.canChangeMode(applyConfigBrightness, action)) {
                            switchViewMode(action);
                            CartoonHelper.saveMode(isVer, applyConfigBrightness, action);
                        }
                        type = 2;
                    } else {
                        screenSettingBuild.setPageItemSelector(false);
                        int action = isVer ? 2 : 8;
                        if (CartoonHelper.canChangeMode(applyConfigBrightness, action)) {
                            switchViewMode(action);
                            CartoonHelper.saveMode(isVer, applyConfigBrightness, action);
                        }
                        type = 1;
                    }
                } else {
                    type = 0;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("set", String.valueOf(type));
                map.put("type", String.valueOf(applyConfigBrightness == 0 ? 1 : 0));
                BEvent.event("pageTurn_mode", map);

                TaskMgr.getInstance().addFeatureTask(12);
            }
        });
        //选择方向
        screenSettingBuild.setOnScreenClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isVer = isScreenPortrait();

                // Action 12 is checked in portrait and 3 in landscape; if allowed, the orientation
                // flips, the window closes and the change is logged.
                int action = isVer ? 12 : 3;
                if (CartoonHelper.canChangeMode(applyConfigBrightness, action)) {
                    setPortraitOrientation(!isVer);
                    mControl.dissmiss(settingWindow.getId());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("tg", String.valueOf(isVer ? 1 : 0));
                    map.put("type", String.valueOf(applyConfigBrightness == 0 ? 1 : 0));
                    BEvent.event("screenDirc_mode", map);
                }
            }
        });

        // Immersive only when the device supports it and the reader config enables it; the other
        // windows use the same rule.
        settingWindow.isImmersive = DeviceInfor.isCanImmersive(getApplicationContext()) &&
                ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
        mControl.show(900000001, settingWindow);
        // Selector and style are set after show, from the current mode and orientation.
        settingWindow.getScreenSettingBuild().setPageItemSelector(CartoonHelper.isPageMode(applyConfigBrightness));
        settingWindow.getScreenSettingBuild().updateStyle(isScreenPortrait(),
                applyConfigBrightness);
        BEvent.firebaseScreenEvent("read_comic_setting");
    }

    /**
     * Stand-alone brightness window with the same slider, system switch and first-close tip as the
     * setting window. It is built with the application context, and closing it does not refresh
     * the info bar or the system bar flags.
     */
    public final void showBrightnessWindow() {
        final WindowReadBright brightWindow = new WindowReadBright(
                getApplicationContext());
        brightWindow.isImmersive = DeviceInfor.isCanImmersive(getApplicationContext()) &&
                ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
        brightWindow.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onClosed(int id) {
                SystemBarUtil.closeNavigationBar(ActivityCartoon.this);
                // 仅首次关闭亮度设置时提示
                if (SPHelper.getInstance().getBoolean("is_first_bright_tip", true)) {
                    SPHelper.getInstance().setBoolean("is_first_bright_tip", false);
                    final ButtonDialog builder = new ButtonDialog(ActivityCartoon.this);
                    View view = LayoutInflater
                            .from(APP.getAppContext()).inflate(
                            R.layout.alert_bright_tip, null);
                    builder.setTitle(R.string.bright_tip_title);
                    String textPre = APP.getString(R.string.bright_tip_pre);
                    String textNext = APP.getString(R.string.bright_tip_next);
                    SpannableString spannableText = new SpannableString(
                            textPre + "[image]" + textNext);
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.menu_light_icon1);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    CenterImageSpan imageSpan = new CenterImageSpan(drawable);
                    spannableText.setSpan(imageSpan, textPre.length(), textPre.length() + "[image]".length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView tv = (TextView) view.findViewById(R.id.bright_tip_text);
                    tv.setText(spannableText);
                    builder.appendCenterView(view);
                    builder.setCanceledOnTouchOutside(false);
                    int color1 = APP.getResources().getColor(R.color.color_font_default_title_dialog);
                    int color2 = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
                    int color3 = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
                    builder.setButtons(R.array.ok, new Boolean[]{Boolean.TRUE}, color1, color2, color3);
                    builder.setCompoundListener(new Listener_CompoundChange() {

                        @Override
                        public void onCompoundChangeListener(View v, CharSequence p_text,
                                                             int which, Object value) {
                            builder.dismiss();
                        }
                    });
                    builder.show();
                }
            }

            @Override
            public void onOpened(int id) {

            }
        });
        // Same bounds and starting value as the setting window's brightness tab.
        brightWindow.initBright(100,
                10,
                (int) (ConfigMgr.getInstance().getReadConfig().mBrightness * 100), 1,
                ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);

        boolean useIsNight = ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian");
        ConfigMgr.getInstance().getGeneralConfig().changeNight(useIsNight);
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            ConfigMgr.getInstance().getGeneralConfig().changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        } else {
            TaskMgr.getInstance().addFeatureTask(9);
        }
        brightWindow.setListenerBright(new ListenerBright() {
            public boolean brightChanged = false;

            @Override
            public void onChangeBright(final float value) {
                if (!brightChanged) {
                    brightChanged = true;
                    SPHelper.getInstance().setBoolean("first_get_bright", false);
                }
                configChanger.brightnessTo(value / 100.0f);
                configChanger.enableAutoBrightness(false);
                brightWindow.enableSys = false;
                BEvent.event("lumi_setting", String.valueOf(value));
                brightWindow.refreshSysBright(ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
                setBrightnessToConfig();
            }

            @Override
            public void onSwitchSys(final boolean isSys) {
                configChanger.enableAutoBrightness(isSys);
                if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                    setBrightnessToSystem();
                    BEvent.event("systemLumi", 1);
                } else {
                    setBrightnessToConfig();
                    BEvent.event("systemLumi", 0);
                }
            }

            @Override
            public void onSwitchNight(final boolean isNight) {
            }
        });

        mControl.show(900000001, brightWindow);
    }

    /**
     * Returns true after showing a confirm dialog when the add-to-shelf tip is enabled and the
     * book is not on the shelf; the reader then finishes from the dialog rather than at once. In
     * the dialog, event 2 is ignored, a Boolean false deletes the book, and either answer finishes
     * through finishWithReport.
     */
    public final boolean showAddShelfDialog() {
        if (CartoonHelper.isAddShelfTipEnabled() && CartoonHelper.isNotOnShelf()) {
            APP.showConfirmDialog(APP.getString(R.string.tanks_tip),
                    APP.getString(R.string.wether_add_shelf),
                    new ListenerDialogEvent() {

                        @Override
                        public void onEvent(int what, Object currObj,
                                            Object extraObj, int position) {
                            if (what == 2) {
                                return;
                            }
                            Boolean add = (Boolean) currObj;
                            if (cartoonBook != null && !add) {
                                cartoonBook.deleteBook();
                            }
                            finishWithReport();
                        }
                    }, null);
            return true;
        }
        return false;
    }

    /**
     * Shows at most one popup and returns whether it did. The checks run in this order: the read
     * popup when the chapter is above 2 and below the chapter count; the recharge popup when a fee
     * template was shown without a successful payment; the recommend popup once the chapter is at
     * or past the count. Example: with 10 chapters, chapter 10 skips the first check and can show
     * the recommend popup. The read and recharge configs are cleared after showing, the recommend
     * config is kept.
     */
    public final boolean showWelfarePopup() {
        PopupWindowHelper helper = popupHelper;
        if (helper != null) {
            CartoonReader book = cartoonBook;
            if (book != null) {
                int chapterId = book.chapterId;
                if (chapterId > 2 && chapterId < book.getChapterCount()) {
                    PopupWelfareConfig config = helper.getReadConfig();
                    if (config != null) {
                        popupHelper.clearReadConfig();
                        popupHelper.showWelfarePopup(config);
                        return true;
                    }
                }
                if (feeTplShown && !paySucceeded) {
                    PopupWelfareConfig config = popupHelper.getRechargeConfig();
                    if (config != null) {
                        popupHelper.clearRechargeConfig();
                        popupHelper.showWelfarePopup(config);
                        return true;
                    }
                }
                if (chapterId >= cartoonBook.getChapterCount()) {
                    PopupRecommondBookListConfig config = popupHelper.getRecommendBookConfig();
                    if (config != null) {
                        popupHelper.showRecommendPopup(config, cartoonBook.getBookId());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Skipped while the menu is showing, since the menu's open and close steps set the bars then.
     * Without the system bar option the window goes full screen and the bar helper is kept for the
     * menu; otherwise full screen is cleared and forced off.
     */
    public final void updateSystemBar() {
        if (mControl.hasShowMenu()) {
            return;
        }
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            applyConfigBrightnessOnSwitch = SystemBarUtil.getSystemBar(ActivityCartoon.this);
        } else {
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            SystemBarUtil.setSystemBarNoFull(ActivityCartoon.this);
        }
    }

    /**
     * Each call makes a new receiver for minute ticks and battery changes; onPause unregisters it,
     * so there is one registration per resume. If no reader exists when a broadcast arrives, the
     * book is opened first, and the broadcast is dropped if that failed.
     */
    public final void registerScreenReceiver() {
        timeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (cartoonBook == null) {
                    initReadingBook();
                }
                if (cartoonBook == null)
                    return;
                String action = intent.getAction();
                // Each minute tick adds one read-task unit for the book, keeps bookName current
                // for click events, and refreshes the clock in the info bar.
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    BookItem book = cartoonBook.getBookItem();
                    if (book != null) {
                        bookName = book.mName;
                        TaskMgr.getInstance().addReadTask(book.mName,
                                book.mFile, book.mBookID, 1);
                    }
                    infoView.updateTime();
                } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    // Defaults of 0 out of 100 are passed on when the extras are missing.
                    int level = intent.getIntExtra("level", 0);
                    int scale = intent.getIntExtra("scale", 100);
                    infoView.setBattery(level, scale);
                }
            }

        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);//时间变化
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);//电量变化
        // The battery action is a sticky broadcast, so registering delivers its current value at
        // once, which also triggers the first initReadingBook when no reader exists yet.
        registerReceiver(timeReceiver, intentFilter);
    }

    /**
     * All finishing goes through finishWithReport, which saves progress and then calls the
     * superclass finish directly; calling this finish from there would loop.
     */
    @Override
    public void finish() {
        finishWithReport();
    }

    /**
     * bookId must parse as an int; otherwise a toast is shown and the reader closes. A CartoonBook
     * is created first because openBook returns early without one.
     */
    public void initReadingBook() {
        try {
            Integer.parseInt(bookId);
        } catch (Exception e) {
            APP.showToast(R.string.diagnose_abnormal);
            finish();
            return;
        }
        // The loader state is reset on the fresh reader before openBook. openBook sees the same id
        // and so keeps this reader, releasing only its story state.
        cartoonBook = new CartoonReader(bookId, getMoreControl, getPageControl);
        cartoonBook.loader.resetState();
        openBook(bookId, getMoreControl, getPageControl);
        // The open-success event is posted once loading has started, not after pages arrive.
        EventHelper.post(new EventOpenBookSuccess(bookId));
    }

    /**
     * 读取漫画阅读过程中设备锁屏的配置时间
     */
    public final void loadScreenTimeoutSetting() {
        // Cancels pending rest-reminder messages and saves the system timeout for restoring later.
        // If the reader sets a custom time, it converts minutes to milliseconds, raises values of
        // 15000 or less to 15000, and asks applyScreenTimeout to write it. Example: 2 minutes
        // becomes 120000. A custom time of 0 leaves the system setting untouched.
        mHandler.removeMessages(MSG.MSG_BOOKACTIVITY_RESTMIND);
        int time = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
        try {
            systemScreenTimeout = Settings.System.getInt(
                    ActivityCartoon.this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            // When the setting is missing, the value saved earlier in systemScreenTimeout stays.
            e.printStackTrace();
        }
        int newTimeSetting = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime * 60000;
        if (newTimeSetting != 0) {
            if (newTimeSetting <= 15000) {
                newTimeSetting = 15000;
            }
            isPortraitForPageStyle = newTimeSetting;
            screenTimeoutPending = true;
            applyScreenTimeout(false);
        }
    }

    /**
     * 恢复漫画的锁屏设置
     */
    public final void applyLightUpTime() {
        // Restores the timeout saved on resume, raised to at least 15000; for example a saved
        // 10000 is written as 15000. It runs only when a custom time is set, and it passes true so
        // that no permission prompt appears while leaving.
        int timeSet = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime * 60000;
        if (timeSet != 0) {
            systemScreenTimeout = systemScreenTimeout > 15000 ? systemScreenTimeout : 15000;
            isPortraitForPageStyle = systemScreenTimeout;
            screenTimeoutPending = true;
            applyScreenTimeout(true);
        }
    }

    /**
     * 切换显示模式：1、4 为翻页，2、8 为列表
     */
    public final void switchViewMode(int viewMode) {
        // Needs an open reader. The views are looked up once and given the over-scroll handler.
        // The adapter of the view that is visible now supplies both the current position and the
        // page list, which are handed to the target adapter, so the reader stays on the same page
        // across modes. Adapters are created once and reused, and other mode values change
        // nothing.
        if (cartoonBook == null) {
            return;
        }
        if (viewPager == null) {
            viewPager = (CartoonViewPager) findViewById(R.id.cartoon_content_vp);
            viewPager.setOverScrollListener(overScrollHandler);
        }
        if (listView == null) {
            listView = (CartoonListView) findViewById(R.id.cartoon_content_lv);
            listView.setOverScrollListener(overScrollHandler);
        }
        // Chosen by which view is visible now, not through getReadingState, so it names the source
        // of the switch.
        final PageDataListener readingState = (viewPager != null && viewPager
                .getVisibility() == View.VISIBLE) ? pagerAdapter : listAdapter;

        switch (viewMode) {
            case 2:
            case 8: {
                // With no source adapter yet, the target starts at position 0 with null data.
                int pos = readingState == null ? 0 : readingState.findPageIndex(
                        cartoonBook.getChapterId(), cartoonBook.getPageIndex());

                viewPager.setVisibility(View.GONE);
                viewPager.setOnPageChangeListener(null);
                listView.setVisibility(View.VISIBLE);
                if (listAdapter == null) {
                    listAdapter = new PageListAdapter(getApplicationContext(), cartoonBook,
                            pageReloadListener);
                    listAdapter.setObserver(pageObservable);
                    listView.setAdapter(listAdapter);
                }
                // A fresh scroll listener is set on each switch and the pager's listener is
                // removed, so only the visible view reports position changes.
                listView.setOnScrollListener(new ListScrollListener());
                List<ChapterPageInfo.Page> currData = readingState == null ? null : readingState.getData();
                listAdapter.setPages(currData);
                listAdapter.notifyDataSetChanged();
                listView.setSelection(pos);
                break;
            }
            case 1:
            case 4: {
                int pos_2 = readingState == null ? 0 : readingState.findPageIndex(
                        cartoonBook.getChapterId(), cartoonBook.getPageIndex());

                listView.setVisibility(View.GONE);
                listView.setOnScrollListener(null);

                viewPager.setVisibility(View.VISIBLE);
                if (pagerAdapter == null) {
                    pagerAdapter = new CartoonPagerAdaper(getApplicationContext(), cartoonBook,
                            pageReloadListener);
                    pagerAdapter.setLoadingAnimObservable(pageObservable);
                    viewPager.setAdapter(pagerAdapter);
                }
                viewPager.setOnPageChangeListener(new PageChangeListener());
                List<ChapterPageInfo.Page> currData_2 = readingState == null ? null : readingState
                        .getData();
                pagerAdapter.setPages(currData_2);
                pagerAdapter.notifyDataSetChanged();
                viewPager.jumpTo(pos_2, false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 已到最后一章时继续滑动：请求完结状态后进入推荐页
     */
    public final void scrollPreviousChapter() {
        try {
            // A null id or an id of 0 shows the last-page toast instead of asking for the status;
            // any exception is logged and ignored.
            if (cartoonBook.getBookId() == null
                    || cartoonBook.getBookId().trim().equals("0")) {
                APP.showToast(R.string.tip_already_last_page);
                return;
            }
            // Reading is marked as stopped before the completion request opens the recommend
            // screen.
            CartoonHelper.setReading(false);
            requestCompleteStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void removeRestMindMessages() {
        mHandler.removeMessages(MSG.MSG_BOOKACTIVITY_RESTMIND);
    }

    /**
     * The toast shows every time, the rest runs once per book. It removes the head sentinel and
     * moves back one item to stay on the same page, since removing an item in front shifts
     * positions down by one. Example: pager at item 3 moves to 2, and at 0 it stays at 0.
     */
    public final void onFirstChapterReached() {
        APP.showToast(R.string.tip_already_first_chapter);
        if (firstReached) {
            return;
        }

        PageDataListener readingState = getReadingState();
        if (readingState != null) {
            readingState.removeHeadSentinel();
            if (CartoonHelper.isPageMode(applyConfigBrightness)) {
                int pos = viewPager.getCurrentItem() - 1;
                pos = pos < 0 ? 0 : pos;
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(pos);
            } else {
                int pos = listView.getFirstVisiblePosition() - 1;
                pos = pos < 0 ? 0 : pos;
                listView.setSelection(pos);
            }
        }

        firstReached = true;
    }

    /**
     * Records that the end was reached for the close report and shows a finished or latest-chapter
     * toast from the message's Boolean. Once per book it removes the tail sentinel; in page mode
     * the current item is then clamped to the new last index, so item 20 of a list now holding 20
     * items becomes 19.
     */
    public final void onLastChapterReached(boolean isCompleted) {
        endReached = true;
        if (isCompleted) {
            APP.showToast(R.string.cartoon_read_over);
        } else {
            APP.showToast(R.string.cartoon_read_lastest_chapter);
        }
        if (lastReached) {
            return;
        }

        PageDataListener readingState = getReadingState();
        if (readingState != null) {
            readingState.removeTailSentinel();
            if (CartoonHelper.isPageMode(applyConfigBrightness)) {
                int pos = viewPager.getCurrentItem();
                pos = pos >= readingState.getSize() ? readingState.getSize() - 1 : pos;
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(pos);
            } else {
                int pos = listView.getFirstVisiblePosition();
                pos = pos >= readingState.getSize() ? readingState.getSize() - 1 : pos;
                listAdapter.notifyDataSetChanged();
            }
        }
        lastReached = true;
    }

    /**
     * Writes "name(index/count)" to the info bar, for example "Chapter 3(5/24)"; a missing page or
     * chapter clears it. An analytics event is sent on a chapter's first or last page.
     */
    public final void reportPageView(ChapterPageInfo.Page pageInfo) {
        if (pageInfo == null || pageInfo.chapterInfo == null) {
            infoView.setChapter("");
            return;
        }
        String chapName = pageInfo.chapterInfo.chapterName + "(" + pageInfo.index
                + "/" + pageInfo.chapterInfo.getPageCount() + ")";

        infoView.setChapter(chapName);
        if (pageInfo.index == 1
                || pageInfo.index == pageInfo.chapterInfo.getPageCount()) {
            BEvent.umEvent("book_reading_operation",
                    EventParams.of("operation", "next_chapter",
                            "book_id", TextUtils.isEmpty(bookId) ?
                                    "null" :
                                    bookId,
                            "chapter_id", String.valueOf(pageInfo.chapterInfo.chapterId)));
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        int what = msg.what;
        switch (what) {
            case MSG.MSG_BOOKACTIVITY_RESTMIND: {
                mHandler.removeMessages(MSG.MSG_BOOKACTIVITY_RESTMIND);
                int time = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
                break;
            }
            case 600: {
                APP.hideProgressDialog();
                Intent intent = new Intent(this,
                        ActivityFee.class);
                intent.putExtra("isFromReadPage", true);
                startActivityForResultSafely(this, intent, 4096);
                break;
            }
            // A parse failure closes the reader through finishWithReport.
            case MSG.MSG_JNI_BOOKPARSE_ERROR:
                APP.showToast(R.string.book_parse_error);
                hideProgressDialog();
                finish();
                break;
            case MSG.MSG_READ_CARTOON_PAINTLIST_SUCCESS:
            case MSG.MSG_READ_CARTOON_PAINTLIST_UPDATE:
                // Only MSG_READ_CARTOON_PAINTLIST_SUCCESS starts the cloud position query, and only
                // once per activity.
                if (cartoonBook != null && MSG.MSG_READ_CARTOON_PAINTLIST_SUCCESS == what && !restoreChecked) {
                    restoreChecked = true;
                    queryReadRestore();
                }
                break;
            case MSG.MSG_READ_CARTOON_PAINTLIST_ERROR:
                APP.showToast(R.string.chapterlist_update_fail);
                break;
            // Header received, head downloaded and head failed all go through onChapterLoaded,
            // which tells success from failure by whether the event carries a chapter.
            case MSG.MSG_READ_CARTOON_RECEIVE_HEADER:
            case MSG.MSG_READ_CARTOON_DOWNLOAD_HEAD_FINISH:
            case MSG.MSG_READ_CARTOON_DOWNLOAD_HEAD_FAIL:
                hideProgressDialog();
                onChapterLoaded((PageEvent) msg.obj);
                break;
            case MSG.MSG_CARTOON_PAGE_SUCCESS:
                onPageBitmapLoaded((PageResult) msg.obj);
                break;
            // Failed pages are passed on like successes; the toast appears only the first time per
            // activity.
            case MSG.MSG_CARTOON_PAGE_FAIL:
                if (showLoadErrorToast) {
                    APP.showToast(R.string.chapter_page_load_error);
                    showLoadErrorToast = false;
                }
                onPageBitmapLoaded((PageResult) msg.obj);
                break;
            // The message object is a Boolean telling whether the book is complete.
            case MSG.MSG_READ_CARTOON_LAST_PAINTS:
                onLastChapterReached((Boolean) msg.obj);
                break;
            case MSG.MSG_READ_CARTOON_FRIST_PAINTS:
                onFirstChapterReached();
                break;
            // A null object becomes 0, which handleBusAction ignores.
            case MSG.MSG_READ_CARTOON_CLICK: {
                Object obj = msg.obj;
                handleBusAction(obj != null ? ((Integer) obj).intValue() : 0);
                break;
            }
            case MSG.MSG_READ_CARTOON_NET_LOAD_STAUTS:
                showNetTipDialog();
                break;
            case MSG.MSG_NETWORK_CHANGED:
                refreshPayPages();
                break;
            // Retry from the error view: it shows loading and reloads the current chapter, and any
            // exception is dropped.
            case MSG.MSG_READ_CARTOON_RELOAD:
                try {
                    if (Device.getNetType() == -1) {
                        APP.showToast(R.string.booklist_nonet_toast);
                    }
                    if (cartoonBook != null) {
                        errorView.showLoading();
                        loadPageAt(cartoonBook.getChapterId(), 11);
                    }
                } catch (Exception e) {
                }
                break;
            case MSG.MSG_CLICK_RECHARGE:
                needsRelayout = true;
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventShowFeeTpl(EventShowFeeTpl eventShowTp) {
        feeTplShown = true;
    }

    /**
     * A downloaded chapter file makes the info bar show offline reading instead of the network
     * name; otherwise the network name is shown, with an empty string when none is known.
     */
    public final void updateChapterInfo() {
        if (cartoonBook == null) {
            return;
        }
        if (FILE.isExist(PATH.getCartoonChapterPath(
                String.valueOf(cartoonBook.getBookId()),
                String.valueOf(cartoonBook.getChapterId())))) {
            infoView.setNetwork(APP.getString(R.string.chapter_read_offline));
            return;
        }
        if (StringUtil.isEmpty(netStatus)) {
            netStatus = "";
        }
        if (infoView != null)
            infoView.setNetwork(netStatus);
    }

    public final void updateInfoViewVisibility() {
        if (infoView == null) {
            return;
        }
        if (CartoonHelper.isShowInfoBar()) {
            infoView.setVisibility(View.VISIBLE);
        } else {
            infoView.setVisibility(View.GONE);
        }
    }

    /**
     * The night overlay starts visible when night mode is on in the general config.
     */
    public final void findViews() {
        infoView = (CartoonInfoView) findViewById(R.id.cartoon_bottom_info_layout); // layout的底部显示信息条
        errorView = (CartoonPageView) findViewById(R.id.cartoon_loading_error_view);
        nightView = findViewById(R.id.cartoon_night_view);
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            nightView.setVisibility(View.VISIBLE);
        } else {
            nightView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }

    /**
     * After clearing, each adapter is set on its view again so the view rebuilds its items from
     * the emptied data.
     */
    public final void clearPages() {
        if (pageMap != null) {
            pageMap.clear();
        }
        if (pagerAdapter != null) {
            pagerAdapter.clearPages();
            viewPager.setAdapter(pagerAdapter);
        }
        if (listAdapter != null) {
            listAdapter.clearPages();
            listView.setAdapter(listAdapter);
        }
    }

    /**
     * Touches the menu only while the read menu window is showing; the jump slider spans 1 to the
     * chapter's page count, positioned at the page index.
     */
    public final void updateMenuPage(ChapterPageInfo.Page pageInfo) {
        if (mControl.isShowing(900000000) && pageInfo != null && pageInfo.chapterInfo != null) {
            readMenu.setRemindVisible(View.VISIBLE);
            readMenu.setJumpRange(pageInfo.chapterInfo.getPageCount(), 1, pageInfo.index);
            readMenu.setChapName(pageInfo.chapterInfo.chapterName);
            readMenu.setJumpText(pageInfo.index,
                    pageInfo.chapterInfo.getPageCount());
            setChapterTitle(pageInfo.chapterInfo.chapterName);
        }
    }

    /**
     * The nav bar closes only when none of ids 900000001, 900000000 and 800000000 is showing.
     */
    public void closeNavBarIfNoMenu() {
        if (!mControl.isShowing(900000001) &&
                !mControl.isShowing(900000000) &&
                !mControl.isShowing(800000000)) {
            SystemBarUtil.closeNavigationBar(ActivityCartoon.this);
        }
    }

    /**
     * Looks up the cloud record for the book's database id; -1 means it has none, and nothing is
     * requested. Only the first returned record is used, and only if it has a position for which
     * isPositionBehind returns true.
     */
    public final void queryReadRestore() {
        long bookDbId = cartoonBook.getItemId();
        if (bookDbId == -1L) {
            return;
        }
        CloudSyncManager.getInstance().fetchOne(bookDbId, new TaskListener() {
            @Override
            public void onSuccess(ArrayList items) {
                if ((items == null ? 0 : items.size()) > 0) {
                    CloudRecord restoreRsp = (CloudRecord) items.get(0);
                    if (restoreRsp != null && !StringUtil.isEmpty(restoreRsp.readPosition)
                            && cartoonBook != null
                            && cartoonBook.isPositionBehind(restoreRsp.readPosition)) {
                        restoreReadPosition(restoreRsp);
                    }
                }
            }

            @Override
            public void onResult(int eventType) {
            }
        });
    }

    /**
     * Stops read time and uploads the book id with the device model and OS release. It then stores
     * the current chapter's page count as the page size, or 0 if the current page can't be found,
     * for example before any chapter loaded. It updates progress, releases the reader and detaches
     * observers so adapters get no further notifications. Launches with requestCode extra 4 finish
     * without animation.
     */
    public final void finishWithReport() {
        ReadTimeRecorder.Reader.getInstance().stop();
        try {
            if (cartoonBook != null) {
                CloudSyncManager.getInstance().uploadBookId(cartoonBook.getItemId(),
                        DeviceInfor.model + DeviceInfor.osRelease);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        CartoonHelper.setReading(false);
        if (cartoonBook != null) {
            try {
                PageDataListener readingState = getReadingState();
                ChapterPageInfo.Page pageInfo = readingState.get(readingState.findPageIndex(cartoonBook.getChapterId(), cartoonBook.getPageIndex()));
                cartoonBook.setPageSize(pageInfo.chapterInfo.getPageCount());
            } catch (Exception e) {
                cartoonBook.setPageSize(0);
            }
            cartoonBook.updateProgress();
            cartoonBook.release();
        }
        setResult(4);
        pageObservable.deleteObservers();
        reportEvent("comic_close");
        if (getIntent().getIntExtra("requestCode", 0) == 4) {
            super.finishNoAnim();
        } else {
            super.finish();
        }
        RatingPrompt.canShow = true;
    }

    @Override
    public void onPause() {
        // Observers get FALSE before the superclass pause runs.
        pageObservable.notifyObservers(Boolean.FALSE);
        super.onPause();
        BEvent.umOnPageEnd("store_cartoon_reading_page");
        BEvent.umOnPagePause(this);
        unregisterScreenReceiver();
        removeRestMindMessages();
        // The saved system timeout is restored only when no write is pending; after a refused
        // permission nothing is written here.
        if (!screenTimeoutPending) {
            applyLightUpTime();
        }

        reportLeaveReadPage();
        hasPaused = true;
        // Progress, read time, the experience-book close with endReached, and read history are
        // saved from the current page, using the same page-size fallback of 0 as finishWithReport.
        if (cartoonBook != null) {
            try {
                PageDataListener readingState = getReadingState();
                ChapterPageInfo.Page pageInfo = readingState.get(readingState.findPageIndex(cartoonBook.getChapterId(), cartoonBook.getPageIndex()));
                cartoonBook.setPageSize(pageInfo.chapterInfo.getPageCount());
            } catch (Exception e) {
                cartoonBook.setPageSize(0);
            }
            cartoonBook.updateProgress();
            TaskMgr.getInstance().reportReadTime(cartoonBook.getBookItem());
            if (ExperienceOpenBookManager.getInstance().isBookOpened()) {
                ExperienceOpenBookManager.getInstance().closeBook(Account.getInstance().getUserName(), cartoonBook.getBookItem(), endReached);
            }

            saveReadHistory();
        }
    }

    /**
     * Unregistering a receiver that isn't registered throws; the catch absorbs it, and
     * timeReceiver then keeps its value.
     */
    public final void unregisterScreenReceiver() {
        try {
            unregisterReceiver(timeReceiver);
            timeReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one network-load prompt at a time. Button -1 turns the prompt off for later, 0 and 1
     * set the loader's load mode to false or true, and every choice dismisses the dialog and logs
     * set as which plus one, so button 1 logs 2. Cancelling counts as choice 0: load mode false
     * and set 2.
     */
    public final void showNetTipDialog() {
        if (netTipDialog != null && netTipDialog.isShowing()) {
            return;
        }
        netTipDialog = new ButtonDialog(this);
        netTipDialog.setCanceledOnTouchOutside(false);
        netTipDialog.setTitle(R.string.tanks_tip);
        netTipDialog.setTipTextFromId(R.string.cartoon_read_net_tip);
        Boolean[] lock = new Boolean[]{false, false, true};
        int textColor1 = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int textColor2 = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int textColor3 = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        netTipDialog.setButtons(R.array.cartoon_net_alert, lock, textColor3, textColor2, textColor1);
        netTipDialog.setCompoundListener(new Listener_CompoundChange() {
            @Override
            public void onCompoundChangeListener(View v, CharSequence p_text, int which, Object value) {
                if (which == -1) {
                    CartoonHelper.setShowNetTip(false);
                } else if (which == 0) {
                    cartoonBook.loader.setLoadMode(false);
                } else if (which == 1) {
                    cartoonBook.loader.setLoadMode(true);
                }
                if (netTipDialog != null && netTipDialog.isShowing()) {
                    netTipDialog.dismiss();
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("set", String.valueOf(which + 1));
                BEvent.event("readTip_click", map);
            }
        });

        netTipDialog.setCancelCallback(new CancelCallback() {
            @Override
            public void onCancel(Object object) {
                cartoonBook.loader.setLoadMode(false);
                HashMap<String, String> map = new HashMap<>();
                map.put("set", "2");
                BEvent.event("readTip_click", map);
            }
        });
        if (!netTipDialog.isShowing()) {
            netTipDialog.show();
        }
    }

    public final void dismissNetTipDialog() {
        if (netTipDialog != null && netTipDialog.isShowing()) {
            netTipDialog.cancel();
        }
    }

    /**
     * Always requests page 1 of the chapter from the chapter's path under the current book;
     * cartoonBook must exist.
     */
    public final void loadPageAt(int chapterId, int loadType) {
        String chapterPath = PATH.getCartoonChapterPath(cartoonBook.getBookId(), String.valueOf(chapterId));
        cartoonBook.loadPage(chapterPath, chapterId, 1, loadType);
    }

    /**
     * Offers reload for a failed chapter. With page views present, each view whose tag is an
     * invalid page of that chapter shows reload; with no views the full-screen error view does.
     * Without a container it shows reload only when no chapter is loaded.
     */
    public final void showNoNetPage(int chapterId) {
        ViewGroup grid = getPageContainer();
        if (grid != null) {
            int count = grid.getChildCount();
            if (count > 0) {
                CartoonPageView child;
                for (int i = count - 1; i >= 0; i--) {
                    child = (CartoonPageView) grid.getChildAt(i);
                    ChapterPageInfo.Page tag = (ChapterPageInfo.Page) child
                            .getTag(R.id.tag_key);
                    if (CartoonBookHelper.isInvalidPage(tag) && child.getChapterId() == chapterId) {
                        child.showReload();
                    }
                }
            } else {
                errorView.showReload();
            }
        } else if (pageMap != null && pageMap.size() < 1) {
            errorView.showReload();
        }
    }

    /**
     * Refreshes the network text. On network type 3, if any visible valid page still lacks a
     * bitmap, the active adapter is refreshed so those views are rebound; the list uses
     * notifyDataSetInvalidated.
     */
    public final void refreshPayPages() {
        int networkType = DeviceInfor.getNetType(getApplicationContext());
        netStatus = CartoonBookHelper.getNetworkTypeName();
        updateChapterInfo();
        if (networkType == 3) {
            boolean needToRefresh = false;
            ViewGroup grid = getPageContainer();
            if (grid != null) {
                int count = grid.getChildCount();
                if (count > 0) {
                    CartoonPageView child;
                    for (int i = count - 1; i >= 0; i--) {
                        child = (CartoonPageView) grid.getChildAt(i);
                        ChapterPageInfo.Page tag = (ChapterPageInfo.Page) child
                                .getTag(R.id.tag_key);
                        if (!CartoonBookHelper.isInvalidPage(tag) && child.getPageBitmap() == null) {
                            needToRefresh = true;
                            break;
                        }
                    }
                }
            }
            if (needToRefresh) {
                if (CartoonHelper.isPageMode(applyConfigBrightness)) {
                    pagerAdapter.notifyDataSetChanged();
                } else {
                    listAdapter.notifyDataSetInvalidated();
                }
            }
        }
    }

    /**
     * Tracks the pager: scroll states 0 and 1 send TRUE to the shared observable, 2 sends FALSE.
     * Selecting a real page saves it as the read position and updates the info bar. Selecting a
     * sentinel loads the chapter next to the pager's first or last loaded chapter.
     */
    public class PageChangeListener implements
            CartoonViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 0:
                case 1:
                    pageObservable.notifyObservers(Boolean.TRUE);
                    break;
                case 2:
                    pageObservable.notifyObservers(Boolean.FALSE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            final ChapterPageInfo.Page pageInfo = pagerAdapter.get(position);
            if (pageInfo == null) {
                return;
            }
            if (pageInfo.chapterInfo != null) {
                cartoonBook.savePosition(pageInfo.chapterInfo.chapterId, pageInfo.index);
                reportPageView(pageInfo);
                updateChapterInfo();
            }
            // 占位页：加载前一章或后一章
            if (pageInfo.index == Integer.MIN_VALUE) {
                // Example: with chapters 4 to 6 loaded, reaching the head sentinel requests
                // chapter 3.
                loadPageAt(
                        pagerAdapter.getFirstChapterId() - 1,
                        11);
            } else if (pageInfo.index == Integer.MAX_VALUE) {
                loadPageAt(
                        pagerAdapter.getLastChapterId() + 1,
                        11);
            }
        }

    }

    /**
     * While scrolling, it saves the first visible page as the read position whenever the chapter
     * or page changed. When the list settles it checks the first and last visible rows: a head
     * sentinel first loads the chapter before the current one and stops, otherwise a tail sentinel
     * last loads the one after.
     */
    public class ListScrollListener implements CartoonListView.OnScrollListener {

        @Override
        public void onScroll(AdapterView view, int fstVisibleItem,
                             int vibleItemCount, int totalCount) {
            ChapterPageInfo.Page fstVisibleItemInfo = (ChapterPageInfo.Page) listAdapter
                    .getItem(fstVisibleItem);
            if (fstVisibleItemInfo != null && fstVisibleItemInfo.chapterInfo != null
                    && (cartoonBook.chapterId != fstVisibleItemInfo.chapterInfo.chapterId
                    || cartoonBook.pageId != fstVisibleItemInfo.index)) {
                cartoonBook.savePosition(fstVisibleItemInfo.chapterInfo.chapterId,
                        fstVisibleItemInfo.index);
                reportPageView(fstVisibleItemInfo);
            }
        }

        @Override
        public void onScrollStateChanged(AdapterView view, int scrollState) {
            switch (scrollState) {
                case 0: {
                    pageObservable.notifyObservers(Boolean.TRUE);
                    final int fstVisibleItem = listView.getFirstVisiblePosition();
                    final int vibleItemCount = listView.getChildCount();
                    final int totalCount = listAdapter.getCount();
                    // Example: first visible 10 with 3 children gives last visible 12; the range
                    // checks skip rows outside the adapter.
                    final int lastVisibleItem = vibleItemCount + fstVisibleItem - 1;
                    // The chapter id is read before this pass saves a new position, so neighbours
                    // are counted from the chapter current at the start.
                    final int cid = cartoonBook.getChapterId();
                    updateChapterInfo();

                    if (fstVisibleItem >= 0 && fstVisibleItem < totalCount
                            && lastVisibleItem >= 0 && lastVisibleItem < totalCount) {
                        ChapterPageInfo.Page fstVisibleItemInfo = (ChapterPageInfo.Page) listAdapter
                                .getItem(fstVisibleItem);
                        ChapterPageInfo.Page lastVisibleItemInfo = (ChapterPageInfo.Page) listAdapter
                                .getItem(lastVisibleItem);
                        if (fstVisibleItemInfo != null && lastVisibleItemInfo != null) {
                            if (fstVisibleItemInfo.chapterInfo != null) {
                                reportPageView(fstVisibleItemInfo);
                                cartoonBook.savePosition(fstVisibleItemInfo.chapterInfo.chapterId,
                                        fstVisibleItemInfo.index);
                            }
                            if (fstVisibleItemInfo.index == Integer.MIN_VALUE) {
                                loadPageAt(cid - 1, 11);
                                return;
                            }
                            if (lastVisibleItemInfo.index == Integer.MAX_VALUE) {
                                loadPageAt(cid + 1, 11);
                            }
                        }
                    }
                    break;
                }
                case 1:
                    pageObservable.notifyObservers(Boolean.TRUE);
                    break;
                case 2:
                    pageObservable.notifyObservers(Boolean.FALSE);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Binds the read menu's slider and buttons to the current chapter. The slider spans the
     * chapter's page count, or 1 to 1 when the chapter isn't in pageMap. The read position
     * captured here is what the Reset button returns to.
     */
    public final void bindProgressSeek(final WindowCartoonRead readMenu) {
        final String position = cartoonBook.getReadPosition();
        ChapterPageInfo chapter = this.pageMap.get(cartoonBook.getChapterId());
        if (chapter == null) {
            readMenu.setProgressRange(1, 1,
                    1, 1);
        } else {
            readMenu.setProgressRange(chapter.getPageCount(),
                    1, cartoonBook.getPageIndex(), 1);
        }
        readMenu.setListenerSeek(new Slider.onPositionChangeDetailListener() {

            private int multi = 100;

            @Override
            public void onAdjust(Slider view, boolean fromUser, int minVal,
                                 int maxVal, int process, int secondProcess) {
                if (pageMap == null || pageMap.size() < 1) {
                    return;
                }
                // Slider values are divided by multi to get page numbers, for example 750 shows
                // page 7.
                if (secondProcess >= 0 && maxVal > 0) {
                    ChapterPageInfo pageInfo = pageMap.get(cartoonBook.getChapterId());
                    if (pageInfo != null) {
                        readMenu.setRemindVisible(View.VISIBLE);
                        readMenu.setChapName(pageInfo.chapterName);
                        readMenu.setJumpText(secondProcess / multi,
                                maxVal / multi);
                    }
                }
                reportEvent("comic_progress_chapter");
            }

            @Override
            public void onSeek(Slider view, boolean fromUser, int minVal,
                               int maxVal, int process, int secondProcess) {
                if (pageMap == null || pageMap.size() < 1)
                    return;
                // Seeking stays in the current chapter and jumps to the chosen page, for example
                // secondProcess 1200 goes to page 12.
                int newPageIndex = secondProcess / multi;
                readMenu.setJumpText(newPageIndex,
                        maxVal / multi);
                handleActionCodeJump(ACTION_JUMP_CHAPTER, cartoonBook.getChapterId(), newPageIndex, 0);

                new HashMap<>().put("val", String.valueOf(cartoonBook.getPageIndex()));
                if (fromUser) {
                    reportEvent("comic_progress_chapter_click");
                }
            }
        });

        readMenu.setOnClickListener(view -> onGuideTagClick(position, view));
    }

    /**
     * The pager in page mode, otherwise the list; either may be null before switchViewMode has
     * run.
     */
    public final ViewGroup getPageContainer() {
        if (CartoonHelper.isPageMode(applyConfigBrightness)) {
            return viewPager;
        }
        return listView;
    }

    /**
     * Scans children from last to first for the view tagged with the current chapter and page;
     * returns null when that page isn't laid out.
     */
    public final Bitmap getCurrentPageBitmap() {
        ViewGroup grid = getPageContainer();
        if (grid != null) {
            int count = grid.getChildCount();
            CartoonPageView child;
            ChapterPageInfo.Page tag;
            for (int i = count - 1; i >= 0; i--) {
                child = (CartoonPageView) grid.getChildAt(i);
                tag = (ChapterPageInfo.Page) child
                        .getTag(R.id.tag_key);
                if (tag == null) {
                    continue;
                }
                if (tag.index == cartoonBook.getPageIndex()
                        && tag.chapterInfo.chapterId == cartoonBook.getChapterId()) {
                    return child.getPageBitmap();
                }
            }
        }
        return null;
    }

    /**
     * Compares the read position string with each stored bookmark of this book; false when there
     * is no book item or no result.
     */
    public boolean hasBookmarkAtCurrent() {
        if (cartoonBook.getBookItem() == null) {
            return false;
        }
        List<BookMark> bookMarks = DBAdapter.getInstance().queryBookMarksA(
                cartoonBook.getBookItem().mID);
        if (bookMarks == null) {
            return false;
        }
        for (BookMark bookMark : bookMarks) {
            if (cartoonBook.getReadPosition().equals(bookMark.position)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs a book item. The first call builds the event, and each call refreshes chapter name,
     * chapter id, server time and intent-derived fields. The first-page flag takes one string when
     * the page index is below 1 and the other otherwise.
     */
    public final void reportEnterReadPage() {
        if (cartoonBook == null || cartoonBook.getBookItem() == null) {
            return;
        }
        if (enterPageEvent == null && cartoonBook != null) {
            enterPageEvent = new EnterReadPage(cartoonBook.getBookId(), cartoonBook.getBookItem().mName,
                    statistic.EventParams.INSTANCE.getBookType(cartoonBook.getBookId()), "epub");
        }
        if (cartoonBook.getPageIndex() < 1) {
            enterPageEvent.set_first("\u662f");
        } else {
            enterPageEvent.set_first("\u5426");
        }
        enterPageEvent.setChapter(cartoonBook.getChapterName(cartoonBook.getChapterId()));
        enterPageEvent.setCid("" + cartoonBook.getChapterId());
        enterPageEvent.setEvent_time("" + ServerTime.INSTANCE.now());
        statistic.EventParams.INSTANCE.fillFromIntent(enterPageEvent, getIntent());
        EventTracker.INSTANCE.trackEvent(enterPageEvent);
    }

    /**
     * Same pattern as reportEnterReadPage without the first-page flag; onPause calls it.
     */
    public final void reportLeaveReadPage() {
        if (cartoonBook == null || cartoonBook.getBookItem() == null) {
            return;
        }
        if (dismissNetTip == null && cartoonBook != null) {
            dismissNetTip = new LeaveReadPage(cartoonBook.getBookId(), cartoonBook.getBookItem().mName,
                    statistic.EventParams.INSTANCE.getBookType(cartoonBook.getBookId()), "epub");
        }
        dismissNetTip.setChapter(cartoonBook.getChapterName(cartoonBook.getChapterId()));
        dismissNetTip.setCid("" + cartoonBook.getChapterId());
        dismissNetTip.setEvent_time("" + ServerTime.INSTANCE.now());
        statistic.EventParams.INSTANCE.fillFromIntent(dismissNetTip, getIntent());
        EventTracker.INSTANCE.trackEvent(dismissNetTip);
    }

    /**
     * java.util.Observable ignores notifyObservers unless setChanged was called first, so this
     * override sets it each time and every call reaches the adapters.
     */
    public class PageObservable extends Observable {
        @Override
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);
        }
    }

    /**
     * Same page-style and orientation handling as the setting window's screen tab, in a separate
     * window. Here the orientation button is also ignored until a chapter is loaded, and no
     * page-style event of its own is sent on open.
     */
    public final void showPageStyleWindow() {
        final WindowCartoonPageStyle pageStyleWindow = new WindowCartoonPageStyle(this);
        pageStyleWindow.isImmersive = DeviceInfor.isCanImmersive(getApplicationContext()) &&
                ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
        pageStyleWindow.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onClosed(int id) {
                SystemBarUtil.closeNavigationBar(ActivityCartoon.this);
            }

            @Override
            public void onOpened(int id) {
            }
        });
        pageStyleWindow.setOnPageStyleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageMap == null || pageMap.size() == 0) {
                    return;
                }
                // 是否竖屏
                boolean isVer = isScreenPortrait();
                int type;
                if (v.getId() == R.id.cartoon_menu_page_h) {
                    if (!CartoonHelper.isPageMode(applyConfigBrightness)) {
                        pageStyleWindow.setPageItemSelector(true);
                        int action = isVer ? 1 : 4;
                        if (CartoonHelper.canChangeMode(applyConfigBrightness, action)) {
                            switchViewMode(action);
                            CartoonHelper.saveMode(isVer, applyConfigBrightness, action);
                        }
                        type = 2;
                    } else {
                        pageStyleWindow.setPageItemSelector(false);
                        int action = isVer ? 2 : 8;
                        if (CartoonHelper.canChangeMode(applyConfigBrightness, action)) {
                            switchViewMode(action);
                            CartoonHelper.saveMode(isVer, applyConfigBrightness, action);
                        }
                        type = 1;
                    }
                } else {
                    type = 0;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("set", String.valueOf(type));
                map.put("type", String.valueOf(applyConfigBrightness == 0 ? 1 : 0));
                BEvent.event("pageTurn_mode", map);
                TaskMgr.getInstance().addFeatureTask(12);
            }
        });

        pageStyleWindow.setOnScreenClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageMap == null || pageMap.size() == 0) {
                    return;
                }
                boolean isVer = isScreenPortrait();

                int action = isVer ? 12 : 3;
                if (CartoonHelper.canChangeMode(applyConfigBrightness, action)) {
                    setPortraitOrientation(!isVer);
                    mControl.dissmiss(pageStyleWindow.getId());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("tg", String.valueOf(isVer ? 1 : 0));
                    map.put("type", String.valueOf(applyConfigBrightness == 0 ? 1 : 0));
                    BEvent.event("screenDirc_mode", map);
                }
            }
        });

        mControl.show(900000001, pageStyleWindow);
        pageStyleWindow.setPageItemSelector(CartoonHelper.isPageMode(applyConfigBrightness));
        pageStyleWindow.updateStyle(isScreenPortrait(), applyConfigBrightness);
    }

    public final void restoreReadPosition(final CloudRecord restoreRsp) {

    }

    /**
     * A new launch intent reopens in place: the same id keeps the reader, a new id replaces it,
     * and missing extras close the reader.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setCurrAcvitity();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        openBook(bundle.getString("cartoonId"), bundle.getInt("paintId"), bundle.getInt("pageId"));
    }

    @Override
    public void onDestroy() {
        // Brightness is handed back to the system setting before teardown.
        setBrightnessToSystem();
        chapterListWindow = null;
        if (configChanged) {
            FragmentActivityBase.setScreenVertical(APP.getCurrActivity());
        }
        EventHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * 拦截漫画阅读界面的手机返回按键和音量键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always stops read-time recording, even when the key is later consumed; in story
        // mode back does nothing more.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ReadTimeRecorder.Reader.getInstance().stop();
            if (BookOpener.getInstance().isStoryMode()) {
                return true;
            }
        }

        // While the overlay is visible every key is consumed, and back also removes it.
        if (finishWithRecommend != null &&
                finishWithRecommend.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finishWithRecommend.setVisibility(View.GONE);
                ViewParent parent = finishWithRecommend.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(finishWithRecommend);
                }
            }
            return true;
        }
        // Volume down moves backward and volume up forward, but only with no window open, the
        // volume-key option on and pages loaded; otherwise the key falls through to the system.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (mControl.hasShowWindow()) {
                return false;
            }
            PageDataListener readingState = getReadingState();
            if (ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey
                    && readingState != null && readingState.getSize() > 0) {
                scrollBackward();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (mControl.hasShowWindow()) {
                return false;
            }
            PageDataListener readingState = getReadingState();
            if (ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey
                    && readingState != null && readingState.getSize() > 0) {
                scrollForward();
                return true;
            }
        }
        // Back dismisses a showing popup before the base activity handles it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            PopupWindow window = popupHelper;
            if (window != null && window.isShowing()) {
                popupHelper.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Page mode moves to the next pager item; list mode scrolls half the display height over 200
     * ms, so a 1920 px screen scrolls 960 px.
     */
    public final void scrollForward() {
        if (CartoonHelper.isPageMode(applyConfigBrightness)) {
            if (viewPager != null) {
                viewPager.scrollToNext();
            }
        } else {
            if (listView != null) {
                int pageVerticalMargin = DeviceInfor.DisplayHeight(getApplicationContext()) / 2;
                listView.smoothScrollBy(pageVerticalMargin, 200);
            }
        }
    }

    /**
     * Mirror of scrollForward, with a negative distance in list mode.
     */
    public final void scrollBackward() {
        if (CartoonHelper.isPageMode(applyConfigBrightness)) {
            if (viewPager != null) {
                viewPager.scrollToPrevious();
            }
        } else {
            if (listView != null) {
                int pageVerticalMargin = -DeviceInfor.DisplayHeight(getApplicationContext()) / 2;
                listView.smoothScrollBy(pageVerticalMargin, 200);
            }
        }
    }

    /**
     * Builds the bookmark's cloud key from the book id and position and hands it to
     * CloudSyncManager under type 1; empty ids are skipped.
     */
    public final void syncBookmark(String bookId, BookMark bookmark) {
        if (StringUtil.isEmpty(bookId)) {
            return;
        }
        String posStatics = CloudUtil.buildKey(bookId, bookmark.position);
        ArrayList<String> poss = new ArrayList<String>();
        poss.add(posStatics);
        CloudSyncManager.getInstance()
                .addIfAutoCloud(1, bookId, poss);
    }

    /**
     * Opening the options menu toggles the reader's own menu window, and false is returned for the
     * system menu.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        toggleMenuWindow();
        return false;
    }

    /**
     * Closes the read menu when it is open. Otherwise it builds a new menu window, opens the nav
     * bar, and in full-screen mode shows the status bar and pads the menu by the head height. It
     * wires night mode, bar actions and grid items, binds the slider, and posts the actual show
     * 100 ms later when immersive, at once otherwise.
     */
    public final void toggleMenuWindow() {
        if (mControl.canCloseMenu()) {
            mControl.dissmiss(900000000);
            reportEvent("comic_close_menu");
            return;
        }
        if (!mControl.canOpenMenu()) {
            return;
        }
        SystemBarUtil.openNavigationBar(this);
        readMenu = new WindowCartoonRead(this);
        // 全屏显示时需要手动增加 statusbar 的高度
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            showSystemStatusBar();
            SystemBarUtil.setSystemBarEnabled(applyConfigBrightnessOnSwitch, true);
            readMenu.setBarPadding(IMenu.MENU_HEAD_HEI);
        }
        readMenu.isImmersive = DeviceInfor.isCanImmersive(getApplicationContext()) &&
                ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
        readMenu.setNightCheck(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        readMenu.setCol(4);
        readMenu.setMenus(IMenu.initCartoonReadMenu(getApplicationContext()));

        // The chapter name lookup may throw before chapters load; the title is then left unset.
        try {
            setChapterTitle(cartoonBook.getChapterName(cartoonBook.getChapterId()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        readMenu.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onClosed(int id) {
                // Closing reverses the full-screen bar changes, closes the nav bar unless a
                // setting window is still showing, and ends any menu-driven jump.
                if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
                    SystemBarUtil.setSystemBarEnabled(applyConfigBrightnessOnSwitch, false);
                    hideSystemStatusBar();
                }
                if (!mControl.isShowing(900000001)) {
                    SystemBarUtil.closeNavigationBar(ActivityCartoon.this);
                }
                jumpedByMenu = false;
                BEvent.umEvent("book_reading_operation",
                        EventParams.of("operation",
                                "cartoon_close_menu", "book_id",
                                TextUtils.isEmpty(bookId) ? "null" : bookId));
            }

            @Override
            public void onOpened(int id) {
                BEvent.umEvent("book_reading_operation",
                        EventParams.of("operation",
                                "cartoon_open_menu", "book_id",
                                TextUtils.isEmpty(bookId) ? "null" : bookId));
            }
        });
        readMenu.setListenerBright(new ListenerBright() {
            @Override
            public void onSwitchNight(boolean enable) {
                if (nightView == null) {
                    return;
                }

                // Night mode switches the config, updates the theme without animation, and adds or
                // removes the night overlay on both the decor view and nightView.
                NightThemeManager.sNeedAnim = false;
                configChanger.applyNightMode(enable, false, true);
                NightThemeManager.updateNightMode(ActivityCartoon.this, true, false);
                if (enable) {
                    NightThemeManager.addNightView(getWindow().getDecorView());
                    nightView.setVisibility(View.VISIBLE);
                    reportEvent("comic_night");
                } else {
                    NightThemeManager.removeNightView(getWindow().getDecorView());
                    nightView.setVisibility(View.GONE);
                    reportEvent("comic_light");
                }
            }

            @Override
            public void onChangeBright(float value) {

            }

            @Override
            public void onSwitchSys(boolean enable) {
            }
        });

        readMenu.setListenerMenuBar(new ListenerMenuBar() {
            private void openComment() {
                // 跳转到漫画评论界面
                DetailCommentFragment.startCommentFragment(bookId, false);
            }

            private void exitReading() {
                ActivityCartoon.this.finish();
            }

            @Override
            public void onMenuBar(final int id, int menuAction, int left, int top) {
                // Bar actions: 3 adds a bookmark, 18 opens the report page for this book, 20
                // deletes the bookmark at the current position after queueing its cloud sync, 21
                // opens the author page, 33 exits after the menu closes, 34 opens downloads, 35
                // opens comments unless it is a double click, and 36 shows the more menu.
                switch (menuAction) {
                    case 3:
                        addBookmark();
                        reportEvent("comic_more_add_bookmark");
                        break;
                    case 18:
                        Online.startOnlineURL(ActivityCartoon.this, URL.URL_CARTOON_REPORT + cartoonBook.getBookId(), false);
                        break;
                    case 20:
                        if (cartoonBook.hasBookmark()) {
                            ArrayList<BookMark> bookMarks = DBAdapter
                                    .getInstance().queryBookMarksByPosition(
                                            cartoonBook.getBookItem().mID, cartoonBook.getReadPosition());
                            if (bookMarks != null && bookMarks.size() > 0) {
                                // 通知服务器后删除本地书签
                                final BookMark bookMark = bookMarks.get(0);
                                syncBookmark(ActivityCartoon.this.bookId, bookMark);
                                DBAdapter.getInstance().deleteBookMark(bookMark.id);
                            }
                        }
                        reportEvent("comic_more_delete_bookmark");
                        break;
                    case 21: {
                        Bundle budle = new Bundle();
                        budle.putString(BookDetailFragment.authorKey, cartoonBook.getBookItem().mAuthor);
                        budle.putString("mBookId", bookId);
                        BookStoreFragmentManager.getInstance().startFragment(1, budle);
                        break;
                    }
                    case 33:
                        mControl.dissmiss(id);
                        // Exit runs 200 ms after the dismiss call.
                        mHandler.postDelayed(() -> exitReading(), 200L);
                        break;
                    case 34: {
                        mControl.dissmiss(id);
                        Intent cartoonDownload = new Intent(getApplicationContext(),
                                ActivityCartoonDownloadNew.class);
                        cartoonDownload.putExtra("bookId", cartoonBook.getBookId());
                        cartoonDownload.putExtra("toType", 0);
                        startActivitySafely(ActivityCartoon.this, cartoonDownload);
                        Util.overridePendingTransition(APP.getCurrActivity(),
                                R.anim.push_left_in, R.anim.push_left_out);
                        reportEvent("comic_download");
                        break;
                    }
                    case 35:
                        if (isDoubleClick()) {
                            break;
                        }
                        mControl.dissmiss(id);
                        mHandler.postDelayed(() -> openComment(), 250L);
                        reportEvent("comic_comment");
                        break;
                    case 36: {
                        int menuWidth = Util.dipToPixel(APP.getAppContext(), 196);
                        int width = DeviceInfor.DisplayWidth(ActivityCartoon.this);
                        int marginTop = Util.dipToPixel(APP.getAppContext(), 54) + IMenu.getIMenuHeadHei();
                        // 菜单超出屏幕右侧时靠右并留 4dp 边距
                        int x = width - (left + menuWidth) < 0
                                ? width - menuWidth - Util.dipToPixel(APP.getAppContext(), 4) : left;
                        // The old share picture for this position is deleted before the current
                        // page bitmap is passed to the more menu.
                        FILE.delete(CartoonBookHelper.getShareCartoonPicPath(cartoonBook.getReadPosition()));
                        final Bitmap currentPageBitmap = getCurrentPageBitmap();
                        ReadMoreMenu moreMenu = new ReadMoreMenu(Integer.parseInt(cartoonBook.getBookId()));
                        moreMenu.show(ActivityCartoon.this, mControl, this, false, x, marginTop, menuWidth, currentPageBitmap);
                        reportEvent("comic_more");
                        break;
                    }
                    default:
                        break;
                }
            }

            // Starts the intent on the given activity; a null intent is ignored.
            private void startActivitySafely(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }
        });
        readMenu.setIWindowMenu(new WindowMenuListener() {
            private void openMoreSetting() {
                Intent intent = new Intent(ActivityCartoon.this, ActivitySettingCartoon.class);
                startActivitySafely(ActivityCartoon.this, intent);
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in,
                        R.anim.push_left_out);
            }

            @Override
            public void onMenuItemClick(MenuItem item, View anchor) {
                if (item == null) {
                    return;
                }
                // Grid items: 1 opens the chapter list after 300 ms with a night overlay that is
                // removed when it closes, 2 the setting window, 3 the page-style window, 4 the
                // settings screen after 200 ms.
                switch (item.mId) {
                    case 1:
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                chapterListWindow = CartoonWindowQuataNex
                                        .open(mControl, cartoonBook.getChapterId(), cartoonBook.getBookId(),
                                                cartoonBook.getBookItem().mName);
                                chapterListWindow.setListenerWindowStatus(new ListenerWindowStatus() {
                                    @Override
                                    public void onClosed(int id) {
                                        mHandler.post(new Runnable() {

                                            @Override
                                            public void run() {
                                                NightThemeManager.removeNightView(getWindow()
                                                        .getDecorView());
                                            }
                                        });
                                    }

                                    @Override
                                    public void onOpened(int id) {

                                    }
                                });
                                // The overlay is added right after opening; onClosed removes it on
                                // a later handler turn.
                                NightThemeManager.addNightView(getWindow().getDecorView());
                            }
                        }, 300L);

                        reportEvent("comic_chapter");
                        break;
                    case 2:
                        showSettingWindow();
                        reportEvent("comic_setting");
                        break;
                    case 3:
                        showPageStyleWindow();
                        break;
                    case 4:
                        reportEvent("comic_more_setting");
                        mHandler.postDelayed(() -> openMoreSetting(), 200L);
                        break;
                    default:
                        break;
                }
            }

            private void startActivitySafely(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }

            @Override
            public void onMenuItemLongClick(MenuItem item, View anchor) {
            }
        });

        bindProgressSeek(readMenu);
        // The show runs after the listeners and slider are set, so toggleMenu finds a complete
        // readMenu.
        mHandler.postDelayed(() -> toggleMenu(),
                DeviceInfor.isCanImmersive(getApplicationContext())
                        && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive ? 100L : 0L);
    }

    @Override
    public void onResume() {
        // Mirrors onPause: an enter event only after a pause, observers and analytics restarted,
        // info bar and network text refreshed, and the receiver registered, which opens the book
        // on its first broadcast if needed.
        super.onResume();
        TaskMgr.getInstance().markReportTime();
        if (hasPaused) {
            reportEnterReadPage();
        }
        pageObservable.notifyObservers(Boolean.TRUE);
        BEvent.umOnPageStart("store_cartoon_reading_page");
        BEvent.umOnPageResume(this);
        updateInfoViewVisibility();
        netStatus = CartoonBookHelper.getNetworkTypeName();
        updateChapterInfo();
        registerScreenReceiver();
        // The custom timeout is applied only when no write is pending.
        if (!screenTimeoutPending) {
            loadScreenTimeoutSetting();
        }
        updateSystemBar();
        if (chapterListWindow != null) {
            // The chapter list window is set only after it was opened from the menu, which needed
            // a reader.
            chapterListWindow.setReadingChapterId(cartoonBook.getChapterId());
            chapterListWindow.refreshAdapter();
        }

        closeNavBarIfNoMenu();
        // With fast auto order on for this book, the book item is set to auto order 1; needChange
        // is whether it already was 1, passed to updateBookDetails.
        if (AutoOrderHelper.isAutoOrderFast(Util.parseInt(bookId))
                && cartoonBook != null && cartoonBook.getBookItem() != null) {
            boolean needChange = cartoonBook.getBookItem().mAutoOrder == 1;
            cartoonBook.getBookItem().mAutoOrder = 1;
            CartoonBookHelper.updateBookDetails(cartoonBook.getBookItem(), needChange);
        }

        if (cartoonBook != null) {
            ExperienceOpenBookManager.getInstance().openBook(cartoonBook.getBookItem());
        }

        if (needsRelayout) {
            needsRelayout = false;
            refreshPayPages();
        }
        // Orientation and the reader's brightness are reapplied last, after the bars and windows
        // are settled.
        applyOrientationFromSensor();
        setBrightnessToConfig();
        BEvent.gaSendScreen("ActivityCartoon");
    }

    /**
     * 更新加载完成的页面图片
     */
    public final void onPageBitmapLoaded(PageResult result) {
        // Results for another book, such as ones left over after openBook switched books, are
        // dropped. The bitmap goes to the matching visible view, then the reader preloads pages
        // around it using the chapter from pageMap, which may be null.
        if (result == null || result.bookId == null || cartoonBook == null
                || !result.bookId.equals(cartoonBook.getBookId())) {
            return;
        }
        setPageBitmap(result.cover,
                result.paintId,
                result.pageId);
        ChapterPageInfo chapter = pageMap
                .get(result.paintId);
        cartoonBook.preloadPages(chapter, result.bookId,
                result.paintId,
                result.pageId);
    }

    /**
     * Sends a click event with the action name, the book id and the last known book name.
     */
    public final void reportEvent(String action) {
        BEvent.firebaseEvent("comic_read_click", action, bookId, bookName);
    }

    /**
     * 章节加载完成后合并到当前数据并定位
     */
    public final void onChapterLoaded(PageEvent response) {
        // A null event only refreshes the info bar.
        if (response == null) {
            updateChapterInfo();
            return;
        }
        ChapterPageInfo chapter = response.head;
        // A chapter already in pageMap is not merged again; the adapter is refreshed so waiting
        // views rebind.
        if (chapter != null && pageMap.containsKey(chapter.chapterId)) {
            if (CartoonHelper.isPageMode(applyConfigBrightness)) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                listAdapter.notifyDataSetChanged();
            }
            return;
        }
        // No chapter means the load failed; the header's paintId names the chapter whose views get
        // reload buttons.
        if (chapter == null) {
            CartoonHeader.Info failure = response.header;
            if (failure != null) {
                showNoNetPage(failure.paintId);
            }
            updateChapterInfo();
            return;
        }
        List<ChapterPageInfo.Page> data = chapter.pages;
        if (data != null && data.size() > 0) {
            PageDataListener readingState = getReadingState();
            // First chapter for this book: its read type decides orientation and page or list
            // mode, which also creates the adapter, so readingState is read again.
            if (readingState == null || readingState.getSize() == 0) {
                applyConfigBrightness = chapter.readType;
                setPortraitOrientation(CartoonHelper.isPortraitMode(applyConfigBrightness));
                switchViewMode(CartoonHelper.getPageStyle(applyConfigBrightness));
                readingState = getReadingState();
            }
            if (errorView.getVisibility() != View.GONE) {
                errorView.setVisibility(View.GONE);
            }

            // From here the chapter is in pageMap, so later messages for it take the refresh path
            // above.
            pageMap.put(chapter.chapterId, chapter);
            int changedAction = ACTION_JUMP_CHAPTER_POSTION;
            int pageChapterId = 0;
            int pageIndex;
            int dataIndex;
            if (readingState != null) {
                // An empty adapter is reset and filled. For chapter 1 the head sentinel is
                // removed, firstReached is set and no offset is needed; for other chapters the
                // sentinel stays in front, so positions shift by 1. Example: opening chapter 3 at
                // page 5 with the pager at 0 jumps to item 4 plus 1, which is 5.
                if (readingState.getSize() == 0) {
                    readingState.resetPages();
                    if (chapter.chapterId == 1) {
                        readingState.removeHeadSentinel();
                        firstReached = true;
                        dataIndex = 0;
                    } else {
                        dataIndex = 1;
                    }
                    readingState.prependPages(data);
                    pageChapterId = cartoonBook.getChapterId();
                    pageIndex = cartoonBook.getPageIndex();
                    ChapterPageInfo.Page pageInfo = readingState.get(readingState.findPageIndex(
                            pageChapterId, pageIndex));
                    updateMenuPage(pageInfo);
                    reportPageView(pageInfo);
                } else if (readingState.getFirstChapterId() == chapter.chapterId + 1) {
                    // 加载的是前一章
                    readingState.prependPages(data);
                    // Normally the view keeps its page and is shifted by data.size, so item 3 with
                    // 20 new pages becomes 23. After a menu jump into a fee-type chapter it goes
                    // to page 1 of the new chapter instead.
                    if (!jumpedByMenu || !CartoonBookHelper.isFeeType(response.feeType)) {
                        pageChapterId = cartoonBook.getChapterId();
                        pageIndex = cartoonBook.getPageIndex();
                        dataIndex = data.size();
                    } else {
                        pageChapterId = chapter.chapterId;
                        dataIndex = data.size();
                        pageIndex = 1;
                        changedAction = ACTION_JUMP_CHAPTER;
                    }
                } else if (readingState.getLastChapterId() + 1 != chapter.chapterId) {
                    // A chapter next to neither end is kept in pageMap but not shown; action 0
                    // makes handleActionCodeJump do nothing.
                    pageIndex = 0;
                    dataIndex = 0;
                    changedAction = 0;
                } else {
                    // 加载的是后一章
                    readingState.appendPages(data);
                    // Appended pages sit after the current one, so the view only refreshes; a menu
                    // jump into a fee-type chapter again goes to its page 1.
                    if (!jumpedByMenu || !CartoonBookHelper.isFeeType(response.feeType)) {
                        changedAction = ACTION_JUMP_POSITION;
                        pageChapterId = cartoonBook.getChapterId();
                        pageIndex = cartoonBook.getPageIndex();
                        dataIndex = data.size();
                    } else {
                        pageChapterId = chapter.chapterId;
                        dataIndex = data.size();
                        pageIndex = 1;
                        changedAction = ACTION_JUMP_CHAPTER;
                    }
                }
            } else {
                // Without an adapter nothing moves.
                pageIndex = 0;
                dataIndex = 0;
                changedAction = 0;
            }
            handleActionCodeJump(changedAction, pageChapterId, pageIndex, dataIndex);
        } else {
            // A chapter without pages is handled like a failure.
            CartoonHeader.Info failure = response.header;
            if (failure != null) {
                showNoNetPage(failure.paintId);
            }
        }
        updateChapterInfo();
    }

    /**
     * Moves the active view after its data changed. ACTION_JUMP_CHAPTER finds the item for the
     * chapter and page, jumps there, saves it as the position and updates the menu.
     * ACTION_JUMP_CHAPTER_POSTION keeps the current item and adds dataIndex. ACTION_JUMP_POSITION
     * only refreshes, and any other value does nothing.
     */
    public final void handleActionCodeJump(int changedAction, int pageChapterId,
                                           int pageIndex, int dataIndex) {
        if (changedAction == ACTION_JUMP_CHAPTER) {
            PageDataListener readingState = getReadingState();
            // The adapter is refreshed before the jump so the target item exists in the view.
            int pos = readingState.findPageIndex(pageChapterId, pageIndex);
            if (CartoonHelper.isPageMode(applyConfigBrightness)) {
                pagerAdapter.notifyDataSetChanged();
                viewPager.jumpTo(pos, false);
            } else {
                listAdapter.notifyDataSetChanged();
                listView.setSelection(pos);
            }

            cartoonBook.savePosition(pageChapterId, pageIndex);
            updateMenuPage(readingState.get(pos));
        } else if (changedAction == ACTION_JUMP_CHAPTER_POSTION) {
            if (CartoonHelper.isPageMode(applyConfigBrightness)) {
                int pos = viewPager.getCurrentItem();
                // Item 0 is treated as not yet placed and replaced by page index minus one: page
                // index 5 gives 4, then dataIndex is added.
                pos = pos == 0 ? cartoonBook.getPageIndex() - 1
                        : pos;
                pagerAdapter.notifyDataSetChanged();
                viewPager.jumpTo(pos + dataIndex, false);
            } else {
                int pos = listView.getFirstVisiblePosition();
                pos = pos == 0 ? cartoonBook.getPageIndex() - 1
                        : pos;
                listAdapter.notifyDataSetChanged();
                listView.setSelection(pos + dataIndex);
            }
        } else if (changedAction == ACTION_JUMP_POSITION) {
            if (CartoonHelper.isPageMode(applyConfigBrightness)) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 20 returns from the write-settings screen. If granted, the pending timeout is
        // written and the flag cleared; if not, a toast shows and the flag stays set, so resume
        // and pause skip timeout changes.
        if (requestCode == 20) {
            if (Build.VERSION.SDK_INT >= 23 && Settings.System.canWrite(this)) {
                try {
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,
                            isPortraitForPageStyle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                screenTimeoutPending = false;
            } else {
                APP.showToast(R.string.setting_write_no_grant);
                screenTimeoutPending = true;
            }
        } else if (requestCode == 12291 && resultCode == Activity.RESULT_OK) {
            finishWithReport();
        }
    }

    /**
     * 更新加载完成的chapterId,pageIndex的Bitmap
     */
    public final void setPageBitmap(Bitmap bitmap, int chapterId,
                                    int pageId) {
        // Only the first matching view from the end gets the bitmap; pages not laid out are
        // skipped.
        ViewGroup grid = getPageContainer();
        if (grid != null) {
            int count = grid.getChildCount();
            CartoonPageView child;
            ChapterPageInfo.Page tag;
            for (int i = count - 1; i >= 0; i--) {
                child = (CartoonPageView) grid.getChildAt(i);
                tag = (ChapterPageInfo.Page) child
                        .getTag(R.id.tag_key);
                if (tag == null) {
                    continue;
                }
                if (tag.index == pageId
                        && tag.chapterInfo.chapterId == chapterId) {
                    child.setImageBitmap(bitmap);
                    break;
                }
            }
        }
    }

    /**
     * Maps three click codes to forward, menu toggle and backward; any other code, including 0
     * from a null message, is ignored.
     */
    public final void handleBusAction(int busAction) {
        switch (busAction) {
            case 910022:
                scrollForward();
                break;

            case 910023:
                toggleMenuWindow();
                break;

            case 910024:
                scrollBackward();
                break;

            default:
                break;
        }
    }

    /**
     * 拦截漫画阅读界面的按键，优先交给弹出窗口处理
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        // Windows held by mControl see each key first; only unhandled keys reach onKeyDown.
        boolean didIntercept = mControl.dispathKey(ev);
        if (didIntercept) {
            return true;
        }
        return super.dispatchKeyEvent(ev);
    }

    @Subscribe
    public void onRecallFeeTplEvent(EventPayResult event) {
        // Only success is recorded, so a later failure leaves an earlier success in place.
        if (event.isSuccess()) {
            paySucceeded = true;
        }
    }

    /**
     * Adds a bookmark only when none exists at the current position; an existing bookmark and a
     * failed add both show the failure toast. The chapter name is empty when the chapter isn't in
     * pageMap.
     */
    public final void addBookmark() {
        TaskMgr.getInstance().addFeatureTask(7);
        ChapterPageInfo chapter = pageMap.get(cartoonBook.getChapterId());
        String chapterName = chapter == null ? "" : chapter.chapterName;
        int resId = !cartoonBook.hasBookmark() && cartoonBook.addBookmark(chapterName)
                ? R.string.toast_read_add_mark_success
                : R.string.toast_read_add_mark_fail;
        APP.showToast(getResources().getString(resId));
    }

    /**
     * 请求漫画完结状态，结果返回后进入最后一页推荐
     */
    public final void requestCompleteStatus() {
        // Double clicks are ignored; the progress dialog stays up until onCompleteStatusResult
        // hides it.
        if (isDoubleClick()) {
            return;
        }
        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        RequestUtil.onGetData(false, "https://api.bookstore.example/store/book/complete_status?book_id=" + bookId,
                (isSuccess, eventType, data) -> onCompleteStatusResult(isSuccess, eventType, data));
    }

    /**
     * Event type 5 carries a JSON string whose body.complete_status of 1 means complete; type 0
     * opens the recommend screen as not complete. Other types only hide the dialog, and parse
     * errors are logged without opening anything.
     */
    private void onCompleteStatusResult(boolean isSuccess, int eventType, Object data) {
        APP.hideProgressDialog();
        if (eventType == 5) {
            try {
                JSONObject body = new JSONObject((String) data).optJSONObject("body");
                startLastPageRecommend(body != null && body.optInt("complete_status") == 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (eventType == 0) {
            startLastPageRecommend(false);
        }
    }

    /**
     * Opens the last-page recommend screen with request 12291, so a RESULT_OK return closes the
     * reader.
     */
    public final void startLastPageRecommend(boolean isComplete) {
        Intent intent = new Intent(this, ActivityReadLastPageRecommend.class);
        intent.putExtra("topicId", bookId);
        intent.putExtra("topicName", bookName);
        intent.putExtra("isComplete", isComplete);
        intent.putExtra("KEY_CAN_SHOW_RECOMMEND_V2", false);
        startActivityForResultSafely(this, intent, 12291);
    }

    /**
     * Shared helper for starting activities for a result; a null intent is ignored.
     */
    public static void startActivityForResultSafely(FragmentActivityBase activity,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDownloadUpdate(qh.TaskResult downloadResult) {
    }
}

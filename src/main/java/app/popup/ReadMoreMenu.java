/*
 * Builds the reading screen's "more" popup list in a WindowListSite shown as window 900000001 and
 * maps each chosen item ID to a menu bar code or a direct action. buildMenu assembles the items
 * from IMenu, adds a bookmark toggle for the host activity type and an optional detail entry, then
 * shows the list. Choosing share runs doShare, which can stamp the screenshot stored by show into
 * a share picture before handing the book to ShareStatusBook. showLoading and dismissLoading share
 * the one loadingDialog field and build it on the activity set by buildMenu.
 */
package app.popup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.setting.ui.ActivitySettingCHM;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.ListenerSite;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowListSite;
import com.torbedor.read.R;

import im.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

import ph.CartoonBookHelper;

import BitmapCache.BitmapUtil;

import launcher.PluginLauncher;

import reader.BaseReader;

public class ReadMoreMenu {
    public Bitmap screenBitmap;
    /**
     * Holds at most one loading dialog. dismissLoading always resets it to null.
     */
    public LoadingDialog loadingDialog;
    public Activity activity;
    public ListenerMenuBar menuBar;
    public Boolean newBookDetail = false;
    public BaseReader reader;
    public BookItem bookItem;

    public ReadMoreMenu(int bookID) {
        bookItem = DBAdapter.getInstance().queryBookID(bookID);
    }

    public ReadMoreMenu(BookItem bookItem) {
        this.bookItem = bookItem;
    }

    public ReadMoreMenu(BaseReader reader) {
        this.reader = reader;
        if (this.reader != null)
            this.bookItem = this.reader.getBookItem();
    }

    /**
     * The field is cleared even when the dialog was not showing, so the next showLoading always
     * creates a new one.
     */
    public final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * A dialog that is already showing is reused with new text. Otherwise a new one is created on
     * activity that does not cancel on outside touches. The listener is set on every call and
     * replaces the previous one.
     */
    public final void showLoading(String text, DialogInterface.OnDismissListener listener) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessageText(text);
        } else {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setMessageText(text);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
        loadingDialog.setOnDismissListener(listener);
    }

    /**
     * screenBitmap is stored after the list is shown, which works because doShare reads it only
     * when the share item is tapped.
     */
    public void show(Activity act, WindowControl windowControl, ListenerMenuBar menuBar, boolean isTheme, int px, int py, int width, Bitmap screenBitmap) {
        buildMenu(act, windowControl, menuBar, isTheme, px, py, width);
        this.screenBitmap = screenBitmap;
    }

    /**
     * The composed picture is written to the same read-position path that
     * ReadMoreDialog.createShareMessage checks for online cartoons. The share itself runs even
     * without a usable screenshot.
     */
    public final void doShare() {
        if (!BitmapUtil.isNullOrRecycled(screenBitmap)) {
            String path = CartoonBookHelper.getShareCartoonPicPath(bookItem.mReadPosition);
            // Any older picture at this path is deleted first, so a missing screenshot leaves no
            // stale image behind.
            FILE.delete(path);
            int width = screenBitmap.getWidth();
            int height = screenBitmap.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            Bitmap bgBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_mark_w);
            canvas.drawBitmap(screenBitmap, 0, 0, null);
            // The watermark sits flush with the bottom edge. On a 1080x1920 screenshot with a 120
            // px mark it is drawn at y = 1800.
            canvas.drawBitmap(bgBitmap, 0, height - bgBitmap.getHeight(), null);
            // The value 50 is passed to saveBitmap, and only the composed copy is recycled
            // afterwards.
            BitmapUtil.saveBitmap(bitmap, path, 50);
            bitmap.recycle();
        }
        ShareStatusBook share = new ShareStatusBook();
        share.mIsContainInvite = true;
        share.mIsReadUmeng = true;
        share.onShareBook(bookItem, APP.getCurrActivity(), ShareUtil.getPosReadingMenu());

        // The event name depends on the current activity, and other reader activities log nothing
        // here.
        if (bookItem != null) {
            if (APP.getCurrActivity() instanceof ActivityCartoon) {
                BEvent.firebaseEvent("comic_read_click", "comic_more_share", String.valueOf(bookItem.mBookID), bookItem.mName);
            } else if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                BEvent.firebaseEvent("book_read_click", "book_more_share", String.valueOf(bookItem.mBookID), bookItem.mName);
            }
        }
    }

    /**
     * bookItem must be non-null here because mBookID is read directly. A positive ID is passed to
     * IMenu as a flag.
     */
    public void buildMenu(final Activity hostActivity, final WindowControl windowControl, ListenerMenuBar listenerMenuBar, boolean isTheme, int px, int py, int width) {
        menuBar = listenerMenuBar;
        activity = hostActivity;
        WindowListSite listSite = new WindowListSite(APP.getAppContext());
        listSite.setMargin(px, py);
        listSite.setWidth(width);
        ArrayList<MenuItem> tempList = IMenu.initReadMoreMenu(isTheme, true, bookItem.mBookID > 0);

        // On the HTML reader every item from IMenu is removed, leaving only the bookmark toggle
        // based on isReady().
        if (hostActivity instanceof Activity_BookBrowser_HTML) {
            boolean isMark = ((Activity_BookBrowser_HTML) hostActivity).isReady();
            tempList.clear();
            tempList.add(0, isMark ? new MenuItem(APP.getString(R.string.mark_delete), 0, 32) : new MenuItem(APP.getString(R.string.read_mark_change), 0, 21));
        }

        // With a bookmark on the page the toggle offers removal (32), otherwise adding (21). It is put
        // first in the list.
        if (hostActivity instanceof Activity_BookBrowser_TXT) {
            tempList.add(0, ((Activity_BookBrowser_TXT) hostActivity).hasBookmarkAtCurrent() ? new MenuItem(APP.getString(R.string.mark_delete), 0, 32) : new MenuItem(APP.getString(R.string.read_mark_change), 0, 21));
        }

        if (hostActivity instanceof ActivityCartoon) {
            tempList.add(0, ((ActivityCartoon) hostActivity).hasBookmarkAtCurrent() ? new MenuItem(APP.getString(R.string.mark_delete), 0, 32) : new MenuItem(APP.getString(R.string.read_mark_change), 0, 21));
        }

        // The detail entry is inserted last at index 0, so it comes before the bookmark toggle.
        if (newBookDetail && !APP.isDetailHidden() && !APP.isDetailDisabled()) {
            tempList.add(0, new MenuItem(APP.getString(R.string.bksh_detail), 0, 33));
        }

        listSite.setItems(tempList);
        listSite.setListenerSite(new ListenerSite() {

            @Override
            public void onSite(MenuItem item) {
                windowControl.dissmiss(900000001);
                windowControl.dissmiss(900000000);
                // Items 21, 32, 33 and 20 map to the menu bar codes 3, 20, 21 and 2 that
                // ReadMoreDialog sends for add bookmark, remove bookmark, book info and search.
                // Unknown IDs do nothing after the dismissals.
                switch (item.mId) {
                    case 21:
                        menuBar.onMenuBar(0, 3, 0, 0);
                        break;
                    case 33:
                        menuBar.onMenuBar(0, 21, 0, 0);
                        break;
                    case 32:
                        menuBar.onMenuBar(0, 20, 0, 0);
                        break;
                    case 20:
                        menuBar.onMenuBar(0, 2, 0, 0);
                        break;
                    case 1:
                        // The fonts screen opens 300 ms later on the current handler, after both
                        // windows have been dismissed.
                        APP.getCurrHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BEvent.event("more_fonts", 2);
                                PluginLauncher.openAllFonts(hostActivity,null,18);
                            }
                        }, 300);
                        break;

                    case 7:
                        // The TXT reader opens its settings at once, while the HTML reader starts
                        // ActivitySettingCHM with a slide transition after 300 ms. Other hosts get
                        // nothing.
                        if (hostActivity instanceof Activity_BookBrowser_TXT) {
                            ((Activity_BookBrowser_TXT) hostActivity).openReadSetting();
                        } else if (hostActivity instanceof Activity_BookBrowser_HTML) {
                            APP.getCurrHandler().postDelayed(new Runnable() {
                                public void run() {
                                    Intent intent = new Intent(hostActivity,
                                            ActivitySettingCHM.class);
                                    hostActivity.startActivity(intent);
                                    Util.overridePendingTransition(hostActivity, R.anim.push_left_in, R.anim.push_left_out);
                                }
                            }, 300);
                        }

                        break;

                    case 19:
                        // The share runs before code 17 is sent to the menu bar.
                        doShare();
                        menuBar.onMenuBar(0, 17, 0, 0);
                        break;
                    case 25:
                        menuBar.onMenuBar(0, 18, 0, 0);
                        break;
                    case 23:
                        // Books without a positive ID are skipped without logging the event.
                        if (bookItem.mBookID > 0) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("page","2");
                            BEvent.event("bklistPlus_click",map);
                            APP.addToBookList(new String[]{String.valueOf(bookItem.mBookID)}, null);
                        }
                        break;
                }
            }
        });
        // The list shows under id 900000001, the same id that every item tap dismisses.
        windowControl.show(900000001, listSite, false);
    }
}

/*
 * Chooses a book and opens it in the reader screen that suits its file type. openShakeBook first
 * tries the book id stored under shake_sort_rencent_book, then walks the shelf cursor held by the
 * instance, and passes the result to openBook. openBook returns early when the current activity is
 * a reader or fee screen, when the book is null, or when its file is missing. The held cursor is
 * closed after the shelf search.
 */
package helper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import model.FileItem;
import gh.BookHolder;

import app.bookshelf.ShelfCursor;
import app.bookshelf.ShelfItemState;
import launcher.PluginLauncher;

import office.ReaderManager;

import ph.CartoonBookHelper;

import java.io.File;

public class ShakeBookHelper {

    /**
     * Shelf cursor owned by this helper; openShakeBook does nothing once it is closed.
     */
    public Cursor cursor;

    public ShakeBookHelper(Cursor c) {
        this.cursor = c;
    }

    public static void showAlreadyInBookstore(Activity actCurrent) {
        APP.showDialog(APP.getString(R.string.dialog_shake_already_in_bookstore), R.array.btn_ok, null, null);
    }

    public static void openBook(Activity actCurrent, BookHolder bookInfo) {
        if (!canOpenFromShake(actCurrent)) {
            return;
        }
        if (bookInfo == null) {
            return;
        }

        // Books of the downloaded cartoon type open by chapter, and the two values parsed from
        // tags go to openChapterPageForResult unchanged.
        if (CartoonBookHelper.isDownloadedType(bookInfo.type)) {
            int[] ret = CartoonBookHelper.parseOpenPosition(bookInfo.tags);
            CartoonBookHelper.openChapterPageForResult(bookInfo.bookId, ret[0], ret[1], 6);
            return;
        } else {
            File file = new File(bookInfo.filePath);
            if (!file.exists()) {
                return;
            }

            FileItem bookFile = new FileItem(new File(bookInfo.filePath));
            Class<?> toCls = null;
            // PDF and office files leave toCls null, so no reader intent starts for them: a PDF
            // only shows the failure toast, and an office file goes to the plugin flow or to
            // ReaderManager.
            if (bookFile.isPdf()) {
                APP.showToast(R.string.tip_openbook_fail);
            } else if (bookFile.isOffice()) {
                if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
                    PluginLauncher.openOfficePlugin(actCurrent);
                } else {
                    boolean isOK = ReaderManager.openBook(bookFile.file.getAbsolutePath());
                    if (!isOK) {
                        APP.showToast(R.string.tip_openbook_fail);
                    }
                }
            } else if (bookFile.isEpub() || bookFile.isHtml()) {
                // EPUB and HTML share the HTML browser, and any other type falls to the TXT
                // browser.
                toCls = Activity_BookBrowser_HTML.class;
            } else {
                toCls = Activity_BookBrowser_TXT.class;
            }

            if (toCls != null) {
                Intent intent = new Intent(actCurrent, toCls);
                intent.putExtra("FilePath", bookInfo.filePath);
                startActivityChecked(actCurrent, intent);
            }
        }
    }

    public static void open(Activity actCurrent, BookHolder bookInfo) {
        openBook(actCurrent, bookInfo);
    }

    /**
     * Returns false while the current screen is one of the readers or the fee screen. The PDF
     * screen is matched by exact class name, so a subclass of it passes the check.
     */
    public static boolean canOpenFromShake(Activity actCurrent) {
        return !actCurrent.getClass().getName().equals("com.torbedor.iReader.PDF2.ui.ActivityPDF2")
                && !(actCurrent instanceof Activity_BookBrowser_TXT)
                && !(actCurrent instanceof ActivityCartoon)
                && !(actCurrent instanceof Activity_BookBrowser_HTML)
                && !(actCurrent instanceof ActivityFee);
    }

    public static void openBookStore(Activity actCurrent) {
        Intent intent = new Intent(actCurrent, HomeActivity.class);
        intent.putExtra("shake_to_book_store", true);
        startActivityChecked(actCurrent, intent);
    }

    public void openShakeBook(final Activity actCurrent) {
        if (!canOpenFromShake(actCurrent)) {
            return;
        }
        if (cursor.isClosed()) {
            return;
        }

        ShelfCursor cs = new ShelfCursor(cursor);
        BookHolder bookInfo = null;
        try {
            // Any failure while reading the saved id or querying it is swallowed and leaves
            // bookInfo null, which falls through to the shelf search; -1 is the default when no id
            // is saved.
            long savedBookId = SPHelperTemp.getInstance().getLong(
                    "shake_sort_rencent_book", -1L);
            bookInfo = DBAdapter.getInstance().queryBookWithHolder(savedBookId);
        } catch (Throwable e) {
        }
        if (bookInfo != null) {
            openBook(actCurrent, bookInfo);
            return;
        }

        // 没有最近阅读的书时，按书架顺序查找要打开的书
        for (int i = 0; i < cs.getCount(); i++) {
            ShelfItemState shelfItemState = cs.getShelfItem(i);
            int shelfItemType = shelfItemState.itemType;
            // Entries with no database record are skipped, and an entry is taken only if its
            // lookup by file path gives a state of type 0.
            if (shelfItemType == 1) {
                BookHolder info = DBAdapter.getInstance().queryBookWithHolder(shelfItemState.itemId);
                if (info == null) {
                    continue;
                }

                ShelfItemState state = cs.getItemStateByPath(info.filePath);
                if (state.itemType == 0) {
                    bookInfo = info;
                    break;
                }
            } else if (shelfItemType == 2) {
                String className = DBAdapter.getInstance().queryShelfItemAllClass().get(0);
                Cursor baseCursor = DBAdapter.getInstance().queryShelfItemBooks(className, null, null);
                int id;
                try {
                    baseCursor.moveToFirst();
                    id = baseCursor.getInt(baseCursor
                            .getColumnIndex("_id"));
                } finally {
                    baseCursor.close();
                }
                bookInfo = DBAdapter.getInstance().queryBookWithHolder(id);
                break;
            }
        }

        // If nothing was found, bookInfo is null and openBook returns without action.
        openBook(actCurrent, bookInfo);

        try {
            cursor.close();
        } catch (Throwable e) {
        }
    }

    /**
     * Logs a debug line, then starts the intent on actCurrent; a null intent is ignored.
     */
    public static void startActivityChecked(Activity actCurrent, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        actCurrent.startActivity(intent);
    }
}

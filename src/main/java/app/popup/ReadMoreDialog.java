/*
 * Builds and shows the reading screen's "more" dialog for one book and turns its taps into menu
 * bar actions, tracked events and share requests. The constructors only resolve the book.
 * showDialog wires a UIReaderMoreDialog to the host activity, a WindowControl and a
 * ListenerMenuBar, and every tap first dismisses the two windows 900000001 and 900000000. The
 * share path runs through createShareMessage, which checks the book's type and ID, picks a cover
 * image, logs a "share" event and returns null on any refusal or error so the share is dropped.
 */
package app.popup;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;

import bq.EventTracker;

import app.log.ProgressIndicator;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqBook;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareType;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Platform.Share.UIReaderMoreDialog;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickReadPageMorePopEventModel;

import org.json.JSONObject;

import ph.CartoonBookHelper;

import pm.StringUtil;
import BitmapCache.BitmapUtil;

import link.BookLink;

import reader.BaseReader;

public class ReadMoreDialog {
    public Bitmap screenBitmap;
    public Activity activity;
    public ListenerMenuBar menuBar;
    /**
     * When true, and the app has neither hidden nor disabled details, showDialog asks the dialog
     * to show its book detail entry.
     */
    public Boolean newBookDetail = false;
    public BaseReader reader;
    public BookItem bookItem;
    /**
     * Hides the dialog's bookmark item and also switches getSourcePage from "reading" to
     * "newbookdetail" for every tracked event.
     */
    public Boolean hideBookmark = false;

    /**
     * If the query finds no book, bookItem stays null and showDialog returns without showing
     * anything.
     */
    public ReadMoreDialog(int bookID) {
        bookItem = DBAdapter.getInstance().queryBookID(bookID);
    }

    public ReadMoreDialog(BookItem bookItem) {
        this.bookItem = bookItem;
    }

    /**
     * A null reader leaves bookItem null, which makes showDialog a no-op.
     */
    public ReadMoreDialog(BaseReader reader) {
        this.reader = reader;
        if (this.reader != null)
            this.bookItem = this.reader.getBookItem();
    }


    /**
     * The dialog is already showing when screenBitmap is stored.
     */
    public void show(Activity act, WindowControl windowControl, ListenerMenuBar menuBar, boolean isTheme, Bitmap screenBitmap) {
        showDialog(act, windowControl, menuBar, isTheme);
        this.screenBitmap = screenBitmap;
    }

    public final String getSourcePage() {
        return (!hideBookmark) ? "reading" : "newbookdetail";
    }

    /**
     * menuBar and activity are stored before the null check, so they are set even when no dialog
     * appears.
     */
    public void showDialog(final Activity hostActivity, final WindowControl windowControl, ListenerMenuBar listenerMenuBar, boolean isTheme) {
        menuBar = listenerMenuBar;
        activity = hostActivity;
        if (bookItem == null)
            return;
        UIReaderMoreDialog moreDialog = new UIReaderMoreDialog(hostActivity);
        boolean isBookmarkAdded = false;
        // The bookmark starts as not added unless the host implements ProgressIndicator, whose
        // isReady() result is then used.
        if (hostActivity instanceof ProgressIndicator) {
            isBookmarkAdded = ((ProgressIndicator) hostActivity).isReady();
        }
        moreDialog.setBookmarkAdded(isBookmarkAdded);
        moreDialog.setIsContainInvite(true);
        moreDialog.setIsContainCopyLink(true);
        moreDialog.setShowBookmarkItem(!hideBookmark);
        moreDialog.setIsNewBookDetail(newBookDetail && !APP.isDetailHidden() && !APP.isDetailDisabled());
        moreDialog.setUIClickListener(new UIReaderMoreDialog.UIClickListener() {
            @Override
            public void onUIItem(View v) {
                windowControl.dissmiss(900000001);
                windowControl.dissmiss(900000000);
                String source = getSourcePage();
                int id = v.getId();
                // The search and book info actions send menu bar codes 2 and 21, the same codes
                // ReadMoreMenu sends for its items 20 and 33.
                if (id == R.id.ll_more_item_search) {
                    menuBar.onMenuBar(0, 2, 0, 0);
                    EventTracker.trackEvent(new ClickReadPageMorePopEventModel(bookItem.mName, source, String.valueOf(bookItem.mBookID), "search"));
                } else if (id == R.id.ll_more_item_bookmark) {
                    // The state is read before changeBookmark is given it. Not yet added sends
                    // code 3 (add) and already added sends code 20 (remove), matching
                    // ReadMoreMenu's items 21 and 32. Both directions are tracked as
                    // "add_book_mark".
                    boolean isBookMarkAdded = moreDialog.isBookmarkAdded();
                    moreDialog.changeBookmark(isBookMarkAdded);
                    if (!isBookMarkAdded) {
                        menuBar.onMenuBar(0, 3, 0, 0);
                    } else {
                        menuBar.onMenuBar(0, 20, 0, 0);
                    }
                    EventTracker.trackEvent(new ClickReadPageMorePopEventModel(bookItem.mName, source, String.valueOf(bookItem.mBookID), "add_book_mark"));
                } else if (id == R.id.ll_more_item_book_info) {
                    menuBar.onMenuBar(0, 21, 0, 0);
                    EventTracker.trackEvent(new ClickReadPageMorePopEventModel(bookItem.mName, source, String.valueOf(bookItem.mBookID), "book_info"));
                } else if (id == R.id.tv_reader_more_cancel) {
                    EventTracker.trackEvent(new ClickReadPageMorePopEventModel(bookItem.mName, source, String.valueOf(bookItem.mBookID), "close"));
                }
            }

            @Override
            public void onUIShare(ShareType type) {
                windowControl.dissmiss(900000001);
                windowControl.dissmiss(900000000);

                // A null message means the book was refused or building failed, so code 17 is not
                // sent and no event is tracked.
                MessageReqBook msg = createShareMessage(bookItem, hostActivity, ShareUtil.getPosReadingMenu());
                if (msg == null) {
                    return;
                }
                menuBar.onMenuBar(0, 17, 0, 0);
                // The share starts from APP's current activity, not hostActivity.
                Share.getInstance().onShare(APP.getCurrActivity(), type.getEnum(), msg, new ShareStatus());
                EventTracker.trackEvent(new ClickReadPageMorePopEventModel(bookItem.mName, getSourcePage(), String.valueOf(bookItem.mBookID), type.mName));
            }
        });
        moreDialog.show();
        // The listener is attached after show(). A cancel counts as "close" only when
        // isContentDismiss() returns false.
        moreDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (!moreDialog.isContentDismiss()) {
                    EventTracker.trackEvent(new ClickReadPageMorePopEventModel(bookItem.mName, getSourcePage(), String.valueOf(bookItem.mBookID), "close"));
                }
            }
        });
    }

    /**
     * Returns null after a toast for unsupported types or non-positive IDs, and returns null
     * silently if building throws. As a side effect it may overwrite the book's resource fields
     * from the catalog.
     */
    public final MessageReqBook createShareMessage(BookItem book, Activity cover, String pos) {
        if (book == null) {
            return null;
        }
        boolean isOnlineCartoon = false;
        // Type 5 needs a nonzero ID and is marked online when its total size counts as downloaded
        // and mDownStatus is 0. Types 8, 9 and 10 pass unchanged, and every other type is refused.
        if (book.mType == 5) {
            if (book.mBookID == 0) {
                APP.showToast(R.string.share_local_book_tips);
                return null;
            } else {
                if (CartoonBookHelper.isDownloadedType(book.mDownTotalSize) && 0 == book.mDownStatus) {
                    isOnlineCartoon = true;
                }
            }
        } else if (book.mType == 8
                || book.mType == 9
                || book.mType == 10) {
            // these types can be shared
        } else {
            APP.showToast(R.string.share_local_book_tips);
            return null;
        }

        // This check applies to all types that passed, so a type 8 book with ID 0 or -1 is still
        // refused here.
        if (book.mBookID <= 0) {
            APP.showToast(R.string.share_local_book_tips);
            return null;
        }

        String bookName = PATH.getBookNameNoQuotation(book.mName);

        // The default share text is a format template filled with the book name after PATH removes
        // its quotation marks.
        String shareContent = String.format(ShareUtil.getDefault(), bookName);
        String cover_path = book.mCoverPath;

        // The picture saved for the current read position is used only for an online type 5 book
        // whose file exists. Otherwise the cover derived from the book's file is used.
        if (book.mBookID != 0) {
            cover_path = CartoonBookHelper.getShareCartoonPicPath(book.mReadPosition);
            if (!isOnlineCartoon || !FILE.isExist(cover_path)) {
                cover_path = PATH.getBookCoverPath(book.mFile);
            }
        } else {
            if (!StringUtil.isNullWord(cover_path)) {
                if (cover_path.endsWith(".bmp")) {
                    cover_path = ShareUtil.getDefaultCoverPath();
                }
            }
            // A cover file over 500 * 1024 = 512000 bytes is reloaded at the default cover
            // drawable's width and height and saved in the cache directory under the MD5 of its
            // path.
            if (FILE.isExist(cover_path) && FILE.getSize(cover_path) > 500 * 1024) {
                String cacheCoverPath = PATH.getCacheDir() + MD5.getMD5(cover_path);
                Bitmap tmp_cover = VolleyLoader.getInstance().get(cover, R.drawable.cover);
                BitmapUtil.saveBitmap(VolleyLoader.getInstance().get(cover_path, tmp_cover.getWidth(), tmp_cover.getHeight()), cacheCoverPath);
                cover_path = cacheCoverPath;
            }
        }
        MessageReqBook msg = null;
        try {
            // The share text fills both text arguments, and the link comes from BookLink for the
            // book ID.
            msg = new MessageReqBook(bookName, shareContent, shareContent, pos, ShareUtil.getTypeBook(), BookLink.getShareUrl(book.mBookID), cover_path, book.mFile);
            msg.mIsContainInvite = (true);
            msg.mIsContainCopyLink = true;
            msg.mAuthor = book.mAuthor;
            msg.mBookName = book.mName;
            msg.mBookId = book.mBookID;
            msg.mBookID = String.valueOf(msg.mBookId);

            JSONObject objectAdd = new JSONObject();
            objectAdd.put("id", String.valueOf(book.mBookID));
            // The added JSON carries only the book ID as a string, for example {"id":"1234"}.
            msg.add(objectAdd.toString());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pos", pos);
            // For type 5 the resource fields come from the catalog row with the book's mID. Lookup
            // errors are swallowed, so the fields keep their earlier values.
            if (book.mType == 5) {
                Cursor cursor = null;
                try {
                    cursor = DBAdapter.getInstance().queryCatalogItemById(book.mID);
                    if (cursor.moveToFirst()) {
                        book.mResourceType = cursor.getInt(cursor.getColumnIndex("resource_type"));
                        book.mResourceName = cursor.getString(cursor.getColumnIndex("resource_name"));
                        book.mResourceId = cursor.getInt(cursor.getColumnIndex("resource_id"));
                        book.mResourceVersion = cursor.getInt(cursor.getColumnIndex("resource_version"));
                    }
                } catch (Exception e) {
                    // catalog lookup failures are ignored
                } finally {
                    Util.close(cursor);
                }
            }
            // The logged ID is the resource ID when mResourceType is 1 and the book ID otherwise,
            // so a book 1234 with resource 77 of type 1 logs "77".
            if (book.mResourceType == 1) {
                jsonObject.put("id", String.valueOf(book.mResourceId));
            } else {
                jsonObject.put("id", String.valueOf(book.mBookID));
            }
            // The event is logged while the message is built, before any share actually takes
            // place.
            BEvent.event("share", jsonObject.toString());

            // If the message reports neither a local nor a network image, its image URL falls back
            // to the default cover path.
            boolean isNetImage = msg.isLocal() || msg.isNet();
            if (!isNetImage) {
                msg.mImageURL = ShareUtil.getDefaultCoverPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            msg = null;
        }
        return msg;
    }

}

/*
 * Share status listener for books. It builds a MessageReqBook from a BookItem, logs a "share"
 * behavior event, then either shows a SharePopup anchored to a view or passes the request to Share
 * with no platform chosen. Its status 7 handling opens the platform picker with invite and
 * copy-link entries taken from the request. All other statuses go to ShareStatus. After any
 * status, onOther is called as a hook; it is empty here and subclasses override it.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookshelf.SharePopup;

import org.json.JSONObject;

import ph.CartoonBookHelper;

import pm.StringUtil;
import BitmapCache.BitmapUtil;

import link.BookLink;

/**
 * 分享状态回调
 */
public class ShareStatusBook extends ShareStatus {

    /**
     * Copied into each request built by onShareBook, then read back from the request when status 7
     * decides which picker entries to show.
     */
    public boolean mIsContainInvite = true;

    public boolean mIsContainCopyLink = true;

    public void onShareBook(BookItem bookItem, Activity activity, String pos) {
        onShareBook(bookItem, activity, pos, false, null);
    }

    /**
     * Hook called after every status, including ones handled by the parent; it does nothing here.
     */
    public void onOther(MessageReq req, int status, String error) {

    }

    public void onNewShareBook(BookItem bookItem, Activity activity, String pos, View anchor) {
        onShareBook(bookItem, activity, pos, true, anchor);
    }

    public boolean mIsReadUmeng = false;

    @Override
    public void onShareStatus(final MessageReq req, int status, String error) {
        switch (status) {
            case 7:
                // break rather than return, so onOther still runs when there is no current
                // activity.
                if (APP.getCurrActivity() == null) break;
                if (req instanceof MessageReqBook) {
                    UIShare share = new UIShare(APP.getCurrActivity());
                    share.setIsContainInvite(((MessageReqBook) req).mIsContainInvite);
                    share.setIsContainCopyLink(((MessageReqBook) req).mIsContainCopyLink);
                    share.setUIListenerShare(new UIListenerShare() {
                        @Override
                        public void onUIShare(ShareEnum shareEnum) {
                            // Picking Weibo turns on the edit step for a request that had it
                            // hidden; other platforms keep the request's setting.
                            if (shareEnum == ShareEnum.WEIBO && req.isHideEdit) {
                                req.isHideEdit = false;// 弹出分享选择页后，如果用户使用微博分享 则弹出手动编辑，否则不弹出，走老版本逻辑
                            }
                            // Passing this keeps later statuses for the picked platform flowing
                            // through this class and its onOther hook.
                            Share.getInstance().onShare(APP.getCurrActivity(), shareEnum, req, ShareStatusBook.this);
                        }
                    });
                    share.show();
                } else {
                    super.onShareStatus(req, status, error);
                }
                break;
            default:
                super.onShareStatus(req, status, error);
                break;
        }

        onOther(req, status, error);
    }

    /**
     * Type 5 needs a nonzero book id and works out its download state. Types 8, 9 and 10 pass
     * through, and any other type is rejected with the local-book toast. The check at the next
     * step then rejects ids of zero or below for every type; for example, type 8 with id 0 shows
     * the toast there.
     */
    private void onShareBook(BookItem bookItem, Activity activity, String mPos, boolean isNewShare, View anchor) {
        if (bookItem == null) return;
        boolean isDownload = false;
        switch (bookItem.mType) {
            case 5:
                if (bookItem.mBookID == 0) {
                    APP.showToast(R.string.share_local_book_tips);
                    return;
                }
                // Counts as downloaded only when the size marks a finished download and the
                // download status is 0.
                isDownload = CartoonBookHelper.isDownloadedType(bookItem.mDownTotalSize) &&
                        bookItem.mDownStatus == 0;
                break;
            case 8:
            case 9:
            case 10:
                break;
            default:
                APP.showToast(R.string.share_local_book_tips);
                return;
        }
        if (bookItem.mBookID <= 0) {
            APP.showToast(R.string.share_local_book_tips);
            return;
        }

        String mTitle = PATH.getBookNameNoQuotation(bookItem.mName);
        // The summary is the default share template with the quote-free title filled in.
        String mSummary = String.format(ShareUtil.getDefault(), mTitle);

        String mImageURL = bookItem.mCoverPath;
        if (bookItem.mBookID != 0) {
            // The cartoon picture for the reading position is used only when the book is
            // downloaded and that file exists; otherwise the cover path derived from the book file
            // is used.
            mImageURL = CartoonBookHelper.getShareCartoonPicPath(bookItem.mReadPosition);
            if (!isDownload || !FILE.isExist(mImageURL)) {
                mImageURL = PATH.getBookCoverPath(bookItem.mFile);// 下载中  不走已下载的线上封面
            }
        } else {
            // bmp covers fall back to the default cover
            if (!StringUtil.isNullWord(mImageURL) && mImageURL.endsWith(".bmp")) {
                mImageURL = ShareUtil.getDefaultCoverPath();
            }
            // large covers are scaled down to the default cover size and cached
            if (FILE.isExist(mImageURL) && FILE.getSize(mImageURL) > 512000L) {
                String defaultPath = PATH.getCacheDir() + MD5.getMD5(mImageURL);
                Bitmap bitmap = VolleyLoader.getInstance().get(activity, R.drawable.cover);
                bitmap = VolleyLoader.getInstance().get(mImageURL, bitmap.getWidth(), bitmap.getHeight());
                BitmapUtil.saveBitmap(bitmap, defaultPath);
                mImageURL = defaultPath;
            }
        }

        try {

            // The summary is passed as both content and summary; the share URL comes from the book
            // id.
            final MessageReqBook req = new MessageReqBook(mTitle, mSummary, mSummary, mPos, ShareUtil.getTypeBook(),
                    BookLink.getShareUrl(bookItem.mBookID), mImageURL, bookItem.mFile);
            req.mIsContainInvite = mIsContainInvite;
            req.mIsContainCopyLink = mIsContainCopyLink;
            req.mAuthor = bookItem.mAuthor;
            req.mBookName = bookItem.mName;
            req.mBookId = bookItem.mBookID;
            // The request gets an extra JSON payload holding the book id as a string under "id".
            JSONObject ext = new JSONObject();
            ext.put("id", String.valueOf(bookItem.mBookID));
            req.add(ext.toString());
            JSONObject pos = new JSONObject();
            pos.put("pos", mPos);

            // For type 5, the resource fields are refreshed from the catalog row. Query failures
            // are swallowed, a missing row leaves the fields as they were, and the cursor is
            // closed in every case.
            if (bookItem.mType == 5) {
                Cursor cursor = null;
                try {
                    cursor = DBAdapter.getInstance().queryCatalogItemById(bookItem.mID);
                    if (cursor.moveToFirst()) {
                        bookItem.mResourceType = cursor.getInt(cursor.getColumnIndex("resource_type"));
                        bookItem.mResourceName = cursor.getString(cursor.getColumnIndex("resource_name"));
                        bookItem.mResourceId = cursor.getInt(cursor.getColumnIndex("resource_id"));
                        bookItem.mResourceVersion = cursor.getInt(cursor.getColumnIndex("resource_version"));
                    }
                } catch (Exception e) {
                } finally {
                    Util.close(cursor);
                }
            }

            // The event id is the resource id when resource type is 1, otherwise the book id. For
            // example, pos "shelf" with resource type 1 and resource id 42 logs pos "shelf" and id
            // "42".
            if (bookItem.mResourceType == 1) {
                pos.put("id", String.valueOf(bookItem.mResourceId));
            } else {
                pos.put("id", String.valueOf(bookItem.mBookID));
            }
            BEvent.event("share", pos.toString());
            // An image that is neither local nor a network address is replaced by the default
            // cover.
            if (!req.isLocal() && !req.isNet()) {
                req.mImageURL = ShareUtil.getDefaultCoverPath();
            }
            if (isNewShare) {
                // The popup path answers with a fresh ShareStatus, so its outcomes skip this
                // object's status 7 handling and onOther.
                SharePopup.showPopup(anchor).setShareListener(new UIListenerShare() {
                    @Override
                    public void onUIShare(ShareEnum shareEnum) {
                        if (shareEnum == ShareEnum.WEIBO && req.isHideEdit) {
                            req.isHideEdit = false;// 弹出分享选择页后，如果用户使用微博分享 则弹出手动编辑，否则不弹出，走老版本逻辑
                        }

                        Share.getInstance().onShare(APP.getCurrActivity(), shareEnum, req, new ShareStatus());
                    }
                });
            } else {
                // No platform is chosen yet, and this object is the listener, so any status 7 that
                // comes back opens the book picker above.
                Share.getInstance().onShare(activity, ShareEnum.NONE, req, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
